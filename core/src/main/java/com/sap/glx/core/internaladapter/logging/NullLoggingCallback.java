package com.sap.glx.core.internaladapter.logging;

import com.sap.glx.adapter.api.logging.LogEntry;
import com.sap.glx.adapter.api.logging.LoggingCallback;
import com.sap.glx.util.id.flavor.Flavor;

/**
 * Empty implementation of {@link LoggingCallback} do not enrich the log entry at all.
 */
public class NullLoggingCallback implements LoggingCallback<Flavor> {
	/**
	 * Stateless, so a single shared instance serves all callers.
	 */
	public static final NullLoggingCallback INSTANCE = new NullLoggingCallback();

	/**
	 * Private so that INSTANCE stays the only instance.
	 */
	private NullLoggingCallback() {}

	@Override
	public void enrich(LogEntry<Flavor> logEntry) {
		// nothing to do
	}
}
