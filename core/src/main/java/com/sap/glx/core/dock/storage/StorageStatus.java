/*
 * Lists six group statuses, each with a fixed evictable flag; only WEA also becomes evictable when
 * force is requested.
 */
package com.sap.glx.core.dock.storage;

public enum StorageStatus {
	NON(false),
	WEA(false) { public boolean isEvictable(boolean force) { return evictable||force; } },
	ACT(true),
	INA(true),
	FIN(true),
	ERR(false);
	
	protected boolean evictable;
	
	private StorageStatus(boolean evictable) { this.evictable = evictable; }
	public boolean isEvictable(boolean force) { return evictable; }
}
