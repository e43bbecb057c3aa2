/*
 * Abstract base of all events; EventDispatcher switches on getFlavor to pick the listener
 * callback, falling back to instanceof checks.
 */
package com.sap.glx.core.event;

/**
 * The base type of all event objects.
 *
 */
public abstract class GalaxyEvent 
{
	public enum EventFlavor
	{ 
		READY, UNREADY, SCHEDULED, COMPLETED
		, STARTED_PROCESSING, ENDED_PROCESSING, MATCH_LOCKED, MATCH_UNLOCKED
		, STATUS_CHANGED, UPDATED, METHOD_INVOKED, OBJECT_CREATED, OBJECT_DESTROYED, OTHER
	};

	public abstract EventFlavor getFlavor();
}
