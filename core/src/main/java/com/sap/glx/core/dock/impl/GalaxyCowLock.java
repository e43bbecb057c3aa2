/*
 * Implements a copy-on-write lock over one AtomicLong whose low four bits hold certify,
 * certify-request, upgraded and write flags and whose upper bits count read locks across all
 * tickets. Each TransitionTicket gets one LockImpl via getLock. Its read and write Lock views
 * change the shared word through compare-and-set loops, while per-ticket counts live in a
 * LockState held as the ticket's local value. Readers and one writer may coexist; certification by
 * the write owner waits until no other ticket holds read locks, and meanwhile it refuses new
 * readers from other tickets. Blocking variants wait on the AtomicLong's monitor, every unlock
 * notifies it, and a LockListener hears locked, shared and released transitions.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.LockListener;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.debug.VirtualMachineDiagnostics;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * A Copy-On-Write (COW) Lock, i.e. a read-write lock with a certification lock. 
 * 
 */
public class GalaxyCowLock implements TransactionLocal<GalaxyCowLock.LockState> {
	
	/**
	 * DEBUG_HISTORY is derived from this field, and textual order of static initializers
	 * guarantees TRACE is set first.
	 */
	private static final Trace TRACE = new Trace(GalaxyCowLock.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/GalaxyCowLock.java#3 $"); //$NON-NLS-1$
	
	/**
	 * Bit 0 is set while the owner holds the certify lock; read acquires by other tickets fail
	 * while it is set.
	 */
	private static final long CERTIFY_LOCK = 0x1;
	/**
	 * Bit 1 is set by a timed certify attempt, so new readers from other tickets are refused while
	 * it waits for existing ones to leave.
	 */
	private static final long CERTIFY_REQUESTED = 0x2;
	
	/**
	 * The read count occupies bits 4 and up; for example, three read locks give 3 << 4 = 0x30.
	 */
	private static final int READ_SHIFT = 4;
	private static final long UPGRADED_UNIT = 0x1 << 2;
	private static final long WRITE_UNIT = 0x1 << 3;
	private static final long READ_UNIT = 0x1 << READ_SHIFT;
	/**
	 * Bits 2 and 3 (0xC): either one marks the word as write-locked, so writer tests use this mask
	 * rather than WRITE_UNIT alone.
	 */
	private static final long WRITE_MASK = (0x3 << 2);
	/**
	 * ~0xF keeps only the read-count bits.
	 */
	private static final long READ_MASK = ~(READ_UNIT - 1);
	
	/**
	 * Clears and tests the thread's interrupt flag, throwing if it was set; blocking entry points
	 * call it first, so a pending interrupt aborts before any attempt.
	 */
	private static void interrupt() throws InterruptedException {
		if (Thread.interrupted())
				throw new InterruptedException();
	}
	/**
	 * Lower 4 bits of the state according to:
	 * 
	 * 1 (CERTIFY_LOCK)  		==> certified
	 * 2 (CERTIFY_REQUESTED) 	==> certification requested
	 * 8 (WRITE_UNIT)		==> write lock exists
	 * 4 (UPGRADED) 		==> write lock was upgraded from read locks
	 *
	 * The bits above READ_SHIFT count the read locks.
	 */
	private final AtomicLong state = new AtomicLong(0);
	/**
	 * Ticket holding the write lock, or null. It is assigned after a successful acquire CAS and
	 * cleared before the final release CAS, so the write bits and owner can briefly disagree;
	 * write tryLock treats write bits with a null owner as a failure.
	 */
	private volatile TransitionTicket owner;
	
	/**
	 * Notified from whichever thread performs a transition.
	 */
	private volatile LockListener listener;
	/**
	 * Sets the lock listener.
	 * @param listener the lock listener.
	 */
	public void setListener(LockListener listener) {
		// Replays the current state to the new listener. If the state changed meanwhile, it
		// notifies again with the newer state. The field is assigned first, so exclude, share and
		// release also reach it for changes after the last replay.
		this.listener = listener;
		for (long c = state.get(); ; c = state.get()) {
			// Zero means no locks or flags, any write bit is reported as locked, and anything else
			// is reported as shared.
			if (c == 0)
				listener.released();
			else if ((c & WRITE_MASK) != 0)
				listener.locked();
			else 
				listener.shared();
			
			// Stops only when the word read before notifying is still current.
			if (c == state.get())
				break;
		}
	}
	
	/**
	 * Returns the single LockImpl cached in this ticket's LockState and creates it on the first
	 * call, so repeated calls for one ticket share its lazily created read and write views.
	 */
	public GalaxyLock getLock(TransitionTicket ticket) {
		LockState lockState = ticket.getLocal(this);
		if (lockState.lock != null) {
			if (DEBUG_HISTORY) {
				history.logLockImplReturn(ticket, lockState);
			}
			return lockState.lock;
		}
		LockImpl lock = new LockImpl(ticket);
		if (DEBUG_HISTORY) {
			history.logLockImplCreation(lock, ticket);
		}
		return lockState.lock = lock;
	}
	
	/**
	 * Per-ticket handle: its operations act on the shared state word and owner but keep their
	 * counts in the ticket's LockState.
	 */
	private class LockImpl implements GalaxyLock {
		private final TransitionTicket ticket;
		
		public LockImpl(final TransitionTicket ticket) {
			// A null ticket would compare equal to the null owner of an unowned lock, so it is
			// rejected here.
			if (ticket == null) {
				throw new NullPointerException("Ticket must not be null");
			}
			this.ticket = ticket;
		}
		
		
		
		/**
		 * True only when this ticket is the recorded owner and a write or upgraded bit is set.
		 */
		public boolean holdsWriteLock() {
			return ticket == owner && ((state.get() & WRITE_MASK) != 0);
		}
		
		public boolean holdsReadLock() {
			long c = state.get();
			// Fast path: c < READ_UNIT means the global read count is zero.
			if (c < READ_UNIT) 
				return false;
			LockState lockCount = ticket.getLocal(GalaxyCowLock.this);
			return lockCount.readLocks > 0;
		}
		
		/**
		 * Turns this ticket's read locks into the write lock without waiting. Example: state 0x30
		 * (three readers), two of them held by this ticket, gives ((3 - 2) << 4) | 0x8 | 0x4 =
		 * 0x1C; owner is then set, writeLocks incremented and readLocks zeroed.
		 */
		public boolean tryUpgrade() {
			LockState lockCount = ticket.getLocal(GalaxyCowLock.this);
			for (;;) {
				long c = state.get();
				// Requires this ticket to hold read locks or to own the write lock already.
				if ((c < READ_UNIT || lockCount.readLocks == 0) && !holdsWriteLock())
					throw new IllegalMonitorStateException("Cannot upgrade without an existing read or write lock");
				
				if (holdsWriteLock())
						return true;
				
				// Another writer, a certification or a pending request makes the upgrade fail at
				// once instead of waiting.
				if ((c & (CERTIFY_LOCK | CERTIFY_REQUESTED | WRITE_MASK)) != 0)
					return false;
				// currently no write or certify bits, move own read locks into the write lock
				long nextc = ((c >>> READ_SHIFT) - lockCount.readLocks) << READ_SHIFT;
				nextc |= WRITE_UNIT | UPGRADED_UNIT;
				if (state.compareAndSet(c, nextc)) {
					owner = ticket;
					lockCount.writeLocks++;
					lockCount.readLocks = 0;
					if (DEBUG_HISTORY) {
						history.logLockUpgrade(this, lockCount, owner, c, nextc);
					}
					// Write bits were zero before this CAS, so the listener sees a real transition
					// to locked.
					exclude();
					return true;
				}
			}
		}
		
		/**
		 * Retries tryUpgrade under the state monitor and sleeps until an unlock or a certify
		 * cleanup calls notifyAll or the remaining time runs out; the remaining time is recomputed
		 * from the deadline after each wake.
		 */
		public boolean tryUpgrade(long time, TimeUnit unit) throws InterruptedException {
			String SIGNATURE = "tryUpgrade(long time, TimeUnit unit)";
			interrupt();
			
			// A non-positive time degrades to a single attempt.
			if (time <= 0)
				return tryUpgrade();
			
			long millis = unit.toMillis(time);
			long deadline = System.currentTimeMillis() + millis;
			
		
			synchronized (state) {
				while (millis > 0) {
					if (tryUpgrade()) {
						return true;
					}
					state.wait(millis);
					millis = deadline - System.currentTimeMillis();
				}
			}
			if (DEBUG_HISTORY) {
				TRACE.debugT(SIGNATURE, "Failed to upgrade lock within {0} {1} for TT {2} (owner: {3}", //$NON-NLS-1$
					new Object[] {time, unit, ticket, owner});
			}
			return false;
		}
		
		/**
		 * Sets CERTIFY_LOCK for the owning write holder. With trackRequest it first publishes
		 * CERTIFY_REQUESTED, so readers from other tickets fail from then on, and only then
		 * compares the global read count with this ticket's. Example: state 0x28 (two readers plus
		 * write) with one own read lock gives 2 > 1, so it returns false and leaves the request
		 * set; state 0x18 with one own read lock becomes 0x19.
		 */
		private boolean tryCertify0(boolean trackRequest) {
			LockState lockCount = ticket.getLocal(GalaxyCowLock.this);
			for (;;) {
				long c = state.get();
				
				if ((c & WRITE_MASK) == 0)
					throw new IllegalMonitorStateException("Cannot certify a lock without a write lock");
				
				if (owner != ticket)
					throw new IllegalMonitorStateException("Cannot certify a lock without being its owner");
				
				if ((c & CERTIFY_LOCK) != 0)
					throw new IllegalMonitorStateException("Certify locks are not reentrant");
				
				long nextc = c | CERTIFY_REQUESTED;
				if (trackRequest) {
					// On CAS failure every check restarts against a fresh state.
					if (state.compareAndSet(c, nextc))
							c = nextc;
					else
						continue; 
				}
				
				// Readers of other tickets remain, so it returns false and a blocking caller can
				// wait for their unlocks.
				if (((c >>> READ_SHIFT) > lockCount.readLocks)) 
					return false;
				
				nextc = c | CERTIFY_LOCK;
				// The request bit is dropped in the same CAS that sets the lock.
				nextc &= ~CERTIFY_REQUESTED;
				if (state.compareAndSet(c, nextc)) {
					if (DEBUG_HISTORY) {
						history.logLockCertify(this, lockCount, c, nextc, owner);
					}
					return true;
				}
			}
		}
		
		
		
		/**
		 * Single attempt that does not set the request bit, so new readers from other tickets are
		 * not held off.
		 */
		public boolean tryCertify() {
			return tryCertify0(false);
		}
		
		/**
		 * Sets the request bit while waiting; the finally block clears any bit left behind on
		 * every exit (timeout, interrupt or success) and wakes waiting readers.
		 */
		public boolean tryCertify(long time, TimeUnit unit) throws InterruptedException {
			interrupt();
			try {
				if (time <= 0)
					return tryCertify0(false);
				
				long millis = unit.toMillis(time);
				long deadline = System.currentTimeMillis() + millis;
			
				synchronized (state) {
					while (millis > 0) {
						if (tryCertify0(true)) {
							return true;
						}
						state.wait(millis);
						millis = deadline - System.currentTimeMillis();
					}
					return false;
				}
			} finally {
				cleanCertifyRequest();
			}
		}
		
		/**
		 * CAS loop that removes CERTIFY_REQUESTED if present and then notifies waiters, because
		 * readers refused for that bit can now proceed; it returns at once when the bit is absent.
		 */
		private void cleanCertifyRequest() {
			for (;;) {
				long c = state.get();
				if ((c & CERTIFY_REQUESTED) == 0)
					break;
				
				long nextc = c & ~CERTIFY_REQUESTED;
				if (state.compareAndSet(c, nextc)) {
					synchronized (state) {
						state.notifyAll();
					}
					break;
				}
			}
		}
		
		
		/**
		 * Waits without a deadline and retries the untracked tryCertify after each notifyAll from
		 * an unlock.
		 */
		public void certifyInterruptively() throws InterruptedException {
			interrupt();
			try {
				if (tryCertify()) 
					return;
				
				synchronized (state) {
					while (!tryCertify()) {
						state.wait();
					}
				}
			} finally {
				cleanCertifyRequest();
			}
		}
		
		public void certify() {
			// Keeps retrying after interruption until certified; the interrupt status is
			// restored afterwards.
			boolean interrupted = false;
			for (;;) {
				try {
					certifyInterruptively();
					break;
				} catch (InterruptedException ignore) {
					// The throw already cleared the interrupt flag, so the retry can proceed;
					// restoring the flag only after success keeps certifyInterruptively from
					// rethrowing at once in a loop.
					interrupted = true;
				}
			}
			if (interrupted)
				Thread.currentThread().interrupt();
		}
		
		/**
		 * Created on the first readLock call and reused for this ticket afterwards.
		 */
		private Lock readLock = null;
		
		
		/**
		 * Returns a lock object suitable for sharing read access with
		 * others.
		 * <p>
		 * The pattern for using these locks is
		 * <pre>
		 * Lock readLock = galaxyLock.readLock();
		 * if (readLock.tryLock()) {
		 *   try {
		 *     // read-access to data structures
		 *   }
		 *   finally {
		 *     readLock.unlock();
		 *   }
		 * }
		 * </pre>
		 */
		public Lock readLock() {
			if (readLock != null) {
				return readLock;
			}
			
			return readLock = new ReadLockImpl();				
		}
		

		private Lock writeLock = null;
		
		/**
		 * Returns a lock object suitable for write access. Write locks are
		 * reentrant for the owning ticket.
		 * <p>
		 * The pattern for using these locks is
		 * <pre>
		 *  
		 * Lock writeLock = galaxyLock.writeLock();
		 * if (writeLock.tryLock(waitTime, waitUnit)) {
		 *   try {
		 *     // write access to data structures and linked resources
		 *   }
		 *   finally {
		 *     writeLock.unlock();
		 *   }
		 * }
		 * </pre>
		 */
		public Lock writeLock() {
			if (writeLock != null) {
				return writeLock;
			}
			return writeLock = new WriteLockImpl();			
		}
		
		@Override
		public String toString() {
			long c = state.get();
			return String.format("GalaxyCowLock$LockImpl@%x[state=0x%x/%s, owner=%s]", System.identityHashCode(this), c, Long.toBinaryString(c), owner);
		}
		

		/**
		 * Shared-mode view: each counted acquisition adds to the global read bits and to this
		 * ticket's readLocks.
		 */
		private class ReadLockImpl implements Lock {
			
			public Condition newCondition() {
				throw new UnsupportedOperationException(); 
			}

			/**
			 * Releases one read lock of this ticket. Example: state 0x10 with readLocks 1 becomes
			 * 0x0 and the listener hears released; waiters are woken after every successful
			 * decrement.
			 */
			public void unlock() {
				LockState lockCount = ticket.getLocal(GalaxyCowLock.this);
				for (;;) {

					long c = state.get();
					long nextc;
					
					// A read unlock by the owner of an upgraded write lock is ignored, mirroring the
					// read acquire that did not count.
					if (((c & UPGRADED_UNIT) != 0) && owner == ticket) {
						// Upgraded lock
						return;
					}
				
					nextc = c - READ_UNIT;
									
					// A ticket with no recorded read locks may not decrement the shared count; in
					// debug mode the history, and at the most detailed level a heap dump
					// identifier, are traced first.
					if (lockCount.readLocks <= 0) {
						if (DEBUG_HISTORY) {
							String heapdumpIdentifier = null;
							history.logInvalidReadUnlock(lockCount, c);
							if(TRACE.beLogged(Trace.Severity.ALL)) {
								try {
									heapdumpIdentifier = VirtualMachineDiagnostics.dumpHeap("UnownedLockRelease");
								}catch(Exception e) {
									TRACE.debugT("unlock()", "Exception while writing a heapdump" + e);
								}
							}
							TRACE.debugT("unlock()", "Cannot release a lock, which I do not own" + heapdumpIdentifier +  
									history.toString());
						}
						throw new IllegalMonitorStateException("Cannot release a lock, which I do not own");
					}
					
					
					if (state.compareAndSet(c, nextc)){
						lockCount.readLocks--;
						if (DEBUG_HISTORY) {
							history.logReadUnlock(lockCount, c, nextc);
						}
						// Only a fully empty word counts as released; readers leaving while a
						// writer remains report nothing.
						if (nextc == 0) {
							release();
						}
						synchronized (state) {
							state.notifyAll();
						}
						break;
					}
				}
			}

			
			/**
			 * Retries under the state monitor until the deadline, relying on notifyAll from
			 * unlocks and from cleanCertifyRequest.
			 */
			public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
				interrupt();
				if (time <= 0) 
					return tryLock();
				
				long millis = unit.toMillis(time);
				long deadline = System.currentTimeMillis() + millis;
			
				synchronized (state) {
					while (millis > 0) {
						if (tryLock()) {
							return true;
						}
						state.wait(millis);
						millis = deadline - System.currentTimeMillis();
					}
					return false;
				}
			}

			
			/**
			 * Never waits for writers: a read lock is refused only while certification is held or
			 * requested and this ticket is not the owner.
			 */
			public boolean tryLock() {
				LockState lockCount = ticket.getLocal(GalaxyCowLock.this);
				for (;;) {
					long c = state.get();
					long nextc;
							
					// While this ticket owns an upgraded write lock, a read acquire succeeds without
					// touching the state or readLocks. The matching unlock at the "Upgraded lock"
					// return in unlock() is then a no-op as well.
					if (((c & UPGRADED_UNIT) != 0) && owner == ticket) {
						// Upgraded lock
						return true;
					}
					
					// certified or certification requested by another ticket
					if (((c & (CERTIFY_LOCK | CERTIFY_REQUESTED)) != 0) && (owner != ticket || ticket == null)) {
						return false;
					}
					
					// Adds one to the read count and leaves the flags untouched; for example, 0x18
					// becomes 0x28.
					nextc = (c + READ_UNIT);
					
					if (state.compareAndSet(c, nextc)){
						lockCount.readLocks++;
						if (DEBUG_HISTORY) {
							history.logReadLock(lockCount, c, nextc);
						}
						// The listener hears shared only on the transition from an all-zero word.
						if (c == 0) 
							share();
						break;
					}
				}
				return true;
			}
			
			
			/**
			 * Blocks until tryLock succeeds and re-checks after every notifyAll; there is no
			 * timeout.
			 */
			public void lockInterruptibly() throws InterruptedException {
				interrupt();
				if (tryLock())
					return;
				
				synchronized (state) {
					while (!tryLock()) {
						state.wait();
					}
				}
			}

			
			/**
			 * Uninterruptible acquire: interrupts during the wait are swallowed, and the flag is
			 * restored once the lock is held.
			 */
			public void lock() {
				boolean interrupted = false;
				for (;;) {
					try {
						lockInterruptibly();
						break;
					} catch (InterruptedException ignore) {
						interrupted = true;
					}
				}
				if (interrupted)
					Thread.currentThread().interrupt();
			}

		}
		
		/**
		 * Exclusive-mode view: one owning ticket at a time, reentrant through writeLocks, while
		 * read locks of any ticket stay allowed.
		 */
		private class WriteLockImpl implements Lock {
			
			public Condition newCondition() {
				throw new UnsupportedOperationException();
			}

			
			/**
			 * Only the final release (writeLocks == 1) clears the flags; an inner release leaves
			 * the word unchanged and only decrements the ticket's count.
			 */
			public void unlock() {
				LockState lockCount = ticket.getLocal(GalaxyCowLock.this);
				for (;;) {
					long c = state.get();
					long nextc = c;
					
					if (owner != ticket) {
						throw new IllegalMonitorStateException("Attempted to release a write lock, but I'm not its owner");
					}
					
					if ((c & WRITE_MASK) == 0) {
						throw new IllegalMonitorStateException("Attempted to release a write lock, but it mysteriously disappeared");
					}
					
					if (lockCount.writeLocks == 0) {
						throw new IllegalMonitorStateException("Attempted to release a write lock, but the ticket-local lock count is zero (danger, inconsistency detected!)");
					}
					
					if (lockCount.writeLocks == 1) {
						// upgrade check
						if ((c & UPGRADED_UNIT) != 0) {
							// For an upgraded lock, this ticket's readLocks is subtracted from the
							// read count and the low flag bits are kept. Example: 0x1C with
							// readLocks 0 stays 0x1C, and clearing the flags below then gives
							// 0x10.
							nextc = (nextc & ~READ_MASK) | (((nextc & READ_MASK) >>> READ_SHIFT) - lockCount.readLocks) << READ_SHIFT;
						}
						// clear the write, upgrade and certify bits
						nextc &= ~(CERTIFY_LOCK | WRITE_MASK | UPGRADED_UNIT);
					}
					// release owner
					if ((nextc & WRITE_MASK) == 0) {
						// Cleared before the CAS and set back to this ticket if the CAS fails.
						owner = null;
					}
					
					if (state.compareAndSet(c, nextc)){
						// An empty word reports released; a word with readers but no write bits
						// reports shared; an inner release reports nothing.
						if (nextc == 0) {
							release();
						}
						else if ((nextc & WRITE_MASK) == 0) {
							share();
						}
						lockCount.writeLocks--;
						// After the last release of an upgraded lock, the read locks absorbed by
						// the upgrade are gone, so the ticket's read count is zeroed.
						if (lockCount.writeLocks == 0 && (c & UPGRADED_UNIT) != 0) {
							lockCount.readLocks = 0;
						}
						if (DEBUG_HISTORY) {
							history.logWriteUnlock(lockCount, c, nextc);
						}
						synchronized (state) {
							state.notifyAll();
						}
						break;
					}
					else {
						// CAS failed, reset
						owner = ticket;
					}
				}
			}

			
			/**
			 * Makes one attempt without taking the monitor, then retries under it until the
			 * deadline.
			 */
			public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
				interrupt();
				if (time <= 0) 
					return tryLock();
				
				long millis = unit.toMillis(time);
				long deadline = System.currentTimeMillis() + millis;
				
				// initial attempt without synchronizing
				if (tryLock())
					return true;
				
				synchronized (state) {
					while (millis > 0) {
						if (tryLock()) {
							return true;
						}
						state.wait(millis);
						millis = deadline - System.currentTimeMillis();
					}
					return false;
				}
			}

			
			/**
			 * Succeeds when no write bits are set or when this ticket already owns them; the read
			 * count is not checked. Reentry ORs in WRITE_UNIT again, leaving the word unchanged,
			 * and only writeLocks grows.
			 */
			public boolean tryLock() {
				LockState lockCount = ticket.getLocal(GalaxyCowLock.this);
				for (;;) {
					long c = state.get();
					long nextc;
					
					if ((c & WRITE_MASK) != 0) {
						if (owner == null) {
							// write locked, but no owner => problem...
							return false;
						}
						
						if (owner != ticket) {
							return false;
						}
					}
					
					nextc = c | WRITE_UNIT;
					
					if (state.compareAndSet(c, nextc)){
						// The listener hears locked only on a first acquire, not on reentry or on
						// top of an upgrade.
						if ((c & WRITE_MASK) == 0)
							exclude();
						owner = ticket;
						lockCount.writeLocks++;
						if (DEBUG_HISTORY) {
							history.logWriteLock(lockCount, ticket, c, nextc);
						}
						break;
					}
				}
				return true;
			}

			
			/**
			 * Blocks until tryLock succeeds and re-checks after every notifyAll; there is no
			 * timeout.
			 */
			public void lockInterruptibly() throws InterruptedException {
				interrupt();
				if (tryLock())
					return;
				
				synchronized (state) {
					while (!tryLock()) {
						state.wait();
					}
				}
			}


			public void lock() {
				boolean interrupted = false;
				for (;;) {
					try {
						lockInterruptibly();
						break;
					} catch (InterruptedException ignore) {
						interrupted = true;
					}
				}
				if (interrupted)
					Thread.currentThread().interrupt();
			}
		}

	}
	


	
	
	/**
	 * Listener hooks are called after the CAS of a transition has succeeded, possibly while the
	 * caller holds the state monitor.
	 */
	private void exclude() {
		if (listener != null) {
			listener.locked();
		}
	}
	
	private void share() {
		if (listener != null) {
			listener.shared();
		}
	}
	
	private void release() {
		if (listener != null) {
			listener.released();
		}
	}
	
	// for debugging
	
	@Override
	public String toString() {
		long c = state.get();
		// Prints the word in hex and binary so the flag bits and read count can be read off.
		return String.format("GalaxyCowLock@%x[state=0x%x/%s]", System.identityHashCode(this),c, Long.toBinaryString(c));
	}
	
	/**
	 * Per-ticket lock counters.
	 */
	protected static class LockState {
		/**
		 * Counts this ticket's counted read acquisitions; reads taken while it owns an upgraded
		 * lock are not counted.
		 */
		private int readLocks;
		/**
		 * Counts reentrant write acquisitions, because the state word only holds a single write
		 * bit.
		 */
		private int writeLocks;
		/**
		 * Cached handle returned by getLock.
		 */
		private LockImpl lock;
	}
	
	/**
	 * Initialize with default (empty) lock set.
	 */
	public LockState create() {
		// Starts with zero counts and no handle.
		LockState lockState = new LockState();
		
		if (DEBUG_HISTORY) {
			history.logLockStateCreation(lockState);
		}
		
		return lockState;
	}
	
	public TransitionTicket getOwner() {
		// Snapshot of the volatile owner, which can change as soon as it is read.
		return owner;
	}
	
	/**
	 * Fixed at class initialization from the trace level; when false no history object exists and
	 * every logging call is skipped.
	 */
	private static final boolean DEBUG_HISTORY = TRACE.beLogged(Trace.Severity.DEBUG);
	private final CowLockHistory history = DEBUG_HISTORY ? new CowLockHistory() : null;
	private static class CowLockHistory {
		/**
		 * Synchronized list; toString also locks it while iterating, which iteration over such a
		 * list requires.
		 */
		private final List<HistoryElement> history = Collections.synchronizedList(new LinkedList<HistoryElement>());
		
		CowLockHistory() {
		}
		
		public void logLockImplCreation(LockImpl lockImpl, TransitionTicket ticket) {
			history.add(new LockImplCreationHistoryElement(lockImpl, ticket));
		}
		
		public void logLockStateCreation(LockState lockState) {
			history.add(new LockStateCreationHistoryElement(lockState));
		}
		
		public void logLockImplReturn(TransitionTicket ticket, LockState lockState) {
			history.add(new LockReturnHistoryElement(ticket, lockState));
		}
		
		public void logReadLock(LockState lockCount, long c, long nextc) {
			history.add(new ReadLockHistoryElement(lockCount, c, nextc));
		}
		
		public void logReadUnlock(LockState lockCount, long c, long nextc) {
			history.add(new ReadUnlockHistoryElementImpl(lockCount, c, nextc));
		}
		
		public void logWriteLock(LockState lockCount, TransitionTicket ticket, long c, long nextc) {
			history.add(new WriteLockHistoryElementImpl(lockCount, ticket, c, nextc));
		}
		
		public void logWriteUnlock(LockState lockCount, long c, long nextc) {
			history.add(new WriteUnlockHistoryElementImpl(lockCount, c, nextc));
		}
		
		public void logLockUpgrade(LockImpl lockImpl, LockState lockCount, TransitionTicket owner, long c, long nextc) {
			history.add(new LockUpgradeHistoryElement(lockImpl, lockCount, owner, c, nextc));
		}
		
		public void logLockCertify(LockImpl lockImpl, LockState lockCount, long c, long nextc, TransitionTicket owner) {
			history.add(new LockCertifyHistoryElement(lockImpl, lockCount, c, nextc, owner));
		}
		
		public void logInvalidReadUnlock(LockState lockCount, long c) {
			history.add(new InvalidReadUnlockHistoryElement(lockCount, c));
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			synchronized (history) {
				for (HistoryElement historyElem : history) {
					sb.append("\n\n");
					sb.append(historyElem.toString());
				}
			}
			
			return sb.toString();
		}
		
		/**
		 * Captures thread id, stack and time when constructed, which happens inside the log call
		 * and therefore at the logged event.
		 */
		private static abstract class HistoryElement {
			private final long timestamp;
			private final StackTraceElement[] trace;
			private final long threadId = Thread.currentThread().getId();
			
			public HistoryElement() {
				trace = Thread.currentThread().getStackTrace();
				timestamp = System.currentTimeMillis();
			}
			
			protected void appendThreadIdAndTimeStamp(StringBuilder sb) {
				sb.append(threadId);
				sb.append(" at ");
				sb.append(timestamp);
			}
			
			protected void appendStackTrace(StringBuilder sb) {
				sb.append(" Trace: ");
				sb.append(Arrays.toString(trace));
			}

		}
		
		/**
		 * Snapshots the LockState counts at construction; callers log after updating them, so the
		 * recorded counts are the values after the change.
		 */
		private static abstract class StateChangeHistoryElement extends HistoryElement {
			private final long oldGlobalState;
			private final long newGlobalState;
			private final int lockStateWriteLocks;
			private final int lockStateReadLocks;
			private final int lockStateId;
			
			public StateChangeHistoryElement(LockState lockState, long oldGlobalState, long newGlobalState) {
				super();
				
				this.lockStateReadLocks = lockState.readLocks;
				this.lockStateWriteLocks = lockState.writeLocks;
				this.lockStateId = System.identityHashCode(lockState);
				
				this.oldGlobalState = oldGlobalState;
				this.newGlobalState = newGlobalState;
			}
			
			protected void appendLockStateId(StringBuilder sb) {
				sb.append("LockState ");
				sb.append(lockStateId);
			}
			
			protected void appendStateChange(StringBuilder sb) {
				sb.append(" Globalstate changed from ");
				sb.append(oldGlobalState);
				sb.append(" to ");
				sb.append(newGlobalState);
				sb.append(" Lockstate: read locks are ");
				sb.append(lockStateReadLocks);
				sb.append(" write locks are ");
				sb.append(lockStateWriteLocks);
			}
			
		}
		
		private static class LockImplCreationHistoryElement extends HistoryElement {
			private final int ticketId;
			private final int lockImplId;
			
			public LockImplCreationHistoryElement(LockImpl lockImpl, TransitionTicket ticket) {
				super();
				this.ticketId = System.identityHashCode(ticket);
				this.lockImplId = System.identityHashCode(lockImpl);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("LockImpl creation - LockImpl ");
				sb.append(lockImplId);
				sb.append(" for ticket ");
				sb.append(ticketId);
				sb.append(" created by thread ");
				
				appendThreadIdAndTimeStamp(sb);
				appendStackTrace(sb);
				
				return sb.toString();
			}
		}
		
		private static class LockStateCreationHistoryElement extends HistoryElement {
			private final int lockStateId;
			
			public LockStateCreationHistoryElement(LockState lockState) {
				super();
				this.lockStateId = System.identityHashCode(lockState);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("LockState creation - LockState ");
				sb.append(lockStateId);
				sb.append(" created by thread ");
				
				appendThreadIdAndTimeStamp(sb);
				appendStackTrace(sb);
				
				return sb.toString();
			}
		}
		
		/**
		 * Stores identity hashes only, so the history keeps no reference to the ticket, the state
		 * or the handle.
		 */
		private static class LockReturnHistoryElement extends HistoryElement {
			private final int ticketId;
			private final long lockStateId;
			private final int lockImplId;
			
			public LockReturnHistoryElement(TransitionTicket ticket, LockState lockState) {
				super();
				this.ticketId = System.identityHashCode(ticket);
				this.lockStateId = System.identityHashCode(lockState);
				this.lockImplId = System.identityHashCode(lockState.lock);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("Lock Return - LockImpl ");
				sb.append(this.lockImplId);
				sb.append(" of LockState ");
				sb.append(this.lockStateId);
				sb.append(" returned for ticket ");
				sb.append(this.ticketId);
				sb.append(" to thread ");
				
				appendThreadIdAndTimeStamp(sb);
				appendStackTrace(sb);
				
				return sb.toString();
			}
			
			
		}
		
		private static class ReadLockHistoryElement extends StateChangeHistoryElement {
			
			public ReadLockHistoryElement(LockState lockState, long oldGlobalState, long newGlobalState) {
				super(lockState, oldGlobalState, newGlobalState);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("ReadLock - ");
				appendLockStateId(sb);
				sb.append(" was used by thread ");
				
				appendThreadIdAndTimeStamp(sb);
				appendStateChange(sb);
				appendStackTrace(sb);
				
				return sb.toString();
			}
		}
		
		private static class ReadUnlockHistoryElementImpl extends StateChangeHistoryElement {
			
			public ReadUnlockHistoryElementImpl(LockState lockState, long oldGlobalState, long newGlobalState) {
				super(lockState, oldGlobalState, newGlobalState);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("ReadUnlock - ");
				appendLockStateId(sb);
				sb.append(" was used by thread ");
				
				appendThreadIdAndTimeStamp(sb);
				appendStateChange(sb);
				appendStackTrace(sb);
				
				return sb.toString();
			}
		}
		
		private static class WriteLockHistoryElementImpl extends StateChangeHistoryElement {
			private final int ownerId;
			
			public WriteLockHistoryElementImpl(LockState lockState, TransitionTicket owner, long oldGlobalState, long newGlobalState) {
				super(lockState, oldGlobalState, newGlobalState);
				this.ownerId = System.identityHashCode(owner);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("WriteLock - ");
				appendLockStateId(sb);
				sb.append(" was used by thread ");

				appendThreadIdAndTimeStamp(sb);
				sb.append(" LockOwner set to: ");
				sb.append(this.ownerId);
				appendStateChange(sb);
				appendStackTrace(sb);
				
				return sb.toString();
			}
		}
		
		private static class WriteUnlockHistoryElementImpl extends StateChangeHistoryElement {
			
			public WriteUnlockHistoryElementImpl(LockState lockState, long oldGlobalState, long newGlobalState) {
				super(lockState, oldGlobalState, newGlobalState);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("WriteUnlock - ");
				appendLockStateId(sb);
				sb.append(" was used by thread ");

				appendThreadIdAndTimeStamp(sb);
				appendStateChange(sb);
				sb.append(" LockOwner set to: null");
				appendStackTrace(sb);
				
				return sb.toString();
			}
		}
		
		private static class LockUpgradeHistoryElement extends StateChangeHistoryElement {
			private final int ownerId;
			private final int lockImplId;
			
			public LockUpgradeHistoryElement(LockImpl lockImpl, LockState lockState, TransitionTicket owner, long oldGlobalState, long newGlobalState) {
				super(lockState, oldGlobalState, newGlobalState);
				this.lockImplId = System.identityHashCode(lockImpl);
				this.ownerId = System.identityHashCode(owner);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("Upgrade - ");
				appendLockStateId(sb);
				sb.append(" was used through LockImpl ");
				sb.append(lockImplId);
				sb.append(" by thread ");

				appendThreadIdAndTimeStamp(sb);
				sb.append(" LockOwner: ");
				sb.append(this.ownerId);
				appendStateChange(sb);
				appendStackTrace(sb);
				
				return sb.toString();
			}
		}
		
		private static class LockCertifyHistoryElement extends StateChangeHistoryElement {
			private final int lockImplId;
			private final int ownerId;
			
			public LockCertifyHistoryElement(LockImpl lockImpl, LockState lockState, long oldGlobalState, long newGlobalState, TransitionTicket owner) {
				super(lockState, oldGlobalState, newGlobalState);
				
				this.lockImplId = System.identityHashCode(lockImpl);
				this.ownerId = System.identityHashCode(owner);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("Certify - ");
				appendLockStateId(sb);
				sb.append(" was used through LockImpl ");
				sb.append(this.lockImplId);
				sb.append(" by thread ");

				appendThreadIdAndTimeStamp(sb);
				sb.append(" LockOwner: ");
				sb.append(this.ownerId);
				appendStateChange(sb);
				appendStackTrace(sb);				
				return sb.toString();
			}
		}
		
		private static class InvalidReadUnlockHistoryElement extends StateChangeHistoryElement {
			
			public InvalidReadUnlockHistoryElement(LockState lockState, long oldGlobalState) {
				// Passes the observed word as both old and new state, because the refused unlock
				// changed nothing.
				super(lockState, oldGlobalState, oldGlobalState);
			}
			
			@Override
			public String toString() {
				StringBuilder sb = new StringBuilder();
				
				sb.append("InvalidReadUnlock - ");
				appendLockStateId(sb);
				sb.append(" was used by thread ");

				appendThreadIdAndTimeStamp(sb);
				appendStateChange(sb);
				appendStackTrace(sb);
				
				return sb.toString();
			}
		}
	}
}
