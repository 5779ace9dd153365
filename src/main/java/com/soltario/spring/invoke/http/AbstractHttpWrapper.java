/*
 * Base for classes that reach a remote service through Spring HTTP invoker at a URL chosen per
 * call. Each getWrappedObject overload builds a URL with the held UrlCalculator from the
 * application name, the context name, an optional session id and the configured suffix.
 * getWrappedObjectByUrl then stores that URL through the ConfigurableHttpInvokerProxyFactoryBean
 * and returns the proxy bean. That factory keeps the URL per thread in
 * ThreadLocalHttpInvokerConfiguration rather than in its own state. The application context,
 * calculator and wrapped bean name must all be set before any call.
 */
package com.soltario.spring.invoke.http;

import com.soltario.management.UrlCalculator;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public abstract class AbstractHttpWrapper implements ApplicationContextAware {

    private ApplicationContext appContext;
    private UrlCalculator urlCalculator;
    private String wrappedObjectName;
    private String urlSuffix;

    protected Object getWrappedObjectByUrl(String url) {
        // "&" prefix returns the factory bean itself rather than its product
        ConfigurableHttpInvokerProxyFactoryBean factoryBean = (ConfigurableHttpInvokerProxyFactoryBean) appContext.getBean("&" + wrappedObjectName);
        factoryBean.setUrl(url);
        // After setUrl, fetching the bean by its plain name returns the proxy that the factory
        // produces.
        return appContext.getBean(wrappedObjectName);
    }

    /**
     * Host and port are set on the one calculator this wrapper holds, and the shorter overloads
     * use that calculator without setting them first.
     */
    protected Object getWrappedObject(String host, String port, String applicationName, String contextName, String sessionId) {
        urlCalculator.setHost(host);
        urlCalculator.setPort(port);
        String url = urlCalculator.calculateUrl(applicationName, contextName, sessionId, urlSuffix);
        return getWrappedObjectByUrl(url);
    }

    protected Object getWrappedObject(String hostAndPort, String applicationName, String contextName, String sessionId) {
        // The combined host-and-port string goes to setHost, and setPort is not called.
        urlCalculator.setHost(hostAndPort);
        String url = urlCalculator.calculateUrl(applicationName, contextName, sessionId, urlSuffix);
        return getWrappedObjectByUrl(url);
    }

    protected Object getWrappedObject(String applicationName, String contextName, String sessionId) {
        String url = urlCalculator.calculateUrl(applicationName, contextName, sessionId, urlSuffix);
        return getWrappedObjectByUrl(url);
    }

    protected Object getWrappedObject(String applicationName, String contextName) {
        // Uses the calculator's form that takes no session id.
        String url = urlCalculator.calculateUrl(applicationName, contextName, urlSuffix);
        return getWrappedObjectByUrl(url);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.appContext = applicationContext;
    }


    public void setUrlCalculator(UrlCalculator urlCalculator) {
        this.urlCalculator = urlCalculator;

    }

    public void setWrappedObjectName(String wrappedObjectName) {
        this.wrappedObjectName = wrappedObjectName;
    }

    public void setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }
}
