package com.sap.glx.repository.service.api;

import com.sap.bpem.base.exception.BPEMBaseException;

/**
 * Runs one migration of a component's database tables.
 */
public interface IMigrationManager {

	/**
	 * Migrates the tables through the component's {@link IMigrationUtil}.
	 */
	void migrateDB() throws BPEMBaseException;
}
