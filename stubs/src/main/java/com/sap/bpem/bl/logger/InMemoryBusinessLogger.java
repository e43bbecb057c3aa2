// Stand-in for the business log library: a business logger keeping the written entries in memory,
// where getLogEntries reads them back.
package com.sap.bpem.bl.logger;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.ILogEntryCallback;
import com.sap.bpem.bl.LogEntryContext;
import com.sap.bpem.bl.LogEntryID;
import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.exception.BLException;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.BLTransactionId;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.glx.util.id.flavor.IPrincipalId;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryBusinessLogger implements IBusinessLogger {

	private final List<ILogEntry<? extends Flavor>> written = new ArrayList<ILogEntry<? extends Flavor>>();

	private final Map<UID<BLTransactionId>, List<ILogEntry<? extends Flavor>>> pending = new HashMap<UID<BLTransactionId>, List<ILogEntry<? extends Flavor>>>();

	public <F extends Flavor> ILogEntry<F> createLogEntry(UID<F> containerId, LogEvent event,
			UID<IPrincipalId> principalId, ILogEntryCallback<F> callback) {
		Entry<F> entry = new Entry<F>(containerId, event);
		if (callback != null) {
			callback.enrich(entry);
		}
		return entry;
	}

	public synchronized void log(List<? extends ILogEntry<? extends Flavor>> entries) throws BLException {
		written.addAll(entries);
	}

	public synchronized void log(UID<BLTransactionId> transactionId, List<? extends ILogEntry<? extends Flavor>> entries)
			throws BLException {
		List<ILogEntry<? extends Flavor>> list = pending.get(transactionId);
		if (list == null) {
			pending.put(transactionId, list = new ArrayList<ILogEntry<? extends Flavor>>());
		}
		list.addAll(entries);
	}

	public synchronized <F extends Flavor> void log(UID<F> containerId, LogEvent event, LogEntryContext context)
			throws BLException {
		Entry<F> entry = new Entry<F>(containerId, event);
		entry.setLogEntryContext(context);
		written.add(entry);
	}

	public synchronized void commit(UID<BLTransactionId> transactionId) throws BLException {
		List<ILogEntry<? extends Flavor>> list = pending.remove(transactionId);
		if (list == null) {
			throw new BLException("Unknown business log transaction " + transactionId);
		}
		written.addAll(list);
	}

	public synchronized void rollback(UID<BLTransactionId> transactionId) throws BLException {
		if (pending.remove(transactionId) == null) {
			throw new BLException("Unknown business log transaction " + transactionId);
		}
	}

	/** @return the entries written so far, oldest first */
	public synchronized List<ILogEntry<? extends Flavor>> getLogEntries() {
		return new ArrayList<ILogEntry<? extends Flavor>>(written);
	}

	private static final class Entry<F extends Flavor> implements ILogEntry<F> {

		private final UID<LogEntryID> id = UIDGenerator.getInstance().generateUID(LogEntryID.class);
		private final Date timestamp = new Date();
		private final UID<F> containerId;
		private final LogEvent event;
		private LogEntryContext context;

		Entry(UID<F> containerId, LogEvent event) {
			this.containerId = containerId;
			this.event = event;
		}

		public UID<LogEntryID> getLogEntryID() {
			return id;
		}

		public LogEvent getLogEvent() {
			return event;
		}

		public Date getTimestamp() {
			return (Date) timestamp.clone();
		}

		public UID<F> getContainerID() {
			return containerId;
		}

		public void setLogEntryContext(LogEntryContext context) {
			this.context = context;
		}

		public LogEntryContext getLogEntryContext() {
			return context;
		}

		@Override
		public String toString() {
			return "LogEntry[" + id + ", " + event + ", container " + containerId + "]";
		}
	}
}
