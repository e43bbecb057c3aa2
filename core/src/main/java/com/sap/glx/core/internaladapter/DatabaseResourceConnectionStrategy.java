/*
 * Hands out JDBC connections by asking the given Resource for one on each call, and turns the
 * Resource's failures into PersistencyException so callers deal with a single checked exception.
 */
package com.sap.glx.core.internaladapter;

import com.sap.glx.core.internaladapter.exception.ExceptionIdCompatibilityDAOConnectionStrategy;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A default implementation for {@link ExceptionIdCompatibilityDAOConnectionStrategy}.
 */
public class DatabaseResourceConnectionStrategy implements ExceptionIdCompatibilityDAOConnectionStrategy {

	/**
	 * Fixed at construction; every getDBConnection call goes back to this resource.
	 */
	private final Resource resource;
	
	/**
	 * Constructor.
	 * @param resource the resource.
	 */
	public DatabaseResourceConnectionStrategy(final Resource resource) {
		super();
		this.resource = resource;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.core.internaladapter.exception.ExceptionIdCompatibilityDAOConnectionStrategy#getDBConnection()
	 */
	public Connection getDBConnection() throws PersistencyException {
		try {
			return resource.getDBConnection();
		} catch (ResourceException e) {
			// A ResourceException is reported as a missing data source, with the original
			// exception kept as the cause.
			throw new PersistencyException("No data source found", e);
		} catch (SQLException e) {
			// SQL failures are wrapped without an added message.
			throw new PersistencyException(e);
		}
	}
	
	

}
