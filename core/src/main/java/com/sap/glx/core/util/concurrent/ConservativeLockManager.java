package com.sap.glx.core.util.concurrent;

/**
 * A {@link NamedLockManager} implementation which simply returns the same lock for all requests.
 */
public class ConservativeLockManager extends NamedLockManager
{
	/**
	 * One lock serves every name, so any two callers block each other whatever names they use.
	 */
	private SharedLock lock = new SharedLockImpl();
	
	@Override
	public SharedLock getNamedLock(String contextId)
	{
		return lock;
	}
}
