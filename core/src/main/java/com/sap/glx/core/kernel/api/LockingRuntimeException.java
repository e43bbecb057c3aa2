package com.sap.glx.core.kernel.api;

import com.sap.glx.core.util.concurrent.SharedLockUnavailableException;

/**
 * Runtime Exception for conditions where we try to acquire a shared lock
 * unsuccessfully (ie. without waiting for an exclusive lock to be released)
 */
public class LockingRuntimeException extends RuntimeException implements LockingException
{
	private static final long serialVersionUID = 42L;

	/**
	 * An unchecked locking failure; the SharedLockUnavailableException is kept as the cause.
	 */
	public LockingRuntimeException(String message, SharedLockUnavailableException sharedLockUnavailableException)
    {
        super(message, sharedLockUnavailableException);
    }
}
