package com.sap.glx.core.cluster.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;
import com.sap.guid.IGUID;

import java.util.Collection;
import java.util.List;

/**
 * Monitor designed to provide status information about the cluster controller.
 * 
 */
public interface ClusterControlMonitor extends Monitor {
	
	/**
	 * Returns unique ID of the monitor.
	 * @return Unique ID of the monitor.
	 */
	String getId();
	
	/**
	 * Returns the specific name of the monitor. 
	 * Note that multiple monitors can have same specific name,
	 * but in such case they will have different generic names (in order to be uniquely identified).
	 * @return the specific name of the monitor.
	 */
	String getSpecificName();

	/**
	 * Returns the generic name of the monitor. 
	 * Note that typically the generic name of the monitor provides its API.
	 * Different implementations of the same API will return the same generic name.
	 * @return generic name of the monitor.
	 */
	String getGenericName();
	

	/**
	 * Returns the entry points of the monitored cluster controller.
	 * 
	 * @return collection of entry point names.
	 */
	Collection<String> entryPoints();

	/**
	 * Returns the index entries of the monitored cluster controller.
	 * 
	 * @return collection of ClusterIndexMonitor instances.
	 */
	Collection<ClusterIndexMonitor> getIndex();

	/**
	 * Provides a stable unique ID for the cluster controller. It is tied to its 
	 * qualified host name.
	 * @return stable cluster node ID
	 */
	String getStableClusterNodeId();

	/**
	 * Returns the unique ID of the cluster controller. This ID is not stable, 
	 * but it is the one used to identify the node.
	 * @return unique cluster node ID
	 */
	String getUniqueClusterNodeId();
		
	/**
	 * Mutable holder for one index row with public, non-final fields, so anyone holding a
	 * reference can change it after it is handed out.
	 */
	class ClusterIndexMonitor {
		public int bucket;
		public boolean authoritative;
		public IGUID id;
		public String owner;
		
		/**
		 * Stores the arguments as given, without checks; id and owner may be null.
		 */
		public ClusterIndexMonitor(int bucket, boolean authoritative, IGUID id, String owner) {
			this.bucket = bucket;
			this.authoritative = authoritative;
			this.id = id;
			this.owner = owner;
		}
	}

	/**
	 * Returns the status of all known nodes in this cluster.
	 * @return List of {@link NodeConsistencyStatus} instances
	 */
	List<NodeConsistencyStatus> getNodeConsistencyStatuses();
}
