package com.sap.glx.core.util.concurrent;

import java.util.concurrent.locks.Lock;

/**
 * {@link java.util.concurrent.locks.Lock Lock} wrapper which enforces proper activities by assigning a {@link #release()} method.
 * 
 */
public interface SharedLockTicket extends Lock
{
	/**
	 * Releases the lock.
	 * 
	 * Lock activities <b>must</b> be properly paired to work properly.
	 * 
	 * @throws SharedLockException - if the ticket has already been released.
	 * 
	 * @see SharedLock
	 * 
	 */
	public void release() throws SharedLockException;
}
