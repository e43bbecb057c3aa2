package com.sap.glx.core.resource;

/**
 * Interface to notify about engine state changes
 */
public interface EngineStateListener {
   /**
    * Receives both the previous and the new state byte, in the same form that
    * Cluster.getEngineState returns.
    */
   public void engineStateChanged(byte oldState, byte newState);
}
