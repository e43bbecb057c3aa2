package com.sap.glx.core.event;

import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.execution.transition.TransitionView;

/**
 * An event representing the completion of an asynchronous transition execution.
 * 
 */
public class CompletedEvent extends KernelEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The transition that completed execution.
	 */
	public TransitionView transition;

	/**
	 * @see GalaxyEvent#getFlavor()
	 */
	public EventFlavor getFlavor()
	{
		// Makes the dispatcher route this event to SchedulerListener.completedTransition.
		return EventFlavor.COMPLETED;
	}

	/**
	 * Creates a new completed transition event.
	 * 
	 * @param
	 * transition the completed transition
	 */
	public CompletedEvent(Transition transition)
	{
		// The transition is kept through its TransitionView type, so listeners only see that
		// interface.
		this.transition = transition;
	}
}
