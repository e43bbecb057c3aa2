/*
 * Handles calls and lifecycle events on correlation trigger objects, and each entry point first
 * resolves the trigger wrapper from the subject and the ticket. Method index 0 restores the
 * trigger's payload data object from SDO persistence. Index 1 records that a process instance
 * consumed the message: it writes an application log entry at once, after registering a rollback
 * callback, and defers the business log entry to a persistency callback. On destruction, a
 * conditional-start trigger that has not consumed its message goes through leftover handling,
 * which generates correlation keys against the active version and logs both ways. Any other
 * trigger has its payload eradicated when the ticket persists.
 */
package com.sap.glx.core.internaladapter.correlation;

import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.bpem.bl.logger.factory.BusinessLoggerFactory;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.correlation.async.CorrelationKeyGenerator;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationHandler;
import com.sap.glx.core.internaladapter.correlation.configuration.IntermediateMessageEvent;
import com.sap.glx.core.internaladapter.correlation.configuration.SubscriptionConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.VersionConfiguration;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLoggerImpl;
import com.sap.glx.core.internaladapter.correlation.logging.LeftoverMessageHandlingLogger;
import com.sap.glx.core.internaladapter.correlation.logging.callbacks.ApplicationLogConsumptionRollbackCallback;
import com.sap.glx.core.internaladapter.correlation.logging.callbacks.BusinessLogConsumptionCallback;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.TextId;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.guid.IGUID;
import com.sap.tc.logging.Category;

import commonj.sdo.DataObject;

import java.util.List;

public class CorrelationTriggerHandler implements InvocationHandler {
	
	/**
	 * Arguments are message id, process instance id and event name, in that order;
	 * applicationLogForConsumption replaces a null message id with an empty string before
	 * formatting.
	 */
	private static final String LOG_CONSUMPTION =
			"Message %s consumed by BPM process instance %s via Intermediate Message Event '%s'.";
	/**
	 * Positions in the params list passed to invoke with method 1: element 0 must be the process
	 * instance GalaxyObject and element 1 the MOF id String that keys the event map.
	 */
	private static final int LOG_CONSUMPTION_PARAMETER_PROCESS_INSTANCE_ID_INDEX = 0;
	private static final int LOG_CONSUMPTION_PARAMETER_MOF_ID_INDEX = 1;
	
	/**
	 * Category path for the default logger that the public constructor builds.
	 */
	private static final String APPLICATION_NAME = "/BPM/Correlation";

	private final RuntimeManager runtimeManager;
	private final CorrelationLogger applicationlogger;
	/**
	 * Taken from the factory once for each handler instance and shared by the consumption and
	 * leftover business logs.
	 */
	private final IBusinessLogger businessLogger = BusinessLoggerFactory.getBusinessLogger();
	
	private final ConfigurationHandler configurationHandler;
	private final VersionConfiguration versionConfiguration;
	
	/**
	 * Lets a caller read the stored principal user without a handler instance: the trigger is
	 * resolved for the object within the given ticket and its value is returned.
	 */
	public static final String readPrincipalUser(final TransitionTicket ticket, final GalaxyObject galaxyObject) throws TransitionException {
		AbstractCorrelationTrigger correlationTrigger = AbstractCorrelationTrigger.getCorrelationTrigger(galaxyObject, ticket);
		return correlationTrigger.getPPUser();
	}
	
	/**
	 * Same lookup as readPrincipalUser, returning the stored principal hash instead.
	 */
	public static final String readPrincipalHash(final TransitionTicket ticket, final GalaxyObject galaxyObject) throws TransitionException {
		AbstractCorrelationTrigger correlationTrigger = AbstractCorrelationTrigger.getCorrelationTrigger(galaxyObject, ticket);
		return correlationTrigger.getPPHash();		
	}
	
	/**
	 * Builds the default application logger; the package-private constructor below takes any
	 * CorrelationLogger instead.
	 */
	public CorrelationTriggerHandler(
			RuntimeManager runtimeManager,
			ConfigurationHandler configurationHandler,
			VersionConfiguration versionConfiguration) {
		this(runtimeManager,
				configurationHandler,
				versionConfiguration,
				new CorrelationLoggerImpl(
					CorrelationTriggerHandler.class,
					Category.getCategory(Category.APPLICATIONS, APPLICATION_NAME)));
	}
	
	CorrelationTriggerHandler(
			RuntimeManager runtimeManager,
			ConfigurationHandler configurationHandler,
			VersionConfiguration versionConfiguration,
			CorrelationLogger logger) {
		this.runtimeManager = runtimeManager;
		this.configurationHandler = configurationHandler;
		this.versionConfiguration = versionConfiguration;
		this.applicationlogger = logger;
	}

