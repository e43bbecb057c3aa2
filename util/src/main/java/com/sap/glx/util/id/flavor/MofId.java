package com.sap.glx.util.id.flavor;

/**
 * Flavor of model element ids (MOF ids).
 */
public interface MofId extends Flavor {
}
