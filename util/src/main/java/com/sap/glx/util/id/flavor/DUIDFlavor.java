package com.sap.glx.util.id.flavor;

/**
 * Flavor of generated ids of stored entries (for example event log entries).
 */
public interface DUIDFlavor extends Flavor {
}
