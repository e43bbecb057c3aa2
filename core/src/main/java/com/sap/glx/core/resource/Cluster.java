package com.sap.glx.core.resource;

import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.resource.impl.CollectiveQueen;

/**
 * Cluster membership, node identity, engine state and broadcast messaging for the local node.
 */
public interface Cluster {
   /**
    * Each constant selects which registered BroadcastListeners receive a value sent with
    * broadcastMessage for that type.
    */
   public enum BroadcastType {
      /**
       * Pre-defined drop-request message, to force all hosts to drop their cached
       * disaster brakes configuration.
       */
      REFRESH_DISASTER_CONFIGURATION,

      /**
       * Predefined drop-request message, to force specified member of gossip group
       * to change it's disaster brakes configuration.
       */
      SWITCH_DISASTER_BRAKES,
   }

   /**
    * Join cluster
    * 
    * @param locus {@link LocalClusterLocus} to join
    * @return Returns {@link ClusterCoupling} to New Join cluster
    */
   <E extends ClusterLocus<?>> ClusterCoupling join(LocalClusterLocus<E> locus) throws ResourceException;

   /**
    * Get collective queen
    * 
    * @return The current master
    */
   CollectiveQueen getQueen();

   /**
    * Gets the engine state
    */
   byte getEngineState();

   /**
    * Adds a listener to the engine state
    */
   void registerEngineStateListener(EngineStateListener engineStateListener);
   
   /**
    * Remove a listener from the engine state
    */
   void unregisterEngineStateListener(EngineStateListener engineStateListener);

   /**
    * Gets a stable id of the cluster node.
    * If the type of the adapter used is cluster this id is stable between restarts of the application server node.
    * Otherwise an arbitrary id will be created.
    */
   String getStableClusterNodeId();

   /**
    * Gets a unique id of the cluster node.
    * This id is unique between restarts of the application server node.
    * The id is modeled as UUID
    */
   String getUniqueClusterNodeId();

   /**
    * Try to make the current cluster node "invalid" so that a "zombie session" maybe restarted by another cluster node;
    * Focus on transcation to avoid split brains;
    */
   boolean invalidateClusterNode();
   /**
    * Query counterpart of invalidateClusterNode; ClusterCoupling exposes the same pair of methods.
    */
   boolean isClusterNodeInvalidated();

   /**
    * Adds a listener to a broadcast type
    * @param type The message to listen for
    * @param listener The listener to register
    */
   void registerBroadcastListener(BroadcastType type, BroadcastListener listener);

   /**
    * Removes a listener to a broadcast type
    * @param type The message to unregister
    * @param listener The listener to unregister
    */
   void unregisterBroadcastListener(BroadcastType type, BroadcastListener listener);

   /**
    * Used to broadcast messages between cluster gossip member
    */
   void broadcastMessage(BroadcastType type, String value) throws ClusteringException;

   /**
    * This listener provides a way to broadcast messages from one cluster gossip caller to multiple others
    */
   public interface BroadcastListener {
      /**
       * Gets the string passed to broadcastMessage for the type this listener was registered
       * under.
       */
      public void receiveBroadcastMessage(String value);
   }
}
