/*
 * Monitoring view over a set of trigger networks: a map of per-network entries, the network
 * monitors themselves, and lookup of a single network monitor by id.
 */
package com.sap.glx.core.kernel.trigger.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;
import com.sap.glx.core.util.api.Pair;

import java.util.Collection;
import java.util.Map;

/**
 * Monitor interface for the TriggerNetworkManager, providing access to TriggerNetworks.
 * 
 */
public interface TriggerNetworkManagerMonitor extends Monitor {
	public Map<String, Pair<String, Integer>> getNetworks();

	public Collection<TriggerNetworkMonitor> getNetworkObjects();

	public TriggerNetworkMonitor getNetworkMonitor(String id);
}
