/*
 * Evicts activation units as soon as the transitions that used them complete, and retries failed
 * evictions from a timed background run. moderate records each activity counter in a per-ticket
 * Moderation, which activates the unit. On completion, that Moderation either evicts at once in a
 * new eviction ticket or, inside an active JTA transaction, waits for the transaction's
 * afterCompletion. Evicter deactivates a unit and, on commit, wakes threads blocked in request
 * that are waiting for the unit to go inactive. Failed evictions go to a Registrator delay queue,
 * which the timer-driven Processor drains, retrying each unit up to a configured attempt limit,
 * while Statistics gathers counters from both paths for getStatistics.
 */
package com.sap.glx.core.dock.storage.impl;

import com.sap.glx.core.cluster.ClusterIndexInterchange;
import com.sap.glx.core.dock.storage.EvictionController;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.ExtendedTransitionRollbackCallback;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.control.ActivationException;
import com.sap.glx.core.kernel.control.ActivationUnit;
import com.sap.glx.core.kernel.control.ActivityCounter;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.TimeoutListener;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.IGUID;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.TransactionSynchronizationRegistry;

/**
 * EvictionManager responsible for immediate eviction of
 * activated objects with a regular callback to take
 * care of evictions that earlier couldn't succeed.
 */
public final class ImmediateEviction implements EvictionController {

    /**
     * Explicit statistics wrapper holding
     * all counters in our case.
     */
    protected static final class Statistics {

        /**
         * Constant key for queue size.
         */
        public static final String SUMMARY_GC_QUEUE_SIZE = "gc.queue.size";

        /**
         * EvictionController: number of recycled activation units.
         */
        public static final String SUMMARY_GC_RECYCLED = "gc.recycled";

        /**
         * EvictionController: number of failed recycling attempts. 
         */
        public static final String SUMMARY_GC_FAILURES = "gc.failures";

        /**
         * EvictionController: number of triggers rejected while a GC run was still running.
         */
        public static final String SUMMARY_GC_CONTENTION = "gc.contention";

        /**
         * EvictionController: number of accepted GC runs.
         */
        public static final String SUMMARY_GC_COUNT = "gc.count";

        /**
         * EvictionController: number of failures while evicting the instance within a transaction.
         */
        public static final String SUMMARY_EVICTION_FAILURES = "eviction.failures";

        /*
         * transaction moderation
         */
        private final AtomicInteger countModerationEvictionFailure = new AtomicInteger(0);

        /*
         * garbage collecting
         */
        private final AtomicInteger countSchedulerEvictionFailure = new AtomicInteger(0);
        /**
         * Success is counted only by the commit callback that Processor registers on its eviction
         * ticket. Evictions done by Moderation never reach these two scheduler counters.
         */
        private final AtomicInteger countSchedulerEvictionSuccess = new AtomicInteger(0);
        private final AtomicInteger countSchedulerTriggerAccepted = new AtomicInteger(0);
        private final AtomicInteger countSchedulerTriggerRejected = new AtomicInteger(0);
        /**
         * Holds the size of the Processor's retry tracker, meaning units with a recorded failed
         * scheduler attempt, not the size of the Registrator's delay queue. Each tracker change
         * overwrites it.
         */
        private final AtomicInteger sizeSchedulerQueue = new AtomicInteger(0);

        private Statistics() {
            super();
        }

        /**
         * Builds a fresh snapshot on each call, and the TreeMap keeps the keys sorted. Each value
         * is read from its own atomic counter, so counters updated by other threads during the
         * call may come from slightly different moments.
         */
        private final Map<String, String> createSummaryMap() {

            final Map<String, String> mapSummary;

            mapSummary = new TreeMap<String, String>();
            mapSummary.put(SUMMARY_EVICTION_FAILURES, String.valueOf(countModerationEvictionFailure.intValue()));
            mapSummary.put(SUMMARY_GC_COUNT, String.valueOf(countSchedulerTriggerAccepted.intValue()));
            mapSummary.put(SUMMARY_GC_CONTENTION, String.valueOf(countSchedulerTriggerRejected.intValue()));
            mapSummary.put(SUMMARY_GC_FAILURES, String.valueOf(countSchedulerEvictionFailure.intValue()));
            mapSummary.put(SUMMARY_GC_RECYCLED, String.valueOf(countSchedulerEvictionSuccess.intValue()));
            mapSummary.put(SUMMARY_GC_QUEUE_SIZE, String.valueOf(sizeSchedulerQueue.intValue()));
            return mapSummary;
        }

        /**
         * Increment counter.
         */
        public final void incrementModerationEvictionFailureCount() {
            this.countModerationEvictionFailure.incrementAndGet();
        }

        /**
         * Increment counter.
         */
        public final void incrementSchedulerTriggerAcceptedCount() {
            this.countSchedulerTriggerAccepted.incrementAndGet();
        }

