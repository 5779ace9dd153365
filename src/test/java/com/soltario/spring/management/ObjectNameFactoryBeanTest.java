/*
 * Checks that ObjectNameFactoryBean yields the configured JMX name and that a malformed name is
 * rejected when getObject runs rather than when it is set. The second name has no domain and key,
 * so it throws MalformedObjectNameException.
 */
package com.soltario.spring.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import javax.management.MalformedObjectNameException;

import org.junit.Test;

public class ObjectNameFactoryBeanTest {

    private final ObjectNameFactoryBean factoryBean = new ObjectNameFactoryBean();

    @Test
    public void yieldsConfiguredNameAndRejectsMalformedOne() throws Exception {
        factoryBean.setObjectNamingStrategy(new SimpleNamingStrategy());
        factoryBean.setJmxObjectName("example:type=Greeter");
        assertEquals("example:type=Greeter", factoryBean.getObject());

        factoryBean.setJmxObjectName("no key");
        assertThrows(MalformedObjectNameException.class, factoryBean::getObject);
    }
}
