/*
 * Requests a migration by repository, application and version, with a MigrationCallback whose
 * migrate may throw ResourceException.
 */
package com.sap.glx.core.resource;

public interface MigrationController {

	public interface MigrationCallback{
		void migrate() throws ResourceException;
	}
	
	void requestMigration(String repository, String application, String version, MigrationCallback callback) throws ResourceException;
	
}