        /**
         * Increment counter.
         */
        public final void incrementSchedulerTriggerRejectedCount() {
            this.countSchedulerTriggerRejected.incrementAndGet();
        }

        /**
         * Increment counter.
         */
        public final void incrementSchedulerEvictionFailureCount() {
            this.countSchedulerEvictionFailure.incrementAndGet();
        }

        /**
         * Increment counter.
         */
        public final void incrementSchedulerEvictionSuccessCount() {
            this.countSchedulerEvictionSuccess.incrementAndGet();
        }

        /**
         * Set queue size.
         * 
         * @param value queue size
         */
        public final void setSchedulerQueueSize(final int value) {
            this.sizeSchedulerQueue.set(value);
        }
    }

    /**
     * Evicter component to come through with eviction.
     */
    private final static class Evicter {

        /*
         * optionally switched on in order to capture endless recursion during eviction
         */
        private final boolean hasEvictionStackTraceLimit;

        /*
         * if stackTraceLimit is enabled an exception will be thrown when the stack depth exceeds this limit
         */
        private final int maxStackDepth;

        /**
         * Setup.
         * 
         * @param hasEvictionStackTraceLimit whether the stack depth is checked before eviction
         * @param maxStackDepth maximal stack depth allowed during eviction
         */
        public Evicter(boolean hasEvictionStackTraceLimit,
                       int maxStackDepth) {
            // With the flag off, maxStackDepth is stored but never consulted.
            this.hasEvictionStackTraceLimit = hasEvictionStackTraceLimit;
            this.maxStackDepth = maxStackDepth;
        }

        /**
         * Deactivates the unit on the caller's ticket, and the caller decides whether to commit.
         * The stack guard runs first, so a runaway eviction chain fails with an
         * ActivationException before anything is deactivated, and both callers treat that like any
         * other eviction failure and queue a retry. With the limit enabled at 300, a call made
         * when the current thread's stack trace holds 301 frames throws.
         */
        public final void evictActivationUnit(final ActivityCounter activity,
                                              final TransitionTicket ticket) throws ActivationException {
            if (this.hasEvictionStackTraceLimit && Thread.currentThread().getStackTrace().length > this.maxStackDepth) {
                throw new ActivationException(String.format("Detected potential endless recursion during dynamic eviction. Stack depth crossed %s. Affected activation unit: %s",
                        this.maxStackDepth,
                        activity));
            }
            activity.getActivationUnit().deactivate(ticket);
            // The notify is tied to the ticket's commit, so threads in request are woken only
            // after the deactivation has been committed. A ticket that never commits wakes no one
            // from here, and those waiters run into their own timeout.
            ticket.onCommit(new TransitionCommitCallback() {
                /**
                 * {@inheritDoc} - notify waiting monitors
                 * 
                 * @see com.sap.glx.core.kernel.api.TransitionCommitCallback#inCommit(com.sap.glx.core.kernel.api.TransitionTicket) {@inheritDoc} - notify waiting monitors
                 */
                public void inCommit(TransitionTicket ticket) {
                    // Taking the unit's monitor is required for notifyAll, and it is the same
                    // monitor that request waits on.
                    ActivationUnit unit = activity.getActivationUnit();
                    synchronized (unit) {
                        // notifyAll() wakes every thread waiting on this unit's monitor.
                        unit.notifyAll();
                    }
                }
            });
        }
    }

    /**
     * Eviction registrator holding failed eviction requests.
     */
    private static final class Registrator {

        /**
         * Delayed storage group entity.
         */
        public final static class Item implements Delayed {

            /*
             * arriving time point for comparing
             */
            private final long timeDelayed;

            /*
             * item view on activation unit
             */
            private final ActivityCounter counter;

            /*
             * failure reason if any
             */
            private final Throwable cause;

            /**
             * Setup with a delay relative to the current time.
             *
             * @param cause failure reason if any
             * @param activityCounter affected activity counter
             * @param delay delay in milliseconds
             */
            public Item(final Throwable cause,
                        final ActivityCounter activityCounter,
                        final int delay) {
                super();
                this.cause = cause;
                this.counter = activityCounter;
                // The due time is absolute: an item created at clock value T with delay 2000
                // becomes due at T + 2000. A delay of zero or less makes it due at once.
                this.timeDelayed = System.currentTimeMillis() + delay;
            }

            /**
             * Delayed operation.
             * 
             * @param other other delayed object
             * 
             * @return compare result
             */
            public final int compareTo(final Delayed other) {

                /*
                 * comparing time puts first first 
                 */
                if (other instanceof Item) {

                    // An earlier due time sorts first, so the DelayQueue head is always the item
                    // that is due soonest. Equal due times, or a Delayed that is not an Item, fall
                    // back to the hash-code difference, which only breaks ties.
                    final Item item;
                    //
                    item = (Item) other;
                    //
                    if (this.timeDelayed != item.timeDelayed) {
                        return this.timeDelayed < item.timeDelayed ? -1 : +1;
                    }
                }

                /*
                 * otherwise order by hash code
                 */
                return this.hashCode() - other.hashCode();
            }

