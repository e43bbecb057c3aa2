/*
 * Completion callback for a 'Conditional Start' case in which one message matched several process
 * instances. The transition is expected to roll back. A commit is only logged as fatal and ends
 * the callback. After a rollback it opens a new transaction level, writes one
 * CORRELATION_MESSAGE_MULTI_MATCH_ERROR entry per matching instance, and commits that level. It
 * always tries to leave the level afterwards. Every failure is reported through the correlation
 * logger and never thrown, so the completion caller sees no exception.
 */
package com.sap.glx.core.internaladapter.correlation.logging.callbacks;

import com.sap.bpem.bl.LogEvent;
import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.internaladapter.correlation.logging.business.MessageMultiMatchErrorLogEntryContext;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.guid.IGUID;
import com.sap.transaction.TransactionTicket;
import com.sap.transaction.TxException;
import com.sap.transaction.TxManager;

import java.util.Set;

public final class BusinessLogMultipleMatchErrorCallback implements TransitionCompletionCallback {

    /**
     * Fatal trace texts. The first and third take the exception's string form through %s.
     */
    private static final String TRACE_MESSAGE_BUSINESS_LOG_FAILED = "Persisting business log entries for multiple matches in a 'Conditional Start' scenario failed: %s";
    private static final String TRACE_MESSAGE_TX_COMMITTED_ERROR = "The transaction identifying multiple matches in a 'Conditional Start' scenario was not rolled back, but successfully committed.";
    private static final String TRACE_MESSAGE_TX_LEAVE_ERROR = "Error while leaving the transaction level: %s";

    private final CorrelationLogger logger;
    private final IBusinessLogger businessLogger;
    /**
     * The same prebuilt string goes into every entry, so each instance's log lists all the
     * matching instances. It is not derived from matchingInstances here, so callers must keep the
     * two consistent.
     */
    private final String allMatchingInstancesCommaSeparated;
    private final String endpointName;
    private final Set<IGUID> matchingInstances;
    private final String messageId;

    public BusinessLogMultipleMatchErrorCallback(final CorrelationLogger logger, final IBusinessLogger businessLogger,
            final String allMatchingInstancesCommaSeparated, final String endpointName, final Set<IGUID> matchingInstances,
            final String messageId) {
        this.logger = logger;
        this.businessLogger = businessLogger;
        this.allMatchingInstancesCommaSeparated = allMatchingInstancesCommaSeparated;
        this.endpointName = endpointName;
        this.matchingInstances = matchingInstances;
        this.messageId = messageId;
    }

    /**
     * Persists business logging information about the trigger of multiple BPM process instances by this correlation event. This is not
     * allowed.
     */
    @Override
    public void inCompletion(final boolean committed) {
        // Checking if transaction has been rolled back
        if (committed) {
            // A commit means the multiple match was not undone. Only the fatal trace is written
            // and no business-log entries are created.
            logger.fatal(TRACE_MESSAGE_TX_COMMITTED_ERROR);
            return;
        }

        // The transition was rolled back, so a new transaction level is opened to persist the business logging information.
        TransactionTicket locally = null;
        // The inner try handles failures while logging or committing. The outer finally leaves the
        // transaction level whether or not those steps succeeded.
        try {
            try {
                // locally stays null if requiresNew itself throws, which the finally block relies
                // on.
                locally = TxManager.requiresNew();
                // For each BPM process instance triggered a new log entry needs to be persisted!
                UIDGenerator uidGenerator = UIDGenerator.getInstance();
                for (IGUID matchingInstance : matchingInstances) {
                    // The IGUID bytes are turned into a UID with the ProcessInstanceId flavor so
                    // the entry is filed under that instance.
                    UID<ProcessInstanceId> processInstanceId = uidGenerator.createUID(matchingInstance.toBytes(),
                            ProcessInstanceId.class);
                    businessLogger.log(processInstanceId, LogEvent.CORRELATION_MESSAGE_MULTI_MATCH_ERROR,
                            new MessageMultiMatchErrorLogEntryContext(this.endpointName, this.allMatchingInstancesCommaSeparated,
                                    this.messageId));
                }
                // The commit runs only after every entry has been logged. An exception from any
                // log call skips it and goes to the fatal trace.
                TxManager.commitLevel(locally);
            } catch (Exception e) {
                // Catching Exception keeps any failure, including those from TxManager, from
                // escaping inCompletion.
                logger.fatal(String.format(TRACE_MESSAGE_BUSINESS_LOG_FAILED, e));
            }
        } finally {
            try {
                // Leave the level only if one was opened. With a null ticket there is nothing to
                // leave.
                if (locally != null) {
                    TxManager.leaveLevel(locally);
                }
            } catch (TxException e) {
                // A failure to leave the level is traced as fatal and not rethrown, matching how
                // the rest of the callback handles errors.
                logger.fatal(String.format(TRACE_MESSAGE_TX_LEAVE_ERROR, e));
            }
        }
    }
}
