package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

/**
 * The Query interface which handles the process definition version activation and deactivation
 */
public interface CorrelationActivatorQuery extends Query
{
    /**
     * Activates the version with the given {@code versionId}.
     * 
     * @param versionId the id of the version to activate
     * @param ticket the {@link TransitionTicket} of the current transaction
     * @throws AdapterException if a problem occurred during activation
     */
    void activateVersion(UID<VersionId> versionId, TransitionTicket ticket) throws AdapterException;

    /**
     * Deactivates the version with the given {@code versionId}.
     * 
     * @param versionId the id of the version to deactivate
     * @param ticket the {@link TransitionTicket} of the current transaction
     * @throws AdapterException if a problem occurred during deactivation
     */
    void deactivateVersion(UID<VersionId> versionId, TransitionTicket ticket) throws AdapterException;

}