            /**
             * Getter.
             * 
             * @return activity counter
             */
            public final ActivityCounter getActivityCounter() {
                return this.counter;
            }

            /**
             * Getter.
             * 
             * @return cause
             */
            public final Throwable getCause() {
                return this.cause;
            }

            /**
             * Delayed operation.
             * 
             * @param unit time unit
             * 
             * @return residual wait time in given time unit
             */
            public final long getDelay(final TimeUnit unit) {
                // Counts down to the absolute due time. For an item due at T + 2000 and checked at
                // T + 500, this gives 1500 when unit is MILLISECONDS. Zero or a negative value
                // means the item is overdue, and only then does DelayQueue.poll hand it out.
                return unit.convert(this.timeDelayed - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            }
        }

        /**
         * Pending retries ordered by due time. poll returns null while the head is not yet due,
         * even when the queue still holds items.
         */
        private final DelayQueue<Item>failedEvictions = new DelayQueue<Item>();

        /**
         * Units currently in the queue, so that each unit is queued at most once. add and take
         * change this set and the queue together under queueLock.
         */
        private final Set<ActivationUnit> failureIndex = new HashSet<ActivationUnit>();

        private final Lock queueLock = new ReentrantLock();

        /**
         * Age in milliseconds given to every new Item, read from eviction.gc.age.
         */
        private final int delay;

        public Registrator(final int delay) {
            super();
            this.delay = delay;
        }

        /**
         * Queues the counter for a later retry unless its unit is already queued, and returns true
         * only when a new item was added. For a duplicate, the first item keeps its due time and
         * cause, and the new cause is dropped.
         */
        public final boolean add(final ActivityCounter activityCounter,
                                 final Throwable cause) {

            boolean isAdded;
            //
            /*
             * keep failure index and queue consistent under concurrent access
             */
            this.queueLock.lock();
            try {
                // HashSet.add returns false for a unit that is already indexed. That result both
                // skips the put and becomes the return value.
                if (isAdded = this.failureIndex.add(activityCounter.getActivationUnit())) {
                    this.failedEvictions.put(new Item(cause, activityCounter, this.delay));
                }
            } finally {
                this.queueLock.unlock();
            }
            //
            return isAdded;
        }

        /**
         * Returns the earliest item whose delay has expired, or null when the queue is empty or
         * nothing is due yet. Removing the unit from the index lets a later add queue it again.
         */
        public final Item take() {

            Item item;

            /*
             * keep failure index and queue consistent under concurrent access
             */
            this.queueLock.lock();
            try {

                item = this.failedEvictions.poll();
                if (item != null) {
                    this.failureIndex.remove(item.getActivityCounter().getActivationUnit());
                }

            } finally {
                this.queueLock.unlock();
            }
            //
            return item;
        }
    }

    /**
     * Timer listener that retries queued evictions. Each tick drains every due item from the
     * registrator and evicts units whose activity counter is zero, each in a fresh ticket.
     * Failures are queued again with an incremented retry count until limitRetry is reached.
     */
    private final static class Processor implements TimeoutListener {

        /**
         * Custom callback after successful eviction.
         */
        private final static class DeactivationCommitCallback implements TransitionCommitCallback {

            private final Statistics statistics;

            public DeactivationCommitCallback(final Statistics statistics) {
                super();
                this.statistics = statistics;
            }

            /**
             * Fires on commit of a scheduler eviction ticket and counts one recycled unit per
             * committed retry.
             */
            public final void inCommit(final TransitionTicket ticket) {
                this.statistics.incrementSchedulerEvictionSuccessCount();
            }
        }

