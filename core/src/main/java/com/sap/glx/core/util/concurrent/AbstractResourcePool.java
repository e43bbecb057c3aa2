package com.sap.glx.core.util.concurrent;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Generic class for handling pools of resources.  This implementation is thread safe.
 * 
 * Objects of this class hold resources, and manage creation, repurposing, and destruction
 * as necessary to maintain the pool.
 * 
 * Usage: when you want a resource, call getResource(long); after use, call
 * returnResource(Object); when the pool is no longer needed, call destroy().
 */
public abstract class AbstractResourcePool<T>
{
	/**
	 * Pool of available resources.  The back is a queue, so we pull from the front.
	 */
	private LinkedList<T> resourcePool_;
	
	/**
	 * Pool of checked-out resources.
	 */
	private Set<T> checkedOutPool_;
	
	/**
	 * Maximum number of resources that may be checked out at once.
	 * A value of {@link #UNLIMITED} indicates an unlimited size.
	 */
	private int maxSize_;
	
	/**
	 * Stores the number of items actually checked out.
	 */
	private int checkedOut_;
	
	/**
	 * Boolean flag for whether this pool is still alive.
	 */
	private boolean alive_;

	/**
	 * Stack traces of the threads that last returned each resource.
	 */
	
	/**
	 * 0 waits without limit and -1 fails at once. getResource rejects any other negative timeout.
	 */
	public static final long WAIT_INFINITELY = 0;
	public static final long NO_WAIT = -1;
	/**
	 * With UNLIMITED as the maximum, getResource never waits; it creates a resource whenever the
	 * pool is empty.
	 */
	public static final int UNLIMITED = -1;
	
	/**
	 * Create a new abstract resource pool.
	 * @param maxsize The maximum request size for the pool. {@link #UNLIMITED}
	 *                indicates the pool size is unlimited.
	 */
	protected AbstractResourcePool(int maxsize)
	{
		resourcePool_ = new LinkedList<T>();
		checkedOutPool_ = new HashSet<T>();
		maxSize_ = maxsize;
		checkedOut_ = 0;
		alive_ = true;
	}
	
	/**
	 * Retrieves a resource from the pool.  The resource should be returned to
	 * the pool with the same pool instance after use.
	 * @param timeout Time to wait before giving up (in milliseconds).
	 *                Setting the timeout to zero means don't time out.  Setting
	 *                the timeout to -1 means don't wait.
	 * @return A pooled resource, ready for use.
	 * @throws ResourcePoolException If the resource pool has been destroyed, or
	 *                               the request times out, or resources are
	 *                               exhausted.
	 */
	public T getResource(long timeout) throws ResourcePoolException
	{
		// The timed waits and the final timeout check are all measured from this instant.
		long startTime = System.currentTimeMillis();
		if(timeout < -1)
			throw(new IllegalArgumentException("timeout must be >= -1"));
		T result = null;
		do
		{
			synchronized(resourcePool_)
			{
				if(!alive_)
					throw(new ResourcePoolException("The resource pool has already been destroyed", ResourcePoolException.CATEGORY_OTHER));
				else
				if(resourcePool_.size() > 0)
				{
					// The slot is counted under the lock before the integrity check, so concurrent
					// callers see it as taken.
					checkedOut_++;
					result = resourcePool_.removeFirst();
				}
				else
				if(checkedOut_ >= maxSize_ && maxSize_ != UNLIMITED)
				{
					// Wait or throw exception.
					try
					{
						// The timed wait is the time remaining before the timeout, at least 1 ms.
						// For example, 30 ms into a 100 ms timeout it waits 70 ms. The
						// continue jumps to the loop condition, so checkTimeout decides whether to
						// retry.
						if(timeout == WAIT_INFINITELY)
							resourcePool_.wait();
						else
						if(timeout == NO_WAIT)
						{
							throw(new ResourcePoolException("Resource pool exhausted", ResourcePoolException.CATEGORY_NO_RESOURCES));
						}
						else
							resourcePool_.wait(Math.max(1, timeout - (System.currentTimeMillis() - startTime)));
					}
					catch(InterruptedException ie)
					{
						// An interrupt leaves result null, so the caller gets the timeout
						// exception.
						break;
					}
					// Retry to get the resource. Note that there is
					// no busy wait (the thread is asleep until the pool is
					// modified).
					continue;
				}
				else
				{
					// Create a new resource
					checkedOut_++;
					// The slot is reserved here. The resource is created below, outside the lock,
					// so slow creation blocks no other caller.
					result = null;
				}
			}
			// Check the resource integrity
			if(result != null && !checkResourceIntegrity(result))
			{
				// Recycle the bad resource
				recycleResource(result);
				// The slot counted at checkout stays reserved, and a new resource is created in
				// its place.
				result = null;
			}
			// If the resource is null, try to make a new resource.
			if(result == null)
			{
				try
				{
					result = createNewResource();
				}
				catch(Exception e)
				{
					// Decrement checked out count on exception
					synchronized(resourcePool_)
					{
						// Releases the slot reserved for the failed creation, so the count matches
						// the resources handed out.
						checkedOut_--;
					}
					throw(new ResourcePoolException("Unable to create new pooled resource", ResourcePoolException.CATEGORY_OTHER, e));
				}
			}
			if (result != null)
			{
				synchronized(checkedOutPool_)
				{
					checkedOutPool_.add(result);
				}
			}
		}
		while(result == null && checkTimeout(startTime, timeout));
		
		if(result == null)
			throw(new ResourcePoolException("Could not obtain resource within timeout (" + timeout + " ms)", ResourcePoolException.CATEGORY_TIMEOUT));
		
		return(result);
	}
	
