package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.PersistenceHandler;
import com.sap.glx.core.dock.api.DockIOException;
import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.dock.api.GalaxyAttribute;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyClassView;
import com.sap.glx.core.dock.api.GalaxyMethod;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.api.LockDispatcher;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyCowLock;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.dock.impl.GenericLockDispatcher;
import com.sap.glx.core.dock.impl.MatchLock;
import com.sap.glx.core.dock.impl.StorageManager;
import com.sap.glx.core.dock.storage.impl.ActivationUnitType;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.control.ActivationUnit;
import com.sap.glx.core.kernel.control.ActivityCounter;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerCallback;
import com.sap.glx.core.kernel.trigger.core.TriggerMode;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.PairView;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * <p>
 * WheelLockNode match-locks the objects of each incoming tuple to the owner object at the configured index.
 * On creation, every object that is neither the owner nor ignored is matched to the owner; on deletion these
 * matches are removed again. Updates whose objects are not match-locked are discarded.
 * </p>
 * 
 * <p>
 * The generated update carries the input objects followed by one additional element, the {@link WheelLockGhost},
 * a light-weight stand-in for the lock. Deleting the ghost releases the lock.
 * </p>
 * 
 * <p>
 * When ignored indices are configured, all ghosts of one owner share a lock and dispatcher. These are kept
 * in a reference-counted state that is dropped on commit once the count reaches zero.
 * </p>
 * 
 * <h3>WheelLockNode Configuration</h3>
 * <p>
 * CSV configuration with the owner index, optionally followed by the indices to ignore, separated by a
 * single pipe character ('|').
 * </p>
 * <p>
 * [5] -> Match-lock the objects of each tuple into the object at index 5.
 * </p>
 * <p>
 * [5,3] -> As above, but index 3 is ignored for locking.
 * </p>
 * <p>
 * [5,3|4] -> The matchlock will ignore indices 3 and 4.
 * </p>
 */
public class WheelLockNode extends StatelessTriggerNode implements CSVConfigurable {
	private static final GenericTrace TRACE = new GenericTrace(WheelLockNode.class, "$Id");
	private int owner;
	private int[] ignore;
	
	/**
	 * Per-owner state, used only when ignored indices are configured.
	 */
	private final Map<DockObject, State> state = new HashMap<DockObject, State>();
	
	/**
	 * Shared lock, dispatcher and reference count for the ghosts of one owner.
	 */
	private final class State {
		/**
		 * This is the map key, used by the callbacks to remove this entry.
		 */
		private final DockObject ownerSubscription;
		
		/** Synchronized: Accessed only while holding the state monitor. */
		private int refCount;
		
		/** Lock shared by the ghosts of this owner. */
		private final GalaxyCowLock lock = new GalaxyCowLock();
		
		/** LockDispatcher shared by the ghosts of this owner. */
		private final GenericLockDispatcher dispatcher = new GenericLockDispatcher();
		
		/**
		 * Lock events are forwarded to the dispatcher that is shared by the owner's ghosts.
		 */
		public State(DockObject owner) {
			this.ownerSubscription = owner;
			lock.setListener(dispatcher.listener());
		}
		
		/** Removes the state from the map upon commit once no references remain. */
		private final TriggerCallback commit = new TriggerCallback() {
			@Override public void callback() {
				synchronized(state) {
					// Entries with remaining references stay so later ghosts of the same owner
					// keep sharing the lock.
					if(refCount == 0) state.remove(ownerSubscription);
				}
			}
		};
		
		/** Rollback the addition to the reference count. */
		private final TriggerCallback undoIncrement = new TriggerCallback() {
			@Override
			public void callback() {
				synchronized(state) {					
					// Runs only for a rolled-back increment, so the count never goes below the
					// value it had before that create.
					refCount--;
					if(refCount == 0) state.remove(ownerSubscription);
				}
			}					
		};
		
