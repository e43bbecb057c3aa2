/*
 * Wraps an ILogEntry so it can be exposed through the LogEntry interface, with each getter reading
 * straight from the wrapped entry. setLogEntryContext writes the context to the wrapped entry and
 * also keeps its own reference, which LogEntryCallbackProxy reads after the callback returns.
 */
package com.sap.glx.core.internaladapter.logging;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.LogEntryID;
import com.sap.glx.adapter.api.logging.EventType;
import com.sap.glx.adapter.api.logging.LogEntry;
import com.sap.glx.adapter.api.logging.LogEntryContext;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.Flavor;

import java.util.Date;

public class LogEntryProxy<ContainerFlavor extends Flavor> implements LogEntry<ContainerFlavor> {
	
	private ILogEntry<ContainerFlavor> logEntry;
	
	private LogEntryContext ctx;

	protected LogEntryProxy(ILogEntry<ContainerFlavor> logEntry) {
		this.logEntry = logEntry;
	}

	public UID<LogEntryID> getID() {
		return logEntry.getLogEntryID();
	}

	public EventType getEventType() {
		// EventType.valueOf throws IllegalArgumentException when no constant matches the event
		// string.
		return EventType.valueOf(logEntry.getLogEvent().getlogEvent());
	}

	public Date getTimestamp() {
		return logEntry.getTimestamp();
	}

	public UID<ContainerFlavor> getContainerID() {
		return logEntry.getContainerID();
	}

	public <T extends LogEntryContext> void setLogEntryContext(T logEntryContext) {
		logEntry.setLogEntryContext(logEntryContext);
		// Kept locally so getLogEntryContext needs no getter on the wrapped entry.
		ctx = logEntryContext;
	}
	
	protected LogEntryContext getLogEntryContext() {
		return ctx;
	}
	
}
