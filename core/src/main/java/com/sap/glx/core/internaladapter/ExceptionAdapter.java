/*
 * Implements the runtime's internal adapter for BPMN-style exceptions. It binds handlers to the
 * deployed controller, exception and cancellation-helper classes and keeps metadata for each
 * exception version, staging it per transition and publishing it on commit. Raising an exception
 * flows from raiseException into an ExceptionCompletionCallback. That callback creates the
 * exception object either in precommit of the same transition, or in a fresh transition after a
 * critical raise cancelled the original one, or through an async action when the origin is a
 * reference proxy. Payloads are cached by object id in a map shared with the async executor and
 * persisted through SdoPersistency. init must precede startup, and startup must precede
 * setDockingPortAccess, which forwards to the executor that startup creates; shutdown clears every
 * registry.
 */
package com.sap.glx.core.internaladapter;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.CancellationMarker;
import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.adapter.api.ExceptionController;
import com.sap.glx.adapter.api.ExceptionListener;
import com.sap.glx.adapter.api.ExceptionListenerAlreadyRegisteredException;
import com.sap.glx.adapter.api.ExceptionParentLocator;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.PersistenceHandler;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.adapter.api.logging.EventType;
import com.sap.glx.adapter.api.logging.LogEntry;
import com.sap.glx.adapter.api.logging.LogEntryContext;
import com.sap.glx.adapter.api.logging.Logger;
import com.sap.glx.adapter.api.logging.LoggingCallback;
import com.sap.glx.adapter.api.logging.SdoLogEntryContext;
import com.sap.glx.adapter.api.logging.StringLogEntryContext;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.async.api.AsyncActionAccess;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.async.api.ReferenceProxy;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.IllegalGalaxyObjectException;
import com.sap.glx.core.internaladapter.async.RaiseExceptionAsyncActionExecutor;
import com.sap.glx.core.internaladapter.exception.ExceptionCompatibilityMapAccessor;
import com.sap.glx.core.internaladapter.exception.ExceptionIdCompatibilityDAO;
import com.sap.glx.core.internaladapter.exception.ExceptionIdCompatibilityDAOImpl;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.CancelTransitionException;
import com.sap.glx.core.kernel.api.GenericTransitionCallback;
import com.sap.glx.core.kernel.api.InternalAdapter;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionCompletionCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionPrecommitCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.guid.IGUID;
import com.sap.tc.logging.LogRecord;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

/**
 * One instance plays three roles at once: the kernel's internal adapter (configure, unconfigure,
 * lifecycle), the ExceptionController registered on the query port, and the adapter plug that
 * receives the docking port access.
 */
public class ExceptionAdapter extends AbstractInternalAdapter implements InternalAdapter, ExceptionController, AdapterPlug {

    private static final GenericTrace TRACE = new GenericTrace(ExceptionAdapter.class);

    /**
     * ADAPTER_NAME is the fixed package-style prefix followed by the simple class name, so both
     * names change together if the class is renamed.
     */
    public static final String SUBSYSTEM_NAME = ExceptionAdapter.class.getSimpleName();
    public static final String ADAPTER_NAME = "com.sap.glx.adapter.internal." + SUBSYSTEM_NAME;

    /**
     * Resource keys handed to SdoLogEntryContext in writeLogEntry as the title and description of
     * entries for DataObject payloads.
     */
    public static final String LOGENTRY_TITLE = "EXCEPTION_ADPTER_PAYLOAD.title";
    public static final String LOGENTRY_DESCRIPTION = "EXCEPTION_ADPTER_PAYLOAD.description";

    /**
     * Placeholder {0} receives the unresolvable scope reference and {1} the location;
     * createException passes a fresh Exception so the trace records where the skip happened.
     */
    static final String MSG_SCOPE_SKIPPED = "Scope GalaxyObject does not exist anymore; thus BPMN escalation propagation is being skipped: {0}. Location: {1}";

    /**
     * Exactly 32 hex digits with no separators. retrieveExceptionMetadata treats a matching id as
     * the version id of a modelled exception and looks up its metadata; any other id, such as a
     * short text code, is handled as a technical exception without metadata.
     */
    private final static Pattern UID_PATTERN = Pattern.compile("[0-9A-Fa-f]{32}");

    /**
     * Created and loaded from the database in startup, then registered on the query port for other
     * components; nothing else in this class reads it.
     */
    private ExceptionCompatibilityMapAccessor exceptionCompatibilityMapAccessor;

    /**
     * Holds only a separate trace, used by the raiseException overloads to log the cause at
     * WARNING level apart from the adapter's own trace.
     */
    public static interface BPMNException {
        static final GenericTrace TRACE = new GenericTrace(BPMNException.class, "$Id$");

    }
    /**
     * Helper class, which holds metadata that is related to an exception version.
     * 
     *
     */
    protected static class ExceptionMetadataImpl implements ExceptionMetadata {
        /**
         * Root element of the exception payload; always set, because the constructor rejects a
         * missing namespace or name.
         */
        private final QName root_element_name;
        /**
         * Optional root type; stays null unless both the type namespace and the type name are
         * given.
         */
        private QName root_type_name;
        /**
         * Version id of the scope that defines the payload types; its hex form is what
         * persistence, logging and the async executor use to find the type context.
         */
        private UID<VersionId> scope_id; 
        
        /**
         * Validates and parses one exception version's ROOT settings. The root namespace, the root
         * name and the scope are mandatory. The scope must parse as a VersionId, and a parse
         * failure is rethrown as an AdapterException carrying the original cause.
         */
        public ExceptionMetadataImpl(String root_ns, String root_name, String root_type_ns, String root_type, String scope) throws AdapterException {
            final String SIGNATURE = "ExceptionMetadataImpl(String, String, String)";
            TRACE.enter(SIGNATURE, root_ns, root_name, scope);
            if (root_ns == null || root_name == null || scope == null) {
                throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Exception metadata is incomplete: %s:%s (%s)", root_ns, root_name, scope)));
            }
            this.root_element_name = new QName(root_ns, root_name);
            try {
                this.scope_id = UIDGenerator.getInstance().createUID(scope, VersionId.class);
            } catch (Exception e) {
                throw TRACE.throwit(SIGNATURE,
                                                        new AdapterException(String.format("Parsing error for scope version %s", scope), 
                                                                                        e));
            }
            // A type name is only built from a complete pair; one half alone is dropped rather
            // than producing a QName with a missing part.
            if (root_type_ns != null && root_type != null) { 
                root_type_name = new QName(root_type_ns, root_type);
            } else {
                root_type_name = null;
            }
            TRACE.leave(SIGNATURE);
        }
        public QName getRootElementName() {
            final String SIGNATURE = "getRootElementName()";
            TRACE.enter(SIGNATURE);
            return TRACE.leave(SIGNATURE, root_element_name);
        }

        public UID<VersionId> getScopeId() {
            final String SIGNATURE = "getScopeId()";
            TRACE.enter(SIGNATURE);
            return TRACE.leave(SIGNATURE, scope_id);
        }
        public QName getRootTypeName() {
            final String SIGNATURE = "getRootTypeName()";
            TRACE.enter(SIGNATURE);
            return TRACE.leave(SIGNATURE, root_type_name);
        }
    }

    /**
     * Committed metadata per exception version, shared by all transactions. It is written only
     * inside ConfigurationCommit while holding this map's monitor, and read without locking by
     * retrieveExceptionMetadata.
     */
    private final Map<UID<VersionId>,ExceptionMetadata> exception_configurations=new ConcurrentHashMap<UID<VersionId>,ExceptionMetadata>();
    /**
     * Versions unconfigured in the current transition. retrieveExceptionMetadata treats them as
     * unknown right away, even though the shared map still holds them until commit.
     */
    private final TransactionLocal<Set<UID<VersionId>>> tx_versions_to_unconfigure = new TransactionLocal<Set<UID<VersionId>>>() {
        @Override
        public Set<UID<VersionId>> create() {
            return new HashSet<UID<VersionId>>();
        }
    };
    /**
     * Metadata configured in the current transition but not yet committed;
     * retrieveExceptionMetadata consults it before the shared map, so the deploying transition
     * already sees its own versions.
     */
    private final TransactionLocal<Map<UID<VersionId>,ExceptionMetadata>> uncommited_configuration = new TransactionLocal<Map<UID<VersionId>,ExceptionMetadata>>() {
        @Override
        public Map<UID<VersionId>,ExceptionMetadata> create() {
            return new HashMap<UID<VersionId>,ExceptionMetadata>();
        }
    };

    /**
     * Positional attribute indexes. On exception objects index 3 holds the id string, but
     * createException and the handled and unhandled paths write a boolean to index 3 on process
     * instance objects. extractInstance also follows index 0 as the parent link on scope objects.
     */
    private static final int ATTR_EXCEPTION_ORIGIN = 0;
    private static final int ATTR_EXCEPTION_SCOPE = 1;
    private static final int ATTR_EXCEPTION_PREV_SCOPE = 2;
    private static final int ATTR_EXCEPTION_ID = 3;
    private static final int ATTR_EXCEPTION_MESSAGE = 4;
    private static final int ATTR_EXCEPTION_SEVERITY = 5;

    /**
     * Class names matched exactly by configure and unconfigure; ExceptionHelper is matched as a
     * prefix, and any other class name makes the call fail.
     */
    private static final String EXCEPTION_CONTROLLER_CLASS = "ExceptionController";
    private static final String EXCEPTION_CLASS = "Exception";
    private static final String CANCELLATION_HELPER_CLASS = "CancellationHelper";
    private static final String EXCEPTION_HELPER_CLASS = "ExceptionHelper";

