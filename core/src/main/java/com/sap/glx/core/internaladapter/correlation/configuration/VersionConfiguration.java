package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.ProcessDefinitionId;
import com.sap.glx.util.id.flavor.VersionId;

/**
 * All public methods of this interfaces must be called by code that itself is taking care of
 * locking. No locking is done by this interface
 *
 */
public interface VersionConfiguration {

  /**
   * Maps a galaxy class name to the version ID that is currently active for its process
   * definition.
   */
  UID<VersionId> resolveActiveVersionId(String galaxyClassName, TransitionTicket ticket)
      throws AdapterException;

  /**
   * Add Version Id <-> Process Definition Id association
   * 
   * @param versionId
   * @param processDefinitionId
   * @throws AdapterException
   */
  void addVersion(UID<VersionId> versionId, UID<ProcessDefinitionId> processDefinitionId)
      throws AdapterException;

  /**
   * Fails if the version was never registered through addVersion.
   */
  ProcessDefinitionValue getProcessDefinitionForVersion(UID<VersionId> versionId,
      TransitionTicket ticket) throws AdapterException;

  /**
   * Setting the same class name again is a no-op; a different name is rejected.
   */
  void addResendRequestGalaxyClass(UID<VersionId> versionId, GalaxyClass resendRequest)
      throws AdapterException;

  /**
   * Same rule as addResendRequestGalaxyClass.
   */
  void addCorrelationKeyClass(UID<VersionId> versionId, GalaxyClass correlationKey)
      throws AdapterException;

  /**
   * Fails if unset.
   */
  GalaxyClass getResendRequestGalaxyClass(UID<VersionId> versionId) throws AdapterException;

  /**
   * Fails if unset.
   */
  GalaxyClass getCorrelationKeyGalaxyClass(UID<VersionId> versionId) throws AdapterException;

}
