/*
 * Wires the correlation internal adapter into the runtime. startup builds one shared set of
 * configuration holders, a subscription store and two async trigger executors, and hands them to
 * the key, subscription, trigger and resend-request invocation handlers. configure walks the
 * galaxy classes of a configuration and picks a handler by class-name prefix. For key,
 * subscription and resend-request classes it reads that class's substructure into configuration
 * values or version entries, while the version configuration is published as
 * CorrelationActivatorQuery. init must run before startup, and startup before configure, because
 * every handler and holder stays null until startup has built it.
 */
package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.GeneratorQuery;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.async.api.AsyncActionAccess;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.internaladapter.AbstractInternalAdapter;
import com.sap.glx.core.internaladapter.correlation.async.AsyncActionQueueFeeder;
import com.sap.glx.core.internaladapter.correlation.async.CreateConditionalStartTriggerExecutor;
import com.sap.glx.core.internaladapter.correlation.async.CreateTriggerExecutor;
import com.sap.glx.core.internaladapter.correlation.conditionalstart.ConditionalStartEvaluator;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationHandler;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationHandlerImpl;
import com.sap.glx.core.internaladapter.correlation.configuration.ConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationActivatorQuery;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationConditionParser;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationKeyConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.DisjunctCorrelationConditions;
import com.sap.glx.core.internaladapter.correlation.configuration.FingerprintAttribute;
import com.sap.glx.core.internaladapter.correlation.configuration.FingerprintIndicesParser;
import com.sap.glx.core.internaladapter.correlation.configuration.IntermediateMessageEvent;
import com.sap.glx.core.internaladapter.correlation.configuration.SubscriptionConfigurationValue;
import com.sap.glx.core.internaladapter.correlation.configuration.VersionConfiguration;
import com.sap.glx.core.internaladapter.correlation.configuration.VersionConfigurationImpl;
import com.sap.glx.core.internaladapter.correlation.dao.SubscriptionDAO;
import com.sap.glx.core.internaladapter.correlation.dao.SubscriptionDAOImpl;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLogger;
import com.sap.glx.core.internaladapter.correlation.logging.CorrelationLoggerImpl;
import com.sap.glx.core.internaladapter.correlation.monitor.LocalCorrelationKeyMonitor;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InternalAdapter;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.ProcessDefinitionId;
import com.sap.glx.util.id.flavor.TextId;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.tc.logging.Category;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the adapter plug for correlation galaxy classes, keeping in instance fields the handlers
 * that startup creates and that configure, unconfigure and the package getters later read.
 */
public class CorrelationAdapter extends AbstractInternalAdapter implements InternalAdapter {
	
	public static final String SUBSYSTEM_NAME = CorrelationAdapter.class.getSimpleName();
	/**
	 * Resolves to "com.sap.glx.adapter.internal.CorrelationAdapter", because SUBSYSTEM_NAME is the
	 * simple class name; the transformer activation calls pass this same name.
	 */
	public static final String ADAPTER_NAME = "com.sap.glx.adapter.internal." + SUBSYSTEM_NAME;

	/**
	 * Property keys looked up in each galaxy class's own substructure by
	 * getPropertyFromConfiguration; a missing key raises AdapterException, except
	 * QUALITY_OF_SERVICE, which falls back to STANDARD.
	 */
	public static final String ENDPOINT_ID_KEY = "ENDPOINT_ID";
	public static final String CORRELATION_CONDITION_KEY = "CORR_COND";
	public static final String FINGERPRINT_INDICES_KEY = "FP_IDX";
	public static final String TRIGGER_CLASS_KEY = "TRIGGER_CLASS";
	public static final String CONDITIONAL_STARTER_CLASS_NAME_KEY = "CONDITIONAL_STARTER_CLASS_NAME";
	public static final String QUALITY_OF_SERVICE_KEY = "QUALITY_OF_SERVICE";
	public static final String PROCESS_DEFINITION_ID_KEY = "PROCESS_DEFINITION_ID";
	
