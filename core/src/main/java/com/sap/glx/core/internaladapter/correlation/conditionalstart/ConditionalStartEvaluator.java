/*
 * Decides, within one transition ticket, whether an incoming message starts a new process
 * instance, is delivered to the one running instance it matches, or is rejected because it matches
 * several. handleConditionalStart first reads the matching count kept in the ticket-local
 * correlation key monitor. When that count is zero it takes an endpoint lock, gathers the network
 * ids of every version of the process definition and queries matching subscriptions across them.
 * Zero hits create the conditional starter class, one hit releases the lock early and queues
 * trigger actions, and more hits log an error, defer a business-log callback and throw.
 */
package com.sap.glx.core.internaladapter.correlation.conditionalstart;

import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.bpem.bl.logger.factory.BusinessLoggerFactory;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.internaladapter.correlation.CorrelationAdapter;
import com.sap.glx.core.internaladapter.correlation.CorrelationTriggerConfigurationHandler;
import com.sap.glx.core.internaladapter.correlation.CorrelationUtil;
import com.sap.glx.core.internaladapter.correlation.async.AsyncActionQueueFeeder;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationKeyConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.VersionConfiguration;
import com.sap.glx.core.internaladapter.correlation.configuration.VersionConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.dao.MatchingSubscriptionInfo;
import com.sap.glx.core.internaladapter.correlation.dao.SubscriptionDAO;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.internaladapter.correlation.logging.callbacks.BusinessLogMultipleMatchErrorCallback;
import com.sap.glx.core.internaladapter.correlation.monitor.LocalCorrelationKeyMonitor;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.messaging.Request;
import com.sap.glx.core.messaging.ResendRequest;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConditionalStartEvaluator {

	/**
	 * Compared against the number of matching subscriptions in the switch of
	 * handleConditionalStart; any count above one falls to the multiple-match branch.
	 */
	private static final int NO_INSTANCE_RUNNING = 0;
	private static final int ONE_INSTANCE_RUNNING = 1;
	/**
	 * The placeholders are filled in order with the message id, the endpoint name and the
	 * comma-separated matching instance ids.
	 */
	static final String LOG_MESSAGE_MULTI_MATCH_ERROR = "Message %s received via endpoint %s matched with multiple process instances (%s) which is prohibited for 'Conditional Start' scenarios.";

	/**
	 * Appended to the request operation to form the operation passed to the starter class, so
	 * "submit" becomes "submit$CONDITIONAL_START".
	 */
	private static final String CONDITIONAL_START_OPERATION_SUFFIX = "$CONDITIONAL_START";
	private final CorrelationLogger applicationLogger;
	private final IBusinessLogger businessLogger = BusinessLoggerFactory.getBusinessLogger();;
	private final RuntimeManager runtimeManager;
	private final SubscriptionDAO subscriptionDAO;
	private final AsyncActionQueueFeeder asyncActionQueueFeeder;
	private final CorrelationTriggerConfigurationHandler correlationTriggerConfigurationHandler;
	private final LocalCorrelationKeyMonitor correlationKeyMonitor;
	private final VersionConfiguration versionConfiguration;

	public ConditionalStartEvaluator(CorrelationLogger applicationLogger,
									 RuntimeManager runtimeManager,
									 SubscriptionDAO subscriptionDAO,
									 AsyncActionQueueFeeder asyncActionQueueFeeder,
									 CorrelationTriggerConfigurationHandler correlationTriggerConfigurationHandler,
									 LocalCorrelationKeyMonitor correlationKeyMonitor,
									 VersionConfiguration versionConfiguration) {
		this.applicationLogger = applicationLogger;
		this.runtimeManager = runtimeManager;
		this.subscriptionDAO = subscriptionDAO;
		this.asyncActionQueueFeeder = asyncActionQueueFeeder;
		this.versionConfiguration = versionConfiguration;
		this.correlationTriggerConfigurationHandler = correlationTriggerConfigurationHandler;
		this.correlationKeyMonitor = correlationKeyMonitor;
	}

	/**
	 * Requires the ticket-local monitor to hold a last conditional start correlation key whenever
	 * its match count is zero, since that key is dereferenced to find the versions. A monitor
	 * count of exactly one matches neither branch, so the method then does nothing.
	 */
	public void handleConditionalStart(Request request, CorrelationKeyConfigurationValue correlationKeyConfiguration,
									   IGUID[] fingerprints, TransitionTicket ticket) throws TransitionException,
			AdapterException,
			PersistencyException, AsyncActionException, GUIDFormatException {
		String endpointName = correlationKeyConfiguration.getEndpoint();
		if (isProcessStartNeeded(ticket)) {
			// The lock is scoped to the ticket and held across the query and the start, so two
			// messages for the same endpoint cannot both see zero instances and both start one.
			EndpointEnqueueLock endpointEnqueueLock = new EndpointEnqueueLock(this.runtimeManager);
			endpointEnqueueLock.lock(endpointName, ticket);
			IGUID endpointId = correlationKeyConfiguration.getEndpointId();
			IGUID instanceId=null;
			// Only a conditional start resend carries an instance id, which narrows the
			// subscription query; for other requests null is passed.
			if(request.isConditionalStartResendRequest()){
				instanceId = ((ResendRequest)request).getInstanceId();
			}

			GalaxyObject lastConditionalStartCorrelationKey = ticket.getLocal(correlationKeyMonitor)
					.getLastConditionalStartCorrelationKey();
			// Querying every version means an instance running under an older version still counts
			// as running and blocks a new start.
			IGUID[] allVersionsGuidsArray = getAllVersionsForCorrelationKey(lastConditionalStartCorrelationKey,ticket);

			List<MatchingSubscriptionInfo> matchingSubscriptions = this.subscriptionDAO
					.getMatchingSubscriptionsOfSpecificVersions(endpointId, allVersionsGuidsArray, fingerprints, instanceId);

			int numberOfRunningInstances = matchingSubscriptions.size();
			switch (numberOfRunningInstances){
				case NO_INSTANCE_RUNNING:
					startNewProcessInstance(correlationKeyConfiguration.getConditionalStarterClassName(), request, ticket);
					break;
				case ONE_INSTANCE_RUNNING:
					consumeMessage(request, fingerprints, ticket, endpointName, endpointEnqueueLock,
							matchingSubscriptions);
					break;
				default:
					// Reached for two or more subscriptions; handleMultipleMatches always throws,
					// so the transition does not proceed normally.
					handleMultipleMatches(endpointName, matchingSubscriptions, request.getMessageId(), ticket);
			}
		} else if (hasMessageMatchedMultipleTimes(ticket)) {
			Set<MatchingSubscriptionInfo> conditionalStartMatchingSubscriptions = ticket.getLocal(correlationKeyMonitor).getAllConditionalStartMatchingSubscriptions();
			handleMultipleMatches(endpointName, conditionalStartMatchingSubscriptions, request.getMessageId(), ticket);
		}
	}

	/**
	 * Builds a version id from the network id of the key's class, loads that process definition
	 * and parses each version's correlation key network id as a hex GUID. The set drops duplicate
	 * ids, and a network id that is not valid hex raises GUIDFormatException.
	 */
	private IGUID[] getAllVersionsForCorrelationKey(GalaxyObject conditionalStartCorrelationKey, TransitionTicket ticket)
			throws AdapterException, GUIDFormatException {
		String conditionalStartNetworkId = conditionalStartCorrelationKey.getAssociatedClass().getAssociatedNetworkId();
		UID<VersionId> conditionalStartVersionId = UIDGenerator.getInstance().createUID(conditionalStartNetworkId, VersionId.class);

		Set<VersionConfigurationValue> allVersions = this.versionConfiguration.getProcessDefinitionForVersion(conditionalStartVersionId,ticket).getAllVersions();
		Set<IGUID> versionsGuids = new HashSet<IGUID>();
		for(VersionConfigurationValue version : allVersions){
			String networkId = version.getCorrelationKey().getAssociatedNetworkId();
			GUID guid = GUID.parseHexGUID(networkId);
			versionsGuids.add(guid);
		}
		return versionsGuids.toArray(new IGUID[versionsGuids.size()]);
	}

	private boolean isProcessStartNeeded(TransitionTicket ticket) throws TransitionException {
		return ticket.getLocal(this.correlationKeyMonitor).getNumberOfConditionalStartMatchingSubscriptions() == 0;
	}

	protected void startNewProcessInstance(String conditionalStarterClassName, Request request,
										   TransitionTicket ticket) throws TransitionException{
		String conditionalStartOperation = calculateConditionalStartOperation(request,ticket);
		GalaxyClassImpl conditionalStarterClass = this.runtimeManager.getGalaxyClassRegistry().getGalaxyClass(CorrelationAdapter.ADAPTER_NAME, conditionalStarterClassName, ticket);
		// The starter is created with two arguments: the request as a galaxy object and the
		// suffixed operation name.
		conditionalStarterClass.create(new Object[] { request.asGalaxyObject(), conditionalStartOperation }, ticket);
	}

	protected void consumeMessage(Request request, IGUID[] fingerprints,
								  TransitionTicket ticket, String endpointName, EndpointEnqueueLock endpointEnqueueLock,
								  List<MatchingSubscriptionInfo> matchingSubscriptions)
			throws TransitionException, AdapterException, AsyncActionException {
		// Called only when exactly one subscription matched, so the first element is the only one.
		IGUID networkId = matchingSubscriptions.get(0).getNetworkId();
		String correlationTriggerClassNameForRunningInstance = getCorrelationTriggerName(networkId, endpointName, ticket);
		// The lock is released before queuing the trigger actions, letting other messages for this
		// endpoint proceed; the later commit or rollback callback then finds it unlocked and does
		// nothing.
		endpointEnqueueLock.unlock();
		this.asyncActionQueueFeeder.createConditionalStartTriggerActions(request, endpointName,
				correlationTriggerClassNameForRunningInstance, fingerprints,matchingSubscriptions,ticket);
	}


	/**
	 * The ticket is not used; the result is the request operation followed by the conditional
	 * start suffix.
	 */
	private String calculateConditionalStartOperation(Request request, TransitionTicket transitionTicket)
			throws TransitionException {
		StringBuilder builder = new StringBuilder();
		builder.append(request.getOperation());
		builder.append(CONDITIONAL_START_OPERATION_SUFFIX);
		return builder.toString();
	}

	private String getCorrelationTriggerName(IGUID networkId, String endpointName, TransitionTicket ticket) {
		// The trigger class name is looked up by the matched network id in hex form together with
		// the endpoint name.
		return correlationTriggerConfigurationHandler.getConfiguration(networkId.toHexString(), endpointName, ticket);
	}

	private boolean hasMessageMatchedMultipleTimes(TransitionTicket ticket) throws TransitionException {
		return ticket.getLocal(this.correlationKeyMonitor).getNumberOfConditionalStartMatchingSubscriptions() > 1;
	}

	/**
	 * Instance ids go into a set so an instance with several matching subscriptions is reported
	 * once. The method always ends by throwing AdapterException carrying the formatted message.
	 */
	private void handleMultipleMatches(String endpointName, Collection<MatchingSubscriptionInfo> matchingSubscriptions,
									   String messageId, TransitionTicket ticket) throws AdapterException {
		Set<IGUID> allMatchingInstances = new HashSet<IGUID>();
		for (MatchingSubscriptionInfo subscriptionInfo : matchingSubscriptions) {
			allMatchingInstances.add(subscriptionInfo.getInstanceId());
		}
		String allMatchingInstancesCommaSeparated = CorrelationUtil.asCommaSeparatedString(allMatchingInstances);
		String errorMessage = applicationLogForMultipleMatchError(messageId, endpointName,
				allMatchingInstancesCommaSeparated);
		registerCallbackForBusinessLogForMultipleMatchError(messageId, endpointName, allMatchingInstances,
				allMatchingInstancesCommaSeparated, ticket);
		throw new AdapterException(errorMessage);
	}

	private String applicationLogForMultipleMatchError(String messageId, String endpointName,
													   String allMatchingInstancesCommaSeparated) {
		String errorMessage = String.format(LOG_MESSAGE_MULTI_MATCH_ERROR,
				messageId == null ? "" : messageId, endpointName, allMatchingInstancesCommaSeparated);
		this.applicationLogger.error(errorMessage);
		return errorMessage;
	}

	private void registerCallbackForBusinessLogForMultipleMatchError(String messageId, String endpointName,
																	 Set<IGUID> allMatchingInstances, String allMatchingInstancesCommaSeparated, TransitionTicket ticket)
			throws AdapterException {
		BusinessLogMultipleMatchErrorCallback businessLogMultipleMatchErrorCallback = new BusinessLogMultipleMatchErrorCallback(
				applicationLogger, businessLogger, allMatchingInstancesCommaSeparated, endpointName,
				allMatchingInstances, messageId);
		// The business log entry is not written here but handed to the ticket to run after the
		// transition completes.
		ticket.afterCompletion(businessLogMultipleMatchErrorCallback);
	}

}
