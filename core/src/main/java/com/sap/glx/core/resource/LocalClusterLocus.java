/*
 * Declares the node-local half of a cluster participant. Its type parameter pairs it with the
 * remote ClusterLocus returned by remote(). Callbacks cover registration under a specific name,
 * restructuring under an IGUID transaction, departure of node ids, id changes, preparation against
 * an initial topology, heartbeats and monitor cleanup.
 */
package com.sap.glx.core.resource;

import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.guid.IGUID;

import java.util.Collection;
import java.util.Map;
import java.util.SortedSet;

public interface LocalClusterLocus<E extends ClusterLocus<?>> {
	
	E remote();
	
	void registered(String specificName, E remote);
	
	void restructure(Map<String, ClusterLocusVision> old2new, IGUID transaction, boolean cleanup) throws ClusteringException;
	
	void departure(Collection<String> departed) throws ClusteringException;
	
	void setId(String oldId, String newId);

	void prepareToBeAssimilated(SortedSet<String> initialTopology) throws ClusteringException;

   /** 
    * Is called in regular intervals and allows to do some cluster-maintenance in a callback-method 
    */
   void heartbeat();
   
   /** All participants */
   Collection<String> getAllParticipants();

    void removeDeletedLocusFromMonitor(String id) throws PersistencyException;
}
