/*
 * Counts the activity of one activation unit with an atomic integer, wrapped in a read-write lock
 * so that updates can be frozen. Each update takes the shared read lock, so updates from many
 * threads run at once and the atomic makes them consistent. protect() takes the exclusive write
 * lock and hands it back; until the caller unlocks it, every activity, active and idle call
 * blocks. The same thread may still update, because a reentrant write-lock holder may also take
 * the read lock. current() takes no lock and can always be read.
 */
package com.sap.glx.core.kernel.control;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ActivityCounter {

	private final AtomicInteger currentActivity = new AtomicInteger(0);
	private final ActivationUnit activationUnit;

	private final ReadWriteLock lock = new ReentrantReadWriteLock();

	public ActivityCounter(ActivationUnit activationUnit) {
		this.activationUnit = activationUnit;
	}

	/**
	 * Applies the net change gain minus loss, so activity(3, 1) adds 2; when gain equals loss
	 * nothing changes and the lock is skipped, so the call does not block under protect().
	 */
	public ActivityCounter activity(int gain, int loss) {
		if (gain != loss) {
			lock.readLock().lock();
			try {
				currentActivity.addAndGet(gain - loss);
			} finally {
				lock.readLock().unlock();
			}
		}
		return this;
	}

	/**
	 * Increments and returns the new count, e.g. 0 becomes 1 and 1 is returned.
	 */
	public int active() {
		lock.readLock().lock();
		try {
			return currentActivity.incrementAndGet();
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Decrements and returns the new count; nothing stops it going below zero.
	 */
	public int idle() {
		lock.readLock().lock();
		try {
			return currentActivity.decrementAndGet();
		} finally {
			lock.readLock().unlock();
		}
	}

	public int current() {
		return currentActivity.get();
	}

	public ActivationUnit getActivationUnit() {
		return activationUnit;
	}

	/**
	 * Caller owns the returned, already locked write lock and must unlock it, or every later
	 * update blocks.
	 */
	public Lock protect() {
		Lock guard = lock.writeLock();
		guard.lock();
		return guard;
	}

	@Override
	public String toString() {
		return "Measuring " + current() + " activity for " + activationUnit;
	}

}