	/**
	 * IME names a nested substructure of a subscription class, holding one entry per key, and each
	 * entry must carry ORIG_NAME and TEXT_ID.
	 */
	public static final String IME_KEY = "IME";
	public static final String IME_ORIGINAL_NAME_KEY = "ORIG_NAME";
	public static final String IME_TEXT_ID_KEY = "TEXT_ID";

	/**
	 * Class-name prefixes matched with startsWith in configure and unconfigure;
	 * "ConditionalStartCorrelationTrigger" does not start with "CorrelationTrigger", so it has its
	 * own branch.
	 */
	public static final String GLX_CLASSNAME_PREFIX_CORRELATIONKEY = "CorrelationKey";
	public static final String GLX_CLASSNAME_PREFIX_SUBSCRIPTION = "Subscription";
	public static final String GLX_CLASSNAME_PREFIX_CORRELATIONTRIGGER = "CorrelationTrigger";
	public static final String GLX_CLASSNAME_PREFIX_CONDITIONAL_START_CORRELATIONTRIGGER = "ConditionalStartCorrelationTrigger";
	public static final String GLX_CLASSNAME_PREFIX_RESEND_REQUEST = "ResendRequest";

	public static final String CORRELATION_ATTRIBUTE = "cor";

	/**
	 * Logging category names: APPLICATION_NAME for the adapter's application logger,
	 * BPM_RUNTIME_REPOSITORY for the version configuration's logger.
	 */
	private static final String APPLICATION_NAME = "/BPM/Correlation";
	private static final String BPM_RUNTIME_REPOSITORY = "/BPM/RuntimeRepository";

	/**
	 * Set only by init; startup and the helper methods read the resource, registry and query port
	 * from it.
	 */
	private RuntimeManager runtimeManager;
	/**
	 * These holders and handlers are built in startup and set back to null in shutdown, so any
	 * configure or unconfigure call outside that window meets null fields.
	 */
	private ConfigurationHandler configurationHandler;
	private CorrelationTriggerConfigurationHandler correlationTriggerConfigurationHandler;
	private VersionConfiguration versionConfiguration;
	private SubscriptionHandler subscriptionHandler;
	private CorrelationKeyHandler correlationKeyHandler;
	private CorrelationTriggerHandler correlationTriggerHandler;
	private ResendRequestHandler resendRequestHandler;
	/**
	 * Registrations returned by the async action query; shutdown unregisters each of them before
	 * clearing the field.
	 */
	private AsyncActionAccess createTriggerActionAccess;
	private AsyncActionAccess createConditionalStartTriggerActionAccess;

	@Override
	public void init(RuntimeManager runtimeManager) {
		this.runtimeManager = runtimeManager;
	}

