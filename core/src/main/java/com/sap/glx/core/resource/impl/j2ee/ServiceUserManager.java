/*
 * Provides one engine service user and runs code as that user. initialize reads the user name from
 * the service.user configuration property, defaulting to SAP_BPM_Service, fetches or creates that
 * user through the user-management service-user factory, and wraps it in a read-only Subject.
 * runAsServiceUser hands Work to a clean thread that runs it under that Subject, while the
 * doAsServiceUser overloads run an action under it on the calling thread. initialize must run
 * first, because the other methods read the fields it sets.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.ResourceUserMonitor;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.security.api.DuplicateKeyException;
import com.sap.security.api.IUser;
import com.sap.security.api.NoSuchUserException;
import com.sap.security.api.UMException;
import com.sap.security.api.UMFactory;
import com.sap.security.api.srvUser.IServiceUserFactory;

import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.security.auth.Subject;

public class ServiceUserManager implements ResourceUserMonitor {
	/** log trace and location support */
	private static final GenericTrace TRACE = new GenericTrace(
			ServiceUserManager.class,
			"$Id: " + "//bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/j2ee/ServiceUserManager.java#1" + " $");

	private J2EEResourceImpl resource;
	private ThreadSystem threadSystem;

	private IUser serviceUser;
	private Subject serviceUserSubject;
	private String serviceUserName;

	protected ServiceUserManager(J2EEResourceImpl creator, ThreadSystem threadSystem) {
		resource = creator;
		this.threadSystem = threadSystem;
	}

	/**
	 * If the lookup finds no such user, creation is attempted and the user is then read back,
	 * whether this call or another caller created it. Any other user-management failure becomes a
	 * ResourceException whose message names the step that failed: the existence check or the
	 * setup.
	 */
	protected synchronized void initialize() throws ResourceException {
		final String SIGNATURE = "initialize()";
		TRACE.enter(SIGNATURE);

		serviceUserName = resource.getConfiguration().getPropertyAsString("service.user", "SAP_BPM_Service");

		TRACE.infoT(SIGNATURE, "Setting up service user {0}", new Object[] { serviceUserName });

		IServiceUserFactory serviceUserFactory = UMFactory.getServiceUserFactory();

		try {
			TRACE.debugT(SIGNATURE, "Checking whther service user {0} already exists", new Object[] { serviceUserName });
			serviceUser = serviceUserFactory.getServiceUser(serviceUserName);
		} catch (NoSuchUserException nsue) {
			TRACE.debugT(SIGNATURE, "Service user {0} does not yet exist - creating...", new Object[] { serviceUserName });
			try {
				try {
					serviceUserFactory.createServiceUser(serviceUserName);
				} catch (DuplicateKeyException dke) {
					// created concurrently elsewhere; read back below
				}
				serviceUser = serviceUserFactory.getServiceUser(serviceUserName);
			} catch (UMException ume) {
				throw TRACE.throwit(SIGNATURE, new ResourceException("Unable to set up service user " + serviceUserName, TRACE.catchit(SIGNATURE,ume)));				
			}
		} catch (UMException ume) {
			throw TRACE.throwit(SIGNATURE, new ResourceException("Unable to check existence of service user " + serviceUserName, TRACE.catchit(SIGNATURE, ume)));
		}

		Set<Principal> principals = new HashSet<Principal>();
		principals.add(serviceUser);
		// Read-only Subject holding only the service user as principal and no credentials, so its
		// principal set cannot be changed afterwards.
		serviceUserSubject = new Subject(true, principals, Collections.EMPTY_SET, Collections.EMPTY_SET);

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Main entry point for the GLX Core system to run code in a service user context.
	 * 
	 * @param work contains the code to execute, defined as implementation of Work interface.
	 * @param applicationLevelThread whether the code is run in an application level thread.
	 */
	public void runAsServiceUser(Work work, boolean applicationLevelThread) {
		final String SIGNATURE = "runAsServiceUser(Work, boolean)";

		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.enter(SIGNATURE, work, applicationLevelThread);

		// spawn code to run in service user context
		threadSystem.startCleanThread(new ServiceUserImpersonator(work), !applicationLevelThread, false);

		TRACE.leave(SIGNATURE);
	}

	/**
	 * Runs the action on the calling thread under the service user's Subject and returns the
	 * action's result.
	 */
	public <T> T doAsServiceUser(PrivilegedAction<T> action) {
		return Subject.doAs(serviceUserSubject, action);
	}

	/**
	 * As above, but a checked exception from the action arrives wrapped in
	 * PrivilegedActionException, as Subject.doAs does.
	 */
	public <T> T doAsServiceUser(PrivilegedExceptionAction<T> action)
			throws PrivilegedActionException {
		return Subject.doAs(serviceUserSubject, action);
	}

	private class ServiceUserImpersonator implements Runnable {
		private Work work;

		public ServiceUserImpersonator(Work work) {
			this.work = work;
		}

		public void run() {
			final String SIGNATURE = "ServiceUserImpersonator.run()";
			TRACE.enter(SIGNATURE);

			TRACE.debugT(SIGNATURE, "About to impersonate service user...");

			try {
				Subject.doAs(serviceUserSubject, new PrivilegedAction<Object>() {
					public Object run() {
						work.run();
						return null;
					}
				});
			} catch (RuntimeException re) {
				// A runtime failure from the work is traced and rethrown on the worker thread,
				// which skips the leave trace.
				throw TRACE.catchit(SIGNATURE, re);
			}
			TRACE.leave(SIGNATURE);
		}
	}

	/**
	 * Returns the configured user name, not the user object.
	 */
	public String getServiceUser() {
		return serviceUserName;
	}

	/**
	 * Unique ID of the user looked up in initialize; calling this before initialize throws
	 * NullPointerException.
	 */
	public String getServiceUserID() {
		return serviceUser.getUniqueID();
	}
}
