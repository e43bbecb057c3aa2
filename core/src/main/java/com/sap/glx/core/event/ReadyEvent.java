package com.sap.glx.core.event;

import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.execution.transition.TransitionView;

/**
 * An event telling that a transition of a destination node has just become ready.
 * 
 */
public class ReadyEvent extends KernelEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The transition that has just become ready.
	 */
	public TransitionView transition;

	/**
	 * @see GalaxyEvent#getFlavor()
	 */
	public EventFlavor getFlavor()
	{
		// Makes the dispatcher route this event to DestinationNodeListener.madeReady.
		return EventFlavor.READY;
	}

	/**
	 * @param
	 * transition the transition that has just become ready
	 */
	public ReadyEvent(Transition transition)
	{
		this.transition = transition;
	}
}
