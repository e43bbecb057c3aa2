package com.sap.glx.core.internaladapter;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.ContainerAdapterQuery;
import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.adapter.api.ExceptionController;
import com.sap.glx.adapter.api.IContextObject;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.PersistenceHandler;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.adapter.api.container.DataObjectContext;
import com.sap.glx.adapter.api.container.DataObjectContextInfo;
import com.sap.glx.adapter.api.container.DataObjectTicket;
import com.sap.glx.adapter.api.container.InvalidTicketException;
import com.sap.glx.adapter.api.logging.EventType;
import com.sap.glx.adapter.api.logging.LogEntry;
import com.sap.glx.adapter.api.logging.Logger;
import com.sap.glx.adapter.api.logging.LoggingCallback;
import com.sap.glx.adapter.api.logging.SdoLogEntryContext;
import com.sap.glx.adapter.internal.DataObjectTicketInternal;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.async.api.ReferenceProxy;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.GalaxyAttribute;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyMethod;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.internaladapter.container.DataObjectContextImpl;
import com.sap.glx.core.internaladapter.container.DataObjectContextInfoImpl;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.GenericTransitionCallback;
import com.sap.glx.core.kernel.api.InternalAdapter;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.api.Triple;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.flavor.ProcessInstanceId;
import com.sap.guid.IGUID;
import com.sap.mapping.lib.execution.api.data.Node;
import com.sap.mapping.lib.execution.implementation.data.SdoNode;
import com.sap.mapping.lib.execution.implementation.function.builtin.Converter;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.helper.XMLDocument;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.security.Principal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

/**
 * Internal adapter that manages the DataObjects held by context and view classes and handles
 * view updater classes.
 * The classes are configured with meta-data (mof-id, name, version, scope, flavor and the
 * root type and element names) that is used at runtime to create, log and persist the DataObjects.
 */
