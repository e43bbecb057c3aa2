package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.core.disasterprevention.api.DisasterHandler;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.concurrent.NamedLockManager;
import com.sap.glx.core.util.concurrent.SharedLockTicket;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads PerformanceKey persistent data
 * 
 */
public class PerformanceKeyPersistenceLoader {
	private static final GenericTrace TRACE = new GenericTrace(PerformanceKeyPersistenceLoader.class, "$Id:$");

	/**
	 * SQL command to select data
	 */
	private static String SQL_SELECT_PERF_KEY = "SELECT " + // -
			"PERFORMANCE_KEY, CONFIGURATION_KEY, BOUNDARY_KEY, BOUNDARY_VALUE " + // -
			"FROM " + PerformanceKeyPersistence.PERFORMANCE_CONFIGURATION_TABLE_NAME + // -
			" WHERE PERFORMANCE_KEY=?";
	
	/**
	 * SQL command parameter index for the SQL where Clause for the Performance Key
	 */
	private static final int PERFORMANCE_KEY_QUERY_PARAM = 1;
	/**
	 * Index of the Configuration Key as result set column
	 */
	private static final int CONFIGURATION_KEY_RESULT_PARAM = 2;
	/**
	 * Index of the Boundary Key as result set column
	 */
	private static final int BOUNDARY_KEY_RESULT_PARAM = 3;
	/**
	 * Index of the Boundary Value as result set column
	 */
	private static final int BOUNDARY_VALUE_RESULT_PARAM = 4;
	// -------------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Performance Key for which the configuration is handled 
	 */
	private final PerformanceKeyImpl performanceKey;
	/**
	 * Lock Manager for single Performance Key manipulation
	 */
	private final NamedLockManager lockManager;

	// -------------------------------------------------------------------------------------------------------------------------------------
	// The following members are only set while the configuration data is loaded inside the lock guarded region.
	// At the end of loading, the sets are set to null again.
	// -------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Set of configuration keys which have been modified or added
	 */
	private Set<String> changedOrUpdated;
	/**
	 * Set of keys which must be removed from in-memory data
	 */
	private Set<String> deletedBoundaryConfigurations;
	/**
	 * Reference to the query result during access to database
	 */
	private ResultSet queryResult;

	/**
	 * The per-load sets and queryResult are instance fields, so one instance must not run two
	 * loads at the same time.
	 */
	public PerformanceKeyPersistenceLoader(PerformanceKeyImpl performanceKey, NamedLockManager lockManager) {
		this.performanceKey = performanceKey;
		this.lockManager = lockManager;
	}

	/**
	 * Loads the persisted Disaster Boundaries into the in-memory representation of the
	 * Performance Key while holding the exclusive lock for the Performance Key.
	 * 
	 * @throws ResourceException
	 *		All exceptions are aggregated and converted to ResourceException.
	 */
	void loadConfiguration() throws ResourceException {
		final String SIGNATURE = "loadConfiguration()";
		// The sets are created before locking and reset to null in finally, even when loading
		// fails.
		changedOrUpdated = new HashSet<String>();
		deletedBoundaryConfigurations = new HashSet<String>();
		SharedLockTicket lock = null;
		try {
			// We have to lock here
			lock = lockManager.getNamedLock(performanceKey.getId())
					.acquireExclusive();
			// The exclusive lock is named by the Performance Key ID, so concurrent loads of the
			// same key run one after another.
			loadPerformanceKeyConfigurationFromDatabase();
		} catch (SQLException e) {
			TRACE.catching(SIGNATURE, e);
			throw TRACE.throwit(SIGNATURE, new ResourceException(
					"Unable to load Disaster Management configuration for Performance Key ID \""
							+ performanceKey.getId() + "\"", e));
		} finally {
			// The lock is null when acquireExclusive threw, so there is nothing to release.
			if (null != lock) {
				lock.release();
			}
			changedOrUpdated = null;
			deletedBoundaryConfigurations = null;
		}

	}

