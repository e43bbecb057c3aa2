/*
 * Runs a database migration for a component through the runtime repository service. initialize
 * must run first to look the service up in JNDI. requestMigration then gets a migration manager
 * for the lock id, component and migration type, passing an adapter whose migrateAllTables calls
 * the caller's MigrationCallback, and calls migrateDB on that manager. A failure in either step
 * reaches the caller as a ResourceException naming the component and type.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.bpem.base.exception.BPEMBaseException;
import com.sap.glx.core.resource.MigrationController;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.repository.service.api.IMigrationManager;
import com.sap.glx.repository.service.api.IMigrationUtil;
import com.sap.glx.repository.service.api.IRuntimeRepositoryService;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <p>
 * Migration controller that delegates DB migrations to the runtime repository service obtained from JNDI.
 * </p>
 */
public class J2EEMigrationControllerImpl implements MigrationController {
	
	
	private static final GenericTrace TRACE = new GenericTrace(J2EEMigrationControllerImpl.class, "$Id$");
	
	/**
	 * Null until initialize succeeds; if requestMigration runs before that, the resulting
	 * NullPointerException is caught and reported as "Cannot obtain migration manager".
	 */
	private IRuntimeRepositoryService rrService;

	/**
	 * Protected constructor
	 */
	protected J2EEMigrationControllerImpl() {
	}
	
	/**
	 * Each call repeats the lookup and replaces the field; synchronization keeps concurrent calls
	 * from interleaving.
	 */
	protected synchronized void initialize() throws ResourceException {
		final String SIGNATURE = "initialize()";
		TRACE.enter(SIGNATURE);
		
		try {
			InitialContext ctx = new InitialContext();
			rrService = (IRuntimeRepositoryService) ctx.lookup("GLXRR/RRService");
		} catch (NamingException e) {
			throw TRACE.throwit(SIGNATURE, 
					new ResourceException("Could not obtain RR service from JNDI", 
							TRACE.catchit(SIGNATURE, e)));
		}
		
		TRACE.leave(SIGNATURE);
	}

	@Override
	public void requestMigration(String component, String migrationType, String lockId, final MigrationCallback callback) throws ResourceException {
		final String SIGNATURE = "requestMigration(String, String, String, MigrationCallback)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, component, migrationType, lockId, callback);
		}

		IMigrationManager migMgr;
		try {
			// migrateAllTables may only throw BPEMBaseException, so a ResourceException from
			// callback.migrate is wrapped in one.
			migMgr = this.rrService.getMigrationManager(lockId, component, migrationType, new IMigrationUtil() {
				@Override
				public void migrateAllTables() throws BPEMBaseException {
					try {
						callback.migrate();
					} catch (ResourceException e) {
						// rethrow as BPEMBaseException
						throw new BPEMBaseException(e);
					}
				}
			});
		} catch (Exception e) {
			throw TRACE.throwit(SIGNATURE, 
					new ResourceException(String.format("Cannot obtain migration manager for %s/%s", component, migrationType), 
							TRACE.catchit(SIGNATURE, e)));
		}

		// Now perform the migration		
		try {
			// A separate try lets the message tell a failed manager lookup apart from a failure
			// during the migration itself.
			migMgr.migrateDB();
		} catch (Exception e) {
			throw  TRACE.throwit(SIGNATURE, 
					new ResourceException(String.format("Migration of %s/%s failed", component, migrationType), 
							TRACE.catchit(SIGNATURE, e)));
		}
		
		TRACE.leave(SIGNATURE);
	}

}
