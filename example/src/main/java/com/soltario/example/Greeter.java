/*
 * Contract for turning a name into a greeting string.
 */
package com.soltario.example;

public interface Greeter {
    String greet(String name);
}
