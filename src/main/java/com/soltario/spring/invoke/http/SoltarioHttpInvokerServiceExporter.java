/*
 * HTTP invoker service exporter that reads incoming request bodies through
 * SoltarioCodebaseAwareObjectInputStream instead of the default stream.
 */
package com.soltario.spring.invoke.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import org.springframework.remoting.httpinvoker.HttpInvokerServiceExporter;

public class SoltarioHttpInvokerServiceExporter extends HttpInvokerServiceExporter {

    @Override
    protected ObjectInputStream createObjectInputStream(InputStream is)
            throws IOException {
        return new SoltarioCodebaseAwareObjectInputStream(is, null);

    }

}
