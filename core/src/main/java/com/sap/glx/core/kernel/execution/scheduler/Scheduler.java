package com.sap.glx.core.kernel.execution.scheduler;

import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.EventListener;

/**
 * A {@link Scheduler} provides an implementation for enqueueing ready
 * {@link com.sap.glx.core.kernel.execution.transition.Transition Transitions}
 * and subsequently dispatching them for execution.
 */
public interface Scheduler
{
    /**
      * Schedule a {@link com.sap.glx.core.kernel.execution.transition.Transition Transition}
      * based on the given {@link com.sap.glx.core.kernel.api.TransitionTicket ticket}.
      */
    ScheduledTransition schedule(TransitionTicket ticket)
        throws TransitionException;

    /**
     * Test whether the Scheduler is currently quiescent.
     */
    public boolean isEmpty();

    /**
     * Add an EventListener.
     */
    public void addEventListener(EventListener listener);

    /**
     * Remove an EventListener.
     */
    public void removeEventListener(EventListener listener);
}
