package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.LockListener;
import com.sap.glx.core.dock.api.MatchLockView;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;

/**
 * Counts matches by owner objects. The lock is held while acquired exceeds released, and each
 * owner id holds at most one match at a time.
 */
public class MatchLock implements MatchLockView {
	
	private DockObject go = null;
	
	private HashSet<IGUID> owners = null;
	
	private int acquired = 0;
	private int released = 0;
	
	private LockListener listener = null;
	
	public MatchLock(DockObject go) {
		this.go = go;
		owners = new HashSet<IGUID>();
	}
	
	/**
	 * Starts from given counters with no associated object. The object can be set once later
	 * through setAssociatedObject.
	 */
	protected MatchLock(int acq, int rel) {
		this(null);
		acquired = acq;
		released = rel;
	}

	public synchronized void acquire(DockObject owner) {
		// A second acquire by the same owner throws. Each match adds one reference on the owner,
		// and release removes it again.
		if (owners.add(owner.getOID())) {
			this.acquired++;
			owner.reference();	// increment owner reference count

			if (listener!=null) listener.shared();
		} else {
			throw new IllegalMonitorStateException(String.format("Object %s already matched by %s", this.go, owner));
		}
	}

	public synchronized void release(DockObject owner) {
		if (!isLocked()) throw new IllegalMonitorStateException(String.format("Object %s not matched (especially not by %s)", this.go, owner));
		if (owners.remove(owner.getOID())) {
			this.released++;
			owner.dereference();	// decrement owner reference count

			// The listener hears released only once the counters balance again.
			if (released==acquired) if (listener!=null) listener.released();
		} else {
			throw new IllegalMonitorStateException(String.format("Object %s no longer matched by %s", this.go, owner));
		}
	}
	
	public synchronized boolean isLocked() {
		return acquired - released > 0;
	}
	
	/**
	 * Returns if this MatchLock is currently locked, taking the local image of the given ticket into account.
	 * 
	 * @param ticket - The ticket to retrieve the local image from. Must not be null.
	 * @return boolean - true if this MatchLock is locked, false otherwise.
	 * @throws TransitionException If the local image cannot be retrieved from the ticket.
	 */
	public boolean isLocked(TransitionTicketInternal ticket) throws TransitionException {
		return isLocked(null, ticket);
	}
	
	public synchronized boolean isLocked(DockObject owner, TransitionTicketInternal ticket) throws TransitionException {
		GalaxyLocalImage image = ticket.getLocalImage(go, false);
		
		// work on copies, so the pending changes of the image do not alter this lock
		int acquired = this.acquired;
		int released = this.released;
		Set<IGUID> owners = new HashSet<IGUID>(this.owners);
		
		// Pending matches from owners that already hold a match count once. A pending unmatch
		// counts only for an owner in the copied set, and removes that owner from it.
		if (image.matchlist!=null) for (DockObject ownerGO : image.matchlist) {
			if (owners.add(ownerGO.getOID())) acquired++;
		}
		if (image.unmatchlist!=null) {
			for (DockObject ownerGO : image.unmatchlist) {
				if (owners.remove(ownerGO.getOID())) released++;
			}
		}
		
		// With a null owner any remaining match counts. Otherwise the owner must be among the
		// current or pending owners.
		return acquired-released > 0 ? (owner==null||owners.contains(owner.getOID())) : false;
	}

	public synchronized boolean isLocked(GalaxyObject owner) {
		return this.acquired - this.released > 0 ? owners.contains(owner.getOID()) : false;
	}
	
	public int getAcquired() {
		return this.acquired;
	}
	
	public int getReleased() {
		return this.released;
	}
	
	public synchronized void renderXML(Writer out, GalaxyLocalImage image) throws IOException {
		int acquired = this.acquired;
		int released = this.released;
		Set<IGUID> owners = new HashSet<IGUID>(this.owners);
		// Merges the image the same way as isLocked, so the rendered counts include its pending
		// changes.
		if (image.matchlist!=null) for (DockObject owner : image.matchlist) {
			if (owners.add(owner.getOID())) acquired++;
		}
		if (image.unmatchlist!=null) for (DockObject owner : image.unmatchlist) {
			if (owners.remove(owner.getOID())) released++;
		}
		out.write("<match acquired=\"");
		out.write(String.valueOf(acquired));
		out.write("\" released=\"");
		out.write(String.valueOf(released));
		out.write("\">");
		for (IGUID oid : owners) {
			out.write("<owner oid=\"");
			out.write(oid.toHexString());
			out.write("\"/>");
		}
		out.write("</match>");
	}
	
	/**
	 * Returns the live set, not a copy.
	 */
	public Set<IGUID> getOwners() {
		return this.owners;
	}
	
	/**
	 * The new listener is told the current state immediately.
	 */
	public void setLockListener(LockListener listener) {
		this.listener = listener;
		if (isLocked()) {
			listener.shared();
		} else {
			listener.released();
		}
	}
	
	public void setAssociatedObject(DockObject go) {
		if (this.go != null) {
			throw new IllegalStateException("DockObject has already been set");
		}
		this.go = go;
	}
}
