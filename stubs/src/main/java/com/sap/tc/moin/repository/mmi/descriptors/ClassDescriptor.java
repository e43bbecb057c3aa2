// Stand-in for the modeling repository framework (metamodel descriptors): identifies a metamodel class.
package com.sap.tc.moin.repository.mmi.descriptors;

public final class ClassDescriptor<C, T> extends ElementDescriptor {

    public ClassDescriptor(String mofId, String container, String[] qualifiedName) {
        super(mofId, container, qualifiedName);
    }
}
