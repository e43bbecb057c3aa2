/*
 * Event delivered to class listeners when an object is destroyed; it carries only the identifier.
 */
package com.sap.glx.core.event;

import com.sap.guid.IGUID;

public class ObjectDestroyedEvent extends DockEvent
{
	public IGUID oid;
	
	public ObjectDestroyedEvent(IGUID oid)
	{
		this.oid = oid;
	}
	
	public EventFlavor getFlavor()
	{
		return EventFlavor.OBJECT_DESTROYED;
	}
}
