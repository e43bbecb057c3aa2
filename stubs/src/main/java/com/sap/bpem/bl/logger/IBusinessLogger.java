// Stand-in for the business log library: writes business log entries, directly or inside a
// business log transaction that is committed or rolled back as a whole.
package com.sap.bpem.bl.logger;

import com.sap.bpem.bl.ILogEntry;
import com.sap.bpem.bl.ILogEntryCallback;
import com.sap.bpem.bl.LogEntryContext;
import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.exception.BLException;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.BLTransactionId;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.glx.util.id.flavor.IPrincipalId;

import java.util.List;

public interface IBusinessLogger {

	/** Creates an entry (not yet written) and lets the callback fill it. */
	<F extends Flavor> ILogEntry<F> createLogEntry(UID<F> containerId, LogEvent event, UID<IPrincipalId> principalId,
			ILogEntryCallback<F> callback);

	/** Writes the entries at once. */
	void log(List<? extends ILogEntry<? extends Flavor>> entries) throws BLException;

	/** Writes the entries when the business log transaction is committed. */
	void log(UID<BLTransactionId> transactionId, List<? extends ILogEntry<? extends Flavor>> entries) throws BLException;

	/** Writes one entry with the given context at once. */
	<F extends Flavor> void log(UID<F> containerId, LogEvent event, LogEntryContext context) throws BLException;

	void commit(UID<BLTransactionId> transactionId) throws BLException;

	void rollback(UID<BLTransactionId> transactionId) throws BLException;
}
