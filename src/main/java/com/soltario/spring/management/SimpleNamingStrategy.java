/*
 * Naming strategy that ignores the managed object and turns the given string into a JMX ObjectName
 * through Spring's ObjectNameManager. It throws MalformedObjectNameException when the string is
 * not a valid name.
 */
package com.soltario.spring.management;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.springframework.jmx.export.naming.ObjectNamingStrategy;
import org.springframework.jmx.support.ObjectNameManager;

public class SimpleNamingStrategy implements ObjectNamingStrategy {

	@Override
	public ObjectName getObjectName(Object object, String name) throws MalformedObjectNameException
	{
		return ObjectNameManager.getInstance(name);
	}
	
}
