/*
 * Rollback callback that writes an info line to the correlation logger when a transition is rolled
 * back in which a process instance consumed a message through an intermediate message event. The
 * text is built from values fixed at construction, so it needs nothing from the ticket.
 */
package com.sap.glx.core.internaladapter.correlation.logging.callbacks;

import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;

public class ApplicationLogConsumptionRollbackCallback implements TransitionRollbackCallback {
    private static final String LOG_CONSUMPTION_ROLLBACK = "Consumption of message %s by BPM process instance %s via Intermediate Message Event '%s' was rolled back.";
    /**
     * Template used when messageId is null. It has one placeholder fewer, so the id is dropped
     * from the arguments rather than formatted as "null".
     */
    private static final String LOG_CONSUMPTION_ROLLBACK_NO_MESSAGE_ID = "Consumption of message by BPM process instance %s via Intermediate Message Event '%s' was rolled back.";

    private final String processInstanceId;
    private final String intermediateMessageEventName;
    private final String messageId;
    private final CorrelationLogger applicationlogger;

    public ApplicationLogConsumptionRollbackCallback(CorrelationLogger applicationlogger, String messageId,
            String processInstanceId, String intermediateMessageEventName) {
        this.applicationlogger = applicationlogger;
        this.processInstanceId = processInstanceId;
        this.intermediateMessageEventName = intermediateMessageEventName;
        this.messageId = messageId;
    }

    @Override
    public void inRollback(TransitionTicket ticket) {
        // The argument order must follow the template. Without an id it is (instance, event name);
        // with one it is (messageId, instance, event name).
        if (messageId == null) {
            applicationlogger.info(String.format(LOG_CONSUMPTION_ROLLBACK_NO_MESSAGE_ID, processInstanceId, intermediateMessageEventName));
        } else {
            applicationlogger.info(String.format(LOG_CONSUMPTION_ROLLBACK, messageId, processInstanceId, intermediateMessageEventName));
        }
    }
}
