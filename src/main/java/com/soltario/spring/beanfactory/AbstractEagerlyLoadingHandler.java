/*
 * Walks every bean definition in a web application context and forces creation of each one that is
 * not lazy and whose scope matches the name a subclass supplies, so those beans exist as soon as
 * their scope starts. eagerlyLoadOnScopeCreated casts the context to XmlWebApplicationContext and
 * its factory to DefaultListableBeanFactory. For each definition it first calls the subclass hook
 * onEachBean and then handleEagerlyLoadedBeans. A failure while creating one bean is logged and
 * does not stop the loop.
 */
package com.soltario.spring.beanfactory;

import com.soltario.logging.LogWrapper;
import com.soltario.logging.TraceLevel;
import com.soltario.spring.beanfactory.interfaces.EagerlyLoadingHandler;

import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

public abstract class AbstractEagerlyLoadingHandler  implements EagerlyLoadingHandler{

	public static final String SCOPED_TARGET = "scopedTarget";
	
	public abstract String getScopeName();
	


	/**
	 * Fetching the bean by name makes the context create it. When the context hands back an AOP
	 * proxy, a method call through that proxy is what creates the scoped target.
	 */
	public void handleEagerlyLoadedBeans(String bean, BeanDefinition bd,
			ApplicationContext context) {
		try {
			if (shouldBeEagelrlyInstansiated(bean, bd)) {
				LogWrapper.debug("The following bean should be initialized "+ bean);
				Object o = context.getBean(bean);
				if (AopUtils.isAopProxy(o)) {
					LogWrapper.debug(" via its proxy: " + bean);
					// calling through the proxy forces creation of the scoped target
					o.toString();
				}

			}
		}
		catch (Exception e) {
			// Exceptions are logged and swallowed, so a single failing bean does not abort the
			// loop in eagerlyLoadOnScopeCreated.
			LogWrapper.error("Exception happened in spring ...", e);
		}
	}

	public boolean shouldBeEagelrlyInstansiated(String bean, BeanDefinition bd) {
		// Scope names are compared case-insensitively, so a definition with scope "Session"
		// matches a subclass returning "session". Lazy definitions never match.
		return (!bd.isLazyInit() && bd.getScope().equalsIgnoreCase(getScopeName()));
	}
	
	
	
	

	public boolean isProxiedBean(String bean, ApplicationContext context) {
		// For a name like "scopedTarget.cart" the proxy name is "cart"; any other name gives null
		// and therefore false.
		String proxyName = getBeanProxyName(bean);
		
		if (proxyName != null)
			return AopUtils.isAopProxy(context.getBean(proxyName));
		else
			return false;
	}

	// strips the "scopedTarget." prefix; null if the bean is not a scoped target
	protected String getBeanProxyName(String beanName) {
		String proxiedObjPrefix = SCOPED_TARGET + ".";
		if (!beanName.startsWith(proxiedObjPrefix))
			return null;
		return beanName.substring(proxiedObjPrefix.length());
	}
	
	
	public void eagerlyLoadOnScopeCreated(ApplicationContext context, Object other){
		XmlWebApplicationContext xmlWebApplicationContext = (XmlWebApplicationContext) context;
		DefaultListableBeanFactory configurableBeanFactory = (DefaultListableBeanFactory) xmlWebApplicationContext.getBeanFactory();

		String[] beanNames = configurableBeanFactory.getBeanDefinitionNames();

		for(String beanName:beanNames){
			BeanDefinition bd = configurableBeanFactory.getBeanDefinition(beanName);
			if (LogWrapper.isEnabledFor(0, TraceLevel.TRACE))
				LogWrapper.trace("in eagerlyLoadOnScopeCreated. Handling the following bean definition: " + bd.toString());
			// The hook runs before the bean is created, and it runs for every definition, not only
			// the ones that get loaded eagerly.
			onEachBean(beanName, bd, other);
			handleEagerlyLoadedBeans(beanName, bd, context);

		}
	}

	public abstract void onEachBean(String beanName, BeanDefinition bd, Object other);
	
	
	
	
	
	
	

}
