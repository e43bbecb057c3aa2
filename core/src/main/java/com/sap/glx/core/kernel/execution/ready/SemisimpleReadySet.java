/*
 * Keeps the set of enabled transitions, hands the next runnable one to the scheduler, and handles
 * its retries and backoff. Each Transition in the ready map is wrapped in a MetaTransition, which
 * holds a bit mask of locks: four control bits plus one bit per argument object and per involved
 * class. Lock listeners on those objects and classes set and clear the bits. A MetaTransition sits
 * in the priority ring for its level only while no bit is set and it has not resigned. prepare,
 * then commit (through delta) or rollback, change membership. schedule takes one entry out of the
 * rings and yield puts it back, at once or after a timer delay.
 */
package com.sap.glx.core.kernel.execution.ready;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.LockListener;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.event.EventDispatcher;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.CentralGroupCoordinator;
import com.sap.glx.core.kernel.api.GenericTransitionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionLockingException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.api.monitor.ReadySetMonitor;
import com.sap.glx.core.kernel.api.monitor.TransitionMessage;
import com.sap.glx.core.kernel.execution.ExecutionSystem;
import com.sap.glx.core.kernel.execution.scheduler.ScheduledTransition;
import com.sap.glx.core.kernel.execution.scheduler.Scheduler;
import com.sap.glx.core.kernel.execution.scheduler.TransitionExceptionFailure;
import com.sap.glx.core.kernel.execution.scheduler.TransitionFailure;
import com.sap.glx.core.kernel.execution.transition.ScriptTransition;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.execution.transition.TransitionMetadata;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.impl.ReadySetTransition;
import com.sap.glx.core.util.ArrayObject;
import com.sap.glx.core.util.BigBitMask;
import com.sap.glx.core.util.CircularLink;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.IGUID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two locks are used. activeSynch guards the priority rings and every MetaTransition.active link.
 * The monitor of this instance serializes prepare, rollback, the membership part of delta and the
 * monitor queries. Each mask is guarded by its own monitor.
 */
public class SemisimpleReadySet implements ReadySet, Scheduler, ReadySetMonitor {

	/**
	 * Created lazily in addEventListener; while it is null, the dispatch methods do nothing.
	 */
	private volatile EventDispatcher dispatcher = null;

	/**
	 * Size above which the ready map is replaced by a fresh one the next time it becomes empty in
	 * delta.
	 */
	private static final int MAXIMUM_EMPTY_CAPACITY = 32;

	/**
	 * Set in delta once the map has held more than MAXIMUM_EMPTY_CAPACITY entries.
	 */
	private boolean maxEmptyExceeded = false;

	/**
	 * Bits 0 to 3 of each lock mask are these control bits, and the values double as indexes into
	 * lockNames. A transition can be scheduled only when every bit, control or listener, is clear.
	 */
	public static final int ACTIVATION_LOCK = 0;

	public static final int FIRING_LOCK = 1;

	public static final int SUSPENSION_LOCK = 2;

	public static final int DEACTIVATION_LOCK = 3;

	/**
	 * Index of the first argument bit. With two arguments and one involved class, the arguments
	 * use bits 4 and 5, the class uses bit 6, and the mask holds 7 bits.
	 */
	public static final int PARAM_OFFSET = 4;
	
	/**
	 * Back off value before we retry a failed transition.
	 * The parameters of this back off are set as configuration parameters.
	 * Takes the max retry value and the algorithm to calculate the wait time between those retries.
	 */
	private RetryBackoff retryBackoff;
	/**
	 * Number of normal retries allowed before recordout is called; read from
	 * transition.backoff.max.retries in initialize.
	 */
	private int maxRetry;
	
	/**
	 * Back off value before we retry a <i>transiently</i> failed transition.
	 * The parameters of this back off are set as configuration parameters.
	 * Takes the max retry value and the algorithm to calculate the wait time between those retries.
	 */
	private RetryBackoff transientRetryBackoff;
	/**
	 * Limit on transient retries (flags == 3 in yield); read from
	 * transition.transient.backoff.max.retries.
	 */
	private int maxTransientRetry;

	/**
	 * Printable names for bits 0..3, used by createRSTransition to list the control locks that are
	 * set.
	 */
	public static final String [] lockNames = {"ACTIVATION_LOCK", "FIRING_LOCK", "SUSPENSION_LOCK", "DEACTIVATION_LOCK"};

	private static final GenericTrace TRACE = new GenericTrace(SemisimpleReadySet.class);

	public static final class GalaxyObjectGroupLockerException extends TransitionLockingException {
		private static final long serialVersionUID = 1L;

		private static final GenericTrace TRACE = new GenericTrace(GalaxyObjectGroupLockerException.class);
		private static final String EXCEPTION_MESSAGE_DEBUG = "Could not acquire group permissions for groupIds %s while scheduling MetaTransition %s with ticket %s";
		private static final String EXCEPTION_MESSAGE_DEFAULT = "Could not acquire group permissions. Usually this exception leads to an automatic retry. For details required for further analysis in error cases set severity to DEBUG for trace location " + GalaxyObjectGroupLockerException.class;

		/**
		 * The detailed message with group ids, transition and ticket is built only when DEBUG
		 * tracing is enabled at construction time; otherwise a fixed text is used.
		 */
		public GalaxyObjectGroupLockerException(SortedSet<IGUID> groupIds, MetaTransition mt, TransitionTicket ticket) {
			super(
					TRACE.beLogged(Trace.Severity.DEBUG) ?
							String.format(EXCEPTION_MESSAGE_DEBUG, groupIds, mt, ticket) :
								EXCEPTION_MESSAGE_DEFAULT
			);
		}
	}

