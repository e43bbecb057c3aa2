package com.sap.glx.core.dock.api;

/**
 * Interface for listener registration to get immediate
 * informed about object lock/add lock changes.
 */
public interface LockDispatcher {
    
    /**
     * register {@link LockListener}s which get informed
     * about object locks.
     * @param anKey key under which the listener is registered
     * @param aListener listener which gets informed by lock changes
     */
    void registerLockListener(Object anKey, LockListener aListener);
    
    /**
     * Unregister lock listener.
     * @param anKey key under which the listener was registered
     */
    void unregisterLockListener(Object anKey);

}