    /**
     * Timeout handed to beginInteractive for the separate transition that records a critical
     * exception after its original transition was cancelled.
     */
    private static final int TRANSACTION_TIMEOUT = 5000;

    /** transition commit callback for commiting the configuration to/unconfiguring from the adapter */
    private class ConfigurationCommit implements TransitionCommitCallback {
        /**
         * True when this callback removes the versions staged for unconfiguring, false when it
         * publishes the staged configuration.
         */
        private final boolean unConfigure;

        public ConfigurationCommit(boolean unConfigure) {

            this.unConfigure = unConfigure;
        }

        /**
         * Runs once per registered callback. configure registers a new one for every version, so
         * with three versions putAll runs three times over the same transaction map; repeating it
         * only rewrites the same entries.
         */
        @Override
        public void inCommit(TransitionTicket ticket) {
            TRACE.entering("ConfigurationCommit.inCommit()");
            // Holding the map's monitor keeps one transition's batch of removals or additions from
            // interleaving with another transition's batch.
            synchronized (exception_configurations) {
                Map<UID<VersionId>,ExceptionMetadata> local_map=ticket.getLocal(uncommited_configuration);
                // A publishing commit with nothing staged does nothing. If a transition both
                // configures and unconfigures, the callbacks apply in the order they were
                // registered.
                if (unConfigure || !local_map.isEmpty()) {
                    if (unConfigure) {
                        for (UID<VersionId> versionID : ticket.getLocal(tx_versions_to_unconfigure)) {
                            exception_configurations.remove(versionID);
                        }
                    } else {
                        exception_configurations.putAll(local_map);
                    }
                }
            }
            TRACE.exiting("ConfigurationCommit.inCommit()");
        }
    }

    /**
     * Per-transition exception scope: a reference to the current scope object plus the id of the
     * process instance found above it.
     */
    private final class Context {
    
        private GalaxyObjectReference scope;
        
        private IGUID scopeInstanceId;

        /**
         * Stores a reference rather than the object, so that ExceptionCompletionCallback can
         * resolve it again in a later transition. Passing null clears both fields. When no process
         * instance is found above the scope, the instance id is left as it was.
         */
        public final void setScope(final GalaxyObject scope, final TransitionTicket ticket) throws TransitionException {
            final String SIGNATURE = "Context.setScope(GalaxyObject, TransitionTicket)";
            TRACE.enter(SIGNATURE, scope, ticket);
            if (scope != null) {
                this.scope = scope.reference(ticket);
                final GalaxyObject scopeInstance = extractInstance(scope, ticket);
                if (scopeInstance != null) {
                    this.scopeInstanceId = scopeInstance.getOID();
                }
            } else {
                this.scope = null;
                this.scopeInstanceId = null;
            }
            TRACE.infoT(SIGNATURE, "Setting exception scope to {0} / instance {1}", new Object[] { scope, scopeInstanceId });
            TRACE.leave(SIGNATURE);
        }

        public final GalaxyObjectReference getScope() {
            return scope;
        }
        
        public final IGUID getScopeInstanceId() {
            return this.scopeInstanceId;
        }

    }

    /**
     * Lazily gives each transition its own Context, so scopes set by concurrent transitions never
     * mix.
     */
    private final TransactionLocal<Context> contextLocal = new TransactionLocal<Context>() {

        @Override
        public Context create() {
            return new Context();
        }
    };

    /**
     * Payload cache keyed by exception object id, shared with RaiseExceptionAsyncActionExecutor
     * through its constructor. createException writes to it directly, while the handler's updates
     * and removals go through commit callbacks; persist and onUnhandledException read from it.
     */
    private final Map<IGUID,Object> exceptionPayloads = new ConcurrentHashMap<IGUID,Object>();

    /**
     * Set in the commit callback of configure and cleared in the commit callback of unconfigure;
     * createException uses it to create the exception objects.
     */
    private volatile GalaxyClass exceptionClass;

    /**
     * Only tracked so that ConfigurationContext can tell whether the class is currently deployed.
     */
    private volatile GalaxyClass exceptionControllerClass;

    /**
     * Only tracked so that ConfigurationContext can tell whether the class is currently deployed.
     */
    private volatile GalaxyClass cancellationHelperClass;

    /**
     * Taken from the runtime manager in init; inCompletion uses it to open the follow-up
     * transition for critical exceptions.
     */
    private volatile TransitionManager transitionManager;

    /**
     * Listener per owning adapter name; onUnhandledException picks listeners by the owner of the
     * origin's and last scope's classes.
     */
    private final ConcurrentMap<String,ExceptionListener> exceptionListeners = new ConcurrentHashMap<String,ExceptionListener>();

    /**
     * Parent locator per owning adapter name, used by METHOD_GET_PARENT_SCOPE of the exception
     * class.
     */
    private volatile ConcurrentMap<String,ExceptionParentLocator>  exceptionLocators = new ConcurrentHashMap<String,ExceptionParentLocator>();

    private volatile RuntimeManager runtime;

    /**
     * Fetched from the query port in startup; the handlers use it to resolve reference proxies
     * into real objects.
     */
    private volatile AsyncActionQuery asyncQ;

    /**
     * Registration handle returned by the async query; shutdown unregisters it and nulls it so
     * that a second shutdown skips this step.
     */
    private volatile AsyncActionAccess exceptionAsyncActionAccess;

    private volatile RaiseExceptionAsyncActionExecutor exceptionAsyncActionExecutor;
    
    @Override
	public String getAdapterName() {
        final String SIGNATURE = "getAdapterName()";
        TRACE.enter(SIGNATURE);
        return TRACE.leave(SIGNATURE, ADAPTER_NAME);
    }

	@Override
	public String getSubsystemName() {
        final String SIGNATURE = "getSubsystemName()";
        TRACE.enter(SIGNATURE);
        return TRACE.leave(SIGNATURE, SUBSYSTEM_NAME);
    }

    /**
     * Must run before startup, which reads the query port and resource from the stored runtime.
     */
    @Override
	public void init(RuntimeManager runtimeManager) {
        final String SIGNATURE = "init(RuntimeManager)";
        TRACE.enter(SIGNATURE, runtimeManager);
        this.transitionManager = runtimeManager.getTransitionManager();
        runtime = runtimeManager;
        TRACE.leave(SIGNATURE);
    }
    
    /**
     * Registering the controller clears stale listeners first. The compatibility map is loaded
     * before it is registered, so queries never reach an accessor that is still empty. A load
     * failure aborts startup.
     */
    @Override
    public void startup() throws GlxException {
        final String SIGNATURE = "startup()";
        TRACE.enter(SIGNATURE);
        QueryPort queryPort = runtime.getQueryPort();
        registerExceptionController(queryPort);
        registerExceptionAsyncActionExecutor(queryPort);
        initializeExceptionCompatibilityMapAccessor();
        registerExceptionCompatibilityMapAccessor(queryPort);
        TRACE.leave(SIGNATURE);
    }
    /**
     * Builds the DAO over the runtime's database resource and fills the map eagerly. A
     * PersistencyException becomes an AdapterException, which propagates out of startup.
     */
    private void initializeExceptionCompatibilityMapAccessor() throws AdapterException {
        Resource resource = runtime.getResource();
        DatabaseResourceConnectionStrategy connectionStrategy = new DatabaseResourceConnectionStrategy(resource);
        ExceptionIdCompatibilityDAO exceptionIdCompatibilityDAO = new ExceptionIdCompatibilityDAOImpl(connectionStrategy );
        exceptionCompatibilityMapAccessor = new ExceptionCompatibilityMapAccessor(exceptionIdCompatibilityDAO);
        try {
            exceptionCompatibilityMapAccessor.loadExceptionCompatibilityMapFromDatabase();
        } catch (PersistencyException e) {
            throw new AdapterException("Exception while population exception compatibility map from database", e);
        }
    }
    
    
    private void registerExceptionCompatibilityMapAccessor(QueryPort queryPort) throws AdapterException {
        queryPort.registerQuery(ExceptionCompatibilityMapAccessor.class, exceptionCompatibilityMapAccessor);
    }

    /**
     * Clears the payload cache before the new executor receives the same map, so entries from an
     * earlier run are not carried over.
     */
    private void registerExceptionAsyncActionExecutor(QueryPort queryPort)  {
        exceptionPayloads.clear();
        asyncQ = queryPort.getQuery(AsyncActionQuery.class);
        exceptionAsyncActionExecutor = new RaiseExceptionAsyncActionExecutor(queryPort, this, exceptionPayloads);
        
        exceptionAsyncActionAccess = asyncQ.register(exceptionAsyncActionExecutor);
    }

    /**
     * Clears registrations left over from a previous start before exposing this instance as the
     * ExceptionController on the query port.
     */
    private void registerExceptionController(QueryPort queryPort)  {
        exceptionListeners.clear();
        exceptionLocators.clear();
        queryPort.registerQuery(ExceptionController.class, this);
    }

    /**
     * Depends on startup having created the executor; called before startup or after shutdown, the
     * executor field is null.
     */
    @Override
    public void setDockingPortAccess(DockingPortAccess dockingPortAccess) {
        super.setDockingPortAccess(dockingPortAccess);
        exceptionAsyncActionExecutor.setDockingPortAccess(dockingPortAccess);
    }
    
