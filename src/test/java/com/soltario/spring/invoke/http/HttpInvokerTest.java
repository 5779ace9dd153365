/*
 * Runs real HTTP round trips. setUp starts a loopback server on a free port that passes each
 * request to an exporter; the exporter's Supplier service returns the path and Authorization
 * header recorded for that request. setUp also registers a proxy bean whose default serviceUrl
 * ends in /default. The tests then steer the proxy per thread or through AbstractHttpWrapper and
 * check what the server saw.
 */
package com.soltario.spring.invoke.http;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.Supplier;

import javax.servlet.ServletException;

import com.soltario.management.UrlCalculator;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** Proxies call, over HTTP, an exporter whose service answers the path and Authorization header that it was sent. */
public class HttpInvokerTest {

    private final GenericApplicationContext context = new GenericApplicationContext();
    private HttpServer server;
    private String port;
    /**
     * Written by the server handler before the exporter runs, so the service returns what the
     * current request carried; a missing header shows as null.
     */
    private String seen;

    @Before
    public void setUp() throws Exception {
        SoltarioHttpInvokerServiceExporter exporter = new SoltarioHttpInvokerServiceExporter();
        exporter.setServiceInterface(Supplier.class);
        exporter.setService((Supplier<String>) () -> seen);
        exporter.afterPropertiesSet();
        // Port 0 lets the system pick a free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen = exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Authorization");
            MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
            request.setContent(exchange.getRequestBody().readAllBytes());
            MockHttpServletResponse response = new MockHttpServletResponse();
            try {
                exporter.handleRequest(request, response);
            }
            catch (ServletException e) {
                // The handler may throw only IOException, so servlet failures are wrapped in one.
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(response.getStatus(), response.getContentLength());
            exchange.getResponseBody().write(response.getContentAsByteArray());
            exchange.close();
        });
        server.start();
        port = String.valueOf(server.getAddress().getPort());
        context.registerBean("remote", ConfigurableHttpInvokerProxyFactoryBean.class, bd -> bd.getPropertyValues()
                .add("serviceInterface", Supplier.class).add("serviceUrl", "http://127.0.0.1:" + port + "/default"));
        context.refresh();
    }

    @After
    public void tearDown() {
        // Clears the thread settings so a URL or credentials set in one test cannot reach the next
        // test run on this thread.
        ThreadLocalHttpInvokerConfiguration.clean();
        server.stop(0);
    }

    @Test
    public void callGoesToThreadUrlWithCredentialsUntilCleaned() {
        // The & prefix returns the factory bean itself rather than the proxy it makes.
        ConfigurableHttpInvokerProxyFactoryBean factoryBean = context.getBean("&remote", ConfigurableHttpInvokerProxyFactoryBean.class);
        factoryBean.setUrl("http://127.0.0.1:" + port + "/thread");
        factoryBean.setUserName("ann");
        factoryBean.setPassword("secret");
        Supplier<?> remote = context.getBean("remote", Supplier.class);
        // The thread URL overrides /default, and the header carries the Basic encoding of the user
        // name and password set above.
        assertEquals("/thread Basic YW5uOnNlY3JldA==", remote.get());

        ThreadLocalHttpInvokerConfiguration.clean();
        assertEquals("/default null", remote.get());
    }

    @Test
    public void wrapperAimsProxyAtEachOverloadsUrl() {
        AbstractHttpWrapper wrapper = new AbstractHttpWrapper() {
        };
        wrapper.setApplicationContext(context);
        wrapper.setUrlCalculator(new UrlCalculator());
        wrapper.setWrappedObjectName("remote");
        wrapper.setUrlSuffix("svc");

        // No user name was set, so the header is null, and the session id reaches the server as
        // part of the path.
        assertEquals("/app/ctx/svc;jsessionid=S1 null", ((Supplier<?>) wrapper.getWrappedObject("127.0.0.1", port, "app", "ctx", "S1")).get());
        // the port set before is not added to a host that carries its own
        assertEquals("/app/other/svc null", ((Supplier<?>) wrapper.getWrappedObject("127.0.0.1:" + port, "app", "other", null)).get());
        // The overloads without host and port reuse those left by the earlier calls.
        assertEquals("/app/ctx/svc;jsessionid=S2 null", ((Supplier<?>) wrapper.getWrappedObject("app", "ctx", "S2")).get());
        assertEquals("/app/ctx/svc null", ((Supplier<?>) wrapper.getWrappedObject("app", "ctx")).get());
    }
}
