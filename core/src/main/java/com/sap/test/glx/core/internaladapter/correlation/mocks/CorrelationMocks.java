/*
 * Builds EasyMock test doubles for correlation adapter tests: a transition ticket that keeps
 * transaction-local values and runs registered callbacks on commit, adapter configurations backed
 * by plain property maps, and a runtime manager whose query port hands out further mocks. Each
 * factory records its expectations and replays the mock before returning it, so callers get
 * objects that are ready to use and should not add expectations. The configuration factories
 * differ only in which property keys they put into the shared map and whether an "IME"
 * sub-structure is attached.
 */
package com.sap.test.glx.core.internaladapter.correlation.mocks;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.GeneratorQuery;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.core.async.api.AsyncActionAccess;
import com.sap.glx.core.async.api.AsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.internaladapter.correlation.CorrelationAdapter;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationActivatorQuery;
import com.sap.glx.core.internaladapter.correlation.configuration.CorrelationKeyConfigurationValue;
import com.sap.glx.core.kernel.DefaultRuntimeManager;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.login.api.LoginPersisterQuery;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.resource.Resource;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.easymock.EasyMock;
import org.easymock.IAnswer;

public class CorrelationMocks {

	public static final String CLASS_NAME_CORRELATION_KEY = "CorrelationKey";

	public static final String CLASS_NAME_SUBSCRIPTION = "SubscriptionClass";

	public static final String CLASS_NAME_TRIGGER = "TriggerClass";

	/**
	 * The correlation and mod-counter prefixes are paired: calculateModName swaps the first for
	 * the second, so "cor0" maps to "mod0".
	 */
	public static final String PREFIX_CORRELATION_ATTRIBUTE = "cor";
	
	public static final String PREFIX_MOD_COUNTER = "mod";
	
	public static final String PREFIX_FINGERPRINT = "fingerprint";

	public static final String CORRELATION_ADAPTER_NAME = CorrelationAdapter.ADAPTER_NAME;