	/**
	 * Loads all configurations for the Performance Key and
	 * adds the corresponding configuration Key to {@code changedOrUpdated}
	 * if the Boundary Entry is not already available in-memory, the boundary
	 * value in the database has changed or the configuration has been removed.
	 *
	 * @throws SQLException
	 * @throws ResourceException
	 */
	private void loadPerformanceKeyConfigurationFromDatabase() throws SQLException, ResourceException {
		final String SIGNATURE = "loadPerformanceKeyConfigurationFromDatabase()";
		Connection databaseConnnection = null;
		PreparedStatement selectConfiguration = null;
		this.queryResult = null;
		try {
			databaseConnnection = getDatabaseConnection();
			selectConfiguration = databaseConnnection.prepareStatement(SQL_SELECT_PERF_KEY);
			selectConfiguration.setString(PERFORMANCE_KEY_QUERY_PARAM, performanceKey.getId());
			queryResult = selectConfiguration.executeQuery();
			// This must come before reading rows. Every key currently overridden is assumed
			// deleted, and each row found removes its key. Whatever is left was not in the
			// database.
			deletedBoundaryConfigurations.addAll(performanceKey.getConfiguredBoundariesKeys());
			while (queryResult.next()) {
				loadBoundaryConfigurationAtCursor();
			}
			// Only non-sticky leftovers are dropped from memory.
			performanceKey.removeDeletedConfigurations(deletedBoundaryConfigurations);
			// All leftovers, including sticky ones that were kept, are reported as changed.
			changedOrUpdated.addAll(deletedBoundaryConfigurations);
			// The recorder is notified once, after all rows are applied, while the exclusive lock
			// is still held.
			updateDisasterLevelsForChangedConfigurationKeys();
		} catch (SQLException e) {
			TRACE.catching(SIGNATURE, e);
			throw TRACE.throwit(SIGNATURE, new ResourceException(
					"Error reading Disaster Management Configuration for Performance Key \""
					+ performanceKey.getId() + "\" from the database.", e));
		} finally {
			// The result set and statement are closed before the connection, which is closed last.
			DBUtil.finalizeDB(null, selectConfiguration, queryResult);
			DBUtil.finalizeDB(databaseConnnection, null, null);
		}
	}

	/**
	 * Updates the Disaster Levels in the performance data recorder for all
	 * configuration keys which have been changed, added or removed
	 */
	private void updateDisasterLevelsForChangedConfigurationKeys() {
		performanceKey.getDisasterManager().getPerformanceDataRecorder()
				.updateDisasterLevels(performanceKey.getId(),
						changedOrUpdated);
	}

	/**
	 * Returns an open connection from the JDBCResource. Caution: Be careful
	 * with this reference - the connection is closed inside
	 * {@link #loadPerformanceKeyConfigurationFromDatabase()}
	 *
	 * @return Return a SQL connection for the performance configuration table
	 * @throws SQLException
	 * @throws ResourceException
	 */
	private Connection getDatabaseConnection() throws SQLException, ResourceException {
		return performanceKey.getDisasterManager().getRuntime().getResource().getNoTXDBConnection();
	}

	/**
	 * Loads the boundary Entry at the current cursor position of the query result
	 *
	 * @throws SQLException
	 */
	private void loadBoundaryConfigurationAtCursor() throws SQLException {
		// Each row carries one boundary value, so a full configuration spans four rows, e.g. ("-",
		// normal2warning, 100), ("-", warning2error, 200), and so on.
		final String confKey = queryResult.getString(CONFIGURATION_KEY_RESULT_PARAM);
		final String bndKey = queryResult.getString(BOUNDARY_KEY_RESULT_PARAM);
		final long bndVal = queryResult.getLong(BOUNDARY_VALUE_RESULT_PARAM);
		// A null or "-" key returns the default instance, so default rows update it in place and
		// never create a map entry.
		DisasterBoundariesImpl boundaries = (DisasterBoundariesImpl) performanceKey.getDisasterBoundaries(confKey);
		if (null == boundaries) {
			// The new entry is non-sticky, so a later reload that no longer finds its rows removes
			// it again.
			boundaries = createEmptyBoundaries(confKey);
		}
		setBoundaryValueIfChanged(confKey, bndKey, bndVal, boundaries);
		// The key is taken off the deleted set even when the boundary key was unknown. A
		// configuration whose rows are all unknown is therefore kept.
		deletedBoundaryConfigurations.remove(confKey);
	}