		/** Rollback the removal from the reference count. */ 
		private final TriggerCallback undoDecrement = new TriggerCallback() {
			// The count rises, so the entry cannot become removable here.
			@Override
			public void callback() {
				/* No need for cleanup checks here - refcount increased */
				synchronized(state) { refCount++; }
			}
		};
	}
	
	
	@Override
	public List<Update> process(
			List<Update>[] updates,
			TriggerNodeContextService triggerNodeContext) throws TriggerException {
		List<Update> result = new LinkedList<Update>();
		
		try {
			// Only the single input is read, matching inputCount.
			for(Update u : updates[0]) {
				boolean discard = false;
				
				/* Ensure that incoming states align with what this node expects. */
				if(triggerNodeContext.getTriggerMode() == TriggerMode.EVICTION || triggerNodeContext.getTriggerMode() == TriggerMode.REENTRY) {
					/* Only pass on updates that are match-locked */
					if(!isMatchLocked(u, triggerNodeContext)) discard = true;
					
				/* Control the matched locking active state of incoming creates or deletes */
				} else if(u.isCreate()) {
					// A create for objects that are already locked fails the whole batch instead
					// of being discarded.
					if(isMatchLocked(u, triggerNodeContext)) throw new TriggerException(String.format(
						"[lock %s] Create update %s received, but object is already locked.", this.name, u
					));
					
					/* Do the matchlock for the incoming image - 1 per remaining element for accurate counting */
					for(int ii = 0; ii < u.getObjects().length(); ii++)
						if(this.isSubjectToLocking(ii))
							triggerNodeContext.match(u.getObject(ii), u.getObject(this.owner));
					
				} else if(u.isDelete()) {
					// Only a locked delete is passed on. An unlocked delete has nothing to release
					// and is dropped.
					if(isMatchLocked(u, triggerNodeContext)) {
						/* Undo the matching done when it joined the lock */
						for(int ii = 0; ii < u.getObjects().length(); ii++)
							if(this.isSubjectToLocking(ii))
								triggerNodeContext.unmatch(u.getObject(ii), u.getObject(this.owner));
						
					} else {
						/* Not locked - nothing to release. */
						discard = true;
					}
				
				/* Otherwise, ensure the update is still locked, discard if not */
				} else { 
					if(!isMatchLocked(u, triggerNodeContext)) discard = true;
				}
				
				/* Skip discarded updates. */
				if(discard) continue;
				
				/* Create a view over the objects less the lock owner */
				Tuple<DockObject> obs = u.getObjects();
				// The scope holds every object except the owner, in original order. Example: [a,
				// o, b] with owner 1 gives [a, b].
				ArrayList<DockObject> scope = new ArrayList<DockObject>(obs.length() - 1);
				for(int ii = 0; ii < obs.length(); ii++) if(ii != this.owner) scope.add(obs.get(ii));
				
				/* Create the ghost or retrieve it depending on configuration */
				DockObject ownerGO = u.getObject(this.owner);
				WheelLockGhost ghost;
				// Without ignored indices each ghost gets its own lock and dispatcher, and no
				// shared state is kept.
				if(this.ignore == null) {
					/* If there is no special ignorance of anything, treat as stateless */
					ghost = new WheelLockGhost(ownerGO, scope);
				} else {
					/* If we must ignore matches for accounting, it must be stateful */
					State ghostState;
					// Lookup, creation, count change and callback registration happen under the
					// map monitor that the commit and rollback callbacks also hold. Otherwise a
					// commit seeing zero could remove the entry between the lookup and the
					// increment, leaving the count on a detached state.
					synchronized(state) {
						if((ghostState = state.get(ownerGO)) == null) {
							ghostState = new State(ownerGO);
							state.put(ownerGO, ghostState);
						}

						/* Adjust the refCount and register the matching callbacks */
						if(u.isCreate()) {
							ghostState.refCount++;
							// The commit callback is registered for both directions. Whichever
							// commit leaves the count at zero drops the entry.
							triggerNodeContext.onCommit(ghostState.commit);
							// A rolled-back create takes its increment back and drops the entry if
							// that returns the count to zero.
							triggerNodeContext.onRollback(ghostState.undoIncrement);
							
						} else if(u.isDelete()) {
							ghostState.refCount--;
							triggerNodeContext.onCommit(ghostState.commit);
							triggerNodeContext.onRollback(ghostState.undoDecrement);
						}
					}
					// All ghosts of one owner share this lock and dispatcher, so they contend on
					// the same GalaxyCowLock.
					ghost = new WheelLockGhost(ownerGO, scope, ghostState.lock, ghostState.dispatcher);
				}
				
				/* Append the ghost to the objects and images of the new update */
				Tuple<Image> before = null, after = null;
				// The output tuple is one longer, with the ghost in the last slot. Example: 3
				// input objects give a 4-element domain with the ghost at index 3.
				Tuple<DockObject> domain = new Tuple<DockObject>(obs.length() + 1);
				System.arraycopy(u.getObjects().getObjects(), 0, domain.getObjects(), 0, obs.length());
				domain.set(obs.length(), ghost);
				
				if(u.getBeforeImages() != null) {
					// The ghost serves as its own image, so it fills the extra slot of the image
					// tuples too. Absent image tuples stay null.
					before = new Tuple<Image>(obs.length() + 1);
					System.arraycopy(u.getBeforeImages().getObjects(), 0, before.getObjects(), 0, obs.length());
					before.set(obs.length(), ghost);
				}
				
				if(u.getAfterImages() != null) {
					after = new Tuple<Image>(obs.length() + 1);
					System.arraycopy(u.getAfterImages().getObjects(), 0, after.getObjects(), 0, obs.length());
					after.set(obs.length(), ghost);
				}
				
				/* Emit the extended update */
				result.add(new Update(before, after, domain, out[0]));
			}
			
		} catch(TriggerException te) {
			// TriggerExceptions pass through unchanged. Only other kernel exceptions are wrapped.
			throw te;
		} catch(KernelException ke) {
			/* convert to trigger exception since this is a trigger process method */
			throw new TriggerException(ke);
		}
		
		return result;
	}
	