	@Override
	public void startup() throws GlxException {
		Resource resource = runtimeManager.getResource();
		// One DAO over the runtime resource is shared by the subscription handler, the
		// conditional-start evaluator and the key handler, so all three see the same subscription
		// store.
		SubscriptionDAO subscriptionDAO = new SubscriptionDAOImpl(resource);

		configurationHandler = new ConfigurationHandlerImpl();
		
		correlationTriggerConfigurationHandler = new CorrelationTriggerConfigurationHandlerImpl();
		
		Category versionConfigurationLoggerCategory = Category.getCategory(Category.APPLICATIONS, BPM_RUNTIME_REPOSITORY);
		CorrelationLogger versionConfigurationLogger = new CorrelationLoggerImpl(VersionConfigurationImpl.class, versionConfigurationLoggerCategory);
		// The version configuration has to exist before the query registration and the
		// conditional-start executor below, because both of them receive this instance.
		versionConfiguration = new VersionConfigurationImpl(runtimeManager.getGalaxyClassRegistry(), configurationHandler, versionConfigurationLogger);
		
		// register the CorrelationActivatorQuery so that it is accessible from outside the adapter
		runtimeManager.getQueryPort().registerQuery(CorrelationActivatorQuery.class, (CorrelationActivatorQuery) versionConfiguration);
		
		AsyncActionQuery asyncActionQuery = runtimeManager.getQueryPort().getQuery(AsyncActionQuery.class);
		// Without the async action query no executor can be registered, so startup aborts here;
		// the fields assigned above are left in place.
		if (asyncActionQuery == null) {
			throw new AdapterException("Could not retrieve AsyncActionAdapter");
		}

		createTriggerActionAccess = asyncActionQuery.register(new CreateTriggerExecutor(this.runtimeManager));

		Category loggingCategory = Category.getCategory(Category.APPLICATIONS, CorrelationAdapter.APPLICATION_NAME);
		CorrelationLogger applicationLogger = new CorrelationLoggerImpl(CorrelationAdapter.class, loggingCategory);
		// The conditional-start executor gets the shared version configuration and the application
		// logger, while the plain trigger executor only needs the runtime manager.
		createConditionalStartTriggerActionAccess = asyncActionQuery.register(new CreateConditionalStartTriggerExecutor(this.runtimeManager, this.versionConfiguration, applicationLogger));
		
		// The feeder holds both action registrations; the evaluator and the key handler pass work
		// to them through it.
		final AsyncActionQueueFeeder asyncActionQueueFeeder = new AsyncActionQueueFeeder(applicationLogger, runtimeManager,
				this.createTriggerActionAccess, this.createConditionalStartTriggerActionAccess);

		subscriptionHandler = new SubscriptionHandler(configurationHandler, subscriptionDAO);
		// One key monitor instance is handed to both the evaluator and the key handler, so the two
		// share it.
		final LocalCorrelationKeyMonitor correlationKeyMonitor = new LocalCorrelationKeyMonitor(runtimeManager);
		ConditionalStartEvaluator conditionalStartEvaluator = 
				new ConditionalStartEvaluator(applicationLogger, this.runtimeManager, subscriptionDAO, asyncActionQueueFeeder, this.correlationTriggerConfigurationHandler,
						correlationKeyMonitor, this.versionConfiguration);
		// The key handler receives the shared configuration handler, trigger configuration
		// handler, DAO, feeder, monitor and evaluator, so it depends on every object built above.
		correlationKeyHandler = new CorrelationKeyHandler(applicationLogger, configurationHandler, this.correlationTriggerConfigurationHandler, runtimeManager, subscriptionDAO, asyncActionQueueFeeder, correlationKeyMonitor, conditionalStartEvaluator);
		correlationTriggerHandler = new CorrelationTriggerHandler(runtimeManager, configurationHandler, this.versionConfiguration);
		
		resendRequestHandler = new ResendRequestHandler(runtimeManager);
	}

	@Override
	public void shutdown() {
		// Each registration is unregistered before its field is nulled; shutdown then drops the
		// handlers, so a later configure would assign null invocation handlers.
		this.createTriggerActionAccess.unregister();
		this.createTriggerActionAccess = null;
		this.createConditionalStartTriggerActionAccess.unregister();
		this.createConditionalStartTriggerActionAccess = null;
		this.subscriptionHandler = null;
		this.correlationKeyHandler = null;
		this.correlationTriggerHandler = null;
		this.resendRequestHandler = null;
		this.configurationHandler = null;
		this.correlationTriggerConfigurationHandler = null;
		this.versionConfiguration = null;
	}

