/*
 * Holds an endpoint-named lock from the runtime's locking resource for the lifetime of a
 * transition ticket. Acquiring it registers the object as both commit and rollback callback, so
 * the transition's end releases it, while unlock allows earlier release.
 */
package com.sap.glx.core.internaladapter.correlation.conditionalstart;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Locking;

/**
 * The scope of this lock is the ticket. The lock will be automatically released on commit or on rollback.
 */
public class EndpointEnqueueLock implements TransitionCommitCallback, TransitionRollbackCallback {

	private Locking.LockingTicket lock;
	private boolean isLocked;
	private final RuntimeManager runtimeManager;

	public EndpointEnqueueLock(RuntimeManager runtimeManager) {
		this.isLocked = false;
		this.runtimeManager = runtimeManager;
	}

	/**
	 * Each instance can be locked only once; a second call throws, even after unlock, only while
	 * still locked.
	 */
	public void lock(String endpointName, TransitionTicket ticket) throws AdapterException {
		synchronized (this) {
			if (this.isLocked == true) {
				throw new AdapterException("This lock is already acquired!");

			}
			Locking locking = this.runtimeManager.getResource().getLocking();
			this.lock = locking.acquireLock(endpointName, true);
			this.isLocked = true;
			ticket.onCommit(this);
			ticket.onRollback(this);
		}
	}

	/**
	 * Does nothing when not locked, so repeated calls or a callback after an early unlock have no
	 * effect.
	 */
	public void unlock() {
		synchronized (this) {
			if (this.isLocked == true) {
				this.lock.unlock();
				this.isLocked = false;
			}
		}
	}

	/**
	 * Both callbacks delegate to unlock, so a lock released early is not released twice.
	 */
	@Override
	public void inCommit(TransitionTicket ticket) {
		unlock();
	}

	@Override
	public void inRollback(TransitionTicket ticket) {
		unlock();
	}

}