	private DisasterBoundariesImpl createEmptyBoundaries(String confKey) {
		final DisasterBoundariesImpl boundaries = new DisasterBoundariesImpl(confKey, performanceKey.getDisasterHandler(), false);
		performanceKey.setBoundaries(boundaries);
		// A configuration new to memory always counts as changed, whatever its values.
		changedOrUpdated.add(confKey);
		return boundaries;
	}

	/**
	 * Sets the Boundary value if e new configuration has been added to the
	 * database or a value of an already existing configuration has been updated
	 *
	 * @param confKey
	 *            configuration Key
	 * @param bndKey
	 *            Boundary Key
	 * @param bndVal
	 *            Value of the Boundary
	 * @param boundaries
	 *            Disaster Boundaries to be filled
	 */
	private void setBoundaryValueIfChanged(String confKey, String bndKey, long bndVal, DisasterBoundariesImpl boundaries) {
		final String SIGNATURE = "hasBoundaryValueChanged(String, String, String, long, DisasterBoundariesImpl)";
		if (PerformanceKeyPersistence.BND_KEY_NORMAL2WARNING.equals(bndKey)) {
			setUpgradeBoundaryForLevel(DisasterHandler.DisasterLevel.WARNING, confKey, bndVal, boundaries);
		} else if (PerformanceKeyPersistence.BND_KEY_WARNING2ERROR.equals(bndKey)) {
			setUpgradeBoundaryForLevel(DisasterHandler.DisasterLevel.ERROR, confKey, bndVal, boundaries);
		} else if (PerformanceKeyPersistence.BND_KEY_ERROR2WARNING.equals(bndKey)) {
			setDowngradeBoundaryForLevel(DisasterHandler.DisasterLevel.WARNING, confKey, bndVal, boundaries);
		} else if (PerformanceKeyPersistence.BND_KEY_WARNING2NORMAL.equals(bndKey)) {
			setDowngradeBoundaryForLevel(DisasterHandler.DisasterLevel.NORMAL, confKey, bndVal, boundaries);
		} else {
			// An unknown boundary key is skipped without failing the load.
			TRACE.warning(SIGNATURE,
					"Unknown Boundary Key \"{2}\" in Disaster Management Configuration for Performance Key \"{0}\", Configuration: \"{1}\"; Value: {3}; Skipping configuration entry",
					performanceKey.getId(), confKey, bndKey, bndVal);
		}
	}

	private void setUpgradeBoundaryForLevel(DisasterHandler.DisasterLevel upgradeLevel, String confKey, long bndVal, DisasterBoundariesImpl boundaries) {
		// Only a differing value marks the configuration as changed. A reload with identical data
		// reports only added or deleted keys.
		if (bndVal != boundaries.getUpgradeBoundary(upgradeLevel)) {
			boundaries.setUpgradeBoundary(upgradeLevel, bndVal);
			changedOrUpdated.add(confKey);
		}
	}

	private void setDowngradeBoundaryForLevel(DisasterHandler.DisasterLevel downgradeLevel, String confKey, long bndVal, DisasterBoundariesImpl boundaries) {
		if (bndVal != boundaries.getDowngradeBoundary(downgradeLevel)) {
			boundaries.setDowngradeBoundary(downgradeLevel, bndVal);
			changedOrUpdated.add(confKey);
		}
	}
}
