/*
 * Persistency callback that writes one CORRELATION_LEFTOVER_MESSAGE_HANDLING business-log entry
 * for a process instance that handled a leftover message. The constructor turns the string
 * instance id into a UID. persist wraps endpoint, instance and message id in a
 * LeftoverMessageHandlingLogEntryContext and logs it under that UID, turning a BLException into a
 * PersistencyException.
 */
package com.sap.glx.core.internaladapter.correlation.logging.callbacks;

import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.exception.BLException;
import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.glx.core.internaladapter.correlation.logging.business.LeftoverMessageHandlingLogEntryContext;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.ProcessInstanceId;

public final class BusinessLogLeftoverMessageHandlingCallback implements PersistencyCallback {

    private final UID<ProcessInstanceId> processInstanceId;
    private final String messageId;
    private final IBusinessLogger businessLogger;
    private final String endpointName;

    /**
     * Parameter order here is (endpointName, messageId, processInstanceId), which is not the order
     * used by the matching rollback callback's constructor.
     */
    public BusinessLogLeftoverMessageHandlingCallback(final IBusinessLogger businessLogger, final String endpointName,
            final String messageId, final String processInstanceId) {
        this.businessLogger = businessLogger;
        this.endpointName = endpointName;
        // The string id becomes a ProcessInstanceId UID at construction, so persist does no
        // conversion.
        this.processInstanceId = UIDGenerator.getInstance().createUID(processInstanceId, ProcessInstanceId.class);
        this.messageId = messageId;
    }

    /**
     * Persists business logging information about the successful handling of a leftover message by this specific process instance.
     */
    public void persist() throws PersistencyException {
        try {
            LeftoverMessageHandlingLogEntryContext logEntryContext = new LeftoverMessageHandlingLogEntryContext(endpointName, processInstanceId,
                    messageId);
            businessLogger.log(processInstanceId, LogEvent.CORRELATION_LEFTOVER_MESSAGE_HANDLING, logEntryContext);
        } catch (BLException e) {
            // Failure surfaces as PersistencyException with event name and instance hex id,
            // keeping the BLException as cause.
            throw new PersistencyException(String.format("Writing business log '%s' for process instance '%s' failed.",
                    LogEvent.CORRELATION_LEFTOVER_MESSAGE_HANDLING.toString(), processInstanceId.toHexString()), e);
        }
    }
}
