// Stand-in for the modeling repository framework (metamodel descriptors): identifies a reference of a metamodel class.
package com.sap.tc.moin.repository.mmi.descriptors;

public final class ReferenceDescriptor<M, C, V> extends ElementDescriptor {

    public ReferenceDescriptor(String mofId, String container, String[] qualifiedName) {
        super(mofId, container, qualifiedName);
    }
}