    /**
     * Synchronized so that concurrent shutdowns do not unregister the async action twice; the null
     * check makes repeated calls harmless.
     */
    @Override
    public synchronized  void shutdown() {
        final String SIGNATURE = "shutdown()";
        TRACE.enter(SIGNATURE);
        if (exceptionAsyncActionAccess != null) {
            exceptionAsyncActionAccess.unregister();
            exceptionAsyncActionAccess = null;
            exceptionAsyncActionExecutor = null;
        }
        exceptionPayloads.clear();
        exceptionListeners.clear();
        exceptionLocators.clear();
        TRACE.leave(SIGNATURE);
    }

    
    @Override
	public void enterRuntimeMode(RuntimeMode mode) {
        // Nothing to do
    }

    /**
     * Single stateless handler shared by every object of the ExceptionController class.
     */
    private final InvocationHandler controllerInvocationHandler = new ControllerInvocationHandler();

    /**
     * One handler for all exception objects; it also owns the metadata basket, so every exception
     * object shares that state.
     */
    private final ExceptionHandler exceptionHandler = new ExceptionHandler();

    private final CancellationHelperHandler cancellationHelperHandler = new CancellationHelperHandler();

    /**
     * One ConfigurationContext per transition, created only when configure or unconfigure touches
     * one of the three mandatory classes.
     */
    private final TransactionLocal<ConfigurationContext> configContext = new TransactionLocal<ConfigurationContext>() {

        @Override
        public ConfigurationContext create() {
            return new ConfigurationContext();
        }
    };

    /**
     * Tracks whether each of the three mandatory classes will be deployed once the transition
     * commits. It starts from the committed class fields and is then overridden by configure and
     * unconfigure, so inPrecommit can veto any end state that lacks one of them.
     */
    private class ConfigurationContext implements TransitionPrecommitCallback {

        private boolean initialized;

        private boolean controller;

        private boolean exception;

        private boolean canceller;

        /**
         * Only the first call snapshots the current class fields and registers the precommit
         * check; later calls in the same transition return the same instance. Example: on a first
         * deployment all three fields are null, so every flag starts false; if the configuration
         * lacks CancellationHelper, canceller stays false and the commit is refused.
         */
        protected ConfigurationContext initialize(TransitionTicket ticket) {
            final String SIGNATURE = "ConfigurationContext.initialize(TransitionTicket)";
            TRACE.enter(SIGNATURE, ticket);
            if (!initialized) {
                exception = exceptionClass != null;
                controller = exceptionControllerClass != null;
                canceller = cancellationHelperClass != null;
                ticket.preCommit(this);
                initialized = true;
            }
            return TRACE.leave(SIGNATURE, this);
        }

        @Override
        public void inPrecommit(TransitionTicket ticket) {
            final String SIGNATURE = "ConfigurationContext.inPrecommit(TransitionTicket)";
            TRACE.enter(SIGNATURE, ticket);
            // Throwing here stops the transition before any commit callback publishes handlers or
            // clears class fields.
            if (!controller || !exception || !canceller) {
                throw TRACE.throwit(SIGNATURE, new IllegalStateException(
                        "Undeploying (or not initially deploying) the ExceptionController and/or Exception and/or CancellationHelper classes is not permitted"));
            }
            TRACE.leave(SIGNATURE);
        }

    }

