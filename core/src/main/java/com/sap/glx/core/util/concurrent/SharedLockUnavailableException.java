package com.sap.glx.core.util.concurrent;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.kernel.api.LockingException;

/**
 * Instances of this class indicate that {@link SharedLock}'s {@code acquire*} method returned with no result due to timeout or interruption.
 * 
 * @see SharedLock
 * 
 */
public class SharedLockUnavailableException extends GlxException implements LockingException
{
	private static final long serialVersionUID = 42L;

	public SharedLockUnavailableException()
	{
	}

	public SharedLockUnavailableException(String reason, Throwable cause)
	{
		super(reason, cause);
	}

	public SharedLockUnavailableException(String reason)
	{
		super(reason);
	}

	public SharedLockUnavailableException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * Implements {@link LockingException}.
	 */
	@Override
	public final boolean canBeRecovered()
	{
		// Always true, because a timeout or interruption leaves no lock held and the acquisition
		// can be tried again.
		return true;
	}
}
