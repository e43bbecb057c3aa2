package com.sap.glx.core.util;

import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.AbstractQueuedSynchronizer;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Similar to ReentrantReadWriteLock, but allows upgrade of a read lock to a
 * write lock as long as the thread trying to upgrade is the only thread holding
 * read locks. The current write lock holder may also acquire read locks, which
 * are reentrant as well. While other threads hold read locks, a write lock
 * request waits until they are released; two readers trying to upgrade at the
 * same time therefore wait for each other forever.
 * <p>
 *
 * While another thread holds the write lock, no read lock can be acquired.
 */
public class UpgradeableReentrantReadWriteLock implements ReadWriteLock {

	private static final GenericTrace TRACE = new GenericTrace(UpgradeableReentrantReadWriteLock.class, "$Id$");

	/**
	 * If the level is DEBUG, log the method that's entering the lock
	 */
	private static final boolean LOG_ORIGIN = TRACE.beLogged(Trace.Severity.DEBUG);

	/**
	 * Inner class providing synchronization
	 */
	private static class UpgradeableReentrantSynchronizer extends AbstractQueuedSynchronizer {
		/**
		 * The state packs two counts. The upper 16 bits count threads holding read locks, one unit
		 * per thread however many holds it has. The lower 16 bits count write holds. For example,
		 * 65539 (0x00010003) means one reading thread and a write lock held three times.
		 */
		private static final int SHARED_SHIFT = 16;
		private static final int SHARED_UNIT = 65536;
		private static final int EXCLUSIVE_MASK = 65535;
		private static final int MAX_COUNT = 65535;

		static final Integer ZERO = 0;

		// Number of read locks held by the current thread
		private final ThreadLocal<Integer> readLockCount = new ThreadLocal<Integer>() {
			@Override
			protected Integer initialValue() {
				return ZERO;
			}
		};

		@Override
		protected boolean tryAcquire(int acquires) {
			Thread current = Thread.currentThread();
			// The loop repeats only when the CAS below fails because another thread changed the
			// state in the meantime.
			for (;;) {
				int st = getState();
				int ex = st & EXCLUSIVE_MASK;
				acquires &= EXCLUSIVE_MASK;
				// The write owner skips the writer and queue checks, which is what makes write
				// holds reentrant.
				if (current != getExclusiveOwnerThread()) {
					if (ex > 0)
						return false;
					Thread next;
					// A non-owner yields to any other thread already queued, even in the non-fair
					// variant.
					if ((next = getFirstQueuedThread()) != null && next != current) {
						return false;
					}
				}
				int readers = getReaders(st);
				if (readers == 1) {
					// A single reader is only acceptable if it is the current thread
					int rlc = readLockCount.get();
					if (rlc == 0) {
						// The get() above created a thread-local entry for a thread that holds no
						// read lock. Removing it means a failed upgrade leaves no entry behind.
						readLockCount.remove();
						return false;
					}
				} else if (readers > 1) {
					// Other threads hold read locks
					return false;
				} else if (current != getExclusiveOwnerThread() && writerShouldBlock(current)) {
					// By default, always allow acquisition whenever we have no readers.
					// However, the fair implementation will block unless we are top of queue
					return false;
				}
				// This check runs before the CAS so that the write count can never carry into the
				// reader half of the state.
				if (ex == MAX_COUNT)
					throw new IllegalStateException(String.format("Maximum exclusive lock count exceeded. State = %s", st));
				// Either we already own the write lock, or there are no readers other than
				// ourselves: acquire the lock.
				if (compareAndSetState(st, st + acquires)) {
					// The owner is set only after the CAS succeeds, so a failed attempt never
					// claims ownership.
					setExclusiveOwnerThread(current);
					return true;
				}
			}
		}