        /**
         * Trace.
         */
        private final static GenericTrace TRACE = new GenericTrace(Processor.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/storage/impl/ImmediateEviction.java#4 $"); //$NON-NLS-1$

        /**
         * Spot for us to know about waning activation units that we may not be successful to deactivate.
         */
        private final static class Tracker {

            private final Statistics statistics;

            /**
             * Maps each unit to the number of failed scheduler attempts so far. It is a plain
             * HashMap, touched only inside timeout while guardLock is held.
             */
            private final Map<ActivationUnit, Integer> mapCounter;

            public Tracker(Statistics statistics) {
                this.statistics = statistics;
                this.mapCounter = new HashMap<ActivationUnit, Integer>();
            }

            public void add(final ActivationUnit activationUnit,
                            final int counter) {
                // put replaces any earlier count, and the queue-size statistic then mirrors the
                // new map size.
                this.mapCounter.put(activationUnit, counter);
                this.statistics.setSchedulerQueueSize(mapCounter.size());
            }

            /**
             * Returns the recorded count and forgets it, or returns 0 for an unknown unit. timeout
             * stores count + 1 again only when the retry fails, so a successful eviction leaves no
             * entry behind.
             */
            public int remove(final ActivationUnit activationUnit) {
                Integer counterRemoved;
                counterRemoved = this.mapCounter.remove(activationUnit);
                this.statistics.setSchedulerQueueSize(mapCounter.size());
                return counterRemoved == null ? 0 : counterRemoved.intValue();
            }
        }

        /**
         * Non-blocking guard used with tryLock. A tick that arrives while a run is in progress is
         * rejected rather than queued, so runs never overlap and Tracker needs no locking of its
         * own.
         */
        private final Lock guardLock;

        /*
         * attempt tracker
         */
        private final Tracker trackerRetry;

        private final Registrator registrator;

        private final Evicter evicter;

        private final Statistics statistics;

        /**
         * Maximum number of scheduler attempts per unit, read from eviction.gc.max.attempts.
         */
        private final int limitRetry;

        private final RuntimeManager runtime;

        private final TransitionCommitCallback callback;

        public Processor(final Registrator registrator,
                         final Evicter evicter,
                         final int limitRetry,
                         final Statistics statistics,
                         final RuntimeManager runtime) {
            super();
            //
            this.trackerRetry = new Tracker(statistics);
            this.guardLock = new ReentrantLock();
            this.callback = new DeactivationCommitCallback(statistics);
            //
            this.registrator = registrator;
            this.evicter = evicter;
            this.limitRetry = limitRetry;
            this.statistics = statistics;
            this.runtime = runtime;
        }

        public void timeout() {

            final String SIGNATURE = "timeout()"; //$NON-NLS-1$
            Registrator.Item item;
            //
            ImmediateEviction.TRACE.enter(SIGNATURE);
            // Both outcomes are counted: an accepted tick counts as a GC run, and a tick that
            // finds the lock held counts as contention.
            if (this.guardLock.tryLock()) {
                this.statistics.incrementSchedulerTriggerAcceptedCount();
                try {
                    // Outside NORMAL mode the queue is left as is, and due items wait for a later
                    // tick that finds the runtime in NORMAL mode.
                    if (this.runtime.getRuntimeMode() == RuntimeMode.NORMAL) {
                        // Loops until take returns null, meaning no item is due. A failed retry is
                        // re-added with a fresh delay, so with a positive age it is not taken
                        // again within the same run.
                        for (item = this.registrator.take(); item != null; item = this.registrator.take()) {

                            int countRetry;
                            final TransitionTicket ticket;
                            final ActivityCounter activity;
                            final ActivationUnit unit;

                            activity = item.getActivityCounter();
                            unit = activity.getActivationUnit();
                            /*
                             * check retry count
                             */
                            countRetry = this.trackerRetry.remove(unit);
                            // With a limit of 100, the first scheduler attempt reads 0 and each
                            // failure stores one more. The take that reads 100 logs the last cause
                            // and drops the item, so a unit gets at most 100 scheduler attempts.
                            if (countRetry >= this.limitRetry) {
                                TRACE.error(SIGNATURE,
                                        "BPM.core_svc.000128", //$NON-NLS-1$
                                        "ActivationUnit {0} has reached retryCount {1}, giving up. Last Exception on eviction was: {2}", //$NON-NLS-1$
                                        unit,
                                        countRetry,
                                        item.getCause());

                            } else {

                                // A nonzero counter means the unit is in use again. The item is
                                // then neither evicted nor requeued, and its retry count, already
                                // removed above, is discarded.
                                if (activity.current() == 0) {
                                    try {
                                        // Each retry gets its own ticket, marked with EVICTION
                                        // maintenance, a mode that ImmediateEviction.moderate
                                        // skips.
                                        ticket = this.runtime.getTransitionManager().begin();
                                        ((TransitionTicketInternal) ticket).setMaintenance(TransitionTicketInternal.MaintenanceMode.EVICTION);
                                        try {
                                            // The success callback is registered before evicting
                                            // so that it fires on this ticket's commit.
                                            ticket.onCommit(this.callback);
                                            this.evicter.evictActivationUnit(activity, ticket);
                                            ticket.commit();
                                        } finally {
                                            // close runs whether eviction or commit failed, and
                                            // the exception still reaches the catch below.
                                            ticket.close();
                                        }
                                    } catch (Exception exception) {
                                        TRACE.info(SIGNATURE,
                                                "Can't evict activation unit (activity counter = <{0}>): {1}", //$NON-NLS-1$
                                                activity,
                                                exception);
                                        /*
                                         * increase counter for this activation unit
                                         */
                                        this.statistics.incrementSchedulerEvictionFailureCount();
                                        // Stores the next count for the following take. A first
                                        // failure, read as 0, stores 1.
                                        this.trackerRetry.add(unit, countRetry + 1);
                                        /*
                                         * schedule for repetition
                                         */
                                        this.registrator.add(activity, exception);
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    // Released in finally so that an unexpected exception in the loop does not
                    // block every later tick.
                    this.guardLock.unlock();
                }

            } else {
                // The tick is dropped, and the running pass handles whatever is due.
                this.statistics.incrementSchedulerTriggerRejectedCount();
            }
            //
            TRACE.exiting(SIGNATURE);
        }
    }

    /*
     * ----------------------------------------------------------------------------------------------
     * Eager strategy: evicts right after completion of the transition
     * ----------------------------------------------------------------------------------------------
     */
    private class Moderation
            implements TransitionCompletionCallback, Synchronization, ExtendedTransitionRollbackCallback {

        /**
         * Set once the completion callback is registered, so repeated moderate calls on the same
         * ticket register it only once.
         */
        private boolean initialized;

        /**
         * True for the Moderation of an eviction ticket created in eject. Its own eject then only
         * releases counters, unless that ticket committed and no rollback was seen.
         */
        private boolean recursive;

        /**
         * Sticky flag, set once any completion reports not committed. It is OR-merged into a
         * deferred Moderation and copied into the eviction ticket's Moderation.
         */
        private boolean rollback;

        /**
         * Counters activated under this Moderation, in first-use order. The set makes each counter
         * activate, and later idle, once per Moderation.
         */
        private Set<ActivityCounter> moderations = new LinkedHashSet<ActivityCounter>();

        public Moderation() {
            super();
        }

        /**
         * Registers the completion callback at moderation priority on the first call only, and
         * returns this so that calls can be chained.
         */
        public Moderation init(TransitionTicketInternal ticket) {

            if (!initialized) {
                ticket.postCompletion(this, TransitionTicketInternal.CallbackPriority.PRIORITY_MODERATION);
                //
                initialized = true;
            }
            //
            return this;
        }

        /**
         * Evicts the gathered units inside one eviction ticket created here. Each counter is
         * released through idle(), and the unit is evicted only when that returns zero. Failures
         * are collected rather than ending the loop. If any eviction failed, the ticket is not
         * committed and every counter touched, evicted or failed, is queued for retry. If all
         * succeeded but the commit fails, the evicted ones are queued with the commit exception.
         */
        private void eject(boolean committed) {

            String SIGNATURE = "eject(boolean)"; //$NON-NLS-1$

            TRACE.enter(SIGNATURE, committed);
            // For a recursive Moderation that completed with committed true and rollback false,
            // the condition is false and eviction proceeds. If committed is false, or a rollback
            // was recorded earlier, the counters are only released and nothing is evicted.
            if (recursive && !(committed && !rollback)) {
                // rolled back eviction transition: only release the activity counters
                for (ActivityCounter moderation : moderations) {
                    moderation.idle();
                }
                return;
            }
            // With an empty set, no ticket is started at all.
            if (moderations.size() > 0) {
                TransitionTicketInternal ticket = (TransitionTicketInternal) runtime.getTransitionManager().beginNew();

                try {
                    // The EVICTION maintenance mode makes ImmediateEviction.moderate skip this
                    // ticket.
                    ticket.setMaintenance(TransitionTicketInternal.MaintenanceMode.EVICTION);
                    ticket.setInternal(true);
                    // On rollback, inRollback releases the counters of this ticket's own local
                    // Moderation, not those of this one.
                    ticket.onRollback(this);
                    //
                    Moderation moderationOfEvictionTicket = ticket.getLocal(moderation);
                    moderationOfEvictionTicket.recursive = true;
                    moderationOfEvictionTicket.rollback = this.rollback;

                    Set<ActivityCounter> setCounterHandled = new HashSet<ActivityCounter>();
                    Map<ActivityCounter, Exception> mapCounterFailed = new HashMap<ActivityCounter, Exception>();

                    for (ActivityCounter counter : this.moderations) {
                        // A counter whose idle() result stays above zero is released here but
                        // neither evicted nor queued, because another user still holds the unit.
                        if (counter.idle() == 0) {
                            try {
                                evicter.evictActivationUnit(counter, ticket);
                                setCounterHandled.add(counter);
                            } catch (Exception exception) {
                                TRACE.info(SIGNATURE,
                                        "Can't evict activation unit (activity counter = <{0}>, ticket = <{1}>): {2}", //$NON-NLS-1$
                                        counter, ticket, exception);

                                // One failure does not stop the loop, so the remaining counters
                                // are still tried in the same ticket.
                                mapCounterFailed.put(counter, exception);
                            }
                        }
                    }
                    //
                    if (mapCounterFailed.size() == 0) {
                        try {
                            // The commit happens only when every attempted eviction succeeded.
                            ticket.commit();
                        } catch (Exception exception) {
                            /*
                             * all register for repetition
                             */
                            for (ActivityCounter counter : setCounterHandled) {
                                // Each unit evicted in the failed ticket is queued with the commit
                                // exception as its cause, and each call also counts one moderation
                                // eviction failure.
                                scheduleFailedEviction(counter, exception);
                            }
                        }

                    } else {
                        /*
                         * no commit, schedule the handled ones for repetition
                         */
                        for (ActivityCounter counter : setCounterHandled) {
                            // These evictions succeeded on their own but are never committed, so
                            // they are queued with a null cause.
                            scheduleFailedEviction(counter, null);
                        }
                        /*
                         * register failures
                         */
                        for (Map.Entry<ActivityCounter, Exception> entryCounter : mapCounterFailed.entrySet()) {
                            scheduleFailedEviction(entryCounter.getKey(), entryCounter.getValue());
                        }
                    }

                } finally {
                    // Closing runs on every path, including the one where commit was skipped after
                    // failures.
                    ticket.close();
                }
            }
            TRACE.leave(SIGNATURE);
        }

        /**
         * Activates the unit on the ticket and increments the counter only when the counter is new
         * to this Moderation. Later calls in the same transition do nothing, so eject idles each
         * counter once.
         */
        public void moderate(final ActivityCounter activityCounter, final TransitionTicketInternal ticket) {

            if (moderations.add(activityCounter)) {
                activityCounter.getActivationUnit().activate(ticket);
                activityCounter.active();
            }
        }

        /**
         * Works on the ticket's local Moderation rather than on this. It releases that
         * Moderation's counters and clears the set so they are not released again.
         */
        public void inRollback(Throwable cause, TransitionTicket ticket) {

            String SIGNATURE = "Moderation.inRollback()"; //$NON-NLS-1$

            for (ActivityCounter moderation : ((Moderation) ticket.getLocal(ImmediateEviction.this.moderation)).moderations) {
                moderation.idle();
            }

            ((Moderation) ticket.getLocal(ImmediateEviction.this.moderation)).moderations.clear();

            TRACE.warning(SIGNATURE, "Moderation transaction rolled back. Cause: {0}", cause); //$NON-NLS-1$
        }

        /**
         * All work happens in afterCompletion.
         */
        public void beforeCompletion() {
            // do nothing
        }

        /**
         * Evicts the collected activation units once the surrounding transaction has completed.
         */
        public void afterCompletion(int status) {

            // Only STATUS_COMMITTED counts as committed. Any other status, including an unknown
            // one, goes through eject as not committed.
            eject(status == Status.STATUS_COMMITTED);
        }

        /**
         * Runs when the transition completes. Inside an active user transaction, the first
         * Moderation to complete registers itself with the TransactionSynchronizationRegistry
         * under its class. Later Moderations of the same transaction merge their counters and
         * flags into it, so all units are evicted together in afterCompletion. Outside an active
         * transaction it ejects at once.
         */
        public void inCompletion(boolean committed) {

            String SIGNATURE = "Moderation.afterCompletion()"; //$NON-NLS-1$

            // ORed so that a rollback seen at any earlier completion is never cleared.
            rollback |= !committed;
            //
            try {
                if (runtime.getResource().getUserTransaction().getStatus() == Status.STATUS_ACTIVE) {
                    // Optimization: For transition within a transaction:
                    // Collect evictable activation units and evict them in one UnitOfWork
                    TransactionSynchronizationRegistry tsr = runtime.getResource().getTransactionSynchronizationRegistry();
                    // The registry scopes resources to the current transaction, so the class key
                    // finds at most one Moderation per transaction.
                    Object res = tsr.getResource(getClass());

                    if (res != null) {
                        Moderation m = (Moderation) res;

                        for (ActivityCounter addition : moderations) {
                            // The registered Moderation already holds this counter's activation
                            // and will idle it once, so the extra increment from this transition
                            // is released here.
                            if (!m.moderations.add(addition)) {
                                // was present (no more deactivation)
                                addition.idle();
                            }
                        }

                        // Flags are OR-merged so that a rollback or recursion seen by any merged
                        // Moderation governs the single eject.
                        m.recursive |= recursive;
                        m.rollback |= rollback;
                        return;
                    }
                    // Registered as an interposed synchronization, so afterCompletion later runs
                    // eject for everything merged into this Moderation.
                    tsr.putResource(getClass(), this);
                    tsr.registerInterposedSynchronization(this);
                }

                else {
                    eject(committed);
                }
            } catch (Exception e) {
                // Failures in the status query or registry calls are traced and not rethrown to
                // the completing transition.
                TRACE.catching(SIGNATURE, e);
            }
        }
    }

    private static final GenericTrace TRACE = new GenericTrace(ImmediateEviction.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/storage/impl/ImmediateEviction.java#4 $"); //$NON-NLS-1$

    /**
     * Configuration property describing the interval (in milliseconds) of the timer
     * retrying failed evictions. Default 5000.
     */
    private static final String CONF_PROP_EVICTION_GC_INTERVAL = "eviction.gc.interval"; //$NON-NLS-1$

    /**
     * Default interval in milliseconds of attempts to evict an activation unit. That is: activation units
     * whose eviction failed are picked up every five seconds as a candidate for eviction. When candidates
     * could not be evicted they are kept on the recycling queue.
     * Default <code>5000</code>.
     */
    protected static final int DEFAULT_SISYPHUS_TIMEOUT = 5000;

    /**
     * Configuration property describing the number of attempts for an activation unit to be fed back to
     * eviction and thereby limit the retries.
     * Default <code>100</code>.
     */
    private static final String CONF_PROP_EVICTION_GC_MAX_ATTEMPTS = "eviction.gc.max.attempts"; //$NON-NLS-1$

    /**
     * Default maximal number of eviction attempts for a candidate on the recycling queue. When this limit
     * is reached the candidate is discarded instead of recycled.
     * Default <code>100</code>.
     */
    protected static final int DEFAULT_SISYPHUS_MAX_ATTEMPTS = 100;

    /**
     * Configuration property describing the delay (in milliseconds) before a failed eviction
     * becomes due for retry. Default 2000.
     */
    private static final String CONF_PROP_EVICTION_GC_AGE = "eviction.gc.age"; //$NON-NLS-1$

    /**
     * Default delay in milliseconds a candidate stays on the recycling queue before it becomes due for retry.
     * Default <code>2000</code>.
     */
    protected static final int DEFAULT_SISYPHUS_AGE = 2000;

    /**
     * Frame count used when evictionStackTraceLimit is enabled; it is not read from configuration.
     */
    private static final int MAX_STACK_DEPTH = 300;

    /*
     * runtime manager to operate items
     */
    private final RuntimeManager runtime;

    private final Registrator registrator;

    private final Evicter evicter;

    private final Statistics statistics;

    /**
     * Supplies the Moderation that ticket.getLocal returns for this field. create builds an empty
     * one with every flag false.
     */
    private final TransactionLocal<Moderation> moderation = new TransactionLocal<Moderation>() {

        /**
         * {@inheritDoc} - create a per thread/transaction moderation instance
         *
         * @see com.sap.glx.core.kernel.api.TransactionLocal#create() {@inheritDoc} - create a per thread/transaction moderation instance
         */
        @Override
        public Moderation create() {
            return new Moderation();
        }
    };

    /**
     * Instantiates a new eviction controller.
     * 
     * @param runtime the runtime manager
     */
    public ImmediateEviction(final RuntimeManager runtime) {
        super();
        //
        final Configuration configuration;
        int delayConfigured;
        final Processor processor;
        int limitConfigured;
        int timeoutConfigured;
        boolean hasEvictionStackTraceLimit;

        this.runtime = runtime;
        // Statistics is created first because the Processor and Tracker built below share it with
        // the moderation path.
        this.statistics = new Statistics();

        // Every property read below falls back to its DEFAULT_ constant when not configured.
        configuration = runtime.getResource().getConfiguration();

        // registrator
        delayConfigured = configuration.getProperty(CONF_PROP_EVICTION_GC_AGE, Integer.valueOf(DEFAULT_SISYPHUS_AGE)).intValue();
        this.registrator = new Registrator(delayConfigured);
        // evicter
        limitConfigured = configuration.getProperty(CONF_PROP_EVICTION_GC_MAX_ATTEMPTS,
                Integer.valueOf(DEFAULT_SISYPHUS_MAX_ATTEMPTS)).intValue();
        // galaxy.internal is a comma separated list. The stack depth check is on only when one of
        // its entries is evictionStackTraceLimit, and it stays off when the property is not set.
        hasEvictionStackTraceLimit = Arrays.asList(StringUtil.splitToArray(configuration.getProperty("galaxy.internal", //$NON-NLS-1$
                ""),
                ",")).contains("evictionStackTraceLimit"); //$NON-NLS-1$
        // This single Evicter is shared by the Moderation path and the Processor.
        this.evicter = new Evicter(hasEvictionStackTraceLimit, MAX_STACK_DEPTH);
        // processor
        processor = new Processor(this.registrator, this.evicter, limitConfigured, this.statistics, this.runtime);
        // timer
        timeoutConfigured = configuration.getProperty(CONF_PROP_EVICTION_GC_INTERVAL, Integer.valueOf(DEFAULT_SISYPHUS_TIMEOUT)).intValue();
        // The same interval is passed for both timer arguments. The Processor is referenced only
        // by the timer from here on.
        runtime.getResource().startTimer(processor, timeoutConfigured, timeoutConfigured);
    }

    /**
     * {@inheritDoc} - skip internal transitions
     * 
     * @see com.sap.glx.core.dock.storage.EvictionController#moderate(com.sap.glx.core.kernel.control.ActivityCounter, com.sap.glx.core.kernel.api.TransitionTicket)
     */
    public void moderate(ActivityCounter activityCounter, TransitionTicket ticket) {

        // Because && binds tighter than ||, a ticket is skipped when it is a recovery ticket or a
        // maintenance ticket in EVICTION mode. Maintenance tickets in any other mode are still
        // moderated.
        TransitionTicketInternal tt = (TransitionTicketInternal) ticket;
        //
        if (tt.isRecovery() || tt.isMaintenance()
            && tt.getMaintenanceMode() == TransitionTicketInternal.MaintenanceMode.EVICTION) {
            // skip
            return;
        }
        moderateActivationCounter(activityCounter, tt);
    }

    /**
     * Waits on the unit's monitor for up to millis milliseconds for the unit to go inactive. It
     * returns an interchange when the unit is released or when no unit is known, and returns null
     * when the unit is still active after waiting or the wait is interrupted.
     */
    public ClusterIndexInterchange request(IGUID group,
                                           ActivationUnit activationUnit,
                                           long millis) {

        final String SIGNATURE = "request(IGUID, ActivationUnit, long)"; //$NON-NLS-1$
        ClusterIndexInterchange cii = null;

        if (TRACE.beLogged(Trace.Severity.PATH))
            TRACE.enter(SIGNATURE, group, activationUnit, millis);

        if (activationUnit == null) {
            // Builds the same interchange value as the released case below.
            cii = new ClusterIndexInterchange((byte) 1);
            if (TRACE.beLogged(Trace.Severity.INFO))
                TRACE.info(SIGNATURE, "No activation unit known for group {0}. Releasing the group.", //$NON-NLS-1$
                        group);
        }

        else {
            try {
                synchronized (activationUnit) {
                    final long end = System.currentTimeMillis() + millis;
                    // The remaining time is recomputed after each wakeup. With millis 1000 and a
                    // wakeup after 300 ms while the unit is still active, the next wait is about
                    // 700. A millis of zero or less skips waiting and only checks the current
                    // state.
                    for (long togo = millis; togo > 0 && activationUnit.isActive(); togo = end - System.currentTimeMillis()) {
                        if (TRACE.beLogged(Trace.Severity.DEBUG))
                            TRACE.debug(SIGNATURE,
                                    "Storage group {0} is currently active - waiting at most {1} ms for it to become available", group, //$NON-NLS-1$
                                    togo);
                        activationUnit.wait(togo);
                    }

                    // Checked while still holding the monitor, so the result matches the state the
                    // loop saw.
                    if (!activationUnit.isActive()) {
                        // release
                        if (TRACE.beLogged(Trace.Severity.DEBUG))
                            TRACE.debug(SIGNATURE, "Storage group {0} has been released", group); //$NON-NLS-1$
                        cii = new ClusterIndexInterchange((byte) 1);
                    }

                    else {
                        if (TRACE.beLogged(Trace.Severity.DEBUG))
                            TRACE.debug(SIGNATURE, "Storage group {0} has not been released", group); //$NON-NLS-1$
                    }

                }
            } catch (InterruptedException e) {
                // An interrupt leaves cii null, the same result as a timeout.
                TRACE.catchit(SIGNATURE, e);
                TRACE.warning(SIGNATURE, "Interrupted while waiting for eviction of storage group {0}", group); //$NON-NLS-1$
            }
        }

        return TRACE.leave(SIGNATURE, cii);
    }

    /**
     * 
     * @param activationCounter affected instance counter
     * @param ticket the transition ticket
     */
    protected void moderateActivationCounter(ActivityCounter activationCounter, TransitionTicketInternal ticket) {
        // getLocal returns this ticket's Moderation, and init must register the completion
        // callback before moderate activates the unit.
        ticket.getLocal(this.moderation).init(ticket).moderate(activationCounter, ticket);
    }

    /**
     * get statistics overview
     * 
     * @see com.sap.glx.core.dock.storage.EvictionController#getStatistics()
     */
    public final Map<String, String> getStatistics() {

        // Each call returns a new snapshot map.
        return this.statistics.createSummaryMap();
    }

    /**
     * schedule activity counter after failure to evict
     * 
     * @param activityCounter active counter
     * @param cause failure cause
     */
    private void scheduleFailedEviction(final ActivityCounter activityCounter, final Throwable cause) {

        final String SIGNATURE = "scheduleFailedEviction(ActivityCounter, Throwable)"; //$NON-NLS-1$
        //
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, activityCounter, cause);
        }

        // add may ignore a unit that is already queued, but the failure counter below still
        // increments on every call.
        this.registrator.add(activityCounter, cause);
        this.statistics.incrementModerationEvictionFailureCount();

        TRACE.exiting(SIGNATURE);
    }
}
