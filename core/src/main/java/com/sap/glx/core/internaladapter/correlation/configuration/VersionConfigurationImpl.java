/*
 * Keeps each node's correlation configuration for process versions: which process definition each
 * version belongs to, which correlation key and resend request classes it uses, which version of
 * each definition is active, and which active version owns each endpoint. addVersion must run for
 * a version before the class add and get methods, which otherwise throw; activateVersion and
 * deactivateVersion return without doing anything for unknown versions. Activation and
 * deactivation read the endpoint from the configuration of the version's correlation key class, so
 * that class must be set first. Version entries live in a plain map, while definitions and
 * endpoint owners are kept in transitional associators, and the endpoint entries are keyed by the
 * transition ticket. No locking is done here, so callers must serialize access.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.transitional.TransitionalAssociator;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.internaladapter.correlation.CorrelationAdapter;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.ProcessDefinitionId;
import com.sap.glx.util.id.flavor.VersionId;

import java.util.HashMap;
import java.util.Map;

public class VersionConfigurationImpl implements VersionConfiguration, CorrelationActivatorQuery {

  /**
   * Arguments, in order: the definition ID and version ID being activated, the endpoint, then the
   * definition ID and version ID already active. The template below takes the endpoint first, and
   * generateApplicationLogMessage passes its arguments to match each template.
   */
  private static final String SHARED_TRIGGER_ACTIVATION_ERROR_MESSAGE_CROSS_DC =
      "Activation of process definition (ID: %s, Version ID: %s) failed, as the used conditional start endpoint %s is already used by another active conditional start process "
          + "definition (ID: %s, Version ID: %s). See SAP Note 1806958.";
  private static final String SHARED_TRIGGER_ACTIVATION_ERROR_MESSAGE_SAME_DC =
      "Activation failed, as the conditional start endpoint %s is used by more than one conditional "
          + "start process definition in the same DC: Process definition ID %s, Version ID %s and process definition ID %s, Version ID %s. See SAP Note 1806958.";

  private final GalaxyClassRegistry classRegistry;
  private final ConfigurationHandler configurationHandler;

  /**
   * Maps a version ID to its configuration value. It is a plain map updated directly, outside any
   * transition, and every lookup by version ID reads it.
   */
  private final Map<UID<VersionId>, VersionConfigurationValue> versionConfiguration = new HashMap<>();
  /**
   * Maps a process definition ID to its value, which is created on the first addVersion for that
   * definition and also holds the definition's active version.
   */
  private final TransitionalAssociator<UID<ProcessDefinitionId>, ProcessDefinitionValue> definitionConfiguration =
      new TransitionalAssociator<>();
  /**
   * Maps an endpoint to the version active on it, written and removed under the transition ticket.
   * handleMultipleVersionsUsingSameEndpoint keeps an endpoint from being owned by versions of two
   * different process definitions.
   */
  private final TransitionalAssociator<String, VersionConfigurationValue> activeVersionConfigurationsUsingEndpoint =
      new TransitionalAssociator<>();

  private final CorrelationLogger correlationLogger;

  public VersionConfigurationImpl(GalaxyClassRegistry classRegistry,
      ConfigurationHandler configurationHandler, CorrelationLogger correlationLogger) {
    this.classRegistry = classRegistry;
    this.configurationHandler = configurationHandler;
    this.correlationLogger = correlationLogger;
  }

  /**
   * Finds the class registered under this adapter's name and turns its associated network ID into
   * a version ID. It then returns the active version of that version's process definition, which
   * need not be the class's own version: if the class maps to V1 and the definition's active
   * version is V2, V2 is returned. Throws when the class is unknown, the version is not
   * configured, or the definition has no active version.
   */
  @Override
  public UID<VersionId> resolveActiveVersionId(String galaxyClassName, TransitionTicket ticket) throws AdapterException {
    GalaxyClassImpl galaxyClass =
        classRegistry.getGalaxyClass(CorrelationAdapter.ADAPTER_NAME, galaxyClassName, ticket);
    if (galaxyClass == null) {
      throw new AdapterException(
          String.format("Could not resolve galaxy class '%s'.", galaxyClassName));
    }
    UID<VersionId> currentVersionId = UIDGenerator.getInstance()
        .createUID(galaxyClass.getAssociatedNetworkId(), VersionId.class);
    return resolveActiveVersionId(currentVersionId);
  }

  private UID<VersionId> resolveActiveVersionId(UID<VersionId> versionId) throws AdapterException {
    VersionConfigurationValue versionConfigurationValue = getVersionConfigurationValue(versionId);
    ProcessDefinitionValue processDefinition = versionConfigurationValue.getProcessDefinition();
    if (processDefinition.getActiveVersion() == null) {
      throw new AdapterException(String.format(
          "Process Definition %s does not have an active version currently.", processDefinition.getProcessDefinitionId()));
    }
    return processDefinition.getActiveVersion().getVersionId();
  }

  /**
   * The ticket is not used; the result comes from the plain version map.
   */
  @Override
  public ProcessDefinitionValue getProcessDefinitionForVersion(UID<VersionId> versionId,
      TransitionTicket ticket) throws AdapterException {
    VersionConfigurationValue versionConfigurationValue = getVersionConfigurationValue(versionId);
    return versionConfigurationValue.getProcessDefinition();
  }

  /**
   * Links a version to its process definition, creating the definition entry on first use.
   * Repeating a call with the same pair passes the consistency check, while a version already
   * linked to another definition throws; in that case the definition entry created above stays in
   * place. Every successful call, repeats included, hands the version to the definition's
   * addVersion.
   */
  @Override
  public void addVersion(UID<VersionId> versionId, UID<ProcessDefinitionId> newProcessDefinitionId)
      throws AdapterException {
    // processDefinition configuration
    ProcessDefinitionValue processDefinition =
        definitionConfiguration.get(newProcessDefinitionId);
    if (processDefinition == null) {
      processDefinition = new ProcessDefinitionValue(newProcessDefinitionId);
      definitionConfiguration.put(newProcessDefinitionId, processDefinition);
    }

    // version configuration
    VersionConfigurationValue versionConfigurationValue =
        versionConfiguration.get(versionId);
    if (versionConfigurationValue == null) {
      versionConfigurationValue =
          new VersionConfigurationValue(versionId, processDefinition);
      versionConfiguration.put(versionId, versionConfigurationValue);
    } else {
      // check for data inconsistency
      UID<ProcessDefinitionId> knownProcessDefinitionId =
          versionConfigurationValue.getProcessDefinition().getProcessDefinitionId();
      // The cast to Object makes the call resolve to equals(Object), so the IDs are compared as
      // objects.
      if (!((Object) knownProcessDefinitionId).equals(newProcessDefinitionId)) {
        throw new AdapterException(String.format(
            "Inconsistent configuration. Different process definition IDs detected for version ID %s (Known: %s, New: %s)",
            versionId, knownProcessDefinitionId, newProcessDefinitionId));
      }
    }

    // register the version at its process definition configuration
    processDefinition.addVersion(versionConfigurationValue);
  }

  /**
   * The version must have been added first. A second call with a class of the same name does
   * nothing, and one with a different name throws through isGalaxyClassAlreadyConfigured.
   */
  @Override
  public void addCorrelationKeyClass(UID<VersionId> versionId, GalaxyClass correlationKey)
      throws AdapterException {
    VersionConfigurationValue versionConfigurationValue =
        getVersionConfigurationValue(versionId);
    GalaxyClass configuredCorrelationKey = versionConfigurationValue.getCorrelationKey();
    if (isGalaxyClassAlreadyConfigured(versionId, configuredCorrelationKey, correlationKey)) {
      return;
    }

    versionConfigurationValue.setCorrelationKey(correlationKey);
  }

  /**
   * Records the version as the endpoint's owner within the ticket's transition, overwriting any
   * previous owner. activateVersion calls this only after the conflict check has passed.
   */
  private void addVersionConfigurationForEndpoint(UID<VersionId> versionId, String endpoint,
      TransitionTicket ticket) throws AdapterException {
    VersionConfigurationValue versionConfigurationValue = versionConfiguration.get(versionId);
    if (versionConfigurationValue == null) {
      throw new AdapterException(String.format(
          "Exception while trying to add endpoint '%s' to the non-existent version configuration '%s'",
          endpoint, versionId));
    }
    activeVersionConfigurationsUsingEndpoint.put(ticket, endpoint, versionConfigurationValue);
  }

  /**
   * Removes the endpoint's owner within the transition, whichever version owns it; the version
   * lookup only checks that the version is known.
   */
  private void removeVersionConfigurationForEndpoint(UID<VersionId> versionId, String endpoint,
      TransitionTicket ticket) throws AdapterException {
    VersionConfigurationValue versionConfigurationValue = versionConfiguration.get(versionId);
    if (versionConfigurationValue == null) {
      throw new AdapterException(String.format(
          "Exception while trying to remove endpoint '%s' to the non-existent version configuration '%s'",
          endpoint, versionId));
    }
    activeVersionConfigurationsUsingEndpoint.remove(ticket, endpoint);
  }

  /**
   * Follows the same first-write rule as addCorrelationKeyClass, applied to the resend request
   * class.
   */
  @Override
  public void addResendRequestGalaxyClass(UID<VersionId> versionId, GalaxyClass resendRequest)
      throws AdapterException {
    VersionConfigurationValue versionConfigurationValue =
        getVersionConfigurationValue(versionId);

    GalaxyClass configuredResendRequest = versionConfigurationValue.getResendRequest();
    if (isGalaxyClassAlreadyConfigured(versionId, configuredResendRequest, resendRequest)) {
      return;
    }

    versionConfigurationValue.setResendRequest(resendRequest);
  }

  /**
   * Returns false when nothing is configured yet, true when the configured and new classes have
   * the same name, and throws otherwise. Classes are matched by name only, not by identity.
   */
  private boolean isGalaxyClassAlreadyConfigured(UID<VersionId> versionId,
      GalaxyClass configuredGalaxyClass, GalaxyClass newGalaxyClass) throws AdapterException {

    if (configuredGalaxyClass == null) {
      return false;
    }

    boolean nameEquals = configuredGalaxyClass.getName().equals(newGalaxyClass.getName());
    if (nameEquals) {
      return true;
    }
    else {
      throw new AdapterException(
          String.format(
              "Inconsistent configuration for versionID '%s'. Configured galaxy class: '%s'. New galaxy class: '%s'.",
              versionId, configuredGalaxyClass, newGalaxyClass));
    }
  }

  /**
   * Throws instead of returning null when no correlation key was set for the version.
   */
  @Override
  public GalaxyClass getCorrelationKeyGalaxyClass(UID<VersionId> versionId)
      throws AdapterException {
    VersionConfigurationValue versionConfigurationValue =
        getVersionConfigurationValue(versionId);
    GalaxyClass correlationKey = versionConfigurationValue.getCorrelationKey();
    if (correlationKey == null) {
      throw new AdapterException(String
          .format("Correlation Key for version ID %s has not been configured.", versionId));
    }
    return correlationKey;
  }

  /**
   * Throws instead of returning null when no resend request class was set for the version.
   */
  @Override
  public GalaxyClass getResendRequestGalaxyClass(UID<VersionId> versionId)
      throws AdapterException {
    VersionConfigurationValue versionConfigurationValue =
        getVersionConfigurationValue(versionId);
    GalaxyClass resendRequest = versionConfigurationValue.getResendRequest();
    if (resendRequest == null) {
      throw new AdapterException(String
          .format("Resend Request for version ID %s has not been configured.", versionId));
    }
    return resendRequest;
  }
  
  /**
   * Shared lookup for the accessors: an unknown version ID becomes an AdapterException instead of
   * null.
   */
  private VersionConfigurationValue getVersionConfigurationValue(UID<VersionId> versionId)
      throws AdapterException {
    VersionConfigurationValue versionConfigurationValue = versionConfiguration.get(versionId);
    if (versionConfigurationValue == null) {
      throw new AdapterException(
          String.format("Version ID %s does not exist in configuration.", versionId));
    }
    return versionConfigurationValue;
  }

  /**
   * The endpoint is read and the conflict check runs before any state changes, so a rejected
   * activation leaves the active version and the endpoint owner as they were. Only then does the
   * version become its definition's active version and the endpoint's owner. Activating another
   * version of the same definition on the same endpoint passes the check and replaces the previous
   * owner.
   */
  @Override
  public void activateVersion(UID<VersionId> versionId, TransitionTicket ticket)
      throws AdapterException {
    VersionConfigurationValue versionConfigurationValue =
        versionConfiguration.get(versionId);
    if (versionConfigurationValue == null) {
      // Version is not configured on this node, so there is nothing to activate
      return;
    }

    String endpoint = retrieveEndpointForVersion(versionConfigurationValue, ticket);
    handleMultipleVersionsUsingSameEndpoint(versionConfigurationValue, endpoint, ticket);

    UID<ProcessDefinitionId> processDefinitionId =
        versionConfigurationValue.getProcessDefinition().getProcessDefinitionId();
    addActivationChange(processDefinitionId, versionConfigurationValue, ticket);

    addVersionConfigurationForEndpoint(versionId, endpoint, ticket);
  }

  /**
   * Rejects activation only when the endpoint's owner, looked up with the ticket, belongs to a
   * different process definition. An endpoint with no owner, or with an owner from the same
   * definition, is accepted. A rejection is written to the correlation logger and then thrown with
   * the same message.
   */
  private void handleMultipleVersionsUsingSameEndpoint(
      VersionConfigurationValue versionConfigurationToActivate, String endpoint,
      TransitionTicket ticket) throws AdapterException {
    VersionConfigurationValue currentActiveVersionConfiguration =
        activeVersionConfigurationsUsingEndpoint.get(ticket, endpoint);
    if (currentActiveVersionConfiguration == null) {
      return;
    }

    // the endpoint is already in use by another process definition
    if (!versionConfigurationToActivate.belongsToSameProcessDefinition(currentActiveVersionConfiguration)) {
      UID<ProcessDefinitionId> processDefinitionIdToActivate =
          versionConfigurationToActivate.getProcessDefinition().getProcessDefinitionId();
      // Version IDs appear in the message as hex strings; process definition IDs use their own
      // string form.
      String versionIdToActivate = versionConfigurationToActivate.getVersionId().toHexString();
      UID<ProcessDefinitionId> processDefinitionIdAlreadyActivated = 
          currentActiveVersionConfiguration.getProcessDefinition().getProcessDefinitionId();
      String versionIdAlreadyActivated =
          currentActiveVersionConfiguration.getVersionId().toHexString();

      String errorMessage =
          generateApplicationLogMessage(endpoint, processDefinitionIdToActivate, versionIdToActivate,
              processDefinitionIdAlreadyActivated, versionIdAlreadyActivated);
      logProhibitActivationInApplicationLog(errorMessage);
      throw new AdapterException(errorMessage);
    }
  }

  private String generateApplicationLogMessage(String endpoint,
      UID<ProcessDefinitionId> processDefinitionIdToActivate, String versionIdToActivate,
      UID<ProcessDefinitionId> processDefinitionIdAlreadyActivated,
      String versionIdAlreadyActivated) {
    // Picks the template by whether the endpoint has an owner in the lookup without a ticket. The
    // two templates take their arguments in different orders.
    if (isCrossDCActivation(endpoint)) {
      // CDC case
      return String.format(SHARED_TRIGGER_ACTIVATION_ERROR_MESSAGE_CROSS_DC,
          processDefinitionIdToActivate, versionIdToActivate, endpoint,
          processDefinitionIdAlreadyActivated, versionIdAlreadyActivated);
    }
    else {
      // MDC case
      return String.format(SHARED_TRIGGER_ACTIVATION_ERROR_MESSAGE_SAME_DC, endpoint,
          processDefinitionIdToActivate, versionIdToActivate, processDefinitionIdAlreadyActivated,
          versionIdAlreadyActivated);
    }
  }

  /**
   * Uses the associator's get without a ticket, unlike the ticketed lookup in
   * handleMultipleVersionsUsingSameEndpoint, and returns true when that get finds an owner.
   */
  private boolean isCrossDCActivation(String endpoint) {
    VersionConfigurationValue activeVersionConfigurationValue =
        activeVersionConfigurationsUsingEndpoint.get(endpoint);
    return activeVersionConfigurationValue != null;
  }

  private void logProhibitActivationInApplicationLog(String message) {
    correlationLogger.error(message);
  }

  /**
   * Unknown versions are skipped. Otherwise the endpoint owner entry is removed within the
   * transition, and the definition's active version is set to null, which clears it for the whole
   * definition.
   */
  @Override
  public void deactivateVersion(UID<VersionId> versionId, TransitionTicket ticket)
      throws AdapterException {
    VersionConfigurationValue versionConfigurationValue =
        versionConfiguration.get(versionId);
    if (versionConfigurationValue == null) {
      // Version is not configured on this node, so there is nothing to deactivate
      return;
    }

    ProcessDefinitionValue processDefinition =
        versionConfigurationValue.getProcessDefinition();
    UID<ProcessDefinitionId> processDefinitionId = processDefinition.getProcessDefinitionId();

    String endpoint = retrieveEndpointForVersion(versionConfigurationValue, ticket);
    removeVersionConfigurationForEndpoint(versionId, endpoint, ticket);
    addDeactivationChange(processDefinitionId, ticket);
  }

  /**
   * Fetches the configuration of the version's correlation key class and casts it to
   * CorrelationKeyConfigurationValue to read the endpoint. It relies on the class set through
   * addCorrelationKeyClass.
   */
  private String retrieveEndpointForVersion(
      VersionConfigurationValue versionConfigurationValue, TransitionTicket ticket) {
    CorrelationKeyConfigurationValue configurationValue =
        (CorrelationKeyConfigurationValue) configurationHandler.getConfiguration(
            versionConfigurationValue.getCorrelationKey(), ticket);
    String endpoint = configurationValue.getEndpoint();
    return endpoint;
  }

  /**
   * Sets the active version directly on the definition value; the ticket parameter is not used.
   */
  private void addActivationChange(UID<ProcessDefinitionId> processDefinitionId,
      VersionConfigurationValue versionConfigurationValue, TransitionTicket ticket) {
    definitionConfiguration.get(processDefinitionId).setActiveVersion(versionConfigurationValue);
  }

  /**
   * Clears the definition's active version directly; the ticket parameter is not used.
   */
  private void addDeactivationChange(UID<ProcessDefinitionId> processDefinitionId,
      TransitionTicket ticket) {
    definitionConfiguration.get(processDefinitionId).setActiveVersion(null);
  }
}
