package com.sap.glx.core.internaladapter.logging;

import com.sap.bpem.bl.logger.IBusinessLogger;
import com.sap.bpem.bl.logger.factory.BusinessLoggerFactory;
import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.adapter.api.ExceptionController;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.PersistenceHandler;
import com.sap.glx.adapter.api.logging.EventType;
import com.sap.glx.adapter.api.logging.Logger;
import com.sap.glx.adapter.api.logging.LoggingCallback;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.AbstractInternalAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InternalAdapter;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.guid.IGUID;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The {@link LoggingAdapter} exposes the {@link Logger} service and is an {@link InternalAdapter}.
 * Log entries are recorded per transition ticket into the flight recorder of the current process instance.
 */
public class LoggingAdapter extends AbstractInternalAdapter implements InternalAdapter, Logger, AdapterPlug {
    private static final GenericTrace TRACE 
        = new GenericTrace(LoggingAdapter.class, "$Id$"); //$NON-NLS-1$

    /**
     * Equals "LoggingAdapter", which makes ADAPTER_NAME
     * "com.sap.glx.adapter.internal.LoggingAdapter".
     */
    public static final String SUBSYSTEM_NAME = LoggingAdapter.class.getSimpleName();
    public static final String ADAPTER_NAME = "com.sap.glx.adapter.internal." + SUBSYSTEM_NAME; //$NON-NLS-1$

    /**
     * Mappings between process instances and their flight recorders, and between flight recorder objects and
     * their process instances.
     */
    private static class LoggingAdapterRuntimeData {
        /**
         * Keyed by process instance ID; a process instance has at most one flight recorder, and
         * onConstruction enforces this.
         */
        protected ConcurrentMap<IGUID, FlightRecorderForProcess> instanceToFlightRecorder =
                new ConcurrentHashMap<IGUID, FlightRecorderForProcess>();

        /**
         * Reverse index from the flight recorder object's OID to its process instance. Lookups by
         * recorder object always pass through this map first.
         */
        protected ConcurrentMap<IGUID, IGUID> flightRecorderToInstance = 
                new ConcurrentHashMap<IGUID, IGUID>();

        public LoggingAdapterRuntimeData() {
            // enforce visibility
        }

        public FlightRecorderForProcess getFlightRecorderByInstance(IGUID instance) {
            return instanceToFlightRecorder.get(instance);
        }

        /**
         * Two-step lookup: recorder OID, then instance, then recorder. Returns null when the OID
         * has no instance mapping.
         */
        public FlightRecorderForProcess getFlightRecorder(GalaxyObject go) {
            IGUID instance = flightRecorderToInstance.get(go.getOID());
            if (instance != null) {
            	return instanceToFlightRecorder.get(instance);
            } else {
            	return null;
            }
        }

        protected IGUID getInstanceForFlightRecorder(IGUID obj) {
            return flightRecorderToInstance.get(obj);
        }
    }

    /**
     * This local LoggingAdapterRuntimeData instance enables transactional logging and cleanup of recorder instances. By keeping
     * references to a <em>global</em> LoggingAdapterRuntimeData instance, firm read of shared configuration is provided.
     * Allows modifying the underlying configuration with respect to scopeGO <--> FlightRecorderInstance mappings without
     * affecting other committing or rolling back transactions.
     */
    private static class LocalLoggingAdapterRuntimeData extends LoggingAdapterRuntimeData {
        /**
         * Shared global mappings. They are read as a fallback and written only by mergeInto.
         */
        private LoggingAdapterRuntimeData globalConfig;

        /**
         * Instance keys removed in this transaction. On commit they are stripped from the global
         * map.
         */
        private Set<IGUID> deletedInstances;

        /**
         * Recorder OIDs removed in this transaction. On commit they are stripped from the global
         * reverse map.
         */
        private Set<IGUID> deletedFlightRecorderMappings;

        public LocalLoggingAdapterRuntimeData(LoggingAdapterRuntimeData cfg) {
            globalConfig = cfg;
            deletedInstances = new HashSet<IGUID>();
            deletedFlightRecorderMappings = new HashSet<IGUID>();
        }

        @Override
        public FlightRecorderForProcess getFlightRecorder(GalaxyObject flightRecorderGO) {
        	IGUID instanceForFlightRecorder = getInstanceForFlightRecorder(flightRecorderGO.getOID());
        	if (instanceForFlightRecorder != null) {
        		return getFlightRecorderByInstance(instanceForFlightRecorder);
        	} else {
        		return null;
        	}
        }

