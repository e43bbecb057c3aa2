// Stand-in for the modeling repository framework (metamodel descriptors): identifies a field of a structure type.
package com.sap.tc.moin.repository.mmi.descriptors;

public final class StructureFieldDescriptor<M, S, V> extends ElementDescriptor {

    public StructureFieldDescriptor(String mofId, String container, String[] qualifiedName) {
        super(mofId, container, qualifiedName);
    }
}
