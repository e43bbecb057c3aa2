package com.sap.glx.core.internaladapter.async;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.QueueEntry;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.CentralGroupCoordinator;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.IGUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.transaction.UserTransaction;

/**
 * Workmanager worker that is used to process the asynchronous action queue.
 *
 */

public class AsyncQueuePoller implements Work {

    /**
     * Thrown when the storage group cannot be locked for the ticket. It reports itself as
     * recoverable, so poll() logs it at INFO level only. The group's entries stay queued for a
     * later cycle.
     */
    @SuppressWarnings("serial")
    private final class CannotLockEntireStorageGroupException extends GlxException {
        final IGUID storageGroupGUID;
        final TransitionTicket ticket;

        public CannotLockEntireStorageGroupException(IGUID storageGroupGUID, TransitionTicket ticket) {
            super();
            this.storageGroupGUID = storageGroupGUID;
            this.ticket = ticket;
        }

        @Override
        public final String getMessage() {
            return String.format("Cannot lock the storage group %s using ticket %s", storageGroupGUID.toHexString(),
                    ticket.toString());
        }

        @Override
        public final boolean canBeRecovered() {
            return true;
        }
    }

    private final GenericTrace TRACE = new GenericTrace(AsyncQueuePoller.class);

    /**
     * The name of the worker. The workmanager will use this name to distinguish the workers.
     */
    private static final String WORK_NAME = "AsyncQueuePoller";
    /**
     * The key of the environment entry where the queue polling inverval is stored. The value is in milliseconds.
     */
    public static final String POLLING_INTERVAL = "asyncactionqueue.polling.interval";
    /**
     * The key of the environment entry where the flag for using group locking is stored. If set to true, complete storage
     * groups are locked while processing.
     */
    public static final String POLLING_GROUPLOCK = "asyncactionqueue.polling.grouplock";

    /**
     * Checked by run() after each cycle and by waitUntilNextPoll() every 500 ms. After release()
     * the worker ends once the running cycle finishes and the current 500 ms sleep step ends.
     */
    private volatile boolean workerRunning = true; //volatile is important on some systems if release() is called.

    /**
     * This flag is used to signal that the polling is suspended.
     */
    private Boolean suspendPolling = false;

    /**
     * Guards suspendPolling.
     */
    private final Object suspendLock = new Object();

    /**
     * Atomic so setPollingInterval() can change it while the worker waits. waitUntilNextPoll()
     * rereads it on every step, so a shorter interval also shortens the wait already in progress.
     */
    private final AtomicLong pollingInterval = new AtomicLong(0l);

    private final AsyncQueuePersistence queuePersistence;

    private final AsyncQueueHandler queueHandler;

    /**
     * This value is used by beginInteractive to timeout if the transition manager is busy
     */
    private final long TIMEOUT_AQUIRE_TICKET = 3000L;

    private final TransitionManager transitionManager;

    /**
     * Incremented once per cycle in waitUntilNextPoll(). This also happens for cycles where
     * polling is suspended and poll() did not run.
     */
    private final AtomicInteger pollingCounter = new AtomicInteger(0);

    /**
     * Used to (try) lock the complete StorageGroup. If set to null, no group locking is performed.
     */
    private final CentralGroupCoordinator centralGroupCoordinator;

    /**
     * Used to get the transaction manager.
     */
    private final RuntimeManager runtimeManager;

    /**
     * Constructs a new queue poller.
     *
     * @param pollingInterval The time in milliseconds the poller waits after each run before another run is started.
     */
    AsyncQueuePoller(RuntimeManager runtimeManager, AsyncQueuePersistence queuePersistence, AsyncQueueHandler queueHandler,
            long pollingInterval) {
        this.runtimeManager = runtimeManager;
        this.transitionManager = runtimeManager.getTransitionManager();
        this.queuePersistence = queuePersistence;
        this.queueHandler = queueHandler;
        this.pollingInterval.set(pollingInterval);
        // Group locking defaults to true when the property is absent. In that case a missing
        // CentralGroupCoordinator makes construction fail instead of letting the poller run
        // without group locks.
        boolean grouplock = runtimeManager.getResource().getConfiguration().getPropertyAsBoolean(POLLING_GROUPLOCK,
                true);
        if(grouplock) {
            this.centralGroupCoordinator = runtimeManager.getQueryPort().getQuery(CentralGroupCoordinator.class);
            if(centralGroupCoordinator == null) {
                throw new NullPointerException("Couldn't find an implementation for CentralGroupCoordinator in QueryPort");
            }
        }
        else {
            this.centralGroupCoordinator = null;
        }
    }

    /** {@inheritDoc} */
    public String getWorkName() {
        return WORK_NAME;
    }

    /** {@inheritDoc} */
    public void release() {
        final String SIGNATURE = "release()";
        TRACE.enter(SIGNATURE);
        workerRunning = false;
        TRACE.exiting(SIGNATURE);
    }

