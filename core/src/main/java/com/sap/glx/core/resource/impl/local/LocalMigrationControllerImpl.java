/*
 * Runs each migration request at once on the calling thread by invoking its callback; component,
 * type and lock ID are ignored.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.MigrationController;
import com.sap.glx.core.resource.ResourceException;

public class LocalMigrationControllerImpl implements MigrationController {

    public LocalMigrationControllerImpl() {
    }
    
    @Override
    public void requestMigration(String component, String migrationType, String lockId, MigrationCallback callback) throws ResourceException {
        callback.migrate();
    }

}
