// Stand-in for the modeling repository framework (MOF model types): a named metamodel element.
package com.sap.tc.moin.repository.mmi.model;

import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface ModelElement extends RefObject {

    String getName();
}
