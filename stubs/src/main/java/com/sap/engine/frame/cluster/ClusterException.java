// Stand-in for the application server's cluster: a cluster message could not be sent.
package com.sap.engine.frame.cluster;

public class ClusterException extends Exception {

	private static final long serialVersionUID = 1L;

	public ClusterException(String message) {
		super(message);
	}
}
