/*
 * Mutable monitoring record for one separation: a root string, a status string and an eviction
 * flag fixed at construction, plus lists of storage objects and failed transitions that callers
 * fill through addObject and addFailure. The two nested classes describe each stored object and
 * its name/value attributes, and objects gather attributes the same append-only way. toString
 * turns the record into a one-line label.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.monitor.StorageEntry;
import com.sap.glx.core.kernel.api.monitor.MonitoredTransition;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class StorageEntryImpl implements StorageEntry {
	
	private String separationRoot;

	private String status;
	
	private List<StorageObject> objects;
	
	private List<MonitoredTransition> failed;
	
	private boolean evicted = false; 

	public StorageEntryImpl(String separationRoot, String status, boolean evicted){
		// Null root or status becomes the text "null", so toString's new StringBuilder(status)
		// cannot throw a NullPointerException on a null status.
		this.separationRoot = separationRoot == null ? "null" : separationRoot;
		this.status = status == null ? "null" : status;
		this.evicted = evicted;
		// Both lists start empty and grow only through addObject and addFailure, in call order;
		// LinkedList keeps that order.
		this.objects = new LinkedList<StorageObject>();
		this.failed = new LinkedList<MonitoredTransition>();
	}
	
	public String getRoot(){
		return this.separationRoot;
	}
	
	public String getStatus(){
		return this.status;
	}
	
	public boolean isEvicted(){
		return this.evicted;
	}
	
	/**
	 * Returns the live list rather than a copy, so changes a caller makes appear in this entry.
	 */
	public List<StorageObject> getObjects(){
		return this.objects;
	}
	
	public List<MonitoredTransition> getFailedTransitions(){
		return this.failed;
	}
	
	public void addObject(StorageObject so){
		this.objects.add(so);
	}
	
	public void addFailure(MonitoredTransition mt){
		this.failed.add(mt);
	}
	
	public static class StorageObjectImpl implements StorageObject {
		
		private String oid;
		
		private String cid;
		
		private String name;
		
		private String owner;
		
		private List<StorageObjectAttribute> attributes;
		
		/**
		 * Taken as given by the constructor and not derived from ownedMatchLocks, so the two can
		 * disagree in size.
		 */
		private int matches;
		
		private Set<GalaxyObjectReference> ownedMatchLocks;
		
		public StorageObjectImpl(String oid, String cid, String name, String owner, 
				int matches, Set<GalaxyObjectReference> ownedMatchLocks){
			this.oid = oid;
			this.cid = cid;
			this.name = name;
			this.owner = owner;
			this.attributes = new LinkedList<StorageObjectAttribute>();
			this.matches = matches;
			// Keeps the caller's set reference as is, including null.
			this.ownedMatchLocks = ownedMatchLocks;
		}
		
		public String getOID() {
			return this.oid;
		}

		public String getCID() {
			return this.cid;
		}

		public String getName() {
			return this.name;
		}

		public String getOwner() {
			return this.owner;
		}

		public List<StorageObjectAttribute> getAttributes() {
			return this.attributes;
		}

		public void addAttribute(StorageObjectAttribute soa) {
			attributes.add(soa);
		}

		public int getMatchLockCount() {
			return this.matches;
		}

		public Set<GalaxyObjectReference> getOwnedMatchLocks() {
			return this.ownedMatchLocks;
		}
	}
	
	public static class StorageObjectAttributeImpl implements StorageObjectAttribute {
		
		private String name;
		
		private String value;
		
		public StorageObjectAttributeImpl(String name, String value){
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return this.name;
		}

		public String getValue() {
			return this.value;
		}
	}
	
	@Override
	public String toString(){
		// With status "S", root "R" and evicted true, this yields "S : R[E]"; without eviction it
		// is "S : R".
		StringBuilder builder = new StringBuilder(status).append(" : ").append(separationRoot);
		if(evicted){
			builder.append("[E]");
		}
		return builder.toString();
	}
}
