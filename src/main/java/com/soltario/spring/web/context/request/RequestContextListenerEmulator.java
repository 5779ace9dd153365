/*
 * Makes session-scoped beans usable outside a real request by binding a fake request, built as a
 * dynamic proxy around the given session, to the current thread.
 */
package com.soltario.spring.web.context.request;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Binds request attributes to the current thread, as RequestContextListener does when a request starts, over a
 * request that only knows the given session: session-scoped beans are then created in that session.
 */
public class RequestContextListenerEmulator {

    public void emulate(HttpSession session) {
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpServletRequest.class},
                (proxy, method, args) -> method.getName().equals("getSession") ? session : null);
        // The binding stays on this thread until RequestContextHolder is reset.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }
}
