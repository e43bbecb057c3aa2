// Stand-in for the application server's cluster: who is in the cluster; here only the own node.
package com.sap.engine.frame.cluster;

public class ClusterMonitor {

	private final ClusterElement currentParticipant;

	ClusterMonitor(ClusterElement currentParticipant) {
		this.currentParticipant = currentParticipant;
	}

	public ClusterElement getCurrentParticipant() {
		return currentParticipant;
	}
}
