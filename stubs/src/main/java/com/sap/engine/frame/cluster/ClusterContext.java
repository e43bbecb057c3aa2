// Stand-in for the application server's cluster: the cluster side of a service's context, for
// the server node the service runs on.
package com.sap.engine.frame.cluster;

import com.sap.engine.frame.cluster.message.MessageContext;

public class ClusterContext {

	private final ClusterMonitor clusterMonitor;
	private final MessageContext messageContext;

	public ClusterContext(ClusterElement node) {
		clusterMonitor = new ClusterMonitor(node);
		messageContext = new MessageContext(node.getClusterId());
	}

	public ClusterMonitor getClusterMonitor() {
		return clusterMonitor;
	}

	public MessageContext getMessageContext() {
		return messageContext;
	}
}
