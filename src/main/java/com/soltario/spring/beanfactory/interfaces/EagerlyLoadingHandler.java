/*
 * Contract for handlers that decide which bean definitions belong to a named scope and force their
 * creation through an application context. AbstractEagerlyLoadingHandler implements all of it
 * except getScopeName.
 */
package com.soltario.spring.beanfactory.interfaces;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.ApplicationContext;

public interface EagerlyLoadingHandler {

	boolean shouldBeEagelrlyInstansiated(String bean, BeanDefinition bd);

	void handleEagerlyLoadedBeans(String bean, BeanDefinition bd,
			ApplicationContext context);

	String getScopeName();

	boolean isProxiedBean(String bean, ApplicationContext context) ;

	
}
