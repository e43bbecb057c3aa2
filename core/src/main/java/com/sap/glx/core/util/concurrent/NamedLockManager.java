package com.sap.glx.core.util.concurrent;

import com.sap.glx.core.util.UpgradeableReentrantReadWriteLock;
import com.sap.glx.core.util.WeakValueMap;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Thread-safe provider of reentrant read-write locks based on their names.
 * <br>
 * If the name matches, threads <b>will be blocked</b> regardless of their request context.
 * 
 * @see SharedLock
 * @see Pair
 * 
 */
public class NamedLockManager
{
	private static final GenericTrace TRACE = new GenericTrace(NamedLockManager.class, "$Id$");
	/**
	 * Map for lock sharing between several threads.
	 * 
	 */
	private Map<String, SharedLock> locks_ = new WeakValueMap<String, SharedLock>();
	
	/**
	 * @param name - name of a {@link SharedLock}.
	 * @return a {@link SharedLock} with the given name. 
	 */
	public SharedLock getNamedLock(String name)
	{
		// Lookup and insertion run under one monitor, so two threads asking for the same new name
		// receive the same lock.
		synchronized(locks_)
		{
			SharedLock result = locks_.get(name);
			if(result == null)
			{
				result = new SharedLockImpl();
				locks_.put(name, result);
			}
			return result;
		}
	}
	
	/**
	 * A simple {@link UpgradeableReentrantReadWriteLock} wrapper.
	 * 
	 * @see SharedLock 
	 */
	protected class SharedLockImpl extends UpgradeableReentrantReadWriteLock implements SharedLock
	{
		private static final long serialVersionUID = -7399305474698808360L;
		/**
		 * Debug records of who holds the lock. They are filled only while DEBUG tracing is on and
		 * are not serialized.
		 */
		private transient Map<Thread, StackTraceElement[]> readers;
		private transient Pair<Thread, StackTraceElement[]> owner;

		/**
		 * Returns a shared lock ticket for acquiring a read lock.
		 * 
		 * @return a shared lock ticket.  
		 */
		public SharedLockTicket acquireShared()
		{
			final String SIGNATURE = "acquireShared()";
			TRACE.entering(SIGNATURE);
			SharedLockTicket result = new SharedLockTicketImpl(readLock());
			TRACE.exiting(SIGNATURE, result);
			return result;
		}

		/**
		 * Returns a shared lock ticket for acquiring a write lock.
		 * 
		 * @return a shared lock ticket.  
		 */
		public SharedLockTicket acquireExclusive()
		{
			final String SIGNATURE = "acquireExclusive()";
			TRACE.entering(SIGNATURE);
			SharedLockTicket result = new SharedLockTicketImpl(writeLock());
			TRACE.exiting(SIGNATURE, result);
			return result;
		}

		/**
		 * Returns a shared lock ticket for acquiring a write lock.
		 * 
		 * @param timeoutInMillis - the maximal time to wait for acquiring the lock in milliseconds. 
		 * @return a shared lock ticket.  
		 * @throws SharedLockUnavailableException - if the lock wasn't acquired within {@code timeoutInMillis} or was interrupted.
		 */
		public SharedLockTicket acquireExclusive(long timeoutInMillis) throws SharedLockUnavailableException
		{
			final String SIGNATURE = "acquireExclusive(long)";
			if(TRACE.beLogged(Trace.Severity.PATH)) TRACE.entering(SIGNATURE, new Object[]{timeoutInMillis});
			// Unlike the untimed variant, this throws SharedLockUnavailableException instead of
			// blocking without limit.
			SharedLockTicket result = new SharedLockTicketImpl(writeLock(), timeoutInMillis);
			TRACE.exiting(SIGNATURE, result);
			return result;
		}

		/**
		 * A wrapper for acquired locks and a marker of lock ownership.
		 * 
		 */
		private class SharedLockTicketImpl implements SharedLockTicket
		{
			private final Lock lock_;
			private final AtomicBoolean used_;

			/**
			 * Private constructor
			 * 
			 * @param wrappedLock - a lock provided by {@link SharedLockImpl}.
			 * @param used - true if the lock should be considered as already released before any owner has acquired it.
			 */
			private SharedLockTicketImpl(Lock wrappedLock, boolean used)
			{
				this.lock_ = wrappedLock;
				// If used is true, the first release() throws without unlocking.
				this.used_ = new AtomicBoolean(used);
			}