	/**
	 * Returns a replayed ticket whose stubbed methods keep state inside two answer objects; the
	 * cast of the current argument needs the unchecked suppression because EasyMock hands
	 * arguments back as Object.
	 */
	@SuppressWarnings("unchecked")
	public static TransitionTicket getTicketMock() throws TransitionRollbackException, InvalidTransitionException {
		final TransitionTicket ticket = EasyMock.createMock(TransitionTicket.class);

		// Emulates transaction-local storage: the first getLocal for a key calls key.create() and
		// caches the result, so later calls with the same key return the same instance for the
		// life of this ticket.
		ticket.getLocal(EasyMock.isA(TransactionLocal.class));
		EasyMock.expectLastCall().andStubAnswer(new IAnswer<Object>() {

			private final Map<TransactionLocal<Object>, Object> transactionLocalScope = new HashMap<>();

			@Override
			public Object answer() throws Throwable {
				final TransactionLocal<Object> key = (TransactionLocal<Object>) EasyMock.getCurrentArguments()[0];
				Object value = transactionLocalScope.get(key);
				// Only a null lookup triggers create, so a TransactionLocal whose create returns
				// null is created again on every call.
				if (value == null) {
					value = key.create();
					transactionLocalScope.put(key, value);
				}
				return value;
			}
		});

		// One answer instance backs onCommit, registerPersistencyCallback, afterCompletion and
		// commit, so the registrations and the commit share the same three callback sets.
		final IAnswer<Object> commitAnswer = new IAnswer<Object>() {

			private final Set<TransitionCommitCallback> commitCallbacks = new HashSet<>();
			private final Set<PersistencyCallback> persistencyCallbacks = new HashSet<>();
			private final Set<TransitionCompletionCallback> completionCallbacks = new HashSet<>();

			@Override
			public Object answer() throws Throwable {
				// Registration methods take one argument and commit takes none, which is how this
				// answer tells a registration from a commit.
				if (EasyMock.getCurrentArguments().length == 1) {
					final Object argument = EasyMock.getCurrentArguments()[0];
					// The instanceof chain is checked in this order, so an object implementing
					// several callback interfaces is stored only in the first matching set
					// (completion, then commit, then persistency).
					if (argument instanceof TransitionCompletionCallback) {
						final TransitionCompletionCallback completionCallback = (TransitionCompletionCallback) argument;
						completionCallbacks.add(completionCallback);
					} else if (argument instanceof TransitionCommitCallback) {
						final TransitionCommitCallback commitCallback = (TransitionCommitCallback) argument;
						commitCallbacks.add(commitCallback);
					} else if (argument instanceof PersistencyCallback) {
						final PersistencyCallback persistCallback = (PersistencyCallback) argument;
						persistencyCallbacks.add(persistCallback);
					}
				} else {

					// Commit runs persistency callbacks first, then commit callbacks, then
					// completion callbacks with true. A PersistencyException is rethrown as
					// TransitionRollbackException and the remaining callbacks do not run. Sets are
					// never cleared, so a second commit runs everything again, and duplicate
					// registrations run once.
					for (final PersistencyCallback persistencyCallback : persistencyCallbacks) {
						try {
							persistencyCallback.persist();
						} catch (final PersistencyException e) {
							throw new TransitionRollbackException(e);
						}
					}
					for (final TransitionCommitCallback commitCallback : commitCallbacks) {
						commitCallback.inCommit(ticket);
					}
					for (final TransitionCompletionCallback completionCallback : completionCallbacks) {
						completionCallback.inCompletion(true);
					}
				}

				return null;
			}
		};

		// The isA matchers do not match null, so registering a null callback is an unexpected call
		// and fails.
		ticket.onCommit(EasyMock.isA(TransitionCommitCallback.class));
		EasyMock.expectLastCall().andStubAnswer(commitAnswer);

		ticket.registerPersistencyCallback(EasyMock.isA(PersistencyCallback.class));
		EasyMock.expectLastCall().andStubAnswer(commitAnswer);

		ticket.afterCompletion(EasyMock.isA(TransitionCompletionCallback.class));
		EasyMock.expectLastCall().andStubAnswer(commitAnswer);

		ticket.commit();
		EasyMock.expectLastCall().andStubAnswer(commitAnswer);

		// Rollback is a plain expectation allowing zero or one call; a second rollback on this
		// default mock is unexpected and fails.
		ticket.rollback();
		EasyMock.expectLastCall().times(0, 1);

		EasyMock.replay(ticket);
		return ticket;
	}

	/**
	 * Correlation key configuration with STANDARD quality of service and the shared general
	 * properties.
	 */
	public static AdapterConfiguration getAdapterConfigurationMockForCorrelationKey(GalaxyClass galaxyClass,
			String endpointId, String correlationCondition, String triggerClassName) {
		final Map<String, String> properties = createCorrelationKeyConfigurationProperties(endpointId,
				correlationCondition, triggerClassName, CorrelationKeyConfigurationValue.QualityOfService.STANDARD.toString());

		return getAdapterConfiguration(galaxyClass, properties);
	}

	public static AdapterConfiguration getAdapterConfigurationMockForCorrelationKeyConditionalStart(GalaxyClass galaxyClass,
			String endpointId, String correlationCondition, String triggerClassName) {
		final Map<String, String> properties = createCorrelationKeyConfigurationProperties(endpointId,
				correlationCondition, triggerClassName, CorrelationKeyConfigurationValue.QualityOfService.CONDITIONAL_START.toString());

		// Conditional start additionally needs a process definition id; a fixed value is used
		// here.
		properties.put("PROCESS_DEFINITION_ID", "AAAAAAAABBBBBBBBCCCCCCCCDDDDDDDDEEEEEEEE");
		return getAdapterConfiguration(galaxyClass, properties);
	}

	/**
	 * Resend-request configuration carries only the process definition id, none of the endpoint or
	 * condition keys.
	 */
	public static AdapterConfiguration getAdapterConfigurationMockForResendRequest(GalaxyClass galaxyClass,
			String processDefinitionId) {
		final Map<String, String> properties = new HashMap<>();
		properties.put("PROCESS_DEFINITION_ID", processDefinitionId);

		return getAdapterConfiguration(galaxyClass, properties);
	}

