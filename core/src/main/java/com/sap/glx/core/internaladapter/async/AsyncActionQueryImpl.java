/*
 * Serves the application side of async actions and the calls from the invocation handler.
 * Registering hands an executor to the queue handler and wraps the returned id in an access
 * object. Executing an action checks that the executor is still registered, then publishes the
 * anchor and parameters to the queue. Reference proxies are objects whose class name starts with
 * "ReferenceProxy" and whose attribute 1 holds a hex reference string: createProxy writes that
 * string and the resolve methods parse it back. Each SDO parameter gets a GUID at once and is
 * written through SdoPersistency by a persistency callback registered on the transaction ticket.
 */
package com.sap.glx.core.internaladapter.async;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.async.api.AsyncActionAccess;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionExecutor;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.GUIDGeneratorFactory;
import com.sap.guid.IGUID;
import com.sap.guid.IGUIDGenerator;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Application view on asynchronous actions. Used by application which uses model types associated with
 * {@link AsyncActionAdapter} to register {@link AsyncActionExecutor}s on the {@link AsyncQueueHandler}.
 *
 *
 */
public class AsyncActionQueryImpl implements AsyncActionQuery {

	private static final GenericTrace TRACE = new GenericTrace(AsyncActionQueryImpl.class);

	private final RuntimeManager runtime;

	private final AsyncQueueHandler queueHandler;

	/**
	 * Static, so one generator serves every instance of this class.
	 */
	private static final IGUIDGenerator GUID_GEN = GUIDGeneratorFactory.getInstance().createGUIDGenerator();

	/**
	 * Pairs an SDO with the GUID that the action parameter carries and the scope id used when
	 * persisting it.
	 */
	private class SDOParam{
		final IGUID guid;
		final DataObject sdo;
		final String scopeId;
		SDOParam(IGUID guid, DataObject sdo, String scopeId){
			this.guid = guid;
			this.sdo = sdo;
			this.scopeId = scopeId;
		}
	}

	/**
	 * Per-transaction list of SDO parameters. The shown code only appends to it, because
	 * persistence goes through callbacks that each hold their own entry.
	 */
	TransactionLocal<List<SDOParam>> asyncActionSDOLocal = new TransactionLocal<List<SDOParam>>()
	{
		@Override
		public List<SDOParam> create() {
			return new ArrayList<SDOParam>();
		}
	};

	public AsyncActionQueryImpl(AsyncQueueHandler queueHandler, RuntimeManager runtime) {
		this.queueHandler = queueHandler;
		this.runtime = runtime;
	}

	@Override
	public AsyncActionAccess register(final AsyncActionExecutor executor){
		final String SIGNATURE = "register(AsyncActionExecutor)";
		TRACE.enter(SIGNATURE, executor);
		// The id returned by the queue handler is kept in the access object together with the
		// executor name, since unregisterInternal needs both.
		int executorId = queueHandler.registerExecutor(executor);
		return TRACE.leave(SIGNATURE, new AsyncActionAccessImpl(runtime, executor.getExecutorName(), executorId));
	}

