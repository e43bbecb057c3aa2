package com.sap.glx.core.util.concurrent;

/**
 * Generator of {@link SharedLockTicket}s which allow accessors to synchronize concurrent operations.
 * 
 * @see SharedLockTicket
 * 
 */
public interface SharedLock
{
	/**
	 * Acquires a <em>shared</em> lock on the protected named object.
     * 
     * Each call must be paired with a call to {@link SharedLockTicket#release()}.
	 * 
	 * @return ticket to the lock.
	 */
	public SharedLockTicket acquireShared();

	/**
	 * Acquires an <em>exclusive</em> lock on the protected named object.
     * 
     * Each call must be paired with a call to {@link SharedLockTicket#release()}.
	 * 
     * @return ticket to the lock.
     */
    public SharedLockTicket acquireExclusive();

    /**
	 * Acquires an <em>exclusive</em> lock on the protected named object, giving up after timeout.
	 * 
	 * For details see {@link SharedLock#acquireExclusive()}.
     * 
     * @param timeoutInMillis - the timeout in milliseconds.
	 * @return ticket to the lock.
	 * @throws SharedLockUnavailableException - if the lock wasn't acquired within timeout or the wait was interrupted.
	 */
	public SharedLockTicket acquireExclusive(long timeoutInMillis) throws SharedLockUnavailableException;
}
