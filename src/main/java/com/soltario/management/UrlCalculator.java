/*
 * Assembles service URLs from a host and port set once, plus an application, context, suffix and
 * optional session id given on each call; the three-argument overload never adds a session.
 */
package com.soltario.management;

/**
 * Builds http://HOST[:PORT]/APPLICATION/CONTEXT/SUFFIX[;jsessionid=SESSIONID].
 */
public class UrlCalculator {

    private String host;
    private String port;

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String calculateUrl(String applicationName, String contextName, String sessionId, String urlSuffix) {
        StringBuilder url = new StringBuilder("http://").append(host);
        // a host given as host:port already carries its port
        if (port != null && host.indexOf(':') < 0) {
            url.append(':').append(port);
        }
        url.append('/').append(applicationName).append('/').append(contextName).append('/').append(urlSuffix);
        if (sessionId != null) {
            // The session id becomes a path parameter: application a, context c, suffix s and
            // session X give .../a/c/s;jsessionid=X.
            url.append(";jsessionid=").append(sessionId);
        }
        return url.toString();
    }

    public String calculateUrl(String applicationName, String contextName, String urlSuffix) {
        return calculateUrl(applicationName, contextName, null, urlSuffix);
    }
}
