package com.sap.glx.core.resource.impl.j2ee;

import java.io.Serializable;

/**
 * J2EE Resource Implementation
 * 
 * The <code>ClusterParticipant</code> is an entity holding the cluster identity
 * of a host in a SAP J2EE Cluster. It stores both the unique id of the host as
 * well as its uniquely-assigned <em>cluster id</em>.
 * 
 * 
 */
public class ClusterParticipant
	implements Serializable {
	/**
	 * Changing this breaks deserialization of participants already sent in snapshots.
	 */
	private static final long serialVersionUID = 42L;
	private String id;
	private String clusterId;

	public ClusterParticipant(String clusterId, String id) {
			this.clusterId = clusterId;
			this.id = id;
	}

	/**
	 * Returns the key this participant was registered under in ClusterMasterImpl.
	 */
	public String xgetClusterId() {
		return clusterId;
	}
	
	public String getUniqueId() {
		return id;
	}
}
