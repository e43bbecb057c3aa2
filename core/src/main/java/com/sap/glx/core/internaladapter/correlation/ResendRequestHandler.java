/*
 * Serves the stored payload of a request object: method index 0 looks up the request through the
 * login persister query and restores its SDO payload, and destroying the object schedules that
 * payload's removal. The query port and login persister query are resolved once in the constructor
 * and reused by later calls. Construction and attribute changes need no action here. Removal is
 * deferred to a persistency callback registered on the transition ticket instead of running inside
 * onDestruction itself.
 */
package com.sap.glx.core.internaladapter.correlation;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.login.api.LoginPersisterQuery;
import com.sap.glx.core.messaging.Request;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.guid.IGUID;

import java.util.List;

/**
 * A <tt>ResendRequestHandler</tt> handles a <tt>ResendRequest</tt> object
 *
 */
public class ResendRequestHandler implements InvocationHandler {
	
	/** The runtime manager */
	private final RuntimeManager runtimeManager;
	
	/** The query port*/
	private final QueryPort queryPort;
	
	/** The login persister query*/
	private final LoginPersisterQuery loginPersisterQuery;
	
	/**
	 * Creates a new instance of a <tt>ResendRequestHandler</tt>
	 * @param runtimeManager the runtime manager
	 */
	public ResendRequestHandler(RuntimeManager runtimeManager) {
		this.runtimeManager = runtimeManager;
		this.queryPort = runtimeManager.getQueryPort();
		// Resolved once here; both invoke and onDestruction use it to read the request belonging
		// to the object.
		this.loginPersisterQuery = queryPort.getQuery(LoginPersisterQuery.class);
	}

	/**
	 * Executes the ResendRequest
	 */
	public Object invoke(GalaxyObject object, int methodIndex, List<Object> parameters, TransitionTicket ticket)
			throws TransitionException, AdapterException {
		
		switch (methodIndex) {
		case 0:
			// restore the persisted request payload
			Request request = Request.getRequest(loginPersisterQuery, object, ticket);
			IGUID sdoReference = request.getSDOReference();
			// The restored payload object is returned directly as the result of the invocation.
			return runtimeManager.getQueryPort().getQuery(SdoPersistency.class).restore(sdoReference);
		default: 
			// Any index other than 0 fails here, e.g. index 1 gives "Method with index 1 is not
			// supported."
			throw new UnsupportedOperationException(String.format("Method with index %d is not supported.", methodIndex));
		}
	}

	/**
	 * Empty implementation
	 */
	public void onConstruction(GalaxyObject object, TransitionTicket ticket) throws TransitionException,
			AdapterException {
	}
	
	/**
	 * Deletes the SDO payload referenced by the request when the request is removed.
	 */
	public void onDestruction(GalaxyObject object, final TransitionTicket ticket) throws TransitionException, AdapterException {
		
		// delete the request payload
		final Request request = Request.getRequest(loginPersisterQuery, object, ticket);
		// The request is read before registering, while the object is still available, and held in
		// a final variable so the callback can reach its SDO reference later.
		ticket.registerPersistencyCallback(new PersistencyCallback() {				
			public void persist() throws PersistencyException {
				try {
					SdoPersistency sdoPersistency = runtimeManager.getQueryPort().getQuery(SdoPersistency.class);
					sdoPersistency.eradicate(request.getSDOReference());
				} catch (AdapterException e) {
					// persist may only throw PersistencyException, so an AdapterException from the
					// lookup or the eradication is wrapped with it as cause.
					throw new PersistencyException("Failed to persist request payload.", e);
				}				
			}
		});
	}
	
	/**
	 * Empty implementation.
	 */
	public void valueChanged(GalaxyObject subject, int attributeId, Object oldValue,
			Object newValue, TransitionTicket ticket) throws TransitionException,
			AdapterException {
	}	
}