	/**
	 * Subscription configuration adds FP_IDX to the general properties and exposes the text id and
	 * original name through one nested IME entry.
	 */
	public static AdapterConfiguration getAdapterConfigurationMockForSubscription(GalaxyClass galaxyClass,
			String endpoint, String correlationCondition, String triggerClassName, String fingerprintIndices, String textId, String originalName) {
		final Map<String, String> properties = createGeneralConfigurationProperties(endpoint, correlationCondition,
				triggerClassName);
		properties.put("FP_IDX", fingerprintIndices);

		final Map<String, String> imeProperties = new HashMap<>();
		imeProperties.put("TEXT_ID", textId);
		imeProperties.put("ORIG_NAME", originalName);

		return getAdapterConfigurationForSubscription(galaxyClass, properties, imeProperties);
	}

	private static Map<String, String> createGeneralConfigurationProperties(String endpointId,
			String correlationCondition, String triggerClassName) {
		final Map<String, String> properties = new HashMap<>();
		properties.put("ENDPOINT_ID", endpointId);
		properties.put("CORR_COND", correlationCondition);
		properties.put("TRIGGER_CLASS", triggerClassName);
		return properties;
	}

	private static Map<String, String> createCorrelationKeyConfigurationProperties(String endpointId,
			String correlationCondition, String triggerClassName, String qualityOfService) {
		final Map<String, String> properties = createGeneralConfigurationProperties(endpointId, correlationCondition,
				triggerClassName);
		properties.put("QUALITY_OF_SERVICE", qualityOfService);
		// The conditional starter class name is always this fixed literal, regardless of quality
		// of service.
		properties.put("CONDITIONAL_STARTER_CLASS_NAME", "conditionalStarterClassName");
		return properties;
	}

	private static AdapterConfiguration getAdapterConfiguration(GalaxyClass galaxyClass,
			Map<String, String> properties) {
		return getAdapterConfiguration(galaxyClass, getStructuredConfigurationMock(properties));
	}

	private static AdapterConfiguration getAdapterConfigurationForSubscription(GalaxyClass galaxyClass,
			Map<String, String> properties, Map<String, String> imeProperties) {

		return getAdapterConfiguration(galaxyClass,
				getStructuredConfigurationMockForSubscription(properties, imeProperties));
	}

	/**
	 * The adapter configuration always reports exactly one galaxy class and the given structured
	 * configuration, for any number of calls.
	 */
	private static AdapterConfiguration getAdapterConfiguration(GalaxyClass galaxyClass,
			StructuredConfiguration structuredConfigurationMock) {
		final AdapterConfiguration adapterConfiguration = EasyMock.createMock(AdapterConfiguration.class);

		EasyMock.expect(adapterConfiguration.getGalaxyClasses()).andStubReturn(Collections.singleton(galaxyClass));
		EasyMock.expect(adapterConfiguration.getConfiguration()).andStubReturn(structuredConfigurationMock);

		EasyMock.replay(adapterConfiguration);

		return adapterConfiguration;
	}

	private static StructuredConfiguration getStructuredConfigurationMock(Map<String, String> properties) {
		final StructuredConfiguration structuredConfiguration = EasyMock.createMock(StructuredConfiguration.class);

		// Any non-null sub-structure name returns this same mock, so every nested path resolves to
		// the one flat properties map.
		EasyMock.expect(structuredConfiguration.getSubStructure(EasyMock.isA(String.class)))
				.andStubReturn(structuredConfiguration);
		EasyMock.expect(structuredConfiguration.getProperties()).andStubReturn(properties);

		EasyMock.replay(structuredConfiguration);
		return structuredConfiguration;
	}

