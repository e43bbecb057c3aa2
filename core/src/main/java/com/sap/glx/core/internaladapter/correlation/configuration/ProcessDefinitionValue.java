/*
 * Mutable holder for a fixed process definition id. It is filled through addVersion and
 * setActiveVersion.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.ProcessDefinitionId;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the versions and the active version of a process definition.
 */
public class ProcessDefinitionValue
{
    private final UID<ProcessDefinitionId> processDefinitionId;
    private VersionConfigurationValue activeVersion;
    private Set<VersionConfigurationValue> versions;

    public ProcessDefinitionValue(UID<ProcessDefinitionId> processDefinitionId)
    {
        this.processDefinitionId = processDefinitionId;
        this.versions = new HashSet<>();
    }

    public UID<ProcessDefinitionId> getProcessDefinitionId()
    {
        return this.processDefinitionId;
    }

    /**
     * Nothing ties the active version to the version set: this neither checks nor adds membership.
     * The active version stays null until set.
     */
    public void setActiveVersion(VersionConfigurationValue version)
    {
        this.activeVersion = version;
    }

    public VersionConfigurationValue getActiveVersion()
    {
        return this.activeVersion;
    }

    public void addVersion(VersionConfigurationValue version)
    {
        // Duplicates are decided by VersionConfigurationValue's equals and hashCode.
        this.versions.add(version);
    }

    public Set<VersionConfigurationValue> getAllVersions()
    {
        // The view is read-only but shows later addVersion calls.
        return Collections.unmodifiableSet(this.versions);
    }
}
