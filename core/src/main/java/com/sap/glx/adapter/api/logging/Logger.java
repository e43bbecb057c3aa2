package com.sap.glx.adapter.api.logging;

import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.guid.IGUID;

/**
 * Interface for the logger. This interface is also derived from the Query interface to provide a way retrieving the logged
 * messages.
 * The messages in the callback method are created automatically. Only additional information shall be added.
 * 
 */
public interface Logger extends Query {
	/**
	 * Log a message to the logger
	 * @param type The event type
	 * @param loggingCallback Callback method to create the message
	 * @param tx The transition ticket
	 * @throws TransitionException
	 */
	public <ContainerFlavor extends Flavor> void log(EventType type, LoggingCallback<ContainerFlavor> loggingCallback, TransitionTicket tx)
		throws TransitionException;
	
	/**
	 * Variant with no LoggingCallback, so nothing enriches the entry beyond the event type.
	 */
	public void log(EventType type, TransitionTicket tx) throws TransitionException;
	
	/**
	 * Same as the callback variant, but it also takes a parent IGUID.
	 */
	public <ContainerFlavor extends Flavor> void log(EventType type, LoggingCallback<ContainerFlavor> loggingCallback, TransitionTicket tx, IGUID parent) throws TransitionException;

}
