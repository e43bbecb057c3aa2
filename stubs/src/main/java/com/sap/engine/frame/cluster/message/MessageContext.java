// Stand-in for the application server's cluster: messages between the server nodes of this
// process. A node's service registers one listener; send hands the message to the listener of the
// addressed node (group id -1: every other node) on the sender's thread.
package com.sap.engine.frame.cluster.message;

import com.sap.engine.frame.cluster.ClusterException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageContext {

	/** cluster id -> the listener of that node */
	private static final Map<Integer, MessageListener> LISTENERS = new ConcurrentHashMap<Integer, MessageListener>();

	private static final int ALL_OTHERS = -1;

	private final int clusterId;

	public MessageContext(int clusterId) {
		this.clusterId = clusterId;
	}

	public void registerListener(MessageListener listener) throws ClusterException {
		if (LISTENERS.putIfAbsent(clusterId, listener) != null) {
			throw new ClusterException("A message listener is registered already on node " + clusterId);
		}
	}

	public void unregisterListener() {
		LISTENERS.remove(clusterId);
	}

	/**
	 * @param groupId the cluster id of the receiving node, or -1 for every other node
	 * @param nodeType the kind of node to reach; every node of this stand-in is a server
	 */
	public void send(int groupId, byte nodeType, int messageType, byte[] body, int offset, int length) throws ClusterException {
		List<MessageListener> receivers = new ArrayList<MessageListener>();
		for (Map.Entry<Integer, MessageListener> node : LISTENERS.entrySet()) {
			if (groupId == ALL_OTHERS ? node.getKey() != clusterId : node.getKey() == groupId) {
				receivers.add(node.getValue());
			}
		}
		if (groupId != ALL_OTHERS && receivers.isEmpty()) {
			throw new ClusterException("No node " + groupId + " to send to");
		}
		for (MessageListener receiver : receivers) {
			receiver.receive(clusterId, messageType, body, offset, length);
		}
	}
}