	/**
	 * Return a resource back to the pool, so it can be used again.
	 * @param resource The pooled resource.  Should be of the type used by the
	 *                 pool.
	 * @throws ResourcePoolException If the resource to be returned is not
	 *                               checked out of this pool.
	 */
	public void returnResource(T resource) throws ResourcePoolException
	{
		boolean resetFailed = false;
		synchronized (checkedOutPool_)
		{
			// Only resources handed out by this pool are accepted, so returning the same resource
			// twice throws on the second call.
			if (!checkedOutPool_.remove(resource))
				throw(new ResourcePoolException("Resource not checked out", ResourcePoolException.CATEGORY_OTHER));
		}
		boolean alive;
		// Reset the resource
		try
		{
			// The reset runs outside both locks.
			resetResourceState(resource);
		}
		catch(Exception e)
		{
			// Eat the exception.
			resetFailed = true;
		}
		// Synchronize, so pool can't be destroyed while we add the resource
		synchronized(resourcePool_)
		{
			// This is an assignment: alive records whether the resource went back into the pool.
			if(alive = alive_ && !resetFailed)
			{
				// The pool still exists, so add the resource to the pool
				resourcePool_.addLast(resource);
			}
			// The slot is freed even when the resource is recycled instead of pooled.
			checkedOut_--;
			// Waiters wake even when nothing was added, so they can create a resource in the freed
			// slot.
			resourcePool_.notifyAll();	// Wake potential waiters
		}
		if(!alive || resetFailed)
		{
			// The pool has since been destroyed or the reset failed, so we
			// should finish disposing of the resource.
			recycleResource(resource);
		}
	}
	
	/**
	 * Destroy the resource pool, including all resources contained herein. It
	 * is okay to call destroy() twice.
	 */
	public void destroy()
	{
		Object[] resources;
		synchronized(resourcePool_)
		{
			// Resources still checked out are not recycled here. Because alive_ is now false,
			// returnResource recycles them when they come back.
			alive_ = false;
			resources = resourcePool_.toArray();
			resourcePool_.clear();
		}
		// Recycle unchecked-out resources
		for(int ii = 0; ii < resources.length; ii++)
			recycleResource((T)resources[ii]);
	}
	
	/**
	 * Return the number of available resources in the pool.
	 */
	public int getSize()
	{
		synchronized(resourcePool_)
		{
			return(resourcePool_.size());
		}
	}
	
	/**
	 * Return the maximum size of the pool.
	 */
	public int getMaximumSize()
	{
		return(maxSize_);
	}
	
	/**
	 * Return the number of resources checked out.
	 */
	public int getCheckedOutResourceCount()
	{
		synchronized(resourcePool_)
		{
			return checkedOut_;
		}
	}
	
	/**
	 * Create a new pooled resource.
	 * @return A new pooled resource.
	 */
	protected abstract T createNewResource() throws Exception;
	
	/**
	 * Determine whether a given pooled resource is OK before being used (being
	 * removed from the pool by the client).
	 * @param resource The resource to check.
	 * @return True if the resource is OK to serve; false if the resource needs
	 *         to be recycled to protect the client.
	 */
	protected abstract boolean checkResourceIntegrity(T resource);
	
	/**
	 * Recycle a pooled resource.  This is used when a resource fails the
	 * integrity check or cannot be reset, or when the pool is being destroyed.
	 * @param resource The resource to recycle.
	 */
	protected abstract void recycleResource(T resource);
	
	/**
	 * Reset a resource's state before it gets returned to the pool, so that the
	 * next client is not affected by the state from the previous client.
	 * @param resource The resource to reset.
	 * @throws Exception if the resource's state cannot be reset; the consequence of
	 *                   this is that the resource will be recycled immediatly
	 *                   and not put back in the pool.
	 */
	protected abstract void resetResourceState(T resource) throws Exception;
	
	/**
	 * Tells whether another attempt is allowed. NO_WAIT never retries and WAIT_INFINITELY always
	 * does.
	 */
	private boolean checkTimeout(long startTime, long timeout)
	{
		// timeout is known to be >= -1
		if(timeout == NO_WAIT)
			return(false);
		else
		if(timeout == WAIT_INFINITELY)
			return(true);
		return((System.currentTimeMillis() - startTime) < timeout);
	}
}