	/**
	 * Per-transition scheduling state. It is reachable from the ready map, from its link in a
	 * priority ring while active, from the lock listeners it registers, and from any
	 * ReactivationTask or coordinator callback still pending.
	 */
	private class MetaTransition implements ScheduledTransition,
	TransitionMessage {
		Transition t;

		final TransitionMetadata md;

		/**
		 * Set by schedule to the ticket that runs the transition and cleared by yield. prepare
		 * reads it to detect a conflict with another valid ticket.
		 */
		TransitionTicket ticket;

		/**
		 * The ring link holding this entry while it is active, or null. It is changed only under
		 * activeSynch, and activate uses it to avoid inserting the entry twice.
		 */
		CircularLink<MetaTransition> active;

		/**
		 * Lock bits in the layout described at PARAM_OFFSET. All reads and writes synchronize on
		 * the mask itself.
		 */
		BigBitMask locks;

		/**
		 * Set by delta when the transition leaves the ready map. Once it is set, metaactivate no
		 * longer inserts the entry, so late lock events or timer tasks do nothing.
		 */
		volatile boolean resigned = false;

		/**
		 * retry_count counts normal failures and transient_retry_count counts flags == 3 failures.
		 * yield resets both to 0 after a run with flags 0.
		 */
		int retry_count = 0;
		
		int transient_retry_count = 0;

        List<TransitionMessage> logMessages;
        
        long execStart, execEnd;

		/**
		 * Transitions without metadata fall back to static_md. It gives priority 0, shared
		 * parameters and no involved types, so their mask has only the control bits and one bit
		 * per argument.
		 */
		public MetaTransition(Transition t1) {
			t = t1;
			ticket = null;
			TransitionMetadata temporaryMd = t.getTransitionMetadata();
			md = temporaryMd == null ? SemisimpleReadySet.static_md : temporaryMd;
			if (md != null)
				locks = BigBitMask
				.create(md.getInvolvedTypes().size()
						+ t.getArguments().length() + PARAM_OFFSET);
			else
				locks = BigBitMask.create(PARAM_OFFSET);
		}

		public String toString() {
			return t.toString();
		}

		/**
		 * Clears SUSPENSION_LOCK and tries to reactivate. This also brings back an entry that
		 * yield left suspended after the retry limit was exceeded, because in that case no
		 * ReactivationTask was scheduled.
		 */
		public void retry() {
			synchronized (locks) {
				locks.unset(SUSPENSION_LOCK);
			}
			metaactivate();
		}

		/**
		 * If it returns true, it is OK to call schedule to this
		 * {@link MetaTransition}.
		 * 
		 * @return true if the MetaTransition is still batch ready, false
		 *         otherwise.
		 */
		public boolean isReady() {
			return !resigned;
		}

		/**
		 * This method initializes the MetaTransition in order for others to
		 * receive activation events: registers LockListeners for all the
		 * GalaxyObjects involved in the MetaTransition (the Transition
		 * arguments) and for the involved classes.
		 */
		public void init(TransitionTicket ticket) {
			// Exclusive parameters get a MetaLockListener, which sets the parameter's bit on both
			// locked and shared events. Shared parameters get a MetaSharedLockListener, which only
			// blocks on an exclusive lock.
			String SIGNATURE = "MetaTransition.init()";

			if (md != null) {
				Tuple<GalaxyObject> args = t.getArguments();
				// Class bits follow the argument bits; i1 counts only the GalaxyClassImpl entries,
				// so the class bit indexes stay dense.
				int classOffset = PARAM_OFFSET + args.length();

				for (int i = 0; i < args.length(); i++) {
					GalaxyObject go = args.get(i);
					boolean isDouble = false;

					// an argument occurring again later is registered only at its last position
					for (int j = i + 1; j < args.length() && !isDouble; j++)
						if (go.equals(args.get(j)))
							isDouble = true;

					if (!isDouble) {
						if (md.isParameterExclusive(i))
							go.getLockDispatcher(ticket).registerLockListener(
									this, new MetaLockListener(i + PARAM_OFFSET));
						else
							go.getLockDispatcher(ticket).registerLockListener(
									this, new MetaSharedLockListener(i + PARAM_OFFSET));
					}
				}
				int i1 = 0;
				// Involved types that are not GalaxyClassImpl get no listener and no bit; a
				// non-null one of that kind is logged as an error, and null entries are skipped
				// silently.
				for (GalaxyClass gc : md.getInvolvedTypes()) {
					if (gc instanceof GalaxyClassImpl) {
						((GalaxyClassImpl) gc).getLockDispatcher(ticket)
								.registerLockListener(this,
										new MetaLockListener(i1 + classOffset));
						i1++;
					} else if (gc != null)
						TRACE.errorT(SIGNATURE, "BPM.core_svc.000043",
								"Involved type is not a valid class reference.");
				}
			} else {
				// we have no metadata, so nothing to register.
				metaactivate();
			}
		}

		/**
		 * Signals to the ready set that this is no longer a legal way of
		 * contacting the MetaTransition, as is has resigned.
		 */
		public void resign() {
			resigned = true;
		}

		/**
		 * Unregisters the transition from LockListener interests.
		 */
		public void unregister(TransitionTicket ticket) {
			// Unregisters every argument position, including duplicates that init registered only
			// once, and every GalaxyClassImpl type.
			if (md != null) {
				for (int i = 0; i < t.getArguments().length(); i++) {
					((GalaxyObject) t.getArguments().get(i)).getLockDispatcher(
							ticket).unregisterLockListener(this);
				}
				for (GalaxyClass gc : md.getInvolvedTypes()) {
					if (gc instanceof GalaxyClassImpl)
						((GalaxyClassImpl) gc).getLockDispatcher(ticket)
								.unregisterLockListener(this);
				}
			}
		}

		private final void metaactivate() {
			metaactivate(true);
		}

		/**
		 * Passing false skips the mask check and inserts the entry even if bits are set. The
		 * central group coordinator callback uses this. resigned is still honoured on both paths.
		 */
		private final void metaactivate(boolean checkLocksOnMetaTransition) {
			boolean locksOK;
			if (checkLocksOnMetaTransition) {
				synchronized (locks) {
					locksOK = locks.isEmpty();
				}
			} else {
				locksOK = true;
			}
			if (locksOK && !resigned) {
				SemisimpleReadySet.this.activate(this);
			}
		}

		public final void metadeactivate() {
			SemisimpleReadySet.this.deactivate(this);
		}

		// $JL-SER$
		private class MetaLockListener implements LockListener {
			/**
			 * Bit index in the mask, either PARAM_OFFSET + argument index or the class offset +
			 * class index.
			 */
			protected int idx;

			public MetaLockListener(int i) {
				idx = i;
			}

			/**
			 * Setting the bit before deactivation ensures that a concurrent metaactivate sees the
			 * mask as non-empty and does not re-insert the entry.
			 */
			public final void locked() {
				synchronized (locks) {
					locks.set(idx);
				}
				metadeactivate();
			}

			public void shared() {
				synchronized (locks) {
					locks.set(idx);
				}
				metadeactivate();
			}

			/**
			 * Clears this listener's bit; the entry returns to its ring only if this was the last
			 * bit set and it has not resigned.
			 */
			public final void released() {
				synchronized (locks) {
					locks.unset(idx);
				}
				metaactivate();
			}

		}
		
		// $JL-SER$
		private class MetaSharedLockListener extends MetaLockListener {

			public MetaSharedLockListener(int i) {
				super(i);
			}
			
			/**
			 * For a shared parameter, a shared lock held by someone else does not conflict, so the
			 * bit is cleared instead of set.
			 */
			public void shared() {
				synchronized (locks) {
					locks.unset(idx);
				}
				metaactivate();
			}

		}

		public Transition getTransition() {
			return t;
		}

		/**
		 * Yield the work to re-execute this.
		 */
		public void yield(int flags) {
			// Passes callMetaActivate = true, so with flags 0 the entry is reactivated as soon as
			// its mask is empty.
			SemisimpleReadySet.this.yield(t, flags, true);
		}

		public boolean hasPendingRetries() {
			// True while at least two more normal retries remain. With a maximum of 3, a count of
			// 1 gives 3 - 1 = 2 > 1 (true), and a count of 2 gives 1 (false).
			return (getRetryMax() - retry_count) > 1;
		}

		/**
		 * Created lazily with room for three messages; messages() returns a new empty list until
		 * the first log call.
		 */
		private final List<TransitionMessage> logger() {
			if (logMessages == null)
				logMessages = new ArrayList<TransitionMessage>(3);
			return logMessages;
		}

		public void log(Throwable t) {
		    logger().add(new TransitionExceptionFailure(t));
		}

		public void log(String s) {
		    logger().add(new TransitionFailure(s));
		}

		public Iterable<TransitionMessage> messages() {
			if (logMessages == null)
			    return new ArrayList<TransitionMessage>(0);
			return logMessages;
		}

		public String detail() {
			return t.describe();
		}
		
		public void setExecEnd(long execEnd) {
		    this.execEnd = execEnd;
		}
		
		public void setExecStart(long execStart) {
		    this.execStart = execStart;
		    this.execEnd = 0;
		}
		
		public long getExecEnd() {
		    return execEnd;
		}

		public long getExecStart() {
		    return execStart;
		}
	}

