// Stand-in for the modeling repository framework (metamodel descriptors): the MOF id, container and qualified name that identify a metamodel element.
package com.sap.tc.moin.repository.mmi.descriptors;

import java.util.Arrays;

public abstract class ElementDescriptor {

    private final String mofId;
    private final String container;
    private final String[] qualifiedName;

    protected ElementDescriptor(String mofId, String container, String[] qualifiedName) {
        this.mofId = mofId.intern();
        this.container = container;
        this.qualifiedName = qualifiedName.clone();
    }

    public String getMofId() {
        return mofId;
    }

    public String getContainerName() {
        return container;
    }

    public String[] getQualifiedName() {
        return qualifiedName.clone();
    }

    /** The last segment of the qualified name. */
    public String getName() {
        return qualifiedName[qualifiedName.length - 1];
    }

    @Override
    public String toString() {
        return container + "#" + String.join(".", Arrays.asList(qualifiedName));
    }
}
