package com.sap.glx.core.dock.api;

/**
 * Listener interface for  class / object lock changes
 */
public interface LockListener {
    
    /**
     * object got locked, add lock can not be obtained
     */
    void locked();
    
    /**
     * object shared, add lock can be obtained
     */
    void shared();
    
    /**
     * all locks are resolved
     */
    void released();

}
