/*
 * Event that EventDispatcher sends to class listeners when a method, given by an integer
 * identifier, is invoked on an object.
 */
package com.sap.glx.core.event;

import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.dock.api.GalaxyObject;

public class MethodInvokedEvent extends DockEvent
{
	/**
	 * Holds the invoked object itself, typed as its view.
	 */
	public DockObjectView object;
	
	/**
	 * The method is given by its identifier.
	 */
	public int method_id;
	
	
	public MethodInvokedEvent(GalaxyObject object,int method_id)
	{
		this.object = object;
		this.method_id = method_id;
	}
	
	public EventFlavor getFlavor() 
	{
		return EventFlavor.METHOD_INVOKED;
	}

}