		@Override
		protected int tryAcquireShared(int acquires) {
			Thread current = Thread.currentThread();
			// The thread-local counts this thread's read holds, while the state counts each
			// reading thread once. Only the first hold touches the state.
			int rlc = readLockCount.get();
			if (rlc > 0) { // Reentrant read: only the thread-local count changes
				readLockCount.set(rlc + acquires);
				return 1;
			}
			for (;;) {
				int st = getState();
				int ex = st & EXCLUSIVE_MASK;
				// The write owner may also take read locks. Every other thread fails while any
				// write hold exists.
				if (ex > 0 && current != getExclusiveOwnerThread()) {
					// Drops the entry that get() created, so a failed attempt leaves the
					// thread-local empty.
					readLockCount.remove();
					return -1;
				}
				// By default, never block here. However, the fair implementation will block
				// unless we are top of queue
				if (current != getExclusiveOwnerThread() && readerShouldBlock(current)) {
					return -1;
				}
				int readers = getReaders(st);
				if (readers == MAX_COUNT) {
					throw new IllegalStateException(String.format("Maximum shared lock count exceeded. State = %s", st));
				}
				// Adds one reader unit whatever the value of acquires; the hold count goes to the
				// thread-local instead.
				if (compareAndSetState(st, st + SHARED_UNIT)) {
					readLockCount.set(acquires);
					return 1;
				}
			}
		}

		@Override
		protected boolean tryRelease(int releases) {
			Thread current = Thread.currentThread();
			int st = getState();
			int ex = st & EXCLUSIVE_MASK;
			// Releasing from a thread other than the owner, or releasing more holds than exist,
			// throws. The owner is cleared only when the last write hold goes.
			if (ex < releases || current != getExclusiveOwnerThread())
				throw new IllegalMonitorStateException();
			if (ex == releases)
				setExclusiveOwnerThread(null);
			setState(st - releases);
			return true;
		}

		@Override
		protected boolean tryReleaseShared(int releases) {
			int rlc = readLockCount.get();
			// A thread without read holds cannot release one. The entry created by get() is
			// removed before throwing.
			if (rlc == 0) {
				readLockCount.remove();
				throw new IllegalMonitorStateException();
			}
			if (rlc < releases) {
				throw new IllegalMonitorStateException();
			}
			// Inner holds only lower the thread-local count; the shared state is left unchanged.
			if (rlc > releases) {
				readLockCount.set(rlc - releases);
				return true;
			}
			// The thread's last read hold removes its reader unit from the state.
			for (;;) {
				int st = getState();
				int nst = st - SHARED_UNIT;
				if (nst < 0) {
					throw new IllegalMonitorStateException();
				}
				if (compareAndSetState(st, nst)) {
					// Removing the entry resets this thread's count to ZERO for its next read.
					readLockCount.remove();
					return true;
				}
			}
		}

		/**
		 * The non-fair variant never makes a thread wait for the queue here.
		 */
		protected boolean writerShouldBlock(Thread current) {
			return false;
		}

		protected boolean readerShouldBlock(Thread current) {
			return false;
		}

		protected static int getReaders(int state) {
			// The unsigned shift keeps the reader count non-negative even when the top bit of the
			// state is set.
			return state >>> SHARED_SHIFT;
		}

		protected static int getWriters(int state) {
			return state & EXCLUSIVE_MASK;
		}

		@Override
		public String toString() {
			final int state = getState();
			return String.format("%s[state = %s, readers = %d, writers = %d, owner = [%s], " +
							"last origin unavailable. Set trace level for %s to DEBUG and restart the AS Java to enable]",
					super.toString(), state, getReaders(state), getWriters(state), renderStacktrace(getExclusiveOwnerThread()),
					UpgradeableReentrantReadWriteLock.class.getName());
		}
	}

	private static String renderStacktrace(final Thread thread) {
		return thread == null ? "<unknown>" : StringUtil.renderStacktrace(thread.getName(), thread.getStackTrace());
	}

	private final AbstractQueuedSynchronizer sync;
	private final Lock read;
	private final Lock write;

