package com.sap.glx.core.internaladapter.exception;

import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ExceptionCompatibilityMapAccessor gives access to a compatibility map, which allows to identify the correct exception of a persisted process
 * instance.
 */
public class ExceptionCompatibilityMapAccessor implements Query {

	/** Trace. */
	private static final GenericTrace TRACE = new GenericTrace(ExceptionCompatibilityMapAccessor.class);

	/** Table Accessor. */
	private final ExceptionIdCompatibilityDAO exceptionIdCompatibilityDAO;

	/** Contains the mapping of old exception version ids to their corresponding recalculated version ids. */
	private final Map<UID<VersionId>, UID<VersionId>> exceptionCompatibilityMap = new ConcurrentHashMap<UID<VersionId>, UID<VersionId>>();

	/**
	 * Constructor.
	 *
	 * @param exceptionIdCompatibilityDAO
	 * 		The ExceptionIdCompatibilityDAO
	 */
	public ExceptionCompatibilityMapAccessor(ExceptionIdCompatibilityDAO exceptionIdCompatibilityDAO) {
		// Fails early, with a NullPointerException instead of an IllegalArgumentException.
		if (null == exceptionIdCompatibilityDAO) {
			throw new NullPointerException("resource must not be null!");
		}

		this.exceptionIdCompatibilityDAO = exceptionIdCompatibilityDAO;
	}

	/**
	 * Adds one mapping entry of an old exception ID to a recalculated one.
	 *
	 * @param oldExceptionId
	 * 		The version id of the old exception.
	 * @param recalculatedExceptionId
	 * 		The version id of the recalculated exception.
	 */
	public void add(UID<VersionId> oldExceptionId, UID<VersionId> recalculatedExceptionId) {
		// ConcurrentHashMap rejects null keys and values, so null arguments throw
		// NullPointerException. A repeated old id overwrites the earlier mapping.
		this.exceptionCompatibilityMap.put(oldExceptionId, recalculatedExceptionId);
	}

	/**
	 * Persists the current exception compatibility map to the DB, clears the table first.
	 */
	public void persist() throws PersistencyException {
		// The whole in-memory map is written and the table is emptied first. Rows in the table
		// that were never loaded into this map are therefore lost.
		this.exceptionIdCompatibilityDAO.flushTableAndPersistNewCompatibilityMap(this.exceptionCompatibilityMap);
	}

	/**
	 * Load the persisted exception compatibility map from the DB.
	 */
	public void loadExceptionCompatibilityMapFromDatabase() throws PersistencyException {
		// Merges into the current map without clearing it first. For keys present in both, the
		// database value replaces the in-memory one.
		this.exceptionCompatibilityMap.putAll(this.exceptionIdCompatibilityDAO.retrievePersistedExceptionCompatibilityMap());
	}

	/**
	 * Returns a mapped version id, if the exception was recalculated.
	 * Otherwise, the method returns the very same version id.
	 *
	 * @param exceptionId
	 * 		The exception id of a persisted process instance.
	 * @return
	 * 		Returns the mapped version id or the original one.
	 */
	public UID<VersionId> retrieveRecalculatedExceptionId(final UID<VersionId> exceptionId) throws PersistencyException {

		final String SIGNATURE = "retrieveRecalculatedExceptionId(final UID<VersionId>)";

		// Lookup is in memory only; the database is not queried here. A null id throws
		// NullPointerException. Mappings are not followed transitively: with A->B and B->C, A
		// yields B.
		UID<VersionId> result = exceptionCompatibilityMap.get(exceptionId);
		if (null == result) {
			result = exceptionId;
		}

		// The guard avoids building the two hex strings when DEBUG tracing is off.
		if (TRACE.beLogged(Trace.Severity.DEBUG)) {
			TRACE.debug(SIGNATURE, "Returned Exception ID {0} for Exception ID {1}", result.toHexString(), exceptionId.toHexString());
		}

		return result;
	}

	/**
	 * Clears the compatibility map.
	 */
	public void clear() {
		this.exceptionCompatibilityMap.clear();
	}
}
