package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.concurrent.NamedLockManager;

import java.util.Map;
import java.util.Set;

/**
 * Static entry points that build a fresh persister or loader per call. Each loader keeps per-load
 * state in instance fields, so separate calls never share it.
 */
class PerformanceKeyPersistence {

    /**
     * Table to manage / persist performance key configuration
     */
    static String PERFORMANCE_CONFIGURATION_TABLE_NAME = "GLX_C_DISASTER_CFG";
    /**
     * These strings are stored in and matched against the BOUNDARY_KEY column. Changing one makes
     * existing rows unknown, so the loader skips them with a warning.
     */
    static String BND_KEY_NORMAL2WARNING = "normal2warning";
    static String BND_KEY_WARNING2ERROR = "warning2error";
    static String BND_KEY_ERROR2WARNING = "error2warning";
    static String BND_KEY_WARNING2NORMAL = "warning2normal";


    /**
     * Saves all handed over boundary configuration changes to the database for persistent storage
     * of Disaster Boundaries configuration data.
     * @param runtime Back Reference to the {@link RuntimeManager}
     *
     * @param id Performance Key ID
     * @param changedAndAddedBounds {@link com.sap.glx.core.disasterprevention.api.DisasterBoundariesView configuration Key to DisasterBoundariesView}
     * @param deletedBounds Set of configuration keys of all deleted / reset configurations
     * @throws PersistencyException If the changes can't be persisted
     */
    static void saveChangedConfigurationDataToPersistence(RuntimeManager runtime, String id,
    		                                              Map<String, DisasterBoundariesImpl> changedAndAddedBounds, 
    		                                              Set<String> deletedBounds) throws PersistencyException {
    	new PerformanceKeyDeltaPersister(runtime, id, changedAndAddedBounds, deletedBounds).persist();
    }
    
    /**
     * Loads the persisted configuration into the given Performance Key.
     *
     * @param performanceKey Performance Key whose configuration is loaded
     * @param theLockManager Lock Manager guarding the Performance Key
     * @throws ResourceException If the configuration can't be loaded
     */
    static void loadPerformanceKeyConfigurationFromPersistence(PerformanceKeyImpl performanceKey, NamedLockManager theLockManager) throws ResourceException {
    	new PerformanceKeyPersistenceLoader(performanceKey, theLockManager).loadConfiguration();
    }
}
