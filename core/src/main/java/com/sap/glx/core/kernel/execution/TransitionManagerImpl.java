/*
 * Creates transition tickets and coordinates the preparation of their commits. Tickets are plain,
 * interactive, "new", recovery, or bound to the active JTA transaction. Callers of
 * requestCoordination are admitted under coordMutex one preparation at a time, and only when the
 * storage manager reports them independent of every transaction still coordinating.
 * resignCoordinationPreparation and resignCoordination release that admission. startup must run
 * before any coordination call, because it creates the coordinator set and starts a 5-second
 * timer. That timer turns the commit counter into damped commit-rate averages.
 */
package com.sap.glx.core.kernel.execution;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.api.monitor.TransitionManagerMonitor;
import com.sap.glx.core.kernel.mmtx.AbstractTransaction;
import com.sap.glx.core.kernel.mmtx.PersistencyCoordinator;
import com.sap.glx.core.kernel.mmtx.PrimaryTransaction;
import com.sap.glx.core.kernel.mmtx.TransactionRecorder;
import com.sap.glx.core.resource.TimeoutListener;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.transaction.Synchronization;
import javax.transaction.TransactionSynchronizationRegistry;

/**
 * Implementation and SPI of the transition manager.
 */
public class TransitionManagerImpl implements TransitionManagerInternal,
                                              PersistencyCoordinator,
                                              TransactionRecorder,
                                              TransitionManagerMonitor,
                                              GlxSubsystem<RuntimeManager> {
	private final static GenericTrace TRACE = new GenericTrace (TransitionManagerImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/execution/TransitionManagerImpl.java#3 $");

	private RuntimeManager runtime;

	/**
	 * Mutex guard for coordinators-set and coordinatorsInPreparation-int
	 */
	private Object coordMutex = new Object();

	/**
	 * The set of transactions that currently take part in coordination.
	 */
	private Set<AbstractTransaction> coordinators;

	/**
	 * Counts transactions admitted by requestCoordination that have not yet called
	 * resignCoordinationPreparation; admission happens only when this is zero, so it stays at 0 or
	 * 1.
	 */
	private int coordinatorsInPreparation = 0;
	
	/* statistics */
	private AtomicInteger begins    = new AtomicInteger (0);
	private AtomicInteger commits   = new AtomicInteger (0);
	private AtomicInteger rollbacks = new AtomicInteger (0);
	private AtomicInteger saves     = new AtomicInteger (0);
	
	/**
	 * Commit count seen at the previous load sample; sampleLoad swaps in the current count to get
	 * the commits since then.
	 */
	private AtomicInteger loadMark  = new AtomicInteger (0);
	
	/** The measurement window of the recurrent load update. */
	private static final int sampleRate = 5; // in seconds
	
	/* 
	 * Simplified UNIX-style load average: exponentially damped commit counts
	 * over 1, 5 and 15 minutes, sampled every sampleRate seconds.
	 */
	
	private final static double window_1 = 1/Math.exp(                       1.0/(60/sampleRate * 1));
	/**
	 * 60/sampleRate is the integer 12 samples per minute, so window_1 = e^(-1/12) ≈ 0.920,
	 * window_5 = e^(-1/60) ≈ 0.983 and window_15 = e^(-1/180) ≈ 0.9945.
	 */
	private final static double window_5 = 1/Math.exp(1.0 /(60/sampleRate * 5));
	private final static double window_15 = 1/Math.exp(1.0 /(60/sampleRate * 15));
	
	/**
	 * Written only by sampleLoad on the timer; getCommitRate reads load_1.
	 */
	private double load_1  = 0.0;
	private double load_5  = 0.0;
	private double load_15 = 0.0;
	
	public void init (RuntimeManager rm) {
		this.runtime = rm;
	}

	public String getSubsystemName() {
		return "Transition Manager (MMTx Manager)";
	}
	
	public TransitionTicket begin() {
		// Flags in order: recovery, interactive, ignorant, then timeout; all off here.
		return begin (false, false, false, 0);
	}
	
	public TransitionTicket beginInteractive(long timeout) {
		return begin (false, true, false, timeout);
	}

	public TransitionTicket beginNew() {
		return begin (false, true, true, 0);
	}
	
	/**
	 * Ticket driven by the JTA transaction through Synchronization: beforeCompletion commits it,
	 * afterCompletion closes it.
	 */
	private static class BoundPrimaryTransaction extends PrimaryTransaction implements Synchronization {

		public BoundPrimaryTransaction(RuntimeManager rm, TransactionRecorder txrec, PersistencyCoordinator coord,
				boolean recover, boolean interactive, long timeout) {
			// The ignorant flag is always false for bound tickets.
			super(rm, txrec, coord, recover, interactive, false, timeout);
		}
		
		@Override
		public void commit() throws TransitionRollbackException, InvalidTransitionException {
			final String SIGNATURE = "BoundPrimaryTransaction.commit()";
			TRACE.enter (SIGNATURE);
			// Explicit commits are rejected; the commit happens only from beforeCompletion.
			throw TRACE.throwit(SIGNATURE, new InvalidTransitionException ("Bound transactions may not be committed"));
		}
		
		@Override
		public void close() {
			// does nothing. Closing is executed on afterCompletion,
			// committing is managed by beforeCompletion().
		}
		
		@Override
		public void afterCompletion(int status) {
			// call close directly on the super entity to
			// bypass the overridden close()
			super.close();
		}
		
		@Override
		public void beforeCompletion() {
			final String SIGNATURE = "BoundPrimaryTransaction.beforeCompletion()";
			TRACE.enter (SIGNATURE);
			
			// if bound ticket has been rolled back, throw meaningful IllegalStateException
			if (!isValid() && rollbackCause != null) {
				// A ticket already rolled back cannot commit, so the JTA completion is stopped
				// here with the rollback cause chained.
				throw new IllegalStateException (
						String.format("Galaxy TransitionTicket %s was already rolled back. Details see 'caused by'", this),
						rollbackCause);
			}
			
			try {
				// TransitionException is checked and beforeCompletion declares none, so failures
				// are rethrown wrapped in IllegalStateException.
				setPersistent();
				super.commit();
			} catch (TransitionException e) {
				// wrap the failure so the cause stays visible as nested exception
				throw TRACE.throwit(SIGNATURE, 
						new IllegalStateException ("Galaxy commit failed (for a possible cause, refer to the nested exception(s)", e));
			}
			
			TRACE.leave (SIGNATURE);
		}
	}
	
	public final TransitionTicket bound() {
		return boundInteractive (0);
	}
	
	/**
	 * Key under which this manager stores its ticket in the JTA synchronization registry, giving
	 * one bound ticket per JTA transaction.
	 */
	private final Object boundTransactionResource = new Object();
	
	public final TransitionTicket boundInteractive(long timeout) {
		final String SIGNATURE = "boundInteractive(long)";
		TRACE.enter (SIGNATURE);
		
		TransactionSynchronizationRegistry tsr = 
				this.runtime.getResource().getTransactionSynchronizationRegistry();
		// Any status other than active, such as marked-for-rollback or no transaction, is
		// rejected.
		if (tsr.getTransactionStatus() != javax.transaction.Status.STATUS_ACTIVE) {
			throw TRACE.throwit(SIGNATURE, new IllegalStateException ("No active JTA transaction context"));
		}
		
		// A second call in the same JTA transaction returns the existing ticket and ignores its
		// timeout. Example: after bound(), boundInteractive(5000) still yields the non-interactive
		// ticket.
		BoundPrimaryTransaction ticket = (BoundPrimaryTransaction) tsr.getResource(boundTransactionResource);
		if (ticket == null) {
			ticket =
					new BoundPrimaryTransaction (this.runtime, this, this,
							false, timeout > 0, timeout);
			// Registration makes the registry invoke beforeCompletion and afterCompletion on the
			// ticket at transaction end.
			tsr.registerInterposedSynchronization(ticket);
			tsr.putResource(boundTransactionResource, ticket);
		}
		return TRACE.leave (SIGNATURE, ticket);
	}

	public TransitionTicket recovery() {
		return begin (true, false, false, 0);
	}
	
	private TransitionTicketInternal begin (boolean recovery, boolean interactive, boolean ignorant, long timeout) {
		final String SIGNATURE = "begin(boolean, boolean, boolean, long)";
		if (TRACE.beLogged (Trace.Severity.PATH))
			TRACE.enter (SIGNATURE, recovery, interactive, timeout);

		return TRACE.leave (SIGNATURE, 
				new PrimaryTransaction (this.runtime, this, this,
						recovery, interactive, ignorant, timeout));
	}
	
	public void startup() throws GlxException {
		final String SIGNATURE = "startup()";
		TRACE.entering (SIGNATURE);
		
		this.runtime.getMonitorPort().registerMonitor (TransitionManagerMonitor.class, this);
		// Samples the load with no initial delay and then every 5000 ms.
		this.runtime.getResource().startTimer(new TimeoutListener() {
			
			@Override
			public void timeout() {
				sampleLoad();				
			}
		}, 0, sampleRate * 1000);
		
		// The coordination methods need this set, so they work only between startup and shutdown,
		// which nulls it.
		this.coordinators = new HashSet<AbstractTransaction> ();
		
		TRACE.exiting (SIGNATURE);
	}

	public void shutdown() {
		final String SIGNATURE = "shutdown()";
		TRACE.entering (SIGNATURE);
		this.coordinators = null;
		this.runtime = null;
		TRACE.exiting (SIGNATURE);
	}

	public void enterRuntimeMode(RuntimeMode mode) {
		// intentionally left empty
	}
	
	/**
	 * Takes a tx out of coordination and notifies all waiting candidates.
	 */
	public final void resignCoordination (AbstractTransaction candidate) {
		synchronized (this.coordMutex) {
			// Waiters are woken only if the candidate was really coordinating; each waiter then
			// re-checks independence.
			if (this.coordinators.remove(candidate)) {
				this.coordMutex.notifyAll();
			}
		}
	}
	
	/**
	 * Steps out of preparation and wakes up one waiting candidate.
	 */
	public final void resignCoordinationPreparation () {
		synchronized (this.coordMutex) {
			// Wakes a single waiter, which re-evaluates its admission condition.
			this.coordinatorsInPreparation--;
			this.coordMutex.notify();
		}
	}
	
	/**
	 * Blocks until no other transaction is in preparation and the candidate is independent
	 * of all coordinating transactions, then registers it for preparation.
	 */
	public final void requestCoordination (AbstractTransaction candidate) {
		synchronized (this.coordMutex) {
			// Fast path: with nobody preparing or coordinating, the candidate is admitted without
			// any independence check.
			if (this.coordinatorsInPreparation == 0 && this.coordinators.isEmpty()) {
				this.coordinatorsInPreparation++;
				this.coordinators.add(candidate);
				return;
			}
			boolean wait=true;
			boolean interrupted = false;
			do {
				
				// While another transaction is preparing, wait stays true. Once none is preparing,
				// the candidate proceeds only if it is independent of every current coordinator.
				if (this.coordinatorsInPreparation == 0) {
					wait = false;
					for (AbstractTransaction tx : this.coordinators) {
						if (!this.runtime.getStorageManager().isIndependent (tx, candidate)) {
							wait = true;
							break;
						}
					}
				}
			
				if (wait) {
					try {
						// Releases coordMutex until one of the resign methods notifies.
						this.coordMutex.wait();
					} catch (InterruptedException e) {
						// An interrupt does not abort the wait. It is remembered and the thread's
						// interrupt status is restored after admission.
						interrupted = true;
					}
				}
				
			} while (wait);
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
			this.coordinatorsInPreparation++;
			this.coordinators.add(candidate);				
		}
	}
	
	public void recordBegin() {
		this.begins.incrementAndGet();
	}
	public void recordCommit() {
		this.commits.incrementAndGet();
	}
	
	/**
	 * Updates the load values. Called periodically by the timer registered in startup().
	 */
	private void sampleLoad () {
		final int nx = this.commits.get();
		// n is the commits during the last 5-second window. Example: load_1 = 0 and n = 10 give
		// load_1 = 10 × (1 − 0.920) ≈ 0.80.
		final int n = nx - this.loadMark.getAndSet(nx);
		
		/*
		 * This is the simplified UNIX filter [ n_k * (1-a) + load_(k-1) * a ] with the necessary scale.
		 */
		
		this.load_1  = this.load_1  * window_1  + n * (1.0 - window_1);
		this.load_5  = this.load_5  * window_5  + n * (1.0 - window_5);
		this.load_15 = this.load_15 * window_15 + n * (1.0 - window_15);
	}
	
	public void recordRollback() {
		this.rollbacks.incrementAndGet();
	}
	public void recordSavepoint() {
		this.saves.incrementAndGet();
	}
	public int countCommits() {
		return this.commits.get();
	}
	public int countRollbacks() {
		return this.rollbacks.get();
	}
	public int countOpen() {
		// Derived from the recorder counters. Example: 10 begins, 6 commits and 1 rollback give 3
		// open.
		return this.begins.get() - this.commits.get() - this.rollbacks.get();
	}
	public int countSavePoints() {
		return this.saves.get();
	}
	public double getCommitRate() {
		// Measured in commits per 5-second sample, exponentially smoothed over about one minute.
		return this.load_1;
	}
}
