/*
 * Handles the creation of a correlation-key object inside a transition. It reads the request the
 * key points to and computes fingerprints from the key's configured correlation conditions. It
 * then looks up subscriptions that match the endpoint, network and fingerprints, and passes any
 * matches to the async action queue feeder. Each key's matches go into a transaction-local monitor
 * shared by every key of the same transition. When the last expected key arrives, the handler
 * registers a business-log callback if nothing matched and hands any conditional start to the
 * evaluator. Persistence, async-action and GUID-format failures are rethrown as AdapterException.
 */
package com.sap.glx.core.internaladapter.correlation;

import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.bpem.bl.logger.factory.BusinessLoggerFactory;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.correlation.async.AsyncActionQueueFeeder;
import com.sap.glx.core.internaladapter.correlation.conditionalstart.ConditionalStartEvaluator;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationHandler;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationKeyConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.dao.MatchingSubscriptionInfo;
import com.sap.glx.core.internaladapter.correlation.dao.SubscriptionDAO;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.internaladapter.correlation.logging.callbacks.BusinessLogMessageNotCorrelatedPersistencyCallback;
import com.sap.glx.core.internaladapter.correlation.monitor.CorrelationKeyMonitor;
import com.sap.glx.core.internaladapter.correlation.monitor.LocalCorrelationKeyMonitor;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.login.api.LoginPersisterQuery;
import com.sap.glx.core.messaging.Request;
import com.sap.glx.core.messaging.ResendRequest;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

import java.util.List;

/**
 * Stateless between calls apart from its collaborators; all per-message state lives in the monitor
 * obtained from the ticket, so one instance can serve every transition.
 */
public class CorrelationKeyHandler implements InvocationHandler {

    /**
     * Three placeholders, filled by applicationLogForNoMatch with the message id, the endpoint
     * name and the hex network id, in that order.
     */
    static final String LOG_MESSAGE_NO_MATCHING_SUBSCRIPTION = "Message %s received on endpoint %s cannot be correlated to a running BPM process instance of definition version %s (compiled to use Correlation Adapter).";
    /**
     * Attribute position of a correlation-key object that holds the request object it was created
     * for.
     */
    private static final int ATTRIBUTE_INDEX_REQUEST_GALAXY_OBJECT = 0;

    private final CorrelationLogger applicationLogger;
    private final IBusinessLogger businessLogger = BusinessLoggerFactory.getBusinessLogger();
    private final SubscriptionDAO subscriptionDAO;
    private final AsyncActionQueueFeeder asyncActionQueueFeeder;
    private final ConfigurationHandler configurationHandler;
    /**
     * Not used directly as a monitor: it is the key passed to ticket.getLocal, which yields the
     * monitor for the current transition.
     */
    private final LocalCorrelationKeyMonitor correlationKeyMonitor;
    private final ConditionalStartEvaluator conditionalStartEvaluator;
    private final RuntimeManager runtimeManager;

    /**
     * Every parameter is mandatory; the first null one found, in declaration order, raises a
     * NullPointerException naming that parameter.
     */
    CorrelationKeyHandler(CorrelationLogger applicationLogger, ConfigurationHandler configurationHandler,
            CorrelationTriggerConfigurationHandler correlationTriggerConfigurationHandler,
            RuntimeManager runtimeManager, SubscriptionDAO subscriptionDAO,
            AsyncActionQueueFeeder asyncActionQueueFeeder, LocalCorrelationKeyMonitor correlationKeyMonitor,
            ConditionalStartEvaluator conditionalStartEvaluator) {
        if (applicationLogger == null) {
            throw new NullPointerException("Mandatory parameter 'applicationLogger' is null");
        }
        if (configurationHandler == null) {
            throw new NullPointerException("Mandatory parameter 'configurationHandler' is null");
        }
        if (correlationTriggerConfigurationHandler == null) {
            throw new NullPointerException("Mandatory parameter 'correlationTriggerConfigurationHandler' is null");
        }
        if (runtimeManager == null) {
            throw new NullPointerException("Mandatory parameter 'runtimeManager' is null");
        }
        if (subscriptionDAO == null) {
            throw new NullPointerException("Mandatory parameter 'subscriptionDAO' is null");
        }
        if (asyncActionQueueFeeder == null) {
            throw new NullPointerException("Mandatory parameter 'asyncActionQueueFeeder' is null");
        }
        if (correlationKeyMonitor == null) {
            throw new NullPointerException("Mandatory parameter 'correlationKeyMonitor' is null");
        }
        if (conditionalStartEvaluator == null) {
            throw new NullPointerException("Mandatory parameter 'conditionalStartEvaluator' is null");
        }

        this.applicationLogger = applicationLogger;
        this.configurationHandler = configurationHandler;
        this.runtimeManager = runtimeManager;
        this.subscriptionDAO = subscriptionDAO;
        this.asyncActionQueueFeeder = asyncActionQueueFeeder;
        this.correlationKeyMonitor = correlationKeyMonitor;
        this.conditionalStartEvaluator = conditionalStartEvaluator;
    }