        /**
         * Local entries take precedence. Only when this transaction has no entry is the global one
         * returned.
         */
        @Override
        public FlightRecorderForProcess getFlightRecorderByInstance(IGUID instance) {
            FlightRecorderForProcess result = super.getFlightRecorderByInstance(instance);
            if (result == null) {
                result = globalConfig.getFlightRecorderByInstance(instance);
            }
            return result;
        }

        /**
         * The new mapping stays local until the ticket commits. Nothing here writes to the global
         * maps directly.
         */
        public void registerFlightRecorder(IGUID instanceId, GalaxyObject flightRecorderGO, FlightRecorderForProcess fr,
                TransitionTicket ticket) {
            // Cancels any removal of the same keys made earlier in this transaction, so the latest
            // action for a key is the registration.
            deletedInstances.remove(instanceId);
            deletedFlightRecorderMappings.remove(flightRecorderGO.getOID());

			instanceToFlightRecorder.put(instanceId, fr);
            flightRecorderToInstance.put(flightRecorderGO.getOID(), instanceId);

            // Each call adds another commit callback. The first one merges and clears the local
            // state, so later callbacks for the same ticket merge empty collections.
            ticket.onCommit(new TransitionCommitCallback() {
                @Override
                public void inCommit(TransitionTicket ticket) {
                    mergeInto(globalConfig);
                }
            });
        }

        /**
         * Removal is recorded locally and queued for the global maps on commit. When no mapping is
         * found, it only warns, but a commit callback is still added.
         */
        public void removeFlightRecorder(GalaxyObject flightRecorderGO, TransitionTicket ticket) {
        	final String SIGNATURE = "removeFlightRecorder(GalaxyObject, TransitionTicket)"; //$NON-NLS-1$
            if (TRACE.beLogged(Trace.Severity.PATH)) {
                TRACE.enter(SIGNATURE, flightRecorderGO, ticket);
            }
            // Resolved before the local maps are changed, because the reverse mapping is what
            // gives the instance key.
            IGUID instanceId = getInstanceForFlightRecorder(flightRecorderGO.getOID());
            if (instanceId != null) {
                instanceToFlightRecorder.remove(instanceId);
                flightRecorderToInstance.remove(flightRecorderGO.getOID());

                deletedInstances.add(instanceId);
                deletedFlightRecorderMappings.add(flightRecorderGO.getOID());
            } else {
                TRACE.warning(SIGNATURE, "Scope mapping does not exist for flight recorder {0}", flightRecorderGO); //$NON-NLS-1$
            }

            ticket.onCommit(new TransitionCommitCallback() {
                @Override
                public void inCommit(TransitionTicket ticket) {
                    mergeInto(globalConfig);
                }
            });

            TRACE.leave(SIGNATURE);
        }

        /**
         * Local first, then global. Symmetric with getFlightRecorderByInstance.
         */
        @Override
        protected IGUID getInstanceForFlightRecorder(IGUID obj) {
            IGUID result = super.getInstanceForFlightRecorder(obj);
            if (result == null) {
                result = globalConfig.getInstanceForFlightRecorder(obj);
            }
            return result;
        }

        /**
         * Runs inside the commit callback. The global maps change entry by entry, so concurrent
         * readers may briefly see a partial merge.
         */
        private void mergeInto(LoggingAdapterRuntimeData cfg) {
            // Removals are applied before additions. A key both removed and added in this
            // transaction therefore ends up added.
            cfg.instanceToFlightRecorder.keySet().removeAll(deletedInstances);
            cfg.flightRecorderToInstance.keySet().removeAll(deletedFlightRecorderMappings);

            cfg.instanceToFlightRecorder.putAll(instanceToFlightRecorder);
            cfg.flightRecorderToInstance.putAll(flightRecorderToInstance);

            // Clearing makes repeated commit callbacks for the same ticket no-ops.
            deletedInstances.clear();
            deletedFlightRecorderMappings.clear();

            instanceToFlightRecorder.clear();
            flightRecorderToInstance.clear();
        }
    }

