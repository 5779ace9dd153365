/*
 * Callback through which SessionAwareBeansListener gives a bean the id of each newly created HTTP
 * session.
 */
package com.soltario.spring.beanfactory.interfaces;

public interface SessionIdAware {
	void setSessionId(String sessionId);
}