	private boolean isSubjectToLocking(int idx) {
		// Lockable means neither ignored nor the owner. Both process and isMatchLocked rely on the
		// same rule.
		return !isIgnorable(idx) && !this.isOwner(idx);
	}
	
	private boolean isIgnorable(int idx) {
		if(this.ignore != null) for(int ign : ignore) if(idx == ign) return true;
		return false;
	}
	
	private boolean isOwner(int idx) {
		return idx == this.owner;
	}
	
	/**
	 * Determines if the objects of the update that are subject to locking are match-locked to the owner.
	 * If a matchlock is found, this method will return true. Matchlocks that are present at some but not
	 * all of the expected positions are logged as errors.
	 * @param u
	 * @param triggerNodeContext
	 * @return true if the object is locked, false if it is not
	 * @throws KernelException If the match state cannot be determined
	 */
	private boolean isMatchLocked(Update u, TriggerNodeContextService triggerNodeContext) throws KernelException {
		final String SIGNATURE = "isProperlyMatchLocked(Update, TriggerNodeContextService)";
		/* 
		 * Every index subject to locking is expected to be matched alike; a matchlock that appears or
		 * disappears after the first such index is logged.
		 */
		boolean configurationRequiresMatches = false, matchlockFound = false;
		
		for(int ii = 0; ii < u.getObjects().length(); ii++) {
			if(this.isSubjectToLocking(ii)) {
				if(triggerNodeContext.isMatched(u.getObject(ii), u.getObject(owner))) {
					// The first index subject to locking sets the expectation. A match appearing
					// at a later index after an unmatched one is logged once, because
					// matchlockFound then stays true.
					if(configurationRequiresMatches && !matchlockFound) {
						TRACE.error(SIGNATURE, "", 
							"[{0}] Update {1} contains an unexpected matchlock at index {2}.",
							name, u, ii
						);
					}
					
					matchlockFound = true;
					
				} else if(configurationRequiresMatches && matchlockFound) {
					TRACE.error(SIGNATURE, "", 
						"[{0}] Update {1} is missing a matchlock at index {2}.",
						name, u, ii
					);
				}
				
				// Set only after the first lockable index has been examined, so that index never
				// triggers a log entry.
				configurationRequiresMatches = true;
			}
		}
		
		// True if any lockable index is matched, even when others are not. A tuple with no
		// lockable index, such as one holding only the owner and ignored objects, always yields
		// false.
		return matchlockFound;
	}
	
	/**
	 * One input and one output; process reads updates[0] and writes to out[0].
	 */
	@Override public int inputCount() { return 1; }
	@Override public int outputCount() { return 1; }
	
	@Override
	public String renderConfiguration() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(owner);
		
		if(this.ignore != null) {
			for(int ii = 0; ii < this.ignore.length; ii++) {
				// This is the inverse of configure. Example: owner 5, ignore [3, 4] renders as
				// "5,3|4".
				sb.append(ii == 0 ? ',' : '|');
				sb.append(this.ignore[ii]);
			}
		}
		
