package com.sap.glx.core.cluster;

import com.sap.glx.core.api.ClusterIndexingException;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.kernel.api.DistributedTransactionLocal;
import com.sap.glx.core.util.concurrent.SharedLockUnavailableException;
import com.sap.guid.IGUID;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * A Cluster Sentinel provides api access to a local Collective Sentinel.
 */
public interface ClusterSentinel {

  /**
   * Forwarder for {@link Collective#redeem(RemotePersistentObject, GUID, DistributionInfo, long)}.
   */
  public abstract ClusterIndexInterchange redeem(IGUID requestToken, IGUID requestee, Map<DistributedTransactionLocal<?>, ? extends Serializable> transactionMap, long timeout) throws ClusterIndexingException;

  /**
   * Reloads this index the storage entries associated with this index.
   */
  public void reload() throws StorageException;

  /**
   * Return any <code>Lock</code> associated with <code>token</code>. No such
   * <code>Lock</code> instance exists, create and return a new
   * <code>Lock</code> instance.
   */
  public abstract Lock lock(IGUID token, long timeout) throws SharedLockUnavailableException;
}
