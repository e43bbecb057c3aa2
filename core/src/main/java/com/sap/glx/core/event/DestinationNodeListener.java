package com.sap.glx.core.event;

import java.util.EventListener;

/**
 * An event listener object which processes the notifications of a destination node.
 * 
 */
public interface DestinationNodeListener extends EventListener
{
	/**
	 * Callback method for processing a <i>ready</i> event.
	 * 
	 * @param event the ready event object
	 */
	public void madeReady(ReadyEvent event);

	/**
	 * Callback method for processing a <i>not ready</i> event.
	 * 
	 * @param event the not ready event object
	 */
	public void madeUnready(UnreadyEvent event);
}
