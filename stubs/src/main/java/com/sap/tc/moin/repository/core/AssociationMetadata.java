// Stand-in for the modeling repository framework (in-memory core): what the framework knows of one association beyond the
// generated code: per end its upper bound and the stored-end id (the MOF id under which the element at
// the other end keeps its links to this end, or null), and which end, if any, is the composite parent.
package com.sap.tc.moin.repository.core;

public final class AssociationMetadata {

    /** Upper bound of a many-valued end. */
    public static final int MANY = -1;

    private final String mofId;
    private final int[] upper;
    private final String[] storedEnd;
    private final int compositeEnd;

    public AssociationMetadata(String mofId, int upper0, String storedEnd0, int upper1, String storedEnd1, int compositeEnd) {
        if (compositeEnd < -1 || compositeEnd > 1) {
            throw new IllegalArgumentException("composite end must be -1, 0 or 1: " + compositeEnd);
        }
        this.mofId = mofId.intern();
        this.upper = new int[] {upper0, upper1};
        this.storedEnd = new String[] {intern(storedEnd0), intern(storedEnd1)};
        // The parent end of a composition holds at most one element.
        if (compositeEnd >= 0) {
            upper[compositeEnd] = 1;
        }
        this.compositeEnd = compositeEnd;
    }

    private static String intern(String s) {
        return s == null ? null : s.intern();
    }

    public String getMofId() {
        return mofId;
    }

    public boolean isSingleValued(int end) {
        return upper[end] == 1;
    }

    public String getStoredEnd(int end) {
        return storedEnd[end];
    }

    /** The end whose links are stored under the given id, or -1. */
    public int endOfStoredEnd(String storedEndMofId) {
        for (int end = 0; end < 2; end++) {
            if (storedEnd[end] != null && storedEnd[end].equals(storedEndMofId)) {
                return end;
            }
        }
        return -1;
    }

    /** The composite parent end, or -1 for a plain association. */
    public int getCompositeEnd() {
        return compositeEnd;
    }
}
