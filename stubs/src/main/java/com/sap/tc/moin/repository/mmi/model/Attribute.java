// Stand-in for the modeling repository framework (MOF model types): the metamodel element kind Attribute.
package com.sap.tc.moin.repository.mmi.model;

public interface Attribute extends ModelElement {
}
