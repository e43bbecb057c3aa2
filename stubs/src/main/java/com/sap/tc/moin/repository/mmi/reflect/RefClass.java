// Stand-in for the modeling repository framework (JMI reflection types): the class proxy that creates instances.
package com.sap.tc.moin.repository.mmi.reflect;

public interface RefClass extends RefBaseObject {

    RefObject refCreateInstance();
}
