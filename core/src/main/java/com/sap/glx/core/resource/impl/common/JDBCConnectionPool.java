/*
 * Pools JDBC connections on top of AbstractResourcePool and opens them through DriverManager with
 * the URL and credentials given at construction. Each pooled connection is handed out inside a
 * PoolConnectionWrapper. Its close rolls back open work and gives the wrapper back to the pool,
 * and it closes the physical connection only when giving it back fails. checkResourceIntegrity
 * tests a connection by running a probe query chosen by driver, and recycleResource closes the
 * physical connection behind a wrapper. The wrapper passes most Connection calls straight through
 * and records in touched whether a statement was created, and that flag decides whether commit is
 * passed on.
 */
package com.sap.glx.core.resource.impl.common;

import com.sap.glx.core.util.concurrent.AbstractResourcePool;
import com.sap.glx.core.util.concurrent.ResourcePoolException;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A generic JDBC connection pool. Besides resource pool feature, there is a functionality to call a test query
 * to see if a connection is still valid.
 *
 */
public class JDBCConnectionPool extends AbstractResourcePool<Connection>  {
  
  /**
   * Kept for the life of the pool: the URL and credentials open every new connection, and
   * dbDriver's class name also picks the probe query.
   */
  private String dbDriver;
  private String dbUrl;
  private String dbUser;
  private String dbPassword;
 
  /**
   * Class.forName loads the driver class, whose static initializer by JDBC convention registers it
   * with DriverManager, and newInstance also builds one spare instance. A wrong class name makes
   * the constructor throw.
   */
  public JDBCConnectionPool(int maxSize, String dbDriver, String dbUrl, String dbUser, String dbPassword) throws Exception {
    super(maxSize);
    this.dbDriver = dbDriver;
    this.dbUrl = dbUrl;
    this.dbUser = dbUser;
    this.dbPassword = dbPassword;
    
    // register driver
    Class.forName(dbDriver).newInstance();
  }

  @Override
  protected Connection createNewResource() throws Exception {
    // Each call opens a new physical connection; callers get only the wrapper, so close always
    // goes through the pool logic.
    Connection conn = DriverManager.getConnection(dbUrl, dbUser, dbPassword);
    return new PoolConnectionWrapper(conn);
  }

  /**
   * Returns true when the probe finishes without an exception and false on any Exception, so a
   * broken or closed connection is reported as unusable instead of thrown.
   */
  @Override
  protected boolean checkResourceIntegrity(Connection conn) {
    ResultSet rs = null;
    
    // The probe is chosen by the suffix of the driver class name: four suffixes have a fixed
    // query, and any other driver lists system tables through DatabaseMetaData. Only whether an
    // exception occurs matters, and the rows are never read. Example: a driver named a.b.DB2Driver
    // runs the sysdummy query, and a failure there returns false.
    try {
      // Execute a simple query to see if the connection is still working
      if (dbDriver.endsWith(".OracleDriver")) {
        // conn is a PoolConnectionWrapper here, so creating the probe statement also sets its
        // touched flag, and later commits on that wrapper are then passed on; the metadata path
        // does not set it.
        Statement stmt = conn.createStatement();
        rs = stmt.executeQuery("select 1 from dual");
        stmt.close();
      } else if (dbDriver.endsWith(".SQLServerDriver") || dbDriver.endsWith(".SybDriver")) {
        Statement stmt = conn.createStatement();
        rs = stmt.executeQuery("select 1");
        stmt.close();
      } else if (dbDriver.endsWith(".DB2Driver")) {
        Statement stmt = conn.createStatement();
        rs = stmt.executeQuery("select 1 from sysdummy");
        stmt.close();
      } else if (dbDriver.endsWith(".DriverSapDB")) {
          Statement stmt = conn.createStatement();
          rs = stmt.executeQuery("SELECT 1 DUMMY FROM DUAL");
          stmt.close();
      } else {
        // there is no query to check the connection validity for all JDBC drivers,
        // so for other drivers we query for system tables for checking the connection
        // THIS REQUIRES THE USER TO HAVE rights to read system table
        rs = conn.getMetaData().getTables(null, null, "%", new String[] { "SYSTEM TABLE" });
      }
      
      // everything ok
      return true;     
    } catch (Exception e) {
      return false;
    } finally {
      // closeResultSet throws IllegalStateException if closing fails, and thrown from finally it
      // replaces the true or false about to be returned.
      closeResultSet(rs); 
      rs = null;
    }
  }

