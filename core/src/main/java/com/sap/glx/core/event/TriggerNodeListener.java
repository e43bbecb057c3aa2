package com.sap.glx.core.event;

/**
 * Unlike the other listeners, this one extends GalaxyListener. The dispatcher's trigger category
 * sends it start, end and update events.
 */
public interface TriggerNodeListener extends GalaxyListener
{
	/**
	 * Callback method for processing an <i>started processing</i> event.
	 * 
	 * @param event the start event object
	 */
	public void processingStarted(StartProcessingEvent event);

	/**
	 * Callback method for processing an <i>ended processing</i> event.
	 * 
	 * @param event the end event object
	 */
	public void processingEnded(EndProcessingEvent event);

	/**
	 * Callback method for processing an <i>update sent</i> event.
	 * 
	 * @param event the update event object
	 */
	public void updateSent(UpdateEvent event);
}
