/*
 * Writes one performance key's pending boundary changes and deletions to the configuration table.
 * persist gets a connection, upserts every changed or added boundary set, then runs the deletions,
 * and finally closes the statements and the connection whether saving worked or not. Each boundary
 * set is stored as four rows, one per boundary key. Connection and statements live in fields that
 * persist fills, so an instance should run only one persist at a time.
 */
package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.core.disasterprevention.api.DisasterHandler;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;
import java.util.Set;

/**
 * This persister knows how to store a changed performance key configuration in the GLX database.
 * 
 */
public class PerformanceKeyDeltaPersister
{
    private static final GenericTrace TRACE = new GenericTrace(PerformanceKeyDeltaPersister.class, "$Id:$");

    /**
     * The positional constants below follow the order of the placeholders in this UPDATE, with the
     * new value first.
     */
    private static String SQL_UPDATE_CONF = "UPDATE "
            + PerformanceKeyPersistence.PERFORMANCE_CONFIGURATION_TABLE_NAME
            + " SET BOUNDARY_VALUE=? WHERE PERFORMANCE_KEY=? AND CONFIGURATION_KEY=? AND BOUNDARY_KEY=?";
    private static final int BOUNDARY_VALUE_UPDATE_PARAM = 1;
    private static final int PERFORMANCE_KEY_UPDATE_PARAM = 2;
    private static final int CONFIGURATION_KEY_UPDATE_PARAM = 3;
    private static final int BOUNDARY_KEY_UPDATE_PARAM = 4;

    /**
     * Here the value is the last placeholder, so the insert indexes differ from the update indexes
     * for the same columns.
     */
    private static String SQL_INSERT_CONF = "INSERT INTO "
            + PerformanceKeyPersistence.PERFORMANCE_CONFIGURATION_TABLE_NAME
            + " (PERFORMANCE_KEY, CONFIGURATION_KEY, BOUNDARY_KEY, BOUNDARY_VALUE) VALUES (?, ?, ?, ?)";
    private static final int PERFORMANCE_KEY_INSERT_PARAM = 1;
    private static final int CONFIGURATION_KEY_INSERT_PARAM = 2;
    private static final int BOUNDARY_KEY_INSERT_PARAM = 3;
    private static final int BOUNDARY_VALUE_INSERT_PARAM = 4;

    /**
     * BOUNDARY_KEY is not in the WHERE clause, so one execution removes all four boundary rows of
     * a configuration.
     */
    private static String SQL_DELETE_CONF = "DELETE FROM "
            + PerformanceKeyPersistence.PERFORMANCE_CONFIGURATION_TABLE_NAME
            + " WHERE PERFORMANCE_KEY=? AND CONFIGURATION_KEY=?";
    private static final int PERFORMANCE_KEY_DELETE_PARAM = 1;
    private static final int CONFIGURATION_KEY_DELETE_PARAM = 2;

    /**
     * Bound once per persist to every prepared statement as the performance key column.
     */
    private final String performanceKeyId;

    /*
     * the data to serialize
     */

    private RuntimeManager runtimeManager;
    /**
     * Fetched in persist and closed in cleanupDatabaseResources; statements stay null when their
     * section is skipped, for example when there are no deletions.
     */
    private Connection databaseConnection;

    /**
     * Only the values are read; each row's configuration key comes from the boundary object
     * itself, not from the map key.
     */
    private Map<String, DisasterBoundariesImpl> changedAndAddedBounds;
    private Set<String> deletedBounds;

    /*
     * Ready to use statements
     */
    private PreparedStatement updateConfiguration;
    private PreparedStatement insertConfiguration;
    private PreparedStatement deleteConfiguration;

    /**
     * Create a new serializer for persisting a Disaster Manager configuration for the specified performance key.
     * 
     * @param runtimeManager
     * @param performanceKeyId
     * @param changedAndAddedBounds
     * @param deletedBounds
     */
    public PerformanceKeyDeltaPersister(RuntimeManager runtimeManager, String performanceKeyId,
            Map<String, DisasterBoundariesImpl> changedAndAddedBounds, Set<String> deletedBounds)
    {
        // The collections are kept as given, not copied, so later changes by the caller would show
        // up in what persist writes.
        this.runtimeManager = runtimeManager;
        this.performanceKeyId = performanceKeyId;
        this.changedAndAddedBounds = changedAndAddedBounds;
        this.deletedBounds = deletedBounds;
    }

