package com.sap.glx.core.event;

import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.execution.transition.TransitionView;

/**
 * An event representing the scheduling of an asynchronous transition.
 * 
 */
public class ScheduledEvent extends KernelEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The transition that just started 
	 */
	public TransitionView transition;

	/**
	 * @see GalaxyEvent#getFlavor()
	 */
	public EventFlavor getFlavor()
	{
		// Makes the dispatcher route this event to SchedulerListener.scheduledTransition.
		return EventFlavor.SCHEDULED;
	}

	/**
	 * Creates a new scheduled transition event.
	 * 
	 * @param
	 * transition the new transition
	 */
	public ScheduledEvent(Transition transition)
	{
		this.transition = transition;
	}
	
	@Override
	public String toString()
	{
		// Renders as the node name followed by the arguments in parentheses. For example, three
		// arguments give name(a,b,c) and none give name(). A null argument throws
		// NullPointerException.
		StringBuilder builder = new StringBuilder(transition.getAssociatedTargetNode().getNodeName());
		builder.append("(");
		
		for(int i=0; i<transition.getInstanceArguments().length(); i++)
		{
			builder.append(transition.getInstanceArguments().get(i).toString());
			
			if(i<transition.getInstanceArguments().length()-1)
				builder.append(",");
		}
		
		builder.append(")");
		
		return builder.toString();
	}
}
