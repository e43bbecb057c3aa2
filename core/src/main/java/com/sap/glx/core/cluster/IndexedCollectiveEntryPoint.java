/*
 * A CollectiveEntryPoint that also carries an int index, set once in the constructor and read
 * through getIndex.
 */
package com.sap.glx.core.cluster;

public class IndexedCollectiveEntryPoint extends CollectiveEntryPoint {

	private int index;

	public IndexedCollectiveEntryPoint(CollectiveLocus locus, String id, String uniqueId, int index) {
		super(locus, id, uniqueId);
		this.index = index;
	}

	public IndexedCollectiveEntryPoint(CollectiveEntryPoint cep, int index) {
		super(cep.getLocus(), cep.getUniqueId(), cep.getUniqueId());
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

}
