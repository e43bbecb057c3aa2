package com.sap.glx.core.internaladapter.exception;

import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.flavor.VersionId;

import java.util.Map;

/**
 * The ExceptionIdCompatibilityDAO persists the latest exception version ids for old exceptions.
 * <br /><br />
 * Related table: GLX_C_EXCEPTIONMAP
 */
public interface ExceptionIdCompatibilityDAO {

	/* ***************************************************
	 * ~ Methods                                         *
	 * ***************************************************
	 */

	/**
	 * Returns the recalculated exception id mapped to the given old exception id.
	 * @param oldExceptionId
	 * 		The old exception id stored in the process instance.
	 * @return
	 * 		The new exception id, or null if no mapping exists.
	 * @throws PersistencyException
	 * 		Table access failed.
	 */
	UID<VersionId> retrieveRecalculatedExceptionId(UID<VersionId> oldExceptionId) throws PersistencyException;

	/**
	 * Removes all entries of the related table and persists the recalculated mapping of exceptions.
	 * @param exceptionCompatibilityMap
	 * 		The mapping of old exception version ids to recalculated exception version ids.
	 * @throws PersistencyException
	 * 		Table access failed.
	 */
	void flushTableAndPersistNewCompatibilityMap(Map<UID<VersionId>, UID<VersionId>> exceptionCompatibilityMap) throws PersistencyException;

	/**
	 * Constructs a map with the old exception version id as key and the recalculated exception version id as value.
	 * The map is used by the {@link ExceptionCompatibilityMapAccessor} for faster lookups.
	 * @return
	 * 		The mapping of old exception version id to a recalculated one.
	 * @throws PersistencyException
	 * 		Table access failed.
	 */
	Map<UID<VersionId>, UID<VersionId>> retrievePersistedExceptionCompatibilityMap() throws PersistencyException;
}
