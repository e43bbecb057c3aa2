package com.sap.glx.core.kernel.mmtx;

/**
 * A recorder for transaction operations.
 *
 */
public interface TransactionRecorder {

    /**
     * Record that a Begin() was issued.
     */
    public void recordBegin();

    /**
     * Record that a Savepoint() was issued.
     */
    public void recordSavepoint();

    /**
     * Record that a Commit() was issued.
     */
    public void recordCommit();

    /**
     * Record that a Rollback() was issued.
     */
    public void recordRollback();
}
