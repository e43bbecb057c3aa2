/*
 * Limits how many transitions may hold the same group at once, using a permit count per group.
 * init reads the count from the "exec.group.centrallocking.permits" property (default 1), builds a
 * CentralGroupCoordinatorImpl and registers it at the query port. A caller passes a sorted set of
 * group ids to tryAcquire, which takes one permit per group under the coordinator's monitor; on
 * success, releasing them is tied to the ticket's completion callback. If any group is full, the
 * permits already taken are returned at once and the optional reactivation task is parked at that
 * group. Parked tasks run the next time a permit of that group is released.
 */
package com.sap.glx.core.kernel;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.kernel.api.CentralGroupCoordinator;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.IGUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class CentralGroupCoordinatorSubsystem implements GlxSubsystem<RuntimeManager>
{
    private static final String SUBSYSTEMNAME = "CentralGroupCoordinator";
    
    /**
     * Set in init and cleared in shutdown; volatile so a thread reading the field sees the latest
     * reference.
     */
    private volatile CentralGroupCoordinator centralGroupCoordinator;

    public static final class CentralGroupCoordinatorImpl implements CentralGroupCoordinator
    {
        /**
         * Both this permitter and groupReleaseListeners are plain HashMaps; every access to them
         * below happens inside synchronized (this) on the coordinator.
         */
        private final Permitter permitter;
        /**
         * Reactivation tasks waiting for a group to free a permit; a set, so the same Runnable
         * registered twice is run only once.
         */
        private final Map<IGUID, Set<Runnable>> groupReleaseListeners = new HashMap<IGUID, Set<Runnable>>();

        // Permitter
        protected static final class Permitter
        {
            // map holding associations from group ids to permission objects
            private final Map<IGUID, PermissionSheet> mapPermissionSheet = new HashMap<IGUID, PermissionSheet>();
            /**
             * Number of holders allowed per group; copied into each new PermissionSheet.
             */
            private final int permits;
            
            // Permission information for one group
            protected static final class PermissionSheet
            {
                /**
                 * A zero timeout makes tryAcquire non-blocking: it returns false at once when no
                 * permit is free.
                 */
                private static final long TIMEOUT = 0;
                private final Semaphore semaphore;
                /**
                 * Kept to detect the moment every permit has come back.
                 */
                private final int capacity;
                
                // Construct permission sheet
                protected PermissionSheet(int permits)
                {
                    semaphore = new Semaphore(permits);
                    capacity = permits;
                }

                // Try to acquire permit
                protected final boolean tryAcquire()
                {
                    try
                    {
                        return semaphore.tryAcquire(TIMEOUT, TimeUnit.MILLISECONDS);
                    }
                    catch (InterruptedException exception)
                    {
                        // Restores the interrupt flag so code further up can still see it, and
                        // treats the request as refused.
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
                
                // Release permit
                protected final boolean release()
                {
                    semaphore.release();
                    // True only when the sheet is fully unused again; with capacity 2: acquire,
                    // acquire, release gives 1 free (false), a second release gives 2 free (true).
                    return (semaphore.availablePermits() == capacity);
                }
            }
            
            // Construct permitter
            protected Permitter(int permits)
            {
                this.permits = permits;
            }

            // Acquire a permit
            protected final boolean tryAcquire(IGUID key)
            {
                // Sheets are created lazily and removed once fully released, so the map holds only
                // groups that currently have holders.
                PermissionSheet sheet = mapPermissionSheet.get(key);
                if (sheet == null)
                {
                    // Not yet requested
                    sheet = new PermissionSheet(permits);
                    mapPermissionSheet.put(key, sheet);
                }
                return sheet.tryAcquire();
            }
            
            // Release a permit
            protected final void release(IGUID key)
            {
                PermissionSheet sheet = mapPermissionSheet.get(key);
                if (sheet == null)
                {
                    // No sheet means this group has no outstanding permit, so a release here has
                    // no matching acquire.
                    throw new IllegalStateException(String.format("Failed to release permit '%s'", key.toHexString()));
                }
                // After removal, the next tryAcquire for this key starts from a fresh sheet with
                // the full count.
                if (sheet.release())
                {
                    // Remove whole permission sheet from map, if all permits have been returned
                    mapPermissionSheet.remove(key);
                }
            }
        }
        
        // Transition completion callback (helper class)
        private final class TransitionCompletionCallbackImpl implements TransitionCompletionCallback
        {
            /**
             * The groups taken by one successful tryAcquire call; all are released when the
             * transition completes, whether or not it committed.
             */
            private final List<IGUID> listPermit;
            
            protected TransitionCompletionCallbackImpl(List<IGUID> listPermit)
            {
                this.listPermit = listPermit;
            }
            
            @Override
            public final void inCompletion(boolean committed)
            {
                // Release permits (serialize the accesses to the permitter)
                releasePermitList(listPermit);
            }
        }
        
        // Construct central group coordinator
        public CentralGroupCoordinatorImpl(int permits)
        {
            permitter = new Permitter(permits);
        }

        /* (non-Javadoc)
         * @see com.sap.glx.core.kernel.api.CentralGroupCoordinator#tryAcquire(java.util.SortedSet, com.sap.glx.core.kernel.api.TransitionTicket)
         */
        @Override
        public final boolean tryAcquire(SortedSet<IGUID> groupIdSet, TransitionTicket ticket)
        {
            // Without a reactivation task, a refused caller is not parked at any group.
            return tryAcquire(groupIdSet, ticket, null);
        }

        /* (non-Javadoc)
         * @see com.sap.glx.core.kernel.api.CentralGroupCoordinator#tryAcquire(java.util.SortedSet, com.sap.glx.core.kernel.api.TransitionTicket, java.lang.Runnable)
         */
        @Override
        public final boolean tryAcquire(SortedSet<IGUID> groupIdSet, TransitionTicket ticket, Runnable reactivationTask)
        {
            // Set true only after the callback is registered, so the finally block returns the
            // permits both on refusal and when ticket.afterCompletion throws.
            boolean completed = false;

            List<IGUID> listPermit = new ArrayList<IGUID>();
            try
            {
                // Acquire permits (serialize the accesses to the permitter)
                synchronized (this)
                {
                    // Example with groups {A, B} where B is full: A is taken and recorded, B is
                    // refused, the task is parked at B and false is returned; the finally block
                    // then releases A and runs A's listeners.
                    for (IGUID idGroup : groupIdSet)
                    {
                        if (permitter.tryAcquire(idGroup) == true)
                        {
                            // Store permit for later return
                            listPermit.add(idGroup);
                        }
                        else
                        {
                            // Permit not available - register reactivation task at the requested group
                            registerGroupReleaseListener(idGroup, reactivationTask);
                            // Abort acquisition of all permits; the ones already acquired are given back below
                            return false;
                        }
                    }
                }
                
                // Register action for automatic release (after completion of the transaction)
                ticket.afterCompletion(new TransitionCompletionCallbackImpl(listPermit));
                
                completed = true;

                // Success
                return true;
            }
            finally
            {
                // releasePermitList takes the monitor itself for each release, so the permits are
                // returned after this method has left its synchronized block.
                if (completed == false)
                {
                    // Failure - give back permits
                    releasePermitList(listPermit);
                }
            }
        }
        
        // Releases the given permits and notifies the listeners of each released group
        private final void releasePermitList(List<IGUID> listPermit)
        {
            // Each release takes the monitor separately, and listeners are run only after the
            // monitor is left, so reactivation tasks never run while the lock is held.
            for (IGUID permit : listPermit)
            {
                // Release permit (serialize the accesses to the permitter)
                synchronized (this)
                {
                    permitter.release(permit);
                }
            }
            // All permits are returned before any listener runs, so a reactivated task can find
            // every group of this list free.
            for (IGUID permit : listPermit)
            {
                // Notify listener of release
                notifyGroupReleaseListener(permit);
            }
        }

        private final void registerGroupReleaseListener(IGUID idGroup, Runnable reactivationTask)
        {
            // Nothing is recorded without a task; the caller just receives false.
            if (reactivationTask == null)
            {
                // No "reactivationTask" supplied
                return;
            }
            Set<Runnable> runnables = groupReleaseListeners.get(idGroup);
            if (runnables == null)
            {
                runnables = new HashSet<Runnable>();
                groupReleaseListeners.put(idGroup, runnables);
            }
            runnables.add(reactivationTask);
        }

        private final void notifyGroupReleaseListener(IGUID permit)
        {
            Set<Runnable> runnables;
            // The whole set is removed, so each parked task fires once; a task that is refused
            // again is parked only if it passes itself to tryAcquire anew.
            synchronized (this)
            {
                // Serialize reactivation
                runnables = groupReleaseListeners.remove(permit);
            }
            if (runnables != null)
            {
                for (Runnable runnable : runnables)
                {
                    runnable.run();
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.GlxSubsystem#enterRuntimeMode(com.sap.glx.core.kernel.api.RuntimeMode)
     */
    @Override
    public final void enterRuntimeMode(RuntimeMode mode)
    {
    }

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.GlxSubsystem#getSubsystemName()
     */
    @Override
    public final String getSubsystemName()
    {
        return SUBSYSTEMNAME;
    }

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.GlxSubsystem#init(java.lang.Object)
     */
    @Override
    public final void init(RuntimeManager runtimeManager)
    {
    	// Obtain "central group coordinator" properties
        int permits = Integer.parseInt(runtimeManager.getResource().getConfiguration()
                .getPropertyAsString("exec.group.centrallocking.permits", "1"));

    	// Create/register "central group coordinator"
        this.centralGroupCoordinator = new CentralGroupCoordinatorImpl(permits);
        // Registered under the CentralGroupCoordinator interface so other subsystems can look it
        // up through the query port.
        runtimeManager.getQueryPort().registerQuery(CentralGroupCoordinator.class, centralGroupCoordinator);
    }

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.GlxSubsystem#shutdown()
     */
    @Override
    public final void shutdown()
    {
        // Only drops this reference; the permit state lives in the coordinator object itself.
        this.centralGroupCoordinator = null;
    }

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.GlxSubsystem#startup()
     */
    @Override
    public final void startup() throws GlxException
    {
    }
}
