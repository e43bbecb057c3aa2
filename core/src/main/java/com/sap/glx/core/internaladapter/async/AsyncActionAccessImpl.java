/*
 * Gives one async action executor its access point: it builds typed named parameters and forwards
 * action execution and unregistration to the async action query, adding this executor's name and
 * id. The query is fetched from the runtime's query port on every call instead of being kept in a
 * field. The DataObject overload first registers the object for persistence under the transition
 * ticket, then wraps the returned GUID as a GUID parameter.
 */
package com.sap.glx.core.internaladapter.async;

import com.sap.glx.core.async.api.AsyncActionAccess;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.async.api.AsyncActionQuery;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.IGUID;

import commonj.sdo.DataObject;

public class AsyncActionAccessImpl implements AsyncActionAccess {

	private final static GenericTrace TRACE = new GenericTrace(AsyncActionAccessImpl.class);

	private final RuntimeManager runtime;
	/**
	 * Passed as the executor name with every executeAction call, and together with executorId on
	 * unregister.
	 */
	private final String executorName;
	private final int executorId;

	public AsyncActionAccessImpl(RuntimeManager runtime, String executorName, int executorId) {
		this.runtime = runtime;
		this.executorName = executorName;
		this.executorId = executorId;
	}

	@Override
	public AsyncActionParameter createParameter(String name, String value) {
		final String SIGNATURE = "createParameter()";
		TRACE.enter(SIGNATURE, name, value);
		// Only the name is checked; a null value goes on to the parameter factory unchanged.
		if (name == null) {
			throw new IllegalArgumentException("name parameter is null");
		}
		return TRACE.leave(SIGNATURE, AsyncActionParameterImpl.createStringParameter(name, value));
	}

	@Override
	public AsyncActionParameter createParameter(String name, IGUID value) {
		final String SIGNATURE = "createParameter()";
		TRACE.enter(SIGNATURE, name, value);
		if (name == null) {
			throw new IllegalArgumentException("name parameter is null");
		}
		return TRACE.leave(SIGNATURE, AsyncActionParameterImpl.createGUIDParameter(name, value));
	}

	@Override
	public AsyncActionParameter createParameter(String name, GalaxyObjectReference value) {
		final String SIGNATURE = "createParameter()";
		TRACE.enter(SIGNATURE, name, value);
		if (name == null) {
			throw new IllegalArgumentException("name parameter is null");
		}
		return TRACE.leave(SIGNATURE, AsyncActionParameterImpl.createGalaxyObjectReferenceParameter(name, value));
	}

	@Override
	public AsyncActionParameter createParameter(String name, DataObject value, String scope, TransitionTicket ticket) throws AsyncActionException {
		final String SIGNATURE = "createParameter()";
		TRACE.enter(SIGNATURE, name, value, scope, ticket);
		if (name == null) {
			throw new IllegalArgumentException("name parameter is null");
		}
		IGUID guid;
		try {
			// The query registers the DataObject for persistence under the given scope and ticket
			// and returns the GUID that the resulting parameter carries; an
			// InvalidTransitionException is rethrown as AsyncActionException naming the parameter.
			guid = getQuery().registerSDOParamForPersistence(name, value, scope, ticket);
		} catch (InvalidTransitionException e) {
			throw new AsyncActionException(String.format("Exception while creating SDO paramater %s for Async Action.", name), e);
		}
		// Reuses the IGUID overload, so the name is checked and traced a second time.
		return TRACE.leave(SIGNATURE, createParameter(name, guid));
	}

	@Override
	public void executeAction(GalaxyObjectReference anchor, TransitionTicket ticket, AsyncActionParameter... params) throws AsyncActionException {
		getQuery().executeAction(anchor, ticket, executorName, params);
	}

	@Override
	public void unregister() {
		getQuery().unregisterInternal(executorId, executorName);
	}

	public AsyncActionQueryImpl getQuery() {
		// The cast throws ClassCastException if the query registered for AsyncActionQuery is not
		// an AsyncActionQueryImpl.
		return (AsyncActionQueryImpl) runtime.getQueryPort().getQuery(AsyncActionQuery.class);
	}

	public int getId() {
		return executorId;
	}
}
