package com.sap.glx.core.internaladapter.exception;

import com.sap.glx.core.kernel.api.PersistencyException;

import java.sql.Connection;

/**
 * The ExceptionIdCompatibilityDAOConnectionStrategy gets injected into the
 * ExceptionIdCompatibilityDAOImpl and provides a DB connection to it.
 * It allows changing the way of how the DB connection is obtained.
 */
public interface ExceptionIdCompatibilityDAOConnectionStrategy {

	/* ****************************************************
	 * ~ Methods                                          *
	 * ****************************************************
	 */

	/**
	 * Returns a Database Connection.
	 * @return
	 * 		The connection.
	 * @throws PersistencyException
	 * 		Connection could not be established.
	 */
	Connection getDBConnection() throws PersistencyException;
}
