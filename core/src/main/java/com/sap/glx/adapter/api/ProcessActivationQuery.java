package com.sap.glx.adapter.api;

import com.sap.glx.api.GlxException;
import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

import java.util.Set;

/**
 * This query is looked up under JNDI_NAME, so changing that string breaks every lookup by the old
 * value.
 */
public interface ProcessActivationQuery
{

    /** we think of an artifact being a business process definition in this respect **/
    public Set<UID<VersionId>> getActiveArtifacts()
        throws HandlerException;

    
    /** we think of an artifact being a business process definition in this respect **/
    public Set<UID<VersionId>> getInactiveArtifacts()
        throws HandlerException;
    
    /**
     * Takes a set of version ids and returns a single UID. Unlike the other methods, it throws
     * GlxException.
     */
    public UID<VersionId> getActiveArtifactOf(Set<UID<VersionId>> artifactVersionIds)
        throws GlxException;

    /** The JNDI name of the query. */
    public static final String JNDI_NAME = "GLXBPMN/ProcessActivationQuery";
    
}
