/*
 * Two activation unit kinds, STATIC or DYNAMIC, with no extra data.
 */
package com.sap.glx.core.dock.storage.impl;

public enum ActivationUnitType {

    STATIC,
    DYNAMIC;
    
}
