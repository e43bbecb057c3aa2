// Stand-in for the modeling repository framework (MOF model types): the metamodel element kind EnumerationType.
package com.sap.tc.moin.repository.mmi.model;

public interface EnumerationType extends ModelElement {
}
