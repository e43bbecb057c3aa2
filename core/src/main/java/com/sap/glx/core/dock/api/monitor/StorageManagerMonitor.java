package com.sap.glx.core.dock.api.monitor;

import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.storage.StorageStatus;
import com.sap.glx.core.monitor.api.RemoteMonitor;
import com.sap.glx.core.status.api.CollectiveFailedTransition;

import java.util.List;
import java.util.Map;

/**
 * Remote monitoring view of storage groups, their failed transitions and eviction. A failed
 * transition is always addressed by the group's root key together with its failure id.
 */
public interface StorageManagerMonitor extends RemoteMonitor 
{
  /**
   * Return a list of all storage groups.
   * 
   * @return a List of StorageEntry instances.
   */
  List<StorageEntry> getGroups();
  
  /**
   * Return the list of all storage groups 
   * @param  evictedOnly when is TRUE, only evicted groups has to be returned, else when FALSE only non-evicted groups.
   * @return a List of StorageEntry instances.
   */
  List<StorageEntry> getGroups(boolean evictedOnly);

  /**
   * Return a list of all groups with the given status.
   * @param status defines the status which the return groups should have, can be null.
   * @param  evictedOnly when is TRUE, only evicted groups has to be returned, else when FALSE only non-evicted groups
   * 
   * @return a List of StorageEntry instances.
   */
  List<StorageEntry> getGroups(StorageStatus status, boolean evictedOnly);

  /**
   * Return the group instance for the given root object key.
   * @return a StorageEntry instance.
   */
  StorageEntry getGroup(String rootKey);

  /**
   * Retry a previously failed transition. 
   * 
   * @param rootKey the root object key of a storage group.
   * @param failureId the ID of a failed transition.
   * @throws StorageException 
   */
  void retryFailedTransition(String rootKey, int failureId) throws StorageException;

  /**
   * Return a snapshot of the failed transition with the given rootKey and failureId
   * @param rootKey the root object key of the storage group.
   * @param failureId the ID of the failed transition.
   * @return the {@link CollectiveFailedTransition}
   */
  CollectiveFailedTransition getFailedTransition(String rootKey, int failureId);

  /** information about the smart eviction controller */
  interface EvictionControllerStatus
  {
    /** @return identifier of the controller 
     */
    String getName();

    /** operational statistics for this controller
     * @return set of name -&gt; value statistics (including controller name), not <code>null</code>, may be empty
     */
    Map<String, String> getStatistics();
  }

  /**
   * Status and statistics of the smart eviction controller.
   */
  EvictionControllerStatus getEvictionControllerStatus();
  /**
   * Reentries that failed, each mapped to the exception it raised.
   */
  Map<String, Exception> getFailedReentries ();
}
