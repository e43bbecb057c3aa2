/*
 * Rollback callback that reports, on the correlation logger, that a message received on an
 * endpoint and correlated with process instances was rolled back. The instance ids are taken from
 * the matching-subscription list given at construction.
 */
package com.sap.glx.core.internaladapter.correlation.logging.callbacks;

import com.sap.glx.core.internaladapter.correlation.CorrelationUtil;
import com.sap.glx.core.internaladapter.correlation.dao.MatchingSubscriptionInfo;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.List;

public final class ApplicationLogRollbackCallback implements TransitionRollbackCallback {
    /**
     * Public so the same text can be referenced outside this class. Its placeholders are message
     * id, endpoint and the instance id list.
     */
    public static final String LOG_MESSAGE_ON_ROLLBACK = "Message %s previously received on endpoint %s and correlated with BPM process instances %s was rolled back.";

    private final List<MatchingSubscriptionInfo> matchingSubscriptions;
    private final String endpointName;
    private final CorrelationLogger logger;
    private final String messageId;

    public ApplicationLogRollbackCallback(final CorrelationLogger logger, final String messageId, final String endpointName,
            final List<MatchingSubscriptionInfo> matchingSubscriptions) {
        this.logger = logger;
        this.matchingSubscriptions = matchingSubscriptions;
        this.endpointName = endpointName;
        this.messageId = messageId;
    }

    @Override
    public void inRollback(final TransitionTicket ticket) {
        // A null messageId becomes an empty string, so the text then reads "Message  previously
        // received" with a double space. The list of matching subscriptions is turned into its id
        // text by CorrelationUtil only when a rollback happens.
        this.logger.info(
                String.format(LOG_MESSAGE_ON_ROLLBACK, messageId == null ? "" : messageId, endpointName,
                        CorrelationUtil.createCommaSeparatedStringOfInstanceIds(matchingSubscriptions)));
    }
}