    /**
     * Invocation, persistence and displacement handler registered on the FlightRecorder classes.
     */
    private class FlightRecorderHandler implements InvocationHandler, PersistenceHandler,
            DisplacementHandler<Serializable> {

        /**
         * FlightRecorder classes have no methods, therefore invoking always throws an exception.
         */
        @Override
        public Object invoke(GalaxyObject subject, int method, List<Object> parameters, TransitionTicket ticket)
                throws TransitionException, AdapterException {
            // Always fails. checkConfiguration rejects any class with methods, so no valid method
            // ordinal exists.
            throw new AdapterException(String.format("Invoke is called on class %s, which has no methods",
                    subject.getAssociatedClass()));
        }

        /**
         * Marks the ticket as persistent.
         * 
         * @param subject
         *            GalaxyObject being destroyed
         * @param ticket
         *            Transition Ticket.
         * @throws TransitionException
         * @throws AdapterException
         */
        @Override
        public void onDestruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException,
                AdapterException {

            final String SIGNATURE = "onDestruction(GalaxyObject, TransitionTicket)"; //$NON-NLS-1$
            TRACE.enter(SIGNATURE, subject, ticket);

            // Only marks the ticket persistent. The instance mapping is left in place here.
            ticket.setPersistent();

            TRACE.leave(SIGNATURE);
        }

        /**
         * Registers a new flight recorder for the context process instance of the ticket. Fails if a flight
         * recorder already exists for that instance.
         * 
         * @param flightRecorderGO
         *            GalaxyObject that has to be constructed
         * @param ticket
         *            Transition Ticket.
         * @throws TransitionException
         * @throws AdapterException
         */
        @Override
        public void onConstruction(GalaxyObject flightRecorderGO, TransitionTicket ticket)
                throws TransitionException, AdapterException {
            final String SIGNATURE = "onConstruction(GalaxyObject, TransitionTicket)"; //$NON-NLS-1$
            TRACE.enter(SIGNATURE, flightRecorderGO, ticket);

            // The context instance of the ticket becomes the key for the new recorder.
            IGUID instanceId = exceptionController.getContextInstanceId(ticket);
            
            // Checked through the transaction-local view, so a recorder registered earlier in the
            // same transaction is also detected.
            FlightRecorderForProcess processFlightRecorder = getProcessFlightRecorder(ticket);
			if (processFlightRecorder != null) {
                throw TRACE.throwit(SIGNATURE,
                        new AdapterException(
                                String.format("FlightRecorder already created for this process: %s", instanceId)));
            }

            LocalLoggingAdapterRuntimeData localConfig = ticket.getLocal(localConfiguration);

            localConfig.registerFlightRecorder(instanceId, flightRecorderGO,
            		new FlightRecorderForProcess(flightRecorderGO, LoggingAdapter.this, businessLogger), ticket);
            TRACE.leave(SIGNATURE);
        }

        /**
         * Persists the flight recorder of the GalaxyObject and removes its mapping.
         * 
         * @param flightRecorderGO
         *            GalaxyObject to be eradicated
         * @param ticket
         *            Transition Ticket.
         * @throws AdapterException
         */
        @Override
        public void eradicate(GalaxyObject flightRecorderGO, TransitionTicket ticket) throws AdapterException {
            final String SIGNATURE = "eradicate(GalaxyObject, TransitionTicket)"; //$NON-NLS-1$
            TRACE.enter(SIGNATURE, flightRecorderGO, ticket);
            // The lookup must happen before removeFlightRecorder, which drops the mapping needed
            // to find the recorder.
            FlightRecorderForProcess processFlightRecorder = ((LocalLoggingAdapterRuntimeData) ticket
                    .getLocal(localConfiguration)).getFlightRecorder(flightRecorderGO);
            if (processFlightRecorder != null) {
                // Persist comes first. If it fails, the AdapterException leaves the mapping
                // registered.
                try {
                	processFlightRecorder.persist(ticket);
                } catch (PersistencyException e) {
                    throw new AdapterException(String.format("Unable to eradicate flight recorder %s", flightRecorderGO), TRACE.catchit(SIGNATURE, e)); //$NON-NLS-1$
                }
                ((LocalLoggingAdapterRuntimeData) ticket.getLocal(localConfiguration)).removeFlightRecorder(
                		flightRecorderGO, ticket);
            }
            TRACE.leave(SIGNATURE);
        }

        /**
         * Persists the flight recorder of the GalaxyObject.
         * 
         * @param flightRecorderGO
         *            GalaxyObject to be persisted.
         * @param ticket
         *            Transition Ticket.
         * @throws AdapterException
         */
        @Override
        public void persist(GalaxyObject flightRecorderGO, TransitionTicket ticket) throws AdapterException {
            final String SIGNATURE = "persist(GalaxyObject, TransitionTicket)"; //$NON-NLS-1$
            TRACE.enter(SIGNATURE, flightRecorderGO, ticket);

            FlightRecorderForProcess processFlightRecorder = ((LocalLoggingAdapterRuntimeData) ticket
                    .getLocal(localConfiguration)).getFlightRecorder(flightRecorderGO);
            // No recorder mapped to this object means nothing is persisted and no error is raised.
            if (processFlightRecorder != null) {
                try {
                	processFlightRecorder.persist(ticket);
                } catch (PersistencyException e) {
                    throw new AdapterException(String.format("Unable to persist flight recorder %s", flightRecorderGO), TRACE.catchit(SIGNATURE, e)); //$NON-NLS-1$
                }
            }
            TRACE.leave(SIGNATURE);
        }

        @Override
        public void valueChanged(GalaxyObject subject, int ordinal, Object fromValue, Object toValue,
                TransitionTicket ticket) throws TransitionException, AdapterException {

            // ignore for FlightRecorder
            return;
        }

        /**
         * Creates a new FlightRecorderForProcess, stores (registers) it for its process instance and add (onCommit) the mapping to
         * the global set of registered scopes.
         * 
         * @param flightRecorderGO
         *            Represents flight recorder which is holding the capabilities of logging for a process instance.
         * @param data
         * @param ticket
         *            Transition Ticket.
         * 
         * @throws AdapterException
         * @throws TransitionException
         */
        @Override
        public void arrive(GalaxyObject flightRecorderGO, Serializable data, TransitionTicket ticket)
                throws AdapterException, TransitionException {
            final String SIGNATURE = "arrive(GalaxyObject, Serializable, TransitionTicket)"; //$NON-NLS-1$
            TRACE.enter(SIGNATURE, flightRecorderGO, data, ticket);

            // Attribute 0 is read as the process instance object. Its OID becomes the instance
            // key.
            GalaxyObject instance = (GalaxyObject) flightRecorderGO.getAttributeValue(0, ticket);
            // With no instance set, the arriving recorder is not registered, and later lookups for
            // it return null.
            if (instance != null) {
                ((LocalLoggingAdapterRuntimeData) ticket.getLocal(localConfiguration)).registerFlightRecorder(instance
                		.getOID(), flightRecorderGO,
                		new FlightRecorderForProcess(flightRecorderGO, LoggingAdapter.this, businessLogger), ticket);
            }

            TRACE.leave(SIGNATURE);
        }

        /**
         * Marks the ticket as persistent and removes the mapping between the flight recorder and its process
         * instance; the removal is merged into the global mappings on commit.
         * 
         * @param flightRecorderGO
         *            GalaxyObject departing
         * @param ticket
         *            Transition Ticket.
         * @return always null
         * @throws AdapterException
         * @throws TransitionException
         */
        @Override
        public Serializable depart(GalaxyObject flightRecorderGO, TransitionTicket ticket) throws AdapterException,
                TransitionException {
            final String SIGNATURE = "depart(GalaxyObject, TransitionTicket)"; //$NON-NLS-1$
            TRACE.enter(SIGNATURE, flightRecorderGO, ticket);

            // Nothing is carried across the displacement; the recorder must be re-registered
            // through arrive.
            ticket.setPersistent();
            ((LocalLoggingAdapterRuntimeData) ticket.getLocal(localConfiguration)).removeFlightRecorder(
                    flightRecorderGO, ticket);
            return TRACE.leave(SIGNATURE, null);
        }

        /**
         * Evicts the flight recorder the same way as {@link #depart}.
         * 
         * @param flightRecorderGO
         *            GalaxyObject to be evicted.
         * @param ticket
         *            Transition Ticket.
         * @throws TransitionException
         * @throws AdapterException
         */
        @Override
        public void evict(GalaxyObject flightRecorderGO, TransitionTicket ticket) throws AdapterException,
                TransitionException {
            // Eviction shares depart's behaviour, including setPersistent and removal of the
            // mapping.
            depart(flightRecorderGO, ticket);
        }
    }

