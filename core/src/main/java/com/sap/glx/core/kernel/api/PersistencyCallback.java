/*
 * Single-method hook whose persist step may throw PersistencyException.
 */
package com.sap.glx.core.kernel.api;

public interface PersistencyCallback {
    public void persist() throws PersistencyException;
}
