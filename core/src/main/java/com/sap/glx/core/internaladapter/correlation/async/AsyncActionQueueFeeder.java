/*
 * Turns one correlated incoming request into one asynchronous action per matching subscription,
 * all within the caller's transition ticket. Both public methods run the same order of steps.
 * First they log the match, writing an application log line now and handing a rollback callback
 * and a business-log callback to the ticket. Next they register a persistency callback that
 * retains the request payload once per match. Then they build the parameters shared by every
 * action once, add each subscription's login data, and execute the action against that
 * subscription's reference.
 */
package com.sap.glx.core.internaladapter.correlation.async;

import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.bpem.bl.logger.factory.BusinessLoggerFactory;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.async.api.AsyncActionAccess;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.internaladapter.correlation.CorrelationAdapter;
import com.sap.glx.core.internaladapter.correlation.CorrelationUtil;
import com.sap.glx.core.internaladapter.correlation.dao.MatchingSubscriptionInfo;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.internaladapter.correlation.logging.callbacks.ApplicationLogRollbackCallback;
import com.sap.glx.core.internaladapter.correlation.logging.callbacks.BusinessLogMessageCorrelatedPersistencyCallback;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.login.api.GalaxyLoginData;
import com.sap.glx.core.messaging.Request;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.guid.IGUID;

import java.util.ArrayList;
import java.util.List;

public class AsyncActionQueueFeeder {
	
	/**
	 * Format pattern with three placeholders: the message id (a null id is logged as an empty
	 * string), the endpoint name, and the comma-separated instance ids of the matches.
	 */
	public static final String LOG_MESSAGE_ON_MATCH = "Message %s received on endpoint %s was correlated with BPM process instances %s.";

	private final CorrelationLogger applicationLogger;
	private final IBusinessLogger businessLogger;
	private final RuntimeManager runtimeManager;
	private final GalaxyClassRegistry classRegistry;
	private final AsyncActionAccess  createTriggerActionAccess;
	private final AsyncActionAccess  createConditionalStartTriggerActionAccess;

	/**
	 * All four arguments are mandatory and a null one throws NullPointerException naming it. The
	 * business logger comes from the factory, and the class registry is read from the runtime
	 * manager only after the runtime manager has passed its null check.
	 */
	public AsyncActionQueueFeeder(CorrelationLogger applicationLogger, RuntimeManager runtimeManager, AsyncActionAccess  createTriggerActionAccess, AsyncActionAccess  createConditionalStartTriggerActionAccess) {
		this.businessLogger = BusinessLoggerFactory.getBusinessLogger();
		
		if (applicationLogger == null) {
			throw new NullPointerException("Mandatory parameter 'applicationLogger' is null");
		}
		if (runtimeManager == null) {
			throw new NullPointerException("Mandatory parameter 'runtimeManager' is null");
		}
		if (createTriggerActionAccess == null) {
			throw new NullPointerException("Mandatory parameter 'createTriggerActionAccess' is null");
		}
		if (createConditionalStartTriggerActionAccess == null) {
			throw new NullPointerException("Mandatory parameter 'createConditionalStartTriggerActionAccess' is null");
		}
		
		this.applicationLogger = applicationLogger;
		this.runtimeManager = runtimeManager;
		this.classRegistry = runtimeManager.getGalaxyClassRegistry();
		this.createTriggerActionAccess = createTriggerActionAccess;
		this.createConditionalStartTriggerActionAccess = createConditionalStartTriggerActionAccess;
	}
	
