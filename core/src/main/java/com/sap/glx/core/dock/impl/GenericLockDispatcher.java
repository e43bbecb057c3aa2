/*
 * Merges the lock states reported by several sources into one state and passes its changes on to
 * its own listeners. Each source gets an inner GenericLockListener, through register or listener,
 * which turns that source's changes into counts of sources holding shared and exclusive locks. The
 * private methods compare these counts before and after each change to decide when to dispatch
 * locked, shared or released to all registered listeners, with exclusive taking precedence over
 * shared.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.LockDispatcher;
import com.sap.glx.core.dock.api.LockListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class GenericLockDispatcher implements LockDispatcher {
	
	protected static final int NONE = 0;
	protected static final int SHARED = 1;
	protected static final int EXCLUSIVE = 2;
	
	/**
	 * Keyed by owner, so registering the same owner again replaces its listener; insertion order
	 * fixes the order of dispatch.
	 */
	private Map<Object, LockListener> locklisteners = null;
	private int shared = NONE;
	private int exclusive = NONE;
	
	private final int determineState() {
		return (exclusive>NONE ? EXCLUSIVE : shared>NONE ? SHARED : NONE);
	}
	
	public GenericLockDispatcher() {
		locklisteners = new LinkedHashMap<Object, LockListener>();
	}
	
	public void register(LockDispatcher... lds) {
		for(int i=0; i<lds.length; i++) {
			LockDispatcher ld = lds[i];
			ld.registerLockListener(this, new GenericLockListener());
		}
	}
	
	public LockListener listener() {
		return new GenericLockListener();
	}
	
	/**
	 * The new listener is told the current state at once, so it starts in step without waiting for
	 * the next change.
	 */
	public synchronized void registerLockListener(Object owner, LockListener ll) {
		locklisteners.put(owner, ll);
		int state = determineState();
		if (state==EXCLUSIVE) ll.locked();
		if (state==SHARED) ll.shared();
		if (state==NONE) ll.released();
	}
	
	public synchronized void unregisterLockListener(Object owner) {
		locklisteners.remove(owner);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// LockListener
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	class GenericLockListener implements LockListener {
		
		private int state = NONE;
		
		public synchronized void locked() {
			if(state == EXCLUSIVE) return;
			// An upgrade counts the exclusive hold before dropping the shared one, so listeners
			// see locked and no release in between: with shared=1 and exclusive=0, exclusive()
			// dispatches locked, then unshare leaves shared at 0 and dispatches nothing.
			GenericLockDispatcher.this.exclusive();
			if(state == SHARED) GenericLockDispatcher.this.unshare();
			state = EXCLUSIVE;
		}
		
		public synchronized void shared() {
			if(state == SHARED) return;
			GenericLockDispatcher.this.share();
			if(state == EXCLUSIVE) GenericLockDispatcher.this.unexclusive();
			state = SHARED;
		}
		
		public synchronized void released() {
			if(state == EXCLUSIVE) GenericLockDispatcher.this.unexclusive();
			else if(state == SHARED) GenericLockDispatcher.this.unshare();
			state = NONE;
		}
		
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// D E C I S I O N  T R E E
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	private synchronized void share() {
		// Shared is dispatched only when nothing was held before; under an exclusive hold the
		// count just grows.
		if (shared<1&&exclusive<1) dispatchShare();
		shared++;
	}
	
	private synchronized void unshare() {
		shared--;
		if (shared<1&&exclusive<1) dispatchRelease();
	}
	
	private synchronized void exclusive() {	// acquire exclusive lock
		if (exclusive<1) dispatchLock();
		exclusive++;
	}
	
	private synchronized void unexclusive() {	// release exclusive lock
		exclusive--;
		// When the last exclusive hold goes, listeners fall back to shared if any source still
		// shares, otherwise to released.
		if (exclusive<1) {
			if (shared<1) dispatchRelease();
			else dispatchShare();
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// D I S P A T C H E R
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected void dispatchLock() {
		for(LockListener ll : locklisteners.values()) ll.locked();
	}
	
	protected void dispatchShare() {
		for(LockListener ll : locklisteners.values()) ll.shared();
	}
	
	protected void dispatchRelease() {
		for(LockListener ll : locklisteners.values()) ll.released();
	}
	
}
