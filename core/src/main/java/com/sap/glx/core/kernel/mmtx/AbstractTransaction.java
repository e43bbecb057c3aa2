/*
 * Drives the commit, rollback and completion lifecycle shared by concrete transactions, and leaves
 * each phase's actual work to the in* hooks. commit runs the pre-commit callbacks and feeds
 * created, updated and deleted local images to the trigger controller. It then prepares, and
 * either commits at once or defers when inDeferredCommit says so. Nested transactions registered
 * through addNested are committed after this one, rolled back in reverse order, and completed
 * together with it. Completion runs on both outcomes and then dispatches the after-completion
 * callbacks and a prioritized post-completion queue, passing each the commit flag.
 */
package com.sap.glx.core.kernel.mmtx;

import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionPrecommitCallback;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.ReadyChange;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.PriorityQueue;

/**
 * Contains generic transaction logic.
 */
public abstract class AbstractTransaction
	extends AbstractTransactionBase
	{
	@SuppressWarnings("hiding")
	private static final GenericTrace TRACE = new GenericTrace(AbstractTransaction.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/mmtx/AbstractTransaction.java#3 $");
	
	//////////////////////////////////////////////////////////
	
	protected final static String PREPARE_SIGNATURE = "prepare()";
	protected final static String COMMIT_SIGNATURE = "commit()";
	protected final static String ROLLBACK_SIGNATURE = "rollback()";
	
	/**
	 * Ready changes collected for this transaction; nested transactions hand theirs over by
	 * setting this field on their parent or overriding it.
	 */
	protected ReadyChange rd = null;
	/**
	 * Child transactions in registration order; null until the first addNested call, and reset to
	 * null once completion has processed them.
	 */
	protected List<AbstractTransaction> nested;
	
	protected abstract void inPreCommit();
	protected abstract void inPrepare() throws KernelException;
	
	/**
	 * Returning true tells commit to skip do_commit and complete here, leaving both to the
	 * transaction that holds this one in its nested list.
	 */
	protected abstract boolean inDeferredCommit() throws KernelException;
	
	protected abstract void inCommit();
	
	protected abstract void inRollback();
	
	protected abstract void inComplete();
	
	/**
	 * Supplies the pre-change image that do_trigger reports as the old state of updated or deleted
	 * objects.
	 */
	protected abstract Image getBaseImage(GalaxyLocalImage go) throws TransitionException;
	
	//////////////////////////////////////////////////////////
	
	protected <E extends AbstractTransaction> E addNested(E nested) {
		// The list is created on first use, so transactions without children keep nested null;
		// commit, rollback and completion all check for that.
		if (this.nested == null)
			{
			this.nested = new ArrayList<AbstractTransaction>();
			}
		
		this.nested.add(nested);
		return nested;
		}
	
	//////////////////////////////////////////////////////////
	
	/**
	 * Creates a new transaction.
	 * @param rm The {@link RuntimeManager}
	 */
	@SuppressWarnings("rawtypes")
	public AbstractTransaction(RuntimeManager rm) {
		super(rm);
		}

	/**
	 * Commits the transaction, honoring nesting.
	 * 
	 * @throws InvalidTransitionException
	 */
	public void commit()
		throws TransitionRollbackException, InvalidTransitionException {
		final String SIGNATURE = "commit()";
		TRACE.entering(SIGNATURE);
		
		// A closed transaction never commits again. A recorded rollback cause is rethrown as is or
		// wrapped, a recorded committer becomes the cause of the exception returned by rollback,
		// and otherwise a plain closed-transaction rollback is raised.
		if (this.closed) {
			if (this.rollbackCause != null) {
				if (this.rollbackCause instanceof TransitionRollbackException) {
					throw (TransitionRollbackException)this.rollbackCause;
					}

				throw new TransitionRollbackException(
						"Transaction already rolled back.", rollbackCause);
				}
			else if (this.committer != null) {
				throw rollback("Transaction already closed. For details, refer to the causing exception.", this.committer);
				}
			else {
				throw rollback("Transaction already closed.");
				}
			}
		
		// Stays false unless inDeferredCommit returns true, so any failure before that point still
		// reaches complete() in the finally block.
		boolean defer = false;
		try {
			try {
					{
					do_precommit();
					TRACE.entering(PREPARE_SIGNATURE);
					do_prepare();
					defer = inDeferredCommit();
					}
				// The blocker flag can be set only once; if it is already set, this commit becomes
				// a rollback instead of proceeding.
				if(!blocker.compareAndSet(false, true)) {
					throw rollback("Transaction blocked.", rollbackCause);
					}
				} 
			catch (TransitionRollbackException tre) {
				TRACE.catching(SIGNATURE, tre);
				// Once the transaction is completed it is not rolled back again, so the exception
				// passes through unchanged.
				if (this.completed) throw tre;
				throw rollback(tre);
				}
			catch (Exception e)   {
				TRACE.catching(SIGNATURE, e);
				// After completion, an uncommitted transaction reports the failure as a rollback
				// exception, while a committed one only logs a warning and returns normally.
				if (this.completed) {
					if (!this.commited) {
						throw new TransitionRollbackException(e);
						}
					else {
						TRACE.warningT(SIGNATURE, "Transaction committed yet, still threw an exception?");
						return;
						}
					}
				throw rollback(e);
				}
			catch (OutOfMemoryError e) {
				throw e;
				}
			catch (Error e) {
				// Other errors first roll back an uncompleted transaction; a failure of that
				// rollback is only logged, so the original error is the one that propagates.
				if (!this.completed) {
					try { rollback(e); }
					catch(Exception ex) { TRACE.error(SIGNATURE, "BPM.core_svc.000122", "Transaction rollback failed during error handling: {0}. Triggered by: {1}", ex, e); }
					}
				throw e;
				}
			// A deferred commit leaves both the commit work and completion to the parent, which
			// reaches this transaction through its nested list.
			if (!defer) {
				do_commit();
				}
			this.closed = true;
		} finally {
			if (!defer) {
				complete();
			}
		}
		TRACE.exiting(SIGNATURE);
		}

	/**
	 * The commit 'preparation' phase.
	 */
	private final void do_precommit() throws KernelException {
		try {
				{
				// Callbacks may queue further pre-commit work, so the backlog is drained in rounds
				// until none remains or the transaction is marked rollback-only.
				while(this.preCommitBacklog != null && !this.rollbackOnly) {
					LinkedList<TransitionPrecommitCallback> list = this.preCommitBacklog;
					this.preCommitBacklog = null;
					for(TransitionPrecommitCallback cb : list) {
						cb.inPrecommit(this);
						}
					};
				inPreCommit();
				}
			} catch (Exception e) {
				throw rollback("Exception during precommit, rolling back.", e);
			}
			// A callback or an earlier step may have marked the transaction rollback-only; in that
			// case commit stops here even though no exception was thrown.
			if (this.rollbackOnly) {
				throw rollback("Transaction locked for rollback; Commit refused.", this.rollbackCause);
			}						
		}
	
	private final void do_prepare()  throws KernelException {
		try {
			// Order matters: do_trigger feeds the trigger controller and updates it, and inPrepare
			// (in the nested transaction, for example) then publishes the controller's result.
			do_trigger();
			inPrepare();
		} catch (Exception e) {
			throw rollback("Exception during prepare, rolling back", e);
		}		
		
	}
	private final void do_trigger() throws KernelException {
		for (GalaxyLocalImage gli : activeImageAccessor.values()) {

			// A created object yields an update with no old image, while one both created and
			// deleted in this transaction produces no update at all; triggered records the image
			// last handed to the triggers.
			if (gli.create) {
				if (!gli.delete) {
					getTriggerController().addUpdate(new Update(null, gli.image, gli.object));
					gli.triggered = gli.image;
					}
				}
			else if (gli.delete) {
				// A deletion reports the base image as old state and no new state, and triggered
				// is cleared to null.
				getTriggerController().addUpdate(new Update(getBaseImage(gli), null, gli.object));
				gli.triggered = null;
				}
			else if (gli.update) {
				getTriggerController().addUpdate(new Update(getBaseImage(gli), gli.image, gli.object));
				gli.triggered = gli.image;
				}
			}
		
		// Runs the trigger controller over the updates just queued, if a controller exists.
		if (this.tc != null) {
			tc.update();
			}
		}
	
	/**
	 * Lifecycle phase 2: Do commit.
	 */
	protected final void do_commit() {
		final String SIGNATURE = "commit()";
		TRACE.entering(SIGNATURE);
		try {
			// This transaction's own commit work runs before that of its children, which commit in
			// the order they were added; commited is set only if none of them threw.
			inCommit();
			if (this.nested != null) for(AbstractTransaction at : this.nested) {
				at.do_commit();
				}
			this.commited = true;
		} catch (RuntimeException e) {
			TRACE.fatal(SIGNATURE, "BPM.core_svc.000131", "Commit failed. This is fatal. Blame this code: {0}", e);
			throw e;
			}
		TRACE.exiting(SIGNATURE);
		}
		
	/**
	 * Rolls back an open transaction.
	 * 
	 * @throws InvalidTransitionException
	 */
	public void rollback() throws InvalidTransitionException {
		final String SIGNATURE = "rollback()";
		// Rolling back a completed transaction does nothing unless it committed, which is reported
		// as an invalid transition.
		if (this.completed) {
			if(commited) {
				throw new InvalidTransitionException("Transaction already commited");
				}
			return;
			};
		try {
			if (this.nested != null) {
				// Children are rolled back last-added first and removed as they go, so the
				// completion in finally does not process them a second time through the nested
				// list.
				ListIterator<AbstractTransaction> l = this.nested.listIterator(this.nested.size());
				while(l.hasPrevious()) {
					AbstractTransaction at = l.previous();
					at.rollback();
					l.remove();
					}
				}
			inRollback();
		} catch (Exception e) {
			TRACE.fatal(SIGNATURE, "BPM.core_svc.000126", "Rollback failed. This is fatal. Blame this code: {0}", (Object)e);
			// A failed rollback is reported to the runtime as fatal before the exception is
			// wrapped.
			this.runtime.fatality();
			throw new InvalidTransitionException(e);
		}
		finally {
			// Completion runs on every path, including after a failed rollback.
			complete();
		}
		}

	public int xprepare()
		throws KernelException {
		// Runs only the trigger and prepare steps, without the pre-commit callbacks or the
		// deferral check that commit performs.
		do_prepare();
		return 0;
		}

	public int xcommit() {
		try {
			// Commits directly, without the prepare steps, and completes even if the commit
			// throws.
			do_commit();
			} finally {
		complete();
			}
		return 0;
		}
	
	public int xrollback() {
		try {
			rollback();
			} catch (InvalidTransitionException e) {
			TRACE.catching("xrollback()", e);
			return 0;
			} finally {
		complete();
			}
		return 0;
		}
	
	public AbstractTransaction enlist(AbstractTransaction candidate) {
		return null;
		}
	
	//////////////////////////////////////////////////////////////
	
	protected abstract List<TransitionCompletionCallback> getAfterCompletionBacklog();
	protected abstract PriorityQueue<PrioritizedTransitionCompletionCallback> getPostCompletionBacklog();
	
	/**
	 * Orders the post-completion queue of a transaction that did not commit: ascending
	 * getPriority() first, then, for equal priority, the higher sequence id first. For example,
	 * with equal priorities and sequence ids 3 and 7, compare(3, 7) gives 7 - 3 = 4, so the
	 * callback with id 7 is removed first.
	 */
	private static Comparator<PrioritizedTransitionCompletionCallback> reversifier = new Comparator<PrioritizedTransitionCompletionCallback>() {

		public int compare(PrioritizedTransitionCompletionCallback o1, PrioritizedTransitionCompletionCallback o2) {
			int result = o1.getPriority().compareTo(o2.getPriority());
			if (result == 0) {
				result = o2.getSequenceId() - o1.getSequenceId();
				}
			return result;
			}

		};
	
	protected void complete() {
			{
			// internalComplete returns true on failure; the exception is thrown before ended and
			// endtime are set, so a failed completion leaves both unset.
			if (internalComplete()) {
				throw new IllegalStateException("Exception while completing Transaction");
				}
			}
		this.ended = true;
		endtime = System.currentTimeMillis();
		}

	/**
	 * Completes this transaction and its nested transactions and dispatches
	 * the completion callbacks. Returns <code>true</code> if completion failed.
	 */  
	private boolean internalComplete() {
		final String SIGNATURE = "internalComplete()";
		boolean completionError = false;
		PriorityQueue<PrioritizedTransitionCompletionCallback> internalBacklog = null;
		List<TransitionCompletionCallback> backlog = null;
		try {
			// A failing inComplete is logged and counted as an error, but completed and closed
			// then stay unset while the callbacks below are still dispatched.
			inComplete();
			this.completed = true;
			this.closed = true;
		} catch (Exception e) {
			completionError = true;
			TRACE.fatal(SIGNATURE, "BPM.core_svc.000129", "Caught exception while signalling Transaction completion: {0}", e);
		} finally {
			// The backlogs are read in finally so that they are fetched whether or not inComplete
			// succeeded.
			backlog = getAfterCompletionBacklog();
			
			PriorityQueue<PrioritizedTransitionCompletionCallback> postCompletionBacklog = getPostCompletionBacklog();
			// After a commit, the post-completion queue is drained in its own order; otherwise it
			// is copied into a queue ordered by reversifier.
			if (this.commited) {
				internalBacklog = postCompletionBacklog;
				}
			else {
				if (postCompletionBacklog != null) {
					internalBacklog = new PriorityQueue<PrioritizedTransitionCompletionCallback>(postCompletionBacklog.size(), reversifier);
					internalBacklog.addAll(postCompletionBacklog);
					}
				}
			}
		
		if (this.nested != null) {
			for(AbstractTransaction at : this.nested) {
				// Each nested child is completed even if an earlier one failed, and any failure
				// makes the whole completion report an error.
				completionError = at.internalComplete() ? true : completionError;
				}
			this.nested = null;
			}

		// clean runs after the children have completed and before any callback is dispatched.
		clean();
		if (backlog != null) {
			// Each callback receives the commit outcome; an exception from one is logged and does
			// not stop the rest.
			for(TransitionCompletionCallback cb : backlog) {
				try {
					cb.inCompletion(this.commited);
				} catch (Exception e) {
					TRACE.catching(SIGNATURE, e);
					TRACE.error(SIGNATURE, "BPM.core_svc.000054", "Caught exception while dispatching afterCompletion events: {0}", e);
				}
			}
		}
		
		if (internalBacklog != null) {
			while(!internalBacklog.isEmpty()) {
				// Callbacks are removed in queue order, so dispatch follows the queue's
				// comparator; null entries are skipped.
				PrioritizedTransitionCompletionCallback cb = internalBacklog.remove();
				if (cb != null) {
					try {
						cb.inCompletion(this.commited);
					} catch (Exception e) {
						TRACE.catching(SIGNATURE, e);
						TRACE.error(SIGNATURE, "BPM.core_svc.000054", "Caught exception while dispatching internal afterCompletion events: {0}", e);
						}
					}
				}
			}
		
		// done runs last, after every callback has been dispatched.
		done();
		return completionError;
	}
	}