    private RuntimeManager runtime;

    private ExceptionController exceptionController;

    /**
     * Global mappings shared by all transactions. They are changed only through mergeInto during
     * commit.
     */
    private LoggingAdapterRuntimeData runtimeData = new LoggingAdapterRuntimeData();
    private IBusinessLogger businessLogger;
    
    /**
     * Transaction-local configurations providing isolation for concurrent transactions (one instance of local
     * configuration per transaction). Each local configuration references the global configuration, so current
     * mappings can be read while modifications stay local until the transaction commits.
     */
    private TransactionLocal<LocalLoggingAdapterRuntimeData> localConfiguration =
            new TransactionLocal<LocalLoggingAdapterRuntimeData>() {
                @Override
                public LocalLoggingAdapterRuntimeData create() {
                    // Each transaction-local view wraps the same global runtimeData.
                    return new LocalLoggingAdapterRuntimeData(runtimeData);
                }
            };

    @Override
    public String getAdapterName() {
        return ADAPTER_NAME;
    }

    @Override
    public String getSubsystemName() {
        return SUBSYSTEM_NAME;
    }

    @Override
    public void init(RuntimeManager runtimeManager) {
        final String SIGNATURE = "init(RuntimeManager)";
        TRACE.enter(SIGNATURE, runtimeManager);
        this.runtime = runtimeManager;
        // A logger injected through setBusinessLogger before init is kept. The factory is used
        // only when none was set.
        if (businessLogger == null) {
            businessLogger = BusinessLoggerFactory.getBusinessLogger();
        }
        TRACE.leave(SIGNATURE);
    }

