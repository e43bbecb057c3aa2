/*
 * Event carrying a newly created object, which EventDispatcher delivers to class listeners through
 * objectCreated.
 */
package com.sap.glx.core.event;

import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.dock.api.GalaxyObject;

public class ObjectCreatedEvent extends DockEvent
{
	public DockObjectView object;
	
	public ObjectCreatedEvent(GalaxyObject object)
	{
		this.object = object;
	}
	
	public EventFlavor getFlavor() 
	{
		return EventFlavor.OBJECT_CREATED;
	}
}
