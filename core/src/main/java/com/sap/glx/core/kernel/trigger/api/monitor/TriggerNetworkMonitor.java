/*
 * Monitoring view of one trigger network: its id and display name, a string rendering of the
 * network, a source count, node lookup by id, and two revision numbers with a comment.
 */
package com.sap.glx.core.kernel.trigger.api.monitor;

import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;
import com.sap.glx.core.monitor.api.Monitor;

/**
 * Monitor interface for the TriggerNetwork, providing access to TriggerNetworkNodes.
 * 
 */
public interface TriggerNetworkMonitor extends Monitor {
	public String getDisplayName();

	public String getId();

	public String toStringNetwork();

	public int getSourceCount();

	public TriggerNodeView lookupNode(String nodeId);

	public int getRevnumberFirst();

	public int getRevnumberSecond();

	public String getRevnumberComment();
}
