/*
 * Receives the object created, destroyed and method invoked events that EventDispatcher sends to
 * class listeners.
 */
package com.sap.glx.core.event;

import java.util.EventListener;

public interface ClassListener extends EventListener
{
	public void objectCreated(ObjectCreatedEvent event);

	public void objectDestroyed(ObjectDestroyedEvent event);

	public void methodInvoked(MethodInvokedEvent event);
}
