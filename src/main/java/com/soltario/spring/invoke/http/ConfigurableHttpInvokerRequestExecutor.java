/*
 * Spring HTTP invoker executor whose openConnection reads per-thread settings from
 * ThreadLocalHttpInvokerConfiguration on every call, so one shared proxy can reach different URLs
 * with different users on different threads. The values stay in force for a thread until that
 * configuration is cleaned.
 */
package com.soltario.spring.invoke.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.springframework.http.HttpHeaders;
import org.springframework.remoting.httpinvoker.HttpInvokerClientConfiguration;
import org.springframework.remoting.httpinvoker.SimpleHttpInvokerRequestExecutor;

/**
 * Sends each invocation to the URL set for the current thread, else to the proxy's serviceUrl, with HTTP Basic
 * credentials where the thread set a user name.
 */
public class ConfigurableHttpInvokerRequestExecutor extends SimpleHttpInvokerRequestExecutor {

    @Override
    protected HttpURLConnection openConnection(HttpInvokerClientConfiguration config) throws IOException {
        String url = ThreadLocalHttpInvokerConfiguration.getUrl();
        // A thread URL replaces the configured serviceUrl entirely, path included.
        HttpURLConnection connection = (HttpURLConnection) new URL(url != null ? url : config.getServiceUrl()).openConnection();
        String userName = ThreadLocalHttpInvokerConfiguration.getUserName();
        if (userName != null) {
            // The password is read only when a user name is set, and the header value is the
            // Base64 of name:password in UTF-8.
            connection.setRequestProperty(HttpHeaders.AUTHORIZATION, "Basic " + HttpHeaders.encodeBasicAuth(userName,
                    ThreadLocalHttpInvokerConfiguration.getPassword(), StandardCharsets.UTF_8));
        }
        return connection;
    }
}
