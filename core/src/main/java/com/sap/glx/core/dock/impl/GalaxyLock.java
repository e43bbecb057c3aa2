package com.sap.glx.core.dock.impl;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * A ReadWriteLock with read-to-write upgrade and a certify mode. Certify is a read lock that
 * promises not to copy-on-write while held. Per the contract below, holdsReadLock is also true for
 * the holder of the write lock, so a test for exclusive access must use holdsWriteLock.
 */
public interface GalaxyLock extends ReadWriteLock {

	/** 
	 * Attempt to upgrade locks.  Only succeeds if this lock
	 * is a WriteLock and is the only thread holding a read lock.
	 * @return boolean, true if upgrade succeeded
	 */
	
	boolean tryUpgrade();
	
	/**
	 * Attempt to upgrade locks.  Only succeeds if this lock
	 * is a WriteLock and is the only thread holding a read lock and the
	 * timeout period expires.
	 * @param timeout long, timeout value
	 * @param unit TimeUnit, the time unit for the timeout
	 * @return boolean, true if upgrade succeeded
	 * @throws  InterruptedException if the calling
     *          thread is interrupted while waiting
	 */
	
	boolean tryUpgrade(long timeout, TimeUnit unit) throws InterruptedException;

	/**
	 * A certify lock is a read lock that holds a certification i.e. a promise
	 * not to cow in a write lock.
	 * The lock is acquired if the thread already holds either a certify lock or a write lock
	 * or if the lock is available and the waiting time expires.
	 * @return true if the lock is acquired.
	 */
	boolean tryCertify( long timeout, TimeUnit unit) throws InterruptedException;

	/**
	 * A certify lock is a read lock that holds a certification i.e. a promise
	 * not to cow in a write lock.
	 * The lock is acquired if the thread already holds either a certify lock or a write lock
	 * or if the lock is available and the waiting time expires.
	 * @return true if the lock is acquired.
	 */
	boolean tryCertify();
	
	
	/**
	 * Requests a Certify Lock.
	 * If the lock is not held a promise by this thread exists not to COW and the
	 * lock is considered as held.
	 * If there is a write lock we either have it or cow a promise.
	 * If a certify lock is held by another thread wait to the end of their shift can commence.
	 * @throws InterruptedException
	 */
	void certifyInterruptively() throws	InterruptedException;
	
	/**
	 * Requests a Certify Lock.
	 * If the lock is not held a promise by this thread exists not to COW and the
	 * lock is considered as held.
	 * If there is a write lock we either have it or cow a promise.
	 * If a certify lock is held by another thread wait to the end of their shift can commence.
	 */
	void certify();
	
	/**
	 * @return true if there is a write lock and this thread holds it.
	 */
	boolean holdsWriteLock();

	/**
	 * @return true if
	 *   -- no write lock is held and the current thread is allowed to be promised 
	 *   -- the current thread is holding the write lock
	 */
	boolean holdsReadLock();
}