    @Override
    public void startup() throws GlxException {
        final String SIGNATURE = "startup()"; //$NON-NLS-1$
        TRACE.enter(SIGNATURE);
        // Makes this adapter reachable as the Logger query.
        runtime.getQueryPort().registerQuery(Logger.class, this);
        // log and the flight recorder handlers dereference exceptionController. They need startup
        // to have run, and shutdown not yet.
        exceptionController = runtime.getQueryPort().getQuery(ExceptionController.class);
        TRACE.leave(SIGNATURE);
    }

    @Override
    public void shutdown() {
    	exceptionController = null;
    }

    @Override
    public void enterRuntimeMode(RuntimeMode ctx) {

    }

    /**
     * Checks the configuration and installs a {@link FlightRecorderHandler} on all configured classes.
     */
    @Override
    public void configure(AdapterConfiguration config, TransitionTicket ticket, ConfigurationMode mode)
            throws AdapterException {
        final String SIGNATURE = "configure(AdapterConfiguration, TransitionTicket, ConfigurationMode)"; //$NON-NLS-1$
        TRACE.enter(SIGNATURE, config, ticket, mode);
        // Validation runs before any handler is installed. A single invalid class causes the whole
        // configuration to be rejected, with no handlers set.
        checkConfiguration(config);

        // One handler instance serves all configured classes. Its state lives in the ticket-local
        // data, not in the handler.
        FlightRecorderHandler lh = new FlightRecorderHandler();

        for (GalaxyClass gc : config.getGalaxyClasses()) {
            // Register invocation, persistence and displacement handlers
            gc.setInvocationHandler(lh);
            gc.setPersistencyHandler(lh);
            gc.setDisplacementHandler(lh);
        }
        TRACE.leave(SIGNATURE);
    }

    /**
     * Only validates. The installed handlers are left on the classes.
     */
    @Override
    public void unconfigure(AdapterConfiguration config, TransitionTicket ticket, ConfigurationMode mode)
            throws AdapterException {
        checkConfiguration(config);
    }

    @Override
    public void enterMode(RuntimeMode context) {

    }

    /**
     * An empty class collection passes. Every class must have a name starting with
     * "FlightRecorder" and no methods.
     */
    private void checkConfiguration(AdapterConfiguration config) throws AdapterException {

        Collection<GalaxyClass> endorsers = config.getGalaxyClasses();

        for (GalaxyClass gc : endorsers) {
            if (!gc.getName().startsWith("FlightRecorder")) { //$NON-NLS-1$
                throw new AdapterException(String.format("Class %s must be of type FlightRecorder", gc)); //$NON-NLS-1$
            }

            if (gc.getMethodCount() != 0) {
                throw new AdapterException(String.format("Class %s must not have any methods", gc)); //$NON-NLS-1$
            }
        }
    }

