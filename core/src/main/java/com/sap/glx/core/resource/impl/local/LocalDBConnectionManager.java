/*
 * Supplies JDBC connections to a database described by configuration properties, taking them from
 * a JDBCConnectionPool and ending them either at the database or inside an active transaction. The
 * constructor reads the driver, URL, credentials and two numbered lists of SQL statements. init
 * and destroy hold a cluster lock and keep a node counter bound in a naming context, so init
 * statements run only when the counter is first created and teardown statements only when the last
 * counted node leaves. getDBConnection and getNoTXDBConnection call init lazily, then hand out
 * either one stored transactional connection, wrapped so that close is ignored and commit or
 * rollback ends it, or a plain auto-commit connection.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.impl.common.AbstractDBConnectionManager;
import com.sap.glx.core.resource.impl.common.JDBCConnectionPool;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.concurrent.ResourcePoolException;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class LocalDBConnectionManager extends AbstractDBConnectionManager {

	/**
	 * Name under which the node counter is bound in the naming context; init increments it and
	 * destroy decrements or unbinds it.
	 */
	private static final String DB_INITIALIZED_NODES = "dbInitializedNodes";
	/**
	 * Lock name that init and destroy both take, so counter updates and the init or teardown SQL
	 * never run at the same time.
	 */
	private static final String DB_INITIALIZE_TOKEN = "dbInitializeToken";

	private String dbDriver = null;
	private String dbURL = null;
	private String dbUser = null;
	private String dbPassword = null;
	private List<String> initStmts = null;
    private List<String> teardownStmts;

    private JDBCConnectionPool pool = null;
    
    private final LocalTransactionManagerFactory txMgr;
    private final Locking lockingController;
	/**
	 * Ticket from the latest lock attempt; init and destroy overwrite it on each attempt and
	 * unlock it in their finally blocks.
	 */
	private Locking.LockingTicket dbInitializeToken;
		
	public LocalDBConnectionManager(Locking lockingController,  Configuration configManager, LocalTransactionManagerFactory txMgrFactory) {		
		this.dbDriver = configManager.getPropertyAsString("local.db.driver", null);
		this.dbURL = configManager.getPropertyAsString("local.db.url", null);
		this.dbUser = configManager.getPropertyAsString("local.db.user", null);
		this.dbPassword = configManager.getPropertyAsString("local.db.password", null);

		String stmt = null;
		// Statements are read from local.db.init.0, local.db.init.1 and so on until the first
		// missing index, so with .0 and .2 set but .1 missing only .0 is kept. Without .0 the list
		// stays null and init runs no statements.
		if ((stmt = configManager.getPropertyAsString("local.db.init.0", null)) != null) {
			initStmts = new LinkedList<String>();
			int i = 0;
			do {
				initStmts.add(stmt);
				// The pre-increment moves to the next index before the lookup, so the first pass
				// reads index 1 after adding index 0.
				stmt = configManager.getPropertyAsString("local.db.init." + ++i, null);
			} while (stmt != null);

		}

        // Teardown statements follow the same numbering rule under local.db.teardown.N; the list
        // stays null when .0 is absent.
        if ((stmt = configManager.getPropertyAsString("local.db.teardown.0", null)) != null) {
            teardownStmts = new LinkedList<String>();
            int i = 0;
            do {
                teardownStmts.add(stmt);
                stmt = configManager.getPropertyAsString("local.db.teardown." + ++i, null);
            } while (stmt != null);

        }
		this.lockingController = lockingController;
		this.txMgr = txMgrFactory;
	}

	/**
	 * Creates the connection pool and, on the first node only, runs the init statements.
	 */
	@Override
	public synchronized void init() throws ResourceException {

		try {
			if (!initialized) {
				// The pool is created only once and destroy never clears it, so a later init after
				// destroy reuses the same pool.
				if (pool == null)
					pool = new JDBCConnectionPool(100, dbDriver, dbURL, dbUser, dbPassword);

				Context context = null;

				// do this in cluster to initialize just once
				int ii = 0;
				try {
					Properties p = new java.util.Properties();
					p.setProperty("domain", "true");
					context = new InitialContext(p);
					// Backoff for the lock: sleeps of 125, 250, 500, 1000, 2000, 4000 and then
					// 8000 ms, which no longer doubles because 8000 is not below 8000. After 20
					// failed attempts, about 119.9 seconds of sleeping in all (7875 ms plus 14
					// times 8000), a ResourceException is thrown.
					long waitingTime = 125;
					int retries = 20;
					while ((dbInitializeToken = lockingController.tryLock(DB_INITIALIZE_TOKEN, true)) == null) {
						Thread.sleep(waitingTime);
						if (waitingTime < 8000)
							waitingTime *= 2;

						if (--retries == 0)
							throw new ResourceException("Could not get database initialization token.");
					}

					try {
						// A binding that is not an Integer fails the cast with ClassCastException,
						// which the outer catch wraps in a ResourceException.
						Integer nodes = Integer.class.cast(context.lookup(DB_INITIALIZED_NODES));
						if (nodes != null)
							context.rebind(DB_INITIALIZED_NODES, Integer.valueOf(nodes.intValue() + 1));
						else {
							// The counter is bound as 1 before the statements run. If a statement
							// fails, the binding stays, the lock is still released, and
							// initialized stays false, so a retry on this node only increments the
							// counter.
							context.rebind(DB_INITIALIZED_NODES, Integer.valueOf(1));
							if (initStmts != null && initStmts.size() > 0) {
								// An auto-commit connection, so each init statement commits on its
								// own and earlier ones remain if a later one fails.
								Connection con = getConnection(false);
								PreparedStatement ps = null;
								try {
									for (String stmt : initStmts) {
										ps = con.prepareStatement(stmt);
										ps.execute();
										// Each statement is closed on success; the one that threw
										// is still referenced by ps and goes to DBUtil.finalizeDB
										// along with the connection.
										ps.close();
									}
								} finally {
									DBUtil.finalizeDB(con, ps, null);
								}
							}
						}

					} finally {
						// Unlocking in finally frees the token for other nodes even when the
						// lookup, rebind or a statement throws.
						dbInitializeToken.unlock();
					}
					// Set only after the counter update and any init SQL succeeded; otherwise the
					// next call to init or to a getter repeats the whole sequence.
					initialized = true;
				} catch (NamingException e) {
					throw new ResourceException(e);
				} catch (InterruptedException e) {
					throw new ResourceException(e);
				}
			}
		} catch (Exception e) {
			// Every failure, including a ResourceException thrown above, ends up wrapped in a new
			// ResourceException.
			throw new ResourceException(e);
		}

	}

	@Override
	public synchronized void destroy() throws ResourceException {
		// Mirrors init: the same lock, the same backoff of up to 20 attempts, and the same
		// counter, but in reverse.
		try {
			if (initialized) {
			    Properties p = new java.util.Properties();
                p.setProperty("domain", "true");
                Context context = new InitialContext(p);
                long waitingTime = 125;
                int retries = 20;
                while ((dbInitializeToken = lockingController.tryLock(DB_INITIALIZE_TOKEN, true)) == null) {
                    Thread.sleep(waitingTime);
                    if (waitingTime < 8000)
                        waitingTime *= 2;

                    if (--retries == 0)
                        throw new ResourceException("Could not get database initialization token.");
                }

                try {
                    Integer nodes = Integer.class.cast(context.lookup(DB_INITIALIZED_NODES));
                    // No counter means no node is registered, so destroy throws and initialized
                    // stays true.
                    if (nodes == null) {
                        throw new ResourceException("No node left for shutdown.");
                    }
                    else {
                        // Only the last counted node unbinds the counter and runs the teardown
                        // statements, each in auto-commit mode like the init statements.
                        if (nodes.intValue() == 1) {
                            context.unbind(DB_INITIALIZED_NODES);
                            if (teardownStmts != null && teardownStmts.size() > 0) {
                                Connection con = getConnection(false);
                                PreparedStatement ps = null;
                                try {
                                    for (String stmt : teardownStmts) {
                                        ps = con.prepareStatement(stmt);
                                        ps.execute();
                                        ps.close();
                                    }
                                } finally {
                                    DBUtil.finalizeDB(con, ps, null);
                                }
                            }
                        }
                        else {
                            // Other nodes remain, so this node only decrements the count, for
                            // example from 3 to 2, and skips teardown.
                            context.rebind(DB_INITIALIZED_NODES, Integer.valueOf(nodes.intValue() - 1));
                        }
                    }

                } finally {
                    dbInitializeToken.unlock();
                }
                // Cleared only on success; the pool stays allocated for a later init.
                initialized = false;
			}
		} catch (Exception e) {
			throw new ResourceException(e);
		}

	}

	/**
	 * Returns the transaction-bound connection, or a non-transactional one if no transaction is active.
	 */
	public Connection getDBConnection(boolean pingHive) throws SQLException, ResourceException {
		Connection connection = null;
		// Lazy init; if init throws, its ResourceException reaches the caller, and the else branch
		// below is reached only if init returns without setting the flag.
		if (!initialized)
			init();
		if (initialized) {
			// Outside any transaction the caller gets an unwrapped auto-commit connection, which
			// it must close itself.
			if (txMgr.getTransactionSynchronizationRegistry().getTransactionStatus() == javax.transaction.Status.STATUS_NO_TRANSACTION) {
				return getNoTXDBConnection();
			}
			
			// A connection stored earlier through txMgr.nonXA(connection) is reused, so repeated
			// calls in one transaction share one database connection.
			connection = txMgr.nonXA();

			if (connection == null) {
				// The first request fetches a pooled connection with auto-commit off and stores
				// it, so later requests find it.
				connection = getConnection(true);
				txMgr.nonXA(connection);
			}
						
			// Every call returns a new wrapper around the stored connection, so the touched flag
			// belongs to each wrapper and not to the shared connection.
			return new ConnectionWrapper(connection);
		} else {
			throw new ResourceException("Initialization of Connection failed due to unknown reason.");
		}
	}

	/**
	 * Returns a connection in auto-commit mode.
	 */
	public Connection getNoTXDBConnection() throws SQLException, ResourceException {
		Connection connection = null;
		if (!initialized)
			init();
		if (initialized) {
			// Returned unwrapped, so close and commit by the caller act directly on the pooled
			// connection.
			connection = getConnection(false);
			return connection;
		} else {
			throw new ResourceException("Initialization of Connection failed due to unknown reason.");
		}
	}

	private Connection getConnection(boolean transactional) throws SQLException, ResourceException {
		Connection connection = null;
		
		try {
			// Pool failures are converted to ResourceException; the meaning of the argument 0
			// depends on JDBCConnectionPool.
			connection = pool.getResource(0);
		} catch (ResourcePoolException e) {
			throw new ResourceException(e);
		}
		// The mode is set on every checkout in both directions, so it does not depend on how the
		// pooled connection was last used.
		if (transactional)
			connection.setAutoCommit(false);
		else
			connection.setAutoCommit(true);

		return connection;
	}

	// TODO Java SE 6
    private class ConnectionWrapper implements java.sql.Connection {

        /**
         * The stored transactional connection, shared with every other wrapper created for the
         * same stored connection.
         */
        Connection wrapped;
        /**
         * Becomes true once any createStatement, prepareStatement or prepareCall has run through
         * this wrapper.
         */
        boolean touched = false;
        
        public ConnectionWrapper(Connection wrap) {
            this.wrapped = wrap;
        }

        @Override
        public void clearWarnings() throws SQLException {
            wrapped.clearWarnings();
        }

        /**
         * Intentionally empty, so callers can close as usual without ending the transaction; the
         * connection is released only by commit() or rollback().
         */
        @Override
        public void close() throws SQLException {
            
        }

        /**
         * The commit is skipped when no statement was created or prepared, but the connection is closed
         * either way. The wrapper cannot be used after this.
         */
        @Override
        public void commit() throws SQLException {
            if (touched)
                wrapped.commit();
            
            wrapped.close();
        }

        /**
         * Unlike commit, the rollback is not skipped when the wrapper is untouched, and the
         * connection is closed afterwards, so the wrapper cannot be used after this.
         */
        @Override
        public void rollback() throws SQLException {
            wrapped.rollback();
            wrapped.close();
        }

        /**
         * Rolls back to the savepoint only. The connection stays open, so the transaction can go on
         * and commit the work done before the savepoint.
         */
        @Override
        public void rollback(Savepoint savepoint) throws SQLException {
            wrapped.rollback(savepoint);
        }

        @Override
        public Statement createStatement() throws SQLException {
            // Marks the wrapper so that a later commit() really commits; every statement factory
            // below sets the same flag.
            touched = true;
            return wrapped.createStatement();
        }

        @Override
        public Statement createStatement(int resultSetType,
                int resultSetConcurrency, int resultSetHoldability)
                throws SQLException {
            touched = true;
            return wrapped.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
        }

        @Override
        public Statement createStatement(int resultSetType,
                int resultSetConcurrency) throws SQLException {
            touched = true;
            return wrapped.createStatement(resultSetType, resultSetConcurrency);
        }

        /**
         * The plain getters and setters from here through setTypeMap delegate without marking the
         * wrapper touched, so metadata reads or savepoints alone do not make commit() call the
         * database.
         */
        @Override
        public boolean getAutoCommit() throws SQLException {
            return wrapped.getAutoCommit();
        }

        @Override
        public String getCatalog() throws SQLException {
            return wrapped.getCatalog();
        }

        @Override
        public int getHoldability() throws SQLException {
            return wrapped.getHoldability();
        }

        @Override
        public DatabaseMetaData getMetaData() throws SQLException {
            return wrapped.getMetaData();
        }

        @Override
        public int getTransactionIsolation() throws SQLException {
            return wrapped.getTransactionIsolation();
        }

        @Override
        public Map<String, Class<?>> getTypeMap() throws SQLException {
            return wrapped.getTypeMap();
        }

        @Override
        public SQLWarning getWarnings() throws SQLException {
            return wrapped.getWarnings();
        }

        @Override
        public boolean isClosed() throws SQLException {
            return wrapped.isClosed();
        }

        @Override
        public boolean isReadOnly() throws SQLException {

            return wrapped.isReadOnly();
        }

        @Override
        public String nativeSQL(String sql) throws SQLException {
            return wrapped.nativeSQL(sql);
        }

        @Override
        public CallableStatement prepareCall(String sql, int resultSetType,
                int resultSetConcurrency, int resultSetHoldability)
                throws SQLException {
            touched = true;
            return wrapped.prepareCall(sql, resultSetType,
                    resultSetConcurrency, resultSetHoldability);
        }

        @Override
        public CallableStatement prepareCall(String sql, int resultSetType,
                int resultSetConcurrency) throws SQLException {
            touched = true;
            return wrapped.prepareCall(sql, resultSetType, resultSetConcurrency);
        }

        @Override
        public CallableStatement prepareCall(String sql) throws SQLException {
            touched = true;
            return wrapped.prepareCall(sql);
        }

        @Override
        public PreparedStatement prepareStatement(String sql, int resultSetType,
                int resultSetConcurrency, int resultSetHoldability)
                throws SQLException {
            touched = true;
            return wrapped.prepareStatement(sql, resultSetType,resultSetConcurrency, resultSetHoldability);
        }

        @Override
        public PreparedStatement prepareStatement(String sql, int resultSetType,
                int resultSetConcurrency) throws SQLException {
            touched = true;
            return wrapped.prepareStatement(sql, resultSetType,
                    resultSetConcurrency);
        }

        @Override
        public PreparedStatement prepareStatement(String sql,
                int autoGeneratedKeys) throws SQLException {
            touched = true;
            return wrapped.prepareStatement(sql, autoGeneratedKeys);
        }

        @Override
        public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
                throws SQLException {
            touched = true;
            return wrapped.prepareStatement(sql, columnIndexes);
        }

        @Override
        public PreparedStatement prepareStatement(String sql, String[] columnNames)
                throws SQLException {
            touched = true;
            return wrapped.prepareStatement(sql, columnNames);
        }

        @Override
        public PreparedStatement prepareStatement(String sql) throws SQLException {
            touched = true;
            return wrapped.prepareStatement(sql);
        }

        @Override
        public void releaseSavepoint(Savepoint savepoint) throws SQLException {
            wrapped.releaseSavepoint(savepoint);
        }

        @Override
        public void setAutoCommit(boolean autoCommit) throws SQLException {
            // Passed straight to the shared connection, so turning auto-commit on here changes the
            // mode for every wrapper of the same transaction.
            wrapped.setAutoCommit(autoCommit);
        }

        @Override
        public void setCatalog(String catalog) throws SQLException {
            wrapped.setCatalog(catalog);
        }

        @Override
        public void setHoldability(int holdability) throws SQLException {
            wrapped.setHoldability(holdability);
        }

        @Override
        public void setReadOnly(boolean readOnly) throws SQLException {
            wrapped.setReadOnly(readOnly);
        }

        @Override
        public Savepoint setSavepoint() throws SQLException {
            // A savepoint does not set touched, so a wrapper that only sets savepoints still skips
            // the commit.
            return wrapped.setSavepoint();
        }

        @Override
        public Savepoint setSavepoint(String name) throws SQLException {
            return wrapped.setSavepoint(name);
        }

        @Override
        public void setTransactionIsolation(int level) throws SQLException {
            wrapped.setTransactionIsolation(level);
        }

        @Override
        public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
            wrapped.setTypeMap(map);
        }

		/**
		 * This and the following factory, client-info and wrapper methods throw the unchecked
		 * UnsupportedOperationException rather than SQLException, so code that catches only
		 * SQLException does not intercept it.
		 */
		@Override
		public Array createArrayOf(String typeName, Object[] elements)
				throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method createArrayOf not yet implemented");
		}

		@Override
		public Blob createBlob() throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method createBlob not yet implemented");
		}

		@Override
		public Clob createClob() throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method createClob not yet implemented");
		}

		@Override
		public NClob createNClob() throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method createNClob not yet implemented");
		}

		@Override
		public SQLXML createSQLXML() throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method createSQLXML not yet implemented");
		}

		@Override
		public Struct createStruct(String typeName, Object[] attributes)
				throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method createStruct not yet implemented");
		}

		@Override
		public Properties getClientInfo() throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method getClientInfo not yet implemented");
		}

		@Override
		public String getClientInfo(String name) throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method getClientInfo not yet implemented");
		}

		@Override
		public boolean isValid(int timeout) throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method isValid not yet implemented");
		}

		@Override
		public void setClientInfo(Properties properties)
				throws SQLClientInfoException {
            throw new UnsupportedOperationException("Java SE 6 migration: method setClientInfo not yet implemented");
		}

		@Override
		public void setClientInfo(String name, String value)
				throws SQLClientInfoException {
            throw new UnsupportedOperationException("Java SE 6 migration: method setClientInfo not yet implemented");
		}

		@Override
		public boolean isWrapperFor(Class<?> iface) throws SQLException {
            // Because isWrapperFor and unwrap both throw, callers cannot reach the underlying
            // connection through the standard JDBC unwrapping methods.
            throw new UnsupportedOperationException("Java SE 6 migration: method isWrapperFor not yet implemented");
		}

		@Override
		public <T> T unwrap(Class<T> iface) throws SQLException {
            throw new UnsupportedOperationException("Java SE 6 migration: method unwrap not yet implemented");
		}

		@Override
		public void setSchema(String schema) throws SQLException {
			// The schema, abort and network-timeout methods delegate straight to the wrapped
			// connection and do not set touched.
			wrapped.setSchema(schema);
		}

		@Override
		public String getSchema() throws SQLException {
			return wrapped.getSchema();
		}

		@Override
		public void abort(Executor executor) throws SQLException {
			wrapped.abort(executor);
		}

		@Override
		public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
			wrapped.setNetworkTimeout(executor, milliseconds);
		}

		@Override
		public int getNetworkTimeout() throws SQLException {
			return wrapped.getNetworkTimeout();
		}

    }

}
