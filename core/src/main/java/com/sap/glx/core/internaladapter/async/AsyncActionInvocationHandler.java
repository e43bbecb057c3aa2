/*
 * Dispatches calls on async action model objects by an integer method index. Two indices convert
 * between galaxy objects, references and proxies, two collect action parameters, and one runs the
 * action. Parameters are buffered in a transaction-local map keyed by the subject object, so they
 * must be added in the same transaction before the execute index runs. Executing passes the
 * buffered parameters to the query as an array and removes the subject's entry. Galaxy object
 * values are stored as references obtained via ReferenceProxy, while SDO values are registered
 * with the query and only the GUID it returns becomes the parameter.
 */
package com.sap.glx.core.internaladapter.async;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.core.async.api.AsyncActionException;
import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.async.api.ReferenceProxy;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.IGUID;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the InvocationHandler to execute async action queries.
 * Action parameters are collected per transaction and handed over to the action queue
 * when the action is executed.
 *
 */
public class AsyncActionInvocationHandler implements InvocationHandler {

	private static final GenericTrace TRACE = new GenericTrace(AsyncActionInvocationHandler.class);

	// Parameter positions

	private static final int PARAM_POS_GALAXY_OBJECT = 0;

	/**
	 * Proxy, anchor and galaxy-object positions all equal 0 because each method index reads its
	 * own params list, so these constants only name the slot within one method.
	 */
	private static final int PARAM_POS_PROXY = 0;

	private static final int PARAM_POS_ANCHOR = 0;

	private static final int PARAM_POS_ACTION_NAME = 1;

	private static final int PARAM_POS_PARAMETER_NAME = 0;

	private static final int PARAM_POS_PARAMETER_VALUE = 1;

	private static final int PARAM_POS_PARAMETER_SCOPE_ID = 2;

	/**
	 * Indices matched by the switch in invoke; any other value makes invoke throw
	 * IllegalArgumentException.
	 */
	static final int METHOD_IDX_GET_REFERENCE_STRING = 0;

	static final int METHOD_IDX_RESOLVE_TO_GALAXY_OBJECT = 1;

	static final int METHOD_IDX_EXECUTE_ACTION = 2;

	static final int METHOD_IDX_ADD_ACTION_PARAMETER = 3;

	static final int METHOD_IDX_ADD_ACTION_SDO_PARAMETER = 4;

	private AsyncActionQueryImpl query;

	/**
	 * Holds one map per transaction, from the subject object to the parameters added for it in
	 * order. Keying by subject keeps the parameters of different action objects in the same
	 * transaction apart.
	 */
	TransactionLocal<Map<GalaxyObject, List<AsyncActionParameter>>> asyncActionLocal = new TransactionLocal<Map<GalaxyObject, List<AsyncActionParameter>>>()
	{
		public Map<GalaxyObject, List<AsyncActionParameter>> create() {
			return new HashMap<GalaxyObject, List<AsyncActionParameter>>();
		}
	};

	public AsyncActionInvocationHandler(AsyncActionQueryImpl query)
	{
		this.query = query;
	}

	/**
	 * Converts the anchor proxy into a reference and publishes the action through the query.
	 * AsyncActionException is wrapped so that invoke only declares TransitionException. Unchecked
	 * exceptions from executeAction, such as the one for an executor that is no longer registered,
	 * pass through unchanged.
	 */
	private void executeAsyncAction(GalaxyObject anchor, String actionName,
			AsyncActionParameter[] parameters,
			TransitionTicket ticket) throws TransitionException {
		try
		{
			GalaxyObjectReference anchorReference = ReferenceProxy.getGalaxyObjectReferenceFromProxy(anchor, ticket);
			query.executeAction(anchorReference, ticket, actionName, parameters);
		}
		catch (AsyncActionException e){
			throw new TransitionException(e);
		}
	}