	/**
	 * Minimal extension of the synchronizer to support "fair" locks.
	 */
	private static final class FairUpgradeableReentrantSynchronizer extends UpgradeableReentrantSynchronizer {
		@Override
		protected final boolean writerShouldBlock(Thread current) {
			return !isTopOfQueue(current);
		}

		@Override
		protected final boolean readerShouldBlock(Thread current) {
			return !isTopOfQueue(current);
		}

		private boolean isTopOfQueue(Thread current) {
			// A thread counts as top of the queue when the queue is empty or it is the first
			// waiter.
			return !hasQueuedThreads() || getFirstQueuedThread() == current;
		}
	}

	/**
	 * Debug extension of the synchronizer.
	 */
	private static class DebugUpgradeableReentrantSynchronizer extends UpgradeableReentrantSynchronizer {

		/**
		 * Volatile so that toString called from another thread sees the most recent origin.
		 */
		private volatile LockOrigin origin;

		@Override
		protected boolean tryAcquire(int acquires) {
			final boolean result = super.tryAcquire(acquires);
			// Only record the origin if the lock was actually acquired
			if (result) {
				// Only write acquisitions record an origin; read locks never do.
				origin = new LockOrigin();
			}
			return result;
		}

		@Override
		public String toString() {
			final int state = getState();
			return String.format("%s@%x[state = %s, readers = %d, writers = %d, owner = [%s], last origin = [%s]]",
					this.getClass().getCanonicalName(),
					System.identityHashCode(this), state, getReaders(state), getWriters(state), renderStacktrace(getExclusiveOwnerThread()),
					origin == null ? "<nobody>" : origin);
		}
	}

	/**
	 * Fair debug extension of the synchronizer.
	 */
	private static final class FairDebugUpgradeableReentrantSynchronizer extends UpgradeableReentrantSynchronizer {

		private volatile LockOrigin origin;

		@Override
		protected boolean tryAcquire(int acquires) {
			final boolean result = super.tryAcquire(acquires);
			// Only record the origin if the lock was actually acquired
			if (result) {
				origin = new LockOrigin();
			}
			return result;
		}

		@Override
		protected final boolean writerShouldBlock(Thread current) {
			return !isTopOfQueue(current);
		}

		@Override
		protected final boolean readerShouldBlock(Thread current) {
			return !isTopOfQueue(current);
		}

		private boolean isTopOfQueue(Thread current) {
			return !hasQueuedThreads() || getFirstQueuedThread() == current;
		}

		@Override
		public String toString() {
			final int state = getState();
			return String.format("%s@%x[state = %s, readers = %d, writers = %d, owner = [%s], last origin = [%s]]",
					getClass().getCanonicalName(),
					System.identityHashCode(this), state, getReaders(state), getWriters(state), renderStacktrace(getExclusiveOwnerThread()),
					origin == null ? "<nobody>" : origin);
		}
	}

	private static class LockOrigin {
		private final String ownerName;
		private StackTraceElement[] origin;

		public LockOrigin() {
			final Thread current = Thread.currentThread();
			ownerName = Thread.currentThread().getName();
			origin = current.getStackTrace();
		}

		@Override
		public String toString() {
			return StringUtil.renderStacktrace(ownerName, origin);
		}
	}

	/**
	 * Create a new read-write lock.
	 */
	public UpgradeableReentrantReadWriteLock() {
		this(false);
	}

	/**
	 * Create a new read-write lock with a fairness policy (order of queued
	 * acquisitions is maintained "fairly". Note that this has performance
	 * implications).
	 *
	 * @param fair if true, the order of locking will be fair
	 */
	public UpgradeableReentrantReadWriteLock(boolean fair) {
		// LOG_ORIGIN is fixed when the class loads. Debug synchronizers are used only if DEBUG
		// tracing was on at that time.
		this(LOG_ORIGIN ? (fair ? new FairDebugUpgradeableReentrantSynchronizer() : new DebugUpgradeableReentrantSynchronizer()) : (fair ? new FairUpgradeableReentrantSynchronizer() : new UpgradeableReentrantSynchronizer()));
	}

