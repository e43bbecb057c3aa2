package com.sap.glx.core.kernel.execution.ready;

import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.api.monitor.ReadySetMonitor;
import com.sap.glx.core.kernel.execution.ExecutionSystem;
import com.sap.glx.core.kernel.execution.scheduler.Scheduler;
import com.sap.glx.core.kernel.execution.transition.Transition;

import java.util.Collection;

/**
 * The <em>ready set</em> is responsible for maintaining the set of
 * {@link com.sap.glx.core.kernel.execution.transition.Transition transition}
 * objects whose dependencies (matches) are satisfied.
 * <p>
 * Each ready set is associated with a
 * {@link com.sap.glx.core.kernel.execution.scheduler.Scheduler scheduler}.
 */
public interface ReadySet extends ReadySetView
{
    /**
      * Prepare for the given add/remove set.
      * @throws ReadyException the dependencies in the given adds/removes are no longer valid
      */
    void prepare(Collection<Transition> adds, Collection<Transition> removes, TransitionTicket ticket) throws ReadyException;

    /**
      * Commits the add/remove.
      */
    void commit(Collection<Transition> adds, Collection<Transition> removes, TransitionTicket ticket);

    /**
      * Rolls back the add/remove prepared during {@link #prepare}.
      */
    void rollback(Collection<Transition> adds, Collection<Transition> removes, TransitionTicket ticket);

    /**
     * Retrieve the associated {@link com.sap.glx.core.kernel.execution.scheduler.Scheduler scheduler}.
     *
     * @return The {@link com.sap.glx.core.kernel.execution.scheduler.Scheduler scheduler}
     *         for which this ReadySet is directly associated.
     */
    Scheduler getScheduler();

    /**
     * Supplies the execution system and runtime manager this ready set works with.
     */
    void initialize(ExecutionSystem executionSystem, RuntimeManager runtimeManager);
    
    /**
     * Get the max number of retries in case of failures.
     * 
     * @return the max number of retries.
     */
    public int getRetryMax();
    
    /**
     * Get the max number of retries in case of transient failures.
     * 
     * @return the max number of retries.
     */
    public int getTransientErrorRetryMax();
    

    /**
     * Returns the monitor for this ready set. Together with the two retry limits above, it exposes
     * settings and statistics rather than changing the set.
     */
    public ReadySetMonitor getReadySetMonitor();
}
