/*
 * Runs the asynchronous action queue as an internal adapter and exposes its content for
 * monitoring. init stores the runtime manager, and startup then reads limits from the resource
 * configuration, builds the queue persistence, queue handler, query, invocation handler and group
 * locality handler, registers the query and the monitor, and, unless the polling interval is
 * negative, starts a poller that stays suspended until the runtime enters NORMAL mode. configure
 * attaches the handlers to Galaxy classes by name prefix, so it relies on startup having run. The
 * monitor reads go straight to the queue persistence and turn PersistencyException into
 * AsyncActionException.
 */
package com.sap.glx.core.internaladapter.async;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.async.api.ErrorEntry;
import com.sap.glx.core.async.api.QueueEntry;
import com.sap.glx.core.async.api.QueueEntryInfo;
import com.sap.glx.core.async.api.monitor.AsyncActionQueueMonitor;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.internaladapter.AbstractInternalAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.monitor.api.Monitor;
import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.IGUID;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.Context;
import javax.naming.NamingException;

public class AsyncActionAdapter extends AbstractInternalAdapter implements AsyncActionQueueMonitor {

	private static final String SUBSYSTEM_NAME = AsyncActionAdapter.class.getSimpleName();
	/**
	 * Built from the simple class name, giving com.sap.glx.adapter.internal.AsyncActionAdapter.
	 */
	public static final String ADAPTER_NAME = "com.sap.glx.adapter.internal." + SUBSYSTEM_NAME;
	/**
	 * Both class names are matched as prefixes in configure, so any Galaxy class whose name starts
	 * with one of them gets the matching handler.
	 */
	private static final String ASYNC_ACTION_HANDLER_CLASS = "AsyncActionHandler";
	private static final String STORAGE_GROUP_LOCALITY_HANDLER_CLASS = "GroupLocalityHandler";

	public static final String ASYNC_MAXIMUM_ATTEMPTS = "asyncactionqueue.execution.maxattempts";
	public static final String ASYNC_CHUNK_SIZE = "asyncactionqueue.execution.chunksize";
	public static final String ASYNC_SQ_INCREMENT_TIMEOUT = "asyncactionqueue.sq_increment.timeout";

	private static final GenericTrace TRACE = new GenericTrace(AsyncActionAdapter.class);

	private RuntimeManager runtimeManager;
	private AsyncActionQueryImpl asyncActionQuery;
	private AsyncActionInvocationHandler invocationHandler;
	private GroupLocalityHandler localityHandler;
	/**
	 * Volatile so every thread sees the assignment made in startup or the null set by shutdown;
	 * enterRuntimeMode reads it once into a local.
	 */
	private volatile AsyncQueuePoller queuePoller;

	private AsyncQueuePersistence queuePersistence;

	/**
	 * Taken from the queue handler in startup and passed to every persistence read that returns
	 * queue entries or entry infos.
	 */
	private IAsyncQueuePersistence.ExecutorKeyGenerator executorKeyGenerator;

	/**
	 * Set once in startup and passed to both the queue persistence and the queue handler;
	 * getMaximumAttempts reports it.
	 */
	private short maximumAttempts;

	private int chunkSize;
	
	private long pollingInterval;

	protected static final short MAXIMUM_ATTEMPTS_LIMIT = 32000;
	protected static final int DEFAULT_CHUNK_SIZE = 100;
	protected static final int DEFAULT_SQ_INCREMENT_TIMEOUT = 90000;

	@Override
	public String getSubsystemName() {
		return SUBSYSTEM_NAME;
	}

	@Override
	public void init(RuntimeManager runtimeManager) {
		final String SIGNATURE = "init(RuntimeManager)";
		TRACE.enter(SIGNATURE);
		this.runtimeManager = runtimeManager;
		TRACE.exiting(SIGNATURE);
	}

