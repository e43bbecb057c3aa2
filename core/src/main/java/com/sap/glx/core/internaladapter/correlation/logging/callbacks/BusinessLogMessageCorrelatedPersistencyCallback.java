/*
 * Persistency callback that writes a CORRELATION_MESSAGE_RECEIVED business-log entry for each
 * process instance a message was correlated with. The list of matching subscriptions is iterated
 * in order. Each subscription's instance id becomes a ProcessInstanceId UID and gets its own
 * MessageReceivedLogEntryContext carrying the shared endpoint name and message id. The first
 * BLException stops the loop and is rethrown as a PersistencyException.
 */
package com.sap.glx.core.internaladapter.correlation.logging.callbacks;

import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.exception.BLException;
import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.glx.core.internaladapter.correlation.dao.MatchingSubscriptionInfo;
import com.sap.glx.core.internaladapter.correlation.logging.business.MessageReceivedLogEntryContext;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.ProcessInstanceId;

import java.util.List;

public final class BusinessLogMessageCorrelatedPersistencyCallback implements PersistencyCallback {

    private final IBusinessLogger businessLogger;
    private final String endpointName;
    private final List<MatchingSubscriptionInfo> matchingSubscriptions;
    private final String messageId;

    public BusinessLogMessageCorrelatedPersistencyCallback(final IBusinessLogger businessLogger, final String endpointName,
            final List<MatchingSubscriptionInfo> matchingSubscriptions, final String messageId) {
        this.businessLogger = businessLogger;
        this.endpointName = endpointName;
        // The list is stored as given and read only when persist runs.
        this.matchingSubscriptions = matchingSubscriptions;
        this.messageId = messageId;
    }

    /**
     * Persists business logging information about the successful reception of the process event by BPM process instances.
     */
    public void persist() throws PersistencyException {
        // An empty list writes no entries and returns normally. Three subscriptions produce three
        // separate log calls.
        for (MatchingSubscriptionInfo matchingSubscription : matchingSubscriptions) {
            // The instance id is passed through its hex string to obtain a UID typed with the
            // ProcessInstanceId flavor, as the logger and the context require.
            UID<ProcessInstanceId> processInstanceId = UIDGenerator.getInstance().createUID(
                    matchingSubscription.getInstanceId().toHexString(), ProcessInstanceId.class);

            MessageReceivedLogEntryContext logEntryContext = new MessageReceivedLogEntryContext(endpointName, processInstanceId, this.messageId);

            // Because the exception is thrown from inside the loop, subscriptions after a failing
            // one get no entry from this call.
            try {
                businessLogger.log(processInstanceId, LogEvent.CORRELATION_MESSAGE_RECEIVED, logEntryContext);
            } catch (BLException e) {
                throw new PersistencyException(String.format("Writing business log '%s' for process instance %s failed.",
                        LogEvent.CORRELATION_MESSAGE_RECEIVED.toString(), processInstanceId.toHexString()), e);
            }
        }
    }
}
