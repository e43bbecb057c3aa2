// Stand-in for the business log library: one business log entry of a container (a process
// instance, a task, ...).
package com.sap.bpem.bl;

import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.Flavor;

import java.util.Date;

public interface ILogEntry<F extends Flavor> {

	UID<LogEntryID> getLogEntryID();

	LogEvent getLogEvent();

	Date getTimestamp();

	UID<F> getContainerID();

	void setLogEntryContext(LogEntryContext context);

	LogEntryContext getLogEntryContext();
}