	@Override
	public void shutdown() {
		final String SIGNATURE = "shutdown()";
		TRACE.enter(SIGNATURE);

		// The poller exists only if startup created it with a non-negative interval, so it is
		// released only when present.
		if (queuePoller != null) {
			queuePoller.release();
			queuePoller = null;
		}

		// Clearing the query makes isStillActive return false; the persistence and key generator
		// fields are kept.
		asyncActionQuery = null;
		invocationHandler = null;
		localityHandler = null;

		TRACE.exiting(SIGNATURE);
	}

	private short readMaximumExecutionAttempts(Configuration config) {
        // The value is compared as an int and cast to short afterwards. An absent property gives
        // 32000, and -1 or anything above 32000 also ends up as 32000.
        final int maxAttempts = config.getPropertyAsInt(ASYNC_MAXIMUM_ATTEMPTS, MAXIMUM_ATTEMPTS_LIMIT);
        // Assumes maxAttempts > 0
        if (maxAttempts != -1 && maxAttempts <= MAXIMUM_ATTEMPTS_LIMIT)
            return (short) maxAttempts;
        else
            return MAXIMUM_ATTEMPTS_LIMIT;
    }

    private int readChunkSize(Configuration config) {
        // No range check here: an absent property gives 100 and any other value is used as read.
        int chunkSize = config.getPropertyAsInt(ASYNC_CHUNK_SIZE, DEFAULT_CHUNK_SIZE);
        return chunkSize;
    }