	@Override
	public void configure(AdapterConfiguration adapterConfiguration, TransitionTicket ticket, AdapterPlug.ConfigurationMode mode) throws AdapterException {
		StructuredConfiguration structuredConfiguration = adapterConfiguration.getConfiguration();
		// Each class of the configuration is checked against the prefixes in order; a class
		// matching none of them gets no handler and no configuration.
		for(GalaxyClass galaxyClass : adapterConfiguration.getGalaxyClasses()) {
			String galaxyClassName = galaxyClass.getName();

			
			if(galaxyClassName.startsWith(GLX_CLASSNAME_PREFIX_CORRELATIONKEY)) {
				// The handler is attached before configuration is read, so it stays attached even
				// if configureCorrelationKey throws a missing-property AdapterException.
				galaxyClass.setInvocationHandler(this.correlationKeyHandler);
				
				configureCorrelationKey(ticket, structuredConfiguration, galaxyClass, galaxyClassName);

				
				// Activation follows configureCorrelationKey, so a failure there throws out of the
				// loop before the transformer configuration for this class is switched on.
				activateTransformerConfiguration(ticket, galaxyClassName);
				
				
			} else if(galaxyClassName.startsWith(GLX_CLASSNAME_PREFIX_SUBSCRIPTION)) {
				galaxyClass.setInvocationHandler(this.subscriptionHandler);
				
				configureSubscription(ticket, structuredConfiguration, galaxyClass, galaxyClassName);

			} else if(galaxyClassName.startsWith(GLX_CLASSNAME_PREFIX_CORRELATIONTRIGGER)) {
				// Both trigger prefixes share the one trigger handler and read no properties, so
				// only key, subscription and resend-request classes need a substructure in the
				// configuration.
				galaxyClass.setInvocationHandler(this.correlationTriggerHandler);
			} else if(galaxyClassName.startsWith(GLX_CLASSNAME_PREFIX_CONDITIONAL_START_CORRELATIONTRIGGER)) {
				galaxyClass.setInvocationHandler(this.correlationTriggerHandler);
			} else if(galaxyClassName.startsWith(GLX_CLASSNAME_PREFIX_RESEND_REQUEST)) {
				galaxyClass.setInvocationHandler(this.resendRequestHandler);
				
				configureResendRequest(ticket, structuredConfiguration, galaxyClass, galaxyClassName);
			}
		}
	}

	private void configureCorrelationKey(TransitionTicket ticket, StructuredConfiguration structuredConfiguration, GalaxyClass galaxyClass,
			String galaxyClassName) throws AdapterException {
		// Endpoint, trigger class and condition are all required; the condition text is parsed
		// against this galaxy class, and parse errors surface as AdapterException.
		String endpointProperty = getPropertyFromConfiguration(structuredConfiguration, ENDPOINT_ID_KEY, galaxyClassName);
		String triggerClassName = getPropertyFromConfiguration(structuredConfiguration, TRIGGER_CLASS_KEY, galaxyClassName);
		String correlationConditionProperty = getPropertyFromConfiguration(structuredConfiguration, CORRELATION_CONDITION_KEY, galaxyClassName);
		DisjunctCorrelationConditions correlationConditions = parseDisjunctCorrelationConditions(galaxyClass, correlationConditionProperty);
		CorrelationKeyConfigurationValue.QualityOfService qualityOfService = getQoSPropertyValue(structuredConfiguration, galaxyClassName);
		// The starter class name is read only for CONDITIONAL_START, so other qualities of service
		// may leave that property out, and the value stays null for them.
		String conditionalStarterClassName = null;
		if (qualityOfService == CorrelationKeyConfigurationValue.QualityOfService.CONDITIONAL_START) {
			conditionalStarterClassName = getConditionalStarterClassNamePropertyValue(structuredConfiguration, galaxyClassName);
		}
		
		ConfigurationValue configurationValue = new CorrelationKeyConfigurationValue(endpointProperty, correlationConditions, triggerClassName,
																qualityOfService, conditionalStarterClassName);
		String networkId = galaxyClass.getAssociatedNetworkId();
		// Trigger configuration is keyed by the class's network id and endpoint;
		// unconfigureTriggerConfiguration later rebuilds the same pair from the configuration to
		// remove it.
		this.correlationTriggerConfigurationHandler.configure(networkId, endpointProperty, triggerClassName, ticket);

		this.configurationHandler.configure(galaxyClass, configurationValue, ticket);
		
		// for CONDITIONAL_START only: 
		// register the version with its process definition and the correlation key class

		if (qualityOfService == CorrelationKeyConfigurationValue.QualityOfService.CONDITIONAL_START) {
			UIDGenerator uidGenerator = UIDGenerator.getInstance();
			UID<VersionId> versionId = uidGenerator.createUID(networkId, VersionId.class);
			// PROCESS_DEFINITION_ID is required only on this branch; a missing value throws after
			// the two configure calls above have already run.
			String processDefinitionIdAsString = getPropertyFromConfiguration(structuredConfiguration, PROCESS_DEFINITION_ID_KEY, galaxyClassName);
			UID<ProcessDefinitionId> processDefinitionId = uidGenerator.createUID(processDefinitionIdAsString,
					ProcessDefinitionId.class);
			this.versionConfiguration.addVersion(versionId, processDefinitionId);
			this.versionConfiguration.addCorrelationKeyClass(versionId, galaxyClass);
		}
	}

