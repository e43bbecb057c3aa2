package com.sap.glx.util.id.flavor;

/**
 * Flavor of task instance ids.
 */
public interface TaskInstanceId extends Flavor {
}
