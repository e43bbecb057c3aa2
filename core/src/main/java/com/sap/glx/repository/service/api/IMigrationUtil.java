package com.sap.glx.repository.service.api;

import com.sap.bpem.base.exception.BPEMBaseException;

/**
 * The component's own migration work, run by an {@link IMigrationManager}.
 */
public interface IMigrationUtil {

	void migrateAllTables() throws BPEMBaseException;
}
