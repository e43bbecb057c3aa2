// Stand-in for the modeling repository framework (in-memory core): an association together with one of its two ends.
package com.sap.tc.moin.repository.core;

public final class EndAndMetaObject {

    private final AssociationMetadata association;
    private final int end;

    public EndAndMetaObject(AssociationMetadata association, int end) {
        if (end != 0 && end != 1) {
            throw new IllegalArgumentException("end must be 0 or 1: " + end);
        }
        this.association = association;
        this.end = end;
    }

    public AssociationMetadata getAssociation() {
        return association;
    }

    public int getEnd() {
        return end;
    }
}
