// Stand-in for the modeling repository framework (in-memory core): the locks a session's wrappers take when they synchronize.
package com.sap.tc.moin.repository.core;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SynchronizationManager {

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Object prohibitWrite = new Object();

    public void acquireReadLock() {
        lock.readLock().lock();
    }

    public void releaseReadLock() {
        lock.readLock().unlock();
    }

    /** The monitor writers hold, so that writes of one session run one at a time. */
    public Object getProhibitWriteSyncObject() {
        return prohibitWrite;
    }
}