	private void configureSubscription(TransitionTicket ticket, StructuredConfiguration structuredConfiguration, GalaxyClass galaxyClass, String galaxyClassName)
			throws AdapterException {
		String endpointProperty = getPropertyFromConfiguration(structuredConfiguration, ENDPOINT_ID_KEY, galaxyClassName);
		String triggerClassName = getPropertyFromConfiguration(structuredConfiguration, TRIGGER_CLASS_KEY, galaxyClassName);
		String correlationConditionProperty = getPropertyFromConfiguration(structuredConfiguration, CORRELATION_CONDITION_KEY, galaxyClassName);
		DisjunctCorrelationConditions correlationConditions = parseDisjunctCorrelationConditions(galaxyClass, correlationConditionProperty);
		// Fingerprint indices are parsed against the galaxy class into an ordered attribute list
		// stored with the subscription value.
		String fingerprintIndices = getPropertyFromConfiguration(structuredConfiguration, FINGERPRINT_INDICES_KEY, galaxyClassName);
		List<FingerprintAttribute> fingerprintAttributes = new FingerprintIndicesParser(galaxyClass, fingerprintIndices).parse();
		// Subscriptions also need an IME substructure; its absence aborts configuration of this
		// class with AdapterException.
		Map<String, IntermediateMessageEvent> intermediateMessageEvents = getIMEFromSubscriptionConfiguration(structuredConfiguration, galaxyClassName);
		
		ConfigurationValue configurationValue = new SubscriptionConfigurationValue(endpointProperty, correlationConditions, triggerClassName,
																						fingerprintAttributes, intermediateMessageEvents);
		this.configurationHandler.configure(galaxyClass, configurationValue, ticket);
	}
	
	private void configureResendRequest(TransitionTicket ticket, StructuredConfiguration structuredConfiguration, GalaxyClass galaxyClass, String galaxyClassName)
			throws AdapterException {
		UIDGenerator uidGenerator = UIDGenerator.getInstance();
		// Like the conditional-start key branch, the associated network id is used as the version
		// id, so both register under the same version when they share a network.
		String versionIdAsString = galaxyClass.getAssociatedNetworkId();
		UID<VersionId> versionId = uidGenerator.createUID(versionIdAsString, VersionId.class);
		String processDefinitionIdAsString = getPropertyFromConfiguration(structuredConfiguration, PROCESS_DEFINITION_ID_KEY, galaxyClassName);
		UID<ProcessDefinitionId> processDefinitionId = uidGenerator.createUID(processDefinitionIdAsString, ProcessDefinitionId.class);
		this.versionConfiguration.addVersion(versionId, processDefinitionId);
		// Resend requests write only to the version configuration and never call
		// configurationHandler.configure.
		this.versionConfiguration.addResendRequestGalaxyClass(versionId, galaxyClass);
	}

	private String getConditionalStarterClassNamePropertyValue(StructuredConfiguration structuredConfiguration, String galaxyClassName) throws AdapterException {
		return getPropertyFromConfiguration(structuredConfiguration, CONDITIONAL_STARTER_CLASS_NAME_KEY, galaxyClassName);
	}

	private CorrelationKeyConfigurationValue.QualityOfService getQoSPropertyValue(StructuredConfiguration structuredConfiguration, String galaxyClassName) throws AdapterException {
		// An absent property yields "STANDARD" from getPropertyFromConfiguration; valueOf then
		// needs the exact constant name, so a value such as "standard" throws
		// IllegalArgumentException.
		String qosProperty = getPropertyFromConfiguration(structuredConfiguration, QUALITY_OF_SERVICE_KEY, galaxyClassName);
		return CorrelationKeyConfigurationValue.QualityOfService.valueOf(qosProperty);
	}