	@Override
	public void valueChanged(GalaxyObject subject, int attributeId,
			Object oldValue, Object newValue, TransitionTicket ticket) throws TransitionException, AdapterException {
		// No logic
	}

	@Override
	public Object invoke(GalaxyObject subject, int method, List<Object> params, TransitionTicket ticket) throws TransitionException, AdapterException {
		AbstractCorrelationTrigger correlationTrigger =
				AbstractCorrelationTrigger.getCorrelationTrigger(subject, ticket);
		
		// Any index other than 0 or 1 fails; for example, method 2 throws
		// UnsupportedOperationException with "Method with index 2 is not supported."
		switch (method) {
			case 0 :
				return retrieveDataObjectFromTrigger(correlationTrigger, ticket);
			case 1 :
				logConsumption(correlationTrigger, params, ticket);
				return null;
			default :
				throw new UnsupportedOperationException(
						String.format(
								"Method with index %d is not supported.",
								method));
		}
	}
	
	/**
	 * The query port is asked for SdoPersistency on each call, and the trigger's stored reference
	 * is restored and cast to DataObject; the ticket is not used here.
	 */
	private DataObject retrieveDataObjectFromTrigger(
			AbstractCorrelationTrigger correlationTrigger,
			TransitionTicket ticket) throws TransitionException, AdapterException {
		IGUID sdoReference = correlationTrigger.getSDOReference();
		SdoPersistency sdoPersistency = runtimeManager.getQueryPort().getQuery(SdoPersistency.class);
		return (DataObject)sdoPersistency.restore(sdoReference);
	}
	
	void logConsumption(
			AbstractCorrelationTrigger correlationTrigger,
			List<Object> params,
			TransitionTicket ticket) throws TransitionException {
		// The process instance's OID is logged as a hex string.
		GalaxyObject processInstance = (GalaxyObject)params.get(LOG_CONSUMPTION_PARAMETER_PROCESS_INSTANCE_ID_INDEX);
		String processInstanceId = processInstance.getOID().toHexString();
		
		// Configuration is looked up by the class associated with the trigger's subscription; the
		// returned value is cast to SubscriptionConfigurationValue.
		GalaxyClass subscriptionClass = correlationTrigger.getSubscription().getAssociatedClass();
		SubscriptionConfigurationValue subscriptionConfiguration =
				(SubscriptionConfigurationValue)configurationHandler.getConfiguration(subscriptionClass, ticket);
		// The MOF id must be a key of the subscription's intermediate event map, because the
		// event's name and text id are read from the entry found.
		String mofId = (String)params.get(LOG_CONSUMPTION_PARAMETER_MOF_ID_INDEX);
		IntermediateMessageEvent intermediateMessageEvent =
				subscriptionConfiguration.getIntermediateMessageEvents().get(mofId);

		String intermediateMessageEventName = intermediateMessageEvent.getOriginalName();
		UID<TextId> intermediateMessageEventTextId = intermediateMessageEvent.getTextId();

		String messageId = correlationTrigger.getMessageId();
		// The application entry is written now, while the business entry only becomes a
		// persistency callback that also carries the subscription endpoint.
		applicationLogForConsumption(messageId, processInstanceId, intermediateMessageEventName, ticket);
		businessLogForConsumption(
				messageId,
				subscriptionConfiguration.getEndpoint(),
				processInstanceId,
				intermediateMessageEventTextId,
				ticket);
	}

	private void applicationLogForConsumption(String messageId, String processInstanceId, String intermediateMessageEventName, TransitionTicket ticket) {
		// The rollback callback is registered before the entry is written and gets the same three
		// values that the entry reports.
		ticket.onRollback(new ApplicationLogConsumptionRollbackCallback(applicationlogger, messageId, processInstanceId, intermediateMessageEventName));
		applicationlogger.info(String.format(LOG_CONSUMPTION, (messageId == null ? "" : messageId), processInstanceId, intermediateMessageEventName));
	}

	private void businessLogForConsumption(String messageId, String endpoint, String processInstanceId, UID<TextId> intermediateMessageEventTextId,
			TransitionTicket ticket) throws InvalidTransitionException {
		// Nothing is written to the business log here; the callback registered on the ticket holds
		// every value it needs for later.
		ticket.registerPersistencyCallback(new BusinessLogConsumptionCallback(businessLogger, messageId,
				processInstanceId, intermediateMessageEventTextId, endpoint));
	}

