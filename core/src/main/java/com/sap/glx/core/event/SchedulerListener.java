package com.sap.glx.core.event;

import java.util.EventListener;

/**
 * An event listener object which process transition execution notifications.
 * 
 */
public interface SchedulerListener extends EventListener
{
	/**
	 * Callback method for processing a <i>scheduled transition</i> event.
	 * 
	 * @param event the scheduled transition event object
	 */
	public void scheduledTransition(ScheduledEvent event);

	/**
	 * Callback method for processing a <i>completed transition</i> event.
	 * 
	 * @param event the completed transition event object
	 */
	public void completedTransition(CompletedEvent event);
}
