package com.sap.glx.core.event;

import java.util.EventListener;

/**
 * Registered in the dispatcher's join category, which carries only StatusChangeEvent objects.
 */
public interface JoinNodeListener extends EventListener
{
	/**
	 * Callback method for processing a <i>status change</i> event.
	 * 
	 * @param event the status change event object
	 */
	public void statusChanged(StatusChangeEvent event);
}
