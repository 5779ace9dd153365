/*
 * Object input stream for incoming invocations that resolves classes through the context class
 * loader of the thread constructing it, so it has to be created on the thread serving the request.
 */
package com.soltario.spring.invoke.http;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.remoting.rmi.CodebaseAwareObjectInputStream;

/**
 * Resolves the classes of an incoming invocation through the current thread's context class loader.
 */
public class SoltarioCodebaseAwareObjectInputStream extends CodebaseAwareObjectInputStream {

    public SoltarioCodebaseAwareObjectInputStream(InputStream in, String codebaseUrl) throws IOException {
        super(in, Thread.currentThread().getContextClassLoader(), codebaseUrl);
    }
}