	/**
	 * Create a lock backed by a particular synchronizer instance.
	 *
	 * @param sync the synchronizer backing both the read and the write lock
	 */
	protected UpgradeableReentrantReadWriteLock(AbstractQueuedSynchronizer sync) {
		this.sync = sync;
		this.read = new ReadLock(sync);
		this.write = new WriteLock(sync);
	}

	public Lock readLock() {
		return read;
	}

	public Lock writeLock() {
		return write;
	}

	/**
	 * UpgradeableReentrantReadWriteLock's read lock
	 */
	private static class ReadLock implements Lock {
		private final AbstractQueuedSynchronizer sync;

		public ReadLock(final AbstractQueuedSynchronizer sync) {
			this.sync = sync;
		}

		/**
		 * Acquire the read lock.
		 */
		public void lock() {
			sync.acquireShared(1);
		}

		/**
		 * Acquire the read lock, aborting when interrupted.
		 */
		public void lockInterruptibly() throws InterruptedException {
			sync.acquireSharedInterruptibly(1);
		}

		/**
		 * Not applicable to ReadLock.
		 * 
		 * @throws UnsupportedOperationException always
		 */
		public Condition newCondition() {
			throw new UnsupportedOperationException();
		}

		/**
		 * Try to acquire the read lock without waiting.
		 */
		public boolean tryLock() {
			// A zero timeout makes a single attempt without queuing. If the thread is already
			// interrupted, the call fails and the interrupt flag is set again.
			try {
				// Delegate to sync's timed implementation
				return sync.tryAcquireSharedNanos(1, 0);
			} catch (InterruptedException e) {
				// Restore the interrupt flag
				Thread.currentThread().interrupt();
				return false;
			}
		}

		/**
		 * Try to acquire the read lock, waiting up to a given amount of time.
		 */
		public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
			return sync.tryAcquireSharedNanos(1, unit.toNanos(time));
		}

		/**
		 * Release a read lock.
		 */
		public void unlock() {
			sync.releaseShared(1);
		}

		@Override
		public String toString() {
			return super.toString() + '[' + sync + ']';
		}
	}

	/**
	 * UpgradeableReentrantReadWriteLock's write lock
	 */
	protected static class WriteLock implements Lock {
		private final AbstractQueuedSynchronizer sync;

		public WriteLock(final AbstractQueuedSynchronizer sync) {
			this.sync = sync;
		}

		/**
		 * Lock the write lock. Block if necessary.
		 */
		public void lock() {
			sync.acquire(1);
		}

		/**
		 * Lock the write lock. Block if necessary, and abort when interrupted.
		 */
		public void lockInterruptibly() throws InterruptedException {
			sync.acquireInterruptibly(1);
		}

		/**
		 * Not applicable to the write lock.
		 * 
		 * @throws UnsupportedOperationException always
		 */
		public Condition newCondition() {
			throw new UnsupportedOperationException();
		}

		/**
		 * Attempt to acquire the write lock without waiting.
		 */
		public boolean tryLock() {
			// A zero timeout makes a single attempt without queuing. If the thread is already
			// interrupted, the call fails and the interrupt flag is set again.
			try {
				// Delegate to sync's timed implementation
				return sync.tryAcquireNanos(1, 0);
			} catch (InterruptedException e) {
				// Restore the interrupt flag
				Thread.currentThread().interrupt();
				return false;
			}
		}

		/**
		 * Attempt to acquire the write lock and block for a given amount of time.
		 */
		public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
			return sync.tryAcquireNanos(1, unit.toNanos(time));
		}

		/**
		 * Release the write lock.
		 */
		public void unlock() {
			sync.release(1);
		}

		@Override
		public String toString() {
			return super.toString() + '[' + sync + ']';
		}
	}

	@Override
	public String toString() {
		return String.format("%s[%s]", super.toString(), sync);
	}

}
