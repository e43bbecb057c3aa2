/*
 * Declares the remote side of a cluster participant. It is a Remote interface, so each call may
 * fail with IOException, and most calls may also fail with ClusteringException.
 */
package com.sap.glx.core.resource;

import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.monitor.api.RemoteMonitor;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.rmi.Remote;
import java.util.Collection;
import java.util.Map;

public interface ClusterLocus<E extends ClusterLocus<?>> extends Remote {

	/**
	 * arrange, restructuring and restructured each take an IGUID transaction id, and arrange
	 * answers the given node ids with a ClusterLocusVision.
	 */
	ClusterLocusVision arrange(Collection<String> nodeIds, IGUID transaction) throws IOException, ClusteringException;

	void restructuring(Map<IGUID, String> relay, IGUID transaction) throws IOException, ClusteringException;

	void restructured(IGUID transaction)throws IOException, ClusteringException;

	RemoteMonitor getMonitor(String startTime, String json) throws IOException;
	
}
