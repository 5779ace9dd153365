/*
 * Greeter that answers with its session id and a running call count; greet is synchronized so
 * overlapping requests of one session keep the count exact.
 */
package com.soltario.example;

import com.soltario.spring.beanfactory.interfaces.SessionIdAware;

/** Session-scoped: one per HTTP session, created when the session starts. */
public class SessionGreeter implements Greeter, SessionIdAware {
    private String sessionId;
    private int calls;

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public synchronized String greet(String name) {
        return "Hello " + name + ", session " + sessionId + ", call " + ++calls;
    }
}
