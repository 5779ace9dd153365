/*
 * HTTP invoker proxy factory whose URL, user name and password setters write to
 * ThreadLocalHttpInvokerConfiguration instead of the factory's own fields, so each value applies
 * only to the calling thread. It always hands out its own ConfigurableHttpInvokerRequestExecutor.
 */
package com.soltario.spring.invoke.http;

import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;
import org.springframework.remoting.httpinvoker.HttpInvokerRequestExecutor;

public class ConfigurableHttpInvokerProxyFactoryBean extends
        HttpInvokerProxyFactoryBean {
    private HttpInvokerRequestExecutor httpInvokerRequestExecutor = new ConfigurableHttpInvokerRequestExecutor();

    public void setUrl(String url) {
        ThreadLocalHttpInvokerConfiguration.setUrl(url);
    }

    public void setPassword(String password) {
        ThreadLocalHttpInvokerConfiguration.setPassword(password);

    }

    public void setUserName(String userName) {
        ThreadLocalHttpInvokerConfiguration.setUserName(userName);
    }

    @Override
    public HttpInvokerRequestExecutor getHttpInvokerRequestExecutor() {
        // Returns the executor created with this instance, ignoring any executor set through the
        // inherited setter.
        return httpInvokerRequestExecutor;
    }
}
