// Stand-in for the modeling repository framework (metamodel descriptors): identifies an attribute of a metamodel class.
package com.sap.tc.moin.repository.mmi.descriptors;

public final class AttributeDescriptor<M, C, V> extends ElementDescriptor {

    public AttributeDescriptor(String mofId, String container, String[] qualifiedName) {
        super(mofId, container, qualifiedName);
    }
}