	private static StructuredConfiguration getStructuredConfigurationMockForSubscription(Map<String, String> properties,
			Map<String, String> imeProperties) {
		final StructuredConfiguration structuredConfiguration = EasyMock.createMock(StructuredConfiguration.class);

		final StructuredConfiguration imeConfiguration = EasyMock.createNiceMock(StructuredConfiguration.class);
		EasyMock.expect(imeConfiguration.getProperties()).andStubReturn(imeProperties);

		final StructuredConfiguration imesConfiguration = EasyMock.createNiceMock(StructuredConfiguration.class);
		// These two expectations use andReturn without anyTimes, so each answers once; later calls
		// fall back to the nice mock's default, null.
		EasyMock.expect(imesConfiguration.getSubStructureKeys()).andReturn(Collections.singleton("imeMofId"));
		EasyMock.expect(imesConfiguration.getSubStructure("imeMofId")).andReturn(imeConfiguration);

		// Every key except "IME" returns the root itself, while "IME" leads to a container listing
		// the single key "imeMofId", which resolves to the configuration holding TEXT_ID and
		// ORIG_NAME.
		EasyMock.expect(
				structuredConfiguration.getSubStructure(EasyMock.not(EasyMock.eq("IME"))))
				.andStubReturn(structuredConfiguration);
		EasyMock.expect(structuredConfiguration.getSubStructure("IME"))
				.andStubReturn(imesConfiguration);
		EasyMock.expect(structuredConfiguration.getProperties()).andStubReturn(properties);

		EasyMock.replay(imeConfiguration, imesConfiguration, structuredConfiguration);
		return structuredConfiguration;
	}

	/**
	 * replaceFirst treats the prefix as a regular expression and replaces its first occurrence
	 * anywhere in the name, for example "cor2" becomes "mod2".
	 */
	public static String calculateModName(String corName) {
		return corName.replaceFirst(PREFIX_CORRELATION_ATTRIBUTE, PREFIX_MOD_COUNTER);
	}

	public static RuntimeManager getRuntimeManagerMock() {
		return new RuntimeManagerMock();
	}


	/**
	 * Extends the real runtime manager with a null constructor argument and overrides only the
	 * resource and query port accessors.
	 */
	private static class RuntimeManagerMock extends DefaultRuntimeManager {

		public RuntimeManagerMock() {
			super(null);
		}

		@Override
		public Resource getResource() {
			// A fresh replayed mock with no expectations is returned on every call, so any method
			// invoked on the resource fails as unexpected.
			final Resource resourceMock = EasyMock.createMock(Resource.class);
			EasyMock.replay(resourceMock);
			return resourceMock;
		}

		@Override
		public QueryPort getQueryPort() {
			// A new query port is built per call; it accepts any number of
			// CorrelationActivatorQuery registrations and answers only the three queried classes
			// below, any other getQuery class being unexpected.
			final QueryPort queryPortMock = EasyMock.createMock(QueryPort.class);
			queryPortMock.registerQuery(EasyMock.eq(CorrelationActivatorQuery.class),
					(CorrelationActivatorQuery) EasyMock.anyObject());
			EasyMock.expectLastCall().anyTimes();
			// The async query mock is created once per getQueryPort call, so repeated getQuery
			// calls on one port return the same instance.
			EasyMock.expect(queryPortMock.getQuery(AsyncActionQuery.class))
					.andStubReturn(CorrelationMocks.getAsyncActionQueryMock());

			final GeneratorQuery generatorQueryMock = EasyMock.createNiceMock(GeneratorQuery.class);
			EasyMock.expect(queryPortMock.getQuery(GeneratorQuery.class))
			.andStubReturn(generatorQueryMock);

			final LoginPersisterQuery loginPersisterQueryMock = EasyMock.createNiceMock(LoginPersisterQuery.class);
			EasyMock.expect(queryPortMock.getQuery(LoginPersisterQuery.class))
			.andStubReturn(loginPersisterQueryMock);

			EasyMock.replay(queryPortMock, generatorQueryMock, loginPersisterQueryMock);
			return queryPortMock;
		}

	}

	/**
	 * Every register call with a non-null executor returns the same nice access mock; other
	 * methods on both mocks return defaults.
	 */
	public static AsyncActionQuery getAsyncActionQueryMock() {
		final AsyncActionQuery query = EasyMock.createNiceMock(AsyncActionQuery.class);
		final AsyncActionAccess access = EasyMock.createNiceMock(AsyncActionAccess.class);
		EasyMock.expect(query.register(EasyMock.isA(AsyncActionExecutor.class)))
				.andReturn(access).anyTimes();
		EasyMock.replay(query, access);
		return query;
	}

}