    /**
     * Save changes to the database.
     */
    public void persist() throws PersistencyException
    {
        final String SIGNATURE = "persist()";
        TRACE.enter(SIGNATURE);

        try {
            // A ResourceException here or an SQLException while saving both end as a
            // PersistencyException naming the performance key.
            this.databaseConnection = runtimeManager.getResource().getDBConnection();
            this.saveChangesToDatabase();
        }
        catch (SQLException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, this.createPersistencyException(e));
        }
        catch (ResourceException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, this.createPersistencyException(e));
        }
        finally {
            // Runs on success and on failure, so a half-finished save still releases the
            // connection and any statements already prepared.
            this.cleanupDatabaseResources();
        }

        TRACE.leave(SIGNATURE);
    }

    private PersistencyException createPersistencyException(Exception e)
    {
        return new PersistencyException(
                "Unable to store Disaster Management configuration for Performance Key ID \""
                        + performanceKeyId + "\" in the database", e);
    }

        private void saveChangesToDatabase() throws SQLException
    {
        // Upserts run before deletions, so a configuration present in both collections ends up
        // removed.
        saveChangedAndAddesBoundariesToDatabase();
        saveDeletedBoundariesToDatabase();
    }

        private void saveChangedAndAddesBoundariesToDatabase() throws SQLException
    {
        // With an empty map no statement is prepared and nothing is written.
        if (changedAndAddedBounds.size() > 0) {
            updateConfiguration = databaseConnection.prepareStatement(SQL_UPDATE_CONF);
            insertConfiguration = databaseConnection.prepareStatement(SQL_INSERT_CONF);
            // The performance key parameter is set once; JDBC keeps it bound across the repeated
            // executions for each boundary set.
            updateConfiguration.setString(PERFORMANCE_KEY_UPDATE_PARAM, performanceKeyId);
            insertConfiguration.setString(PERFORMANCE_KEY_INSERT_PARAM, performanceKeyId);

            for (DisasterBoundariesImpl changedBound : changedAndAddedBounds.values()) {
                saveConfiguration(changedBound, updateConfiguration, insertConfiguration);
            }
        }
    }

        private void saveConfiguration(DisasterBoundariesImpl bounds, PreparedStatement updateConfiguration,
            PreparedStatement insertConfiguration) throws SQLException
    {
        // Both statements get the same storage form of the configuration key, so the update and
        // the fallback insert address the same row.
        updateConfiguration.setString(CONFIGURATION_KEY_UPDATE_PARAM, PerformanceKeyImpl
                .getConfigurationKeyForStorage(bounds.getConfigurationKey()));
        insertConfiguration.setString(CONFIGURATION_KEY_INSERT_PARAM, PerformanceKeyImpl
                .getConfigurationKeyForStorage(bounds.getConfigurationKey()));

        // Normal-to-warning is the upgrade boundary into WARNING, and error-to-warning is the
        // downgrade boundary into WARNING; the four calls map the level transitions to their row
        // keys.
        saveBoundaryValue(PerformanceKeyPersistence.BND_KEY_NORMAL2WARNING, bounds
                .getUpgradeBoundary(DisasterHandler.DisasterLevel.WARNING), updateConfiguration, insertConfiguration);

        saveBoundaryValue(PerformanceKeyPersistence.BND_KEY_WARNING2ERROR, bounds
                .getUpgradeBoundary(DisasterHandler.DisasterLevel.ERROR), updateConfiguration, insertConfiguration);

        saveBoundaryValue(PerformanceKeyPersistence.BND_KEY_ERROR2WARNING, bounds
                .getDowngradeBoundary(DisasterHandler.DisasterLevel.WARNING), updateConfiguration, insertConfiguration);

        saveBoundaryValue(PerformanceKeyPersistence.BND_KEY_WARNING2NORMAL, bounds
                .getDowngradeBoundary(DisasterHandler.DisasterLevel.NORMAL), updateConfiguration, insertConfiguration);
    }

    private void saveBoundaryValue(String boundaryKey, long boudaryValue, PreparedStatement updateConfiguration,
            PreparedStatement insertConfiguration) throws SQLException
    {
        updateConfiguration.setString(BOUNDARY_KEY_UPDATE_PARAM, boundaryKey);
        updateConfiguration.setLong(BOUNDARY_VALUE_UPDATE_PARAM, boudaryValue);
        updateConfiguration.execute();

        // An update count of zero means no row exists yet for this key triple, so it is inserted;
        // a brand-new configuration therefore costs four updates that hit nothing plus four
        // inserts.
        if (updateConfiguration.getUpdateCount() == 0) {
            insertConfiguration.setString(BOUNDARY_KEY_INSERT_PARAM, boundaryKey);
            insertConfiguration.setLong(BOUNDARY_VALUE_INSERT_PARAM, boudaryValue);
            insertConfiguration.execute();
        }
    }

    private void saveDeletedBoundariesToDatabase() throws SQLException
    {
        if (deletedBounds.size() > 0) {
            deleteConfiguration = databaseConnection.prepareStatement(SQL_DELETE_CONF);
            deleteConfiguration.setString(PERFORMANCE_KEY_DELETE_PARAM, performanceKeyId);

            for (String deletedConf : deletedBounds) {
                // Deleted keys are used exactly as stored in the set, without the storage
                // conversion applied when saving.
                deleteConfiguration.setString(CONFIGURATION_KEY_DELETE_PARAM, deletedConf);
                deleteConfiguration.execute();
            }
        }
    }

    private void cleanupDatabaseResources()
    {
        // Statements are closed before the connection that created them.
        DBUtil.finalizeDB(null, deleteConfiguration, null);
        DBUtil.finalizeDB(null, insertConfiguration, null);
        DBUtil.finalizeDB(null, updateConfiguration, null);

        DBUtil.finalizeDB(databaseConnection, null, null);
    }
}
