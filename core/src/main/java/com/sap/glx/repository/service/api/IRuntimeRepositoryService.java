package com.sap.glx.repository.service.api;

import com.sap.glx.repository.exceptions.EngineException;

/**
 * The runtime repository service, bound in JNDI as GLXRR/RRService. It keeps the deployed
 * content and hands it to the handlers registered in its registry.
 */
public interface IRuntimeRepositoryService {

	IRRRegistry getRuntimeRepositoryRegistry();

	IAdministrationManager getAdministrationManager();

	IQueryManager getQueryManager();

	/**
	 * @return a manager that runs the given utility's table migration for the component and
	 *         migration type while holding the lock with the given id
	 */
	IMigrationManager getMigrationManager(String lockId, String component, String migrationType, IMigrationUtil migrationUtil)
			throws EngineException;
}
