/*
 * Command-line client that fetches itself as a bean from the client.xml context, obtains a Greeter
 * proxy through the inherited wrapper and prints one greeting.
 */
package com.soltario.example;

import com.soltario.spring.invoke.http.AbstractHttpWrapper;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/** Usage: GreeterClient host port name [sessionId] */
public class GreeterClient extends AbstractHttpWrapper {

    public static void main(String[] args) {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("client.xml")) {
            GreeterClient client = context.getBean(GreeterClient.class);
            // Needs at least three arguments; a fourth, if given, is the session id, and otherwise
            // no session is sent.
            Greeter greeter = (Greeter) client.getWrappedObject(args[0], args[1], "example", "remoting", args.length > 3 ? args[3] : null);
            System.out.println(greeter.greet(args[2]));
        }
    }
}
