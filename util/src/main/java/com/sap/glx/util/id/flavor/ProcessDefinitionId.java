package com.sap.glx.util.id.flavor;

/**
 * Flavor of process definition ids.
 */
public interface ProcessDefinitionId extends Flavor {
}
