/*
 * Tests the two web listeners against mock servlet objects. When a session starts,
 * SessionAwareBeansListener must create the eager session beans and hand out the session id.
 * SoltarioRequestContextListener must log a failing destruction callback and still clear the
 * thread's request and locale state. tearDown resets request attributes so no binding leaks into
 * the next test.
 */
package com.soltario.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.ServletRequestEvent;
import javax.servlet.http.HttpSessionEvent;

import com.soltario.spring.beanfactory.SessionAwareBeansListener;
import com.soltario.spring.beanfactory.interfaces.SessionIdAware;
import com.soltario.spring.web.context.request.SoltarioRequestContextListener;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.XmlWebApplicationContext;

public class WebListenersTest {

    /**
     * Session bean that only records the id it is given, so the test can compare it with the
     * session's own id.
     */
    public static class Aware implements SessionIdAware {
        String sessionId;

        @Override
        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    private final MockServletContext servletContext = new MockServletContext();

    @After
    public void tearDown() {
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    public void sessionCreatedLoadsNonLazySessionBeansAndHandsOutSessionId() {
        XmlWebApplicationContext context = new XmlWebApplicationContext();
        context.setConfigLocation("classpath:com/soltario/spring/sessionBeans.xml");
        context.setServletContext(servletContext);
        context.refresh();
        // Registered as the root context so the listener can reach the bean definitions through
        // the servlet context.
        servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
        MockHttpSession session = new MockHttpSession(servletContext);
        SessionAwareBeansListener listener = new SessionAwareBeansListener();

        listener.sessionCreated(new HttpSessionEvent(session));

        // The eager bean is stored under its scoped-proxy target name, and the lazy one must not
        // exist yet.
        assertNotNull(session.getAttribute("scopedTarget.eager"));
        assertNull(session.getAttribute("lazy"));
        assertEquals(session.getId(), ((Aware) session.getAttribute("aware")).sessionId);
        // isProxiedBean is true for a scoped-proxy target name and false for a plain bean name.
        assertTrue(listener.isProxiedBean("scopedTarget.eager", context));
        assertFalse(listener.isProxiedBean("lazy", context));
    }

    @Test
    public void requestDestroyedLogsFailedCompletionAndClearsThread() {
        List<LogRecord> records = new ArrayList<>();
        Logger logger = Logger.getLogger(SoltarioRequestContextListener.class.getName());
        logger.setLevel(Level.FINE);
        // List.add returns true, so the filter both keeps and lets through every record the
        // listener logs.
        logger.setFilter(records::add);
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
        ServletRequestAttributes attributes = new ServletRequestAttributes(request);
        // A request-scope destruction callback runs when the request attributes complete, so this
        // one throws inside requestDestroyed.
        attributes.registerDestructionCallback("bean", () -> {
            throw new IllegalStateException("callback ran");
        }, RequestAttributes.SCOPE_REQUEST);
        RequestContextHolder.setRequestAttributes(attributes);
        // Set so the test can check that requestDestroyed also clears the locale context.
        LocaleContextHolder.setLocale(Locale.FRENCH);

        new SoltarioRequestContextListener().requestDestroyed(new ServletRequestEvent(servletContext, request));

        // The failure is logged with the exception message at its end, and the clearing below
        // still happens afterwards.
        assertTrue(records.get(0).getMessage().endsWith("callback ran"));
        assertNull(RequestContextHolder.getRequestAttributes());
        assertNull(LocaleContextHolder.getLocaleContext());
    }
}
