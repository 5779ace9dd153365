/*
 * Servlet session listener that runs on each new session. It first applies
 * RequestContextListenerEmulator to the session, then eagerly creates every non-lazy
 * session-scoped bean through the inherited loop, and finally gives the session id to each bean of
 * type SessionIdAware. Bean lookups happen only after emulate has run on the session. Session
 * destruction and the per-bean hook do nothing.
 */
package com.soltario.spring.beanfactory;

import com.soltario.logging.LogWrapper;
import com.soltario.spring.beanfactory.interfaces.SessionIdAware;
import com.soltario.spring.web.context.request.RequestContextListenerEmulator;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class SessionAwareBeansListener extends AbstractEagerlyLoadingHandler implements
		HttpSessionListener {

	public static final String SESSION = "session";

	public static final String SCOPED_TARGET = "scopedTarget";

	public void sessionCreated(HttpSessionEvent event) {

		LogWrapper.debug("in SessionAwareBeansListener.sessionCreated");

		final RequestContextListenerEmulator emulator = new RequestContextListenerEmulator();
		final HttpSession session = event.getSession();
		emulator.emulate(session);

		final ApplicationContext context = WebApplicationContextUtils
				.getWebApplicationContext(session.getServletContext());

		// The session is passed as the extra argument to onEachBean, which ignores it here.
		eagerlyLoadOnScopeCreated(context, session);
		
		String[] beans = context
				.getBeanNamesForType(SessionIdAware.class);

		for (String bean : beans) {
			// Every bean of type SessionIdAware receives the new session's id, whatever its scope.
			SessionIdAware sessionIdAware = (SessionIdAware) context
					.getBean(bean);
			sessionIdAware.setSessionId(session.getId());

		}
	}

	@Override
	public void onEachBean(String beanName, BeanDefinition bd, Object other) {
		
		
	}



	public void sessionDestroyed(HttpSessionEvent event) {

	}




	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		
	}


	@Override
	public String getScopeName() {
		return SESSION;
	}

	
}
