/*
 * Immutable result of a consistency check for one cluster node. It stores the node id, the outcome
 * and the time the object was built.
 */
package com.sap.glx.core.cluster;

import com.sap.glx.core.cluster.api.monitor.NodeConsistencyStatus;

class NodeConsistencyStatusImpl implements NodeConsistencyStatus {

	private final String uniqueClusterNodeId;

	private final boolean consistent;

	private final long timestamp;

	NodeConsistencyStatusImpl(String uniqueClusterNodeId,	boolean consistent) {
		this.uniqueClusterNodeId = uniqueClusterNodeId;
		this.consistent = consistent;
		// Milliseconds since the epoch at construction. This is the value getCheckTimeInMillis
		// reports as the check time.
		this.timestamp = System.currentTimeMillis();
	}

	@Override
	public String getUniqueClusterNodeId() {
		return uniqueClusterNodeId;
	}

	@Override
	public boolean isConsistent() {
		return consistent;
	}

	@Override
	public long getCheckTimeInMillis() {
		return timestamp;
	}

}