	@Override
	public void startup() throws GlxException {
		final String SIGNATURE = "startup()";
		TRACE.enter(SIGNATURE);

		Resource resource = runtimeManager.getResource();
		// Everything below reads its configuration from this resource, so startup fails early
		// without it.
		if (resource == null) {
			AsyncActionException e = new AsyncActionException("Resource must not be null.");
			throw TRACE.throwit(SIGNATURE, e);
		}

		// Both values must be read before createQueuePersistence, whose constructor takes them
		// from these fields.
		maximumAttempts = readMaximumExecutionAttempts(resource.getConfiguration());
		chunkSize = readChunkSize(resource.getConfiguration());

		queuePersistence = createQueuePersistence();

		AsyncQueueHandler queueHandler = new AsyncQueueHandler(queuePersistence, runtimeManager, maximumAttempts);

		executorKeyGenerator = queueHandler.getExecutorKeyGenerator();

		asyncActionQuery = new AsyncActionQueryImpl(queueHandler, runtimeManager);
		// Registering under AsyncActionQuery.class makes it the object that
		// AsyncActionAccessImpl.getQuery looks up and casts.
		runtimeManager.getQueryPort().registerQuery(AsyncActionQuery.class, asyncActionQuery);

		invocationHandler = new AsyncActionInvocationHandler(asyncActionQuery);

		// Defaults to 60000 when absent; zero still starts the poller, and only a negative value
		// disables it.
		pollingInterval = resource.getConfiguration().getPropertyAsLong("asyncactionqueue.polling.interval", 60000L);

		localityHandler = new GroupLocalityHandler(queueHandler);

		if (pollingInterval >= 0) {
			queuePoller = new AsyncQueuePoller(runtimeManager, queuePersistence, queueHandler, pollingInterval);
			// The poller starts suspended, so submitting it as work does not begin polling;
			// enterRuntimeMode resumes it only for NORMAL mode.
			queuePoller.suspend();

			bindInJNDI();

			// If the resource refuses the work, the poller is released and the failure is thrown
			// as an unchecked RuntimeException wrapping an AsyncActionException.
			boolean started = runtimeManager.getResource().startWork(queuePoller);
			if (!started) {
				queuePoller.release();
				AsyncActionException e = new AsyncActionException("AsyncQueuePoller has not been properly started.");
				throw TRACE.throwit(SIGNATURE, new RuntimeException(e));
			}
			TRACE.info(SIGNATURE, "AsyncQueuePoller has been properly started with polling interval {0}.", pollingInterval);

		} else {
			TRACE.info(SIGNATURE, "AsyncQueuePoller isn't started as the polling interval is less then 0 with value {0}.", pollingInterval);

		}

		// The monitor is registered whether or not a poller was started, so queue content can be
		// read with polling disabled.
		runtimeManager.getMonitorPort().registerMonitor(Monitor.AsyncActionQueueMonitor, this);

		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Bind queue poller in JNDI for admin access.
	 * 
	 * @throws GlxException
	 *             If binding in JNDI failed.
	 */
	protected void bindInJNDI() throws GlxException {
		try {
			// Defaults to AsyncQueueAdminInternal; rebind replaces any object already bound under
			// that name instead of failing.
			String jndiName = runtimeManager.getResource().getConfiguration().getProperty("jndi.asyncqueue", "AsyncQueueAdminInternal");
			Context ctx = runtimeManager.getBaseContext();
			ctx.rebind(jndiName, queuePoller);
		} catch (NamingException e) {
			throw new GlxException("Unable to register queue admin in JNDI.", e);
		}
	}

	private AsyncQueuePersistence createQueuePersistence() {
		// Reads the maximumAttempts and chunkSize fields, so it must run after startup has set
		// them.
		return new AsyncQueuePersistence(runtimeManager.getResource(), maximumAttempts, chunkSize);
	}

	@Override
	public String getAdapterName() {
		return ADAPTER_NAME;
	}

	@Override
	public void enterRuntimeMode(RuntimeMode mode) {
		final String SIGNATURE = "enterRuntimeMode(RuntimeMode)";
		TRACE.enter(SIGNATURE, mode);

		// A local copy keeps a concurrent shutdown from nulling the field between the null check
		// and the call.
		final AsyncQueuePoller poller = queuePoller;
		if (poller == null) {
			TRACE.exiting(SIGNATURE);
			return;
		}

		// NORMAL resumes polling; every other mode suspends it.
		switch (mode) {
		case NORMAL:
			poller.resume();
			break;
		default:
			poller.suspend();
		}

		TRACE.exiting(SIGNATURE);
	}

	@Override
	public void configure(AdapterConfiguration ac, TransitionTicket ticket, AdapterPlug.ConfigurationMode mode) throws AdapterException {
		final String SIGNATURE = "configure(AdapterConfiguration, TransitionTicket, ConfigurationMode)";
		TRACE.enter(SIGNATURE, ac, ticket, mode);
		// A null configuration, class collection or class name is traced and thrown as
		// NullPointerException; classes handled before a null name keep the handlers already set.
		if (ac == null) {
			throw TRACE.throwit(SIGNATURE, new NullPointerException("AdapterConfiguration instance is null"));
		}
		final Collection<GalaxyClass> classes = ac.getGalaxyClasses();
		if (classes == null) {
			throw TRACE.throwit(SIGNATURE, new NullPointerException("AdapterConfiguration.getGalaxyClasses() returned null"));
		}
		for (GalaxyClass cls : classes) {
			String className = cls.getName();
			if (className == null) {
				throw TRACE.throwit(SIGNATURE, new NullPointerException("GalaxyClass has null name"));
			}
			// The AsyncActionHandler prefix is tested first, and a name matching neither prefix is
			// only logged as a warning. For example, a class named GroupLocalityHandlerX gets the
			// locality handler as both its invocation and its displacement handler.
			if (cls.getName().startsWith(ASYNC_ACTION_HANDLER_CLASS)) {
				cls.setInvocationHandler(invocationHandler);
				TRACE.info(SIGNATURE, "Configured ScriptReceiver class: ''{0}''", className);
			} else if (cls.getName().startsWith(STORAGE_GROUP_LOCALITY_HANDLER_CLASS)) {
				cls.setInvocationHandler(localityHandler);
				cls.setDisplacementHandler(localityHandler);
				TRACE.info(SIGNATURE, "Configured ScriptReceiver class: ''{0}''", className);
			} else {
				TRACE.warning(SIGNATURE, "Configured unknown class: ''{0}''", className);
			}
		}
		TRACE.leave(SIGNATURE);
	}

	@Override
	public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
		return null;
	}