    /** {@inheritDoc} */
    public void run() {
        final String SIGNATURE = "run()";
        TRACE.enter(SIGNATURE);

        // An exception from poll() is logged and the loop goes on, so one failing cycle does not
        // end the worker. An exception from waitUntilNextPoll() is not caught here and ends run().
        while (workerRunning) {

            if (TRACE.beLogged(Trace.Severity.DEBUG)) {
                TRACE.debug(SIGNATURE, "Polling cycle started...");
            }

            try {

                synchronized (suspendLock) {

                    // While suspended, cycles still wait and count but skip poll().
                    if (!suspendPolling) {

                        poll();
                    }
                }

            } catch (Exception e) {
                TRACE.catching(SIGNATURE, e);
                TRACE.fatalT(SIGNATURE, "BPM.core_svc.000134",
                        "An exception occurred while processing the AsyncActionQueue: {0}", new Object[]{e});
            }

            if (TRACE.beLogged(Trace.Severity.DEBUG)) {
                TRACE.debug(SIGNATURE, "Polling cyle completed... Going to sleep for {0} ms", this.pollingInterval);
            }

            waitUntilNextPoll();
        }

        TRACE.exiting(SIGNATURE);
    }

    /**
     * Handles each storage group that has queue entries and is local to this node. Each group gets
     * its own user transaction and ticket, and a failure inside one group is logged before the
     * next group is processed. A failure in readGroupIds() leaves poll() and ends the whole cycle.
     */
    protected final void poll() throws GlxException {
        final String SIGNATURE = "poll()";

        List<IGUID> allStorageGroups = queuePersistence.readGroupIds();
        if (TRACE.beLogged(Trace.Severity.DEBUG)) {
            TRACE.debug(SIGNATURE, "{0} storage groups read from queue", allStorageGroups.size());
        }
        for (IGUID storageGroup : allStorageGroups) {
            if (TRACE.beLogged(Trace.Severity.DEBUG)) {
                TRACE.debug(SIGNATURE, "Processing storage group {0}", storageGroup);
            }
            if (!isStorageGroupLocal(storageGroup)) {
                if (TRACE.beLogged(Trace.Severity.DEBUG)) {
                    TRACE.debug(SIGNATURE, "Storage group {0} is not local to this node", storageGroup);
                }
                continue;
            }
            if (TRACE.beLogged(Trace.Severity.DEBUG)) {
                TRACE.debug(SIGNATURE, "Storage group {0} is local to this node", storageGroup);
            }
            TransitionTicket ticket = null;
            List<QueueEntry> queueEntries = null;
            UserTransaction userTransaction = runtimeManager.getResource().getUserTransaction();
            // One pass per transaction. The loop repeats while processQueueEntries() hands back
            // remaining entries, and each further pass begins a new transaction and a new ticket.
            do {
                try {
                    ticket = null;
                    // The processing lock is taken once the ticket exists and is passed
                    // with the ticket to releaseAsyncQueueLockAfterCompletion().
                    userTransaction.begin();

                    ticket = transitionManager.beginInteractive(TIMEOUT_AQUIRE_TICKET);
                    ticket.setPersistent();
                    Locking.LockingTicket lock = queueHandler.acquireAsyncQueueProcessingLock(storageGroup);
                    queueHandler.releaseAsyncQueueLockAfterCompletion(lock, ticket);

                    // With group locking on, a failed tryAcquire throws before any entry is read
                    // or executed, so nothing runs for this group in this cycle.
                    lockEntireStorageGroup(storageGroup, ticket);

                    if (queueEntries == null) {
                        // read only once even if we cycle
                        queueEntries = queueHandler.readQueueEntries(storageGroup, ticket);
                    }

                    // Defensive copy before we hand off the content to the handler
                    List<QueueEntry> uncommittedQueueEntries = new ArrayList<QueueEntry>(queueEntries);

                    // We expect that action execution throws an Exception on failure and rolls back in that case
                    queueEntries = queueHandler.processQueueEntries(ticket, queueEntries,
                            AsyncQueueHandler.ExecutionMode.EXECUTE_ACTION);

                    // The ticket is committed before the user transaction. If either commit fails,
                    // errors are raised for the entries of this pass and the exception goes on to
                    // the outer handler.
                    try {
                        ticket.commit();
                        userTransaction.commit();

                    } catch (Exception e) {
                        //we have successfully executed the action but we failed the commit, so we need to write errors
                        // and not send a response
                        queueHandler.raiseErrorsForEntries(uncommittedQueueEntries, e);
                        // include common finalizer
                        throw e;
                    }
                } catch (Exception e) {
                    // Clearing the list ends the do-while. After any failure, the group's
                    // remaining entries wait for the next polling cycle.
                    if (queueEntries != null) {
                        queueEntries.clear();
                    }
                    // Persistent action errors are logged without a stack trace. Recoverable
                    // GlxExceptions are logged at INFO only, and everything else is logged as
                    // fatal with its stack trace.
                    if (e instanceof AsyncActionException && ((AsyncActionException) e).isPersistentError()) {
                        // Call without exception, since stacktrace is handled by the retry flow anyway.
                        TRACE.error(SIGNATURE, null,
                                "A exception occurred while processing the AsyncActionQueue for storage group {0} using ticket {1}: {2}",
                                storageGroup.toHexString(), ticket, e);
                    } else if (e instanceof GlxException) {
                        if (((GlxException) e).canBeRecovered()) {
                            if (TRACE.beLogged(Trace.Severity.INFO)) {
                                TRACE.info(
                                        SIGNATURE,
                                        "A recoverable exception occurred while processing the AsyncActionQueue for storage group {0} using ticket {1}: {2}",
                                        storageGroup.toHexString(), ticket, e);
                            }
                        } else {
                            // Include stacktrace
                            TRACE.fatal(SIGNATURE, "BPM.core_svc.000134",
                                    "An exception occurred while processing the AsyncActionQueue for storage group {0} using ticket {1}: {2}",
                                    storageGroup.toHexString(), ticket, e);
                        }
                    } else {
                        // Include stacktrace
                        TRACE.fatal(SIGNATURE, "BPM.core_svc.000134",
                                "An exception occurred while processing the AsyncActionQueue for storage group {0} using ticket {1}: {2}",
                                storageGroup.toHexString(), ticket, e);
                    }
                } finally {
                    // Runs after success and after failure. The transaction is rolled back unless
                    // it is committed or absent, and only after that is the ticket closed.
                    try {
                        int transactionStatus = userTransaction.getStatus();
                        // Roll back unless the transaction is committed or no transaction is left
                        if (transactionStatus != javax.transaction.Status.STATUS_COMMITTED && transactionStatus != javax.transaction.Status.STATUS_NO_TRANSACTION) {
                            userTransaction.rollback();
                        }
                    } catch (Exception e) {
                        // If something goes wrong we should be aware of it
                        TRACE.fatal(SIGNATURE, "BPM.core_svc.000126",
                                "Rollback failed. This is fatal. Blame this code: {0}", e);
                    }
                    if (ticket != null) {
                        ticket.close();
                    }
                }

                // loop as long as there are entries left to process...
            } while (queueEntries != null && !queueEntries.isEmpty());
        }
    }

