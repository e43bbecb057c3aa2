// Stand-in for the modeling repository framework (JMI reflection types): an enumeration literal.
package com.sap.tc.moin.repository.mmi.reflect;

public interface RefEnum extends java.io.Serializable {

    java.util.List<String> refTypeName();
}
