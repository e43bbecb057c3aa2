package com.sap.glx.util.id.flavor;

/**
 * Flavor of process instance ids.
 */
public interface ProcessInstanceId extends Flavor {
}