    /**
     * Logs given event
     * 
     * @param eventType
     *            specifies the event type of the loggable entry
     * @param callback
     *            enriches the log entry with event specific data
     * @param ticket
     *            the transition ticket the log entry is recorded for
     * @throws TransitionException
     *             
     */
    @Override
    public <ContainerFlavor extends Flavor> void log(EventType eventType, LoggingCallback<ContainerFlavor> callback,
            TransitionTicket ticket) throws TransitionException {
    	final String SIGNATURE = "log(EventType, LoggingCallback<ContainerFlavor>, TransitionTicket)"; //$NON-NLS-1$
        TRACE.enter(SIGNATURE, eventType, callback, ticket);
        // Events without a context process instance are silently not recorded.
        IGUID containerID = exceptionController.getContextInstanceId(ticket);
        if (containerID != null) {
        	// The recorder passed to init may be null when no flight recorder is registered for
        	// the instance.
        	ticket.getLocal(blackBoxStorage)
				.init(ticket, getProcessFlightRecorder(ticket))
				.record(eventType, containerID, callback, ticket);
        }
        TRACE.leave(SIGNATURE);
    }
    
    @Override
	public <ContainerFlavor extends Flavor> void log(EventType eventType,
			LoggingCallback<ContainerFlavor> loggingCallback, TransitionTicket ticket, IGUID containerID)
			throws TransitionException {
    	final String SIGNATURE = "log(EventType eventType, LoggingCallback<ContainerFlavor> loggingCallback," //$NON-NLS-1$
    			+ "TransitionTicket ticket, IGUID containerID)"; //$NON-NLS-1$
        TRACE.enter(SIGNATURE, eventType, loggingCallback, ticket);
		// The given containerID is used for the entry, and the flight recorder is resolved for
		// that same instance.
		if (containerID != null) {
			ticket.getLocal(blackBoxStorage)
					.init(ticket, ticket.getLocal(localConfiguration).getFlightRecorderByInstance(containerID))
					.record(eventType, containerID, loggingCallback, ticket);
		}
		TRACE.leave(SIGNATURE);
	}

    @Override
    public void log(EventType eventType, TransitionTicket ticket) throws TransitionException {
    	// Records the event with no callback-specific data.
    	log(eventType, NullLoggingCallback.INSTANCE, ticket);
    }

    /**
     * @param ticket
     *            the corresponding transition ticket
     * @return the registered process flight recorder associated with the context instance id of the ticket
     */
    private FlightRecorderForProcess getProcessFlightRecorder(TransitionTicket ticket) {
        // Resolves the ID through the transaction-local view, so registrations not yet committed
        // are visible to the same ticket.
        IGUID scopeId = exceptionController.getContextInstanceId(ticket);
        // identify the process flight recorder
        return ticket.getLocal(localConfiguration).getFlightRecorderByInstance(scopeId);
    }

    /**
     * {@inheritDoc} <br>
     * Always returns null.
     */
    @Override
    public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
        return null;
    }
    
    /**
     * {@inheritDoc}<br>
     * Commits the ticket-local log storage.
     */
	public void transferFromLocalStorage(final TransitionTicket ticket) throws InvalidTransitionException {
    	// Passes no flight recorder to init before committing the ticket-local storage.
    	ticket.getLocal(blackBoxStorage).init(ticket, null).inCommit(ticket);
	}
    
    /**
     * The business logger is captured when the storage is created for a transaction. A later
     * setBusinessLogger call affects only storages created afterwards.
     */
    private TransactionLocal<TicketLocalLogStorage> blackBoxStorage = new TransactionLocal<TicketLocalLogStorage>() {
		@Override
		public TicketLocalLogStorage create() {
			return new TicketLocalLogStorage(businessLogger);
		}
	};

	/**
	 * 
	 * Sets the IBusinessLogger to be used by the LoggingAdapter.
	 * 
	 * @param businessLogger IBusinessLogger to use 
	 */
	public void setBusinessLogger(IBusinessLogger businessLogger) {
        // Takes effect for recorders and storages created after this call. Calling it before init
        // stops init from using the factory.
        this.businessLogger = businessLogger;
    }
}
