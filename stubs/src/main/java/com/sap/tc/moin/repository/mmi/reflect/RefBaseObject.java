// Stand-in for the modeling repository framework (JMI reflection types): any repository element.
package com.sap.tc.moin.repository.mmi.reflect;

public interface RefBaseObject {

    String refMofId();

    RefObject refMetaObject();
}
