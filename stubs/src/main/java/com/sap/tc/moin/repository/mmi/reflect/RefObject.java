// Stand-in for the modeling repository framework (JMI reflection types): an instance of a model class.
package com.sap.tc.moin.repository.mmi.reflect;

public interface RefObject extends RefBaseObject {

    RefObject refImmediateComposite();

    Object refGetValue(String featureName);

    void refSetValue(String featureName, Object value);

    void refDelete();
}
