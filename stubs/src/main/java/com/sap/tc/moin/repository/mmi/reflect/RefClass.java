// Stand-in for the modeling repository framework (JMI reflection types): the class proxy that creates and lists instances.
package com.sap.tc.moin.repository.mmi.reflect;

import java.util.Collection;

public interface RefClass extends RefBaseObject {

    RefObject refCreateInstance();

    Collection<RefObject> refAllOfClass();
}