	void unregisterInternal(int executorId, String executorName){
		final String SIGNATURE = "unregisterInternal(int, String)";
		TRACE.enter(SIGNATURE, executorId, executorName);
		queueHandler.unregisterExecutor(executorId, executorName);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * Returns the currently active executors.
	 */
	Map<Integer, AsyncActionExecutor> getExecutors(){
		return queueHandler.getExecutors();
	}

	/**
	 * Executes an async action by storing it in the action queue.
	 */
	void executeAction(GalaxyObjectReference anchor,
			TransitionTicket ticket, String executorName,
			AsyncActionParameter... params) throws AsyncActionException {
		final String SIGNATURE = "executeAction(GalaxyObjectReference, TransitionTicket, String, String, AsyncActionParameter...)";
		TRACE.enter(SIGNATURE, anchor, ticket, executorName, ticket, params);

		//assure that executor still exists
		if(!queueHandler.isRegistered(executorName)){
			throw new UnsupportedOperationException(String.format("Executor %s is not registered anymore.", executorName));
		}

		//do some null checks, but all other checks should already have happened before.
		if(anchor == null){
			throw new IllegalArgumentException("anchor is null");
		}
		if(ticket == null){
			throw new IllegalArgumentException("ticket is null");
		}
		if(executorName == null){
			throw new IllegalArgumentException("executorName is null");
		}

		// params is null when the handler buffered no parameters for the subject.
		queueHandler.publishToQueue(anchor, ticket, executorName, params);
		TRACE.leave(SIGNATURE);
	}

	public GalaxyObject resolveToGalaxyObject(GalaxyObject proxy, TransitionTicket ticket)
			throws TransitionException {
		final String SIGNATURE = "resolveToGalaxyObject(GalaxyObject, TransitionTicket)";
		TRACE.enter(SIGNATURE, proxy, ticket);
		if(proxy == null) throw new IllegalArgumentException("Proxy may not be null");
		// Objects of any other class are returned as they are, so callers may pass either a proxy
		// or the real object.
		if (!proxy.getAssociatedClass().getName().startsWith("ReferenceProxy")) {
			return proxy;
		}

		// attribute 1 of a reference proxy holds the hex string of the referenced object
		String referenceString = (String) proxy.getAttributeValue(1, ticket);
		GalaxyObjectReference reference = GalaxyObjectReference.parse(referenceString);

		try {
			// Requires the ticket to be a TransitionTicketInternal, otherwise the cast fails.
			GalaxyObject galaxyObject = runtime.getStorageManager().locate(reference, (TransitionTicketInternal) ticket);
			return TRACE.leave(SIGNATURE, galaxyObject);
		} catch (StorageException e) {
			// StorageException is rethrown unchecked, so callers see neither TransitionException
			// nor StorageException here.
			throw new IllegalStateException(e);
		}
	}

	public GalaxyObjectReference resolveToGalaxyObjectReference(GalaxyObject proxy,
			TransitionTicket ticket) throws TransitionException {
		final String SIGNATURE = "resolveToGalaxyObjectReference(GalaxyObject, TransitionTicket)";
		TRACE.enter(SIGNATURE, proxy, ticket);
		if(proxy == null) throw new IllegalArgumentException("Proxy may not be null");
		// Unlike resolveToGalaxyObject, a non-proxy is rejected here instead of being passed
		// through.
		if (!isReferenceProxy(proxy)) {
			throw new IllegalArgumentException("Passed GalaxyObject must be of type 'ReferenceProxy'");
		}


		String referenceString = (String) proxy.getAttributeValue(1, ticket);
		return TRACE.leave(SIGNATURE, GalaxyObjectReference.parse(referenceString));
	}

	public boolean isReferenceProxy(GalaxyObject glxObject) {
		// A prefix test, so both the default "ReferenceProxy" class and network-specific classes
		// whose names extend it count as proxies.
		return glxObject.getAssociatedClass().getName().startsWith("ReferenceProxy");
	}

	public GalaxyObject createProxy(String networkId, GalaxyObject parent, GalaxyObject reference, TransitionTicket ticket) throws TransitionException {
		if(reference == null) throw new IllegalArgumentException("reference may not be null");
		// Prefers the network's own proxy class and falls back to the default class registered
		// under the adapter name.
		GalaxyClass clazz = getReferenceProxyClassByNetwork(networkId);
		if(clazz == null){
			clazz = runtime.getGalaxyClassRegistry().getGalaxyClass(AsyncActionAdapter.ADAPTER_NAME, "ReferenceProxy");
		}

		String objectReference = null;
		// When the target is already a proxy of the chosen class, its stored string is copied.
		// Example: proxying a proxy P that holds reference R yields a new proxy that also holds R,
		// not a reference to P. A proxy of a different class is referenced directly.
		if(reference.getAssociatedClass().equals(clazz)){
			objectReference = (String)reference.getAttributeValue(1, ticket);
		}else{
			objectReference = reference.reference(ticket).toHexString();
		}
		// Passes the parent and the hex string to the class's create method.
		return clazz.create(ticket, parent, objectReference);
	}

	/**
	 * @return true, if given networkId has a proxy class. If false, only the default proxy class can be used
	 */
	public boolean networkHasProxyClass(String networkId){
		return (getReferenceProxyClassByNetwork(networkId) != null);
	}

	private GalaxyClass getReferenceProxyClassByNetwork(String networkId){
		GalaxyClass clazz = null;
		Collection<GalaxyClassImpl>  clazzes = runtime.getGalaxyClassRegistry().getGalaxyClassesGlobal(networkId, AsyncActionAdapter.ADAPTER_NAME);
		for (GalaxyClassImpl galaxyClassImpl : clazzes) {
			// Excludes the default class, whatever its letter case, so a null result means only
			// the default class is available. When several classes match, the registry's iteration
			// order decides which one is used.
			if(galaxyClassImpl.getName().startsWith("ReferenceProxy") && !galaxyClassImpl.getName().equalsIgnoreCase("ReferenceProxy")){
				clazz = galaxyClassImpl;
				break;
			}
		}
		return clazz;
	}

	final IGUID registerSDOParamForPersistence(String paramName, DataObject paramValue, String paramScope, TransitionTicket ticket) throws InvalidTransitionException {
		// The GUID exists before anything is persisted, so it can be returned to the handler and
		// travel with the action.
		IGUID newGuid = GUID_GEN.createGUID();
		addLocalSDOParameter(newGuid, paramValue, paramScope, ticket);
		return newGuid;
	}

	private void addLocalSDOParameter(IGUID subject, DataObject theSDO, String scopeId, TransitionTicket ticket) throws InvalidTransitionException {
		List<SDOParam> asyncActionSDOInTransaction = ticket.getLocal(asyncActionSDOLocal);
		final SDOParam sdoParam = new SDOParam(subject, theSDO, scopeId);
		asyncActionSDOInTransaction.add(sdoParam);

		// One callback is registered per SDO. Each callback persists only its own entry.
		ticket.registerPersistencyCallback(new PersistencyCallback() {

			@Override
			public void persist() throws PersistencyException {
				final String SIGNATURE = "persist()";
				TRACE.enter(SIGNATURE);
				// Wraps this callback's single entry, so each SDO is written exactly once by its
				// own callback.
				persistSDO(Collections.singletonList(sdoParam));
				TRACE.exiting(SIGNATURE);
			}
		});
	}

	private void persistSDO(List<SDOParam> sdoList) throws PersistencyException {
		final String SIGNATURE = "persistSdo(List<SDOParam>)";
		TRACE.enter(SIGNATURE, sdoList);
		for(SDOParam sdoParam : sdoList){
			// Entries without an SDO are skipped, so a null DataObject yields a GUID with nothing
			// stored under it.
			if(sdoParam.sdo == null) {
				//don't store non-existing instances
				continue;
			}
			SdoPersistency sdoPersistency = runtime.getQueryPort().getQuery(SdoPersistency.class);
			try {
				// Each SDO is stored under its GUID with a fixed QName naming the async action
				// handler, and the scope id is passed through as given.
				sdoPersistency.persist(sdoParam.guid, sdoParam.sdo,
						new QName("http://sap.com/bpem/galaxy/runtime", "AsyncActionHandler"), sdoParam.scopeId);
			} catch (AdapterException e) {
				// The first failure stops the loop and is reported as a PersistencyException.
				throw new PersistencyException("Cannot persist SDO parameter", e);
			}
		}
		TRACE.exiting(SIGNATURE);
	}

	public void resetAction(IGUID groupId, IGUID internalId) throws AsyncActionException {
		// Delegates to the queue handler to reset the error count of the entry identified by group
		// and internal id.
		queueHandler.resetErrorCount(groupId, internalId);
	}

}