public class ContainerAdapter extends AbstractInternalAdapter
        implements ContainerAdapterQuery, InternalAdapter, AdapterPlug {

	/**
	 * Definition of tracer
	 */
	private static final GenericTrace TRACE = new GenericTrace(ContainerAdapter.class);

	public static final String SUBSYSTEM_NAME = "ContainerAdapter";

	/**
	 * Name of the adapter.
	 */
	public final static String ADAPTER_NAME = "com.sap.glx.adapter.internal." + ContainerAdapter.class.getSimpleName();

	/**
	 * JNDI name constant of the adapter.
	 */
	public static final String JNDI_NAME = "glx.adapter.internal.context";

	/**
	 * Set in startup and cleared in shutdown. It supplies scope ids and helper contexts for
	 * increment, initializeInteger and setDataObject.
	 */
	private TypeRegistry helperContextProvider = null;

	/**
	 * Prefix for all context classes.
	 */
	public static final String CONTEXT_PREFIX = "Context";

	/**
	 * Prefix for all view classes.
	 */
	public static final String VIEW_PREFIX = "View";

	/**
	 * The view updater class name.
	 */
	public static final String VIEW_UPDATER_CLASS = "ViewUpdater";

	/** Log message */
	public static final String BLOG_TITLE = "CONT_ADAPTER_ONDESTR.title";
	public static final String BLOG_DESCRIPTION = "CONT_ADAPTER_ONDESTR.description";

	/** Log message */
	public static final String BLOG_TITLE_CREATE = "CONT_ADAPTER_ONCREATE.title";
	public static final String BLOG_DESCRIPTION_CREATE = "CONT_ADAPTER_ONCREATE.description";

	/** Log message */
	public static final String BLOG_TITLE_UPDATE = "CONT_ADAPTER_ONUPDATE.title";
	public static final String BLOG_DESCRIPTION_UPDATE = "CONT_ADAPTER_ONUPDATE.description";

	/** Log message */
	public static final String BLOG_TITLE_EDIT = "CONT_ADAPTER_ONEDIT.title";
	public static final String BLOG_DESCRIPTION_EDIT = "CONT_ADAPTER_ONEDIT.description";

	/** Log message */
	public static final String BLOG_TITLE_DELETE = "CONT_ADAPTER_ONDELETE.title";
	public static final String BLOG_DESCRIPTION_DELETE = "CONT_ADAPTER_ONDELETE.description";

	/*
	 * Keys of the container adapter configuration of a class.
	 */
	static final String CONFIG_TYPE = "TYPE";
	static final String CONFIG_ELEMENT = "ELEMENT";
	static final String CONFIG_ROOT_URI = "ROOT_URI";
	static final String CONFIG_ROOT_NAME = "ROOT_NAME";
	static final String CONFIG_MOFID = "MOF_ID";
	static final String CONFIG_NAME = "NAME";
	static final String CONFIG_VERSION = "VERSION";
	static final String CONFIG_SCOPE = "SCOPE";
	static final String CONFIG_FLAVOR = "FLAVOR";

	/*
	 * Method indexes.
	 */
	static final int METHOD_GET_DATA = 0;
	/**
	 * These values are positions in the methods table as returned by methodNumber, so the table
	 * order must stay aligned with them.
	 */
	static final int METHOD_SET_DATA = 1;
	static final int METHOD_ADD_MODIFIER = 2;
	static final int METHOD_CLONE_FOR_EACH = 3;
	static final int METHOD_INCREMENT = 4;
	static final int METHOD_INITIALIZE_INTEGER = 5;

	/*
	 * Method count.
	 */
	static final int METHOD_COUNT_MIN = 3;
	/**
	 * A context or view class must declare between three and six of the methods in the table.
	 */
	static final int METHOD_COUNT_MAX = 6;

	/*
	 * Attribute indexes.
	 */
	static final int ATTRIBUTE_OWNER = 0;
	/**
	 * These values are positions both in the attributes table and in the attribute list of every
	 * configured class.
	 */
	static final int ATTRIBUTE_SCOPE = 1;
	public static final int ATTRIBUTE_MODIFICATIONS = 2;
	static final int ATTRIBUTE_DIRTY = 3;
	static final int ATTRIBUTE_PERSISTENT = 4;
	static final int ATTRIBUTE_PERSISTER_NAME = 5;

	/**
	 * Static value containing the maximum length of a persister name attribute
	 */
	static final int ATTR_PERSISTER_NAME_MAXLENGTH = 255;

	/*
	 * Hard-coded attributes.
	 */
	@SuppressWarnings("unchecked")
	private static final Triple<String, GalaxyType, Boolean>[] attributes = new Triple[] { new Triple<String, GalaxyType, Boolean>("owner", GalaxyType.REFERENCE, Boolean.TRUE), // 0
			new Triple<String, GalaxyType, Boolean>("scope", GalaxyType.REFERENCE, Boolean.TRUE), // 1
			new Triple<String, GalaxyType, Boolean>("modifications", GalaxyType.INTEGER, Boolean.TRUE), // 2
			new Triple<String, GalaxyType, Boolean>("dirty", GalaxyType.BOOLEAN, Boolean.TRUE), // 3
			new Triple<String, GalaxyType, Boolean>("persistent", GalaxyType.BOOLEAN, Boolean.TRUE), // 4
			new Triple<String, GalaxyType, Boolean>("persister_name", GalaxyType.STRING, Boolean.TRUE) // 5
	};

	/*
	 * Method signatures.
	 */
	@SuppressWarnings("unchecked")
	private static final Triple<String, GalaxyType, Pair<GalaxyType, GalaxyClass>[]>[] methods = new Triple[] { new Triple("getData", GalaxyType.SDO, new Pair[0]), // 0
			new Triple("setData", GalaxyType.VOID, new Pair[] { new Pair(GalaxyType.SDO, null) }), // 1
			new Triple("addModifier", GalaxyType.VOID, new Pair[] { new Pair(GalaxyType.INTEGER, null) }), // 2
			new Triple("cloneForEach", GalaxyType.VOID, new Pair[] { new Pair(GalaxyType.VOID, null) }), // 3 clones the object for each data object in the list
			new Triple("increment", GalaxyType.VOID, new Pair[0]), // 4
			new Triple("initializeInteger", GalaxyType.VOID, new Pair[0]) // 5 initializes the integer content of the data object with 0
	};

	/**
	 * The runtime, set in init().
	 */
	private volatile RuntimeManager runtime = null;

	/**
	 * If this flag is true then the adapter is started and false if shutdown.
	 */
	private volatile boolean isStarted;

	/**
	 * The key used to register the adapter in the JNDI.
	 */
	private volatile String jndiName = null;

	/**
	 * The date formatter used for the time in the log entry of an edited data object.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy, hh:mm:ss aaa z");

	/**
	 * One handler instance is shared by all context and view classes. It has no fields of its own.
	 */
	private final InstanceContainerHandler INSTANCE_CONTAINER_HANDLER = new InstanceContainerHandler();

	/**
	 * This method returns the name of the subsystem.
	 *
	 * @return String The name of the subsystem
	 */
	public String getSubsystemName() {
		return SUBSYSTEM_NAME;
	}

	/**
	 * This method is used to initialize this component.
	 *
	 * @param r
	 *            The runtime to init
	 */
	public void init(RuntimeManager r) {
		String SIGNATURE = "init(RuntimeManager r)";
		TRACE.enter(SIGNATURE, r);
		this.runtime = r;
		TRACE.leave(SIGNATURE);
	}

	/**
	 * This method is used to stop this component.
	 */
	public void shutdown() {
		String SIGNATURE = "shutdown()";
		TRACE.entering(SIGNATURE);
		// Only a started adapter is shut down. A failed unbind is only traced, and runtime and
		// type registry are cleared in any case.
		if (isStarted) {
			isStarted = false;
			try {
				Context ctx = runtime.getBaseContext();
				ctx.unbind(jndiName);
			} catch (NamingException e) {
				TRACE.catching(SIGNATURE, e);
				TRACE.warningT(SIGNATURE, "failed to remove JNDI entry for " + jndiName);
			} finally {
				runtime = null;
				helperContextProvider = null;
			}
		}
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * This method is used to start the container adapter.
	 * 
	 * @throws GlxException
	 *             thrown if the component can't be started
	 */
	public void startup() throws GlxException {
		String SIGNATURE = "startup()";
		TRACE.enter(SIGNATURE);
		// Repeated calls do nothing while started. rebind replaces any existing binding under the
		// same name, and the query is registered only after the binding succeeded.
		if (!isStarted) {
			isStarted = true;
			helperContextProvider = runtime.getQueryPort().getQuery(TypeRegistry.class);
			// JNDI name from the jndi.containerport property, "ContainerPort" by default
			jndiName = runtime.getResource().getConfiguration().getPropertyAsString("jndi.containerport", "ContainerPort");
			// register adapter
			try {
				Context ctx = runtime.getBaseContext();
				ctx.rebind(jndiName, this);
			} catch (NamingException e) {
				TRACE.catching(SIGNATURE, e);
				isStarted = false;
				throw TRACE.throwit(SIGNATURE, new AdapterException("Cannot register adapter into JNDI."));
			}
			// register query
			runtime.getQueryPort().registerQuery(ContainerAdapterQuery.class, this);
		}
	}

	/**
	 * The committed mapping of instance guids to the context and view objects owned by the instance.
	 */
	private Map<IGUID, Set<GalaxyObject>> instance_context = new HashMap<IGUID, Set<GalaxyObject>>(); // instance_guid -> context objects

	/**
	 * The committed map of data object guids to their DataObjects. It is filled on commit of created and
	 * changed objects and with DataObjects restored from persistence, and entries are removed on commit
	 * of removed objects. It is used in conjunction with tx_associated_dataobject.
	 */
	private Map<IGUID, DataObject> associated_dataobject = new ConcurrentHashMap<IGUID, DataObject>();

	/**
	 * The committed configuration data per galaxy class, i.e. DataObject type, element, scope and further meta-data.
	 */
	private Map<GalaxyClass, GalaxyClassConfiguration> configuration_data = new ConcurrentHashMap<GalaxyClass, GalaxyClassConfiguration>();

	/**
	 * Extensions to configuration_data, i.e. new configuration data being added over transitions. It
	 * allows for the instantiation of new classes within the configuring transition, i.e. without the
	 * configuration data being necessarily globally visible yet.
	 */
	private TransactionLocal<Map<GalaxyClass, GalaxyClassConfiguration>> uncommittedConfiguration = new TransactionLocal<Map<GalaxyClass, GalaxyClassConfiguration>>() {
		@Override
		public Map<GalaxyClass, GalaxyClassConfiguration> create() {
			return new HashMap<GalaxyClass, GalaxyClassConfiguration>();
		}
	};

	/**
	 * Transition-local accumulated modification counters.
	 */
	private TransactionLocal<Map<GalaxyObject, Integer>> tx_modifications = new TransactionLocal<Map<GalaxyObject, Integer>>() {
		@Override
		public Map<GalaxyObject, Integer> create() {
			return new HashMap<GalaxyObject, Integer>();
		}
	};

	/**
	 * Locally cached view modifers.
	 */
	private TransactionLocal<List<Integer>> tx_view_updater_modifications = new TransactionLocal<List<Integer>>() {
		@Override
		public List<Integer> create() {
			return new ArrayList<Integer>();
		}
	};

	/**
	 * The data object shadow map. It captures the DataObjects set within a transition; they are
	 * taken over into associated_dataobject on commit.
	 */
	private TransactionLocal<Map<IGUID, DataObject>> tx_associated_dataobject = new TransactionLocal<Map<IGUID, DataObject>>() {
		@Override
		public Map<IGUID, DataObject> create() {
			return new HashMap<IGUID, DataObject>();
		}
	};

	/**
	 * Holds the context objects for a given instance during local state. Similar to instance_context, but relative
	 * to a transition.
	 */
	private TransactionLocal<Map<IGUID, Set<GalaxyObject>>> tx_instance_context = new TransactionLocal<Map<IGUID, Set<GalaxyObject>>>() {
		@Override
		public Map<IGUID, Set<GalaxyObject>> create() {
			return new HashMap<IGUID, Set<GalaxyObject>>();
		}
	};

	/**
	 * Retrieves the concrete data object.
	 * 
	 * @param oid
	 *            the id of the galaxy object
	 * @param ticket
	 *            the ticket, may be null
	 */
	private DataObject getData(IGUID oid, TransitionTicket ticket) throws AdapterException {
		final String SIGNATURE = "getData(GalaxyObject subject, TransitionTicket ticket)";
		TRACE.enter(SIGNATURE, oid, ticket);

		// retrieve eventual uncommited copy, if any
		DataObject data = null;
		// Lookup order is the transition's shadow copy, then the committed map, then persistence.
		// With a null ticket only committed and persisted state is seen.
		if (ticket != null) {
			data = (DataObject) ticket.getLocal(tx_associated_dataobject).get(oid);
		}
		// if no uncommitted copy for the current transition then retrieve the
		// shared committed one.
		if (data == null) {
			data = (DataObject) associated_dataobject.get(oid);
			if (data == null) {
				data = (DataObject) runtime.getQueryPort().getQuery(SdoPersistency.class).restore(oid);
				if (data == null) {
					throw TRACE.throwit(SIGNATURE, new AdapterException("Could not retrieve SDO for GalaxyObject.OID=" + oid.toHexString()));
				}

				// A restored DataObject is cached in the committed map so later reads skip
				// persistence. If none is found anywhere, the call fails with AdapterException.
				associated_dataobject.put(oid, data);
			}
		}

		return TRACE.leave(SIGNATURE, data);
	}

	/**
	 * Retrieves the index value for the given method.
	 * 
	 * @param methodName
	 *            the method
	 * 
	 * @return The index value
	 */
	protected int methodNumber(String methodName) {
		// Returns the table position, which the METHOD_* constants must match. -1 means the name
		// is unknown.
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].first.equals(methodName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Sets the data
	 * 
	 * @param subject
	 *            The current object
	 * @param dataObject
	 *            The data object
	 * @param ticket
	 *            The ticket
	 */
	private void invokeSetData(GalaxyObject subject, DataObject dataObject, TransitionTicket ticket, boolean isDOEdited) throws AdapterException, TransitionException {
		// A missing counter counts as 0, so null becomes 1 and 4 becomes 5.
		Object modifications = subject.getAttributeValue(ContainerAdapter.ATTRIBUTE_MODIFICATIONS, ticket);
		int mod_count;
		if (modifications != null) {
			mod_count = ((Integer) modifications).intValue() + 1;
		} else {
			mod_count = 1;
		}
		subject.setAttributeValue(ContainerAdapter.ATTRIBUTE_MODIFICATIONS, mod_count, ticket);

		// The dirty attribute is optional, because checkConfiguration checks only the attributes a
		// class actually has. It is set only when the class declares at least four attributes.
		if (ContainerAdapter.ATTRIBUTE_DIRTY < subject.getAssociatedClass().getAttributeCount()) {
			subject.setAttributeValue(ContainerAdapter.ATTRIBUTE_DIRTY, true, ticket);
		}
		setData(subject, dataObject, ticket);

		GalaxyClassConfiguration config = getGalaxyClassConfiguration(ticket, subject);
		Object[] descriptionParameters = null;

		// An edit made through setDataObject logs the class name, the current user and the
		// formatted time. A plain setData logs the class name only.
		if (isDOEdited) {
			Principal currentUser = runtime.getResource().getPrincipalManager().getCurrentUser();
			String time;
			synchronized (dateFormat) {
				time = dateFormat.format(Calendar.getInstance().getTime());
			}
			descriptionParameters = new Object[] { new String(config.getName()), currentUser.getName(), time };

			logSDOEvent(getEventTypeForFlavor(EventType.DATA_OBJECT_EDITED, subject, ticket), subject, BLOG_TITLE_EDIT, BLOG_DESCRIPTION_EDIT, descriptionParameters, ticket);

		} else {
			descriptionParameters = new Object[] { new String(config.getName()) };
			logSDOEvent(getEventTypeForFlavor(EventType.DATA_OBJECT_UPDATED, subject, ticket), subject, BLOG_TITLE_UPDATE, BLOG_DESCRIPTION_UPDATE, descriptionParameters, ticket);
		}
	}

	/**
	 * Sets the data for a galaxy object.
	 * 
	 * @param subject
	 *            the galaxy object
	 * @param dataobject
	 *            the data object
	 * @param ticket
	 *            the ticket
	 */
	private void setData(GalaxyObject subject, final DataObject dataobject, final TransitionTicket ticket) {
		final String SIGNATURE = "setData(GalaxyObject subject, DataObject dataobject, TransitionTicket ticket)";
		TRACE.enter(SIGNATURE, subject, dataobject, ticket);

		// The shadow entry makes the DataObject visible to getData in this transition at once. The
		// shared map receives it only in the commit callback.
		ticket.getLocal(tx_associated_dataobject).put(subject.getOID(), dataobject);
		ticket.onCommit(new GenericTransitionCallback<Pair<IGUID, DataObject>>(new Pair<IGUID, DataObject>(subject.getOID(), dataobject)) {

			@Override
			public void inCommit(Pair<IGUID, DataObject> param_data, TransitionTicket ticket) {
				associated_dataobject.put(param_data.first, param_data.second);
			}
		});

		TRACE.leave(SIGNATURE);
	}

	private EventType getEventTypeForFlavor(EventType eventType, GalaxyObject subject, TransitionTicket ticket) {
		GalaxyClassConfiguration conf = getConfiguration(subject.getAssociatedClass(), ticket);
		// The flavor check ignores case. Only the created and updated events map to task variants;
		// deleted and edited events pass through unchanged.
		if (conf != null && conf.getFlavor() != null && conf.getFlavor().equalsIgnoreCase("TASK")) {
			if (eventType.getType() == EventType.DATA_OBJECT_CREATED.getType()) {
				eventType = EventType.TASK_DATA_OBJECT_CREATED;
			} else if (eventType.getType() == EventType.DATA_OBJECT_UPDATED.getType()) {
				eventType = EventType.TASK_DATA_OBJECT_UPDATED;
			}
		}
		return eventType;
	}

	private void logSDOEvent(EventType eventType, GalaxyObject subject, String title, String description, Object[] descParams, TransitionTicket ticket) throws TransitionException {
		/** Enter log **/
		final String SIGNATURE = "logSDOEvent(EventType eventType, GalaxyObject subject, TransitionTicket ticket)";
		TRACE.enter(SIGNATURE, eventType, subject, ticket);

		Logger logger = runtime.getQueryPort().getQuery(Logger.class);
		TypeRegistry typeRegistry = runtime.getQueryPort().getQuery(TypeRegistry.class);

		// Logging problems never abort the caller. A missing logger, type registry, configuration
		// or helper context only leads to a trace entry and a return.
		if (logger == null || typeRegistry == null) {
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000040", "Unable to log container adapter event ({0})" + "with logging adapter - no logger or type registry registered with query port", new Object[] { eventType });
			TRACE.leave(SIGNATURE);
			return;
		}

		try {
			DataObject dataObject = getData(subject.getOID(), ticket);
			GalaxyClassConfiguration config = getConfiguration(subject.getAssociatedClass(), ticket);
			if (config == null) {
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000037", "Unable to get configuration data for galaxy class: " + subject.getAssociatedClass().getCID());
				TRACE.leave(SIGNATURE);
				return;
			}

			String scope_id = config.getScope();
			HelperContext helperContext = typeRegistry.getHelperContext(scope_id);

			if (helperContext == null) {
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000038", "Unable to get helperContext for " + scope_id);
				TRACE.leave(SIGNATURE);
				return;
			}

			SdoLogEntryContext logEntry = new SdoLogEntryContext(dataObject, helperContext, config.getElement_qname(), title, null, description, descParams);

			ContainerAdapterLoggingCallback loggingCallback = new ContainerAdapterLoggingCallback(logEntry);

			// A deleted object is logged against its nearest owning Instance object. If no such
			// owner is found, the delete event is not logged at all.
			if (eventType == EventType.DATA_OBJECT_DELETED) {
				// set owner to closest Instance, if it exists
				GalaxyObject galaxyObject = extractInstanceForDeleteLogging(subject, ticket);

				if (galaxyObject != null) {
					IGUID oid = galaxyObject.getOID();

					logger.log(eventType, loggingCallback, ticket, oid);
				}

			} else {
				logger.log(eventType, loggingCallback, ticket);
			}

		} catch (AdapterException e1) {
			// An AdapterException from getData is traced and swallowed, so unreadable data leaves
			// the event unlogged without failing the transition.
			TRACE.catching(SIGNATURE, e1);
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000039", "Unable to log container adapter event ({0}) with logging adapter - data object cannot be retrieved", new Object[] { eventType });
		}

		/** exit log **/
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Follows the chain of owners of the given context object up to the first object whose class name
	 * starts with "Instance".
	 *
	 * @param go
	 *            The last member in the chain
	 * @param ticket
	 *            The ticket against which the member is checked
	 *
	 * @return {@link GalaxyObject} instance that is owner of the complete chain, or null if none is found
	 */
	private GalaxyObject extractInstanceForDeleteLogging(GalaxyObject go, TransitionTicket ticket) throws TransitionException {
		/** Enter log **/
		final String SIGNATURE = "extractInstanceForDeleteLogging(GalaxyObject, TransitionTicket)";
		TRACE.enter(SIGNATURE, go, ticket);

		GalaxyObject scope = go;
		Object ownerObject;
		AsyncActionQuery asyncQ = runtime.getQueryPort().getQuery(AsyncActionQuery.class);

		// The loop stops at the first object whose class name starts with "Instance", which may be
		// the start object itself. It also stops, returning the current object, when that object's
		// class or class name is null.
		while (scope != null && scope.getAssociatedClass() != null && scope.getAssociatedClass().getName() != null && !scope.getAssociatedClass().getName().startsWith("Instance")) {

			ownerObject = null;
			// Proxies are resolved through the async action query instead of reading their owner
			// attribute.
			if (ReferenceProxy.isProxy(scope)) {
				ownerObject = asyncQ.resolveToGalaxyObject(scope, ticket);
			} else {
				try {
					ownerObject = scope.getAttributeValue(ATTRIBUTE_OWNER, ticket);
				} catch (NullPointerException npe) {
					// A NullPointerException while reading the owner is taken to mean the frame is
					// already gone, and the search ends with null.
					TRACE.infoT(SIGNATURE, "Unable to recursively locate BPMN process instance, "
							+ "frame probably already deleted. Caused by: {0}", new Object[] { npe });
					scope = null;
					break;
				}
			}

			// An owner that is not a GalaxyObject, including null, ends the search with null.
			if (ownerObject instanceof GalaxyObject) {
				scope = (GalaxyObject) ownerObject;
			} else {
				scope = null;
				TRACE.warningT(SIGNATURE, "Unable to recursively locate BPMN process instance within root" + " context {0} - giving up", new Object[] { go });
			}
		}

		/** Exit log **/
		TRACE.leave(SIGNATURE, scope);
		return scope;
	}

	/**
	 * implementation of the LoggingCallback interface defined by the api component.
	 *
	 */

	private final class ContainerAdapterLoggingCallback implements LoggingCallback<ProcessInstanceId> {

		private SdoLogEntryContext logEntry = null;

		ContainerAdapterLoggingCallback(SdoLogEntryContext logEntry) {
			this.logEntry = logEntry;
		}

		public void enrich(LogEntry<ProcessInstanceId> entry) {

			entry.setLogEntryContext(this.logEntry);
		}
	}

	//
	// //
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// /// XXX * Inner class: InstanceContainerHandler
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// //

	private final class InstanceContainerHandler implements InvocationHandler, PersistenceHandler, DisplacementHandler<Serializable> {

		/**
		 * Handles the invocation of the container methods and updates the modification counter.
		 * 
		 * @param subject
		 *            This object of the invocation
		 * @param method
		 *            The method for the invocation
		 * @param params
		 *            The parameters for the invocation
		 * @param ticket
		 *            The current ticket
		 */
		public Object invoke(GalaxyObject subject, int method, List<Object> params, TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "invoke(GalaxyObject subject, int method, List<Object> params, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, subject, ticket);

			Map<GalaxyObject, Integer> local_modifications = ((ticket).getLocal(tx_modifications));
			// Dispatch goes by the method's name, not its index, so a class may declare the
			// container methods in any order. A name not found in the methods table gives -1 and
			// ends in the default branch.
			switch (methodNumber(subject.getAssociatedClass().getMethodName(method))) {

				case ContainerAdapter.METHOD_GET_DATA: {
					subject.bind(false, 0L, ticket);

					return TRACE.leave(SIGNATURE, getData(subject.getOID(), ticket));
				}

				case ContainerAdapter.METHOD_SET_DATA: {
					Object data = params.get(0);
					if (data instanceof DataObject) {
						invokeSetData(subject, (DataObject) data, ticket, false);
					} else {
						throw TRACE.throwit(SIGNATURE, new AdapterException("Input parameter type mismatch in METHOD_SET_DATA"));
					}

					break;
				}

				case ContainerAdapter.METHOD_ADD_MODIFIER: {
					if (!(params.get(0) instanceof Integer)) {
						throw TRACE.throwit(SIGNATURE, new AdapterException("Input parameter type mismatch in METHOD_ADD_MODIFIER"));
					}

					// The counter accumulates per subject within the transition, so addModifier(2)
					// then addModifier(3) gives 5. The modifications attribute is overwritten with
					// this sum rather than added to its stored value, so a stored 7 becomes 5.
					int counter = (Integer) params.get(0);
					if ((local_modifications).containsKey(subject)) {
						counter += (local_modifications).get(subject);
					}
					(local_modifications).put(subject, counter);

					// write the accumulated counter to the modifications attribute before commit
					ticket.preCommit(new GenericTransitionCallback<Pair<GalaxyObject, Integer>>(new Pair<GalaxyObject, Integer>(subject, counter)) {

						@Override
						public void inPrecommit(Pair<GalaxyObject, Integer> param_data, TransitionTicket ticket) throws AdapterException {
							try {
								// Each addModifier call registers its own callback holding the
								// running total at that moment, for example 2 and then 5.
								param_data.first.setAttributeValue(ContainerAdapter.ATTRIBUTE_MODIFICATIONS, param_data.second, ticket);
							} catch (TransitionException e) {
								TRACE.catching(SIGNATURE, e);
								throw TRACE.throwit(SIGNATURE, new AdapterException("Cannot update the view modification counter."));
							}
						}
					});

					break;
				}

				case ContainerAdapter.METHOD_CLONE_FOR_EACH: {
					if (!(params.get(0) instanceof List)) {
						throw TRACE.throwit(SIGNATURE, new AdapterException("Input parameter type mismatch in cloneForEach"));

					}

					List<DataObject> sdoList = (List<DataObject>) params.get(0);
					GalaxyClass containerGalaxyClass = subject.getAssociatedClass();
					int attributeCount = containerGalaxyClass.getAttributeCount();
					Object[] originalGOattribute = new Object[attributeCount];

					// The attribute values are read once, before any clone exists, so every clone
					// starts from identical values.
					for (int i = 0; i < attributeCount; i++) {
						originalGOattribute[i] = subject.getAttributeValue(i, ticket);
					}

					// One new object is created per list entry, each with the same attribute
					// snapshot as the subject, owner, scope and counters included, and each gets
					// that entry as its data. The subject itself is left unchanged, and an empty
					// list creates nothing.
					for (DataObject dataobjectSdo : sdoList) {
						GalaxyObject containerGO = containerGalaxyClass.create(originalGOattribute, ticket);
						setData(containerGO, dataobjectSdo, ticket);
					}

					break;
				}

				case ContainerAdapter.METHOD_INCREMENT: {
					DataObject sdo = getData(subject.getOID(), ticket);
					GalaxyObject scopeObject = (GalaxyObject) subject.getAttributeValue(ContainerAdapter.ATTRIBUTE_SCOPE, ticket);
					String scopeId = helperContextProvider.getScopeId(scopeObject.getAssociatedClass(), ticket);
					HelperContext helperContext = helperContextProvider.getHelperContext(scopeId);
					// The DataObject is copied before it is changed, so the instance in the
					// committed map stays as it is until commit. The copy becomes the transition's
					// version through setData.
					DataObject sdoCopy = helperContext.getCopyHelper().copy(sdo);
					SdoNode sdoNode = new SdoNode(helperContext, sdoCopy);

					// The content is converted to an Integer and written back one higher, so 41
					// becomes 42. Unlike invokeSetData, no update event is logged here.
					Integer value = Converter.INSTANCE.createInteger(((Node.Content<?>) sdoNode.readContent()).getValue());
					sdoNode.writeContent(new Node.Content(value.intValue() + 1));

					// Same counter rule as invokeSetData: null becomes 1 and 4 becomes 5.
					Object incrementModifications = subject.getAttributeValue(ATTRIBUTE_MODIFICATIONS, ticket);
					int incrementModCount;
					if (incrementModifications != null) {
						incrementModCount = ((Integer) incrementModifications).intValue() + 1;
					} else {
						incrementModCount = 1;
					}
					subject.setAttributeValue(ATTRIBUTE_MODIFICATIONS, incrementModCount, ticket);

					if (ATTRIBUTE_DIRTY < subject.getAssociatedClass().getAttributeCount()) {
						subject.setAttributeValue(ATTRIBUTE_DIRTY, true, ticket);
					}
					setData(subject, sdoCopy, ticket);

					break;
				}

				case ContainerAdapter.METHOD_INITIALIZE_INTEGER: {
					DataObject initializeSdo = getData(subject.getOID(), ticket);
					GalaxyObject initializeScopeObject = (GalaxyObject) subject.getAttributeValue(ContainerAdapter.ATTRIBUTE_SCOPE, ticket);
					String initializeScopeId = helperContextProvider.getScopeId(initializeScopeObject.getAssociatedClass(), ticket);
					HelperContext initializeHelperContext = helperContextProvider.getHelperContext(initializeScopeId);
					DataObject initializeSdoCopy = initializeHelperContext.getCopyHelper().copy(initializeSdo);
					SdoNode initializeSdoNode = new SdoNode(initializeHelperContext, initializeSdoCopy);

					// The content is reset to 0 on a copy. The modifications counter and the dirty
					// flag are left untouched, unlike in increment and setData.
					initializeSdoNode.writeContent(new Node.Content<Integer>(0));
					setData(subject, initializeSdoCopy, ticket);

					break;
				}

				default:
					throw new AdapterException(String.format("Invoke is called on class %s, " + "with a method index (%d) out of bound.", subject.getAssociatedClass(), method));
			}

			return TRACE.leave(SIGNATURE, null);
		}

		/**
		 * Creates a new DataObject in the scope and associates it with the given object.
		 * 
		 * @param subject
		 *            the object being created
		 * @param ticket
		 *            the ticket
		 */
		public void onConstruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "onConstruction(GalaxyObject subject, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, subject, ticket);

			GalaxyClassConfiguration config = getConfiguration(subject.getAssociatedClass(), ticket);
			if (config == null) {
				throw TRACE.throwit(SIGNATURE, new AdapterException("Unable to get configuration data for galaxy class: " + subject.getAssociatedClass().getCID()));
			}

			QName type = (config.getType_qname());

			GalaxyObject scope = (GalaxyObject) subject.getAttributeValue(ATTRIBUTE_SCOPE, ticket);
			// Method 0 of the scope object is called with the namespace URI and local part of the
			// configured type, and returns the new root DataObject.
			DataObject root = (DataObject) scope.invokeMethod(0, Arrays.asList(new Object[] { type.getNamespaceURI(), type.getLocalPart() }), ticket);
			// The root must be in the shadow map before the event is logged, because logSDOEvent
			// reads the data through getData. Without it, getData would fall back to the committed
			// map and persistence, which this adapter fills only at commit and on persist, and the
			// create event would be dropped.
			ticket.getLocal(tx_associated_dataobject).put(subject.getOID(), root);

			Object[] descriptionParameters = new Object[] { new String(config.getName()) };
			logSDOEvent(getEventTypeForFlavor(EventType.DATA_OBJECT_CREATED, subject, ticket), subject, BLOG_TITLE_CREATE, BLOG_DESCRIPTION_CREATE, descriptionParameters, ticket);
			
			ticket.onCommit(new GenericTransitionCallback<Pair<IGUID, DataObject>>(new Pair<IGUID, DataObject>(subject.getOID(), root)) {

				@Override
				public void inCommit(Pair<IGUID, DataObject> param_data, TransitionTicket ticket) {
					associated_dataobject.put(param_data.first, param_data.second);
				}
			});

			registerObjectForInstance(subject, ticket);

			TRACE.leave(SIGNATURE);
		}

		public void onDestruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "onDestruction(GalaxyObject subject, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, subject, ticket);

			GalaxyClassConfiguration config = getConfiguration(subject.getAssociatedClass(), ticket);
			if (config == null) {
				throw TRACE.throwit(SIGNATURE, new AdapterException("Unable to get configuration data for galaxy class: " + subject.getAssociatedClass().getCID()));
			}

			Object[] descriptionParameters = new Object[] { new String(config.getName()) };

			/**
			 * TASK data objects are not logged when deleted.
			 */

			if (config != null && (config.getFlavor() == null || !config.getFlavor().equalsIgnoreCase("TASK"))) {
				logSDOEvent(getEventTypeForFlavor(EventType.DATA_OBJECT_DELETED, subject, ticket), subject, BLOG_TITLE_DELETE, BLOG_DESCRIPTION_DELETE, descriptionParameters, ticket);
			}

			// The delete event is logged before the shadow entry is removed, so logSDOEvent still
			// reads this transition's version of the data.
			ticket.getLocal(tx_associated_dataobject).remove(subject.getOID());

			removeObject(subject, ticket);

			/*
			 * mark the data object as destroyed in the persistence when the transition is persisted
			 */
			ticket.setPersistent();
			ticket.registerPersistencyCallback(new DataContainerGenericPersistencyCallback<IGUID>(subject.getOID()) {

				@Override
				public void persist(IGUID oid) throws PersistencyException {
					try {
						runtime.getQueryPort().getQuery(SdoPersistency.class).setContextObjectDestroyed(oid, true);
					} catch (AdapterException e) {
						throw TRACE.throwit(SIGNATURE, new PersistencyException("Error during Context onDestruction persistency callback.", e));
					}
				}
			});
			TRACE.leave(SIGNATURE);
		}

		/**
		 *
		 * This callback handles changes of the owner, the persistent flag and the persister name.
		 * 
		 * @param subject
		 *            the current object
		 * @param attributeId
		 *            the id of the attribute
		 * @param oldValue
		 *            the old value
		 * @param newValue
		 *            the new value
		 * @param ticket
		 *            the ticket for this event
		 */
		public final void valueChanged(GalaxyObject subject, final int attributeId, final Object oldValue, Object newValue, TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "valueChanged(GalaxyObject, int, Object, Object, TransitionTicket)";

			if (TRACE.beLogged(Trace.Severity.PATH)) {
				TRACE.enter(SIGNATURE, subject, attributeId, oldValue, newValue, ticket);
			}

			switch (attributeId) {
				case ContainerAdapter.ATTRIBUTE_OWNER: {
					// The owner move is applied to the committed map only, and only at commit.
					// tx_instance_context is not updated here.
					ticket.onCommit(new TransitionCommitCallback() {

						public final void inCommit(TransitionTicket ticket) {
							final String SIGNATURE = "inCommit(TransitionTicket)";
							GalaxyObject oldOwner = (GalaxyObject) oldValue;
							GalaxyObject newOwner = (GalaxyObject) newValue;
							// null is failure value, it means that no such id was found previously.

							synchronized (instance_context) {

								// If the old owner has no set, or its set lacks the subject, the
								// callback returns early and the subject is not added to the new
								// owner either. A set that becomes empty is dropped, so no empty
								// entries remain.
								if (oldOwner != null) {
									Set<GalaxyObject> oldOwnersGalaxyObjects = instance_context.get(oldOwner.getOID());
									if (oldOwnersGalaxyObjects == null) {
										TRACE.error(SIGNATURE, "BPM.core_svc.001004", "Old owner {0} of the given GalaxyObject {1} isn't stored in instance_context", oldOwner, subject);
										return; // bug
									}
									if (oldOwnersGalaxyObjects.remove(subject) == false) {
										TRACE.error(SIGNATURE, "BPM.core_svc.001005", "Old owner {0} of the given GalaxyObject {1} isn't stored in "
												+ "instance_context's set", oldOwner, subject);
										return;// bug
									}
									if (oldOwnersGalaxyObjects.isEmpty()) {
										instance_context.remove(oldOwner.getOID());
									}
								}

								if (newOwner != null) {
									Set<GalaxyObject> newOwnersGalaxyObjects = instance_context.get(newOwner.getOID());
									if (newOwnersGalaxyObjects == null) {
										newOwnersGalaxyObjects = new HashSet<GalaxyObject>();
										instance_context.put(newOwner.getOID(), newOwnersGalaxyObjects);
									}
									newOwnersGalaxyObjects.add(subject);
								}
							}
						}
					});

					break;
				}
				case ContainerAdapter.ATTRIBUTE_PERSISTENT: {
					// a valid Boolean value has to be set.
					if (newValue == null) {
						throw TRACE.throwit(SIGNATURE, new AdapterException("Value of persistent flag cannot be set to NULL!"));
					}

					Boolean newValueBoolean = (Boolean) newValue;

					// if the values match (old and new), there's no need to access the persistency layer
					if (oldValue != null && oldValue.equals(newValue)) {
						TRACE.debugT(SIGNATURE, "Old and new values of the persistent flag match, no change needs to be applied in the DB, " + "exiting method...");
						TRACE.exiting(SIGNATURE);
						return;
					}

					ticket.registerPersistencyCallback(new DataContainerGenericPersistencyCallback<Pair<IGUID, Boolean>>(new Pair<IGUID, Boolean>(subject.getOID(),
							newValueBoolean)) {

						@Override
						public final void persist(Pair<IGUID, Boolean> pair) throws PersistencyException {
							try {
								runtime.getQueryPort().getQuery(SdoPersistency.class).setPersistentFlag(pair.first, pair.second, false);
							} catch (AdapterException e) {
								throw TRACE.throwit(SIGNATURE, new PersistencyException("Error during Context valueChanged persistency callback.", e));
							}
						}
					});
					break;
				}
				case ContainerAdapter.ATTRIBUTE_PERSISTER_NAME: {
					// oldValue is the old String value of "persister name" attribute
					// newValue is the submitted new

					// persister name value can be set only once
					if (oldValue != null && ((String) oldValue).length() > 0) {
						TRACE.debugT(SIGNATURE, "Persister name can be set only once, "
								+ "and it is already set. No change needs to be applied in the DB, exiting method...");
						TRACE.exiting(SIGNATURE);
						return;
					}

					// ...and must have a valid String value
					if (newValue == null) {
						throw TRACE.throwit(SIGNATURE, new AdapterException("Value of persister name cannot be set to NULL!"));
					}

					String newValueString = (String) newValue;

					// throw exception if newValue is too long for DB
					if (newValueString.length() > ATTR_PERSISTER_NAME_MAXLENGTH) {
						throw TRACE.throwit(SIGNATURE, new AdapterException(
								"Value exceeds maximum length (" + ATTR_PERSISTER_NAME_MAXLENGTH + " characters)."));
					}

					ticket.registerPersistencyCallback(new DataContainerGenericPersistencyCallback<Pair<IGUID, String>>(new Pair<IGUID, String>(subject.getOID(), newValueString)) {

						@Override
						public final void persist(Pair<IGUID, String> pair) throws PersistencyException {
							try {
								runtime.getQueryPort().getQuery(SdoPersistency.class).setPersisterName(pair.first, pair.second, false);
							} catch (AdapterException e) {
								throw TRACE.throwit(SIGNATURE, new PersistencyException("Error during Context valueChanged persistency callback.", e));
							}
						}
					});
					break;
				}
				default:
				// doNothing
			}
			TRACE.exiting(SIGNATURE);
		}

		/**
		 * The value is captured at registration, so the callback persists that value even if the
		 * attribute changes again later in the transition.
		 */
		public abstract class DataContainerGenericPersistencyCallback<T> implements PersistencyCallback {

			public T m_object;

			public DataContainerGenericPersistencyCallback(T object) {
				m_object = object;
			}

			public void persist() throws PersistencyException {
				persist(m_object);
			}

			public abstract void persist(T value) throws PersistencyException;
		}

		public void eradicate(GalaxyObject go, TransitionTicket ticket) throws AdapterException {
			final String SIGNATURE = "eradicate(GalaxyObject go, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, go, ticket);

			runtime.getQueryPort().getQuery(SdoPersistency.class).eradicate(go.getOID());

			TRACE.leave(SIGNATURE);
		}

		public void persist(GalaxyObject go, TransitionTicket ticket) throws AdapterException {
			final String SIGNATURE = "persist(GalaxyObject go, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, go, ticket);

			// The data is persisted under the configured element name and scope. A class without
			// configuration fails the call.
			DataObject data = getData(go.getOID(), ticket);
			GalaxyClassConfiguration config = getConfiguration(go.getAssociatedClass(), ticket);
			if (config == null) {
				throw TRACE.throwit(SIGNATURE, new AdapterException("Unable to get configuration data for galaxy class: " + go.getAssociatedClass().getCID()));
			}

			runtime.getQueryPort().getQuery(SdoPersistency.class).persist(go.getOID(), data, config.getElement_qname(), config.getScope());

			TRACE.leave(SIGNATURE);
		}

		public void arrive(GalaxyObject go, Serializable data, TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "arrive(GalaxyObject go, Serializable data, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, go, data, ticket);

			// An arriving object is registered under its owner in the same way as on construction.
			// depart and evict unregister it at commit through removeObject.
			registerObjectForInstance(go, ticket);

			TRACE.leave(SIGNATURE);
		}

		public Serializable depart(GalaxyObject object, TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "depart(GalaxyObject object, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, object, ticket);

			removeObject(object, ticket);

			return TRACE.leave(SIGNATURE, null);
		}

		public void evict(GalaxyObject object, TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "evict(GalaxyObject object, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, object, ticket);

			removeObject(object, ticket);

			TRACE.leave(SIGNATURE);
		}

		/**
		 * Registers the given object (being constructed) for the corresponding instance.
		 * 
		 * @param obj
		 *            the object being constructed
		 * @param ticket
		 *            the transition ticket
		 */
		private void registerObjectForInstance(final GalaxyObject obj, final TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "registerObjectForInstance(GalaxyObject obj, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, obj, ticket);

			// save association
			GalaxyObject instance = (GalaxyObject) obj.getAttributeValue(ContainerAdapter.ATTRIBUTE_OWNER, ticket);
			if (instance != null) {
				final IGUID instance_guid = instance.getOID();
				Map<IGUID, Set<GalaxyObject>> dirtyInstances = ticket.getLocal(tx_instance_context);
				// The object is recorded at once in the transition-local map, so
				// getDataObjectsWithinInstance sees it within this transition. It reaches the
				// shared map only on commit.
				if (dirtyInstances.containsKey(instance_guid)) {
					dirtyInstances.get(instance_guid).add(obj);
				} else {
					Set<GalaxyObject> context = new HashSet<GalaxyObject>();
					context.add(obj);
					dirtyInstances.put(instance_guid, context);
				}

				// add to instance_context after commit only
				ticket.onCommit(new GenericTransitionCallback<Pair<GalaxyObject, GalaxyObject>>(new Pair<GalaxyObject, GalaxyObject>(obj, instance)) {

					@Override
					public void inCommit(Pair<GalaxyObject, GalaxyObject> param_data, TransitionTicket ticket) {
						IGUID instance_guid = param_data.second.getOID();
						synchronized (instance_context) {
							if (instance_context.containsKey(instance_guid)) {
								instance_context.get(instance_guid).add(param_data.first);
							} else {
								Set<GalaxyObject> context = new HashSet<GalaxyObject>();
								context.add(param_data.first);
								instance_context.put(instance_guid, context);
							}
						}
					}
				});
			}

			TRACE.leave(SIGNATURE);
		}

		/**
		 * Unregisters for the given instance the passed object which is about to be deleted.
		 * 
		 * @param obj
		 *            the object to be deleted
		 * @param ticket
		 *            the transition ticket
		 */
		private void removeObject(GalaxyObject obj, TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "removeObject(GalaxyObject obj, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, obj, ticket);

			// delete association
			IGUID ownerId = obj.getAttributeReferenceId(ContainerAdapter.ATTRIBUTE_OWNER, ticket);
			// The owner is read as a reference id. With no owner id nothing is scheduled, which
			// also leaves the object's entry in associated_dataobject.
			if (ownerId != null) {
				ticket.onCommit(new GenericTransitionCallback<Pair<GalaxyObject, IGUID>>(new Pair<GalaxyObject, IGUID>(obj, ownerId)) {

					@Override
					public void inCommit(Pair<GalaxyObject, IGUID> param_data, TransitionTicket ticket) {
						// At commit both the DataObject and the instance membership are dropped.
						// The transition-local maps are not touched.
						associated_dataobject.remove(param_data.first.getOID());
						IGUID instance_guid = param_data.second;
						synchronized (instance_context) {
							Set<GalaxyObject> context = instance_context.get(instance_guid);
							if (context != null) {
								context.remove(param_data.first);
								if (context.isEmpty()) {
									instance_context.remove(instance_guid);
								}
							}
						}
					}
				});
			}

			TRACE.leave(SIGNATURE);
		}
	}

	//
	// //
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// /// XXX * Inner class: ViewUpdaterInvocationHandler
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// //

	class ViewUpdaterInvocationHandler implements InvocationHandler {

		/*
		 * Method indexes.
		 */
		static final int VIEW_UPDATER_METHOD_ADD_MODIFIER = 0;
		static final int VIEW_UPDATER_METHOD_UPDATE_VIEW = 1;

		public Object invoke(GalaxyObject subject, int method, List<Object> params, TransitionTicket ticket) throws TransitionException, AdapterException {
			final String SIGNATURE = "invoke(GalaxyObject subject, int method, List<Object> params, TransitionTicket ticket)";
			TRACE.enter(SIGNATURE, subject, method, params, ticket);

			// There is one list per transition, shared by every view updater invoked in it rather
			// than kept per view.
			final List<Integer> local_modifications = ticket.getLocal(tx_view_updater_modifications);

			// Unlike the container handler, this switch uses the raw method index and not the
			// method name.
			switch (method) {
				case ViewUpdaterInvocationHandler.VIEW_UPDATER_METHOD_ADD_MODIFIER: {
					if (!(params.get(0) instanceof Integer)) {
						throw TRACE.throwit(SIGNATURE, new AdapterException("Input parameter type mismatch in VIEW_UPDATER_METHOD_ADD_MODIFIER"));
					}
					int modifier = (Integer) params.get(0);
					local_modifications.add(modifier);
					break;
				}
				case ViewUpdaterInvocationHandler.VIEW_UPDATER_METHOD_UPDATE_VIEW: {
					// sums up all modifiers for the given view, triggers the addModifier() method of the view
					// and, if all modifiers are positive, executes the mapper function.

					int viewModifications = 0, modifications;
					// Example: modifiers [2, 3] lead to addModifier(5) on the view in params[0],
					// then method 0 of the mapper in params[1] with the parameters from index 2
					// on. [2, 0] or [2, -1] clear the list and return without calling either of
					// them. An empty list gives addModifier(0).
					for (Integer local_modification : local_modifications) {
						modifications = local_modification;
						if (modifications > 0) {
							viewModifications += modifications;
						} else { // a modification is zero or negative ==> invalid view state
							local_modifications.clear();
							return null;
						}
					}

					// trigger the function that increments the view modification counters
					List<Object> addModifierParams = new ArrayList<Object>();
					addModifierParams.add(viewModifications);
					local_modifications.clear();
					GalaxyObject view = (GalaxyObject) (params.get(0));
					// METHOD_ADD_MODIFIER is passed as a raw index, so whatever method the view
					// class declares at position 2 is the one invoked.
					view.invokeMethod(ContainerAdapter.METHOD_ADD_MODIFIER, addModifierParams, ticket);

					// execute the mapper with the remaining parameters
					GalaxyObject mapper = (GalaxyObject) (params.get(1));
					mapper.invokeMethod(0, params.subList(2, params.size()), ticket);
					break;
				}
				default:
					throw new AdapterException(String.format("Invoke is called on class %s, " + "with a method index (%d) out of bound.", subject.getAssociatedClass(), method));
			}

			return null;
		}

		public void onConstruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {

		}

		public void onDestruction(GalaxyObject subject, TransitionTicket ticket) throws TransitionException, AdapterException {

		}

		public void valueChanged(GalaxyObject subject, int attributeId, Object oldValue, Object newValue, TransitionTicket ticket) throws TransitionException, AdapterException {
			// Any attribute change on a view updater is rejected.
			throw new IllegalArgumentException(String.format("Attribute %1$d invalid", new Integer(attributeId)));
		}

	}

	// //
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// /// XXX * Inner class: GalaxyClassConfiguration
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// //

	static class GalaxyClassConfiguration {

		QName type_qname;

		QName element_qname;

		String mofid;

		String name, version, scope, flavor;

		public GalaxyClassConfiguration(QName type_qname, QName element_qname, String mofid, String name, String version, String scope, String flavor) {

			this.type_qname = type_qname;
			this.element_qname = element_qname;
			this.mofid = mofid;
			this.name = name;
			this.version = version;
			this.scope = scope;
			this.flavor = flavor;
		}

		public QName getType_qname() {
			return type_qname;
		}

		public void setType_qname(QName type_qname) {
			this.type_qname = type_qname;
		}

		public QName getElement_qname() {
			return element_qname;
		}

		public void setElement_qname(QName element_qname) {
			this.element_qname = element_qname;
		}

		public String getMofid() {
			return mofid;
		}

		public void setMofid(String mofid) {
			this.mofid = mofid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getScope() {
			return scope;
		}

		public void setScope(String scope) {
			this.scope = scope;
		}

		public String getFlavor() {
			return flavor;
		}

		public void setFlavor(String flavor) {
			this.flavor = flavor;
		}

	}

	//
	// //
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// /// XXX * Public API: AdapterPlug interface
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// //

	/**
	 * Inspects the {@link AdapterConfiguration} and binds the handlers with contexts, views and view updaters.
	 *
	 * @param ac
	 *            The {@link AdapterConfiguration}
	 * @param ticket
	 *            The {@link TransitionTicket}
	 */
	public void configure(AdapterConfiguration ac, TransitionTicket ticket, ConfigurationMode mode) throws AdapterException {
		final String SIGNATURE = "configure(AdapterConfiguration, TransitionTicket)";
		TRACE.enter(SIGNATURE, ac, ticket);

		final Map<GalaxyClass, GalaxyClassConfiguration> type_config = new HashMap<GalaxyClass, GalaxyClassConfiguration>();

		// Validation runs first, so a faulty class fails before any handler is attached to any
		// class.
		checkConfiguration(ac);
		InstanceContainerHandler handler = INSTANCE_CONTAINER_HANDLER;
		ViewUpdaterInvocationHandler viewUpdaterInvocationHandler = new ViewUpdaterInvocationHandler();

		for (GalaxyClass cls : ac.getGalaxyClasses()) {
			// ViewUpdater classes get only the invocation handler and no configuration entry.
			// Context and view classes share one handler instance for invocation, persistence and
			// displacement.
			if (cls.getName().startsWith(CONTEXT_PREFIX) || cls.getName().startsWith(VIEW_PREFIX) || cls.getName().equals(VIEW_UPDATER_CLASS)) {
				if (cls.getName().equals(VIEW_UPDATER_CLASS)) {
					cls.setInvocationHandler(viewUpdaterInvocationHandler);
					continue;
				}

				cls.setPersistencyHandler(handler);
				cls.setInvocationHandler(handler);
				cls.setDisplacementHandler(handler);

				// get configuration
				Map<String, String> global_properties = ac.getConfiguration().getSubStructure(cls.getName()).getProperties();
				// These sub-structures exist because checkConfiguration requires them. FLAVOR is
				// not checked and may be null.
				Map<String, String> type_properties = ac.getConfiguration().getSubStructure(cls.getName()).getSubStructure(CONFIG_TYPE).getProperties();
				Map<String, String> element_properties = ac.getConfiguration().getSubStructure(cls.getName()).getSubStructure(CONFIG_ELEMENT).getProperties();

				// collect configuration
				type_config.put(cls,
						new GalaxyClassConfiguration(new QName(type_properties.get(ContainerAdapter.CONFIG_ROOT_URI), type_properties.get(ContainerAdapter.CONFIG_ROOT_NAME)),
								new QName(element_properties.get(ContainerAdapter.CONFIG_ROOT_URI), element_properties.get(ContainerAdapter.CONFIG_ROOT_NAME)),
								global_properties.get(ContainerAdapter.CONFIG_MOFID), global_properties.get(ContainerAdapter.CONFIG_NAME), global_properties.get(ContainerAdapter.CONFIG_VERSION),
								global_properties.get(ContainerAdapter.CONFIG_SCOPE), global_properties.get(ContainerAdapter.CONFIG_FLAVOR)));
			} else {
				throw TRACE.throwit(SIGNATURE, new AdapterException("Unsupported class: " + cls.getName()));
			}
		}

		// set configuration locally
		ticket.getLocal(uncommittedConfiguration).putAll(type_config);

		// set configuration successfully after transition has completed
		ticket.onCommit(new GenericTransitionCallback<Map<GalaxyClass, GalaxyClassConfiguration>>(type_config) {

			@Override
			public void inCommit(Map<GalaxyClass, GalaxyClassConfiguration> param_data, TransitionTicket ticket) {
				configuration_data.putAll(param_data);
			}
		});

		TRACE.leave(SIGNATURE);

	}

	/**
	 * Inspects the {@link AdapterConfiguration} and removes the configurations with contexts, views and view updaters
	 *
	 * @param ac
	 *            The {@link AdapterConfiguration}
	 * @param ticket
	 *            The {@link TransitionTicket}
	 */
	public void unconfigure(AdapterConfiguration ac, TransitionTicket ticket, ConfigurationMode mode) throws AdapterException {
		final String SIGNATURE = "unconfigure(AdapterConfiguration, TransitionTicket)";
		TRACE.enter(SIGNATURE, ac, ticket);

		checkConfiguration(ac);

		for (GalaxyClass cls : ac.getGalaxyClasses()) {
			if (cls.getName().startsWith(CONTEXT_PREFIX) || cls.getName().startsWith(VIEW_PREFIX) || cls.getName().equals(VIEW_UPDATER_CLASS)) {
				continue;
			}

			throw TRACE.throwit(SIGNATURE, new AdapterException("Unsupported class: " + cls.getName()));
		}

		ticket.onCommit(new GenericTransitionCallback<Collection<GalaxyClass>>(ac.getGalaxyClasses()) {

			@Override
			public void inCommit(Collection<GalaxyClass> param_data, TransitionTicket ticket) {
				for (GalaxyClass gc : param_data) {
					// ViewUpdater classes are skipped because configure never stores a
					// configuration for them.
					if (!gc.getName().equals(VIEW_UPDATER_CLASS)) {
						configuration_data.remove(gc);
					}
				}
			}
		});

		TRACE.leave(SIGNATURE);
	}

	//
	// //
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// /// XXX * Private API: private adapter methods
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// //

	/**
	 * Checks whether the {@link AdapterConfiguration} class meets the basic runtime requirements to be managed.
	 * 
	 * @param ac
	 *            The {@link AdapterConfiguration} to be checked
	 * 
	 * @throws AdapterException
	 *             Thrown if class does not meet the basic runtime requirements
	 */
	private void checkConfiguration(AdapterConfiguration ac) throws AdapterException {
		final String SIGNATURE = "checkConfiguration(AdapterConfiguration ac)";
		TRACE.enter(SIGNATURE, ac);

		for (GalaxyClass gc : ac.getGalaxyClasses()) {
			if (gc.getName().equals(VIEW_UPDATER_CLASS)) {
				continue;
			}
			// check attributes
			for (int i = 0; i < attributes.length; i++) {
				// Attributes are checked only up to the class's own attribute count, so a class
				// may declare fewer than six. Those it has must match the table's names and types
				// in order.
				if (i < gc.getAttributeCount()) {
					GalaxyAttribute ga = gc.getAttribute(i);
					if (attributes[i].second != ga.getType().first || !attributes[i].first.equals(ga.getName())) {
						throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("attribute %d(%s) of class %s does not match %s", i, ga, gc.getName(), attributes[i])));
					}
				}
			}

			// check number of methods
			if (gc.getMethodCount() >= METHOD_COUNT_MIN && gc.getMethodCount() <= METHOD_COUNT_MAX) {
				// check methods
				for (int i = 0; i < gc.getMethodCount(); i++) {
					// Three to six methods are accepted. Each method
					// is looked up by name, then its return type, parameter count and parameter
					// types must match.
					GalaxyMethod gm = gc.getMethod(i);
					int methodNumber = methodNumber(gm.getName());
					if (methodNumber < 0) {
						throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("method %d(%s) of class %s is not a known container method", i, gm, gc.getName())));
					}
					if (methods[methodNumber].second != gm.getReturnType().first || !methods[methodNumber].first.equals(gm.getName())) {
						throw TRACE.throwit(SIGNATURE, new AdapterException(
								String.format("method %d(%s) of class %s does not match %s", methodNumber, gm, gc.getName(), methods[methodNumber])));
					}
					List<Pair<GalaxyType, GalaxyClass>> params = gm.getParameterTypes();
					if (params.size() != methods[methodNumber].third.length) {
						throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("method %d(%s) of class %s should have %d parameters", methodNumber,
								gm.getName(), gc.getName(), methods[methodNumber].third.length)));
					}
					int j = 0;
					for (Pair<GalaxyType, GalaxyClass> p : params) {
						if (p.first != methods[methodNumber].third[j].first) {
							throw TRACE.throwit(SIGNATURE,
									new AdapterException(String.format("method %d(%s) of class %s: parameter %d type mismatch", methodNumber, gm.getName(), gc.getName(), j)));
						}
						j++;
					}
				}

				// check configuration availability
				StructuredConfiguration conf = ac.getConfiguration().getSubStructure(gc.getName());
				// configuration for class exists
				if (conf == null) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("configuration for class %s missing!", gc.getName())));
				}
				// Required keys are MOF_ID, NAME, VERSION and SCOPE here, and ROOT_URI and
				// ROOT_NAME under both TYPE and ELEMENT. FLAVOR is optional.
				Map<String, String> global_properties = conf.getProperties();

				// configuration for top level TYPE exists
				if (conf.getSubStructure(CONFIG_TYPE) == null) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("TYPE configuration for class %s missing!", gc.getName())));
				}
				Map<String, String> type_properties = conf.getSubStructure(CONFIG_TYPE).getProperties();

				// configuration for top level ELEMENT exists
				if (conf.getSubStructure(CONFIG_ELEMENT) == null) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("ELEMENT configuration for class %s missing!", gc.getName())));
				}
				Map<String, String> element_properties = conf.getSubStructure(CONFIG_ELEMENT).getProperties();

				// configuration MOF_ID exists
				if (!global_properties.containsKey(CONFIG_MOFID)) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("configuration MOF_ID is missing for class %s", gc.getName())));
				}
				// configuration NAME exists
				if (!global_properties.containsKey(CONFIG_NAME)) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("configuration NAME is missing for class %s", gc.getName())));
				}
				// configuration VERSION exists
				if (!global_properties.containsKey(CONFIG_VERSION)) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("configuration VERSION is missing for class %s", gc.getName())));
				}
				// configuration SCOPE exists
				if (!global_properties.containsKey(CONFIG_SCOPE)) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("configuration SCOPE is missing for class %s", gc.getName())));
				}

				// configuration top level TYPE ROOT_NAME exists
				if (!type_properties.containsKey(CONFIG_ROOT_NAME)) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("TYPE configuration ROOT_NAME is missing for class %s", gc.getName())));
				}
				// configuration top level TYPE ROOT_URI exists
				if (!type_properties.containsKey(CONFIG_ROOT_URI)) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("TYPE configuration ROOT_URI is missing for class %s", gc.getName())));
				}
				// configuration top level ELEMENT ROOT_NAME exists
				if (!element_properties.containsKey(CONFIG_ROOT_NAME)) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("ELEMENT configuration ROOT_NAME is missing for class %s", gc.getName())));
				}
				// configuration top level ELEMENT ROOT_URI exists
				if (!element_properties.containsKey(CONFIG_ROOT_URI)) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("ELEMENT configuration ROOT_URI is missing for class %s", gc.getName())));
				}
			} else {
				throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("class %s should have %d methods", gc.getName(), methods.length)));
			}
		}

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Returns the committed context of a given instance
	 * 
	 * @param instance_guid
	 *            Instance
	 * @return a copy of the instance's context, or null if there is none
	 */
	public Set<GalaxyObject> getContext(final IGUID instance_guid) {
		final String SIGNATURE = "getContext(IGUID instance_guid)";
		TRACE.enter(SIGNATURE, instance_guid);
		if (instance_guid != null) {
			synchronized (instance_context) {
				Set<GalaxyObject> context = instance_context.get(instance_guid);
				if (context != null) {
					// A copy is returned so callers cannot change the shared set outside the lock.
					// A null guid or an unknown instance gives null.
					return new HashSet<GalaxyObject>(context);
				}
			}
		}
		return TRACE.leave(SIGNATURE, null);
	}

	/**
	 * Currently always returns null.
	 * 
	 * @param dataObject
	 *            dataObject for which the owning context object shall be returned.
	 */
	public GalaxyObject getContextObject(DataObject dataObject) {
		final String SIGNATURE = "getContextObject(DataObject dataObject)";
		TRACE.enter(SIGNATURE, dataObject);
		return TRACE.leave(SIGNATURE, null);
	}

	/**
	 * Returns all context objects of a certain instance.
	 * 
	 * @param instance_guid
	 *            the instance guid
	 * 
	 * @return A {@link Map} of GalaxyObject id as key and {@link IContextObject} as a value
	 */
	public Map<String, IContextObject> getDataObjectsForInstance(IGUID instance_guid, TransitionTicket ticket) throws AdapterException {
		final String SIGNATURE = "getDataObjectsForInstance(IGUID instance_guid, TransitionTicket ticket)";
		// The lock is held while iterating, because getDataObjectsWithinInstance may return the
		// committed set itself rather than a copy.
		synchronized (instance_context) {
			Set<GalaxyObject> galaxyObjectSet = getDataObjectsWithinInstance(instance_guid, ticket);
			Map<String, IContextObject> result = new HashMap<String, IContextObject>();
			for (GalaxyObject go : galaxyObjectSet) {
				try {
					GalaxyClass gc = go.getAssociatedClass();
					DataObject dataObject = getData(go.getOID(), ticket);
					if (dataObject != null) {
						GalaxyClassConfiguration config = getConfiguration(gc, ticket);

						if (config == null) {
							TRACE.error(SIGNATURE, "BPM.core_svc.001003", "Unable to get configuration data for galaxy class: " + gc.getCID());
							continue;
						}

						String scope_id = config.getScope();
						String name = config.getName();
						GalaxyObjectReference goRef = go.reference(ticket);
						IContextObject contextObj = new ContextObject(dataObject, config.getMofid(), name, scope_id);
						// Results are keyed by the string form of the object reference. Objects
						// whose class has no configuration are skipped with an error trace.
						result.put(goRef.toString(), contextObj);
					}
				} catch (TransitionException e) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(e));
				}
			}

			return TRACE.leave(SIGNATURE, result);
		}
	}

	/**
	 * Returns all GalaxyObjects/data objects of a certains instance.
	 * 
	 * @param instance_guid
	 *            the instance guid
	 * @param ticket
	 *            the active transition ticket; if it is null, the sets of the tx_instance_context map are not taken into account
	 * @return Set of all GalaxyObjects/data objects of a certains instance
	 */
	private Set<GalaxyObject> getDataObjectsWithinInstance(IGUID instance_guid, TransitionTicket ticket) throws AdapterException {
		// A null instance guid is rejected with AdapterException.
		if (null == instance_guid)
			throw new AdapterException("instance_guid null");

		synchronized (instance_context) {
			Set<GalaxyObject> galaxyObjectSet = null;
			if (ticket == null) {
				galaxyObjectSet = this.instance_context.get(instance_guid);
			} else {
				Set<GalaxyObject> _galaxyObjectSetCOMMITED = this.instance_context.get(instance_guid);
				Set<GalaxyObject> _galaxyObjectSetLOCAL = ticket.getLocal(this.tx_instance_context).get(instance_guid);
				// Example: committed {a, b} and local {b, c} give a new set {a, b, c}. When only
				// one side exists, that set itself is returned, not a copy. No entry anywhere
				// gives an empty set.
				if (_galaxyObjectSetCOMMITED == null)
					galaxyObjectSet = _galaxyObjectSetLOCAL;
				else if (_galaxyObjectSetLOCAL == null)
					galaxyObjectSet = _galaxyObjectSetCOMMITED;
				else {
					galaxyObjectSet = new HashSet<GalaxyObject>();
					galaxyObjectSet.addAll(_galaxyObjectSetCOMMITED);
					galaxyObjectSet.addAll(_galaxyObjectSetLOCAL);
				}
			}
			if (galaxyObjectSet == null)
				return Collections.emptySet();
			return galaxyObjectSet;
		}

	}

	/**
	 * Returns the data objects of an instance with their scope id, mof id and name.
	 * 
	 * @param instance_guid
	 *            ID of the instance for which to determine the context, null allowed - then the result is empty
	 * @param ticket
	 *            calling transition context
	 * @return map of data object to (scope id, mof id, name)
	 */
	public Map<DataObject, Triple<String, String, String>> getScopeContext(IGUID instance_guid, TransitionTicket ticket) {
		final String SIGNATURE = "getScopeContext(IGUID instance_guid, TransitionTicket ticket)";
		TRACE.enter(SIGNATURE, instance_guid, ticket);
		Map<DataObject, Triple<String, String, String>> result = new HashMap<DataObject, Triple<String, String, String>>();

		if (instance_guid != null) {
			try {
				Map<String, IContextObject> dataObjList = getDataObjectsForInstance(instance_guid, ticket);
				// contextObj is the same iterator as itr, so each pass consumes exactly one entry.
				for (Iterator<IContextObject> itr = dataObjList.values().iterator(), contextObj = itr; itr.hasNext();) {
					IContextObject ctx = contextObj.next();
					Triple<String, String, String> triple = new Triple<String, String, String>();
					triple.first = ctx.getScopeId();
					triple.second = ctx.getMofId();
					triple.third = ctx.getName();

					// Results are keyed by DataObject, so context objects with equal DataObjects
					// collapse into one entry.
					result.put(ctx.getData(), triple);
				}
			} catch (AdapterException e) {
				// On failure the error is traced and whatever was collected so far is returned,
				// possibly an empty map.
				TRACE.catching(SIGNATURE, e);
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000042", "Could not retrieve SDO for instance" + instance_guid.toHexString());
			}
		}

		return TRACE.leave(SIGNATURE, result);
	}

	/**
	 * This method returns the {@link GalaxyClassConfiguration} stored for the given {@link GalaxyClass} and {@link TransitionTicket}.
	 * 
	 * @param gc
	 *            The {@link GalaxyClass} to be retrieved
	 * @param ticket
	 *            The {@link TransitionTicket}
	 * @return The {@link GalaxyClassConfiguration}.
	 */
	private GalaxyClassConfiguration getConfiguration(GalaxyClass gc, TransitionTicket ticket) {

		// Configuration added in the current transition takes precedence over the committed one,
		// so classes configured in this transition can be used before commit. The ticket must not
		// be null.
		GalaxyClassConfiguration config = (GalaxyClassConfiguration) ticket.getLocal(ContainerAdapter.this.uncommittedConfiguration).get(gc);

		if (config == null) {
			config = ContainerAdapter.this.configuration_data.get(gc);
		}

		return config;
	}

	/**
	 * Returns the scope context of an instance within a new transition of its own.
	 * 
	 * @param instance_guid
	 *            ID of the instance for which to determine the context, null allowed - then the result is empty
	 * @return map of data object to (scope id, mof id, name)
	 */
	public Map<DataObject, Triple<String, String, String>> getScopeContextForCommitedData(IGUID instance_guid) {

		final String SIGNATURE = "getScopeContextOfCommitedData(IGUID instance_guid)";
		TRACE.enter(SIGNATURE, instance_guid);

		// A fresh transition is used and closed without commit. Its transition-local maps start
		// empty, so only committed data is seen.
		TransitionTicket ticket = ContainerAdapter.this.runtime.getTransitionManager().begin();
		Map<DataObject, Triple<String, String, String>> result;
		try {
			result = getScopeContext(instance_guid, ticket);
		} finally {
			ticket.close();
		}

		return TRACE.leave(SIGNATURE, result);
	}

	/**
	 * Returns the commited data object.
	 * 
	 * @param oid
	 *            the data object id
	 * 
	 * @return {@link Object}
	 */
	public Object getDataObject(final IGUID oid) throws AdapterException {
		final String SIGNATURE = "getDataObject(IGUID)";
		TRACE.enter(SIGNATURE, oid);

		// A null ticket limits the lookup to committed and persisted data.
		DataObject result = getData(oid, null);

		return TRACE.leave(SIGNATURE, result);
	}

	public void enterRuntimeMode(RuntimeMode mode) {

	}

	public void enterMode(RuntimeMode mode) {

	}

	public String getAdapterName() {
		return ADAPTER_NAME;
	}

	public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
		return null;
	}

	/**
	 * Deletes the persisted data object before the transition commits.
	 * 
	 * @param oid
	 *            data object id
	 * @param ticket
	 *            transaction ticket from caller API
	 */
	public void deleteDataObject(final IGUID oid, final TransitionTicket ticket) throws AdapterException {
		final String SIGNATURE = "deleteDataObject(IGUID oid, TransitionTicket ticket)";
		TRACE.enter(SIGNATURE, oid, ticket);

		if (oid == null) {
			throw TRACE.throwit(SIGNATURE, new IllegalArgumentException("Parameter \"oid\" cannot be null!"));
		}

		// Deletion runs in pre-commit, so it happens only when the transition reaches commit.
		ticket.preCommit(new GenericTransitionCallback<IGUID>(oid) {

			@Override
			public void inPrecommit(IGUID oid, TransitionTicket ticket) throws AdapterException {
				runtime.getQueryPort().getQuery(SdoPersistency.class).delete(oid);
			}
		});

		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Returns the persisted data object as xml.
	 * 
	 * @param oid
	 *            the persisted data object id
	 * 
	 * @return the serialized data object stream paired with a string
	 */
	public Pair<InputStream, String> getDataObjectAsXml(IGUID oid) throws AdapterException {
		final String SIGNATURE = "getDataObjectAsXml(IGUID oid)";
		TRACE.enter(SIGNATURE, oid);
		return TRACE.leave(SIGNATURE, (Pair<InputStream, String>) runtime.getQueryPort().getQuery(SdoPersistency.class).restoreAsSerialized(oid));
	}

	private int getModCounter(TransitionTicket ticket, GalaxyObject go) throws AdapterException {
		final String SIGNATURE = "getModCounter(TransitionTicket,GalaxyObject)";
		Integer modCounter = 0;

		try {
			modCounter = (Integer) go.getAttributeValue(ContainerAdapter.ATTRIBUTE_MODIFICATIONS, ticket);
		} catch (TransitionException e) {
			throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not get attribute %1$s for GalaxyObject with id %2$s",
					new Integer(ContainerAdapter.ATTRIBUTE_MODIFICATIONS), go.getOID()), e));
		}

		// 0 is a valid counter; null or negative values are rejected.
		if (modCounter != null && modCounter >= 0) {
			return modCounter;
		}
		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Illegal modification counter %1$d found for GalaxyObject with id %2$s", modCounter,
				go.getOID())));

	}

	private GalaxyClassConfiguration getGalaxyClassConfiguration(TransitionTicket ticket, GalaxyObject go) throws AdapterException {
		final String SIGNATURE = "getScopeId(TransitionTicket,GalaxyObject)";

		GalaxyClass gc = go.getAssociatedClass();

		GalaxyClassConfiguration config = getConfiguration(gc, ticket);

		if (config == null) {
			TRACE.errorT(SIGNATURE, "BPM.core_svc.000041", "Unable to get configuration data for galaxy class: " + gc.getCID());
			throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not get class configuration for GalaxyObject with id %s", go.getOID())));

		}

		return config;
	}

	/**
	 * Returns <code>DataObjectContextInfo</code> for given GalaxyObject.
	 * 
	 * @param go
	 *            GalaxyObject
	 * @param ticket
	 *            TransitionTicket
	 * @return <code>DataObjectContextInfo</code>, or null if the object has no owner
	 * @throws AdapterException
	 */
	private DataObjectContextInfo getDataObjectContextInfo(GalaxyObject go, TransitionTicket ticket) throws AdapterException {
		final String SIGNATURE = "getDataObjectContextInfoForGalaxyObject(GalaxyObject go, TransitionTicket ticket)";

		GalaxyClassConfiguration config = getGalaxyClassConfiguration(ticket, go);

		GalaxyObjectReference goRef = null;

		try {
			goRef = go.reference(ticket);
		} catch (TransitionException e) {
			throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not get reference for GalaxyObject with id %s", go.getOID()), e));
		}

		String name = config.getName();
		String scopeId = config.getScope();
		GalaxyObject ownerGO = null;

		try {
			ownerGO = (GalaxyObject) go.getAttributeValue(ContainerAdapter.ATTRIBUTE_OWNER, ticket);
		} catch (TransitionException e) {
			throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not get attribute %1$s for GalaxyObject with id %2$s", new Integer(
					ContainerAdapter.ATTRIBUTE_OWNER), go.getOID()), e));
		}

		// Objects without an owner yield null and are left out by getDataObjectContextInfos.
		if (ownerGO != null) {
			IGUID owner = ownerGO.getOID();
			return new DataObjectContextInfoImpl(goRef, scopeId, name, owner.toBytes());
		}

		return null;
	}

	/**
	 * See {@link ContainerAdapterQuery#getDataObjectContextInfos(GalaxyObjectReference)}
	 */
	public Set<DataObjectContextInfo> getDataObjectContextInfos(GalaxyObjectReference instanceGalaxyObjectReference)
			throws AdapterException {
		final String SIGNATURE = "getDataObjectInfosForInstance(IGUID instance_guid)";

		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.entering(SIGNATURE, new Object[] { instanceGalaxyObjectReference });
		}
		// The infos are read in a transition of their own, which is committed once they are
		// collected and always closed.
		TransitionTicket ticket = ContainerAdapter.this.runtime.getTransitionManager().begin();

		try {
			// resolve the reference of the instance before its data objects are read
			dockingPortAccess.resolve(instanceGalaxyObjectReference, ticket);
			synchronized (instance_context) {
				Set<DataObjectContextInfo> result = new HashSet<DataObjectContextInfo>();
				try {
					Set<GalaxyObject> dataObjects = getDataObjectsWithinInstance(instanceGalaxyObjectReference.getObjectID(), ticket);
					for (GalaxyObject dataObject : dataObjects) {
						DataObjectContextInfo dataContextObjectInfo = getDataObjectContextInfo(dataObject, ticket);
						if (dataContextObjectInfo != null) {
							result.add(dataContextObjectInfo);
						}
					}
					ticket.commit();
					return TRACE.leave(SIGNATURE, result);
				} catch (TransitionException e) {
					throw TRACE.throwit(SIGNATURE, new AdapterException(e));
				}
			}
		} catch (DockingPortException e1) {
			throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not resolve GO for reference %s", instanceGalaxyObjectReference), e1));
		} finally {
			ticket.close();
		}
	}

	//
	// //
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// /// XXX * Class: DataObjectTicketImpl
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// //

	private static class DataObjectTicketImpl implements DataObjectTicketInternal {

		private static final long serialVersionUID = 42L;

		/**
		 * Reference of the data object.
		 */
		private final GalaxyObjectReference reference;

		/**
		 * Modification counter of the data object.
		 */
		private final int modCounter;

		private final byte[] owner;

		/**
		 * Creates a <code>DataObjectTicketImpl</code>.
		 * 
		 * @param reference
		 *            GalaxyObjectReference of the data object whose data object context info is requested
		 * @param modCounter
		 *            Modification counter of the data object whose data object context info is requested
		 * @param owner
		 *            oid of the owner of the galaxy object for which the ticket is created
		 * 
		 */
		private DataObjectTicketImpl(final GalaxyObjectReference reference, final int modCounter, final byte[] owner) {
			super();

			if (reference == null) {
				throw new IllegalArgumentException("Parameter 'reference' should not be null");
			} else {
				this.reference = reference;
			}

			// 0 is accepted and only negative counters are rejected. The owner may be null.
			if (modCounter < 0) {
				throw new IllegalArgumentException(String.format("Parameter 'modCounter' has to be 1 or bigger, but not %d", modCounter));
			} else {
				this.modCounter = modCounter;
			}

			this.owner = owner;
		}

		/**
		 * Returns GalaxyObjectReference of the data object this ticket was created for.
		 * 
		 * @return GalaxyObjectReference of the data object this ticket was created for
		 */
		private GalaxyObjectReference getReference() {
			return this.reference;
		}

		/**
		 * Returns modification counter of the data object at the time this ticket was issued.
		 * 
		 * @return modification counter of the data object
		 */
		private int getModCounter() {
			return this.modCounter;
		}

		public byte[] getOwner() {
			return owner;
		}
	}

	/**
	 * Returns the given ticket as <code>DataObjectTicketImpl</code>.
	 * 
	 * @throws InvalidTicketException
	 *             if the ticket was not issued by this adapter
	 */
	private DataObjectTicketImpl getInternalDataObjectTicket(DataObjectTicket dataObjectTicket) throws InvalidTicketException {

		// Only tickets created by this adapter are accepted.
		if (dataObjectTicket instanceof DataObjectTicketImpl) {
			return (DataObjectTicketImpl) dataObjectTicket;
		}

		throw new InvalidTicketException("DataObjectTicket is not valid");
	}

	/**
	 * Returns whole context for the data object specified via <code>DataObjectContextInfo</code> as <code>DataObjectContext</code>.
	 */
	public DataObjectContext getDataObjectContext(DataObjectContextInfo dataObjectContextInfo) throws AdapterException {
		final String SIGNATURE = "getDataObjectContext(DataObjectContextInfo)";

		// The info must have been created by this adapter; any other implementation fails the
		// cast.
		DataObjectContextInfoImpl ctx = (DataObjectContextInfoImpl) dataObjectContextInfo;

		GalaxyObjectReference reference = ctx.getReference();

		DataObjectContextImpl result = null;

		TransitionTicket ticket = ContainerAdapter.this.runtime.getTransitionManager().begin();

		try {
			GalaxyObject go = dockingPortAccess.resolve(reference, ticket);

			// The XML comes from persistence, while the ticket records the counter as seen in this
			// transition.
			Pair<InputStream, String> pair = getDataObjectAsXml(reference.getObjectID());
			InputStream is = pair.first;
			String xml = null;

			// A null stream leaves the XML null.
			if (is != null) {
				try {
					xml = convertStreamToString(is);
				} finally {
					is.close();
				}
			}

			int modCounter = getModCounter(ticket, go);
			DataObjectTicketImpl dataObjectTicket = new DataObjectTicketImpl(reference, modCounter, ctx.getOwner());
			result = new DataObjectContextImpl(ctx, xml, dataObjectTicket);
			ticket.commit();
		} catch (TransitionException e) {
			throw TRACE.throwit(SIGNATURE, new AdapterException(e));
		} catch (IOException e1) {
			throw TRACE.throwit(SIGNATURE, new AdapterException(String.format(
					"Error while converting xml of a DataObject from InputStream to String for reference %s", reference), e1));
		} catch (DockingPortException ee) {
			throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not resolve GO for reference %s", reference), ee));
		} finally {
			ticket.close();

		}

		return TRACE.leave(SIGNATURE, result);
	}

	private String convertStreamToString(final InputStream is) throws IOException {
		final StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;

		try {
			// The stream is decoded as UTF-8. Line terminators are normalized and a newline
			// follows every line, so "a\r\nb" becomes "a\nb\n" and an empty stream gives "".
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			} // while
		} finally {
			reader.close();
		} // finally

		return sb.toString();

	}

	/**
	 * See {@link ContainerAdapterQuery#setDataObject(DataObjectTicket, String)}
	 */
	public void setDataObject(DataObjectTicket dataObjectTicket, String newDataObjectAsXML) throws AdapterException, InvalidTicketException {
		final String SIGNATURE = "setDataObjectAsXML(GalaxyObjectReference reference, DataObject newDataObject)";

		DataObjectTicketImpl dataObjectTicketImpl = getInternalDataObjectTicket(dataObjectTicket);
		GalaxyObjectReference reference = dataObjectTicketImpl.getReference();

		TransitionTicket ticket = ContainerAdapter.this.runtime.getTransitionManager().beginInteractive(2500L);

		try {
			final GalaxyObject go = dockingPortAccess.resolve(reference, ticket);
			go.bind(true, 0, ticket);

			// Optimistic check: the ticket holds the counter read when the context was fetched,
			// and the object must still have that value. Example: ticket 3 and current 3 pass,
			// then invokeSetData raises the counter to 4, so a second use of the same ticket is
			// rejected.
			int oldModCounter = dataObjectTicketImpl.getModCounter();
			int newModCounter = getModCounter(ticket, go);

			// Check modification counter.
			if (oldModCounter != newModCounter) {
				throw TRACE.throwit(
						SIGNATURE,
						new InvalidTicketException(
								"Signature of ticket doesn't allow change of data object with reference %s. Get new ticket for data object.",
								reference));
			}

			// The XML is parsed with the helper context of the object's configured scope.
			String scopeId = getGalaxyClassConfiguration(ticket, go).getScope();

			HelperContext helperContext = helperContextProvider.getHelperContext(scopeId);
			XMLDocument xmlDoc = helperContext.getXMLHelper().load(newDataObjectAsXML);
			if (null == xmlDoc)
				throw new IllegalArgumentException("xmlDoc should not be null");

			ExceptionController exceptionController = runtime.getQueryPort().getQuery(ExceptionController.class);
			exceptionController.setContext(go, ticket);

			// true marks this as an edit, so the edit event with user and time is logged.
			invokeSetData(go, xmlDoc.getRootObject(), ticket, true);
			ticket.commit();
		} catch (TransitionException e) {
			throw TRACE.throwit(SIGNATURE, new AdapterException(e));
		} catch (DockingPortException ee) {
			throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not resolve GO for reference %s", reference), ee));
		} finally {
			ticket.close();
		}
	}

}
