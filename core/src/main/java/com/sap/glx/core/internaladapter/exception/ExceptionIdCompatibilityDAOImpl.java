/*
 * Stores and reads the mapping from old exception version ids to recalculated ones in
 * GLX_C_EXCEPTIONMAP through plain JDBC. Both ids are written as hex strings and parsed back with
 * UIDGenerator. Each method takes its own connection from the injected strategy and releases
 * connection, statement and result set through DBUtil.finalizeDB in a finally block. Rewriting the
 * map is a two-step sequence: flushTable deletes the rows, then persistCompatibilityMap inserts
 * all entries in one batch, each step on a separately obtained connection. SQLExceptions are
 * rethrown as PersistencyException.
 */
package com.sap.glx.core.internaladapter.exception;

import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.VersionId;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The ExceptionIdCompatibilityDAOImpl contains the implementing
 * functionality of the {@link ExceptionIdCompatibilityDAO} interface.
 * For more details see {@link ExceptionIdCompatibilityDAO}.
 * <br /><br />
 * Related table: GLX_C_EXCEPTIONMAP
 */
public class ExceptionIdCompatibilityDAOImpl implements ExceptionIdCompatibilityDAO {

	/* ************************************************
	 * ~ Column Names                                 *
	 * ************************************************
	 */

	/** Column Name of Old Exception ID. */
	private static final String COLUMN_OLD_EXCEPTION_ID = "OLD_EXCEPTION_ID";

	/** Column Name of New Exception ID. */
	private static final String COLUMN_NEW_EXCEPTION_ID = "NEW_EXCEPTION_ID";

	/* ************************************************
	 * ~ SQL Statements                               *
	 * ************************************************
	 */

	/** The query to retrieve the recalculated exception id for an old exception id. */
	private static final String SELECT_RECALCULATED_VERSION_ID =
			"SELECT " + COLUMN_NEW_EXCEPTION_ID +
					" FROM GLX_C_EXCEPTIONMAP" +
					" WHERE " + COLUMN_OLD_EXCEPTION_ID + " = ?";

	/** Inserts a new exception mapping. */
	private static final String INSERT_VERSION_ID_MAPPING =
			"INSERT INTO GLX_C_EXCEPTIONMAP" +
					" (" + COLUMN_OLD_EXCEPTION_ID + ", " + COLUMN_NEW_EXCEPTION_ID +
					") VALUES(?, ?)";

	/** Deletes the whole mapping table content. */
	private static final String FLUSH_TABLE =
			"DELETE FROM GLX_C_EXCEPTIONMAP";

	/** Retrieves all exception mapping entries. */
	private static final String SELECT_ALL_MAPPINGS =
			"SELECT * " +
					"FROM GLX_C_EXCEPTIONMAP";

	/* ***************************************************
	 * ~ Members                                         *
	 * ***************************************************
	 */

	/**
	 * The Strategy provides the {@link Connection Database Connection}.
	 */
	private final ExceptionIdCompatibilityDAOConnectionStrategy connectionStrategy;

	/* ******************************************************
	 * ~ Constructor                                        *
	 * ******************************************************
	 */

	/**
	 * Constructor.
	 *
	 * @param connectionStrategy
	 * 		Provides access to the Database.
	 */
	public ExceptionIdCompatibilityDAOImpl(final ExceptionIdCompatibilityDAOConnectionStrategy connectionStrategy) {
		// The strategy is stored as given and asked for a connection on every database call rather
		// than keeping one open.
		this.connectionStrategy = connectionStrategy;
	}

	/* ******************************************************
	 * ~ Methods                                            *
	 * ******************************************************
	 * @see ExceptionIdCompatibilityDAO
	 */

	public UID<VersionId> retrieveRecalculatedExceptionId(UID<VersionId> oldExceptionId) throws PersistencyException {

		// Checked before a connection is requested, so a null id never opens one.
		if (null == oldExceptionId) {
			throw new NullPointerException("oldExceptionId must not be null!");
		}

		Connection connection = this.connectionStrategy.getDBConnection();
		UID<VersionId> recalculatedVersionId = null;

		ResultSet resultSet = null;
		PreparedStatement preparedStatement = null;

		try {
			preparedStatement = connection.prepareStatement(SELECT_RECALCULATED_VERSION_ID);
			// Bound as the hex string, the same form persistCompatibilityMap writes, so the lookup
			// compares like with like.
			preparedStatement.setString(1, oldExceptionId.toHexString());
			resultSet = preparedStatement.executeQuery();

			// With no matching row the result stays null, which the interface defines as "no
			// mapping"; if several rows shared the old id, the last one read would win.
			while (resultSet.next()) {
				recalculatedVersionId = UIDGenerator.getInstance()
						.createUID(resultSet.getString(COLUMN_NEW_EXCEPTION_ID), VersionId.class);
			}
		} catch (SQLException sqle) {
			throw new PersistencyException(sqle);
		} finally {
			// Runs on success and on failure, so the connection is released even when the query
			// throws.
			DBUtil.finalizeDB(connection, preparedStatement, resultSet);
		}

		return recalculatedVersionId;
	}

