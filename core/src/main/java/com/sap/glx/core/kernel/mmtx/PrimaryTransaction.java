/*
 * Runs a top-level memory transaction through prepare, commit, rollback and completion, and ties
 * it to a JTA transaction once it has become persistent. Callers register rollback, commit,
 * persistency, after-completion and post-completion callbacks into backlogs that the lifecycle
 * hooks drain, and clean() drops them. In inPrepare, non-persistent work is written straight
 * through the storage manager. Persistent work is coordinated, joined to or opened as a JTA
 * transaction, and finished later by a PersistentCommit synchronization that calls do_commit or
 * rollback depending on the JTA outcome. An optional finalization helper rolls back a ticket that
 * is collected before it completes.
 */
package com.sap.glx.core.kernel.mmtx;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.dock.impl.StorageManager;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.BaseTransitionRollbackCallback;
import com.sap.glx.core.kernel.api.ExtendedTransitionRollbackCallback;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionCallback;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.control.ActivityCounter;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.resource.api.j2ee.ExtendedUserTransaction;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;

import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.TransactionSynchronizationRegistry;
import javax.transaction.UserTransaction;

/**
 * Transition ticket implementation that wraps the persistence APIs provided by
 * the storage engine.
 */
public class PrimaryTransaction extends AbstractTransaction {
	private static final GenericTrace TRACE = new GenericTrace(PrimaryTransaction.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/mmtx/PrimaryTransaction.java#4 $");
	
	
	/**
	 * Shared coordination object from the constructor; coordination is requested during persistent
	 * prepare and resigned in inComplete.
	 */
	private PersistencyCoordinator coordinator;
		
	/**
	 * Receives the begin (constructor), commit, rollback and savepoint events of this ticket.
	 */
	private TransactionRecorder recorder;
		
	/**
	 * Created only when the runtime enables transaction finalizers; clean() detaches and drops it.
	 */
	private FinalizationHelper finalizer = null;
		
	/**
	 * Created on first registration; entries are prepended, so inRollback runs them newest first.
	 */
	private LinkedList<BaseTransitionRollbackCallback> onRollbackBacklog ;
		
	/**
	 * The only backlog created eagerly; callbacks run in registration order in inCommit.
	 */
	private SynchronizedObjectUtil.ModifiableSyncLinkedList<TransitionCommitCallback> onCommitBacklog = new SynchronizedObjectUtil.ModifiableSyncLinkedList<TransitionCommitCallback>();
	
	/**
	 * Run during persistent prepare, after the storage manager has persisted this ticket.
	 */
	private List<PersistencyCallback> persistBacklog;
	
	private LinkedList<TransitionCompletionCallback> afterCompletionBacklog;
	
	/**
	 * Created on first postCompletion call; each entry carries its priority and a running sequence
	 * number.
	 */
	private PriorityQueue<PrioritizedTransitionCompletionCallback> postCompletionBacklog;
	
	/**
	 * Starts at zero and is incremented once per postCompletion call.
	 */
	private int postCompletionSequenceId;
	
	/**
	 * Holds a back reference to the ticket and is referenced only by it, so both become
	 * unreachable together. On collection, finalize calls doFinalization unless clean() has
	 * already cleared the reference.
	 */
	private static class FinalizationHelper {
		
		private PrimaryTransaction ticket;
		
		private FinalizationHelper(PrimaryTransaction ticket) {
			this.ticket = ticket;
		}
		
		@Override
		protected void finalize() throws Throwable {
			if (null != ticket) {				
				ticket.doFinalization();
			}
			super.finalize();
		}
	}
	/**
	 * Constructs a new instance for the given runtime manager.
	 * @param rm the runtime manager
	 * @param txrec transaction recorder
	 * @param coord the coordinator instance to be used
	 */
	public PrimaryTransaction(RuntimeManager rm, TransactionRecorder txrec, PersistencyCoordinator coord,
								boolean recover,  
								boolean interactive, boolean ignorant, 
								long timeout) {
		super(rm);
		if (rm.useTransactionFinalizers()) {
			finalizer = new FinalizationHelper(this);
		}
		coordinator = coord;
		recovery = recover;
		recorder = txrec;
		this.interactive = interactive;
		this.ignorant = ignorant;
		this.timeout = timeout;
		// Runs last, after all fields are set, so the recorder logs the begin only for a fully
		// built ticket.
		recorder.recordBegin();
	}
	
	@Override
	protected void clean() {
		onRollbackBacklog = null;
		onCommitBacklog = null;
		persistBacklog = null;
		afterCompletionBacklog = null;
		postCompletionBacklog = null;

		//throw away finalizer, assuming that it won't be necessary any more.
		if (null != finalizer) {
			finalizer.ticket = null;
			finalizer = null;
		}
		
		super.clean();
	}
	
	/**
	 * True while this ticket itself began the JTA transaction (via begin or beginNew) and so must
	 * commit or roll it back itself; inDeferredCommit and inRollback reset it.
	 */
	protected boolean internal = false;
	
	/**
	 * When set, an enclosing JTA transaction marked for rollback is replaced through beginNew
	 * instead of causing a rollback of this ticket.
	 */
	private boolean ignorant;
		
	/**
	 * Fetched lazily by getStorageManager; null means storage was never touched, so inCommit and
	 * storageRollback skip it.
	 */
	private StorageManager<DockObject> sm;
		
	public final TransitionTicketInternal begin() {
		return new DirectNestedTransaction(runtime, this);
	}
	
	@Override
	protected Image getBaseImage(GalaxyLocalImage go) {		
		// Uses the triggered image when one is attached, otherwise the object's committed image.
		return go.triggered == null ? go.object.getCommitedImage() : go.triggered;
	}	
	
	@Override
	protected void inPreCommit() {
		//nothing to do here (already handled by prepare)
	}
		
	@Override
	protected void inPrepare() throws KernelException {
		final String SIGNATURE = "commit()";		
		//dispatch APIs executed
		if (tc != null) {
			// Merges newly published dispatch data into an existing rd, or adopts it as rd.
			if (rd != null) {
				rd.override(tc.publish());
			} else {
				rd = tc.publish();
			}
			
			//commence only the transitions still reported by the context
			Collection<Transition> todo = tc.transits();
			if (todo != null) {
				for (Transition t : todo) {			
					// The list is re-read on each step because committing one nested ticket can
					// change which transitions the context still reports; each surviving
					// transition gets its own nested ticket, committed at once.
					if (tc.transits().contains(t)) {
						TransitionTicket ticket = new DirectNestedTransaction(runtime, this);
						t.commence(ticket, runtime.getGalaxyClassRegistry());
						ticket.commit();
					}
				}				
			}
			
			if (rd != null) {
				rd.prepare(this);
			}
		}
		//don't do anything when we're in recovery mode.
		if (recovery) {
			//check whether we accidentally did persistent operations
			if (persistent) {
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000061", "Recovery transaction marked persistent!?");
				persistent = false;					
			}
			// Recovery returns before any store or storage prepare; a stray persistent flag is
			// logged and cleared first.
			return;
		}
		activeImageAccessor.lock();
		// Non-persistent path: images are written through the storage manager only, with no JTA
		// involvement.
		if (!persistent) {
			try {
				getStorageManager().update(separations, activeImageAccessor.values(), this);
			} catch (StorageException e) {
				throw new KernelException(e);
			}
		} else {
			//open coordination group
			coordinator.requestCoordination(this);
			//store all dirty images.
			try {
				try {
					getStorageManager().update(separations, activeImageAccessor.values(), this);
					
				} finally {
					// Runs in finally so the coordination preparation is released even when the
					// update throws.
					coordinator.resignCoordinationPreparation();
				}	
				//check the state of the enclosing JTA transaction
				
				ExtendedUserTransaction txMgr = runtime.getResource().getUserTransaction();
				
				// Status handling: ACTIVE joins as is; MARKED_ROLLBACK rolls back unless ignorant,
				// in which case beginNew opens a fresh one; NO_TRANSACTION begins one; any other
				// status rolls back. The last three are owned by this ticket (internal).
				if (txMgr.getStatus() != Status.STATUS_ACTIVE) {
					if (txMgr.getStatus() == Status.STATUS_MARKED_ROLLBACK && !ignorant) {
						throw TRACE.throwit(SIGNATURE, rollback("Enclosing JTA transaction marked for rollback."));
					} else if (txMgr.getStatus() == Status.STATUS_MARKED_ROLLBACK && ignorant) {							
						txMgr.beginNew();
						internal = true;
					} else if (txMgr.getStatus() == Status.STATUS_NO_TRANSACTION) {					
						txMgr.begin();
						internal = true;
					} else {
						throw TRACE.throwit(SIGNATURE, rollback("Unknown state (" + txMgr.getStatus() + ") of enclosing JTA transaction."));
					}
				}	
				TransactionSynchronizationRegistry tx = (TransactionSynchronizationRegistry) runtime.getResource().getTransactionSynchronizationRegistry();
				// Lets PersistentCommit learn the JTA outcome and finish or roll back the memory
				// transaction afterwards.
				tx.registerInterposedSynchronization(new PersistentCommit());
	
				// sm is non-null here because the update above went through getStorageManager.
				sm.persist(this);
				
				if (persistBacklog != null) {
					for (PersistencyCallback pc : persistBacklog) {
						pc.persist();
					}
				}
				
			} catch (KernelException k) {
				// KernelException passes through unchanged; every other failure is wrapped in one.
				throw k;
			} catch (Exception e) {
				throw new KernelException(e);
			} 
		}
		//prepare all storages
		try {
			// Reached by both the persistent and the non-persistent path.
			getStorageManager().prepare(this);
		} catch (StorageException e) {
			throw new KernelException(e);
		}	
	}
	
	@Override
	protected boolean inDeferredCommit() throws KernelException {
		if (persistent) {
			if (internal) {
				try {
					internal = false;
					runtime.getResource().getUserTransaction().commit();
				} catch (Exception e) {
					throw new KernelException(e);
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected void inCommit() {	
		final String SIGNATURE = "commit()";
		
		if (sm != null) {
			sm.commit(this);
		}		

		if (rd != null) {
			rd.commit(this);
		}		
			
		if (onCommitBacklog != null) {
			for (TransitionCommitCallback cb : onCommitBacklog.getElements()) {	
				try {
					cb.inCommit(this);
				}
				catch (Exception e) {
					TRACE.catching(SIGNATURE, e);
					TRACE.error(SIGNATURE, "BPM.core_svc.000052", "Caught exception while dispatching onCommit events: {0}", e);
				}
			}
		}
		
		recorder.recordCommit();
	}	
	
	@Override
	protected void inRollback() {
		final String SIGNATURE = "rollback()";
		
		if (onRollbackBacklog != null) {
			for (BaseTransitionRollbackCallback cb : onRollbackBacklog) {
				try {
					// Callbacks are dispatched by type; an unknown type throws inside the try and
					// is logged like any callback failure.
					if (cb instanceof TransitionRollbackCallback) {
						((TransitionRollbackCallback) cb).inRollback(this);
					} else if (cb instanceof ExtendedTransitionRollbackCallback) {
						((ExtendedTransitionRollbackCallback) cb).inRollback(rollbackCause, this);
					} else {
						throw new IllegalStateException("Unknown TransitionRollbackCallback implemented by " + cb);
					}				
				}
				catch (Exception e) {
					TRACE.catching(SIGNATURE, e);
					TRACE.error(SIGNATURE, "BPM.core_svc.000053", "Caught exception while dispatching onRollback events: {0}", e);
				}
			}
			// Cleared so a repeated rollback does not run the callbacks again.
			onRollbackBacklog.clear();
		}		
		//mark enclosing transaction for rollback, if necessary
		UserTransaction txMgr = runtime.getResource().getUserTransaction();
		if (persistent) {						
			// An owned JTA transaction is rolled back here; if the ticket is already completed the
			// method stops, skipping dispatch and storage rollback and the recorder.
			if (internal) {
				//we handle the rollback of the internal transaction here.
				internal = false;
				try {
					txMgr.rollback();
				} catch (Exception e) {
					TRACE.catching(SIGNATURE, e);
					TRACE.fatalT(SIGNATURE, "BPM.core_svc.000063", "Persistency layer rollback FAILED.");
					throw new RuntimeException("Persistency layer rollback FAILED.", e);
				}
				if (completed) {
					return;
				}
			} else {
				//mark the enclosing transaction for rollback, if there is one
				try {
					// A borrowed transaction is only marked rollback-only, and only if one exists.
					if (txMgr.getStatus() != Status.STATUS_NO_TRANSACTION) {
						txMgr.setRollbackOnly();
					}
				} catch (SystemException e) {
					throw new IllegalStateException("Could not mark transaction for rollback, giving up...", TRACE.catchit(SIGNATURE, e));
				}
			}
		}
				
		
		if (rd != null) {
			rd.rollback(this);
		}
		
		storageRollback();
		recorder.recordRollback();
	}	
	
	
	@Override
	protected void inComplete() {
		final String SIGNATURE = "inComplete()";
		TRACE.entering(SIGNATURE);
		
		// Releases this ticket's coordination group after completion.
		coordinator.resignCoordination(this);
		
		TRACE.exiting(SIGNATURE);
	}
	
	@Override
	protected GalaxyLocalImage acquireImage(DockObject go, boolean writable, boolean stained, boolean maint, boolean create, long millis) throws InterruptedException {	
		final String SIGNATURE = "acquireImage(DockObject, boolean, boolean, boolean, boolean, long)";
		if (!isInternal() && runtime.getRuntimeMode() != RuntimeMode.NORMAL) {
			throw new IllegalStateException(String.format("The Galaxy is currently in a non-operational state (%s), please check back later", runtime.getRuntimeMode()));
		}
		//upgrade the timeout
		millis = upgradeTimeout(millis);
		GalaxyLocalImage image = new GalaxyLocalImage(go, go.getCommitedImage(), go.getLock(this), go.getSeparation(), this);
		image.stain = stained;
		image.create = create;
		if (writable) {
			// Without maint, a match-locked object yields null at once without waiting.
			if (maint || !image.match.isLocked()) {
				// A write lock already held by this ticket is reused; only a newly taken lock is
				// released on failure.
				boolean acquireLock = !image.getLock(this).holdsWriteLock();
				if (!acquireLock || image.getLock(this).writeLock().tryLock(millis, TimeUnit.MILLISECONDS)) {
					ActivityCounter unit = go.getActivityCounter();
					runtime.getCoreModerator().moderate(unit, this);
					// Rechecked after waiting, since the match lock may have been set meanwhile.
					if (!image.match.isLocked() || maint) {							
						if (!image.getLock(this).tryUpgrade()) {
							// unexpectedly, upgrade failed
							throw new IllegalStateException("Lock upgrade failed although we already own a write lock");
						}
						
						// Ensures sm is set, so inCommit and storageRollback include storage for
						// this ticket.
						getStorageManager();
						
						return image;
					} else {
						if (acquireLock) {
							image.getLock(this).writeLock().unlock();
						}
						return null;
					}
				}
			} else {
				return null;
			}
			
		} else {
			// Read access needs only the read lock plus moderation; no match-lock check.
			if (image.getLock(this).readLock().tryLock(millis, TimeUnit.MILLISECONDS)){
				ActivityCounter unit = go.getActivityCounter();
				runtime.getCoreModerator().moderate(unit, this);
				return image;
			}
		}
		//we didn't acquire the image ... return null
		if (TRACE.beLogged(Trace.Severity.DEBUG)) {
			TRACE.debugT(SIGNATURE, "Unable to acquire {0} object image on {3} (OID: {4}) within {2}. Lock status (may be outdated): {1}", new Object[] {writable ? "writable" : "consistent" , image.getLock(this).toString(), this, go.getAssociatedClass().getName(), go.getOID()});
		}			
		return null;
	}
		
	private StorageManager<DockObject> getStorageManager() {
		// Fetched once from the runtime and cached for the rest of the ticket.
		if (sm == null) {
			sm = runtime.getStorageManager();
			return sm;
		} else {
			return sm;
		}
	}
	
	//rollback lazy-opened persistency tx
	private void storageRollback() {
		if (sm != null) {
			sm.rollback(this);
		}
	}
		
	class PersistentCommit implements Synchronization {
		
		public void beforeCompletion() {
			//no op
		}
	
		/**
		 * On COMMITTED the savepoint is recorded and persistent is cleared, which makes
		 * inDeferredCommit return false and inRollback skip the JTA steps. Any other status rolls
		 * back, ignoring an already invalid state. complete() runs in every case; runtime errors
		 * are logged and rethrown.
		 */
		public void afterCompletion(int status) {
			final String SIGNATURE = "afterCompletion(int)";
			try {
				if (status == Status.STATUS_COMMITTED) {
					recorder.recordSavepoint();
					//now we mark us not persistent to delegate the commit
					persistent = false;
					do_commit();
				} else {
					try {
						rollback();
					} catch (InvalidTransitionException e) {
						//if state is invalid, there wasn't anything to do here.
						TRACE.catching("commit()", e);
					}
				}
			} catch (RuntimeException e) {
				TRACE.error(SIGNATURE, "BPM.core_svc.000064", "Unexpected error during deferred transaction commit: {0}", e);				
				// re-throw the exception
				throw e;
			}finally {
				complete();				
			}
		}
	}
	
	
	/**
	 * Makes the ticket persistent by joining an active JTA transaction or opening one (marking it
	 * internal), following the same status rules as inPrepare.
	 */
	public void ensurePersistent() throws TransitionException {
		final String SIGNATURE = "ensurePersistent()";
		ExtendedUserTransaction txMgr = runtime.getResource().getUserTransaction();
		try {
			if (txMgr.getStatus() == Status.STATUS_ACTIVE) {
				//we are already in an JTA active transaction.										
				persistent = true;
			} else {
				if (txMgr.getStatus() == Status.STATUS_MARKED_ROLLBACK && !ignorant) {
					throw TRACE.throwit(SIGNATURE, rollback("Enclosing JTA transaction marked for rollback."));
				} else if (txMgr.getStatus() == Status.STATUS_NO_TRANSACTION) {					
					txMgr.begin();
					internal = true;
					persistent = true;
				} else if (txMgr.getStatus() == Status.STATUS_MARKED_ROLLBACK && ignorant) {						
					txMgr.beginNew();
					internal = true;
					persistent = true;
				} else {
					throw TRACE.throwit(SIGNATURE, rollback("Unknown state (" + txMgr.getStatus() + ") of enclosing JTA transaction."));
				}
			}
		} catch (TransitionException e) {
			throw e;
		} catch (Exception e) {
			throw new TransitionException(e);
		} 
		
	}
	
	/**
	 * Storage failures surface as TransitionException.
	 */
	public DockObject resolve(GalaxyObjectReference ref) throws TransitionException {
		try {
			return getStorageManager().locate(ref, this);
		} catch (StorageException e) {
			throw new TransitionException(e);
		}

	}
	
	@Override
	protected GalaxyLocalImage getBaseLocalImage(DockObject go) {
		// Looks up the image acquired by this ticket by the object's OID.
		return activeImageAccessor.get(go.getOID());		
	}
	
	private void doFinalization() {
		final String SIGNATURE = "doFinalization()";
		// Only an uncompleted ticket is rolled back; a rollback failure is fatal for the whole
		// runtime.
		if ( !completed) {
			try {
				if (creator != null) {
					TRACE.fatal(SIGNATURE, "BPM.core_svc.000058", "Orphan memory transaction rolling back. Transaction opened by: {0}", creator);
				} else {
					TRACE.fatal(SIGNATURE, "BPM.core_svc.000058", String.format("Orphan memory transaction rolling back. Transaction opened by: <unknown>. Set the trace level for %s to DEBUG to identify the offender", AbstractTransactionBase.class.getName()));
				}
				rollback();
			} catch (Exception e) {
				TRACE.fatal(SIGNATURE, "BPM.core_svc.000058", "Orphan memory transaction rollback failed: {0}", e);
				runtime.fatality();
				
			}
		}
	}
	
	/**compatibility callback*/
	@Deprecated
	public void onRollback(TransitionCallback cb) {		
		// Adapts the legacy callback through CompatibilityCallback.
		onRollback(new CompatibilityCallback(cb));
	}
	
	public void onRollback(TransitionRollbackCallback cb) {
		onRollback((BaseTransitionRollbackCallback) cb);
	}
	
	public void onRollback(ExtendedTransitionRollbackCallback cb) {
		onRollback((BaseTransitionRollbackCallback) cb);
	}
	
	private void onRollback(BaseTransitionRollbackCallback cb) {
		try {
			// An invalid ticket turns into an IllegalStateException, so these overloads declare no
			// checked exception.
			checkValid();
		} catch(Exception ex) {
			throw new IllegalStateException(ex);
		}
		if (onRollbackBacklog == null) {
			onRollbackBacklog = new LinkedList<BaseTransitionRollbackCallback>();
		} 
		//prepend -> reverse order of execution (for rollback)
		onRollbackBacklog.addFirst(cb);
	}
	
	/**compatibility callback*/
	@Deprecated
	public void onCommit(TransitionCallback cb) {		
		// Adapts the legacy callback through CompatibilityCallback.
		onCommit(new CompatibilityCallback(cb));
	}
	
	public void onCommit(TransitionCommitCallback cb) throws RuntimeException {
		try {
			checkValid();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		try {
			// Add callback in normal order; onRollback() is inverse ordered (LIFO)
			onCommitBacklog.add(cb);
		} catch (TransitionException te) {
			// A failing add surfaces as an unchecked RuntimeException.
			throw new RuntimeException(te);
		}
	}
	
	public void registerPersistencyCallback(PersistencyCallback pc) throws InvalidTransitionException {
		// Also calls setPersistent, so registering a persistency callback steers prepare onto the
		// persistent path.
		checkValid();
		if (persistBacklog == null) {
			persistBacklog = new LinkedList<PersistencyCallback>();
		}
		persistBacklog.add(pc);
		setPersistent();
	}
	
	public void afterCompletion(TransitionCompletionCallback cb) {
		try {
			checkValid();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		
		if (afterCompletionBacklog == null) {
			afterCompletionBacklog = new LinkedList<TransitionCompletionCallback>();
		}
		// Appended in registration order; the backlog is handed to the base class through
		// getAfterCompletionBacklog.
		afterCompletionBacklog.add(cb);
	}
	
	@Deprecated
	public void afterCompletion(TransitionCallback cb) {
		afterCompletion(new CompatibilityCallback(cb));
	}
	

	public void postCompletion(TransitionCompletionCallback cb, TransitionTicketInternal.CallbackPriority priority) {
		if (postCompletionBacklog == null) {
			postCompletionBacklog = new PriorityQueue<PrioritizedTransitionCompletionCallback>();
		}
		// For example, two callbacks with equal priority get sequence numbers 0 and 1.
		postCompletionBacklog.add(new PrioritizedTransitionCompletionCallback(cb, priority, postCompletionSequenceId++));
	}

	@Override
	protected List<TransitionCompletionCallback> getAfterCompletionBacklog() {
		// Null when no callback was registered or after clean().
		return afterCompletionBacklog;
	}

	@Override
	protected PriorityQueue<PrioritizedTransitionCompletionCallback> getPostCompletionBacklog() {
		// Null when no callback was queued or after clean().
		return postCompletionBacklog;
	}

}
