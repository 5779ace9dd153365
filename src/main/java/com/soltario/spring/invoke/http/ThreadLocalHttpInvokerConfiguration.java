/*
 * Holds the URL, user name and password for HTTP invoker calls separately for each thread, through
 * static accessors backed by one ThreadLocal. A thread's holder is created on its first get or
 * set, so the getters return null until a value is set.
 */
package com.soltario.spring.invoke.http;

public class ThreadLocalHttpInvokerConfiguration {
    private static ThreadLocal<ThreadLocalHttpInvokerConfiguration> config = new ThreadLocal<ThreadLocalHttpInvokerConfiguration>();

    private String url;
    private String userName;
    private String password;

    private static ThreadLocalHttpInvokerConfiguration getConfig() {
        if (config.get() == null) {
            config.set(new ThreadLocalHttpInvokerConfiguration());
        }
        return config.get();
    }

    public static String getPassword() {
        return getConfig().password;
    }


    public static void setPassword(String password) {
        getConfig().password = password;
    }

    public static String getUserName() {
        return getConfig().userName;
    }

    public static void setUserName(String userName) {
        getConfig().userName = userName;
    }

    public static String getUrl() {
        return getConfig().url;
    }

    public static void setUrl(String newUrl) {
        getConfig().url = newUrl;
    }

    /**
     * Drops the current thread's holder so a pooled thread does not carry values into later work;
     * the next access starts from a fresh, empty holder.
     */
    public static void clean() {
        config.set(null);
        config.remove();
    }


}
