/*
 * Serializable carrier pairing a set of IGUIDs with an IGUID-to-String map, as returned by
 * ClusterLocus.arrange.
 */
package com.sap.glx.core.resource;

import com.sap.guid.IGUID;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class ClusterLocusVision implements Serializable {

	/** @serial */
	public Set<IGUID> reclaim;
	/** @serial */
	public Map<IGUID, String> relay;

	/**
	 * Keeps both arguments by reference, with no copy and no null check.
	 */
	public ClusterLocusVision(Set<IGUID> reclaim, Map<IGUID, String> relay) {
		super();
		this.reclaim = reclaim;
		this.relay = relay;
	}
}