	private volatile Map<Transition, MetaTransition> ready = null;

	private ArrayObject<CircularLink<MetaTransition>> cursorPrioList = new ArrayObject<CircularLink<MetaTransition>>();

	private Object activeSynch = new Object();

	public SemisimpleReadySet() {
		ready = new ConcurrentHashMap<Transition, MetaTransition>();
	}
	
	@Override
	public int getRetryMax() {
		return maxRetry;
	}
	
	public int getTransientErrorRetryMax() {
		return maxTransientRetry;
	}
	
	private volatile ExecutionSystem exec;
	
	private volatile RuntimeManager runtime;
	private volatile Boolean useCentralLockingInstance;
	private volatile CentralGroupCoordinator centralGroupCoordinator;

	/**
	 * Picks the next active transition of the highest priority, binds its
	 * arguments to the ticket and returns it, or null if none is available.
	 */
	public final ScheduledTransition schedule(TransitionTicket ticket) throws TransitionException {
		// The ring is taken out under activeSynch, but arguments are bound outside it, so binding
		// never blocks other threads that activate or deactivate entries.
		String SIGNATURE = "schedule()";

		TRACE.entering(SIGNATURE);
		if (isEmpty()) {
			return null;
		}

		MetaTransition mt;
		TransitionMetadata md;

		synchronized (activeSynch) {

			CircularLink<MetaTransition> cursor = null;
			// Scans from the highest priority index down and takes the first level with a ring.
			// With rings at levels 0 and 2, level 2 is served first.
			int prio = cursorPrioList.size();

			while (cursor == null && prio > 0) {
				cursor = cursorPrioList.get(--prio);
			}

			if (cursor == null) {
				return null;
			}

			// $JL-SYNC$ lock protection by lock itself
			synchronized (cursor.data.locks) {
				// ACTIVATION_LOCK keeps the entry out of the rings while it is being scheduled,
				// even if a lock listener releases its last bit in the meantime.
				cursor.data.locks.set(ACTIVATION_LOCK);
			}

			cursor.data.ticket = ticket;
			md = cursor.data.md;
			mt = cursor.data;
			// deactivate clears cursor.data, so mt and md must be read from the cursor before this
			// call.
			deactivate(mt);

		}

		if (ticket != null) {
			if (md != null) {
				Transition.TransitionArguments transitionArguments = mt.t
						.getTransitionArguments(ticket);

				// When central locking is on and permission is refused, this yields without
				// reactivating and throws GalaxyObjectGroupLockerException, so no argument has
				// been bound yet.
				acquireCentralGroupCoordinatorPermissionOrFail(ticket, mt, transitionArguments);	// Can throw exception

				Pair<GalaxyObject, Integer>[] params = transitionArguments.getSortedTransitionArguments();

				for (int i = 0; i < params.length; i++) {
					DockObject go = (DockObject)params[i].first;
					boolean bindResult;
					try {
						// Arguments are bound in the order getSortedTransitionArguments returns
						// them. Each pair's second value is the parameter index used to look up
						// exclusivity.
						bindResult = go.bindChecked(md.isParameterExclusive(params[i].second.intValue()), 0, ticket);
					} catch (Exception e) {
						// On any binding exception the entry is yielded with flags 0, which clears
						// its activation and firing bits and tries to reactivate it. The exception
						// is then rethrown: a TransitionException becomes a
						// TransitionLockingException, and anything else becomes a
						// TransitionException.
						this.yield(mt.t, 0, true);
						if (e instanceof TransitionException) {
							throw new TransitionLockingException (String.format("Cannot schedule transition %s, lock most likely due to locks on one of the script parameters. I will try again later (re-yield)."
									, mt.t)
									,e);
						} else {
							throw new TransitionException (String.format("Scheduling problem in transition %s.", mt.t ), e);
						}
					}
					// A false result from bindChecked ends scheduling with a
					// TransitionLockingException.
					if (!(bindResult)) {
						throw new TransitionLockingException(
								String.format(
										"Cannot schedule transition, argument %s has been terminated",
										go));
					}
				}
			}

			// The completed event is sent on both commit and rollback, so listeners get a
			// completed event for every scheduled event that had a ticket.
			GenericTransitionCallback<Transition> tc = new GenericTransitionCallback<Transition>(mt.t) {

				@Override
				public void inCommit(Transition data, TransitionTicket ticket) {
					dispatchCompletedEvent(data);
				}

				@Override
				public void inRollback(Transition data, TransitionTicket ticket) {
					dispatchCompletedEvent(data);	// dispatch even in case of rollback
				}
			};
			ticket.onCommit(tc);
			ticket.onRollback(tc);
		}

		dispatchScheduledEvent(mt.t);

		// FIRING_LOCK marks the entry as running. prepare uses it together with ticket to detect
		// conflicts, and yield clears it.
		synchronized (mt.locks) {
			mt.locks.set(FIRING_LOCK);
		}
		
		mt.setExecStart(System.currentTimeMillis());
		
		boolean lockSet;
		synchronized (mt.locks) {
		    lockSet = mt.locks.isset(DEACTIVATION_LOCK);
		}
		// If prepare marked the entry for deactivation while it was being scheduled, the run is
		// abandoned. The entry is yielded and the ticket is set to roll back, and null tells the
		// caller there is nothing to run.
		if (lockSet) {
			yield(mt.t, 0, true);

			if (ticket != null) {
				ticket.setRollbackOnly();
			}

			return null;
		}

		TRACE.exiting(SIGNATURE, mt);
		return mt;
	}

