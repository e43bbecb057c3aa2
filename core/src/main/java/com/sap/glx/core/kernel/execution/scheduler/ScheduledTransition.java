package com.sap.glx.core.kernel.execution.scheduler;

import com.sap.glx.core.kernel.api.admin.AdministeredTransition;
import com.sap.glx.core.kernel.execution.transition.Transition;

/**
 * A {@link ScheduledTransition} represents a scheduled
 * {@link com.sap.glx.core.kernel.execution.transition.Transition}.
 * <p>
 * This is the representation used within the {@link com.sap.glx.core.kernel.execution.scheduler.Scheduler}.
 */
public interface ScheduledTransition extends AdministeredTransition
{
    /**
     * The transition this scheduler entry wraps.
     */
    Transition getTransition();

    /**
     * Yields the transition on the scheduler so it can be processed later.
     */
    void yield(int count);

    /**
     * Logs an exception into the admin tables.
     */
    void log(Throwable throwable);

    /**
     * Logs a general message into the admin tables.
     */
    void log(String msg);

    /**
     * Start and end of execution. This interface leaves the time unit and who sets the values to
     * implementations.
     */
    void setExecStart(long execStart);

    long getExecStart();

    void setExecEnd(long execEnd);

    long getExecEnd();

    /**
     * Whether more retries are still outstanding for this transition.
     */
    boolean hasPendingRetries();
}
