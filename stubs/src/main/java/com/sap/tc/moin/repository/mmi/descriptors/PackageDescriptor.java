// Stand-in for the modeling repository framework (metamodel descriptors): identifies a metamodel package.
package com.sap.tc.moin.repository.mmi.descriptors;

public final class PackageDescriptor<T> extends ElementDescriptor {

    public PackageDescriptor(String mofId, String container, String[] qualifiedName) {
        super(mofId, container, qualifiedName);
    }
}