    @Override
    public void onConstruction(GalaxyObject correlationKeyGO, TransitionTicket ticket)
            throws TransitionException, AdapterException {
        // assume the request object (Galaxy Object) already exists
        try {
            // Throws NullPointerException if the key has no request attribute value, which is not
            // wrapped into AdapterException.
            Request request = getRequestViaCorrelationKey(correlationKeyGO, ticket);

            GalaxyClass correlationKeyClass = correlationKeyGO.getAssociatedClass();
            // The key's class carries its network id as a hex string; a malformed value raises
            // GUIDFormatException, reported below as AdapterException.
            IGUID networkId = GUID.parseHexGUID(correlationKeyClass.getAssociatedNetworkId());

            // The cast assumes the configuration registered for a correlation-key class is always
            // a CorrelationKeyConfigurationValue; any other type raises ClassCastException.
            CorrelationKeyConfigurationValue correlationKeyConfiguration =
                    (CorrelationKeyConfigurationValue) this.configurationHandler.getConfiguration(correlationKeyClass,
                            ticket);
            IGUID[] fingerprints =
                    CorrelationUtil.calculateFingerprints(correlationKeyConfiguration.getCorrelationConditions(),
                            correlationKeyGO, ticket);

            IGUID endpointId = correlationKeyConfiguration.getEndpointId();

            // Only a conditional-start resend narrows the lookup to the process instance named in
            // the resend; for all other requests null is passed.
            IGUID instanceId = null;
            if (request.isConditionalStartResendRequest()) {
                instanceId = ((ResendRequest) request).getInstanceId();
            }

            List<MatchingSubscriptionInfo> matchingSubscriptions =
                    this.subscriptionDAO.getMatchingSubscriptions(endpointId, networkId, fingerprints, instanceId);

            String messageId = request.getMessageId();
            boolean isConditionalStart = isConditionalStart(correlationKeyConfiguration);

            // Recorded before the empty check so that a key with zero matches still counts towards
            // the expected-key total and the transition-wide match checks below.
            addMatchesToCorrelationKeyMonitor(correlationKeyGO, matchingSubscriptions, ticket, isConditionalStart);

            if (matchingSubscriptions.size() > 0) {
                String endpointName = correlationKeyConfiguration.getEndpoint();
                String correlationTriggerClassName = correlationKeyConfiguration.getTriggerClassName();

                // Both branches receive the same arguments; the quality of service of the key's
                // configuration alone selects which kind of trigger actions is created.
                if (isConditionalStart) {
                    this.asyncActionQueueFeeder.createConditionalStartTriggerActions(request, endpointName,
                            correlationTriggerClassName, fingerprints, matchingSubscriptions, ticket);
                } else {
                    this.asyncActionQueueFeeder.createTriggerActions(request, endpointName, correlationTriggerClassName,
                            fingerprints, matchingSubscriptions, ticket);
                }
            } else {
                applicationLogForNoMatch(messageId, correlationKeyConfiguration, networkId); // log on debug level, if no match has been found for correlation information
            }

            // The checks below concern the whole message, so they run once, when the last key of
            // the transition has been recorded, not for every key.
            if (isLastCorrelationKeyInTransition(request, ticket)) {
                if (!hasMessageMatched(ticket)) {
                    String endpointName = correlationKeyConfiguration.getEndpoint();
                    // The callback is registered here but only writes its message when the
                    // transition is persisted.
                    registerPersistencyCallbackForBusinessLogForNoMatches(messageId, endpointName, ticket); // log on business log, if no match has been found for message and all its correlation information
                }

                if (hasConditionalStartProcessMatched(ticket)) {
                    if (isConditionalStart) { // current correlation key is associated to a conditional start process
                        this.conditionalStartEvaluator.handleConditionalStart(request, correlationKeyConfiguration,
                                fingerprints, ticket);
                    } else { // a conditional start process has matched in this transition -> get associated data from local monitor instead of current correlation key
                        // Example: keys A (conditional start) and B (normal) arrive in that order;
                        // B is the last key, so this branch runs and the evaluator gets A's
                        // configuration and fingerprints rather than B's.
                        GalaxyObject conditionalStartCorrelationKeyGO =
                                ticket.getLocal(this.correlationKeyMonitor).getLastConditionalStartCorrelationKey();
                        GalaxyClass conditionalStartCorrelationKeyClass =
                                conditionalStartCorrelationKeyGO.getAssociatedClass();

                        CorrelationKeyConfigurationValue conditionalStartCorrelationKeyConfiguration =
                                (CorrelationKeyConfigurationValue) this.configurationHandler.getConfiguration(
                                        conditionalStartCorrelationKeyClass, ticket);
                        // Fingerprints are recomputed from the stored key object because only the
                        // object itself is kept in the monitor.
                        IGUID[] conditionalStartFingerprints =
                                CorrelationUtil.calculateFingerprints(
                                        conditionalStartCorrelationKeyConfiguration.getCorrelationConditions(),
                                        conditionalStartCorrelationKeyGO, ticket);

                        this.conditionalStartEvaluator.handleConditionalStart(request,
                                conditionalStartCorrelationKeyConfiguration, conditionalStartFingerprints, ticket);
                    }
                }
            }
        } catch (PersistencyException e) {
            // The message names the correlation key's object id so the failing key can be
            // identified.
            throw new AdapterException(String.format(
                    "Could not retrieve matching subscriptions for correlation object %s.",
                    correlationKeyGO.getOID().toHexString()), e);
        } catch (AsyncActionException e) {
            throw new AdapterException(e);
        } catch (GUIDFormatException e) {
            throw new AdapterException(e);
        }
    }