	private DisjunctCorrelationConditions parseDisjunctCorrelationConditions(GalaxyClass galaxyClass, String correlationConditionProperty)
			throws AdapterException {
		DisjunctCorrelationConditions correlationConditions;
			try {
				// The parser signals bad condition text with IllegalArgumentException, which is
				// wrapped so callers only deal with AdapterException.
				correlationConditions = new CorrelationConditionParser(galaxyClass, correlationConditionProperty).parse();
			} catch (IllegalArgumentException e) {
				throw new AdapterException(e);
			}
		return correlationConditions;
	}

	/**
	 * Switches the generator's configuration for this adapter and class on under the ticket; the
	 * deactivate method below passes false for the same pair.
	 */
	private void activateTransformerConfiguration(TransitionTicket ticket, String galaxyClassName) {
		GeneratorQuery generatorQuery = this.runtimeManager.getQueryPort().getQuery(GeneratorQuery.class);
		generatorQuery.setActivationState(ticket, ADAPTER_NAME, galaxyClassName, true);
	}

	private void deactivateTransformerConfiguration(TransitionTicket ticket, String galaxyClassName) {
		GeneratorQuery generatorQuery = this.runtimeManager.getQueryPort().getQuery(GeneratorQuery.class);
		generatorQuery.setActivationState(ticket, ADAPTER_NAME, galaxyClassName, false);
	}



	private String getPropertyFromConfiguration(StructuredConfiguration structuredConfiguration, String propertyName,
			String galaxyClassName) throws AdapterException {
		// Properties are looked up in the per-class substructure named after the galaxy class, so
		// for a class "CorrelationKey1" the lookup reads substructure "CorrelationKey1".
		StructuredConfiguration subStructure = structuredConfiguration.getSubStructure(galaxyClassName);
		if(subStructure == null)
			throw new AdapterException(String.format("No substructure existing for class %s", galaxyClassName));
		// The cast assumes string property values; a value of another type makes it throw
		// ClassCastException.
		String property = (String) subStructure.getProperties().get(propertyName);
		if(property == null) {
			// QUALITY_OF_SERVICE is the only optional key, and for it null becomes "STANDARD";
			// every other missing key fails the whole configure call.
			if (propertyName.equals(QUALITY_OF_SERVICE_KEY)) {
				return CorrelationKeyConfigurationValue.QualityOfService.STANDARD.toString();
			} else {
				throw new AdapterException(String.format("Configuration property %s for class %s is missing", propertyName, galaxyClassName));
			}
		}
		return property;
	}
	
	private Map<String, IntermediateMessageEvent> getIMEFromSubscriptionConfiguration(StructuredConfiguration structuredConfiguration, String galaxyClassName) throws AdapterException {
		StructuredConfiguration subStructure = structuredConfiguration.getSubStructure(galaxyClassName);
		Map<String, IntermediateMessageEvent> imeConfigurationMap = new HashMap<String, IntermediateMessageEvent>();
		StructuredConfiguration imeConfiguration = subStructure.getSubStructure(IME_KEY);
		if (imeConfiguration == null) {
			throw new AdapterException(String.format("No substructure existing for %s of %s", IME_KEY, galaxyClassName));
		}
		// Each substructure key under IME becomes a map key, and since the keys come from a Set,
		// no entry is overwritten.
		Set<String> mofIds = imeConfiguration.getSubStructureKeys();
		StructuredConfiguration imeSubsctructure;
		String originalNameValue;
		String textIdValue;
		for (String mofId : mofIds) {
			imeSubsctructure = imeConfiguration.getSubStructure(mofId);
			originalNameValue = retrieveConfigurationPropertyValue(imeSubsctructure, IME_ORIGINAL_NAME_KEY);
			textIdValue = retrieveConfigurationPropertyValue(imeSubsctructure, IME_TEXT_ID_KEY);
			// TEXT_ID text becomes a TextId UID paired with ORIG_NAME in the event stored for that
			// key.
			UID<TextId> textUID = UIDGenerator.getInstance().createUID(textIdValue, TextId.class);
			IntermediateMessageEvent ime = new IntermediateMessageEvent(originalNameValue, textUID);
			imeConfigurationMap.put(mofId, ime);
		}
		return imeConfigurationMap;
	}

