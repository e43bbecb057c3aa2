/*
 * Switches a process version, identified by a version UID, between active and inactive, and names
 * a JNDI string for the BPMN adapter.
 */
package com.sap.glx.adapter.api;

import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

/**
 * Activates and deactivates processes.
 */
public interface ProcessActivator
{
    public void activateProcess(UID<VersionId> vaid)
        throws AdapterException;

    public void deactivateProcess(UID<VersionId> vaid)
        throws AdapterException;
    
    public static final String BPMNADAPTER_JNDI_NAME = "com.sap.glx.process.adapter.BPMNAdapter";

    
}
