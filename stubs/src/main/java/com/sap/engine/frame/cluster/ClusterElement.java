// Stand-in for the application server's cluster: one server node.
package com.sap.engine.frame.cluster;

import java.net.InetAddress;

public class ClusterElement {

	/** The state of a node that is online. */
	public static final byte ONLINE = 3;

	private final int clusterId;
	private final String name;
	private final InetAddress address;

	public ClusterElement(int clusterId, String name, InetAddress address) {
		this.clusterId = clusterId;
		this.name = name;
		this.address = address;
	}

	public int getClusterId() {
		return clusterId;
	}

	public String getName() {
		return name;
	}

	public InetAddress getAddress() {
		return address;
	}

	/** A node of this stand-in is online while it exists. */
	public byte getState() {
		return ONLINE;
	}

	/** The state as the node itself sees it; this stand-in has no other view. */
	public byte getRealState() {
		return ONLINE;
	}
}