	public void flushTableAndPersistNewCompatibilityMap(Map<UID<VersionId>, UID<VersionId>> exceptionCompatibilityMap) throws PersistencyException {

		// Rejected before flushTable runs, so a null argument leaves the stored rows untouched.
		if (exceptionCompatibilityMap == null) {
			throw new NullPointerException("exceptionCompatibilityMap must not be null!");
		}

		// Deleting comes first, so the table ends up holding only the given entries rather than a
		// merge with earlier rows; an empty map therefore leaves the table empty.
		this.flushTable();
		this.persistCompatibilityMap(exceptionCompatibilityMap);
	}

	public Map<UID<VersionId>, UID<VersionId>> retrievePersistedExceptionCompatibilityMap() throws PersistencyException {

		Map<UID<VersionId>, UID<VersionId>> exceptionIdCompatibilityMap = new HashMap<UID<VersionId>, UID<VersionId>>();
		UIDGenerator uidGenerator = UIDGenerator.getInstance();

		ResultSet resultSet = null;
		PreparedStatement preparedStatement = null;
		Connection connection = this.connectionStrategy.getDBConnection();

		try {
			preparedStatement = connection.prepareStatement(SELECT_ALL_MAPPINGS);
			resultSet = preparedStatement.executeQuery();

			// Every row becomes one map entry, with the old id as key and the recalculated id as
			// value.
			while (resultSet.next()) {
				String oldExceptionId = resultSet.getString(COLUMN_OLD_EXCEPTION_ID);
				String recalculatedExceptionId = resultSet.getString(COLUMN_NEW_EXCEPTION_ID);

				// Parses the hex strings back into VersionId UIDs, reversing the toHexString calls
				// in persistCompatibilityMap.
				UID<VersionId> oldExceptionUID = uidGenerator.createUID(oldExceptionId, VersionId.class);
				UID<VersionId> recalculatedExceptionIdUID = uidGenerator.createUID(recalculatedExceptionId, VersionId.class);

				exceptionIdCompatibilityMap.put(oldExceptionUID, recalculatedExceptionIdUID);
			}
		} catch (SQLException sqle) {
			throw new PersistencyException(sqle);
		} finally {
			DBUtil.finalizeDB(connection, preparedStatement, resultSet);
		}

		// Returned read-only; ExceptionCompatibilityMapAccessor copies it with putAll into its own
		// concurrent map.
		return Collections.unmodifiableMap(exceptionIdCompatibilityMap);
	}

	/* ******************************************************
	 * ~ Auxiliary methods                                  *
	 * ******************************************************
	 */

	/**
	 * Flushes the GLX_C_EXCEPTIONMAP table.
	 * @throws PersistencyException
	 * 		Table access failed.
	 */
	private void flushTable() throws PersistencyException {

		PreparedStatement preparedStatement = null;
		Connection connection = this.connectionStrategy.getDBConnection();

		try {
			preparedStatement = connection.prepareStatement(FLUSH_TABLE);
			// No WHERE clause, so every mapping row is removed.
			preparedStatement.executeUpdate();
		} catch (SQLException sqle) {
			throw new PersistencyException(sqle);
		} finally {
			DBUtil.finalizeDB(connection, preparedStatement, null);
		}
	}

	/**
	 * Persists the given exception compatibility map to the GLX_C_EXCEPTIONMAP table.
	 * @param exceptionCompatibilityMap
	 * 		The old exception id to recalculated version id mapping.
	 * @throws PersistencyException
	 * 		Table access failed.
	 */
	private void persistCompatibilityMap(Map<UID<VersionId>, UID<VersionId>> exceptionCompatibilityMap) throws PersistencyException {

		PreparedStatement preparedStatement = null;
		Connection connection = this.connectionStrategy.getDBConnection();

		try {

			preparedStatement = connection.prepareStatement(INSERT_VERSION_ID_MAPPING);

			// One batch entry per map entry: {A to B, C to D} becomes the rows (hex A, hex B) and
			// (hex C, hex D), sent together by executeBatch.
			for (Map.Entry<UID<VersionId>, UID<VersionId>> mapEntry : exceptionCompatibilityMap.entrySet()) {
				preparedStatement.setString(1, mapEntry.getKey().toHexString());
				preparedStatement.setString(2, mapEntry.getValue().toHexString());
				preparedStatement.addBatch();
			}

			preparedStatement.executeBatch();
		} catch (SQLException sqle) {
			throw new PersistencyException(sqle);
		} finally {
			// Null is passed for the result set because an insert batch produces none.
			DBUtil.finalizeDB(connection, preparedStatement, null);
		}
	}
}
