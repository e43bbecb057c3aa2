package com.sap.glx.core.cluster;

import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.dock.impl.DockObjectLoader;
import com.sap.glx.core.kernel.api.DistributedTransactionLocal;
import com.sap.glx.core.resource.ClusterLocus;
import com.sap.guid.IGUID;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * A node's view of the cluster. It covers node and cluster identity, coarse-grained locking per
 * GUID (claim, acquire, release, disband), sentinel registration and locus lookup.
 */
public interface ClusterControl {

  /**
   * Returns the entry point found for id among the given entryPoints identifiers. Lookup failures
   * surface as ClusteringException.
   */
  public abstract IndexedCollectiveEntryPoint locate(IGUID id, String[] entryPoints) throws ClusteringException;

  /**
   * Returns a cluster node identifier that is unique within the cluster.
   */
  public abstract String getId();

  /**
   * Returns a cluster identifier.
   */
  public abstract String getClusterId();

  /**
   * Registers this node as the exclusive, durable locus for <code>id</code>.
   * Allows coarse-grained locking to ensure that a GlueX object is managed by
   * only one Galaxy cluster.
   */
  public boolean claim(IGUID id) throws ClusteringException;

  /**
   * Acquires coarse-grained locking information related to the given
   * cluster-wide object identifiers from this locus. Will complete the
   * provided distributed transactions if local transactions for the same
   * distributed transactions exist. Will redeem {@link Collective}s on behalf
   * of the requester, subject to the specified timeout. Does nothing if the
   * specified cluster-wide object identifier is unknown to this locus.
   */
  public ClusterIndexInterchange acquire(IGUID id, IGUID owner, Map<DistributedTransactionLocal<?>, ? extends Serializable> transactions, long timeout) throws ClusteringException;

  /**
   * Releases coarse-grained locking associated with the given cluster-wide
   * object identifier from this locus. Does nothing (but does not fail either)
   * if the specified cluster-wide object identifier is unknown to this locus.
   */
  public boolean release(IGUID id) throws ClusteringException;

  /**
   * Releases coarse-grained locking associated with the given cluster-wide
   * object identifier from this locus. Attempts to disband a locally held
   * {@link Collective}, in this case, fails (since the disbanding locus cannot
   * redeem a collecvtive with itself), and returns <code>false</code>.
   */
  public boolean disband(IGUID id) throws ClusteringException;

  /**
   * Registers a Collective Sentinel.
   */
  public void registerSentinel(ClusterSentinel sentinel) throws ClusteringException;

  /**
   * Unregisters a Collective Sentinel.
   */
  public void unregisterSentinel(ClusterSentinel sentinel);

  /**
   * Filters out <tt>RootEntry</tt> instances requiring authority over more
   * roots than associated with this node.
   */
  public Collection<DockObjectLoader.RootEntry> filterRoots(Collection<DockObjectLoader.RootEntry> candidates);

  /**
   * Returns a locus associated with the given cluster-wide unique identifier.
   * Returns <code>null</code> if unknown.
   */
  public ClusterLocus<?> getEntryPoint(String uniqueId);

  /**
   * Returns <code>true</code> if this locus is authoritative for
   * <code>root</code>.
   */
  public boolean isAuthoritative(IGUID root);

}
