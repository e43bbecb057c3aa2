/*
 * Persistency callback that writes a CORRELATION_MESSAGE_NO_MATCH business-log entry when a
 * message on an endpoint matched no process instance. It checks the correlation key monitor's
 * state local to the captured transition ticket and logs only when that state reports no matching
 * subscriptions. With no instance to file the entry under, it uses a nil system container id. A
 * BLException becomes a PersistencyException naming the endpoint.
 */
package com.sap.glx.core.internaladapter.correlation.logging.callbacks;

import com.sap.bpem.bl.LogEntryID;
import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.exception.BLException;
import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.glx.core.internaladapter.correlation.logging.business.MessageNoMatchLogEntryContext;
import com.sap.glx.core.internaladapter.correlation.monitor.LocalCorrelationKeyMonitor;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;

public final class BusinessLogMessageNotCorrelatedPersistencyCallback implements PersistencyCallback {

    /**
     * Nil UID of the LogEntryID flavor, shared by all instances of this class. It serves as the
     * container for entries that belong to no process instance.
     */
    private static final UID<LogEntryID> BUSINESS_LOG_CONTAINER_ID_SYSTEM = UIDGenerator.getInstance().getNilUID(LogEntryID.class);
    private final IBusinessLogger businessLogger;
    private final String endpointName;
    private final String messageId;
    private final LocalCorrelationKeyMonitor correlationKeyMonitor;
    /**
     * The ticket is captured at construction and read only during persist. The monitor's local
     * state on this ticket must therefore record any matches before persist runs.
     */
    private final TransitionTicket ticket;

    public BusinessLogMessageNotCorrelatedPersistencyCallback(final IBusinessLogger businessLogger, final String endpointName,
            final LocalCorrelationKeyMonitor correlationKeyMonitor, final String messageId, final TransitionTicket ticket) {
        this.businessLogger = businessLogger;
        this.endpointName = endpointName;
        this.correlationKeyMonitor = correlationKeyMonitor;
        this.messageId = messageId;
        this.ticket = ticket;
    }

    /**
     * Persists business logging information about the failed reception of the process event (no BPM process instances are correlated).
     */
    public void persist() throws PersistencyException {
        // When matches exist nothing is written, so the no-match entry appears only for messages
        // that reached no subscription.
        if (!this.ticket.getLocal(this.correlationKeyMonitor).matchingSubscriptionsExist()) {
            try {
                businessLogger.log(BUSINESS_LOG_CONTAINER_ID_SYSTEM, LogEvent.CORRELATION_MESSAGE_NO_MATCH,
                        new MessageNoMatchLogEntryContext(endpointName, messageId));
            } catch (BLException e) {
                // The error text names the endpoint, since there is no instance id to report.
                throw new PersistencyException(String.format("Writing business log '%s' for endpoint %s failed.",
                        LogEvent.CORRELATION_MESSAGE_NO_MATCH.toString(), endpointName), e);
            }
        }
    }
}