	public Object invoke(GalaxyObject subject, int method, List<Object> params,
			TransitionTicket ticket) throws TransitionException, AdapterException {

		TRACE.enter("invoke(subject, method, params, TransitionTicket)", subject, method, params, ticket);

		switch(method)
		{
		case METHOD_IDX_GET_REFERENCE_STRING:
		{
			// Each branch checks the argument count before any cast, and throws
			// IllegalArgumentException on a mismatch.
			if ( params.size() != 1 )
			{
				throw new IllegalArgumentException("unexpected number of parameters for getReferenceString(galaxyObject)");
			}
			GalaxyObject go = (GalaxyObject) params.get(PARAM_POS_GALAXY_OBJECT);

			// Renders the reference in the same hex form that the query stores in a proxy's
			// attribute 1 and parses back when resolving.
			String reference = go.reference(ticket).toHexString();

			return TRACE.leave("invoke(subject, method, params, TransitionTicket)", reference);
		}
		case METHOD_IDX_RESOLVE_TO_GALAXY_OBJECT:
		{
			if ( params.size() != 1 )
			{
				throw new IllegalArgumentException("unexpected number of parameters for resolveToGalaxyObject(proxy)");
			}
			GalaxyObject proxyObject = (GalaxyObject) params.get(PARAM_POS_PROXY);

			// Non-proxy objects come back unchanged, and proxies are located through storage.
			GalaxyObject galaxyObject = query.resolveToGalaxyObject(proxyObject, ticket);

			return TRACE.leave("invoke(subject, method, params, TransitionTicket)", galaxyObject);
		}
		case METHOD_IDX_EXECUTE_ACTION:
		{
			if ( params.size() != 2 )
			{
				throw new IllegalArgumentException("unexpected number of parameters for " +
						"executeAction(GalaxyObjectReference anchor, String actionName)");
			}
			GalaxyObject anchor = (GalaxyObject) params.get(PARAM_POS_ANCHOR);
			// The action name is passed on as the executor name, and the query checks that this
			// executor is still registered.
			String actionName = (String) params.get(PARAM_POS_ACTION_NAME);
			// Parameters are taken from the buffer of the subject, not of the anchor. When none
			// were added this is null, and the null is passed on as the varargs array.
			executeAsyncAction(anchor, actionName, getAndClearLocalParameters(subject, ticket), ticket);
			TRACE.leave("invoke(subject, method, params, TransitionTicket)");
			return null;
		}
		case METHOD_IDX_ADD_ACTION_PARAMETER:
		{
			if ( params.size() != 2 )
			{
				throw new IllegalArgumentException("unexpected number of parameters for "
						+ "addActionParameter(String parameterName, Object value)");
			}
			String parameterName = (String) params.get(PARAM_POS_PARAMETER_NAME);
			Object parameterValue = params.get(PARAM_POS_PARAMETER_VALUE);

			AsyncActionParameter newParam;
			// A galaxy object value is stored by reference, not as the object itself.
			if(parameterValue instanceof GalaxyObject)
			{
				GalaxyObjectReference referenceFromProxy = ReferenceProxy.getGalaxyObjectReferenceFromProxy((GalaxyObject) parameterValue, ticket);
				newParam = AsyncActionParameterImpl.createGalaxyObjectReferenceParameter(parameterName, referenceFromProxy);
			}
			else
			{
				// Any other value must be a String, IGUID or GalaxyObjectReference, otherwise
				// parameter creation throws IllegalArgumentException.
				newParam = AsyncActionParameterImpl.createParameterFromObject(parameterName,
						parameterValue);
			}
			addLocalParameter(subject, newParam, ticket);
			TRACE.leave("invoke(subject, method, params, TransitionTicket)");
			return null;
		}
		case METHOD_IDX_ADD_ACTION_SDO_PARAMETER:
		{
			// Five parameters are expected; only name, value and scope id are read.
			if ( params.size() != 5 )
			{
				throw new IllegalArgumentException("unexpected number of parameters for "
						+ "addActionSDOParameter(String parameterName, Object sdo, String scopeId, " +
								"String namespaceUri, String localPart)");
			}
			String paramName = (String) params.get(PARAM_POS_PARAMETER_NAME);
			Object paramValue = params.get(PARAM_POS_PARAMETER_VALUE);
			String paramScope = (String) params.get(PARAM_POS_PARAMETER_SCOPE_ID);

			if(paramValue instanceof DataObject){
				// The query keeps the SDO in its own transaction-local list and persists it later
				// under this fresh GUID. Only the GUID travels with the action.
				IGUID guid = query.registerSDOParamForPersistence(paramName, (DataObject) paramValue, paramScope, ticket);
				AsyncActionParameter newParameter = AsyncActionParameterImpl.createGUIDParameter(paramName, guid);
				addLocalParameter(subject, newParameter, ticket);
				TRACE.leave("invoke(subject, method, params, TransitionTicket)");
			}else{
				// Nothing has been buffered or registered at this point, so the rejected call
				// leaves the transaction's parameters as they were.
				throw new IllegalArgumentException("parameter is not an instance of DataObject: " + paramValue);
			}
			return null;
		}
		default:
			throw new IllegalArgumentException("trying to invoke unspecified method: " + method);
		}
	}

	private void addLocalParameter(GalaxyObject subject,
			AsyncActionParameter newParam, TransitionTicket ticket) {
		Map<GalaxyObject, List<AsyncActionParameter>> asyncActionParamsInTransaction = ticket.getLocal(asyncActionLocal);
		List<AsyncActionParameter> paramsForHandlerInstance = asyncActionParamsInTransaction.get(subject);

		//entry for current galaxyObject is created lazily on the first parameter in this transaction
		if(null == paramsForHandlerInstance)
		{
			paramsForHandlerInstance = new ArrayList<AsyncActionParameter>(2);
			asyncActionParamsInTransaction.put(subject, paramsForHandlerInstance);
		}
		// A repeated parameter name is appended, not replaced, so the action receives both entries
		// in call order.
		paramsForHandlerInstance.add(newParam);
	}

	/**
	 * Returns and clears local info about action params in current tx
	 */
	private AsyncActionParameter[] getAndClearLocalParameters(
			GalaxyObject subject, TransitionTicket ticket) {

		Map<GalaxyObject, List<AsyncActionParameter>> asyncActionParamsInTransaction = ticket.getLocal(asyncActionLocal);
		List<AsyncActionParameter> paramsForHandlerInstance = asyncActionParamsInTransaction.get(subject);
		int paramCount = paramsForHandlerInstance == null ? 0 : paramsForHandlerInstance.size();

		// Example: two addActionParameter calls followed by executeAction yield a two-element
		// array in insertion order and remove the entry. A second executeAction in the same
		// transaction then gets null.
		if(paramCount>0){
			AsyncActionParameter[] paramArray = new AsyncActionParameter[paramCount];
			paramArray = paramsForHandlerInstance.toArray(paramArray);
			asyncActionParamsInTransaction.remove(subject);
			return paramArray;
		}else{
			// Returns null rather than an empty array when nothing was buffered for the subject.
			return null;
		}
	}

	public void onConstruction(GalaxyObject subject, TransitionTicket ticket)
			throws TransitionException, AdapterException {
		//we don't need any initialization tasks
	}

	public void onDestruction(GalaxyObject subject, TransitionTicket ticket)
			throws TransitionException, AdapterException {
		//also no destruction needed
	}

	public void valueChanged(GalaxyObject subject, int attributeId,
			Object oldValue, Object newValue, TransitionTicket ticket)
			throws TransitionException, AdapterException {
		//attribute changes are ignored
	}
}
