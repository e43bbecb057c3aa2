/*
 * Runs scheduled transitions on a bounded pool of worker threads in a leader/follower style.
 * trigger() claims a slot by raising currentSize while it is below allowance, and hands a Follower
 * to the runtime resource. Each Follower loops: it begins a ticket, takes a transition from the
 * scheduler, triggers one more worker while work and room remain, runs the transition, commits or
 * rolls back, and records counts and an average time. enterRuntimeMode opens the pool by setting
 * allowance to the configured size, or closes it with allowance 0 and waits on this object's
 * monitor until workers have gone; exiting workers call notifyAll. init must run before anything
 * else, because it sets the runtime that every other method uses.
 */
package com.sap.glx.core.kernel.execution;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.kernel.FatalKernelException;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.CancelTransitionException;
import com.sap.glx.core.kernel.api.LockingException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.api.admin.AdministeredTransition;
import com.sap.glx.core.kernel.api.admin.ExecutionSystemAdministration;
import com.sap.glx.core.kernel.api.monitor.ExecutionSystemMonitor;
import com.sap.glx.core.kernel.api.monitor.MonitoredTransition;
import com.sap.glx.core.kernel.execution.scheduler.ScheduledTransition;
import com.sap.glx.core.kernel.execution.scheduler.Scheduler;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class LeaderWorkerPool
        implements
            ExecutionSystem,
            GlxSubsystem<RuntimeManager>,
            ExecutionSystemMonitor,
            ExecutionSystemAdministration {

    private static final GenericTrace TRACE = new GenericTrace(LeaderWorkerPool.class);


    /**
     * Set by init; trigger and every Follower dereference it.
     */
    private RuntimeManager runtime = null;
    /**
     * Upper bound on currentSize: poolSize in NORMAL mode, 0 otherwise or after shutdown. It is
     * volatile because workers read it without a lock while mode changes write it.
     */
    private volatile int allowance;
    /**
     * Read from configuration key exec.pool.size (default 1) and copied into allowance only on
     * entering NORMAL mode.
     */
    private int poolSize;
    /**
     * Workers that are claimed or running: incremented in trigger before the start, decremented
     * when a start fails or a worker exits.
     */
    private final AtomicInteger currentSize = new AtomicInteger(0);
    /**
     * Highest currentSize reached; it only rises and is reset in init.
     */
    private final AtomicInteger peak = new AtomicInteger(0);

    /**
     * Transitions that finished with result 0 since startup.
     */
    private final AtomicInteger count = new AtomicInteger(0);
    /**
     * Transitions that ended with a positive result (cancelled, failed or transient error) since
     * startup.
     */
    private final AtomicInteger failed = new AtomicInteger(0);
    private long measureStart;

    /**
     * Moving average of successful transition durations in nanoseconds; 0 means no sample yet.
     */
    private final AtomicLong time = new AtomicLong(0);
    /**
     * Weights of the moving average, summing to 1: new = old * 0.9999 + sample * 0.0001, so old
     * 1,000,000 ns and sample 2,000,000 ns give 1,000,100 ns.
     */
    private static final double window = 0.0001;
    private static final double frame = 0.9999;

    @Override
    public String getSubsystemName() {
        return "Leader Worker Pool (Execution System)";
    }

    /**
     * Uses the runtime's current mode, so outside NORMAL no worker is started.
     */
    @Override
    public void trigger() {
        trigger(this.runtime.getRuntimeMode());
    }

    /**
     * Starts at most one worker per call; more workers appear because running workers call trigger
     * again.
     */
    private void trigger(final RuntimeMode runtimeMode) {
        final String SIGNATURE = "trigger()";
        TRACE.entering(SIGNATURE);
        boolean startNewFollower = false;
        if (runtimeMode == RuntimeMode.NORMAL) {

            int localCurrentSize;
            // Compare-and-set loop: with allowance 4 and currentSize 3 the slot moves to 4 and a
            // worker starts; at 4 the loop leaves without one. A failed compare-and-set means
            // another thread changed the size, so it rereads and retries.
            for (;;) {
                localCurrentSize = currentSize.get();
                if (allowance > localCurrentSize) {
                    final int newLocalCurrentSize = localCurrentSize + 1;
                    if (currentSize.compareAndSet(localCurrentSize, newLocalCurrentSize)) {
                        startNewFollower = true;
                        int localPeak;
                        // Raises peak to the new size unless another thread has already set it as
                        // high or higher.
                        do {
                            localPeak = peak.get();
                        } while (localPeak < newLocalCurrentSize && !peak.compareAndSet(localPeak, newLocalCurrentSize));
                        break;
                    }
                } else {
                    break;
                }
            }
        }

        if (startNewFollower) {
            boolean followerStarted = false;
            try {
                TRACE.debugT(SIGNATURE, "Will follow...");
                // startWork may refuse (false) or throw; either way the claimed slot must be given
                // back.
                followerStarted = runtime.getResource().startWork(new Follower());
            } catch (final RuntimeException e) {
                throw TRACE.catchit(SIGNATURE, e);
            } finally {
                // Releases the slot and wakes enterRuntimeMode waiters; the monitor is held
                // because notifyAll requires it.
                if (!followerStarted) {
                    synchronized (LeaderWorkerPool.this) {
                        currentSize.decrementAndGet();
                        this.notifyAll();
                    }
                }
            }
        }
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Marks threads that are inside Follower.run, so enterRuntimeMode can tell when a worker
     * itself is the caller.
     */
    private static final ThreadLocal<Boolean> followerStamp = new ThreadLocal<Boolean>() {

        @Override
        protected final Boolean initialValue() {
            return Boolean.FALSE;
        }

    };

    /**
     * One worker, whose slot was claimed by trigger; its run releases that slot exactly once in
     * its outer finally.
     */
    private class Follower implements Work {

        private volatile boolean run;

        Follower() {
            this.run = true;
        }

        @Override
        public String getWorkName() {
            return "Follower Worker";
        }

        /**
         * Clears the run flag; the worker stops at its next continueRunning check, after its
         * current transition.
         */
        @Override
        public void release() {
            run = false;
        }

        @Override
        public void run() {
            final String SIGNATURE = "Follower.run()";

            TRACE.entering(SIGNATURE);

            Scheduler scheduler = null;
            ScheduledTransition transition = null;
            TransitionTicket ticket = null;

            // Reset to false in the outer finally, so a pooled thread is not seen as a follower
            // later.
            LeaderWorkerPool.followerStamp.set(Boolean.TRUE);

            try {
                scheduler = runtime.getTriggerNetwork().getScheduler();
                final TransitionManager tm = runtime.getTransitionManager();

                while (continueRunning()) {

                    // Set at the start of every iteration, because a transition may change the
                    // thread's context class loader; it is checked again at the end.
                    final ClassLoader workerLoader = this.getClass().getClassLoader();
                    Thread.currentThread().setContextClassLoader(workerLoader);

                    boolean follow = false;
                    int result = 0;
                    try {
                        try {
                            // A ticket is begun before scheduling so the scheduler can work inside
                            // it; a null transition means nothing is ready.
                            transition = scheduler.schedule(ticket = tm.begin());
                        } catch (final Exception e) {
                            throw e;
                        }
                        if (transition != null) {
                            // Before running, hands leadership on: if more work is queued and the
                            // pool has room, another worker starts and waits for it.
                            follow = !scheduler.isEmpty() && allowance > currentSize.get();
                            if (follow) {
                                trigger();
                            }
                        } else {
                            // No work: the unused ticket is rolled back if still valid and the
                            // worker exits; the finally block still closes it.
                            if (ticket.isValid()) {
                                ticket.rollback();
                            }
                            result = -1; // no transition ran: counted neither way
                            break;
                        }
                        // The measured time covers the transition and its commit or rollback.
                        long tt = System.nanoTime();
                        try {
                            transition.getTransition().commence(ticket, runtime.getGalaxyClassRegistry());
                        } catch (final CancelTransitionException e) {
                            // A cancelled transition gets result 1, so it is rolled back and
                            // counted as failed.
                            if (TRACE.beLogged(Trace.Severity.INFO)) {
                                TRACE.catching(SIGNATURE, e);
                                TRACE.infoT(SIGNATURE, "Transition {0} has been cancelled: {1}", new Object[]{this, e});
                            }
                            result = 1;
                        } catch (final Exception e) {
                            throw e;
                        }
                        if (result == 0) {
                            ticket.commit();
                        } else {
                            ticket.rollback();
                        }
                        tt = System.nanoTime() - tt;
                        // Both are nulled after yield so the finally block neither yields a second
                        // time nor closes the ticket.
                        transition.yield(result);
                        transition = null;
                        ticket = null;
                        // Only successful runs feed the average; the first sample (time still 0)
                        // is stored as is, later ones are blended by window and frame.
                        if (result == 0) {
                            long tx;
                            do {
                                tx = time.get();
                                if (tx != 0) {
                                    tt = (long) (tx * frame + tt * window);
                                }
                            } while (!time.compareAndSet(tx, tt));
                        }
                    } catch (final FatalKernelException e) {
                        // Passed on to the outer handler, which ends this worker; the inner
                        // finally still yields and counts first.
                        throw e;
                    } catch (final Exception e) {
                        // A locking exception anywhere in the cause chain gives result 3, which is
                        // also counted as failed but only traced at INFO.
                        final boolean transientProblem = isTransientProblem(e);
                        if (transientProblem) {
                            result = 3;
                        } else {
                            result = 1;
                        }
                        // Fills the message placeholders: with no transition it reads "a
                        // transition", otherwise "transition " followed by the transition.
                        final Object[] traceObjects = {transition == null ? "a " : "", transition != null ? " " : "",
                                transition != null ? transition.getTransition() : "", null};
                        if (transientProblem) {
                            TRACE.catching(SIGNATURE, e, null, "A transient locking error occurred while executing {0}transition{1}{2}",
                                    traceObjects, Trace.Severity.INFO);
                        } else if (transition != null && !transition.hasPendingRetries()) {
                            // Only a transition with no pending retries is traced as an error with
                            // a message ID; other failures are warnings.
                            TRACE.catching(SIGNATURE, e, "BPM.core_svc.000047", "An error occurred while executing {0}transition{1}{2}", traceObjects,
                                    Trace.Severity.ERROR);
                        } else {
                            TRACE.catching(SIGNATURE, e, null, "An error occurred while executing {0}transition{1}{2}", traceObjects, Trace.Severity.WARNING);
                        }
                        if (transition != null) {
                            // The yield with the failure result happens in the finally block
                            // below.
                            transition.log(e);
                        }
                    } catch (final Error e) {
                        // Errors are traced and rethrown, which ends this worker; the outer
                        // finally still releases its slot.
                        result = 1;
                        final String traceMessage;
                        if (transition != null) {
                            traceMessage = "An error occured while executing transition " + transition.getTransition() + ".";
                            transition.log(e);
                        } else {
                            traceMessage = "An error occurred while executing a transition.";
                        }
                        TRACE.catching(SIGNATURE, e, "BPM.core_svc.000047", traceMessage, new Object[0], Trace.Severity.ERROR);

                        throw e;
                    } finally {
                        // Runs on every path: closes a ticket that was not handed off, yields a
                        // result the success path has not yet yielded, and counts 0 as success,
                        // above 0 as failure, and -1 as neither.
                        if (ticket != null) {
                            ticket.close();
                        }
                        ticket = null;
                        if (transition != null) {
                            transition.yield(result);
                        }
                        transition = null;
                        if (result == 0) {
                            count.incrementAndGet();
                        } else if (result > 0) {
                            failed.incrementAndGet();
                        }
                    }

                    // A transition left a different context class loader on the thread; it is
                    // traced and restored before the next iteration.
                    if (Thread.currentThread().getContextClassLoader() != workerLoader) {
                        TRACE.warningT(SIGNATURE, "The context class loader of the current thread must be the worker's class loader, but instead is: {0}", new Object[]{Thread.currentThread()
                                .getContextClassLoader()});
                        Thread.currentThread().setContextClassLoader(workerLoader);
                    }

                }
            } catch (final FatalKernelException e) {
                // Fatal kernel errors end this worker only; they are traced, not rethrown.
                TRACE.catching(SIGNATURE, e);
                TRACE.fatalT(SIGNATURE, "BPM.core_svc.000048", "A fatal kernel exception occurred while executing a transition: {0}", new Object[]{e});
            } finally {
                // Runs for every exit of the worker, normal or not.
                LeaderWorkerPool.followerStamp.set(Boolean.FALSE);
                boolean follow;
                // The slot is released and waiters are woken under the monitor, and the follow
                // decision is made there too, so it sees the reduced count.
                synchronized (LeaderWorkerPool.this) {
                    currentSize.decrementAndGet();
                    LeaderWorkerPool.this.notifyAll();
                    follow = scheduler != null && !scheduler.isEmpty() && allowance > currentSize.get();
                }
                // Starts a replacement when work remains and there is room, so queued transitions
                // are not stranded when this worker stops; trigger is called outside the monitor.
                if (follow) {
                    trigger();
                }
            }
            TRACE.exiting(SIGNATURE);
        }

        /**
         * Walks the cause chain from e itself down to its root.
         */
        private boolean isTransientProblem(Exception e) {
            Throwable next = e;
            for (; next != null; next = next.getCause()) {
                if (next instanceof LockingException) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Checked before each transition: stops when the mode is not NORMAL, when released, or
         * when the pool is above allowance.
         */
        private boolean continueRunning() {
            if (runtime.getRuntimeMode() != RuntimeMode.NORMAL) {
                return false;
            } else if (!run) {
                return false;
            } else if (allowance < currentSize.get()) {
                // currentSize includes this worker, so it stops only when strictly above
                // allowance: allowance 2 with 3 workers makes it exit, with 2 it continues.
                return false;
            } else {
                return true;
            }
        }

    }

    private boolean isFollower() {
        return followerStamp.get().booleanValue() == true;
    }

    /**
     * Must run first; it also resets peak and registers this pool as the runtime's execution
     * system.
     */
    @Override
    public void init(final RuntimeManager manager) {
        final String SIGNATURE = "init()";
        TRACE.entering(SIGNATURE);
        this.runtime = manager;
        this.poolSize = runtime.getResource().getConfiguration().getProperty("exec.pool.size", 1);
        this.peak.set(0);
        runtime.setExecutionSystem(this);
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Resets the counters and measurement start and registers this object as monitor and admin;
     * the time average is not reset.
     */
    @Override
    public void startup() throws GlxException {
        final String SIGNATURE = "startup()";
        TRACE.entering(SIGNATURE);
        count.set(0);
        failed.set(0);
        measureStart = System.currentTimeMillis();
        this.runtime.getMonitorPort().registerMonitor(ExecutionSystemMonitor.class, this);

        this.runtime.getAdminPort().registerAdmin(ExecutionSystemAdministration.class, this);


        TRACE.exiting(SIGNATURE);
    }

    /**
     * With allowance 0 no worker starts, and running workers exit after their current transition
     * because currentSize is then above allowance.
     */
    @Override
    public void shutdown() {
        final String SIGNATURE = "shutdown()";
        TRACE.entering(SIGNATURE);
        allowance = 0;
        TRACE.exiting(SIGNATURE);
    }

    /**
     * NORMAL opens the pool and starts one worker. Any other mode closes it and blocks the caller
     * until workers are gone.
     */
    @Override
    public void enterRuntimeMode(final RuntimeMode mode) {
        final String SIGNATURE = "enterRuntimeMode(RuntimeMode)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, mode);
        }
        if (mode == RuntimeMode.NORMAL) {
            allowance = poolSize;
            trigger(mode);
        } else {
            try {
                // Zero allowance first, so workers stop taking new transitions before the wait
                // begins.
                allowance = 0;
                synchronized (this) {
                    if (mode == RuntimeMode.OFFLINE) {
                        // OFFLINE waits at most 120000 ms (two minutes) in total, then traces an
                        // error with the number of remaining workers.
                        long deadline = System.currentTimeMillis() + 120000;
                        long togo = 120000;
                        while (togo > 0 && currentSize.get() > 0) {
                            this.wait(togo);
                            // wait can return early on notifyAll or spuriously, so the remaining
                            // time is recomputed from the fixed deadline.
                            togo = deadline - System.currentTimeMillis();
                        }
                        if (togo <= 0) {
                            TRACE.errorT(SIGNATURE, "BPM.core_svc.000049", "Workers failed to stop. {0} still remaining.", new Object[]{currentSize});
                        }
                    } else {
                        // A worker calling this counts itself, so it waits only until one worker
                        // remains; otherwise it would wait for its own exit.
                        int threshold = isFollower() ? 1 : 0;
                        while (currentSize.get() > threshold) {
                            this.wait();
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; it is traced and the method returns as if
                // done.
                TRACE.catching(SIGNATURE, e);
            }
        }
        TRACE.exiting(SIGNATURE);
    }

    @Override
    public int getWorkerCountPeak() {
        return peak.get();
    }

    @Override
    public int getWorkerCount() {
        return currentSize.get();
    }

    /**
     * Returns allowance, which is 0 outside NORMAL mode, not the configured poolSize.
     */
    @Override
    public int getWorkerCountMax() {
        return allowance;
    }

    @Override
    public int getTransitionCount() {
        return count.get();
    }

    @Override
    public int getFailedTransitions() {
        return failed.get();
    }

    /**
     * Converts the nanosecond moving average to seconds.
     */
    @Override
    public double getTransitionTimeAverage() {
        return (double) time.doubleValue() * 1E-9;
    }

    @Override
    public long getMeasurementStart() {
        return measureStart;
    }

    /**
     * Works only for transitions that already implement AdministeredTransition; any other,
     * including null, gives null.
     */
    @Override
    public AdministeredTransition administrateTransition(final MonitoredTransition mt) {
        if (mt instanceof AdministeredTransition) {
            return (AdministeredTransition) mt;
        }
        return null;
    }

}