  @Override
  protected void recycleResource(Connection conn) {
    // conn must be a wrapper made by createNewResource, because the cast is how the physical
    // connection is reached; closing the wrapper itself would try to return it to the pool again.
    // A close failure becomes IllegalStateException.
    try {
      ((PoolConnectionWrapper) conn).wrapped.close();
    } catch (SQLException e) {
      throw new IllegalStateException(String.format("error while closing the connection %s", conn), e);
    }
  }

  @Override
  protected void resetResourceState(Connection conn) {}
  
  /**
   * Accepts null, for the case where the probe failed before any result set existed.
   */
  private void closeResultSet(ResultSet rs) {
    try {
      if (rs != null) {
        rs.close();
      }
    } catch (SQLException e) {
      throw new IllegalStateException(String.format("error while closing the resultset %s", rs), e);
    }
  }
  
  /**
   * A JDBC connection wrapper class for rolling back the connection when it is returned to the pooll
   *
   */
  private class PoolConnectionWrapper implements Connection {

    /**
     * The physical connection; recycleResource reaches it directly to close it for real.
     */
    Connection wrapped;
    /**
     * Set by every createStatement, prepareStatement and prepareCall variant and never cleared.
     */
    boolean touched = false;      // to mark whether a statement has been created on connection

    public PoolConnectionWrapper(Connection wrap) {
      this.wrapped = wrap;
    }

    public void clearWarnings() throws SQLException {
      wrapped.clearWarnings();
    }

    /**
     * The rollback must come before returning the wrapper, so the next borrower never inherits
     * uncommitted work. If rollback throws, returnResource is never reached and the wrapper stays
     * out of the pool; if returnResource throws ResourcePoolException, the physical connection is
     * closed instead.
     */
    public void close() throws SQLException {
      // rollback (not allowed in auto-commit mode, where there is nothing to roll back)
      if (!wrapped.getAutoCommit()) {
        wrapped.rollback();
      }
      
      // Return to the pool (might be closed if pool is not usable anymore)
      try {
        JDBCConnectionPool.this.returnResource(this);
      } catch (ResourcePoolException e) {
        // If pool is not usable  or full anymore, close resource
        wrapped.close();
      }
    }

    public void commit() throws SQLException {
      // The commit is forwarded only after createStatement, prepareStatement or prepareCall was
      // used on this wrapper.
      if (touched) {
        // The same wrapper object goes back to the pool and touched is never reset, so a later
        // borrower's commit is passed on even if that borrower created no statement.
        wrapped.commit();
      }
    }

    /**
     * Unlike commit, rollback is always passed on, whatever touched says.
     */
    public void rollback() throws SQLException {
      wrapped.rollback();
    }

    public void rollback(Savepoint savepoint) throws SQLException {
      wrapped.rollback(savepoint);
    }

    public Statement createStatement() throws SQLException {
      // Every statement-creating overload sets touched before delegating, so the flag is set even
      // when the call to the wrapped connection throws.
      touched = true;
      return wrapped.createStatement();
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
      touched = true;
      return wrapped.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
      touched = true;
      return wrapped.createStatement(resultSetType, resultSetConcurrency);
    }

    public boolean getAutoCommit() throws SQLException {
      return wrapped.getAutoCommit();
    }

    public String getCatalog() throws SQLException {
      return wrapped.getCatalog();
    }

    public int getHoldability() throws SQLException {
      return wrapped.getHoldability();
    }

    public DatabaseMetaData getMetaData() throws SQLException {
      return wrapped.getMetaData();
    }

