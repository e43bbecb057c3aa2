/*
 * Runs a caller's unit of work as a propagated user on the J2EE engine. invokeAsPropagated checks
 * the propagated user, hash and GUID with the inherited verifyCredentials, normalizes the user
 * name with the given rule, and runs the runnable inside Subject.doAs with a read-only subject
 * holding only that principal. getCurrentUser reads the principal name from the current thread's
 * security session through the ThreadSystem given to the constructor; invokeAsPropagated uses that
 * name only for trace messages. The doAs return value is the method's result, and failures from
 * the runnable reach the caller as ResourceException or as the original RuntimeException.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.core.thread.ThreadContext;
import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.engine.interfaces.security.SecurityContextObject;
import com.sap.engine.interfaces.security.SecuritySession;
import com.sap.glx.core.resource.LoginPersister;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.api.PrincipalNormalizationRule;
import com.sap.glx.core.resource.impl.AbstractLoginPersisterImpl;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.guid.IGUID;

import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collections;

import javax.security.auth.Subject;

/**
 * <p>
 * J2EE engine implementation of a login persister. Runs propagated work under a temporary subject
 * holding the normalized propagated principal.
 * </p>
 */
public class J2EELoginPersisterImpl extends AbstractLoginPersisterImpl {
	private static final GenericTrace TRACE = new GenericTrace(AbstractLoginPersisterImpl.class,
			"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/j2ee/AbstractLoginPersisterImpl.java#1 $");
	
	/**
	 * Set once by the constructor and never replaced; if it is null, getCurrentUser throws
	 * IllegalStateException instead of reading the session.
	 */
	private final ThreadSystem threadSystem;
	
	/**
	 * Retrieves the current user from the security session, an NW specific feature.
	 * @see com.sap.glx.core.resource.impl.AbstractLoginPersisterImpl#getCurrentUser()
	 */
	@Override
	protected String getCurrentUser() {
		final String SIGNATURE = "getCurrentUser()";
		if(threadSystem == null) {
			throw TRACE.throwit(SIGNATURE, new IllegalStateException("Thread system is unset!"));
		}
		
		// The security context object is found by the id registered under the name "security",
		// then fetched from the calling thread's context.
		int securityContextObjectID = this.threadSystem.getContextObjectId("security");
		ThreadContext threadContext = this.threadSystem.getThreadContext();
		// A null return here means invokeAsPropagated skips its "changed back" trace, which is
		// written only for a non-null original user.
		if(threadContext == null) {
			TRACE.info(SIGNATURE, "No thread context available, potentially a system thread.");
			return TRACE.leave(SIGNATURE, null);
		}
		
		SecurityContextObject securityContextObject = (SecurityContextObject)threadContext.getContextObject(securityContextObjectID);
		SecuritySession securitySession = securityContextObject.getSession();
		return TRACE.leave(SIGNATURE, securitySession.getPrincipal().getName());
	}
	
	/**
	 * Creates a login persister that reads the current user from the given thread system.
	 */
	public J2EELoginPersisterImpl(ThreadSystem threadSystem) {
		final String SIGNATURE = "J2EELoginPersisterImpl(ThreadSystem threadSystem)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, threadSystem);
		}
		
		this.threadSystem = threadSystem;
		
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * @see com.sap.glx.core.resource.LoginPersister#invokeAsPropagated(java.lang.String, java.lang.String, com.sap.guid.IGUID, com.sap.glx.core.resource.api.PrincipalNormalizationRule, com.sap.glx.core.resource.LoginPersister.PropagatedRunnable)
	 */
	@Override
	public Object invokeAsPropagated(final String ppUser, String ppHash, IGUID ppGUID, PrincipalNormalizationRule propagationRule, final LoginPersister.PropagatedRunnable runnable) throws ResourceException {
		final String SIGNATURE = "invokeAsPropagated(String ppUser, String ppHash, IGUID ppGUID, PrincipalNormalizationRule propagationRule, final PropagatedRunnable runnable)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			// the hash is a credential and is not written to the trace
			TRACE.entering(SIGNATURE, new Object[]{ppUser, ppHash != null ? "***" : null, ppGUID, runnable});
		}
		
		// The check runs before any credential work, so a call with a missing argument fails with
		// IllegalArgumentException and the runnable never runs.
		if(ppUser == null || ppHash == null || ppGUID == null || runnable == null) {
			throw TRACE.throwit(SIGNATURE, new IllegalArgumentException("Parameters cannot be null."));
		}
		
		String originalUser = null;
		Object result = null;
		try {
			// Verification comes before the subject is built, so the runnable runs only after this
			// call returns normally.
			verifyCredentials(ppUser, ppGUID, ppHash);
			final Principal desiredPrincipal = new PrincipalImpl(propagationRule.normalizePrincipal(ppUser));

			originalUser = getCurrentUser();
			
			// The first argument makes the subject read-only; it holds exactly one principal, the
			// normalized user name, and no public or private credentials.
			Subject newSubj = new Subject(
					true, 
					Collections.singleton(desiredPrincipal), 
					Collections.EMPTY_SET, 
					Collections.EMPTY_SET);
			// Whatever the runnable returns passes through doAs unchanged and becomes the method's
			// return value.
			result = Subject.doAs(newSubj, new PrivilegedExceptionAction<Object>() {
				@Override
				public Object run() throws PrivilegedActionException {
					TRACE.infoT(SIGNATURE, String.format("Current user temporarily changed to %s", ppUser));
					try {
						return runnable.run();
					} catch (ResourceException e) {
						// run may only throw the checked PrivilegedActionException, so a
						// ResourceException is wrapped to leave run and is turned back into a
						// ResourceException by the catch below.
						throw TRACE.throwit(SIGNATURE, new PrivilegedActionException(e));
					}
				}
			});
		} catch (PrivilegedActionException e) {
			throw TRACE.throwit(SIGNATURE, new ResourceException(e));
		} catch (RuntimeException e) {
			// Unchecked exceptions, including those thrown by the runnable, are traced and
			// rethrown as they are.
			throw TRACE.throwit(SIGNATURE, e);
		} finally {
			// Only a trace message; the temporary subject applied just for the duration of the
			// doAs call.
			if(originalUser != null) {
				TRACE.infoT(SIGNATURE, String.format("Current user changed back to %s", originalUser));
			}
		}

		return TRACE.leave(SIGNATURE, result);
	}
}
