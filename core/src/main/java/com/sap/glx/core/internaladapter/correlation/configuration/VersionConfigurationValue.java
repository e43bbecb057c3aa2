/*
 * Holds one version's correlation settings: its fixed version ID and owning process definition,
 * plus the correlation key and resend request classes, which start as null and are set later.
 * VersionConfigurationImpl sets each class at most once per version and compares owning
 * definitions to detect endpoint conflicts.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

public class VersionConfigurationValue {

  private final UID<VersionId> versionId;
  private final ProcessDefinitionValue processDefinition;

  private GalaxyClass correlationKey;
  private GalaxyClass resendRequest;

  public VersionConfigurationValue(UID<VersionId> versionId,
      ProcessDefinitionValue processDefinition) {
    this.versionId = versionId;
    this.processDefinition = processDefinition;
  }

  public UID<VersionId> getVersionId() {
    return versionId;
  }

  public ProcessDefinitionValue getProcessDefinition() {
    return processDefinition;
  }

  public GalaxyClass getCorrelationKey() {
    return correlationKey;
  }

  public GalaxyClass getResendRequest() {
    return resendRequest;
  }

  public void setCorrelationKey(GalaxyClass correlationKey) {
    this.correlationKey = correlationKey;
  }

  public void setResendRequest(GalaxyClass resendRequest) {
    this.resendRequest = resendRequest;
  }

  /**
   * Compares the owning definitions by ID through equals(Object), so two distinct definition
   * values with equal IDs count as the same definition.
   */
  public boolean belongsToSameProcessDefinition(VersionConfigurationValue otherVersionConfigurationValue) {
    return ((Object) processDefinition.getProcessDefinitionId()).equals(
        otherVersionConfigurationValue.getProcessDefinition().getProcessDefinitionId());
  }
}
