/*
 * Spring factory bean that produces a JMX object name as a String by passing jmxObjectName, with a
 * null managed object, to the configured ObjectNamingStrategy. Because it is not a singleton, the
 * strategy is asked again on every lookup.
 */
package com.soltario.spring.management;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.jmx.export.naming.ObjectNamingStrategy;

public class ObjectNameFactoryBean implements FactoryBean{
	
	private ObjectNamingStrategy objectNamingStrategy;
	private String jmxObjectName;




	public ObjectNamingStrategy getObjectNamingStrategy() {
		return objectNamingStrategy;
	}




	public void setObjectNamingStrategy(ObjectNamingStrategy objectNamingStrategy) {
		this.objectNamingStrategy = objectNamingStrategy;
	}




	public String getJmxObjectName() {
		return jmxObjectName;
	}




	public void setJmxObjectName(String jmxObjectName) {
		this.jmxObjectName = jmxObjectName;
	}




	@Override
	public Object getObject() throws Exception {
		// Both properties must be set before the first lookup. The null object suits strategies
		// such as SimpleNamingStrategy, which use only the name.
		return objectNamingStrategy.getObjectName(null, jmxObjectName).toString();
	}




	@Override
	public Class getObjectType() {
		return String.class;
	}




	@Override
	public boolean isSingleton() {
		return false;
	}

	
}
