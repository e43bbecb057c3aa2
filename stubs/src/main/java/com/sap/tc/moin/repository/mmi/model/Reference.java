// Stand-in for the modeling repository framework (MOF model types): the metamodel element kind Reference.
package com.sap.tc.moin.repository.mmi.model;

public interface Reference extends ModelElement {
}
