package com.sap.glx.core.cluster.api.monitor;

/**
 * Describes the consistency status of a particular node in the cluster.
 *
 */
public interface NodeConsistencyStatus {
	
	/**
	 * Return the unique cluster node id this NodeConsistencyStatus object is for.
	 * @return Unique cluster node id
	 */
	String getUniqueClusterNodeId();
	
	/**
	 * If {@code true} then the node with this unique cluster node id was considered consistent at
	 * the time of creating this NodeConsistencyStatus.
	 * @see #getCheckTimeInMillis()
	 * @return   True if the node was detected to be consistent
	 */
	boolean isConsistent();

	/**
	 * Return the time in milliseconds when the consistency was checked.
	 * @return the time of the check in millis.
	 */
	long getCheckTimeInMillis();
}
