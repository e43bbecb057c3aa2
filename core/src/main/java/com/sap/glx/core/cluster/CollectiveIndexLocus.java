package com.sap.glx.core.cluster;

import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.kernel.api.DistributedTransactionLocal;
import com.sap.glx.core.resource.ClusterLocus;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Map;

/**
 * The entry point into an index, which can be distributed across several
 * nodes. This is responsible for providing multiple entry points into the
 * index, based on the caller/callee topology. If callers are in separate Galaxy
 * systems we want them all to have access into the index, in case they are
 * dropped. If callers are in the same Galaxy system we want them to contact
 * different members of the index (round robin, random, etc). This also allows
 * entry point information to be passed from one member of the cluster to
 * another.
 *
 * @param <E> type of CollectiveLocus implementation
 */
public interface CollectiveIndexLocus<E extends CollectiveIndexLocus<?>> extends ClusterLocus<E> {

  /**
   * @see Collective#relay(RemotePersistentObject, GUID, DistributionInfo)
   */
  public void relay(IGUID pid, String owner, boolean transfer, final CollectiveView nvp) throws RemoteException, IOException, ClusteringException;

  /**
   * @see Collective#claim(RemotePersistentObject, GUID, DistributionInfo)
   */
  public boolean claim(IGUID pid, String owner, CollectiveView nvp) throws RemoteException, IOException, ClusteringException;

  /**
   * @see Collective#redeem(RemotePersistentObject, GUID, DistributionInfo,
   *      long)
   */
  public ClusterIndexInterchange acquire(IGUID ocid, IGUID owner, String remoteReference, Map<DistributedTransactionLocal<?>, ? extends Serializable> transactions, long timeout, final CollectiveView nvp) throws RemoteException, IOException, ClusteringException;

  /**
   * @see Collective#release(RemotePersistentObject, GUID,
   *      com.sap.glx.core.db.api.LinkOwner)
   */
  public boolean release(IGUID pid, String owner, CollectiveView nvp) throws RemoteException, IOException, ClusteringException;

  /**
   * @see Collective#disband(RemotePersistentObject, GUID, com.sap.glx.core.db.api.LinkOwner)
   */
  public boolean disband(IGUID pid, String owner, CollectiveView nvp) throws RemoteException, IOException, ClusteringException;

}
