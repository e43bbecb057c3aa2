/*
 * Adapts a LoginPersister to the LoginPersisterQuery interface. Each call is forwarded to the
 * persister, and its LoginData result is copied into a GalaxyLoginDataImpl. A ResourceException is
 * rethrown as GlxLoginPersistencyException, while runtime exceptions pass through the trace
 * unchanged. invokeAsPropagated also writes IDENTITY_CHANGED business log entries through the
 * Logger. One names the propagated user before the caller's runnable starts, and one names a
 * service user placeholder after the persister call returns. Trace entry and exit calls bracket
 * each public method.
 */
package com.sap.glx.core.login;

import com.sap.glx.adapter.api.logging.EventType;
import com.sap.glx.adapter.api.logging.LogEntry;
import com.sap.glx.adapter.api.logging.Logger;
import com.sap.glx.adapter.api.logging.LoggingCallback;
import com.sap.glx.adapter.api.logging.StringLogEntryContext;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.login.api.GalaxyLoginData;
import com.sap.glx.core.login.api.GalaxyPropagatedRunnable;
import com.sap.glx.core.login.api.GlxLoginPersistencyException;
import com.sap.glx.core.login.api.LoginPersisterQuery;
import com.sap.glx.core.resource.LoginPersister;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.api.PrincipalNormalizationRule;
import com.sap.glx.core.resource.impl.AbstractLoginPersisterImpl;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.guid.IGUID;

public class LoginPersisterProxy implements LoginPersisterQuery {

	/**
	 * Fills an IDENTITY_CHANGED log entry with a string context whose description takes the new
	 * user name as its only parameter.
	 */
	private class IdentitiyChangeCallback implements LoggingCallback<Flavor> {

		private final String ppNewUserName;

		public IdentitiyChangeCallback(String ppNewUserName) {
			this.ppNewUserName = ppNewUserName;
		}

		public void enrich(LogEntry<Flavor> entry) {
			final String SIGNATURE = "LoginPersisterProxy.IdentitiyChangeCallback.enrich(LogEntry<Flavor>)";
			if (TRACE.beLogged(Trace.Severity.PATH)) {
				TRACE.enter(SIGNATURE,entry);
			}
			// These are message keys, not displayed text; the title key gets no parameters (null)
			// while the description key receives the user name.
			String title = "IDENTITY_CHANGED.title";
			String description = "IDENTITY_CHANGED.description";
			try {
				entry.setLogEntryContext(new StringLogEntryContext(title, null,
						description, new Object[] { ppNewUserName }));
			}catch (RuntimeException e) {
				throw TRACE.throwit(SIGNATURE, e);
			}
			TRACE.exiting(SIGNATURE);
		}
	}

	/**
	 * Logged as the identity once the propagated call has returned, so the business log records
	 * the switch away from the propagated user.
	 */
	private static final String SERVICE_USER_FOR_LOG = "<service user>";
	

	private static final GenericTrace TRACE = new GenericTrace(
			AbstractLoginPersisterImpl.class,
			"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/login/LoginPersisterProxy.java#1 $");

	private final LoginPersister loginPersister;

	private final Logger logger;

	public LoginPersisterProxy(LoginPersister loginPersister, Logger logger) {
		this.loginPersister = loginPersister;
		this.logger = logger;
	}

	/**
	 * Runs the caller's runnable under the propagated identity. The identity-change entry for
	 * ppUser is written inside the persister's callback, just before runnable.run(). The
	 * service-user entry is written only after the persister call returns normally, so if anything
	 * throws, that second entry is not written.
	 */
	public Object invokeAsPropagated(final String ppUser, final String ppHash,
			IGUID ppGUID, PrincipalNormalizationRule propagationRule,
			final GalaxyPropagatedRunnable runnable,
			final TransitionTicket ticket) throws GlxLoginPersistencyException {
		final String SIGNATURE = "invokeAsPropagated(String, String, IGUID, PrincipalNormalizationRule, GalaxyPropagatedRunnable, TransitionTicket)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.entering(SIGNATURE, new Object[] { ppUser, ppHash, ppGUID, runnable });
		}
		Object result = null;
		try {
			// The anonymous adapter turns the GalaxyPropagatedRunnable into the persister's own
			// PropagatedRunnable type; whatever the persister returns becomes this method's
			// result.
			result = loginPersister.invokeAsPropagated(ppUser, ppHash, ppGUID,
					propagationRule, new LoginPersister.PropagatedRunnable() {
						public Object run() throws ResourceException {
							writeBusinessLog(ppUser, ticket);
							return runnable.run();
						}
					});
			writeBusinessLog(SERVICE_USER_FOR_LOG, ticket);
		} catch (ResourceException e) {
			throw TRACE.throwit(SIGNATURE,
					new GlxLoginPersistencyException(e));
		}catch (RuntimeException e) {
			throw TRACE.throwit(SIGNATURE, e);
		}
		return TRACE.leave(SIGNATURE, result);
	}

	/**
	 * A TransitionException from the logger is wrapped in ResourceException, the checked type
	 * PropagatedRunnable.run() may throw, so this method can be called from inside the callback;
	 * invokeAsPropagated then turns it into GlxLoginPersistencyException.
	 */
	private void writeBusinessLog(String user, TransitionTicket ticket)
			throws ResourceException {
		try {
			logger.log(EventType.IDENTITY_CHANGED,
					new IdentitiyChangeCallback(user), ticket);
		} catch (TransitionException e) {
			throw new ResourceException(e);
		}
	}

	/**
	 * Asks the persister to derive login data for newGUID from what is stored under oldGUID,
	 * together with the propagated user and its earlier hash. The hash and user name of the result
	 * are copied into a new GalaxyLoginDataImpl.
	 */
	public GalaxyLoginData regenerateLoginData(IGUID oldGUID, IGUID newGUID,
			String ppUser, String oldHash)
			throws GlxLoginPersistencyException {
		final String SIGNATURE = "regenerateLoginData(IGUID, IGUID, String, String)";
		if(TRACE.beLogged(Trace.Severity.PATH)){
			TRACE.entering(SIGNATURE, new Object[] { oldGUID, newGUID, ppUser, oldHash });
		}
		try {
			LoginPersister.LoginData data = loginPersister.regenerateLoginData(oldGUID,
					newGUID, ppUser, oldHash);
			return TRACE.leave(SIGNATURE, new GalaxyLoginDataImpl(data.getHashAsString(),
					data.getUserName()));
		} catch (ResourceException e) {
			throw TRACE.throwit(SIGNATURE, new GlxLoginPersistencyException(e));
		}catch (RuntimeException e) {
			throw TRACE.throwit(SIGNATURE, e);
		}
	}

	/**
	 * Stores login data for the given GUID through the persister and returns the hash and user
	 * name as a GalaxyLoginDataImpl.
	 */
	public GalaxyLoginData saveLogin(IGUID guid)
			throws GlxLoginPersistencyException {
		final String SIGNATURE = "saveLogin(IGUID)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE,guid);
		}
		try {
			LoginPersister.LoginData data = loginPersister.saveLogin(guid);
			// A null LoginData from the persister is passed on as a null result instead of being
			// wrapped.
			if (data == null) {
				return TRACE.leave(SIGNATURE, null);
			}
			return TRACE.leave(SIGNATURE, new GalaxyLoginDataImpl(data.getHashAsString(), data
					.getUserName()));
		} catch (ResourceException e) {
			throw TRACE.throwit(SIGNATURE, new GlxLoginPersistencyException(e));
		}catch (RuntimeException e) {
			throw TRACE.throwit(SIGNATURE, e);
		}
	}

}
