package com.sap.glx.core.resource.impl.j2ee;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.kernel.RuntimeLifecycleControl;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.impl.common.AbstractDBConnectionManager;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.TransactionSynchronizationRegistry;

/**
 * J2EE Resource Implementation
 * 
 * Pooled connection manager for SAP_ASJAVA.
 * 
 * Hands out connections of the transactional DataSource and of its "notx"
 * counterpart. For transactional connections the hive is pinged once per
 * active transaction to check that this host is still part of the collective;
 * if it is not, or the check fails, the connection is closed and an emergency
 * is triggered on the lifecycle controller.
 * 
 * 
 */
public class J2EEDBConnectionManager
	extends AbstractDBConnectionManager {

	private static final GenericTrace TRACE = new GenericTrace(J2EEDBConnectionManager.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/j2ee/J2EEDBConnectionManager.java#4 $"); //$NON-NLS-1$

	/** DataSource name of the pooled connection */
	private String dataSourceName = null;

	/** DataSource name of the non-transactional connection */
	private String noTXDataSourceName = null;

	/** DataSource with the pool */
	private DataSource dataSource = null;

	/** Non-transactional DataSource */
	private DataSource noTXDataSource = null;

	/** Ptr on the J2EEResourceImpl */
	private J2EEResourceImpl resource;

	/** Lifecycle Controller */
	private RuntimeLifecycleControl lcc;

	/** TransactionSynchronizationRegistry */
	private TransactionSynchronizationRegistry tsr;

	/** TSR resource key marking that the hive was pinged in the current transaction */
	private static final String TSR_HIVE_PINGED = "com.sap.glx.core.resource.impl.j2ee.J2EEDBConnectionManager:HIVE_PINGED";

	/**
	 * @param dataSourceName
	 */
	public J2EEDBConnectionManager(String dataSourceName, J2EEResourceImpl creator, RuntimeLifecycleControl lcc) {
		final String SIGNATURE = "J2EEDBConnectionManager(String dataSourceName, J2EEResourceImpl creator, RuntimeLifecycleControl lcc)"; //$NON-NLS-1$
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.enter(SIGNATURE, dataSourceName, creator, lcc);

		this.dataSourceName = dataSourceName;
		this.resource = creator;
		this.lcc = lcc;
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * @see com.sap.glx.core.resource.impl.common.AbstractDBConnectionManager#init()
	 */
	@Override
	public synchronized void init() throws ResourceException {
		final String SIGNATURE = "init()"; //$NON-NLS-1$
		TRACE.enter(SIGNATURE);
		try {
			// initialized is set only after every lookup succeeds, so a failed init is retried on
			// the next call.
			if (!initialized) {
				final Context ctx = new InitialContext();
				dataSource = (DataSource) ctx.lookup(dataSourceName);
				final int pos = dataSourceName.indexOf("/");
				// Uses the text from the first slash on: "jdbc/MyDS" gives "jdbc/notx/MyDS". A
				// name without a slash makes substring(-1) throw, which surfaces as
				// ResourceException.
				noTXDataSourceName = "jdbc/notx" + dataSourceName.substring(pos);
				noTXDataSource = (DataSource) ctx.lookup(noTXDataSourceName);
				this.tsr = resource.getTransactionSynchronizationRegistry();
				initialized = true;
			}
		} catch (Exception e) {
			throw TRACE.throwit(SIGNATURE, new ResourceException(e));
		}
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * Checks out a pooled connection.
	 */
	@Override
	public Connection getDBConnection(boolean pingHive) throws SQLException, ResourceException {
		final String SIGNATURE = "getDBConnection(boolean)"; //$NON-NLS-1$
		Connection connection = null;

		// Lazy init. init() is synchronized and does nothing once initialized.
		if (!initialized) {
			init();
		}
		if (initialized) {
			// Skipping the ping is allowed only while getUniqueClusterNodeId() still returns null.
			if (!pingHive && resource.getCluster().getUniqueClusterNodeId() != null) {
				throw new IllegalStateException(
						"Suppressing cluster integrity checks is not permitted after the cluster has become operational");
			}
			connection = dataSource.getConnection();
			// Pings hive only if the tx is active
			if (pingHive && tsr.getTransactionStatus() == Status.STATUS_ACTIVE) {
				// no point in pinging the hive again if already pinged during this transaction
				final Boolean hivePinged = (Boolean) tsr.getResource(TSR_HIVE_PINGED);
				// The TSR marker lives for one transaction, so a transaction pings the hive at
				// most once when the ping succeeds.
				if (hivePinged == null) {
					try {
						boolean clusterWasAsIExpectedToSee = resource.getCluster().getQueen().pingHive(connection);
						// A false result closes this connection and triggers the emergency before
						// the exception is thrown.
						if (!clusterWasAsIExpectedToSee) throw TRACE.throwit(SIGNATURE, triggerReassimilation("BPM.core_svc.000101","Lost connection to the collective", connection));
					} catch (ResourceException e) {
						// thrown by the getCluster call or by the reassimilation above
						try {
							connection.close();
						} catch (SQLException se) {
							TRACE.catchit(SIGNATURE, se);
						}
						throw TRACE.throwit(SIGNATURE, e);
					} catch (GlxException e) {
						// thrown by the pingHive call
						throw TRACE.throwit(SIGNATURE,triggerReassimilation("BPM.core_svc.000102","Cannot check whether I am still part of the collective: " + e, connection, (Exception)TRACE.catchit(SIGNATURE, e)));
					}
					// Set only after a successful ping. Any failure throws first, so no marker is
					// left behind.
					tsr.putResource(TSR_HIVE_PINGED, true);
				} else if (hivePinged == Boolean.FALSE) {
					throw TRACE.throwit(SIGNATURE, triggerReassimilation("BPM.core_svc.000101", "Lost connection to the collective",connection));
				}
			}
		} else {
			throw TRACE.throwit(SIGNATURE, (ResourceException) new ResourceException(
					"Initialization of tx DataSource failed due to unknown reason."));
		}
		return TRACE.leave(SIGNATURE, connection);
	}

	/**
	 * Triggers reassimilation, logging and returning an exception
	 * 
	 * @param messageID
	 * @param msg
	 * @param conn
	 *            which isn't responding anymore - gets closed
	 * @return what will be thrown
	 */
	private ResourceException triggerReassimilation(String messageID, String msg, Connection conn) {
		return triggerReassimilation(messageID, msg, conn, null);
	}

	/**
	 * Triggers reassimilation, logging and returning an exception
	 * 
	 * @param messageID
	 * @param msg
	 * @param conn
	 *            which isn't responding anymore - gets closed
	 * @param ex
	 *            the cause, may be <code>null</code>
	 * @return what will be thrown
	 */
	private ResourceException triggerReassimilation(String messageID, String msg, Connection conn, Exception ex) {
		final String SIGNATURE = "triggerReassimilation(String, Connection, Exception)";
		if (TRACE.beLogged(Trace.Severity.PATH))
			TRACE.enter(SIGNATURE, msg, conn);

		// Logged as fatal before cleanup, so the message survives even if closing or the emergency
		// fails.
		TRACE.fatalT(SIGNATURE, messageID, msg);
		try {
			conn.close();
		} catch (SQLException e) {
			if (TRACE.beLogged(Trace.Severity.DEBUG))
				TRACE.catchit(SIGNATURE, e);
		}
		// Close and emergency failures are only traced, so the caller still receives the exception
		// to throw.
		try {
			lcc.emergency();
		} catch (GlxCoreException e) {
			TRACE.catchit(SIGNATURE, e);
		}
		// Returned rather than thrown, so each call site throws it through TRACE.throwit itself.
		return TRACE.throwit(SIGNATURE, (ex != null) ? new ResourceException(msg, ex) : new ResourceException(msg));
	}

	/**
	 * Checks out a non-transactional connection.
	 */
	@Override
	public Connection getNoTXDBConnection() throws SQLException, ResourceException {
		final String SIGNATURE = "getNoTXDBConnection()"; //$NON-NLS-1$
		TRACE.enter(SIGNATURE);
		Connection connection = null;
		if (!initialized) {
			init();
		}
		if (initialized) {
			// Non-transactional connections never ping the hive and have no pingHive restriction.
			connection = noTXDataSource.getConnection();
		} else {
			throw TRACE.throwit(SIGNATURE, (ResourceException) new ResourceException(
					"Initialization of notx DataSource failed due to unknown reason."));
		}
		return TRACE.leave(SIGNATURE, connection);
	}

}
