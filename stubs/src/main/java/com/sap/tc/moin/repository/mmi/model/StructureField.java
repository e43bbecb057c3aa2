// Stand-in for the modeling repository framework (MOF model types): the metamodel element kind StructureField.
package com.sap.tc.moin.repository.mmi.model;

public interface StructureField extends ModelElement {
}
