package com.sap.glx.adapter.api.logging;

import com.sap.glx.util.id.flavor.Flavor;

/**
 * Callback method to create the message from LoggingAdapter to BL
 */
public interface LoggingCallback<ContainerFlavor extends Flavor> {
	/**
	 * Callback method to create the message
	 *
	 * @param logEntry The log entry to enrich
	 */
	public void enrich(LogEntry<ContainerFlavor> logEntry);
}
