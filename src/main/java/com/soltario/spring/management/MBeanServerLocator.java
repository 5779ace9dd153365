/*
 * Serializable bean that finds an MBeanServer through Spring's JmxUtils each time it is asked. It
 * keeps no fields, so no server reference is serialized.
 */
package com.soltario.spring.management;

import java.io.Serializable;

import javax.management.MBeanServer;

import org.springframework.jmx.support.JmxUtils;

public class MBeanServerLocator implements Serializable{

	private static final long serialVersionUID = 1L;

	public MBeanServer locateMBeanServer(){
		return JmxUtils.locateMBeanServer();
	}
	
}