	/**
	 * Each action gets parameters in this order: trigger class, SDO reference, user, hash, an
	 * optional message id, then the fingerprints. For example, 3 matching subscriptions and 2
	 * fingerprints give 3 actions, each carrying fingerprint0 and fingerprint1, and the payload is
	 * retained with a count of 3. An empty match list still logs but registers no retain and
	 * executes nothing.
	 */
	public void createTriggerActions(Request request, String endpointName, String triggerClassName, IGUID[] fingerprints, List<MatchingSubscriptionInfo> matchingSubscriptions, TransitionTicket ticket) throws TransitionException, AdapterException, AsyncActionException {
		String messageId = request.getMessageId();

		handleLogging(messageId, endpointName, matchingSubscriptions, ticket);
		
		// The returned reference is the request's own SDO reference, reused below as its hex
		// string.
		IGUID sdoReference = retainRequestPayload(request, matchingSubscriptions.size(), ticket);
		
		// To avoid duplication of parameters across all AsyncActions
		// create parameters outside of loop
		AsyncActionParameter paramTriggerClass = createTriggerActionAccess.createParameter(CreateTriggerExecutor.CreateTriggerActionParameter.TRIGGER_CLASS.getName(), triggerClassName);
		AsyncActionParameter paramSDOReference = createTriggerActionAccess.createParameter(CreateTriggerExecutor.CreateTriggerActionParameter.SDO_REFERENCE.getName(), sdoReference.toHexString());
		// The message id parameter is created only when the request carries an id, and the null
		// check at the loop relies on this.
		AsyncActionParameter paramMessageId = messageId == null? null : createTriggerActionAccess.createParameter(CreateTriggerExecutor.CreateTriggerActionParameter.MESSAGE_ID.getName(), messageId);

		List<AsyncActionParameter> paramsFingerprints = new ArrayList<>();
		// Fingerprint parameter names follow the array index, such as fingerprint0 and
		// fingerprint1. A null entry still produces a parameter with a null value, so later
		// indexes keep their positions.
		for (int i = 0; i < fingerprints.length; i++) {
			IGUID fingerprint = fingerprints[i];
			String fingerprintString = fingerprint == null ? null : fingerprint.toHexString();
			AsyncActionParameter paramFingerprint = createTriggerActionAccess.createParameter("fingerprint" + i , fingerprintString);
			paramsFingerprints.add(paramFingerprint);
		}
		
		for (MatchingSubscriptionInfo matchingSubscription: matchingSubscriptions) {
			GalaxyObjectReference subscriptionReference = matchingSubscription.getSubscriptionReference();
			
			ArrayList<AsyncActionParameter> params = new ArrayList<>();
			params.add(paramTriggerClass);
			params.add(paramSDOReference);
		
			// Login data is looked up by each subscription's object id, so every action carries
			// the user and hash bound to its own subscription.
			GalaxyLoginData loginData = request.getLoginData(subscriptionReference.getObjectID());
			AsyncActionParameter paramPPUser = createTriggerActionAccess.createParameter(CreateTriggerExecutor.CreateTriggerActionParameter.PP_USER.getName(), loginData.getUserName());
			params.add(paramPPUser);
			AsyncActionParameter paramPPHash = createTriggerActionAccess.createParameter(CreateTriggerExecutor.CreateTriggerActionParameter.PP_HASH.getName(), loginData.getHashAsString());
			params.add(paramPPHash);
			
			// Because the check short-circuits, the trigger class is resolved only when a message
			// id exists. Even then the id is passed only if that class declares a matching
			// attribute, so a class without it never receives the parameter.
			if (paramMessageId != null && triggerGalaxyClassSupportsMessageId(triggerClassName, ticket)) {
				params.add(paramMessageId);				
			}

			// Fingerprints always come last, after the fixed and per-subscription parameters.
			params.addAll(paramsFingerprints);
		
			createTriggerActionAccess.executeAction(subscriptionReference, ticket, params.toArray(new AsyncActionParameter[params.size()]));
		}
	}
	