    private void lockEntireStorageGroup(IGUID storageGroupGUID, TransitionTicket ticket)
            throws CannotLockEntireStorageGroupException {
        final String SIGNATURE = "lockEntireStorageGroup(IGUID, TransitionTicket)";
        TRACE.enter(SIGNATURE, storageGroupGUID, ticket);
        // Null only when the grouplock property is false.
        if(centralGroupCoordinator == null) {
            // If locking is deactivated, no lock is necessary
            if (TRACE.beLogged(Trace.Severity.INFO)) {
                TRACE.info(
                        SIGNATURE,
                        "Locking of entire storage groups is deactivated; thus skipping locking of StorageGroup {0} for ticket {1}",
                        storageGroupGUID.toHexString(), ticket);
            }
            TRACE.leave(SIGNATURE);
            return;
        }

        // tryAcquire takes a sorted set of groups; here it holds just this one group.
        SortedSet<IGUID> groupIdSet = new TreeSet<IGUID>(Arrays.asList(storageGroupGUID));
        if (!centralGroupCoordinator.tryAcquire(groupIdSet, ticket)) {
            throw new CannotLockEntireStorageGroupException(storageGroupGUID, ticket);
        }
        TRACE.leave(SIGNATURE);
    }

    /**
     * Checks whether the storage group is local, i.e. the current VM hosts the group.
     */
    private boolean isStorageGroupLocal(IGUID storageGroupId) {
        return queueHandler.isLocal(storageGroupId);
    }

    /**
     * Make the current thread wait until the next poll cycle should be started
     */
    private void waitUntilNextPoll() {
        final String SIGNATURE = "waitUntilNextPoll()";
        TRACE.enter(SIGNATURE);

        pollingCounter.incrementAndGet();

        try {
            long startTime = System.currentTimeMillis();
            // Waits in 500 ms steps, so the real wait is rounded up to the next multiple of 500.
            // For example, an interval of 1200 waits about 1500 ms. An interval of zero or less
            // does not wait at all.
            while (System.currentTimeMillis() < startTime + pollingInterval.longValue()) {
                // Allow cancellation in small batches
                if (!workerRunning) {
                    return;
                }
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            // this should not happen as we do not interrupt the thread
            throw new RuntimeException(e);
        }

        TRACE.exiting(SIGNATURE);
    }

    /**
     * Sets the polling interval in milliseconds. The poller will sleep for this time interval if it
     * has nothing to do.
     */
    public void setPollingInterval(long pollingIntervalInMs) {
        this.pollingInterval.set(pollingIntervalInMs);
    }

    /**
     * Get the polling interval in MilliSecond
     */
    public long getPollingInterval() {
        return pollingInterval.get();
    }

    /**
     * Get the number of already executed poll cycles.
     */
    public int getPollingCounter() {
        return this.pollingCounter.get();
    }

    /**
     * Suspend the polling. Already started work will continue but no new processing cycle is started.
     */
    public void suspend() {
        synchronized (suspendLock) {
            suspendPolling = true;
        }
    }

    /**
     * Resumes the polling. It's okay to resume a running poller.
     */
    public void resume() {
        synchronized (suspendLock) {
            suspendPolling = false;
        }
    }

}
