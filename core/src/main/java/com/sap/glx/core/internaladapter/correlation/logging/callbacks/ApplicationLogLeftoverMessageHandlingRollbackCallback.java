/*
 * Rollback callback that writes an info line to the correlation logger when the leftover handling
 * of a message received on an endpoint is rolled back for a process instance. All values are
 * captured in the constructor, so inRollback only formats and logs them.
 */
package com.sap.glx.core.internaladapter.correlation.logging.callbacks;

import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;

public final class ApplicationLogLeftoverMessageHandlingRollbackCallback implements TransitionRollbackCallback {
    private static final String LOG_LEFTOVER_MESSAGE_HANDLING_ROLLBACK = "Leftover handling of message %s received via endpoint %s for process instance %s was rolled back.";
    /**
     * Variant without the message id. It avoids String.format printing "null" for a missing id.
     */
    private static final String LOG_LEFTOVER_MESSAGE_HANDLING_ROLLBACK_NO_MESSAGE_ID = "Leftover handling of message received via endpoint %s for process instance %s was rolled back.";

    private final String processInstanceId;
    private final String messageId;
    private final String endpointName;
    private final CorrelationLogger applicationlogger;

    /**
     * The parameter order (messageId, endpointName, processInstanceId) differs from the order of
     * the field assignments and the format arguments, so callers must pass values in the
     * signature's order.
     */
    public ApplicationLogLeftoverMessageHandlingRollbackCallback(final CorrelationLogger applicationlogger, final String messageId,
            final String endpointName, final String processInstanceId) {
        this.applicationlogger = applicationlogger;
        this.endpointName = endpointName;
        this.processInstanceId = processInstanceId;
        this.messageId = messageId;
    }

    @Override
    public void inRollback(final TransitionTicket ticket) {
        // Argument order follows the templates: (endpoint, instance) when the id is null,
        // otherwise (messageId, endpoint, instance).
        if (messageId == null) {
            applicationlogger.info(String.format(LOG_LEFTOVER_MESSAGE_HANDLING_ROLLBACK_NO_MESSAGE_ID, endpointName, processInstanceId));
        } else {
            applicationlogger.info(String.format(LOG_LEFTOVER_MESSAGE_HANDLING_ROLLBACK, messageId, endpointName, processInstanceId));
        }
    }
}
