package com.sap.glx.core.event;

import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.execution.transition.TransitionView;

/**
 * An event telling that a transition of a destination node is no longer ready.
 * 
 */
public class UnreadyEvent extends KernelEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The transition that is no longer ready.
	 */
	public TransitionView transition;

	/**
	 * @see GalaxyEvent#getFlavor()
	 */
	public EventFlavor getFlavor()
	{
		// Makes the dispatcher route this event to DestinationNodeListener.madeUnready.
		return EventFlavor.UNREADY;
	}

	/**
	 * @param
	 * transition the transition that is no longer ready
	 */
	public UnreadyEvent(Transition transition)
	{
		this.transition = transition;
	}
}
