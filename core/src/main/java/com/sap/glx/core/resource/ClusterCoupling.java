package com.sap.glx.core.resource;

import java.rmi.Remote;

/**
 * Handle returned by Cluster.join. Its id stays the one used at join time, even if the locus later
 * changes its id through setId.
 */
public interface ClusterCoupling {

   /**
    * Get ID of the {@link LocalClusterLocus}
    * which was used to {@link Cluster#join(LocalClusterLocus) join} the cluster.<br>
    * If the {@link LocalClusterLocus locus} changes its id, the id of the
    * relationship will not change.
    * 
    * @return The id of the relationship under which the
    *         {@link LocalClusterLocus locus} transferred to other nodes.
    */
   String getId();

   /**
    * Get specific name of the relationship. If the locus has got a specific name
    * on this host, it is returned in all other cases null is returned.
    * 
    * @return The specific name, that is the specific part of the JNDI name of
    *         this locus or null, if no the locus is not registered by this host.
    */
   String getSpecificName();

   void part() throws ResourceException;

   <E extends Remote> E export(E remote) throws ResourceException;

   /**
    * Takes the id of a departed cluster node and a flag saying whether it should be treated as
    * invalidated.
    */
   void parted(String clusterNodeId, boolean invalidate);

   void heartbeat() throws ResourceException;

   /**
    * Looks up a locus by its specific name, which is the host-specific JNDI part that
    * getSpecificName returns.
    */
   ClusterLocus<?> fetch(String specificName) throws ResourceException;

   /**
    * @see Cluster#isClusterNodeInvalidated()
    */
   public boolean isClusterNodeInvalidated();

   /**
    * @see Cluster#invalidateClusterNode()
    */
   public boolean invalidateClusterNode();

}
