/*
 * Cluster indexing exception that also carries a storage status and a cluster id. The status
 * decides whether the exception is recoverable, and the id goes into every message.
 */
package com.sap.glx.core.api;

import com.sap.glx.core.dock.storage.StorageStatus;

public class ClusterEntryUnavailableException extends ClusterIndexingException {

  private final StorageStatus storageStatus;
  private final String clusterId;

  public ClusterEntryUnavailableException() {
    this.storageStatus = null;
    this.clusterId = null;
  }

  public ClusterEntryUnavailableException(final String message, final Throwable cause,
      final StorageStatus storageStatus, final String clusterId) {
    super(message, cause);
    this.storageStatus = storageStatus;
    this.clusterId = clusterId;
  }

  public ClusterEntryUnavailableException(final String message, final StorageStatus storageStatus, final String clusterId) {
    super(message);
    this.storageStatus = storageStatus;
    this.clusterId = clusterId;
  }

  public ClusterEntryUnavailableException(final Throwable cause) {
    // The cause-only form leaves status and id null, so canBeRecovered is false and the message
    // names cluster node null.
    this(null, cause, null, null);
  }

  public StorageStatus getStorageStatus() {
    return storageStatus;
  }

  /**
   * Checks if this exception can be recovered. It is recoverable only if a storage status is set
   * and that status is not ERR.
   * 
   * @return true if the exception can be recovered
   */
  @Override
  public boolean canBeRecovered() {
    if (storageStatus == null) {
      return false;
    } else if (storageStatus != StorageStatus.ERR) {
      return true;
    } else {
      return false;
    }
  }

  public String getClusterId() {
    return clusterId;
  }

  @Override
  public String getMessage() {
    // Example: id node1 and message timeout give "Cluster entry couldn't be retrieved from cluster
    // node node1 because of: timeout". Without a message the suffix is dropped, so this never
    // returns null.
    return String.format("Cluster entry couldn't be retrieved from cluster node %s%s", getClusterId(),
        super.getMessage() == null ? "" : String.format(" because of: %s", super.getMessage()));
  }
}