		return sb.toString();
	}
	
	@Override
	public boolean configure(List<String> conf) {
		final String SIGNATURE = "configure(List<String>)";
		
		if(conf.size() > 0) {
			// The owner is assigned before validation. Input that is not numeric throws
			// NumberFormatException instead of returning false.
			if((this.owner = Integer.parseInt(conf.get(0))) < 0) {
				TRACE.error(SIGNATURE, "Invalid owner specified for match lock node {0}: {1}", this.name, conf.get(0));
				return false;
				
			} else if(conf.size() > 1) {
				// The second item lists ignored indices separated by pipes. Example: ["5", "3|4"]
				// gives owner 5 and ignore [3, 4].
				String[] ignore = StringUtil.splitToArray(conf.get(1), "|");
				this.ignore = new int[ignore.length];
				for(int ii = 0; ii < ignore.length; ii++) {
					this.ignore[ii] = Integer.parseInt(ignore[ii]);
					
					if(this.ignore[ii] < 0) {
						TRACE.error(SIGNATURE, "Invalid ignorable parameter specified for match lock node {0}: {1}", this.name, ignore[ii]);
						return false;
						
					} else if(this.ignore[ii] == this.owner) {
						TRACE.error(SIGNATURE, "Ignored parameter must not equal match lock owner for match lock node {0}: {1}", this.name, ignore[ii]);
						return false;
					}
				}
			}
			
			// Checked only after the first two items have been parsed and validated.
			if(conf.size() > 2) {
				TRACE.error(SIGNATURE, "Extra configuration items provided for match lock node {0}: Size = {1}", this.name, conf.size());
				return false;
			}
			
			return true;
			
		} else {
			TRACE.error(SIGNATURE, "No configuration supplied to match lock node {0}", this.name);
			return false;
		}
	}
	
	private void release(DockObject subscription, List<DockObject> scope, WheelLockGhost ghost, TransitionTicketInternal ticket) throws KernelException {
		final String SIGNATURE = "release(subscription, scope, ghost, ticket)";
		
		/* 
		 * Rebuild the original tuple with the ghost appended, unmatching the locked objects
		 * from the owner. The owner index is skipped in the scope list.
		 */
		Tuple<DockObject> images = new Tuple<DockObject>(scope.size() + 2); int i = 0, j = 0;
		// Walks the original tuple positions with i and the scope list with j; at the owner
		// position the subscription is placed and j is held back one step. Example: owner 1, scope
		// [a, b, c] gives [a, owner, b, c, ghost].
		while(i < images.length() - 1) {
			if(i == this.owner) {
				images.set(i, subscription);
				j--;
				
			} else {
				images.set(i, scope.get(j));
				/* Sanity check - unmatching when this was previously matched. */
				if(!this.isIgnorable(i) && !ticket.unmatch(scope.get(j), subscription)) {
					final String errorMsg = "Attempted to unmatch through lock deletion, where no longer matched. This shouldn't happen.";
					
					TRACE.errorT(SIGNATURE, "BPM.core_svc.000082", errorMsg);
					throw new TransitionException(errorMsg);
				}
			}
			
			i++; j++;
		}
		
		images.set(images.length() - 1, ghost);
		// Built with before images and no after images, with the ghost appended last, like the
		// updates emitted by process.
		Update u = new Update(images, null, images, this.out[0]);
		
		ticket.addUpdate(u);
		
		// This mirrors the decrement done for delete updates in process. Commit may drop the
		// shared state, and rollback restores the count.
		if(this.ignore != null) {
			synchronized(state) {
				State ghostState = state.get(ghost.subscription);
				ghostState.refCount--;
				ticket.onCommit(ghostState.commit);
				ticket.onRollback(ghostState.undoDecrement);
			}
		}
	}
	
	/**
	 * Light-weight stand-in for the lock, appended to the updates produced by this node.
	 * It has no attributes, methods or persistence; deleting it releases the lock.
	 */
	private class WheelLockGhost implements DockObject {
		private final GalaxyCowLock lock;
		private final DockObject subscription;
		private final List<DockObject> scope;
		private final GenericLockDispatcher dispatcher;
		private final IGUID ghostId = new GUID();
		private final ActivityCounter activityCounter = new ActivityCounter(new GhostActivationUnit());
		
		/* Base constructor that loads with defaults for a stateless ghost instance. */
		public WheelLockGhost(DockObject subscription, List<DockObject> scope) {
			this(subscription, scope, new GalaxyCowLock(), new GenericLockDispatcher());
			// The lock is only assigned by the delegated constructor, so the listener is wired
			// after it. The stateful constructor expects the caller's lock to be wired already.
			lock.setListener(dispatcher.listener());
		}
		
		/* Constructor for a dynamic (stateful) ghost */
		public WheelLockGhost(DockObject subscription, List<DockObject> scope, GalaxyCowLock lock, GenericLockDispatcher dispatcher) {
			this.lock = lock;
			this.dispatcher = dispatcher;
			this.subscription = subscription;
			this.scope = scope;
		}
		
		/** No-op activation unit backing the ghost's activity counter */ 
		private class GhostActivationUnit implements ActivationUnit {
			private GhostActivationUnit() {}
			@Override public void reset() {}
			@Override public void slumber() {}
			@Override public void wakeup() {}
			@Override public void activate(TransitionTicket ticket) {}
			@Override public void deactivate(TransitionTicket ticket) {}
			public void lock(boolean exclusive, TransitionTicket ticket) throws TransitionException {}
			
			private IGUID getGhostId() { return WheelLockGhost.this.ghostId; }
			
			/* Compare by class name, then by ghost id */
			@Override
			public int compareTo(ActivationUnit o) {
				int result;
				// Orders by class name first. Only same-class units are cast and then ordered by
				// ghost id, with a null id sorting first.
				result = this.getClass().getName().compareTo(o.getClass().getName());
				
				if(result == 0) {
					GhostActivationUnit other = (GhostActivationUnit) o;
					if(WheelLockGhost.this.ghostId == null && other.getGhostId() != null) result = -1;
					else if(WheelLockGhost.this.ghostId != null && other.getGhostId() == null) result = 1;
					else if(WheelLockGhost.this.ghostId == null && other.getGhostId() == null) result = 0;
					else result = WheelLockGhost.this.ghostId.compareTo(other.getGhostId());
				}
				
				return result;
			}
			
			/* Hash and equality on the ghost id */
			@Override public int hashCode() { final int prime = 31; return prime + ((WheelLockGhost.this.ghostId == null) ? 0 : WheelLockGhost.this.ghostId.hashCode()); }
			@Override
			public boolean equals(Object obj) {
				// Unlike the ghost itself, its activation unit compares by ghost id.
				if (this == obj) return true;
				if (!(obj instanceof GhostActivationUnit)) return false;
				GhostActivationUnit other = (GhostActivationUnit) obj;
				if (WheelLockGhost.this.ghostId == null) {
					if (other.getGhostId() != null) return false;
				} else if (!WheelLockGhost.this.ghostId.equals(other.getGhostId())) return false;
				return true;
			}
			
			@SuppressWarnings("unused")
			@Override
			public Lock lock(boolean exclusive) { // Noop, but must return an object
				// Lock and unlock do nothing. tryLock and newCondition throw, so callers relying
				// on them fail.
				return new Lock() {
					@Override public void lock() {}
					@Override public void lockInterruptibly() throws InterruptedException {}
					@Override public Condition newCondition() { throw new UnsupportedOperationException(); }

					@Override public boolean tryLock() { throw new UnsupportedOperationException(); }
					@Override public boolean tryLock(long time, TimeUnit unit) throws InterruptedException { throw new UnsupportedOperationException(); }
					@Override public void unlock() {}
				};
			}
			
			/**
			 * Unsupported since WheelLockGhost instances have neither active nor inactive states
			 * @throws UnsupportedOperationException at all times
			 */
			@Override
			public boolean isActive() {
				// Any caller querying the active state of a ghost's unit gets an exception.
				throw new UnsupportedOperationException("Wheel lock ghosts are neither active nor inactive");
			}

			/**
			 * @return null at all times
			 */
			@Override
			public ActivationUnitType getType() {
				return null;
			}

			@Override
			public String toString() {
				return "GhostActivationUnit[" + ghostId + ", " + subscription + "]";
			}
		}
		
		
		/* Stubbed/unsupported DockObject interface methods. */
		@Override
		public void creation(TransitionTicketInternal ticket) throws TransitionException {
			/* NOOP - no creation operation needed */
		}
		
		@Override
		public void deletion(TransitionTicketInternal ticket) throws TransitionException {
			/* NOOP - no deletion operation needed */
		}
		
		@Override
		public void eradicate(Connection con, TransitionTicketInternal ticket) throws DockIOException {
			/* NOOP - no eradication operation needed (this is never saved to the DB) */
		}
		
		@Override
		public void expel() {
			/* NOOP */
		}
		
		@Override
		public GalaxyClassImpl getAssociatedClass() { throw new UnsupportedOperationException("Wheel lock ghosts don't really have a class."); }
		
		/**
		 * The ghost is its own committed image, consistent with its use as before and after image.
		 */
		@Override
		public Image getCommitedImage() { return this; }
		
		@Override
		public GalaxyCowLock getLock(TransitionTicketInternal ticket) {
			return this.lock;
		}
		
		@Override
		public DockObject getMasterObject(TransitionTicketInternal ticket) {
			return this;
		}
		
		@Override
		public DockObject getMasterObject() {
			return this;
		}
		
		@Override
		public void initValue(int attribute, Object value) {
			/* UNSUPPORTED - ghost has no fields */
			throw new IndexOutOfBoundsException(String.valueOf(attribute));
		}
		
		@Override
		public boolean localTermination() {
			return false;
		}

		@Override
		public void save(Connection con, GalaxyLocalImage image, TransitionTicketInternal ticket) throws DockIOException {
			/* UNSUPPORTED - this is never saved to the DB */
			throw new UnsupportedOperationException("Wheel lock ghosts cannot be persisted.");
		}
		
		@Override
		public void setStorageManager(StorageManager<DockObject> manager) {
			/* NOOP - no-op */
		}
		
		@Override
		public void terminate() {
			/* NOOP - no-op, this has no storage */
		}
		
		/* Interface methods */
		@Override
		public void bind(boolean writable, long millis, TransitionTicket ticket) throws TransitionException {}
		
		/**
		 * bind does nothing, so binding a ghost always reports success.
		 */
		@Override
		public boolean bindChecked(boolean writable, long millis, TransitionTicket ticket) throws TransitionException {
			this.bind(writable, millis, ticket);
			return true;
		}
		
		/**
		 * Deleting the ghost releases the match lock through the enclosing node. Kernel failures
		 * are rethrown as TransitionException.
		 */
		@Override
		public void delete(TransitionTicket ticket) throws TransitionException {
            try {
            	release(subscription, scope, this, (TransitionTicketInternal) ticket);
            } catch(TransitionException te) {
            	throw te;
            } catch(KernelException ke) {
            	throw new TransitionException(ke);
            }
		}
		
		@Override
		public Object getAttributeValue(int attribute_index, TransitionTicket ticket) throws TransitionException {
			/* UNSUPPORTED - Has no attributes */
			throw new IndexOutOfBoundsException(String.valueOf(attribute_index));
		}
		
		@Override
		public IGUID getAttributeReferenceId(int attribute_index, TransitionTicket ticket) throws TransitionException {
			/* UNSUPPORTED - This has no matches, and no attributes */
			throw new IndexOutOfBoundsException(String.valueOf(attribute_index));
		}
		
		@Override
		public LockDispatcher getLockDispatcher(TransitionTicket ticket) {
			return this.dispatcher;
		}
		
		@Override
		public Object invokeMethod(int method, List<Object> parameters, TransitionTicket ticket) throws TransitionException {
			/* UNSUPPORTED - has no methods */
			throw new IndexOutOfBoundsException(String.valueOf(method));
		}
		
		@Override
		public GalaxyObjectReference reference(TransitionTicket ticket) throws TransitionException {
			/* UNSUPPORTED */
			throw new UnsupportedOperationException("Wheel lock ghosts cannot be referenced");
		}
		
		@Override
		public void setAttributeValue(int attribute_index, Object value, TransitionTicket ticket) throws TransitionException {
			/* UNSUPPORTED - Has no attributes */
			throw new IndexOutOfBoundsException(String.valueOf(attribute_index));
		}
		
		/* Various methods */
		@Override public GalaxyClassView getClassView() { return ghostClass; } /* All ghosts belong to the class */
		/**
		 * A fresh id for every ghost instance, not used by equals or compareTo.
		 */
		@Override public IGUID getOID() { return this.ghostId; }
		@Override public String getValue(int index) { throw new IndexOutOfBoundsException(String.valueOf(index)); } /* UNSUPPORTED - Has no attributes */
		@Override public String[] getValues() { return null; } /* UNSUPPORTED - Has no attributes */
		@Override public boolean isMatched() { return false; } /* UNSUPPORTED - This has no matches. Inherently unmatched. */
		
		/* Stubbed/unsupported Image interface methods. */
		@Override public Image apply() { throw new UnsupportedOperationException("Wheel lock ghosts images cannot be applied."); }
		@Override public void fish(Object[] values) { throw new UnsupportedOperationException("Wheel lock ghosts images cannot be fished."); }
		@Override public Object getAttributeValue(int index) { throw new IndexOutOfBoundsException(String.valueOf(index)); }
		@Override public IGUID getSeparation() { return null; }
		@Override public void setSeparation(IGUID key) { throw new UnsupportedOperationException("Wheel lock ghosts are not separable"); }
		
		/* Ghosts cannot be match-locked themselves. */
		@Override public MatchLock getMatchLock(TransitionTicketInternal ticket) { throw new UnsupportedOperationException("You want to matchlock the matchlock?"); }
		
		@Override
		public int compareTo(DockObjectView o) {
			// Orders by class name, then owner, then scope length, then scope elements. Ghost ids
			// are never compared, so this agrees with equals.
			int result = this.getClass().getName().compareTo(o.getClass().getName());
			if(result == 0) {
				WheelLockGhost other = (WheelLockGhost) o;
				result = subscription.compareTo(other.subscription);
				if(result == 0) {
					result = scope.size() - other.scope.size();
					
					for(int index = 0; result == 0 && index < scope.size(); index++) {
						result = scope.get(index).compareTo(other.scope.get(index));
					}
				}
			}
			return result;
		}
		
		/* Compare both scope and subscription, both needed to match */
		@Override
		public boolean equals(Object obj) {
			// Equality ignores ghostId. Two ghosts for the same owner and scope are equal even
			// though their OIDs differ.
			if(obj instanceof WheelLockGhost) {
				WheelLockGhost ghost = (WheelLockGhost) obj;
				return this.subscription.equals(ghost.subscription) && this.scope.equals(ghost.scope);
			} else {
				return false;
			}
		}
		
		/* Hash subscription and scope with an exclusive or to match the rules of equals */
		@Override public int hashCode() { return subscription.hashCode() ^ scope.hashCode(); }
		
		/* Help track the lifecycle of the object */
		@Override public ActivityCounter getActivityCounter() { return this.activityCounter; }
		
		/* Reference tracking is not supported. */
		@Override public boolean isDemon() { return false; }
		@Override public void demonize() { throw new UnsupportedOperationException(); }
		@Override public void dereference() { throw new UnsupportedOperationException(); }
		/**
		 * This returns an empty set, while the other reference-tracking members throw.
		 */
		@Override public Set<GalaxyObjectReference> getOwnedMatches() { return Collections.emptySet(); }
		@Override public int getReferenceCount() { throw new UnsupportedOperationException(); }
		@Override public void reference() { throw new UnsupportedOperationException(); }
		@Override public void addOwnedMatch(GalaxyObjectReference dependent) { throw new UnsupportedOperationException(); }
		@Override public void removeOwnedMatch(GalaxyObjectReference dependent) { throw new UnsupportedOperationException(); }
		
		/* Returns the associated network of the owner subscription */
		@Override public String getAssociatedNetwork() { return subscription.getAssociatedNetwork(); }
		
		@Override public boolean isCommitted() { return false; } /* UNSUPPORTED - it does not make sense to ask. */
		@Override public boolean isZombie() { return false; } /* UNSUPPORTED - it does not make sense to ask. */
		@Override public boolean isTerminated() { return false; } /* UNSUPPORTED - it does not make sense to ask. */
		/**
		 * With shared state this reports the owner of the lock common to all ghosts of the same
		 * owner object.
		 */
		@Override public TransitionTicket getLockOwner() { return this.lock.getOwner(); } /* Support this, and push down to the lock so it can handle it. */
		
		@Override
		public String toString() {
			return "WheelLockGhost[" + this.ghostId + ", " + this.subscription + "]";
		}
	}
	
	/**
	 * One class view per node instance, shared by every ghost of this node.
	 */
	private final WheelLockGhostClass ghostClass = new WheelLockGhostClass();
	
	/**
	 * Implementation of the GalaxyClass interface to handle invocations
	 * against a {@link WheelLockGhost} instance. All of the methods in
	 * this class are unsupported, except for those that are needed to
	 * ensure that it operates correctly on various locations in the code.
	 */
	private class WheelLockGhostClass implements GalaxyClass {
		/**
		 * A new id per node instance, so ghost classes of different nodes are never equal.
		 */
		IGUID ghostCID = new GUID();
		
		@Override
		public GalaxyObject create(Object[] values, TransitionTicket ticket)
				throws TransitionRollbackException,
					InvalidTransitionException {
			throw new UnsupportedOperationException("Unable to create objects of the wheel lock ghost class.");
		}

		@Override
		public GalaxyObject create(TransitionTicket ticket, Object... values)
				throws TransitionRollbackException, InvalidTransitionException {
			throw new UnsupportedOperationException("Unable to create objects of the wheel lock ghost class.");
		}

		@Override
		public GalaxyAttribute getAttribute(int idx) {
			throw new IndexOutOfBoundsException(String.valueOf(idx));
		}

		@Override
		public IGUID getCID() {
			return this.ghostCID;
		}

		@Override
		public InvocationHandler getInvocationHandler() {
			return null;
		}

		@Override
		public GalaxyMethod getMethod(int idx) {
			throw new IndexOutOfBoundsException(String.valueOf(idx));
		}

		@Override
		public String getName() {
			return WheelLockGhostClass.class.getSimpleName();
		}

		@Override
		public String getOwner() {
			return WheelLockGhostClass.class.getName();
		}

		@Override
		public PersistenceHandler getPersistencyHandler() {
			return null;
		}

		@Override
		public int getVersion() {
			return 0;
		}

		@Override public void setDisplacementHandler(DisplacementHandler<?> dh) { throw new UnsupportedOperationException("Wheel lock ghost class does not have handlers"); }
		@Override public void setInvocationHandler(InvocationHandler ih) { throw new UnsupportedOperationException("Wheel lock ghost class does not have handlers"); }
		@Override public void setPersistencyHandler(PersistenceHandler ph) { throw new UnsupportedOperationException("Wheel lock ghost class does not have handlers"); }
		/**
		 * Same-class instances are cast and ordered by class id, consistent with equals and
		 * hashCode.
		 */
		@Override public int compareTo(GalaxyClassView o) {
			int result = this.getClass().getName().compareTo(o.getClass().getName());
			if(result == 0) {
				WheelLockGhostClass other = (WheelLockGhostClass) o;
				result = ghostCID.compareTo(other.ghostCID);
			}
			return result;
		}
		@Override public void addEventListener(EventListener listener) { throw new UnsupportedOperationException("Wheel lock ghost class does not support event listeners"); }
		@Override public void dispatchCreatedEvent(GalaxyObject subject) { throw new UnsupportedOperationException("Wheel lock ghost class does not support event listeners"); }
		@Override public void dispatchDestroyedEvent(IGUID oid) { throw new UnsupportedOperationException("Wheel lock ghost class does not support event listeners"); }
		@Override public void dispatchInvokedEvent(GalaxyObject subject, int method_id) { throw new UnsupportedOperationException("Wheel lock ghost class does not support event listeners"); }
		
		/**
		 * A count of zero is reported, while lookups by index or name throw.
		 */
		@Override public int getAttributeCount() { return 0; } // Attribute functions semantically match reality 
		@Override public int getAttributeIndex(String attribute_name) { throw new IllegalArgumentException("Wheel lock ghost class does not have attributes"); }
		@Override public String getAttributeName(int attribute_index) { throw new IndexOutOfBoundsException(String.valueOf(attribute_index)); }
		@Override public PairView<GalaxyType, GalaxyClassView> getAttributeType(int attribute_index) { throw new IndexOutOfBoundsException(String.valueOf(attribute_index)); }
		@Override public int getMethodCount() { return 0; } // Methods functions semantically match reality
		@Override public int getMethodIndex(String method_name) { throw new IllegalArgumentException("Wheel lock ghost class does not have methods"); }
		@Override public String getMethodName(int method_index) { throw new IndexOutOfBoundsException(String.valueOf(method_index)); }
		@Override public PairView<GalaxyType, GalaxyClassView> getMethodType(int method_index) { throw new IndexOutOfBoundsException(String.valueOf(method_index)); }
		@Override public List<PairView<GalaxyType, GalaxyClassView>> getParameterTypes(int method_index) { throw new IndexOutOfBoundsException(String.valueOf(method_index)); }
		@Override public void removeEventListener(EventListener listener) { throw new UnsupportedOperationException("Wheel lock ghost class does not support event listeners"); }
		@Override public boolean equals(Object o) { 
			if(o instanceof WheelLockGhostClass) {
				WheelLockGhostClass other = (WheelLockGhostClass) o;
				return this.ghostCID.equals(other.ghostCID);
			} else {
				return false;
			}
		}
		/**
		 * WheelLockGhostClass currently does not support associated network IDs.
		 * @throws UnsupportedOperationException at all times
		 */
		@Override
		public String getAssociatedNetworkId() {
			throw new UnsupportedOperationException("Wheel lock ghost does not support getAssociatedNetworkId");
		}
		@Override public int hashCode() { return ghostCID.hashCode(); }
	}
}