    /**
     * Reads the request object from the key and turns it into a Request via the login persister
     * query taken from the runtime manager's query port.
     */
    private Request getRequestViaCorrelationKey(GalaxyObject correlationKey, TransitionTicket ticket)
            throws TransitionException {
        GalaxyObject request = (GalaxyObject) correlationKey.getAttributeValue(
                ATTRIBUTE_INDEX_REQUEST_GALAXY_OBJECT, ticket);

        if (request == null) {
            throw new NullPointerException(String.format(
                    "Unable to find associated request for correlation key '%s' (value = null).", correlationKey
                            .getOID().toHexString()));
        }

        QueryPort queryPort = runtimeManager.getQueryPort();
        LoginPersisterQuery loginPersisterQuery = queryPort.getQuery(LoginPersisterQuery.class);

        return Request.getRequest(loginPersisterQuery, request, ticket);
    }

    /**
     * Conditional-start keys are stored apart from ordinary keys so that the monitor can later
     * report whether a conditional-start key was received and return the last one.
     */
    private void addMatchesToCorrelationKeyMonitor(GalaxyObject correlationKeyGO,
            List<MatchingSubscriptionInfo> matchingSubscriptions, TransitionTicket ticket, boolean isConditionalStart) {
        CorrelationKeyMonitor monitor = ticket.getLocal(this.correlationKeyMonitor);

        if (isConditionalStart) {
            monitor.addConditionalStartCorrelationKey(correlationKeyGO, matchingSubscriptions);
        } else {
            monitor.addCorrelationKey(correlationKeyGO, matchingSubscriptions);
        }
    }

    /**
     * True if any key recorded so far in this transition produced at least one matching
     * subscription, not just the current key.
     */
    private boolean hasMessageMatched(TransitionTicket ticket) throws TransitionException {
        return ticket.getLocal(this.correlationKeyMonitor).matchingSubscriptionsExist();
    }

    /**
     * For ordinary requests the monitor compares the keys recorded so far with the number the
     * request expects.
     */
    private boolean isLastCorrelationKeyInTransition(Request request, TransitionTicket ticket)
            throws TransitionException {
        if (request.isConditionalStartResendRequest()) {
            return true; // a resend request should create only one correlation key per resend
        }

        return ticket.getLocal(this.correlationKeyMonitor).isNumberOfExpectedCorrelationKeysReached(request, ticket);
    }

    private boolean hasConditionalStartProcessMatched(TransitionTicket ticket) throws TransitionException {
        return ticket.getLocal(this.correlationKeyMonitor).isConditionalStartCorrelationKeyReceived();
    }

    /**
     * A key counts as conditional start only when its configured quality of service is
     * CONDITIONAL_START.
     */
    private boolean isConditionalStart(CorrelationKeyConfigurationValue correlationKeyConfiguration) {
        return correlationKeyConfiguration.getQualityOfService()
                == CorrelationKeyConfigurationValue.QualityOfService.CONDITIONAL_START;
    }

    private void applicationLogForNoMatch(String messageId, ConfigurationValue correlationKeyConfiguration,
            IGUID networkId) {
        // Logged at debug level only; a null message id is printed as an empty string rather than
        // "null".
        this.applicationLogger.debug(String.format(LOG_MESSAGE_NO_MATCHING_SUBSCRIPTION,
                (messageId == null) ? "" : messageId, correlationKeyConfiguration.getEndpoint(), networkId.toHexString()));
    }

    /**
     * The callback gets the monitor handle and the ticket, so it can read the transition's state
     * when it runs.
     */
    private void registerPersistencyCallbackForBusinessLogForNoMatches(String messageId, String endpointName,
            TransitionTicket ticket) throws InvalidTransitionException {
        // register persistency callback that pushes the business log message on persistence
        BusinessLogMessageNotCorrelatedPersistencyCallback callback =
                new BusinessLogMessageNotCorrelatedPersistencyCallback(this.businessLogger, endpointName,
                        this.correlationKeyMonitor, messageId, ticket);

        ticket.registerPersistencyCallback(callback);
    }

    @Override
    public final Object invoke(GalaxyObject subject, int method, List<Object> params, TransitionTicket ticket)
            throws TransitionException, AdapterException {
        // Always throws, whatever the arguments; correlation keys are driven only through
        // onConstruction.
        throw new UnsupportedOperationException("Calling invoke is not permitted."); // invoke is not supported
    }

    @Override
    public final void onDestruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException,
            AdapterException {
        // nothing to do here
    }

    @Override
    public final void valueChanged(GalaxyObject subject, int attributeId, Object oldValue, Object newValue,
            TransitionTicket ticket) throws TransitionException, AdapterException {
        // nothing to do here
    }

}