	@Override
	public void onConstruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
		// No logic
	}

	@Override
	public void onDestruction(GalaxyObject subject, TransitionTicket ticket)
			throws TransitionException, AdapterException {
		AbstractCorrelationTrigger correlationTrigger =
				AbstractCorrelationTrigger.getCorrelationTrigger(subject, ticket);
		
		// Only a conditional-start trigger that still reports hasConsumed false takes the leftover
		// path; every other trigger goes to releasePayload.
		if (isNotConsumedConditionalStartCorrelationTrigger(correlationTrigger)) {
			handleLeftoverMessage((ConditionalStartCorrelationTrigger)correlationTrigger, ticket);
		} else {
			releasePayload(correlationTrigger, ticket);
		}
	}

	private boolean isNotConsumedConditionalStartCorrelationTrigger(
			AbstractCorrelationTrigger correlationTrigger) {
		// The cast runs only after isConditionalStart returns true, because && stops at the first
		// false.
		return correlationTrigger.isConditionalStart() && !((ConditionalStartCorrelationTrigger)correlationTrigger).hasConsumed();
	}
	
	/**
	 * Key generation uses a parameter set copied from the trigger. Both log calls receive the same
	 * message id, service, operation and hex instance id.
	 */
	private void handleLeftoverMessage(
			ConditionalStartCorrelationTrigger correlationTrigger,
			TransitionTicket ticket) throws TransitionException, AdapterException {
		
		CorrelationKeyGenerator.CorrelationKeyGenerationParameters params = initializeGenerationParameters(correlationTrigger);
		CorrelationKeyGenerator correlationKeyGenerator = 
				new CorrelationKeyGenerator(runtimeManager, versionConfiguration, params);
		
		// important: use the active version to search within
		String triggerClassName = correlationTrigger.getGalaxyClassName();
		// The version is resolved from the trigger's class name within the ticket, not read from
		// the trigger itself.
		UID<VersionId> activeVersionId = versionConfiguration.resolveActiveVersionId(triggerClassName, ticket);
		
		correlationKeyGenerator.generate(activeVersionId, ticket);
		
		LeftoverMessageHandlingLogger.applicationLogForLeftoverMessageHandling(
				applicationlogger,
				correlationTrigger.getMessageId(),
				correlationTrigger.getService(),
				correlationTrigger.getOperation(),
				correlationTrigger.getInstanceId().toHexString(),
				ticket);


		LeftoverMessageHandlingLogger.businessLogForLeftoverMessageHandling(
				businessLogger,
				correlationTrigger.getMessageId(),
				correlationTrigger.getService(),
				correlationTrigger.getOperation(),
				correlationTrigger.getInstanceId().toHexString(),
				ticket);
	}

	/**
	 * Copies the trigger's fields into a new parameter object; the SDO reference, instance id and
	 * subscription id are stored as hex strings.
	 */
	private CorrelationKeyGenerator.CorrelationKeyGenerationParameters initializeGenerationParameters(
			ConditionalStartCorrelationTrigger conditionalStartCorrelationTrigger) {
		
		CorrelationKeyGenerator.CorrelationKeyGenerationParameters params = new CorrelationKeyGenerator.CorrelationKeyGenerationParameters();
		params.service = conditionalStartCorrelationTrigger.getService();
		params.operation = conditionalStartCorrelationTrigger.getOperation();
		params.sdoReference = conditionalStartCorrelationTrigger.getSDOReference().toHexString();
		params.sdoRootElementNamespace = conditionalStartCorrelationTrigger.getSDORootElementNamespace();
		params.sdoRootElementName = conditionalStartCorrelationTrigger.getSDORootElementName();
		params.sdoScopeId = conditionalStartCorrelationTrigger.getSDOScopeId();
		params.messageId = conditionalStartCorrelationTrigger.getMessageId();
		params.ppUser = conditionalStartCorrelationTrigger.getPPUser();
		params.ppHash = conditionalStartCorrelationTrigger.getPPHash();
		params.instanceId = conditionalStartCorrelationTrigger.getInstanceId().toHexString();
		params.subscriptionId = conditionalStartCorrelationTrigger.getSubscriptionId().toHexString();
		return params;
	}

	/**
	 * The reference is read now and captured by the callback, so the payload is eradicated only
	 * when the ticket runs its persistency callbacks.
	 */
	private void releasePayload(final AbstractCorrelationTrigger correlationTrigger, TransitionTicket ticket) throws TransitionException, AdapterException {
		final IGUID sdoReference = correlationTrigger.getSDOReference();
		ticket.registerPersistencyCallback(new PersistencyCallback() {

			@Override
			public void persist() throws PersistencyException {
				try {
					SdoPersistency sdoPersistency = runtimeManager.getQueryPort().getQuery(SdoPersistency.class);
					sdoPersistency.eradicate(sdoReference);
				} catch (AdapterException e) {
					// The callback's persist may throw only PersistencyException, so an
					// AdapterException from the query port or from eradication is wrapped in one.
					throw new PersistencyException("Failed to eradicate.", e);
				}
			}
			
		});
	}

}