	@Override
	public void unconfigure(AdapterConfiguration ac, TransitionTicket ticket, AdapterPlug.ConfigurationMode mode) throws AdapterException {}

	@Override
	public void enterMode(RuntimeMode mode) {}

	/**
	 * These monitor reads need startup to have created queuePersistence and executorKeyGenerator;
	 * each PersistencyException is rethrown wrapped in AsyncActionException.
	 */
	@Override
	public QueueEntry readQueueEntry(IGUID groupId, IGUID internalId) throws AsyncActionException {
		try {
			return queuePersistence.readQueueEntry(groupId, internalId, executorKeyGenerator);
		} catch (PersistencyException e) {
			throw new AsyncActionException(e);
		}
	}

	@Override
	public List<QueueEntryInfo> readQueueEntryInfos(Set<IGUID> groupIds, QueueEntryInfo.EntryState state, AsyncActionExecutor.AsyncActionType type) throws AsyncActionException {
		try {
			return queuePersistence.readQueueEntryInfos(groupIds, state, type, executorKeyGenerator);
		} catch (PersistencyException e) {
			throw new AsyncActionException(e);
		}
	}

	@Override
	public List<QueueEntry> readSortedQueueContent() throws AsyncActionException {
		try {
			return queuePersistence.readSortedQueueContent(executorKeyGenerator);
		} catch (PersistencyException e) {
			throw new AsyncActionException(e);
		}
	}

	@Override
	public List<QueueEntry> readErroneousQueueContent() throws AsyncActionException {
		try {
			return queuePersistence.readErroneousQueueContent(executorKeyGenerator);
		} catch (PersistencyException e) {
			throw new AsyncActionException(e);
		}
	}

	@Override
	public int getCountOfErroneousEntries() throws AsyncActionException {
		try {
			return queuePersistence.getCountOfErroneousEntries();
		} catch (PersistencyException e) {
			throw new AsyncActionException(e);
		}
	}

	@Override
	public int getTotalCountOfEntries() throws AsyncActionException {
		try {
			return queuePersistence.getTotalCountOfEntries();
		} catch (PersistencyException e) {
			throw new AsyncActionException(e);
		}
	}

	@Override
	public ErrorEntry getErrorEntry(IGUID groupId, IGUID internalId) throws AsyncActionException {
		try {
			return queuePersistence.readError(groupId, internalId);
		} catch (PersistencyException e) {
			throw new AsyncActionException(e);
		}
	}

	@Override
	public short getMaximumAttempts() {
		return maximumAttempts;
	}

	@Override
	public boolean isStillActive() {
		// True only from startup until shutdown, the span in which asyncActionQuery is set.
		return this.asyncActionQuery == null ? false : true;
	}

    @Override
    public Integer getNumberOfQueueEntries(QueueEntryInfo.EntryState entryState) throws AsyncActionException {
        try {
            return queuePersistence.getNumberOfQueueEntries(entryState);
        } catch (PersistencyException e) {
            throw new AsyncActionException(e);
        }
    }
	
	/**
	 * Returns the count for each entry state from one persistence call, with the same exception
	 * wrapping as the single-state overload.
	 */
	public Map<QueueEntryInfo.EntryState, Integer> getNumberOfQueueEntries() throws AsyncActionException {
        try {
            return queuePersistence.getNumberOfQueueEntries();
        } catch (PersistencyException e) {
            throw new AsyncActionException(e);
        }
    }

	@Override
	public int getChunkSize() {
		return chunkSize;
	}

	/**
	 * Holds the configured value even when negative, in which case no poller was started.
	 */
	@Override
	public long getPollingInterval() {
		return pollingInterval;
	}

}
