package com.sap.glx.core.dock.api;

/**
 * Read-only view of a match lock and its counters.
 */
public interface MatchLockView {
    
    /**
     * Reports the acquired and released counts separately; this view offers no way to change them.
     */
    boolean isLocked();
    
    int getAcquired();
    
    int getReleased();
    
}
