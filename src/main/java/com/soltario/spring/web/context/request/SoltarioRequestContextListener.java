/*
 * Replaces Spring's end-of-request cleanup so that an IllegalStateException from completing the
 * request attributes is only logged at debug level, and the thread's request and locale holders
 * are still cleared.
 */
package com.soltario.spring.web.context.request;

import com.soltario.logging.LogWrapper;

import javax.servlet.ServletRequestEvent;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.RequestContextListener;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Request context listener that logs, instead of propagating, an {@link IllegalStateException} thrown by
 * requestCompleted() on a ServletRequestAttributes
 */
public class SoltarioRequestContextListener extends RequestContextListener {

    @Override
    public void requestDestroyed(ServletRequestEvent requestEvent) {
        ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        try {
            if (requestAttributes != null) {
                // Completes the attributes bound to this thread; skipped when none are bound.
                requestAttributes.requestCompleted();
            }
        }
        catch (IllegalStateException e) {
            LogWrapper.debug("Failed to invoke requestCompleted() on ServletRequestAttributes " + e.getMessage());
        }

        // Reached even after the caught exception, so the thread keeps neither the finished
        // request's attributes nor its locale.
        RequestContextHolder.setRequestAttributes(null);
        LocaleContextHolder.setLocale(null);
    }

}
