/*
 * Adapts a LoggingCallback to the ILogEntryCallback interface. Each enrich call wraps the incoming
 * entry in a LogEntryProxy, hands that wrapper to the callback, and then records the size of any
 * context the callback attached. Package code reads that size back through getLogEntrySize.
 */
package com.sap.glx.core.internaladapter.logging;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.ILogEntryCallback;
import com.sap.glx.adapter.api.logging.LoggingCallback;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.util.id.flavor.Flavor;

public class LogEntryCallbackProxy<ContainerFlavor extends Flavor> implements ILogEntryCallback<ContainerFlavor> {
	
	private static final GenericTrace TRACE = new GenericTrace(LogEntryCallbackProxy.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/internaladapter/logging/LogEntryCallbackProxy.java#4 $");

	private LoggingCallback<ContainerFlavor> loggingCallback;
	
	/**
	 * Stays -1 until an enrich call sees a context. A later call whose callback sets no context
	 * leaves the previous size in place.
	 */
	private int logEntrySize = -1;

	protected LogEntryCallbackProxy(LoggingCallback<ContainerFlavor> loggingCallback) {
		this.loggingCallback = loggingCallback;
	}
	
	public void enrich(ILogEntry<ContainerFlavor> logEntry) {
		final String SIGNATURE = "enrich(ILogEntry<ContainerFlavor>)";
		TRACE.enter(SIGNATURE, logEntry);

		LogEntryProxy<ContainerFlavor> proxy;
		loggingCallback.enrich(proxy = new LogEntryProxy<ContainerFlavor>(logEntry));
		
		// A context is present only if the callback called setLogEntryContext on the proxy.
		if(proxy.getLogEntryContext() != null)
			logEntrySize = proxy.getLogEntryContext().getSize();

		TRACE.leave(SIGNATURE);
	}
	
	protected int getLogEntrySize() {
		return logEntrySize;
	}

}
