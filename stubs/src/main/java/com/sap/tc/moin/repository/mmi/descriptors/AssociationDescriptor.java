// Stand-in for the modeling repository framework (metamodel descriptors): identifies a metamodel association.
package com.sap.tc.moin.repository.mmi.descriptors;

public final class AssociationDescriptor<T> extends ElementDescriptor {

    public AssociationDescriptor(String mofId, String container, String[] qualifiedName) {
        super(mofId, container, qualifiedName);
    }
}