    public int getTransactionIsolation() throws SQLException {
      return wrapped.getTransactionIsolation();
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
      return wrapped.getTypeMap();
    }

    public SQLWarning getWarnings() throws SQLException {
      return wrapped.getWarnings();
    }

    public boolean isClosed() throws SQLException {
      return wrapped.isClosed();
    }

    public boolean isReadOnly() throws SQLException {
      return wrapped.isReadOnly();
    }

    public String nativeSQL(String sql) throws SQLException {
      return wrapped.nativeSQL(sql);
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
      touched = true;
      return wrapped.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
      touched = true;
      return wrapped.prepareCall(sql, resultSetType, resultSetConcurrency);
    }

    public CallableStatement prepareCall(String sql) throws SQLException {
      touched = true;
      return wrapped.prepareCall(sql);
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
      touched = true;
      return wrapped.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
      touched = true;
      return wrapped.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
      touched = true;
      return wrapped.prepareStatement(sql, autoGeneratedKeys);
    }

    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
      touched = true;
      return wrapped.prepareStatement(sql, columnIndexes);
    }

    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
      touched = true;
      return wrapped.prepareStatement(sql, columnNames);
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
      touched = true;
      return wrapped.prepareStatement(sql);
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
      wrapped.releaseSavepoint(savepoint);
    }

    /**
     * Settings changed through the wrapper stay on the physical connection for later borrowers,
     * since resetResourceState restores nothing; close reads this autocommit setting to decide
     * whether to roll back.
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
      wrapped.setAutoCommit(autoCommit);
    }

    public void setCatalog(String catalog) throws SQLException {
      wrapped.setCatalog(catalog);
    }

    public void setHoldability(int holdability) throws SQLException {
      wrapped.setHoldability(holdability);
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
      wrapped.setReadOnly(readOnly);
    }

    public Savepoint setSavepoint() throws SQLException {
      return wrapped.setSavepoint();
    }

    public Savepoint setSavepoint(String name) throws SQLException {
      return wrapped.setSavepoint(name);
    }

    public void setTransactionIsolation(int level) throws SQLException {
      wrapped.setTransactionIsolation(level);
    }

    public void setTypeMap(Map<String, Class<?>> typeMap) throws SQLException {
      wrapped.setTypeMap(typeMap);
    }


	public Array createArrayOf(String typeName, Object[] elements)
			throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method createArrayOf not yet implemented");
	}

	public Blob createBlob() throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method createBlob not yet implemented");
	}

	public Clob createClob() throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method createClob not yet implemented");
	}

	public NClob createNClob() throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method createNClob not yet implemented");
	}

	public SQLXML createSQLXML() throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method createSQLXML not yet implemented");
	}

	public Struct createStruct(String typeName, Object[] attributes)
			throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method createStruct not yet implemented");
	}

	public Properties getClientInfo() throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method getClientInfo not yet implemented");
	}

	public String getClientInfo(String name) throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method getClientInfo not yet implemented");
	}

	public boolean isValid(int timeout) throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method isValid not yet implemented");
	}

	public void setClientInfo(Properties properties)
			throws SQLClientInfoException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method setClientInfo not yet implemented");
	}

	public void setClientInfo(String name, String value)
			throws SQLClientInfoException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method setClientInfo not yet implemented");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method isWrapperFor not yet implemented");
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new UnsupportedOperationException(
				"Java SE 6 migration: method unwrap not yet implemented");
	}

	public void setSchema(String schema) throws SQLException {
		wrapped.setSchema(schema);
	}

	public String getSchema() throws SQLException {
		return wrapped.getSchema();
	}

	/**
	 * abort goes straight to the physical connection without returning the wrapper, so the pool is
	 * not told here.
	 */
	public void abort(Executor executor) throws SQLException {
		wrapped.abort(executor);
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		wrapped.setNetworkTimeout(executor, milliseconds);
	}

	public int getNetworkTimeout() throws SQLException {
		return wrapped.getNetworkTimeout();
	}
  }
}
