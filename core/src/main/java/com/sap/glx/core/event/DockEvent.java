/*
 * Abstract common supertype of the object created, object destroyed and method invoked events.
 */
package com.sap.glx.core.event;

public abstract class DockEvent extends GalaxyEvent
{

}