			/**
			 * Creates a new shared lock ticket for {@code wrappedLock} and acquires the lock.
			 * 
			 * @param wrappedLock - a lock provided by {@link SharedLockImpl}.
			 */
			public SharedLockTicketImpl(Lock wrappedLock)
			{
				this(wrappedLock, false);
				// The lock is acquired in the constructor, so every ticket stands for a held lock.
				this.lock_.lock();
				remember();
			}

			/**
			 * Creates a new shared lock ticket for {@code wrappedLock} and tries to acquire the lock.
			 * 
			 * @param wrappedLock - a lock provided by {@link SharedLockImpl}.
			 * @param timeoutInMillis - the maximal time to wait for acquiring the lock in milliseconds. 
			 * @throws SharedLockUnavailableException - if the lock wasn't acquired within {@code timeoutInMillis} or was interrupted.
			 */
			public SharedLockTicketImpl(Lock wrappedLock, long timeoutInMillis) throws SharedLockUnavailableException
			{
				this(wrappedLock, false);
				try
				{
					// On timeout or interrupt the constructor throws, so no ticket exists and
					// there is nothing to release.
					if (!lock_.tryLock(timeoutInMillis, TimeUnit.MILLISECONDS))
					{
						throw new SharedLockUnavailableException(
								String.format(
										  "Failed to acquire lock %1$s within %2$d milliseconds"
										, wrappedLock.getClass().getSimpleName()
										, timeoutInMillis));
					}
				}
				catch (InterruptedException e)
				{
					throw new SharedLockUnavailableException(
							String.format(
									  "Failed to acquire lock %1$s due to interruption"
									, wrappedLock.getClass().getSimpleName()
									),
									e);
				}
				remember();
			}

			public void release() throws SharedLockException
			{
				// getAndSet makes release one-shot even under concurrent calls. A second call
				// throws before unlocking, so the hold count is never decremented twice.
				if (used_.getAndSet(true))
					throw new SharedLockException("The lock has has already been released previously");
				lock_.unlock();
				forget();
			}

			/**
			 * Forget the recorded holder of the released lock.
			 * 
			 */
			private final void forget()
			{
				if(TRACE.beLogged(Trace.Severity.DEBUG))
				{
					// A writer is recorded in the single owner field. Readers go into a per-thread
					// map guarded by the outer lock object, because several threads can hold the
					// read lock at once.
					if (lock_ instanceof UpgradeableReentrantReadWriteLock.WriteLock)
						owner = null;
					else
						synchronized (SharedLockImpl.this)
						{
							if(readers != null)
							{
								readers.remove(Thread.currentThread());
								// The map is dropped when the last reader leaves and is recreated
								// on the next read acquisition.
								if(readers.size() == 0)
									readers = null;
							}
						}
				}
			}

			/**
			 * Remember which lock and by what thread has been acquired.
			 * 
			 */
			private final void remember()
			{
				if(TRACE.beLogged(Trace.Severity.DEBUG))
				{
					Thread currentThread = Thread.currentThread();
					StackTraceElement[] stackTrace = currentThread.getStackTrace();
					if (lock_ instanceof UpgradeableReentrantReadWriteLock.WriteLock)
						owner = new Pair<Thread, StackTraceElement[]>(currentThread, stackTrace);
					else
						synchronized (SharedLockImpl.this)
						{
							if (null == readers)
								readers = new HashMap<Thread, StackTraceElement[]>();
							readers.put(currentThread, stackTrace);
						}
				}
			}

			/**
			 * The ticket is locked on construction, so re-locking or creating conditions through
			 * it is refused.
			 */
			public void lock()
			{
				throw new UnsupportedOperationException();
			}

			public void lockInterruptibly() throws InterruptedException
			{
				throw new UnsupportedOperationException();
			}

			public Condition newCondition()
			{
				throw new UnsupportedOperationException();
			}

			public boolean tryLock()
			{
				throw new UnsupportedOperationException();
			}

			public boolean tryLock(long time, TimeUnit unit) throws InterruptedException
			{
				throw new UnsupportedOperationException();
			}

			public void unlock()
			{
				// unlock() is release(), so unlocking twice throws SharedLockException.
				release();
			}
		}
	}
}
