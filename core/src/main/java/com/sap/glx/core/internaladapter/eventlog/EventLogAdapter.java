/*
 * Records process and task events in the event log tables, and deletes them again. init reads the
 * logging switch, builds the invocation handler and registers an EventLoggerImpl with the query
 * port. configure and unconfigure attach or detach that handler on event logger classes when the
 * transition commits. The handler turns createEntry and createEntryWithContext calls into
 * EventLogEntry objects whose writes are deferred to a persistency callback of the transition.
 * EventLoggerImpl writes task events and deletes events directly on a connection, but only while a
 * user transaction is active. Everything reads fields that init sets and shutdown clears.
 */
package com.sap.glx.core.internaladapter.eventlog;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.internaladapter.AbstractInternalAdapter;
import com.sap.glx.core.internaladapter.eventlog.api.EventLogEntryTypeId;
import com.sap.glx.core.internaladapter.eventlog.api.EventLogger;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.dbutil.DBDataType;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.glx.util.id.flavor.IPrincipalId;
import com.sap.glx.util.id.flavor.MofId;
import com.sap.glx.util.id.flavor.ProcessDefinitionId;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.glx.util.id.flavor.TaskInstanceId;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.glx.core.dock.impl.StatementSplitter;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.GUIDGeneratorFactory;
import com.sap.guid.IGUID;
import com.sap.sdo.api.helper.SapDataHelper;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataHelper;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.helper.XSDHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.transaction.Status;
import javax.transaction.SystemException;

/**
 * Internal adapter that writes and deletes event log entries.
 */
public final class EventLogAdapter extends AbstractInternalAdapter implements AdapterPlug {

    /** Fully qualified name of this adapter. */
    private static final String ADAPTER_NAME = "com.sap.glx.adapter.internal.EventLogAdapter";

    /** Trace */
    private static final GenericTrace TRACE = new GenericTrace(EventLogAdapter.class);
    
    /**
     * Matched as a prefix, not an exact name, so any class whose name starts with this text (for
     * example "EventLoggerTask") gets this adapter's handler in configure and loses it in
     * unconfigure.
     */
    private static final String EVENT_LOGGER_CLASSNAME = "EventLogger";
 
    /** Name of the configuration property switching event logging on or off */
    public static final String EVENT_LOGGING_SWITCH_NAME = "eventlog.switch";
    
    /** Default value of the event logging switch */
    public static final boolean EVENT_LOGGING_SWITCH_DEFAULT_VALUE = true;

    /**
     * Invocation handler implementation for generationOfEventEntries access.
     */
    private volatile InvocationHandler eventLogInvocationHandler;
    
    /**
     * Set in init and cleared in shutdown; EventLoggerImpl reaches the database resource and user
     * transaction through this outer field, so its methods depend on init having run.
     */
    private volatile RuntimeManager runtimeManager;

    /** Switch from configuration for enabling event logging */
    private volatile boolean loggingEnabled;

    /** Event logging API */
    private volatile EventLoggerImpl eventLogger;
    
    /**
     * Set on shutdown; reported by {@link EventLoggerImpl#isInvalidated()}.
     */
    private volatile boolean invalidated = false;

    /**
     * Default Constructor
     */
    public EventLogAdapter() {
	/*
	 * NOOP
	 */
    }

    /**
     * Return name of subsystem.
     * 
     * @return subsystemName
     */
    @Override
    public String getSubsystemName() {
	// Returns the simple class name, "EventLogAdapter", which differs from the fully qualified
	// ADAPTER_NAME returned by getAdapterName.
	return EventLogAdapter.class.getSimpleName();
    }

    /**
     * Shutdown the subsystem.
     */
    @Override
    public final void shutdown() {
	final String SIGNATURE = "shutdown()";
	TRACE.enter(SIGNATURE);
	// Set before the references are dropped, so EventLoggerImpl.isInvalidated reports true from
	// this point on; volatile makes the change visible to other threads.
	invalidated = true;
	eventLogInvocationHandler = null;
	eventLogger = null;
	runtimeManager = null;
	TRACE.exiting(SIGNATURE);
    }

    /**
     * Initialize the subsystem.
     * 
     * @param runtimeManager
     */
    @Override
    public final void init(final RuntimeManager runtimeManager) {
	final String SIGNATURE = "init(RuntimeManager)";
	// The level check comes first so the argument array for the trace call is only built when path
	// tracing is active.
	if (TRACE.beLogged(Trace.Severity.PATH)) {
	    TRACE.enter(SIGNATURE, runtimeManager);
	}

	// Must be assigned before the next statement, which reads the resource configuration through
	// this field.
	this.runtimeManager = runtimeManager;

	// Read once per init; when the property is absent the default true turns logging on.
	loggingEnabled = this.runtimeManager.getResource().getConfiguration().getPropertyAsBoolean(EVENT_LOGGING_SWITCH_NAME, EVENT_LOGGING_SWITCH_DEFAULT_VALUE);
        
	// The handler gets its own copy of the flag, fixed at construction, so the switch only takes
	// effect for handlers built by a later init.
	eventLogInvocationHandler = new EventLogInvocationHandler(runtimeManager, loggingEnabled);
	eventLogger = new EventLoggerImpl();
	
	// Registered under the EventLogger interface, so other subsystems can look up writeTaskEvent
	// and the delete methods through the query port.
	runtimeManager.getQueryPort().registerQuery(EventLogger.class, eventLogger);

	TRACE.exiting(SIGNATURE);
    }

