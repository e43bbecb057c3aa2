/*
 * Checks that, with fairness on, the write lock's owner can take the write lock again, and the
 * read lock too, while another thread is queued for the write lock.
 */
package com.sap.glx.core.util;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class UpgradeableReentrantReadWriteLockTest {

	@Test
	public void fairWriteOwnerLocksAgainWhileAnotherThreadWaits() throws Exception {
		final UpgradeableReentrantReadWriteLock lock = new UpgradeableReentrantReadWriteLock(true);
		lock.writeLock().lock();
		Thread waiter = new Thread() {
			public void run() {
				lock.writeLock().lock();
				lock.writeLock().unlock();
			}
		};
		waiter.setDaemon(true);
		waiter.start();
		// Polls until the waiter is blocked, so the reentrant calls below really run with a writer
		// in the queue.
		while (waiter.getState() != Thread.State.WAITING) {
			Thread.sleep(5);
		}
		assertTrue(lock.writeLock().tryLock(1, TimeUnit.SECONDS));
		assertTrue(lock.readLock().tryLock(1, TimeUnit.SECONDS));
		lock.readLock().unlock();
		// The write lock was taken twice, so it is released twice before the waiter can get it.
		lock.writeLock().unlock();
		lock.writeLock().unlock();
		waiter.join(5000);
	}
}