	private final void acquireCentralGroupCoordinatorPermissionOrFail(
			TransitionTicket ticket, final MetaTransition mt,
			Transition.TransitionArguments transitionArguments)
			throws GalaxyObjectGroupLockerException {

		// useCentralLockingInstance is a Boolean filled in by initialize and is unboxed here, so
		// initialize must run before schedule.
		if (useCentralLockingInstance) {
			SortedSet<IGUID> groupIds = transitionArguments.getGroupIds();

			// The Runnable is a callback for when permission can be granted later. It reactivates
			// the entry only while its transition is still in the ready map.
			boolean gotPermission = centralGroupCoordinator.tryAcquire(groupIds,ticket, new Runnable() {

				@Override
				public void run() {
					// Skips the lock-bit check, since the entry was yielded with callMetaActivate
					// false and is waiting only for the coordinator.
					if (ready.containsKey(mt.t))
						mt.metaactivate(false);
				}
			});

			if (!gotPermission) { // Central instance is saying that is not yet the right time to run that.
				// callMetaActivate is false, so the entry stays out of the rings until the
				// coordinator's callback runs.
				this.yield(mt.t, 0, false);
				throw new GalaxyObjectGroupLockerException(groupIds, mt, ticket);
			}
		}
	}

	private final void recordout(MetaTransition mt) {
		// Reports the failure once for each argument object, including duplicates, to the storage
		// manager.
		for (GalaxyObject go : mt.t.getArguments()) {
			runtime.getStorageManager().reportTransitionFailure(go, mt);
		}
	}

