package com.sap.glx.core.util.concurrent;

/**
 * An exception indicating wrong use of {@link SharedLockTicket}.
 * 
 * @see SharedLockTicket
 * 
 */
public class SharedLockException extends RuntimeException
{
	/**
	 * Unchecked, so release() can throw it without callers declaring it.
	 */
	public SharedLockException()
	{
	}

	public SharedLockException(String message)
	{
		super(message);
	}

	public SharedLockException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