	/**
	 * This method follows the same logging and retain steps, but it ignores the returned reference
	 * and reads the SDO reference from the request again. Unlike createTriggerActions, it always
	 * adds the message id, even when it is null, and it adds the service, operation, SDO root
	 * element data, scope id and the subscription's instance id. The order is eight shared
	 * parameters, then user, hash and instance id, then the fingerprints.
	 */
	public void createConditionalStartTriggerActions(Request request, String endpointName, String triggerClassName, IGUID[] fingerprints, List<MatchingSubscriptionInfo> matchingSubscriptions, TransitionTicket ticket) throws TransitionException, AdapterException, AsyncActionException {
		final String messageId = request.getMessageId();
		handleLogging(messageId, endpointName, matchingSubscriptions, ticket);
		retainRequestPayload(request, matchingSubscriptions.size(), ticket);

		// To avoid duplication of parameters across all AsyncActions
		// create parameters outside of loop
		final AsyncActionParameter paramTriggerClass = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.TRIGGER_CLASS.getName(), triggerClassName);
		final AsyncActionParameter paramService = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.SERVICE.getName(), request.getService());
		final AsyncActionParameter paramOperation = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.OPERATION.getName(), request.getOperation());
		final AsyncActionParameter paramSDOReference = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.SDO_REFERENCE.getName(), request.getSDOReference().toHexString());
		final AsyncActionParameter paramSDORootElementNamespace = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.SDO_ROOT_ELEMENT_NAMESPACE.getName(), request.getSDORootElementNamespace());
		final AsyncActionParameter paramSDORootElementName = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.SDO_ROOT_ELEMENT_NAME.getName(), request.getSDORootElementName());
		final AsyncActionParameter paramSDOScopeId = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.SDO_SCOPE_ID.getName(), request.getSDOScopeId());
		final AsyncActionParameter paramMessageId  = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.MESSAGE_ID.getName(), messageId);
		
		List<AsyncActionParameter> paramsFingerprints = new ArrayList<>();
		for (int i = 0; i < fingerprints.length; i++) {
			IGUID fingerprint = fingerprints[i];
			String fingerprintString = fingerprint == null ? null : fingerprint.toHexString();
			AsyncActionParameter paramFingerprint = createConditionalStartTriggerActionAccess.createParameter("fingerprint" + i , fingerprintString);
			paramsFingerprints.add(paramFingerprint);
		}
		
		for (MatchingSubscriptionInfo matchingSubscription: matchingSubscriptions) {
			GalaxyObjectReference subscriptionReference = matchingSubscription.getSubscriptionReference();
			
			final ArrayList<AsyncActionParameter> params = new ArrayList<>();
			params.add(paramTriggerClass);
			params.add(paramService);
			params.add(paramOperation);
			params.add(paramSDOReference);
			params.add(paramSDORootElementNamespace);
			params.add(paramSDORootElementName);
			params.add(paramSDOScopeId);
			params.add(paramMessageId);
			
			final GalaxyLoginData loginData = request.getLoginData(subscriptionReference.getObjectID());
			final AsyncActionParameter paramPPUser = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.PP_USER.getName(), loginData.getUserName());
			params.add(paramPPUser);
			final AsyncActionParameter paramPPHash = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.PP_HASH.getName(), loginData.getHashAsString());
			params.add(paramPPHash);

			// The process instance id comes from the matching subscription and is passed as hex,
			// so each action targets its own instance.
			final AsyncActionParameter paramInstanceId = createConditionalStartTriggerActionAccess.createParameter(CreateConditionalStartTriggerExecutor.CreateConditionalStartTriggerActionParameter.INSTANCE_ID.getName(), matchingSubscription.getInstanceId().toHexString());
			params.add(paramInstanceId);
			
			params.addAll(paramsFingerprints);
		
			createConditionalStartTriggerActionAccess.executeAction(subscriptionReference, ticket, params.toArray(new AsyncActionParameter[params.size()]));
		}
	}
	
	/**
	 * Application logging happens immediately with a rollback hook attached, while business
	 * logging is deferred to the ticket's persistency phase. A failure to register that
	 * persistency callback propagates as InvalidTransitionException.
	 */
	private void handleLogging(String messageId, String endpointName, List<MatchingSubscriptionInfo> matchingSubscriptions, TransitionTicket ticket) throws InvalidTransitionException {
		applicationLogForMatches(messageId, endpointName, matchingSubscriptions, ticket);
		registerPersistencyCallbackForBusinessLogForMatches(messageId, endpointName, matchingSubscriptions, ticket);	
	}
	
	/**
	 * The result is true when the trigger class has an attribute named like the message id
	 * parameter, because getAttributeIndex returns a negative value when the attribute is absent.
	 * A class name that cannot be resolved throws AdapterException rather than returning false.
	 */
	private boolean triggerGalaxyClassSupportsMessageId(String triggerClassName, TransitionTicket ticket) throws AdapterException {
		GalaxyClassImpl  triggerGalaxyClass = this.classRegistry.getGalaxyClass(CorrelationAdapter.ADAPTER_NAME, triggerClassName, ticket);
		if (triggerGalaxyClass == null) {
			throw new AdapterException("Could not resolve galaxy class " + triggerClassName);
		}
		
		return triggerGalaxyClass.getAttributeIndex(CreateTriggerExecutor.CreateTriggerActionParameter.MESSAGE_ID.getName()) >= 0;
	}


	private void applicationLogForMatches(String messageId, String endpointName, List<MatchingSubscriptionInfo> matchingSubscriptions, TransitionTicket ticket) {
		ApplicationLogRollbackCallback callback = new ApplicationLogRollbackCallback(applicationLogger, messageId, endpointName, matchingSubscriptions);
		// The rollback callback is built from the same message id, endpoint and matches as the
		// info line written next, and it is registered before that line is logged.
		ticket.onRollback(callback);
		
		applicationLogger.info(String.format(LOG_MESSAGE_ON_MATCH, messageId == null ? "" : messageId, endpointName, CorrelationUtil.createCommaSeparatedStringOfInstanceIds(matchingSubscriptions)));
	}

	private void registerPersistencyCallbackForBusinessLogForMatches(String messageId, String endpointName, List<MatchingSubscriptionInfo> matchingSubscriptions, TransitionTicket ticket) throws InvalidTransitionException {
		BusinessLogMessageCorrelatedPersistencyCallback callback = new BusinessLogMessageCorrelatedPersistencyCallback(businessLogger, endpointName, matchingSubscriptions, messageId);
		// The business log callback is only registered here; nothing is written to the business
		// log during this call.
		ticket.registerPersistencyCallback(callback);
	}

	/**
	 * The request's SDO reference is returned whether or not anything is registered. With zero
	 * matches nothing is retained. Otherwise a persistency callback retains the reference with the
	 * match count, for example retain(ref, 3) for three subscriptions.
	 */
	private IGUID retainRequestPayload(Request request,
			final int numberOfMatchingSubscriptions, TransitionTicket ticket)
			throws TransitionException {
		final IGUID sdoReference = request.getSDOReference();
		if (numberOfMatchingSubscriptions == 0)
			return sdoReference;
		
		ticket.registerPersistencyCallback(new PersistencyCallback() {

			@Override
			public void persist() throws PersistencyException {
				try {
					// The persistency query is looked up when the ticket persists, not at
					// registration, and an AdapterException from the lookup is rethrown as a
					// PersistencyException.
					SdoPersistency sdoPersistency = runtimeManager.getQueryPort().getQuery(SdoPersistency.class);
					sdoPersistency.retain(sdoReference, numberOfMatchingSubscriptions);
				} catch (AdapterException e) {
					throw new PersistencyException("Failed to persist request payload.", e);
				}
				
			}
		});
		return sdoReference;
	}
	
}
