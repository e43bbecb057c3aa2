// Stand-in for the modeling repository framework (in-memory core): one link of an association, knowing its two ends.
package com.sap.tc.moin.repository.core;

public final class EndStorageLink {

    private final AssociationMetadata association;
    private final CorePartitionable[] ends;

    public EndStorageLink(AssociationMetadata association, CorePartitionable end0, CorePartitionable end1) {
        this.association = association;
        this.ends = new CorePartitionable[] {end0, end1};
    }

    public AssociationMetadata getAssociation() {
        return association;
    }

    public CorePartitionable getEnd(int end) {
        return ends[end];
    }

    /** The end that is not the given element (the element itself for a link to itself). */
    public CorePartitionable getOtherEnd(Object element) {
        return ends[0] == element ? ends[1] : ends[0];
    }

    @Override
    public String toString() {
        return "link(" + ends[0] + ", " + ends[1] + ")";
    }
}
