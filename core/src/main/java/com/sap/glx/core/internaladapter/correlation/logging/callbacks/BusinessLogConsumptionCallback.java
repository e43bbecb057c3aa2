/*
 * Persistency callback that writes one CORRELATION_MESSAGE_CONSUMED business-log entry for a
 * single process instance. The constructor turns the string instance id into a UID. persist builds
 * a MessageConsumedLogEntryContext from endpoint, instance, event text id and message id and logs
 * it under that UID. A BLException from the business logger is rethrown as a PersistencyException
 * that names the event and the instance and keeps the cause.
 */
package com.sap.glx.core.internaladapter.correlation.logging.callbacks;

import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.exception.BLException;
import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.glx.core.internaladapter.correlation.logging.business.MessageConsumedLogEntryContext;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.TextId;

public final class BusinessLogConsumptionCallback implements PersistencyCallback {

    private final UID<ProcessInstanceId> processInstanceId;
    private final UID<TextId> intermediateMessageEventTextId;
    private final String endpoint;
    private final String messageId;
    private final IBusinessLogger businessLogger;

    public BusinessLogConsumptionCallback(final IBusinessLogger businessLogger, final String messageId,
            final String processInstanceId, final UID<TextId> intermediateMessageEventTextId, final String endpoint) {
        this.businessLogger = businessLogger;
        // Converted once here, so persist and its error message share the same typed UID.
        this.processInstanceId = UIDGenerator.getInstance().createUID(processInstanceId, ProcessInstanceId.class);
        this.intermediateMessageEventTextId = intermediateMessageEventTextId;
        this.endpoint = endpoint;
        this.messageId = messageId;
    }

    /**
     * Persists business logging information about the successful consumption of a message by this specific process instance.
     */
    public void persist() throws PersistencyException {
        try {
            MessageConsumedLogEntryContext logEntryContext = new MessageConsumedLogEntryContext(endpoint, processInstanceId,
                    intermediateMessageEventTextId, this.messageId);

            // The process instance UID is the first argument, so the entry is filed under that
            // instance.
            businessLogger.log(processInstanceId, LogEvent.CORRELATION_MESSAGE_CONSUMED, logEntryContext);
        } catch (BLException e) {
            // The hex form of the UID identifies the instance in the error text, and the original
            // BLException stays attached as the cause.
            throw new PersistencyException(String.format("Writing business log '%s' for process instance '%s' failed.",
                    LogEvent.CORRELATION_MESSAGE_CONSUMED.toString(), processInstanceId.toHexString()), e);
        }
    }
}