	/**
	 * Shared by both IME properties; the error names IME rather than the galaxy class, since only
	 * the nested substructure is passed in.
	 */
	private String retrieveConfigurationPropertyValue(StructuredConfiguration imeSubsctructure, String key) throws AdapterException {
		String value = (String) imeSubsctructure.getProperties().get(key);
		if (value == null) {
			throw new AdapterException(String.format("Configuration property %s for %s is missing", key, IME_KEY));
		}
		return value;
	}
	
	@Override
	public void unconfigure(AdapterConfiguration adapterConfiguration, TransitionTicket ticket, AdapterPlug.ConfigurationMode mode) throws AdapterException {
		for(GalaxyClass galaxyClass : adapterConfiguration.getGalaxyClasses()) {
			String galaxyClassName = galaxyClass.getName();
			
			// Every class not starting with "CorrelationTrigger" is unconfigured in the
			// configuration handler, including subscription, resend-request and conditional-start
			// trigger classes.
			if(!galaxyClassName.startsWith(GLX_CLASSNAME_PREFIX_CORRELATIONTRIGGER)) {
				configurationHandler.unconfigure(galaxyClass, ticket);
			}
			
			// Key classes also turn the transformer configuration off and drop the trigger
			// configuration that configureCorrelationKey stored for their network and endpoint.
			if(galaxyClassName.startsWith(GLX_CLASSNAME_PREFIX_CORRELATIONKEY)) {
				deactivateTransformerConfiguration(ticket, galaxyClassName);
				unconfigureTriggerConfiguration(galaxyClass, adapterConfiguration, ticket);
			}
			
		}
	}



	private void unconfigureTriggerConfiguration(GalaxyClass galaxyClass, AdapterConfiguration adapterConfiguration, TransitionTicket ticket)
			throws AdapterException {
		String galaxyClassName = galaxyClass.getName();
		String networkId = galaxyClass.getAssociatedNetworkId();
		StructuredConfiguration structuredConfiguration = adapterConfiguration.getConfiguration();
		
		// The endpoint is read again from the same configuration, so unconfigure needs the class
		// substructure and its ENDPOINT_ID still present.
		String endpointProperty = getPropertyFromConfiguration(structuredConfiguration, ENDPOINT_ID_KEY, galaxyClassName);
		correlationTriggerConfigurationHandler.unconfigure(networkId, endpointProperty, ticket);
	}
	
	@Override
	public void enterMode(RuntimeMode mode) {
		// Nothing to do at the moment...
	}
	
	@Override
	public void enterRuntimeMode(RuntimeMode mode) {
		// Nothing to do at the moment...
	}

	@Override
	public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
		// Returns null, not an empty array, for the pinning filters.
		return null;
	}

	@Override
	public String getAdapterName() {
		// Returns the same name used as the generator activation key above.
		return ADAPTER_NAME;
	}

	@Override
	public String getSubsystemName() {
		return SUBSYSTEM_NAME;
	}
	
	// package scope getters
	
	ConfigurationHandler getConfigurationHandler(){
		// Returns the instance built in startup; it is null before startup and after shutdown.
		return this.configurationHandler;
	}
	
	CorrelationTriggerConfigurationHandler getCorrelationTriggerConfigurationHandler(){
		// Returns the trigger configuration handler shared by the key handler and the evaluator;
		// it is null outside the startup–shutdown window.
		return this.correlationTriggerConfigurationHandler;
	}

	VersionConfiguration getVersionConfiguration(){
		// Returns the object also registered as CorrelationActivatorQuery; it holds the versions
		// added by conditional-start keys and resend requests.
		return this.versionConfiguration;
	}
}