    /**
     * Startup the subsystem.
     * 
     * @throws GlxException
     */
    @Override
    public void startup() throws GlxException {
	/*
	 * NOOP
	 */
    }

    /**
     * Enter the runtime mode.
     * 
     * @param runtimeMode
     */
    @Override
    public void enterRuntimeMode(final RuntimeMode runtimeMode) {
	/*
	 * NOOP
	 */
    }
    
    /**
     * Runtime mode changes have no effect on this adapter.
     */
    @Override
    public void enterMode(RuntimeMode runtimeMode) {
	/*
	 * NOOP
	 */
    }

    /**
     * Get name of Adapter.
     */
    @Override
    public String getAdapterName() {
	// Returned as the adapter's identity, rather than the simple name used as subsystem name.
	return ADAPTER_NAME;
    }

    /**
     * Configure adapter: on commit, the event logger classes get this adapter's invocation handler.
     */
    @Override
    public void configure(final AdapterConfiguration ac, final TransitionTicket ticket, ConfigurationMode validateOnly) throws AdapterException {
	final String SIGNATURE = "configure(AdapterConfiguration, TransitionTicket, ConfigurationMode)";

	if (TRACE.beLogged(Trace.Severity.PATH)) {
	    TRACE.enter(SIGNATURE, ac, ticket, validateOnly);
	}

        // The configuration mode is not consulted here: a callback is registered for each matching
        // class whatever the mode.
        for (final GalaxyClass galaxyClass : ac.getGalaxyClasses()) {
            if (galaxyClass.getName().startsWith(EVENT_LOGGER_CLASSNAME)) {
        	// Attaching is deferred to the transition's commit callback, so the class only gets
        	// the handler when the transition commits.
        	ticket.onCommit(new TransitionCommitCallback() {
        	    @Override
        	    public void inCommit(TransitionTicket ticket) {
        		// Reads the outer field when the callback runs, not when configure ran, so it
        		// picks up whatever handler is current at commit time.
        		galaxyClass.setInvocationHandler(eventLogInvocationHandler);
        	    }
        	});
            }
        }
	TRACE.exiting(SIGNATURE);
    }

    /**
     * Unconfigure adapter
     * @param ac Adapter configuration
     * @param ticket Transition Ticket
     * @param validateOnly Configuration Mode
     * @throws AdapterException
     */
    @Override
    public void unconfigure(final AdapterConfiguration ac, final TransitionTicket ticket, ConfigurationMode validateOnly) throws AdapterException {
	final String SIGNATURE = "unconfigure(AdapterConfiguration, TransitionTicket, ConfigurationMode)";

	if (TRACE.beLogged(Trace.Severity.PATH)) {
	    TRACE.enter(SIGNATURE, ac, ticket, validateOnly);
	}

        // Mirrors configure: the same prefix match selects the classes whose handler is cleared.
        for (final GalaxyClass galaxyClass : ac.getGalaxyClasses()) {
            if (galaxyClass.getName().startsWith(EVENT_LOGGER_CLASSNAME)) {
        	ticket.onCommit(new TransitionCommitCallback() {
        	    @Override
        	    public void inCommit(TransitionTicket ticket) {
        		// Clearing the handler at commit detaches the class from this adapter; the change
        		// is made only when the transition commits.
        		galaxyClass.setInvocationHandler(null);
        	    }
        	});
            }
        }
	TRACE.exiting(SIGNATURE);
    }
    