    /**
     * Binds handlers to the recognised classes through commit callbacks, so the class fields and
     * handlers change only if the transition commits, and flags each class as present for the
     * precommit check. It then stages the metadata found under the "Exception" substructure, keyed
     * by version id.
     */
    @Override
    public void configure(final AdapterConfiguration config, final TransitionTicket ticket, final ConfigurationMode mode)
                    throws AdapterException {
        final String SIGNATURE = "configure(AdapterConfiguration, TransitionTicket, ConfigurationMode)";
        TRACE.enter(SIGNATURE, config, ticket);
        for (final GalaxyClass cls : config.getGalaxyClasses()) {
            if (cls.getName().equals(EXCEPTION_CONTROLLER_CLASS)) {
                // initialize must run before the flag is set, so that its snapshot does not
                // overwrite the value assigned here.
                ticket.getLocal(configContext).initialize(ticket).controller = true;
                ticket.onCommit(new GenericTransitionCallback<GalaxyClass>(cls) {
                    @Override
                    public void inCommit(GalaxyClass data, TransitionTicket ticket) {
                        data.setInvocationHandler(controllerInvocationHandler);
                        exceptionControllerClass = data;
                    }
                });
            } else if (cls.getName().equals(EXCEPTION_CLASS)) {
                ticket.getLocal(configContext).initialize(ticket).exception = true;
                ticket.onCommit(new GenericTransitionCallback<GalaxyClass>(cls) {
                    @Override
                    public void inCommit(GalaxyClass data, TransitionTicket ticket) {
                        data.setInvocationHandler(exceptionHandler);
                        data.setPersistencyHandler(exceptionHandler);
                        data.setDisplacementHandler(exceptionHandler);
                        exceptionClass = data;
                    }
                });
                // Unlike the class field, the executor receives the class at once, before the
                // transition commits.
                exceptionAsyncActionExecutor.setConfiguredClass(cls);
            } else if (cls.getName().equals(CANCELLATION_HELPER_CLASS)) {
                ticket.getLocal(configContext).initialize(ticket).canceller = true;
                ticket.onCommit(new GenericTransitionCallback<GalaxyClass>(cls) {
                    @Override
                    public void inCommit(GalaxyClass data, TransitionTicket ticket) {
                        data.setInvocationHandler(cancellationHelperHandler);
                        cancellationHelperClass = data;
                    }
                });
            } else if (cls.getName().startsWith(EXCEPTION_HELPER_CLASS)) {
            	// ignore the ExceptionHelper classes
            } else {
                // Any class outside the four recognised names aborts the whole configuration.
                throw TRACE.throwit(SIGNATURE, new AdapterException("Unsupported class: " + cls.getName()));
            }
        }
        // Each key of this substructure is an exception version id, and its ROOT substructure
        // carries NAMESPACE, NAME and optionally TYPENAMESPACE and TYPE; SCOPE sits in the
        // version's own properties.
        StructuredConfiguration exception_configs=config.getConfiguration().getSubStructure("Exception");
        if (exception_configs!=null) {
            for (String exception : exception_configs.getSubStructureKeys()) {
                UID<VersionId> exception_version=null;
                try {
                    // A key that does not parse as a version id fails the configuration and keeps
                    // the parse error as the cause.
                    exception_version = UIDGenerator.getInstance().createUID(exception, VersionId.class);
                } catch (Exception e) {
                    throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while parsing exception version %s", exception), 
                                                                                    TRACE.catchit(SIGNATURE, e)));
                }
                StructuredConfiguration exception_config=exception_configs.getSubStructure(exception);
                // A version without a ROOT substructure is rejected before any metadata is built.
                if (exception_config==null || !exception_config.getSubStructureKeys().contains("ROOT")) {
                    throw TRACE.throwit(SIGNATURE, new AdapterException("Missing or incomplete exception configuration for version %s", exception));
                }
                ExceptionMetadata metadata=new ExceptionMetadataImpl(
                                                    (String)exception_config.getSubStructure("ROOT").getProperties().get("NAMESPACE"),
                                                    (String)exception_config.getSubStructure("ROOT").getProperties().get("NAME"),
                                                    (String)exception_config.getSubStructure("ROOT").getProperties().get("TYPENAMESPACE"),
                                                    (String)exception_config.getSubStructure("ROOT").getProperties().get("TYPE"),
                                                    (String)exception_config.getProperties().get("SCOPE"));
                // Staged only for this transition; other transitions see the version after the
                // ConfigurationCommit registered next has run.
                ticket.getLocal(uncommited_configuration).put(exception_version, metadata);
                ticket.onCommit(new ConfigurationCommit(false));
            }
        }
        TRACE.leave(SIGNATURE);
    }

    /**
     * Mirror image of configure. The flags are set to false so the precommit check refuses the
     * removal of a mandatory class. Exception metadata is only unconfigured when the Exception
     * class itself is part of the configuration.
     */
    @Override
    public void unconfigure(final AdapterConfiguration config, final TransitionTicket ticket, final ConfigurationMode mode)
                    throws AdapterException {
        final String SIGNATURE = "unconfigure(AdapterConfiguration, TransitionTicket, ConfigurationMode)";
        TRACE.enter(SIGNATURE, config, ticket, mode);
        for (final GalaxyClass cls : config.getGalaxyClasses()) {
            if (cls.getName().equals(EXCEPTION_CONTROLLER_CLASS)) {
                // Setting a flag false is enough to make inPrecommit throw, so this commit
                // callback only takes effect when the transition somehow passes that check.
                ticket.getLocal(configContext).initialize(ticket).controller = false;
                ticket.onCommit(new GenericTransitionCallback<GalaxyClass>(cls) {
                    @Override
                    public void inCommit(GalaxyClass data, TransitionTicket ticket) {
                        exceptionControllerClass = null;
                    }
                });
            } else if (cls.getName().equals(EXCEPTION_CLASS)) {
                ticket.getLocal(configContext).initialize(ticket).exception = false;
                StructuredConfiguration exception_configs=config.getConfiguration().getSubStructure("Exception");
                if (exception_configs!=null) {
                    for (String exception : exception_configs.getSubStructureKeys()) {
                        UID<VersionId> exception_version=null;
                        try {
                            exception_version = UIDGenerator.getInstance().createUID(exception, VersionId.class);
                            // Drops anything staged for this version in the same transition and
                            // marks it unknown from now on; the shared map entry goes away when
                            // the ConfigurationCommit runs.
                            ticket.getLocal(uncommited_configuration).remove(exception_version);
                            ticket.getLocal(tx_versions_to_unconfigure).add(exception_version);
                            ticket.onCommit(new ConfigurationCommit(true));
                        } catch (Exception e) {
                            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while parsing exception version %s", exception), 
                                                                                            TRACE.catchit(SIGNATURE, e)));
                        }
                    }
                }
                ticket.onCommit(new GenericTransitionCallback<GalaxyClass>(cls) {
                    @Override
                    public void inCommit(GalaxyClass data, TransitionTicket ticket) {
                        exceptionClass = null;
                    }
                });
            } else if (cls.getName().equals(CANCELLATION_HELPER_CLASS)) {
                ticket.getLocal(configContext).initialize(ticket).canceller = false;
                ticket.onCommit(new GenericTransitionCallback<GalaxyClass>(cls) {
                    @Override
                    public void inCommit(GalaxyClass data, TransitionTicket ticket) {
                        cancellationHelperClass = null;
                    }
                });
            } else if (cls.getName().startsWith(EXCEPTION_HELPER_CLASS)) {
            	// ignore the ExceptionHelper classes
            } else {
                // As in configure, an unexpected class name aborts the call.
                throw TRACE.throwit(SIGNATURE, new AdapterException("Unsupported class: " + cls.getName()));
            }
        }
        TRACE.leave(SIGNATURE);
    }

    @Override
    public void enterMode(RuntimeMode mode) {
        // Nothing to do
    }

    /**
     * Replaces the per-transition scope that later raiseException calls capture.
     */
    @Override
    public void setContext(final GalaxyObject instance, final TransitionTicket ticket) throws TransitionException {
        final String SIGNATURE = "setContext(GalaxyObject, TransitionTicket)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, instance, ticket);
        }
        final Context ctx = ticket.getLocal(contextLocal);
        ctx.setScope(instance, ticket);
        TRACE.leave(SIGNATURE);
    }
    
    /**
     * Both public overloads without a message parameter pass cancelCritical true, so a CRITICAL
     * raise through the API cancels the calling transition.
     */
    @Override
    public void raiseException(final String id, final String message, final Object payload, final Severity severity, final TransitionTicket ticket) throws TransitionException {
        raiseException(id, message, payload, null, severity, true, ticket);
    }
    
    @Override
    public void raiseException(final String id, final Exception cause, final Severity severity, final TransitionTicket ticket) throws TransitionException {
        raiseException(id, null, null, cause, severity, true, ticket);        
    }
    
    /**
     * Builds a text payload from the cause: its message plus a pointer to the log record written
     * through the BPMNException trace. When no record was written, because WARNING is not logged,
     * a hint about the log severity is appended instead. A null cause leaves the payload null.
     */
    @Override
    public void raiseException(final String id, final String message, final Exception cause,
    		final Severity severity, final TransitionTicket ticket) throws TransitionException {
    	final String SIGNATURE = "raiseException(String, String, Object, Exception, Severity, boolean, TransitionTicket)";
		String payload = null;
		if (null != cause) {
			final LogRecord logRecord = BPMNException.TRACE.throwing(SIGNATURE, cause, Trace.Severity.WARNING);
			payload = cause.getMessage();
			if (logRecord != null) {
				payload += "\nFor more details, see Log Viewer with Log ID: " + logRecord.getId();
			} else {
				payload += "\nFor more details, decrease severity of log controller as described in SAP Note 1753560.";
			}
		}
    	raiseException(id, message, payload, cause, severity, true, ticket);
    }

    /**
     * Common path for all raises. It derives a message from the cause when none is given,
     * validates the id against the payload, captures the current scope and then either schedules
     * creation after completion and cancels the transition, or schedules it in precommit.
     */
    private void raiseException(final String id, final String message, final Object payload, final Exception cause, 
                                final Severity severity, final boolean cancelCritical, final TransitionTicket ticket) throws TransitionException {
        final String SIGNATURE = "raiseException(String, String, Object, Exception, Severity, boolean, TransitionTicket)";
        TRACE.enter(SIGNATURE, id, message, payload, cause, severity, cancelCritical, ticket);
        String trimmedMessage = message;
		// Only fills in a message when the caller gave none. The cause is logged again here with
		// its own log record id.
		if (null == message && null != cause) {
			final LogRecord logRecord = BPMNException.TRACE.throwing(SIGNATURE, cause, Trace.Severity.WARNING);
			trimmedMessage = cause.getMessage();
			if (logRecord == null) {
				trimmedMessage += "\nFor more details, decrease severity of log controller as described in SAP Note 1753560.";
			} else {
				trimmedMessage += "\nFor more details see Log Viewer with Log ID: " + logRecord.getId();
			}
		}
        try {
			// Fails early for an unknown version id, or for a technical id given a non-String
			// payload, before anything has been scheduled.
			retrieveExceptionMetadata(id, payload, ticket);
		} catch (AdapterException e) {
			throw TRACE.throwit(SIGNATURE, new TransitionException(TRACE.catchit(SIGNATURE, e) ));
		}
        // The scope reference is captured now; later setContext calls in the same transition do
        // not change which scope this exception belongs to.
        final ExceptionCompletionCallback ecc = new ExceptionCompletionCallback(ticket.getLocal(contextLocal).getScope(), id, trimmedMessage, payload, severity);
        // Only a CRITICAL raise with cancelCritical set takes this path. The callback runs after
        // the cancelled transition ends, and inCompletion creates the exception for CRITICAL even
        // when committed is false.
        if (severity == Severity.CRITICAL && cancelCritical) {
            ticket.afterCompletion(ecc);
            throw TRACE.throwit(SIGNATURE, cause == null ? new CancelTransitionException() : new CancelTransitionException(cause));
        } 
		// All other raises, including CRITICAL ones from the model's controller, which passes
		// false, create the exception inside the same transition just before it commits.
		ticket.preCommit(ecc);
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Carries everything needed to create one exception object. It is registered either as a
     * completion callback (critical path) or as a precommit callback (all other raises), never as
     * both.
     */
    private final class ExceptionCompletionCallback implements TransitionCompletionCallback, TransitionPrecommitCallback {

        private final GalaxyObjectReference scope;

        private final String message;

        private final String id;

        private final Severity severity;

        private final Object payload;

        public ExceptionCompletionCallback(final GalaxyObjectReference scope, final String id, final String message, final Object payload,
                        final Severity severity) {
            this.scope = scope;
            this.id = id;
            this.message = message;
            this.payload = payload;
            this.severity = severity;
        }

        /**
         * Example: a CRITICAL raise cancels its transition, inCompletion runs with committed
         * false, and because the severity is CRITICAL a new persistent transition creates the
         * exception. A non-critical raise whose transition rolled back is only logged and dropped.
         */
        @Override
        public final void inCompletion(final boolean committed) {
            final String SIGNATURE = "ExceptionCompletionCallback.inCompletion(boolean)";
            if (TRACE.beLogged(Trace.Severity.PATH)) {
                TRACE.enter(SIGNATURE, committed);
            }
            if (severity == Severity.CRITICAL || committed) {
                final TransitionTicket ticket = transitionManager.beginInteractive(TRANSACTION_TIMEOUT);
                try {
                    // The follow-up transition is marked persistent before creating the exception,
                    // so the exception object is stored like one from a normal transition.
                    ticket.setPersistent();
                    createException(ticket);
                    ticket.commit();
                } catch (GlxException e) {
                    TRACE.error(SIGNATURE, "BPM.core_svc.000124",
                                    "While handling an BPMN Exception, the transaction marked for rollback: {0}", e);
                    try {
                        ticket.setRollbackOnly(e);
                    } catch (InvalidTransitionException ex) {
                        TRACE.catchit(SIGNATURE, ex);
                    }
                } finally {
                    // Closing in finally ends the follow-up transition on both success and
                    // failure.
                    ticket.close();
                }
            } else {
                TRACE.warningT(SIGNATURE, "Transition rolled back - not raising exception...");
            }
            TRACE.leave(SIGNATURE);
        }

        /**
         * Runs in the raising transition itself; a GlxCoreException is wrapped into an
         * AdapterException, which stops the commit.
         */
        @Override
        public final void inPrecommit(final TransitionTicket ticket) throws AdapterException {
            final String SIGNATURE = "ExceptionCompletionCallback.inPrecommit(TransitionTicket)";
            if (TRACE.beLogged(Trace.Severity.PATH)) {
                TRACE.enter(SIGNATURE, ticket);
            }
            try {
                createException(ticket);
            } catch (GlxCoreException e) {
                throw new AdapterException(TRACE.catchit(SIGNATURE, e));
            }
            TRACE.leave(SIGNATURE);
        }

        /**
         * Resolves the captured scope, walks up to the process instance, marks that instance and
         * then creates the exception. When the instance's origin is a reference proxy the creation
         * goes through the async action with five named parameters; otherwise the exception object
         * is created locally, its payload cached and a log entry written.
         */
        private final void createException(final TransitionTicket ticket) throws TransitionException, AdapterException, DockingPortException {
            final String SIGNATURE = "ExceptionCompletionCallback.createException(TransitionTicket)";
            if (TRACE.beLogged(Trace.Severity.PATH)) {
                TRACE.enter(SIGNATURE, ticket);
            }
            GalaxyObject resolvedScope;
            try {
                resolvedScope = scope == null ? null : dockingPortAccess.resolve(scope, ticket);
            } catch (IllegalGalaxyObjectException e) {
                // Only reached with a non-null scope, since resolve is skipped for null; a scope
                // that no longer exists ends creation quietly with a warning.
                TRACE.warning(SIGNATURE, MSG_SCOPE_SKIPPED, scope.toString(), new Exception());
                return;
            }
            if (resolvedScope == null) {
                TRACE.warning(SIGNATURE, MSG_SCOPE_SKIPPED, scope == null ? null : scope.toString(), new Exception());
                return;
            }
            // Without a process instance above the scope nothing is created; only an error is
            // logged.
            final GalaxyObject instance = extractInstance(resolvedScope, ticket);
            if (instance == null) {
                // A String payload is the cause text built by the public overloads, so it is
                // logged as the trace; otherwise the message moves into the trace slot.
                if (payload instanceof String) {
                    TRACE.error(SIGNATURE, "BPM.core_svc.000119",
                            "Exception raised but failed to find process instance for it. Message:{0};Trace:{1}", message, payload);
                } else
                    TRACE.error(SIGNATURE, "BPM.core_svc.000119",
                            "Exception raised but failed to find process instance for it. Message:{0};Trace:{1}", null, message);
                TRACE.leave(SIGNATURE);
                return;
            }
            // Writes true into index 3 of the process instance; onHandledException and
            // onUnhandledException write false there again.
            instance.setAttributeValue(ATTR_EXCEPTION_ID, true, ticket);
            // Moves the transition's context to the resolved scope; on the critical path this is
            // the new follow-up transition's context.
            ticket.getLocal(contextLocal).setScope(resolvedScope, ticket);
            // The instance's index-0 attribute is its parent, checked for being a reference proxy
            // to choose between the async and the local path.
            final GalaxyObject parent = (GalaxyObject) instance.getAttributeValue(ATTR_EXCEPTION_ORIGIN, ticket);
            if (isAsyncExecutionRequired(parent)) {
            	try {
            		AsyncActionParameter[] params = new AsyncActionParameter[5];
            		params[0] = exceptionAsyncActionAccess.createParameter("exceptionId", id);
            		params[1] = exceptionAsyncActionAccess.createParameter("severity", severity.toString());
            		params[2] = exceptionAsyncActionAccess.createParameter("raiseException", message);
            		if (payload instanceof DataObject) {
            			// A DataObject payload is passed with its scope version in hex form so the
            			// executor can interpret the payload's types; any other payload is passed
            			// as a String.
            			String scopeId = retrieveExceptionMetadata(id, payload, ticket).getScopeId().toHexString();
            			params[3] = exceptionAsyncActionAccess.createParameter("payload", (DataObject)payload, scopeId, ticket);
            		} else {
            			params[3] = exceptionAsyncActionAccess.createParameter("payload", (String)payload);
            		}
            		// Only reached when the scope resolved, so scope is not null here.
            		params[4] = exceptionAsyncActionAccess.createParameter("origin", scope.toHexString());
            		GalaxyObjectReference parentReference = getGalaxyObjectReference(parent, ticket);
            		// The action targets the object reference behind the proxy parent, not the
            		// proxy itself.
            		exceptionAsyncActionAccess.executeAction(parentReference, ticket, params);
            	}
            	catch (AsyncActionException e) {
            		throw TRACE.throwit(SIGNATURE, new AdapterException());
            	}
            } else {
            	// The resolved scope is passed three times, followed by the id, the message and
            	// the severity's name.
            	final GalaxyObject exception = exceptionClass.create(ticket, resolvedScope, resolvedScope, resolvedScope, id, message, severity.toString());
                if (payload != null) {
                    // Cached before commit so that ExceptionHandler.persist can write the payload
                    // for the new object.
                    exceptionPayloads.put(exception.getOID(), payload);
                }
                // Only the local path writes a log entry; the async path leaves that to the
                // executor.
                writeLogEntry(payload, message, id, ticket);
            }
            TRACE.leave(SIGNATURE);
        }

    }

    /**
     * True only for a non-null parent that the async query recognises as a reference proxy.
     */
    private boolean isAsyncExecutionRequired(GalaxyObject parent) {
        AsyncActionQuery asyncQ = runtime.getQueryPort().getQuery(AsyncActionQuery.class);
        return ( parent != null && asyncQ.isReferenceProxy(parent) );
    }
    
    private GalaxyObjectReference getGalaxyObjectReference(GalaxyObject proxy, TransitionTicket ticket) throws TransitionException {
        AsyncActionQuery asyncQ = runtime.getQueryPort().getQuery(AsyncActionQuery.class);
        return asyncQ.resolveToGalaxyObjectReference(proxy, ticket);
    }    
    
    /**
     * Attaches one fixed log entry context to every entry it enriches; equality and hash depend
     * only on that context.
     */
    public static final class ExceptionAdapterLoggingCallback implements LoggingCallback<ProcessInstanceId> {

        private final LogEntryContext logEntry;
        
        public ExceptionAdapterLoggingCallback(LogEntryContext logEntry) {
            this.logEntry = logEntry;
        }

        @Override
        public void enrich(LogEntry<ProcessInstanceId> entry) {
            entry.setLogEntryContext(logEntry);
        }

        /**
         * Standard 31-based hash over one field; a null context hashes to 31.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((logEntry == null) ? 0 : logEntry.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ExceptionAdapterLoggingCallback other = (ExceptionAdapterLoggingCallback) obj;
            if (logEntry == null) {
                if (other.logEntry != null)
                    return false;
            } else if (!logEntry.equals(other.logEntry))
                return false;
            return true;
        }
    } 
    
    /**
     * Passes no payload, so a technical id returns null instead of failing, while an unknown
     * version id throws.
     */
    public ExceptionMetadata getExceptionMetadata(String exceptionId, TransitionTicket ticket) throws AdapterException {
        final String SIGNATURE = "getExceptionMetadata(String, TransitionTicket)";        
        TRACE.enter(SIGNATURE, exceptionId, ticket);
        return TRACE.leave(SIGNATURE, retrieveExceptionMetadata(exceptionId, null, ticket));
    }
    
    /**
     * Version ids are looked up in order: versions unconfigured in this transition count as
     * missing, then the transaction's staged metadata, then the shared map; a miss throws.
     * Example: a version present in the shared map but unconfigured earlier in this transition
     * throws here. A non-hex id returns null, unless the payload is neither null nor a String.
     */
    private ExceptionMetadata retrieveExceptionMetadata(String exceptionId, Object payload, TransitionTicket ticket) throws AdapterException {
        final String SIGNATURE = "retrieveExceptionMetadata(String, Object)";
        TRACE.enter(SIGNATURE, exceptionId, payload);  
        ExceptionMetadata metadata=null;
        if (UID_PATTERN.matcher(exceptionId).matches()) {
            UID<VersionId> exceptionVersion=null;
            try {
                exceptionVersion=UIDGenerator.getInstance().createUID(exceptionId, VersionId.class);
            } catch (Exception e) {
                throw TRACE.throwit(SIGNATURE, 
                                                        new AdapterException(String.format("Version %s attribute of exception object cannot be parsed", exceptionId), 
                                                                                        TRACE.catchit(SIGNATURE, e)));
            }
            // The unconfigure check comes first, so a version both staged and unconfigured in one
            // transition is treated as missing.
            if (!ticket.getLocal(tx_versions_to_unconfigure).contains(exceptionVersion)) {
                metadata= ticket.getLocal(uncommited_configuration).get(exceptionVersion);
                if (metadata==null) {
                    metadata= exception_configurations.get(exceptionVersion);
                }
            }
            if (metadata==null) {
                throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Cannot find exception metadata for version %s", exceptionId)));
            }
        } else {
            // Check for technical exception (such exceptions have a message but no payload)
            if (payload != null && ! (payload instanceof String)) {
                throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("The exception ID %s refers to a technical exception for which no exception payload must be specified", exceptionId)));
            }
        }
        return TRACE.leave(SIGNATURE, metadata);
    }
    
    
    /**
     * Accepts only method 0 with exactly one GalaxyObject argument and cancels that scope through
     * the CancellationMarker found on the query port at call time; it always returns null.
     */
    private class CancellationHelperHandler implements InvocationHandler {

        @Override
        public Object invoke(GalaxyObject subject, int method, List<Object> params, TransitionTicket ticket) throws TransitionException,
                        AdapterException {
            final String SIGNATURE = "CancellationHelperHandler.invoke(GalaxyObject, int, List<Object>, TransitionTicket)";
            TRACE.enter(SIGNATURE, subject, method, params, ticket);
            if (method != 0) {
                throw TRACE.throwit(SIGNATURE, new AdapterException("Cancellation helper was invoked with the wrong method id (" + method + ")"));
            }
            if (params.size() != 1 || !(params.get(0) instanceof GalaxyObject)) {
                throw TRACE.throwit(SIGNATURE, new AdapterException(
                        "Cancel method in cancellation helper was invoked with the wrong number or type of parameters"));
            }
            GalaxyObject scope = (GalaxyObject) params.get(0);
            CancellationMarker marker = runtime.getQueryPort().getQuery(CancellationMarker.class);
            if (marker == null) {
                throw TRACE.throwit(SIGNATURE, new AdapterException("CancellationMarker Callback in cancellation helper could not be resolved"));
            }
            marker.cancelScope(scope, ticket);
            return TRACE.leave(SIGNATURE, null);
        }

        @Override
        public void onConstruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
            // nothing to do here
        }

        @Override
        public void onDestruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
            // nothing to do here
        }

        @Override
        public void valueChanged(GalaxyObject subject, int attributeId, Object oldValue, Object newValue, TransitionTicket ticket)
                        throws TransitionException, AdapterException {
            // nothing to do here
        }

    }

    /**
     * Dispatches the controller class's methods by id; an unknown id falls through the switch and
     * returns null without doing anything.
     */
    private class ControllerInvocationHandler implements InvocationHandler {

        private static final int METHOD_SET_CONTEXT = 0;

        private static final int METHOD_RAISE_EXCEPTION = 1;

        private static final int METHOD_ON_UNHANDLED_EXCEPTION = 2;

        private static final int METHOD_ON_HANDLED_EXCEPTION = 3;

        @Override
        public Object invoke(GalaxyObject subject, int method, List<Object> params, TransitionTicket ticket) throws TransitionException,
                        AdapterException {
            final String SIGNATURE = "ControllerInvocationHandler.invoke(GalaxyObject, int, List<Object>, TransitionTicket)";
            TRACE.enter(SIGNATURE, subject, method, params, ticket);
            switch (method) {
            case METHOD_SET_CONTEXT: {
                setContext((GalaxyObject) params.get(0), ticket);
                break;
            }
            case METHOD_RAISE_EXCEPTION: {
                // Parameters arrive as id, message, payload and severity name. cancelCritical is
                // false, so even CRITICAL exceptions from the model are created in precommit
                // rather than cancelling the transition. An unknown severity name makes valueOf
                // throw.
                raiseException((String) params.get(0), (String) params.get(1), params.get(2), null, Severity.valueOf((String) params.get(3)), false,
                                ticket);
                break;
            }
            case METHOD_ON_UNHANDLED_EXCEPTION: {
                onUnhandledException((GalaxyObject) params.get(0), ticket);
                break;
            }
            case METHOD_ON_HANDLED_EXCEPTION: {
                onHandledException((GalaxyObject) params.get(0), ticket);
                break;
            }
            }
            return TRACE.leave(SIGNATURE, null);
        }

        @Override
        public void onConstruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
            // nothing to do here
        }

        @Override
        public void onDestruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
            // nothing to do here
        }

        @Override
        public void valueChanged(GalaxyObject subject, int attributeId, Object oldValue, Object newValue, TransitionTicket ticket)
                        throws TransitionException, AdapterException {
            // nothing to do here
        }

    }

    /**
     * Serves the Exception class's method calls, persistence and displacement. It keeps a basket
     * of metadata per exception object, published on commit and staged per transition, alongside
     * the adapter's shared payload cache.
     */
    public class ExceptionHandler implements InvocationHandler, PersistenceHandler, DisplacementHandler<Serializable> {

        
        /**
         * Payloads set in this transition, keyed by object id; getExceptionPayload reads them
         * before the committed cache, so a write is visible to later reads in the same transition.
         */
        private final TransactionLocal<Map<IGUID,Object>> localChanges = new TransactionLocal<Map<IGUID,Object>>() {
            
            @Override
            public Map<IGUID,Object> create() {
                return new HashMap<IGUID,Object>();
            }
        };
        
        /**
         * Metadata recorded in this transition, read before the committed basket by
         * getExceptionMetadata.
         */
        private final TransactionLocal<Map<IGUID,ExceptionMetadata>> localExceptionMetaHolder = new TransactionLocal<Map<IGUID,ExceptionMetadata>>() {
            @Override
            public Map<IGUID,ExceptionMetadata> create() {
                return new HashMap<IGUID,ExceptionController.ExceptionMetadata>();
            }
        };

        public static final int METHOD_GET_MESSAGE = 0;
        public static final int METHOD_GET_PAYLOAD = 1;
        public static final int METHOD_SET_PAYLOAD = 2;
        public static final int METHOD_GET_PARENT_SCOPE = 3;

        /**
         * Committed metadata per exception object id; persist reads it through
         * getExceptionMetadata to know the root element and scope version.
         */
        private final Map<IGUID,ExceptionController.ExceptionMetadata> exceptionMetaDataBasket = new ConcurrentHashMap<IGUID,ExceptionController.ExceptionMetadata>();
        
        public Object invoke(GalaxyObject subject, int method, List<Object> params, TransitionTicket ticket) throws TransitionException,
                        AdapterException {
            final String SIGNATURE = "ExceptionHandler.invoke(GalaxyObject, int, List<Object>, TransitionTicket)";
            TRACE.enter(SIGNATURE, subject, method, params, ticket);
            Object result = null;
            switch (method) {
            case METHOD_GET_MESSAGE:
                result = (subject.getAttributeValue(ATTR_EXCEPTION_MESSAGE, ticket));
                break;
            case METHOD_GET_PAYLOAD: {
            	// Binds the subject with false before reading the payload; the write path below
            	// binds with true.
            	subject.bind(false,0,ticket);
                //restore the exception's payload as DataObject from Sdo.
                result = getExceptionPayload(subject, ticket);
                break;
            }
            case METHOD_SET_PAYLOAD: {
            	subject.bind(true,0,ticket);
            	updateExceptionPayload(subject, params, ticket);
            	break;
            }
            // Resolves the scope in case it is a proxy, then asks the locator registered for the
            // adapter that owns the scope's class. A null scope yields a null result, and a
            // missing locator raises an AdapterException.
            case METHOD_GET_PARENT_SCOPE: {
                GalaxyObject scope = (GalaxyObject) subject.getAttributeValue(ATTR_EXCEPTION_SCOPE, ticket);
                if ( scope != null ) {
                    scope = asyncQ.resolveToGalaxyObject(scope, ticket);
                    String objectOwner = getAdapterNameOwningGalaxyClassOfGalaxyObject(scope);
                    ExceptionParentLocator locator = exceptionLocators.get(objectOwner);
                    if (locator == null) {
                        throw TRACE.throwit(SIGNATURE, new AdapterException("No locator listener registered for exceptions originating in scopes owned by '%s'", objectOwner));
                    }
                    result=locator.locateParent(scope,ticket);
                } 
                break;
            }
            }
            return TRACE.leave(SIGNATURE, result);
        }

        /**
         * Requires the id attribute to be set already; a null id raises an AdapterException from
         * addMetaDataInfoToBasket.
         */
        @Override
        public void onConstruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
            addMetaDataInfoToBasket(subject, ticket);
        }

        /**
         * The payload and basket entries are removed only when the transition commits. Referenced
         * proxies are deleted here only when the origin is a proxy and the exception's network has
         * no proxy class. The identity check prevents deleting the same proxy twice when the
         * previous scope is the origin.
         */
        @Override
        public void onDestruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
            removeExceptionPayload(subject, ticket);
            removeMetaDataInfoFromBasket(subject, ticket);
            // Explicitly delete the referenced proxies when the exception's network has no proxy class
            GalaxyObject origin = (GalaxyObject) subject.getAttributeValue(ATTR_EXCEPTION_ORIGIN, ticket);
            if (    origin != null 
                    && asyncQ.isReferenceProxy(origin)
                    && ! asyncQ.networkHasProxyClass(subject.getAssociatedClass().getAssociatedNetworkId())) {
                origin.delete(ticket);
                GalaxyObject scope = (GalaxyObject) subject.getAttributeValue(ATTR_EXCEPTION_SCOPE, ticket);
                if ( scope != null && asyncQ.isReferenceProxy(scope)) {
                    scope.delete(ticket);
                }
                GalaxyObject previousScope = (GalaxyObject) subject.getAttributeValue(ATTR_EXCEPTION_PREV_SCOPE, ticket);
                if (    previousScope != null 
                     && asyncQ.isReferenceProxy(previousScope)
                     && previousScope != origin) {
                    previousScope.delete(ticket);
                }
            }
        }

        @Override
        public void valueChanged(GalaxyObject subject, int attributeId, Object oldValue, Object newValue, TransitionTicket ticket)
                        throws TransitionException, AdapterException {
            // Only a change of the id re-resolves metadata; the new value must be a String or the
            // cast fails.
            if (ATTR_EXCEPTION_ID == attributeId) {
                String exceptionId = String.class.cast(newValue);
                addMetaDataInfoToBasket(exceptionId, subject.getOID(), ticket);
            }
        }
        /**
         * The cache entries are dropped on commit, but SdoPersistency eradicates the stored
         * payload at once.
         */
        @Override
        public void eradicate(final GalaxyObject go, final TransitionTicket ticket) throws AdapterException {
            final String SIGNATURE = "ExceptionHandler.eradicate(GalaxyObject, TransitionTicket)";
            TRACE.enter(SIGNATURE, go, ticket);
            removeMetaDataInfoFromBasket(go, ticket);
            removeExceptionPayload(go, ticket);
            runtime.getQueryPort().getQuery(SdoPersistency.class).eradicate(go.getOID());
            TRACE.leave(SIGNATURE);
        }
        
        /**
         * Prefers metadata recorded in this transition over the committed basket; returns null for
         * technical exceptions, which never get an entry.
         */
        private ExceptionMetadata getExceptionMetadata(IGUID oid, TransitionTicket ticket) throws AdapterException {
            ExceptionMetadata result = ticket.getLocal(localExceptionMetaHolder).get(oid);
            if (result == null) {
                result = exceptionMetaDataBasket.get(oid);
            }
            return result;
        }        
        
        /**
         * With metadata, the payload is stored with its root element and scope version, even when
         * it is null. Without metadata only String payloads are written, so a technical exception
         * without a payload stores nothing.
         */
        @Override
        public void persist(final GalaxyObject go, final TransitionTicket ticket) throws AdapterException {
            final String SIGNATURE = "ExceptionHandler.persist(GalaxyObject, TransitionTicket)";
            TRACE.enter(SIGNATURE, go, ticket);
            ExceptionMetadata metadata=getExceptionMetadata(go.getOID(), ticket);
            Object payload = exceptionPayloads.get(go.getOID());
            if (metadata!=null) {
                runtime.getQueryPort().getQuery(SdoPersistency.class).persist(go.getOID(), payload, metadata.getRootElementName(), metadata.getScopeId().toHexString());
            } else if (payload instanceof String) {
                runtime.getQueryPort().getQuery(SdoPersistency.class).persist(go.getOID(), payload, null, null);
            }
            TRACE.leave(SIGNATURE);
        }

        /**
         * Recreates the basket entry for an object displaced into this node; the displaced data
         * itself is not used.
         */
        @Override
        public void arrive(GalaxyObject object, Serializable data, TransitionTicket ticket) throws TransitionException {
            final String SIGNATURE = "arrive(GalaxyObject object, Serializable data, TransitionTicket ticket)";
            TRACE.enter(SIGNATURE, object, ticket);
            try {
                addMetaDataInfoToBasket(object, ticket);
            } catch (AdapterException e) {
                TRACE.throwit(SIGNATURE, new TransitionException(e));
            }

            TRACE.exiting(SIGNATURE);
        }

        /**
         * Carries no data across displacement and schedules the local cache and basket entries for
         * removal on commit.
         */
        @Override
        public Serializable depart(GalaxyObject go, TransitionTicket ticket) {
            final String SIGNATURE = "ExceptionHandler.depart(GalaxyObject, TransitionTicket)";
            TRACE.enter(SIGNATURE, go, ticket);
            removeExceptionPayload(go, ticket);
            removeMetaDataInfoFromBasket(go, ticket);
            return TRACE.leave(SIGNATURE, null);
        }

        @Override
        public void evict(GalaxyObject object, TransitionTicket ticket) {
            final String SIGNATURE = "ExceptionHandler.evict(GalaxyObject, TransitionTicket)";
            TRACE.enter(SIGNATURE, object, ticket);
            removeExceptionPayload(object, ticket);
            removeMetaDataInfoFromBasket(object, ticket);
            TRACE.leave(SIGNATURE);
        }
        
        /**
         * Returns a payload only for exceptions with version metadata; a technical exception's
         * text payload is never returned here. Lookup order: this transition's changes, the shared
         * cache, then SdoPersistency, whose result is cached for later reads.
         */
        private Object getExceptionPayload(GalaxyObject subject, TransitionTicket ticket) throws AdapterException {
            final String SIGNATURE = "ExceptionHandler.getExceptionPayload(GalaxyObject, TransitionTicket)";
            TRACE.enter(SIGNATURE, subject, ticket);
            Object result = null;
            String exceptionId;
			try {
				exceptionId = (String) subject.getAttributeValue(ATTR_EXCEPTION_ID, ticket);
			} catch (TransitionException e) {
				throw TRACE.throwit(SIGNATURE, new AdapterException(
						String.format("Failed to read out the identifier attribute from exception GO instance %s", subject.getOID()), e));
			}
			// For a non-matching id this returns null, so the payload lookup is skipped and the
			// result stays null.
			if (retrieveExceptionMetadata(exceptionId, null, ticket)!=null) {
	            result = ticket.getLocal(localChanges).get(subject.getOID());
	            if (result == null) {
	                result = exceptionPayloads.get(subject.getOID());
	                if (result == null) {
	                    result = runtime.getQueryPort().getQuery(SdoPersistency.class).restore(subject.getOID());
	                    if (result != null) {
	                        exceptionPayloads.put(subject.getOID(), result);
	                    }
	                }
	            }
			}
            return TRACE.leave(SIGNATURE, result);
        }
        
        /**
         * The new payload must be a DataObject and is checked against the exception's metadata
         * before it is staged; on commit it replaces the cached payload, or removes it when null.
         */
        private void updateExceptionPayload(GalaxyObject subject, List<Object> params, TransitionTicket ticket) throws AdapterException {
            final String SIGNATURE = "ExceptionHandler.updateExceptionPayload(GalaxyObject, List<Object>, TransitionTicket)";
            TRACE.enter(SIGNATURE, subject, params, ticket);
            DataObject payload=(DataObject)params.get(0);
			String exceptionId;
			try {
				exceptionId = (String) subject.getAttributeValue(ATTR_EXCEPTION_ID, ticket);
			} catch (TransitionException e) {
				throw TRACE.throwit(SIGNATURE, new AdapterException(
						String.format("Failed to read out the identifier attribute from exception GO instance %s", subject.getOID()), e));
			}
			retrieveExceptionMetadata(exceptionId, payload, ticket);
			ticket.getLocal(localChanges).put(subject.getOID(), payload);
			ticket.onCommit(new GenericTransitionCallback<Pair<IGUID, DataObject>>(new Pair<IGUID,DataObject>(subject.getOID(),(DataObject)params.get(0))) {
				@Override
				public void inCommit(Pair<IGUID, DataObject> oid_data, TransitionTicket ticket) {
						if (oid_data.second != null) {
							exceptionPayloads.put(oid_data.first, oid_data.second);
						} else {
							exceptionPayloads.remove(oid_data.first);
						}
				}
			});
            TRACE.leave(SIGNATURE);
        }
        
        /**
         * The transaction-local copy goes at once, while the shared cache entry is removed only on
         * commit, so other transactions keep seeing it until then.
         */
        private void removeExceptionPayload(final GalaxyObject go, final TransitionTicket ticket) {
            final String SIGNATURE = "ExceptionHandler.removeExceptionPayload(GalaxyObject, TransitionTicket)";
            TRACE.enter(SIGNATURE, go, ticket);
            ticket.getLocal(localChanges).remove(go.getOID());
            ticket.onCommit(new GenericTransitionCallback<IGUID>(go.getOID()) {
                @Override
                public void inCommit(IGUID data, TransitionTicket ticket) {
                        exceptionPayloads.remove(data);
               }
            });
            TRACE.leave(SIGNATURE);
        }
        
        /**
         * The basket entry is removed only on commit; a rolled-back destruction leaves it in
         * place.
         */
        private void removeMetaDataInfoFromBasket(final GalaxyObject subject, final TransitionTicket ticket) {
            ticket.onCommit(new GenericTransitionCallback<IGUID>(subject.getOID()) {
                @Override
                public void inCommit(IGUID data, TransitionTicket ticket) {
                    exceptionMetaDataBasket.remove(data);
                }
            });
        }
        
        /**
         * Validates the id against the cached payload and, for a version id, records its metadata
         * in this transition and publishes it to the basket on commit. Technical ids produce no
         * metadata, so nothing is recorded.
         */
        private void addMetaDataInfoToBasket(final String exceptionId, final IGUID subjectId, final TransitionTicket ticket) throws TransitionException, AdapterException {
        	if (exceptionId == null) {
				throw new AdapterException(String.format("ExceptionId for the GalaxyObject with Id %1$s is null", subjectId));
			}
        	Object payload = exceptionPayloads.get(subjectId);
			final ExceptionMetadata metaData = retrieveExceptionMetadata(exceptionId, payload,ticket);
			if (metaData != null) {
				ticket.getLocal(localExceptionMetaHolder).put(subjectId, metaData);
				ticket.onCommit(new TransitionCommitCallback() {
					@Override
					public void inCommit(TransitionTicket ticket) {
						exceptionMetaDataBasket.put(subjectId, metaData);
					}
				});
			}
        }
        
        private void addMetaDataInfoToBasket(final GalaxyObject subject, final TransitionTicket ticket) throws TransitionException, AdapterException {
        	String exceptionId = (String) subject.getAttributeValue(ATTR_EXCEPTION_ID, ticket);
        	addMetaDataInfoToBasket(exceptionId, subject.getOID(), ticket);
        }
    }

    /**
     * Resolves the scope stored for this transition; failing to resolve it raises an
     * IllegalStateException carrying the docking port error.
     */
    @Override
    public final GalaxyObject getContext(final TransitionTicket ticket) {
        final String SIGNATURE = "getContext(TransitionTicket)";
        TRACE.enter(SIGNATURE, ticket);
        GalaxyObjectReference localScopeReference = ticket.getLocal(contextLocal).getScope();
        GalaxyObject localScopeObject;
		try {
			localScopeObject = dockingPortAccess.resolve(localScopeReference, ticket);
		} catch (DockingPortException e) {
			throw new IllegalStateException(String.format("Couldn't resolve the context object anymore", localScopeReference), e);
		}   
        return TRACE.leave(SIGNATURE, localScopeObject);
    }
    
    @Override
    public IGUID getContextInstanceId(final TransitionTicket ticket) {
        final String SIGNATURE = "getContextInstanceId(TransitionTicket)";
        TRACE.enter(SIGNATURE, ticket);
        return TRACE.leave(SIGNATURE, ticket.getLocal(contextLocal).getScopeInstanceId());
    }
    
    /**
     * Walks upward until an object whose class name starts with "Instance". A proxy is resolved
     * through the async query, and any other object follows its index-0 attribute. Example: a
     * scope pointing via index 0 to a proxy that resolves to an Instance object takes two steps. A
     * null input returns null, and hitting anything that is not a GalaxyObject returns null with a
     * warning.
     */
    public GalaxyObject extractInstance(final GalaxyObject go, final TransitionTicket ticket) throws TransitionException {
        final String SIGNATURE = "extractInstance(GalaxyObject, TransitionTicket)";
        TRACE.enter(SIGNATURE, go, ticket);
        GalaxyObject scope = go;
        while (scope != null && !scope.getAssociatedClass().getName().startsWith("Instance")) {
        	Object instanceCandidate = null;
        	if (ReferenceProxy.isProxy(scope)) {
        		instanceCandidate = asyncQ.resolveToGalaxyObject(scope, ticket);
        	} else {
        		instanceCandidate = scope.getAttributeValue(ATTR_EXCEPTION_ORIGIN, ticket);
        	}
			if (instanceCandidate instanceof GalaxyObject) {
        		scope = (GalaxyObject)instanceCandidate;
        	} else {
        		scope = null;
        		TRACE.warningT(SIGNATURE, "Unable to recursively locate BPMN process instance within root context {0} - giving up", new Object[] {go});
        	}
        }
        return TRACE.leave(SIGNATURE, scope);
    }    
    
    /**
     * putIfAbsent keeps the first listener for an adapter name; a second registration throws and
     * leaves the first in place.
     */
    @Override
    public final void registerExceptionListener(String adapter, ExceptionListener listener) throws ExceptionListenerAlreadyRegisteredException {
        final String SIGNATURE = "registerExceptionListener(String, ExceptionListener)";
        TRACE.enter(SIGNATURE, adapter, listener);
        if (exceptionListeners.putIfAbsent(adapter, listener) != null) {
            throw TRACE.throwit(SIGNATURE, new ExceptionListenerAlreadyRegisteredException());
        } else {
            TRACE.leave(SIGNATURE);
        }
    }
    
    /**
     * Unregistering an unknown name only logs a warning, which also happens after shutdown has
     * cleared the map.
     */
    @Override
    public final void unregisterExceptionListener(String adapter) {
        final String SIGNATURE = "unregisterExceptionListener(String)";
        TRACE.enter(SIGNATURE, adapter);
        if (exceptionListeners.remove(adapter) == null) {
            TRACE.warningT(SIGNATURE,
                    "Attempted to unregister an exception listener for {0} which is not registered, perhaps the Exception Adapter has already been shut down",
                    new Object[] { adapter });
        }
        TRACE.leave(SIGNATURE);
    }        
    
    /**
     * Notifies the listener of each adapter owning the origin's or the last scope's class. The set
     * ensures one shared owner is notified only once. A missing listener throws, possibly after
     * others were already notified. A NONCRITICAL exception then resumes its process instance,
     * while a CRITICAL one leaves the instance marked.
     */
    private final void onUnhandledException(GalaxyObject exception, TransitionTicket ticket) throws TransitionException, AdapterException {
        final String SIGNATURE = "onUnhandledException(GalaxyObject, TransitionTicket)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, exception, ticket);
        }
        Set<String> adaptersOwningGalaxyClass = new HashSet<String>(2);
        GalaxyObject origin = (GalaxyObject) exception.getAttributeValue(ATTR_EXCEPTION_ORIGIN, ticket);
        GalaxyObject lastScope = (GalaxyObject) exception.getAttributeValue(ATTR_EXCEPTION_PREV_SCOPE, ticket);
        if ( origin != null ) {
            // Only the origin is resolved from a proxy; the last scope is used as stored.
            origin=asyncQ.resolveToGalaxyObject(origin, ticket);
            adaptersOwningGalaxyClass.add(getAdapterNameOwningGalaxyClassOfGalaxyObject(origin));
        }
        if ( lastScope != null ) {
            adaptersOwningGalaxyClass.add(getAdapterNameOwningGalaxyClassOfGalaxyObject(lastScope));
        }
        for (String adapterOwningGalaxyClass : adaptersOwningGalaxyClass) {
            ExceptionListener listener = exceptionListeners.get(adapterOwningGalaxyClass);
            if (listener == null) {
                throw TRACE.throwit(SIGNATURE, new AdapterException("No listener registered for exceptions originating in scopes owned by '%s'", adapterOwningGalaxyClass));
            }
            // The payload comes from the committed cache only, so a payload changed in the current
            // transition is not passed.
            listener.onException(origin, lastScope,
                                (String) exception.getAttributeValue(ATTR_EXCEPTION_MESSAGE, ticket),
                                exceptionPayloads.get(exception.getOID()), 
                                Severity.valueOf((String) exception.getAttributeValue(ATTR_EXCEPTION_SEVERITY, ticket)), ticket);
        }
        // Resumes the instance by writing false into index 3, undoing the mark that
        // createException wrote.
        if (Severity.valueOf((String) exception.getAttributeValue(ATTR_EXCEPTION_SEVERITY, ticket)) == Severity.NONCRITICAL) {
            final GalaxyObject instance = extractInstance(origin, ticket);
            if (instance != null) {
                instance.setAttributeValue(ATTR_EXCEPTION_ID, false, ticket);
            } else {
                TRACE.warning(SIGNATURE,
                        "Unable to resume instance for unhandled exception {0}, which seems to no longer exist",
                        exception);
            }
        }
        TRACE.leave(SIGNATURE);
    }
    
    /**
     * Resumes the process instance whatever the severity; an instance that no longer exists is
     * only logged.
     */
    private void onHandledException(GalaxyObject exception, TransitionTicket ticket) throws TransitionException, AdapterException {
        final String SIGNATURE = "onHandledException(GalaxyObject, TransitionTicket)";
        TRACE.enter(SIGNATURE, exception, ticket);
        final GalaxyObject origin = (GalaxyObject) exception.getAttributeValue(ATTR_EXCEPTION_ORIGIN, ticket);
        final GalaxyObject instance = extractInstance(origin, ticket);
        if (instance != null) {
            instance.setAttributeValue(ATTR_EXCEPTION_ID, false, ticket);
        } else {
            TRACE.warning(SIGNATURE,
                    "Unable to resume instance for handled exception {0}, which seems to no longer exist",
                    exception);
        }
        TRACE.leave(SIGNATURE);
    }

    /**
     * The owner name of the object's class is the key under which listeners and locators are
     * registered.
     */
    private final static String getAdapterNameOwningGalaxyClassOfGalaxyObject(GalaxyObject obj) {
        return obj.getAssociatedClass().getOwner();
    }

    /**
     * Returns null rather than an empty array.
     */
    @Override
    public ConfigurationPinningRules.Filter[] getConfigurationPinningRules(){
        return null;
    }
    
    /**
     * Same first-wins rule as registerExceptionListener, and it throws the same exception type on
     * a duplicate.
     */
    public final void registerExceptionParentLocator(String adapter, ExceptionParentLocator locator) throws ExceptionListenerAlreadyRegisteredException {
        final String SIGNATURE = "registerExceptionParentLocator(String, ExceptionParentLocator)";
        TRACE.enter(SIGNATURE, adapter, locator);
        if (exceptionLocators.putIfAbsent(adapter, locator) != null) {
            throw TRACE.throwit(SIGNATURE, new ExceptionListenerAlreadyRegisteredException());
        } else {
            TRACE.leave(SIGNATURE);
        }
    }

    @Override
    public void unregisterExceptionParentLocator(String adapter) {
        final String SIGNATURE = "unregisterExceptionParentLocator(String)";
        TRACE.enter(SIGNATURE, adapter);
        if (exceptionLocators.remove(adapter) == null) {
            TRACE.warningT(SIGNATURE,
                    "Attempted to unregister an exception parent locator for {0} which is not registered, perhaps the Exception Adapter has already been shut down",
                    new Object[] { adapter });
        }
        TRACE.leave(SIGNATURE);
    }
    
    /**
     * A null or String payload gives a plain-text entry whose long text is the message, plus a
     * newline and the payload when one exists; for example message "Timeout" and payload "x" give
     * "Timeout\nx". Any other payload must be a DataObject and is logged with the type context of
     * its exception's scope version. A missing logger raises an IllegalStateException.
     */
    public void writeLogEntry(Object payload, String message, String id, TransitionTicket ticket) throws TransitionException, AdapterException {
        final String SIGNATURE = "ExceptionHandler.writeLogEntry(Object, String, String, TransitionTicket)";
        TRACE.enter(SIGNATURE, payload, message, id, ticket);
        Logger logger = runtime.getQueryPort().getQuery(Logger.class);

        if (logger == null) {
            throw new IllegalStateException("Unable to log exception with logging adapter - no logger registered with query port");
        }
        
        final LogEntryContext logEntryContext;
        if (payload == null || payload instanceof String) {
            logEntryContext = new StringLogEntryContext(message, new Object[]{}, message + (payload != null? "\n" + payload : ""), new Object[]{});
        } else {
            TypeRegistry typeRegistry = runtime.getQueryPort().getQuery(TypeRegistry.class);

            // Reached only for non-String payloads, so the id must be a version id with known
            // metadata or this call throws.
            ExceptionMetadata retrievedExceptionMetadata = retrieveExceptionMetadata(id, payload, ticket);

            String scopeId = retrievedExceptionMetadata.getScopeId().toHexString();

            HelperContext helperContext = typeRegistry.getHelperContext(scopeId);

            QName root = retrievedExceptionMetadata.getRootElementName();

            logEntryContext = new SdoLogEntryContext(
                    (DataObject) payload
                    ,helperContext
                    ,root
                    ,LOGENTRY_TITLE
                    ,null
                    ,LOGENTRY_DESCRIPTION
                    ,new Object[]{ new String(message) }
                    );
        }
      
        // Every exception is logged as a failed process step, with the context attached through
        // the callback.
        logger.log(EventType.PROCESS_STEP_FAILED, new ExceptionAdapterLoggingCallback(logEntryContext), ticket);
        TRACE.leave(SIGNATURE);
    }
    
}