	/**
	 * This is the actual yielding method. This method signals the ready set
	 * that it can accept the transition again (unless it has resigned).
	 */
	public final void yield(Transition t, int flags, boolean callMetaActivate) {
		String SIGNATURE = "yield(Transition, int, boolean)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.entering(SIGNATURE, new Object [] {t, flags, callMetaActivate});
		// Does nothing if the transition has already left the ready map.
		MetaTransition mt = ready.get(t);
		if (mt != null) {
			mt.ticket = null;

			// flags 0 is a normal completion or hand-back: bits are cleared and counters reset.
			// Any other value is a failure; 3 selects the transient retry path.
			if (flags == 0) {
				synchronized (mt.locks) {
					mt.locks.unset(FIRING_LOCK);
					mt.locks.unset(ACTIVATION_LOCK);
				}
				mt.setExecEnd(System.currentTimeMillis());

				// Reset internal counters.
				mt.retry_count = 0;
				mt.transient_retry_count = 0;

				if (callMetaActivate) {
					mt.metaactivate();
				}
			} else {
				// Transient error handling
				long backoff;
				// The transient backoff is already in milliseconds, because initialize reads the
				// .millis properties. The normal backoff is in seconds and is multiplied by 1000
				// on the next branch.
				if (flags == 3) {
					mt.transient_retry_count++;
					backoff = (long) (transientRetryBackoff.getRetryBackoff(mt.transient_retry_count));
				} 
				// Normal retry.
				else {
					mt.retry_count++;
					backoff = (long) (retryBackoff.getRetryBackoff(mt.retry_count) * 1000L); // seconds in milliseconds
				}
				synchronized (mt.locks) {
					// SUSPENSION_LOCK keeps the entry out of the rings until ReactivationTask or
					// retry clears it. Clearing FIRING_LOCK and ACTIVATION_LOCK ends the current
					// run.
					mt.locks.set(SUSPENSION_LOCK);
					mt.locks.unset(FIRING_LOCK);
					mt.locks.unset(ACTIVATION_LOCK);
				}
				mt.setExecEnd(System.currentTimeMillis());

				// The normal limit is checked first, on both paths. With maxRetry 3, the fourth
				// normal failure (count 4 > 3) is reported through recordout. In that case no
				// timer is set, so the entry stays suspended.
				if (mt.retry_count > getRetryMax()) {
					TRACE.warningT(SIGNATURE, String.format("The transition %s has reached the maximum number of retries (%s).", mt, getRetryMax()));
					recordout(mt);
				} else if (mt.transient_retry_count > getTransientErrorRetryMax()) {
                    // Though transient, the errors do not vanish forever -> error
                    TRACE.errorT(SIGNATURE, "BPM.core_svc.000140", "Transition {0} has reached the maximum number of retries {1} due to transient errors.", new Object[]{mt, getTransientErrorRetryMax()});
                    recordout(mt);
                } else {
					try {
						// The delay is jittered between 75 % and 100 % of the backoff. A backoff
						// of 2000 ms gives a delay from 1500 ms up to just under 2000 ms.
						runtime.getResource().getTimer().schedule(new ReactivationTask(mt), (long) (backoff * 0.75 + backoff * 0.25 * Math.random()));	// [0.75 * backoff, backoff)
					} catch (Exception e) {
						TRACE.errorT(SIGNATURE, "BPM.core_svc.000044","Lined out to short");
						recordout(mt);
					}
				}
			}
		}
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Task to reactivate the lined out Transition
	 */
	private static class ReactivationTask extends TimerTask {
		/**
		 * Holds the MetaTransition to reactivate. If the transition resigned in the meantime,
		 * metaactivate ignores it.
		 */
		final MetaTransition mt;

		public ReactivationTask(MetaTransition mt) {
			this.mt = mt;
		}

		/**
		 * Clears only SUSPENSION_LOCK; the entry is inserted only if no other bit, such as a
		 * listener's lock bit, is still set.
		 */
		public void run() {
			synchronized (mt.locks) {
				mt.locks.unset(SUSPENSION_LOCK);
			}
			mt.metaactivate();
		}
	}

	 /**
	 * This method inserts the MetaTransition its corresponding (priority)
	 * queue. If this was the only available METATransition, then 
	 * fire a trigger, to notify threads waiting on the queue.
	 */
	private final void activate(MetaTransition mt) {
		// exec.trigger is called outside activeSynch, and only when a ring was created for a
		// priority level that had none.
		boolean trigger = false;
		synchronized (activeSynch) {
			// A non-null active link means the entry is already in a ring, so a duplicate
			// activation is ignored.
			if (mt.active != null)
				return;
			int prio = mt.md.getPriority();
			CircularLink<MetaTransition> cursor = cursorPrioList.get(prio);
			if (cursor == null) {
				cursor = new CircularLink<MetaTransition>(mt);
				cursorPrioList.put(prio, cursor);
				mt.active = cursor;
				trigger = true;
			} else {
				// Links mt into the existing ring for its priority; the returned link is kept so
				// deactivate can unlink it later.
				mt.active = cursor.insert(mt);
			}
		}
		if (trigger) {
			exec.trigger();
		}
	}

	/**
	 * This method removes the MetaTransition from its priority queue.
	 */
	private final void deactivate(MetaTransition mt) {

		if (mt == null)
			return;

		synchronized (activeSynch) {
			// A null link means the entry is not active, for example when schedule already removed
			// it.
			CircularLink<MetaTransition> cl = mt.active;
			if (cl == null)
				return;

			int prio = cl.data.md.getPriority();
			CircularLink<MetaTransition> cursor = cursorPrioList.get(prio);

			// If this is going to be removed, select the next one as the
			// new cursor
			if (cl == cursor)
				cursor = cursor.next();

			// If the cursor still equals cl after it was advanced, the ring had only this link. In
			// that case the level is removed from cursorPrioList; otherwise the level keeps the
			// possibly advanced cursor.
			if (!cl.unlink() && cl == cursor) {
				cursor = null;
				cursorPrioList.remove(prio);
			} else {
				cursorPrioList.put(prio, cursor);
			}
			mt.active = null;
			// Clearing the data of the detached link leaves it holding no reference to the entry.
			cl.data = null;
		}

	}

	/**
	 * First phase of a change. All _ready transitions are checked as absent before anything is
	 * modified. Each _unready transition is then marked with DEACTIVATION_LOCK and taken out of
	 * its ring.
	 */
	public synchronized void prepare(Collection<Transition> _ready, Collection<Transition> _unready, TransitionTicket ticket)  throws ReadyException {
		String SIGNATURE = "prepare(ready,unready)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.entering(SIGNATURE, new Object [] {_ready, _unready});

		for (Transition transition : _ready) {
			if (ready.containsKey(transition)) {
				ReadyException e = new ReadyException(
						"Transition already ready, impossible to make ready",
						transition);
				throw e;
			}
		}

		for (Transition transition : _unready) {
			MetaTransition mt = ready.get(transition);
			if (mt != null) {
				synchronized (mt.locks) {
					if (mt.locks.isset(DEACTIVATION_LOCK)) {
						TRACE.errorT(SIGNATURE, "BPM.core_svc.000045","Attempted to deactivate a transition already marked for deactivation.");
						throw new ReadyException(
								"Transition already prepared for deactivation",
								transition);
					}
					
					// A conflict is a run still firing under a different ticket that is still
					// valid. The ticket passed in is treated as the owner, so its own run is no
					// conflict.
					if (mt.locks.isset(FIRING_LOCK) && mt.ticket != null && mt.ticket != ticket && mt.ticket.isValid()) {
						throw new ReadyException("Transaction conflict detected", transition);
					}
					
					// With DEACTIVATION_LOCK set, the entry stays out of the rings, and a schedule
					// that is still in progress for it abandons its run.
					mt.locks.set(DEACTIVATION_LOCK);
					
					// The conflict check is repeated with the bit set; if it finds a conflict, the
					// bit is removed again before the exception.
					if (mt.locks.isset(FIRING_LOCK) && mt.ticket != null && mt.ticket != ticket && mt.ticket.isValid()) {
						mt.locks.unset(DEACTIVATION_LOCK);
						throw new ReadyException("Transaction conflict detected", transition);
					}
				}
				deactivate(mt);
			} else {
				ReadyException e = new ReadyException(
						"Transition not ready, impossible to make unready",
						transition);
				TRACE.error(SIGNATURE, "BPM.core_svc.000046","Attempted to unready a non-ready transition: {0}", transition);
				throw e;
			}
		}
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Activity counters of argument objects are reported to the core moderator: (1,0) for newly
	 * ready transitions before delta runs, and (0,1) for removed ones after it.
	 */
	public void commit(Collection<Transition> _ready, Collection<Transition> _unready, TransitionTicket ticket) {
		String SIGNATURE = "commit(Collection<Transition>, Collection<Transition>, TransitionTicket)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.entering(SIGNATURE, new Object [] {_ready, _unready, ticket});

		// Moderators
		for (Transition t : _ready) {
			for (GalaxyObject go : t.getArguments()) {
				runtime.getCoreModerator().moderate(((DockObject)go).getActivityCounter().activity(1,0), ticket);
			}
		}

		delta(_ready, _unready, ticket);

		// Moderators
		for (Transition t : _unready) {
			for (GalaxyObject go : t.getArguments()) {
				runtime.getCoreModerator().moderate(((DockObject)go).getActivityCounter().activity(0,1), ticket);
			}
		}

		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Undoes prepare for the _unready collection only: the deactivation mark is removed and the
	 * entry may return to its ring.
	 */
	public synchronized void rollback(Collection<Transition> _ready, Collection<Transition> _unready, TransitionTicket ticket) {
		for (Transition t : _unready) {
			MetaTransition mt = ready.get(t);
			if (mt != null) {
				synchronized (mt.locks) {
					mt.locks.unset(DEACTIVATION_LOCK);
				}
				mt.metaactivate();
			}
		}
	}

	public void delta(Collection<Transition> _ready, Collection<Transition> _unready, TransitionTicket ticket) {

		// Entries removed here are collected so their listeners can be unregistered after both
		// monitors are released.
		List<MetaTransition> unreg = new ArrayList<MetaTransition>(_unready.size());

		synchronized (this) {

			// 1. Deactivate
			synchronized (activeSynch) {
				for (Transition t : _unready) {
					MetaTransition mt = ready.remove(t);

					if (mt != null) {
						// resign comes before deactivate, so any later lock event, timer task or
						// coordinator callback for this entry can no longer re-insert it.
						mt.resign();
						unreg.add(mt);
						deactivate(mt);
					}
				}
			}

			// 2. Activate
			for (Transition t : _ready) {
				MetaTransition mt = ready.get(t);

				// In case an old metatransition is still in the set (due to a
				// rollback) correctly unregister the listener so that new ones
				// will not interfere.

				if (null != mt) {
					// A transition that is still mapped, for example after a rollback, gets its
					// old listeners removed before the fresh MetaTransition registers new ones.
					mt.unregister(ticket);
				}

				// A new entry always starts with a clear mask and zero retry counts; init then
				// registers listeners. A listener that sets a bit during registration keeps the
				// entry inactive.
				ready.put(t, mt = new MetaTransition(t));

				mt.init(ticket);
			}

			// 3. Replace a map that has grown big once it is empty again

			if (ready.size() > MAXIMUM_EMPTY_CAPACITY)
				maxEmptyExceeded = true;
			else if (ready.isEmpty() && maxEmptyExceeded) {
				// Once the map has grown past MAXIMUM_EMPTY_CAPACITY, it is replaced with a new
				// empty map when it is empty again. The field is volatile, so readers see the new
				// map.
				ready = new ConcurrentHashMap<Transition, MetaTransition>();
			}
		}

		// Listeners are unregistered outside this instance's monitor and activeSynch; the entries
		// are already resigned, so a late event has no effect.
		for (MetaTransition mt : unreg) {
			mt.unregister(ticket);
		}
	}

	public Scheduler getScheduler() {
		return this;
	}
	
	public void initialize(ExecutionSystem ex, RuntimeManager runtime) {
		// Must run before schedule or yield: it sets exec, runtime, the two backoff strategies,
		// the retry limits and the central locking fields.
		String SIGNATURE = "setExecutionSystem(ExecutionSystem ex)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.entering(SIGNATURE, new Object [] {ex});
		this.exec = ex;
		this.runtime = runtime;
		
		// Configure back off for (default error) transition retries
		String mode = runtime.getResource().getConfiguration().getPropertyAsString("transition.backoff.mode", "lin");
		// Normal backoff values are in seconds (defaults: linear mode, basis 1, maximum 3, 3
		// retries). A non-numeric value throws NumberFormatException.
		long maxSecs = Long.parseLong(runtime.getResource().getConfiguration().getPropertyAsString("transition.backoff.max.secs", "3"));
	    long basisSecs = Long.parseLong(runtime.getResource().getConfiguration().getPropertyAsString("transition.backoff.basis.secs", "1"));
        maxRetry = Integer.parseInt(runtime.getResource().getConfiguration().getPropertyAsString("transition.backoff.max.retries", "3"));
        
        // The mode is matched by substring after lower-casing, tested in the order exp, lin, con.
        // For example, "EXP" selects the exponential strategy. Any other value throws
        // IllegalArgumentException.
        if (mode.toLowerCase(Locale.ENGLISH).contains(RetryBackoff.RetryMode.exp.toString()))
        	retryBackoff = new RetryBackoffExpo(basisSecs, maxSecs);
        else if (mode.toLowerCase(Locale.ENGLISH).contains(RetryBackoff.RetryMode.lin.toString()))
        	retryBackoff = new RetryBackoffLinear(basisSecs, maxSecs);
        else if (mode.toLowerCase(Locale.ENGLISH).contains(RetryBackoff.RetryMode.con.toString()))
        	retryBackoff = new RetryBackoffConstant(basisSecs, maxSecs);
        else  {
        	RuntimeException e = new IllegalArgumentException("The backoff mode " + mode + " is not supported.");
        	TRACE.throwing(SIGNATURE, e);
        	throw e;
        }
        
        // Configure back off for <i>transiently</i> failed transition retries
        String transientMode = runtime.getResource().getConfiguration().getPropertyAsString("transition.transient.backoff.mode", "lin");
		// Transient backoff values are in milliseconds (defaults: linear mode, basis 1000, maximum
		// 3000, 100 retries) and are selected the same way as above.
		long transientMaxMillis = Long.parseLong(runtime.getResource().getConfiguration().getPropertyAsString("transition.transient.backoff.max.millis", "3000"));
	    long transientBasisMillis = Long.parseLong(runtime.getResource().getConfiguration().getPropertyAsString("transition.transient.backoff.basis.millis", "1000"));
        maxTransientRetry = Integer.parseInt(runtime.getResource().getConfiguration().getPropertyAsString("transition.transient.backoff.max.retries", "100"));
               
        if (transientMode.toLowerCase(Locale.ENGLISH).contains(RetryBackoff.RetryMode.exp.toString()))
        	transientRetryBackoff = new RetryBackoffExpo(transientBasisMillis, transientMaxMillis);
        else if (transientMode.toLowerCase(Locale.ENGLISH).contains(RetryBackoff.RetryMode.lin.toString()))
        	transientRetryBackoff = new RetryBackoffLinear(transientBasisMillis, transientMaxMillis);
        else if (transientMode.toLowerCase(Locale.ENGLISH).contains(RetryBackoff.RetryMode.con.toString()))
        	transientRetryBackoff = new RetryBackoffConstant(transientBasisMillis, transientMaxMillis);
        else  {
        	RuntimeException e = new IllegalArgumentException("The backoff mode " + transientMode + " is not supported.");
        	TRACE.throwing(SIGNATURE, e);
        	throw e;
        }		
		
		//determine switch to use CentralLockingInstance instead of or in addition to local lock
		useCentralLockingInstance = this.runtime.getResource().getConfiguration().getPropertyAsBoolean(
				"exec.group.centrallocking.switch", true
		);

		//acquire central galaxy group lock to be used during schedule
		centralGroupCoordinator = this.runtime.getQueryPort().getQuery(CentralGroupCoordinator.class);
		// Central locking defaults to on through exec.group.centrallocking.switch; the coordinator
		// is looked up through the query port in either case.
		TRACE.exiting(SIGNATURE);
	}

	public boolean isEmpty() {
		String SIGNATURE = "isEmpty()";
		TRACE.entering(SIGNATURE);
		// Reports whether any priority level holds a ring; transitions whose entries are locked or
		// suspended do not count.
		boolean r = true;
		synchronized (activeSynch) {
			for (int prio = cursorPrioList.size() - 1; r && prio >= 0; --prio) {
				if (cursorPrioList.get(prio) != null)
					r = false;
			}
		}
		return TRACE.leave(SIGNATURE, r);
	}

	public Set<Transition> getTransitions() {
		// Returns the key set view of the map current at the time of the call; a later replacement
		// in delta is not reflected in a view taken earlier.
		return ready != null ? ready.keySet() : null;
	}

	// $JL-EVENT$
	public void addEventListener(EventListener listener) {
		// Double-checked creation: dispatcher is volatile and created at most once under this
		// instance's monitor.
		if (dispatcher == null) {
			synchronized (this) {
				if (dispatcher == null)
					dispatcher = new EventDispatcher();
			}
		}
		dispatcher.addEventListener(listener);
	}

	// $JL-EVENT$
	public void removeEventListener(EventListener listener) {
		if (dispatcher != null) {
			dispatcher.removeEventListener(listener);
		}
	}

	//$JL-EVENT$
	public void dispatchScheduledEvent(Transition transition) {
		// Called from schedule for each handed-out transition; it is ignored while no listener was
		// ever added.
		if (dispatcher != null) {
			dispatcher.dispatchScheduledEvent(transition);
		}
	}

	//$JL-EVENT$
	public void dispatchCompletedEvent(Transition transition) {
		// Called from the commit and rollback callback registered on the ticket in schedule.
		if (dispatcher != null) {
			dispatcher.dispatchCompletedEvent(transition);
		}
	}

	//$JL-STATIC$
	private static final TransitionMetadata static_md = new TransitionMetadata() {

		// Fallback metadata for transitions without their own: no exclusive parameters, priority 0
		// and an empty set of involved types.
		public boolean isParameterExclusive(int idx) {
			return false;
		}

		public List<Pair<List<Integer>,List<Integer>>> getMatchScopes() {
			return null;
		}

		public int getPriority() {
			return 0;
		}

		public int getVersion() {
			return 0;
		}

		public String getName() {
			return null;
		}		

		public String getSubnet() {
			return null;
		}

		public List<GalaxyClass> getParameterTypes() {
			return null;
		}

		// A new empty set on each call, so init registers no class listener and the mask has no
		// class bits.
		public Set<GalaxyClass> getInvolvedTypes() {
			return new HashSet<GalaxyClass>();
		}

        public int getTotalCommandCount() {
            return 0;
        }

		public int getLocalVariableCount() {
			return 0;
		}

		public int getMethodInvocationCount() {
			return 0;
		}

		public int getNewInstanceCount() {
			return 0;
		}

		public int getDeleteInstanceCount() {
			return 0;
		}

		public int getAssignValueCount() {
			return 0;
		}

		public int getReleaseMatchCount() {
			return 0;
		}

		public Set<GalaxyClass> listInstantiatedClasses() {
			return Transition.EMPTYSET;
		}

	};


	/**
	 * Loads all Transition meta data from SemisimpleReadySet
	 * @return List of ready set transitions
	 */
	@Override
	public Set<ReadySetTransition> getAllTransitions() {

		// Runs under this instance's monitor, so the snapshot does not interleave with prepare,
		// rollback or the membership part of delta.
		Set<ReadySetTransition> rSList = new HashSet<ReadySetTransition>();

		synchronized(this) {
			for (MetaTransition mTr : ready.values()) {
				rSList.add(createRSTransition(mTr));
			}
		}
		return rSList;

	}

	/**
	 * Loads transitions from ready set with certain failure counter
	 *
	 * @return List of ready set transitions
	 */
	@Override
	public Set<ReadySetTransition> getTransitionsByFailureCt(int failureCt) {

		Set<ReadySetTransition> rSList = new HashSet<ReadySetTransition>();

		synchronized(this) {
			for (MetaTransition mTr : ready.values()) {
				// Matches only the normal retry count; transient retries are not considered.
				if(mTr.retry_count == failureCt) {
					rSList.add(createRSTransition(mTr));
				}
			}
		}
		return rSList;

	}

	/**
	 * Loads transitions from ready set with certain priority
	 * @return List of ready set transitions
	 */
	@Override
	public Set<ReadySetTransition> getTransitionsByPrio(int prio) {

		Set<ReadySetTransition> rSList = new HashSet<ReadySetTransition>();

		synchronized(this) {
			for (MetaTransition mTr : ready.values()) {
				// Counts every mapped transition, active or not; a transition without metadata
				// reports priority 0.
				if(mTr.md.getPriority() == prio) {
					rSList.add(createRSTransition(mTr));
				}
			}
		}
		return rSList;

	}

	/**
	 * Loads Size of ready set
	 * @return int ready set size
	 */
	@Override
	public int getTransitionCount() {

		int readySize = 0;
		synchronized(this) {
			// Size of the ready map, including entries that are locked, suspended or marked for
			// deactivation.
			readySize = ready.size();
		}
		return readySize;
	}

	/**
	 * Loads Size of ready set per priority
	 * @return int ready set transition size
	 */
	@Override
	public int getTransitionCountByPrio(int priority) {

		int readySize = 0;
		synchronized(this) {
			for (MetaTransition mTr : ready.values()) {
				if(mTr.md.getPriority() == priority) {
					readySize++;
				}
			}
		}
		return readySize;
	}

	/**
	 * Creates an instance of ReadySetTransition and fills it with the data from the MetaTransition
	 */
	private ReadySetTransition createRSTransition(MetaTransition mTr) {

		// Builds a snapshot of one entry for monitoring. Control lock names, timing, the target
		// node, priority, subnet, the trimmed script text and argument OIDs are copied in.
		ReadySetTransition rSTr = new ReadySetTransition();

		rSTr.setFailerCounter(mTr.retry_count);

		List<String> logMessages = new ArrayList<String>();
		if(mTr.logMessages!=null) {
			for (TransitionMessage msg : mTr.logMessages) {
				logMessages.add(msg.detail());
			}
		}
		rSTr.setLogMessages(logMessages);

		rSTr.setCreationTime(mTr.t.getTimestamp());
        rSTr.setExecStart(mTr.getExecStart());
        rSTr.setExecEnd(mTr.getExecEnd());
        
		List<String> locks = new ArrayList<String>();
		// Only bits 0..3 are checked, so argument and class lock bits never appear in the list.
		for (int i=0; i<lockNames.length; i++) {
			synchronized (mTr.locks) {
				if (mTr.locks.isset(i)) {
					locks.add(lockNames[i]);
				}
			}
		}
		rSTr.setLocksOn(locks);		
		rSTr.setDestNodeName(mTr.t.getAssociatedTargetNode().getNodeName());
		rSTr.setPriority(mTr.md.getPriority());
		rSTr.setTriggerNetName(mTr.md.getSubnet());

		// "Format: [Networkname_xyz, {class}_[{OID}]], [your trigger script], [lineNumber, lineNumber,...]"
		if (mTr.t instanceof ScriptTransition) {
	        String longScript = mTr.t.describe();
	        // The script text is set only when "[Token_" occurs after position 0; the part before
	        // it is kept, and otherwise the script is left unset.
	        int token = longScript.indexOf("[Token_");
	        if (token > 0) {
	            rSTr.setTrScript(longScript.substring(0, token));
            }
        }

		// OIDs are listed in argument order, and repeated arguments appear once for each position.
		List<IGUID> objIds = new ArrayList<IGUID>();
		for(GalaxyObject gO : mTr.t.getArguments()) {
			objIds.add(gO.getOID());
		}
		rSTr.setObjIds(objIds);
		
		return rSTr;
	}

	@Override
	public Set<ReadySetTransition> getFailedTransitions() {
		return null;
	}

	@Override
	public ReadySetMonitor getReadySetMonitor() {
		return this;
	}
	
	public final boolean isUsingCentralLockingInstance() {
		// Unboxes the Boolean set in initialize.
		return useCentralLockingInstance;
	}

}