    @Override
    public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
	// This adapter contributes no configuration pinning filters.
	return null;
    }    

    /**
     * This class holds the implementation of the invocation handler.
     */
    protected static final class EventLogInvocationHandler implements InvocationHandler {

        /**
         * Used for database connections when callbacks persist entries and to find the current
         * user in createEventLogEntry.
         */
        private final RuntimeManager runtimeManager;

        /**
         * Checked first in invoke; when false every call returns null without validating the
         * method or its parameters.
         */
        private final boolean loggingEnabled;

        public EventLogInvocationHandler(RuntimeManager runtimeManager, boolean loggingEnabled) {
            this.runtimeManager = runtimeManager;
            this.loggingEnabled = loggingEnabled;
        }

        /**
         * PersistencyCallback that persists the event log entry once the transition gets persisted.
         */
        private final class EventLogPersistencyHandler implements PersistencyCallback {

            /**
             * Built during invoke and written later, when the transition persists; the handler
             * keeps it until then.
             */
            final private EventLogEntry eventLogEntry;

            private EventLogPersistencyHandler(EventLogEntry eventLogEntry) {
                this.eventLogEntry = eventLogEntry;
            }

            @Override
            public void persist() throws PersistencyException {
                Connection connection = null;
                
                try {
                    // A fresh connection is taken from the runtime resource at persist time, not
                    // during invoke.
                    connection = runtimeManager.getResource().getDBConnection();
                    eventLogEntry.persist(connection);
                } catch (Exception e) {
                    // Any failure, including one while obtaining the connection, is wrapped so the
                    // transition sees a PersistencyException that names the entry.
                    throw new PersistencyException(String.format("Exception occurred while persisting EventLog entry %s", eventLogEntry), e);
                } finally {
                    // Runs whether or not persist succeeded, so the connection is finalized on
                    // both paths; the connection may still be null if getDBConnection failed.
                    DBUtil.finalizeDB(connection, null, null);
                }
            }
        }

        /**
         * Minimum parameter counts of <code>createEntry</code> and <code>createEntryWithContext</code>.
         * The latter additionally carries the RDS Definition ID (params[5]) and the SDO
         * that shall be logged (params[6]).
         */
        private static final int PARAMS_COUNT_CREATE_EL_ENTRY = 5;
        /**
         * createEventLogEntry checks the smaller count and generateRDSLogEntries the larger one,
         * so a createEntryWithContext call with 5 or 6 parameters passes the first check and then
         * fails the second.
         */
        private static final int PARAMS_COUNT_CREATE_EL_ENTRY_WITH_SDO = 7;

        /**
         * Constants describing the index of the covered {@link EventLogEntry} factory method
         * parameters.
         */
        private static final int PARAM_EVENT_TYPE_ID = 0;
        /**
         * Parameter 0 holds an Integer type id, parameters 1, 3 and 5 hold ID strings, parameters
         * 2 and 4 hold GalaxyObjects and parameter 6 holds a DataObject; the casts in the builders
         * expect these types.
         */
        private static final int PARAM_PROC_DEF_ID = 1;
        private static final int PARAM_INSTANCE = 2;
        private static final int PARAM_CALLER_DEF_ID = 3;
        private static final int PARAM_CALLER_REFERENCE = 4;
        private static final int PARAM_RDS_DEFINITION_ID = 5;
        private static final int PARAM_SDO = 6;
        
        /**
         * {@inheritDoc}
         */
        @Override
        public Object invoke(final GalaxyObject subject, final int method, final List<Object> params, final TransitionTicket ticket)
		throws TransitionException, AdapterException {
            final String SIGNATURE = "EventLogInvocationHandler.invoke(GalaxyObject, int, List<Object>, TransitionTicket)";

            if (TRACE.beLogged(Trace.Severity.PATH)) {
                TRACE.enter(SIGNATURE, subject, method, params, ticket);
            }

            // The disabled check comes before the switch, so with logging off even an unknown
            // method index returns null instead of throwing.
            if (!loggingEnabled) {
                TRACE.info(SIGNATURE, "Event logging is disabled.");
                return null;
            }
            
            // The numeric index is cross-checked against the method name that the subject's class
            // reports, so a class whose methods are ordered differently fails before any entry is
            // built.
            switch (method) {
            case 0: // createEntry
        	final String expectedCreateEntryMethodName = "createEntry";

        	assertExpectedMethodIsCalled(subject, method, expectedCreateEntryMethodName);

        	final EventLogEntry eventLogEntry = createEventLogEntry(params);
        	// Only the callback is registered here; the database write happens when the transition
        	// persists, not during this call.
        	ticket.registerPersistencyCallback(new EventLogPersistencyHandler(eventLogEntry));

        	return null;

            case 1: // createEntryWithContext
        	final String expectedWithContextMethodName = "createEntryWithContext";

        	assertExpectedMethodIsCalled(subject, method, expectedWithContextMethodName);

        	// The base entry is built first so that the data object rows can be attached to it as
        	// children.
        	final EventLogEntry eventLogEntryWithSDO = createEventLogEntry(params);

        	// throws AdapterException
        	generateRDSLogEntries(eventLogEntryWithSDO, params);

        	// Registered only after all RDS rows are attached, so the callback writes the complete
        	// entry; if generateRDSLogEntries throws, nothing is registered.
        	ticket.registerPersistencyCallback(new EventLogPersistencyHandler(eventLogEntryWithSDO));

        	return null;
        	
            default: {
        	// Any index other than 0 or 1 is rejected with an AdapterException.
        	throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Invoked method %d not known", method)));
            }
            }
        }

        /**
         * Looks up the name at the given index in the subject's associated class; for example,
         * index 0 must resolve to "createEntry", otherwise an AdapterException is thrown.
         */
        protected static void assertExpectedMethodIsCalled(final GalaxyObject subject, final int methodIndex, final String expectedMethodName) throws AdapterException {
            final String SIGNATURE = "EventLogInvocationHandler.assertExpectedMethodIsCalled(GalaxyObject, int, String)";

            if (!subject.getAssociatedClass().getMethodName(methodIndex).equals(expectedMethodName)) {
                throw TRACE.throwit(SIGNATURE, new AdapterException(String.format(
                        "Invoked method with index %d is not %s()", methodIndex, expectedMethodName)));
            }
        }

        /**
         * Private "helper" method to generate RDS-like Entries for the Event Log Database,
         * one per property of the passed SDO.
         * @param parentEventLogEntry - A first EL entry for this "RDS entry", so that all RDS Entries can be connected
	 *        to it.
         * @param params - Parameters of the invoked method
         * @throws AdapterException 
         */
        private static void generateRDSLogEntries(EventLogEntry parentEventLogEntry, final List<Object> params) throws AdapterException {
            final String SIGNATURE_GEN_RDS_ENTRIES = "EventLogInvocationHandler.generateRDSLogEntries(EventLogEntry, List<Object>)";
                                    
            final int actualParameterCount = params.size();

            // Requires the RDS definition ID and the SDO at indexes 5 and 6; with fewer than 7
            // parameters nothing is added to the parent entry.
            if (actualParameterCount < PARAMS_COUNT_CREATE_EL_ENTRY_WITH_SDO) {
                final String msg = String.format(
                        "Invoked method was called with wrong amount of parameters: %d, but expecting at least %d",
                        actualParameterCount, PARAMS_COUNT_CREATE_EL_ENTRY_WITH_SDO);
                throw TRACE.throwit(SIGNATURE_GEN_RDS_ENTRIES, new AdapterException(msg));
            }            
            
            // The RDS definition ID string is converted to a MofId UID, and every row added below
            // shares it.
            final UID<MofId> rdsDefId = UIDGenerator.getInstance().createUID((String)params.get(PARAM_RDS_DEFINITION_ID), MofId.class);
            // A parameter that is not a DataObject fails this cast with a ClassCastException
            // rather than an AdapterException.
            final DataObject sdo = (DataObject)params.get(PARAM_SDO);
            
            // A null SDO or an SDO without a type adds no rows, but the parent entry is still
            // logged by the caller.
            if (sdo != null) {
                final Type type = sdo.getType();
                
                if (type != null) {
                    // The helper context of this particular SDO is taken through the SAP data
                    // helper, so XSD type names are resolved in the context that defines the SDO's
                    // types.
                    final HelperContext helperContext = ((SapDataHelper) DataHelper.INSTANCE).getHelperContext(sdo);
                    final XSDHelper xsdHelper = helperContext.getXSDHelper();
                    
                    for (final Object propertyEntry : type.getProperties()) {
                        final Property property = (Property)propertyEntry;
                        // Each property's type is reduced to its XSD local name, which
                        // DBDataType.get maps to the column type used below.
                        final String xsdTypeName = xsdHelper.getLocalName(property.getType());
                        
                        final DBDataType dataType = DBDataType.get(xsdTypeName);
                        
                        // Check if we actually have something set or not
                        if (!sdo.isSet(property)) {
                            parentEventLogEntry.addRDSEntry(rdsDefId, property.getName(), dataType, null, null, null, null, null, null, null);
                            continue;
                        }
                        
                        // Each supported type is read with its matching SDO getter. INTEGER is
                        // read as a BigInteger, and DATE, DATETIME and TIME all read a Date, with
                        // the adder method recording which of the three it is.
                        switch (dataType) {
                        case STRING:
                            parentEventLogEntry.addRDSEntry_String(rdsDefId, property.getName(), sdo.getString(property));
                            break;
                        case BOOLEAN:
                            parentEventLogEntry.addRDSEntry_Boolean(rdsDefId, property.getName(), sdo.getBoolean(property));
                            break;
                        case DECIMAL:
                            parentEventLogEntry.addRDSEntry_Decimal(rdsDefId, property.getName(), sdo.getBigDecimal(property));
                            break;
                        case LONG:
                            parentEventLogEntry.addRDSEntry_Long(rdsDefId, property.getName(), sdo.getLong(property));
                            break;
                        case BYTE:
                            parentEventLogEntry.addRDSEntry_Byte(rdsDefId, property.getName(), sdo.getByte(property));
                            break;
                        case INTEGER:
                            parentEventLogEntry.addRDSEntry_Integer(rdsDefId, property.getName(), sdo.getBigInteger(property));
                            break;
                        case SHORT:
                            parentEventLogEntry.addRDSEntry_Short(rdsDefId, property.getName(), sdo.getShort(property));
                            break;
                        case DATE:
                            parentEventLogEntry.addRDSEntry_Date(rdsDefId, property.getName(), sdo.getDate(property));
                            break;
                        case DATETIME:
                            parentEventLogEntry.addRDSEntry_DateTime(rdsDefId, property.getName(), sdo.getDate(property));
                            break;
                        case TIME:
                            parentEventLogEntry.addRDSEntry_Time(rdsDefId, property.getName(), sdo.getDate(property));
                            break;
                        case DOUBLE:
                            parentEventLogEntry.addRDSEntry_Double(rdsDefId, property.getName(), sdo.getDouble(property));
                            break;
                        case FLOAT:
                            parentEventLogEntry.addRDSEntry_Float(rdsDefId, property.getName(), sdo.getFloat(property));
                            break;
                        default:
                            // Any other type stops the loop with an unchecked exception; rows
                            // added for earlier properties stay on the parent entry.
                            throw new IllegalArgumentException("Unsupported Type: " + dataType);
                        }
                    }
                }                
            }
        }
        

        private EventLogEntry createEventLogEntry(final List<Object> params) throws AdapterException {
            final String SIGNATURE = "EventLogInvocationHandler.createEventLogEntry(List<Object>)";
            
            final int actualParameterCount = params.size();

            // Requires at least the five base parameters; extra parameters are ignored here and
            // used only by generateRDSLogEntries.
            if (actualParameterCount < PARAMS_COUNT_CREATE_EL_ENTRY) {
                final String msg = String.format(
                        "Invoked method was called with wrong amount of parameters: %d, but expecting at least %d",
                        actualParameterCount, PARAMS_COUNT_CREATE_EL_ENTRY);
                throw TRACE.throwit(SIGNATURE, new AdapterException(msg));
            }
            
            final UIDGenerator uidGenerator = UIDGenerator.getInstance();

            // Parameter 0 must be an Integer; it is turned into the entry type, which decides
            // below whether the acting user is recorded.
            final EventLogEntryTypeId eventTypeId = EventLogEntryTypeId.get((Integer)params.get(PARAM_EVENT_TYPE_ID));
            final UID<ProcessDefinitionId> procDefId = uidGenerator.createUID((String)params.get(PARAM_PROC_DEF_ID), ProcessDefinitionId.class);
            // Extracting all IDs from the Galaxy Object
            final GalaxyObject instanceGalaxyObject = (GalaxyObject)params.get(PARAM_INSTANCE);
            // The version ID comes from the network ID of the instance object's class, and the
            // instance ID from its OID in hex, so parameter 2 must not be null.
            final UID<VersionId> procDefVerId = uidGenerator.createUID(instanceGalaxyObject.getAssociatedClass().getAssociatedNetworkId(), VersionId.class);
            final UID<ProcessInstanceId> procInsId = uidGenerator.createUID(instanceGalaxyObject.getOID().toHexString(), ProcessInstanceId.class);
            final UID<MofId> callerDefId = uidGenerator.createUID((String)params.get(PARAM_CALLER_DEF_ID), MofId.class);
            final IGUID calleeInsId;
            // The caller reference is optional: a null parameter 4 leaves the callee instance ID
            // null, otherwise the referenced object's OID is used as it is.
            if ((GalaxyObject)params.get(PARAM_CALLER_REFERENCE) != null) {
                calleeInsId = ((GalaxyObject)params.get(PARAM_CALLER_REFERENCE)).getOID();
            } else {
                calleeInsId = null;
            }
            
            final UID<IPrincipalId> actingUserId;
            
            // The principal manager is only asked for the current user when the event type carries
            // a user; all other types log a null user.
            if (eventTypeId.hasUser()) {
        	final String userUniqueID = runtimeManager.getResource().getPrincipalManager().getCurrentUserUniqueID();
        	
        	if (userUniqueID != null) {
        	    // the system user will have a null user ID in eventlog
        	    actingUserId = UIDGenerator.getInstance().hashUID(userUniqueID, IPrincipalId.class);
        	} else {
        	    actingUserId = null;
        	}
            } else {
        	actingUserId = null;
            }
            
            return EventLogEntry.createEntry(eventTypeId, procDefId, procDefVerId, procInsId, callerDefId, calleeInsId, actingUserId);
            
        }

	/**
	 * Objects handled here are immutable: any attribute change is refused with an
	 * UnsupportedOperationException.
	 */
	@Override
	public void valueChanged(final GalaxyObject subject, final int attributeId, final Object oldValue, final Object newValue, final TransitionTicket ticket)
		throws TransitionException, AdapterException {
	    // GO IS IMMUTABLE AND CAN NOT BE MODIFIED
	    throw new UnsupportedOperationException(String.format("Modification of GalaxyObject %s not allowed", subject));
	}

	/**
	 * Construction and destruction need no action; entries are created only through invoke.
	 */
	@Override
	public void onConstruction(final GalaxyObject object, final TransitionTicket ticket) throws TransitionException, AdapterException {
	    /*
	     * NOOP
	     */
	}

	@Override
	public void onDestruction(final GalaxyObject object, final TransitionTicket ticket) throws TransitionException, AdapterException {
	    /*
	     * NOOP
	     */
	}

    }

    /**
     * Implementation of the internal event logging API.
     */
    public final class EventLoggerImpl implements EventLogger {

        /**
         * Used both in the select texts and to read the column from each result row.
         */
        private static final String EVENT_ID_COLUMN_NAME = "EVENT_ID";
        
        /**
         * The statement text ends at the column name, leaving the condition over the event IDs to
         * the statement splitter.
         */
        private static final String DELETE_EVENTS = "delete from BC_BPEM_EL_ENTRY where EVENT_ID ";
        
        /**
         * Process events are those whose type ID lies at or below the task lower boundary or at or
         * above the upper boundary, matched on PROC_INS_ID; built per instance from the current
         * boundaries.
         */
        private final String SELECT_PROCESS_EVENTS = String.format("select " + EVENT_ID_COLUMN_NAME + " from BC_BPEM_EL_ENTRY where (EVENT_TYPE_ID <= %d or EVENT_TYPE_ID >= %d) and PROC_INS_ID ", 
        	EventLogEntryTypeId.getIdTaskLowerBoundary(),
        	EventLogEntryTypeId.getIdTaskUpperBoundary());
        
        /**
         * Task events are those whose type ID lies between the two boundaries inclusive, and they
         * are matched on CALL_REF_ID rather than PROC_INS_ID, so task instance IDs are compared
         * with that column.
         */
        private final String SELECT_TASK_EVENTS = String.format("select " + EVENT_ID_COLUMN_NAME + " from BC_BPEM_EL_ENTRY where (EVENT_TYPE_ID >= %d and EVENT_TYPE_ID <= %d) and CALL_REF_ID ", 
        	EventLogEntryTypeId.getIdTaskLowerBoundary(),
        	EventLogEntryTypeId.getIdTaskUpperBoundary());

        /**
         * Message of the IllegalStateException thrown when no user transaction is active.
         */
        protected static final String EXCEPTION_MESSAGE_NO_JTA_ACTIVE = "Expected that there is a JTA transaction active, but there is no one";
        
        /**
         * {@inheritDoc}
         */
        @Override
        public final void writeTaskEvent(
        	final EventLogEntryTypeId eventType, 
        	final UID<ProcessInstanceId> parentId, 
        	final UID<MofId> activityId, 
        	final UID<TaskInstanceId> taskInstanceId, 
        	final UID<IPrincipalId> loggedOnUserId) throws PersistencyException {
            final String SIGNATURE = "EventLoggerImpl.writeTaskEvent(EventTypeIds, UID<ProcessInstanceId>, UID<MofId>, IGUID, UID<IPrincipalId>)";

            if (TRACE.beLogged(Trace.Severity.PATH)) {
                TRACE.enter(SIGNATURE, eventType, parentId, activityId, taskInstanceId, loggedOnUserId);
            }

            // With logging disabled the call returns quietly and the type is not validated.
            if (!loggingEnabled) {
                TRACE.info(SIGNATURE, "Skipping EventLogging because it is not enabled");
                TRACE.exiting(SIGNATURE);
                return;
            }
            
            // Only task-related types are accepted; any other type is rejected with an
            // IllegalArgumentException before anything is written.
            if (!eventType.isTaskRelated()) {
        	throw TRACE.throwit(SIGNATURE, new IllegalArgumentException(String.format("EventType %s is not task related and thus it mustn't get used in this method call", eventType)));
            }
            
            final IGUID taskInstanceIdGuid;
    	    try {
    		// The task instance UID's bytes are turned into an IGUID; a GUIDFormatException is
    		// wrapped in a PersistencyException naming both the process and the task.
    		taskInstanceIdGuid = GUIDGeneratorFactory.getInstance().createGUIDGenerator().createGUID(taskInstanceId.toBytes());
		} catch (GUIDFormatException e) {
		    throw TRACE.throwit(SIGNATURE, new PersistencyException(String.format("Error while persisting eventlog entry for process instance %s / task %s", parentId.toHexString(), taskInstanceId.toHexString()), e));
		}
    	    
    	    final EventLogEntry taskEventLogEntry;
    	    
    	    taskEventLogEntry = EventLogEntry.createTaskEntry(eventType, parentId, activityId, taskInstanceIdGuid, loggedOnUserId);

    	    try {
    		// Unlike invoke, this writes at once instead of through a transition callback, and
    		// needs an active user transaction.
    		persistEntry(taskEventLogEntry);
		} catch (Exception e) {
		    // Any failure, including the IllegalStateException for a missing transaction, reaches
		    // the caller as a PersistencyException.
		    throw TRACE.throwit(SIGNATURE, new PersistencyException(String.format("Error while persisting eventlog entry %s", taskEventLogEntry.toString()), e));
		}
    	    
            TRACE.exiting(SIGNATURE);
        }
        
        /**
         * Persist this single log entry on a JTA bound connection, which is closed at the end of this method.
         * 
         * @param entry
         * @throws SystemException 
         * @throws IllegalStateException 
         * @throws ResourceException 
         */
        private final void persistEntry(final EventLogEntry entry) throws PersistencyException, SQLException, ResourceException, IllegalStateException, SystemException {
            // Throws before any write when no user transaction is active; the connection is closed
            // in the finally block whether or not persist succeeded.
            final Connection connection = getJtaBoundDbConnection();
            
            try {
		entry.persist(connection);
            } finally {
		connection.close();
            }
        }

	private final Connection getJtaBoundDbConnection() throws IllegalStateException, SystemException, ResourceException,
		SQLException {
	    final Resource runtimeResource = runtimeManager.getResource();
            
            // Only STATUS_ACTIVE passes: a transaction that is marked for rollback or already
            // committing is rejected just like no transaction at all.
            if (runtimeResource.getUserTransaction().getStatus() != Status.STATUS_ACTIVE) {
		throw new IllegalStateException(EXCEPTION_MESSAGE_NO_JTA_ACTIVE);
            }
            
            return runtimeResource.getDBConnection();
	}

        /**
         * {@inheritDoc}
         */
        @Override
        public final void deleteProcessInstanceEvents(final Collection<UID<ProcessInstanceId>> processInstanceIds) throws PersistencyException {
            final String SIGNATURE = "EventLoggerImpl.deleteProcessInstanceEvents(UID<ProcessInstanceId>)";
            
            if (TRACE.beLogged(Trace.Severity.PATH)) {
                TRACE.enter(SIGNATURE, processInstanceIds);
            }
            
            // A null or empty collection opens no connection and deletes nothing.
            if (processInstanceIds != null && !processInstanceIds.isEmpty()) {
        	try {
        	    final Connection connection = getJtaBoundDbConnection();

        	    try {
                	// The double cast through a raw Collection lets the process instance UIDs
                	// reuse the shared byte-conversion helper.
                	final Collection<byte[]> processInstanceIdsAsByteArray = convertUIDsToByteArrays((Collection<UID<? extends Flavor>>) (Collection) processInstanceIds);
                
                	// RDS rows must go first: their delete finds its event IDs through a subquery
                	// on BC_BPEM_EL_ENTRY, which would match nothing once the entry rows were
                	// removed.
                	removeRDSEvents(processInstanceIdsAsByteArray, connection);
                	removeProcessInstanceEvents(processInstanceIdsAsByteArray, connection);
            	    } finally {
            		connection.close();
            	    }
        	} catch (Exception e) {
        	    // Any exception, including a missing transaction, is wrapped with the requested
        	    // IDs in the message.
        	    throw new PersistencyException(String.format("Could not delete events for processInstanceIds %s", processInstanceIds), e);
        	}
        	
        	TRACE.exiting(SIGNATURE);
            } else {
        	TRACE.exiting(SIGNATURE);
            }
        }

	private final Collection<byte[]> convertUIDsToByteArrays(final Collection<UID<? extends Flavor>> uids) {
	    // Keeps the iteration order of the input and reserves capacity for exactly one byte array
	    // per UID.
	    final Collection<byte[]> result = new ArrayList<byte[]>(uids.size());
	    for (final UID<?> item : uids) {
	        result.add(item.toBytes());
	    }
	    return result;
	}

	private final void removeRDSEvents(final Collection<byte[]> processInstanceIds, final Connection connection)
		throws SQLException {
	    final String SIGNATURE = "removeRDSEvents(Collection<byte[]>, Connection)";
	    if (TRACE.beLogged(Trace.Severity.PATH)) {
	        TRACE.entering(SIGNATURE, new Object[]{processInstanceIds, connection});
	    }
	    
	    // Deletes the RDS rows that belong to the given instances' entries of type
	    // DATA_OBJECT_PERSISTED; the suffix closes the subquery's parenthesis after the ID
	    // condition.
	    final StatementSplitter.ModifyStatementSplitter modifyStatementSplitter = new StatementSplitter.ModifyStatementSplitter(connection, 
	            "delete from BC_BPEM_EL_RDS where EVENT_ID in (select EVENT_ID from BC_BPEM_EL_ENTRY where PROC_INS_ID ", null, processInstanceIds, 
	            String.format(" and EVENT_TYPE_ID = %d)", EventLogEntryTypeId.DATA_OBJECT_PERSISTED.getId()));
	    while (modifyStatementSplitter.execute() != null);
	    
	    TRACE.exiting(SIGNATURE);
	}

	private final void removeProcessInstanceEvents(final Collection<byte[]> processInstanceIds, final Connection connection)
		throws SQLException {
	    final String SIGNATURE = "removeProcessInstanceEvents(Collection<byte[]>, Connection)";
	    if (TRACE.beLogged(Trace.Severity.PATH)) {
	        TRACE.entering(SIGNATURE, new Object[]{processInstanceIds, connection});
	    }
	    
	    // Two steps: the matching event IDs are collected first, and the entries are then deleted
	    // by those IDs.
	    final StatementSplitter.SelectStatementSplitter selectStatementSplitter = new StatementSplitter.SelectStatementSplitter(connection, SELECT_PROCESS_EVENTS, processInstanceIds);
	    
	    final List<byte[]> eventIDs = getEventIDsFromStatementSplitter(selectStatementSplitter);
	    deleteEventLogEntriesByID(connection, eventIDs);
	    
	    TRACE.exiting(SIGNATURE);
	}
	
        /**
         * {@inheritDoc}
         */
        @Override
        public final void deleteTaskEvents(Collection<UID<TaskInstanceId>> taskIds) throws PersistencyException {
            final String SIGNATURE = "EventLoggerImpl.deleteTaskEvents(UID<TaskInstanceId>)";
            if (TRACE.beLogged(Trace.Severity.PATH)) {
                TRACE.enter(SIGNATURE, taskIds);
            }
            
            if (taskIds != null && !taskIds.isEmpty()) {
        	try {
        	    final Connection connection = getJtaBoundDbConnection();
        	    
        	    try {
        		// The same raw cast as for process instances, turning task UIDs into byte arrays
        		// for CALL_REF_ID matching.
        		Collection<byte[]> taskIdsAsByteArray = convertUIDsToByteArrays((Collection<UID<? extends Flavor>>) (Collection) taskIds);
            	    
            		// Only entry rows are deleted for tasks; no RDS rows are removed on this path.
            		removeTaskEvents(taskIdsAsByteArray, connection);
        	    } finally {
        		connection.close();
        	    }
        	} catch (Exception e) {
        	    throw new PersistencyException(String.format("Could not delete events for taskIds %s", taskIds), e);
        	}
        	
        	// Returns after the deletion without the exit trace that the empty-input branch
        	// writes.
        	return;
            } else {
        	TRACE.exiting(SIGNATURE);
            }
        }

	private final void removeTaskEvents(Collection<byte[]> taskIds, final Connection connection)
		throws SQLException {
	    final String SIGNATURE = "removeTaskEvents(UID<TaskInstanceId>, Connection)";
	    if (TRACE.beLogged(Trace.Severity.PATH)) {
	        TRACE.entering(SIGNATURE, new Object[]{taskIds, connection});
	    }
	    
	    final StatementSplitter.SelectStatementSplitter selectStatementSplitter = new StatementSplitter.SelectStatementSplitter(connection, SELECT_TASK_EVENTS, taskIds);	    
	    final List<byte[]> eventIDs = getEventIDsFromStatementSplitter(selectStatementSplitter);

	    deleteEventLogEntriesByID(connection, eventIDs);
	    
	    TRACE.exiting(SIGNATURE);
	}

	/**
	 * Deletes the event log entries with the given event IDs.
	 * 
	 * @param connection
	 * @param eventIDs
	 * @throws SQLException
	 */
	private void deleteEventLogEntriesByID(final Connection connection, final List<byte[]> eventIDs)
		throws SQLException {
	    // An empty list issues no delete statement at all.
	    if (!eventIDs.isEmpty()) {
	        final StatementSplitter.ModifyStatementSplitter modifyStatementSplitter = new StatementSplitter.ModifyStatementSplitter(connection, 
	    	    DELETE_EVENTS, eventIDs);
	        while (modifyStatementSplitter.execute() != null);
	    }
	}

	/**
	 * Collects the event IDs of all result sets returned by the given splitter.
	 * 
	 * @param selectStatementSplitter
	 * @return the collected event IDs
	 * @throws SQLException 
	 */
	private List<byte[]> getEventIDsFromStatementSplitter(
		final StatementSplitter.SelectStatementSplitter selectStatementSplitter)
		throws SQLException {
	    ResultSet resultSet;
	    
	    final List<byte[]> eventIDs = new LinkedList<byte[]>();
	    
	    // Each result set the splitter returns is drained before the next one is requested; a null
	    // result ends the loop.
	    while ((resultSet = selectStatementSplitter.execute()) != null) {
		while (resultSet.next()) {
		    // Event IDs are kept as raw bytes and passed unchanged to the delete statement.
		    eventIDs.add(resultSet.getBytes(EVENT_ID_COLUMN_NAME));
		}
	    }
	    
	    return eventIDs;
	}

	@Override
	public final boolean isInvalidated() {
	    // Reports the outer adapter's flag, which shutdown sets to true.
	    return invalidated;
	}
    }
}
