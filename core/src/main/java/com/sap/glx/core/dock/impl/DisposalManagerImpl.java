/*
 * Marks unused trigger networks as disposed, once per cluster start-up. startup reads the
 * galaxy.internal setting and then competes for a cluster lock named disposerToken. The node that
 * wins runs Disposer.execute and binds disposerToken in a replicated JNDI context. The other nodes
 * poll that binding with backoff until it appears. Disposer.execute clears the disposed flag of
 * standard libraries and endpoint units, restores CSV configurations from their previous content,
 * collects inactive CSV versions, drops those that still own objects, and sets DISPOSED = 1 for
 * the rest in chunks of at most 40 ids.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.execution.ready.RetryBackoff;
import com.sap.glx.core.kernel.execution.ready.RetryBackoffDoubler;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.VersionId;
import com.sap.tc.logging.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * Subsystem driven by RuntimeManager: init stores the runtime and startup does all the work, while
 * enterRuntimeMode and shutdown do nothing.
 */
public class DisposalManagerImpl implements GlxSubsystem<RuntimeManager> {

	/**
	 * Runs the disposal against one Resource, opening a fresh no-transaction connection for each
	 * phase and closing it in finally, so no connection is held from one phase to the next.
	 */
	private static class Disposer {
		private static final String SIGNATURE_EXECUCTE = "execute()";
		private static final String SIGNATURE_GET_INACTIVE_FLOWS = "getInactiveFlows(Resource)";
		private static final String SIGNATURE_CORRECT_CSV_CONFIGS = "correctCSVConfigs()";
		private static final Location LOCATION = Location.getLocation(Disposer.class);
		/**
		 * Network ids that still have at least one row in GLX_C_OBJECTS; execute keeps these out
		 * of disposal.
		 */
		private static final String SELECT_RUNNING_NETWORKS = "SELECT distinct b.NETWORK_ID FROM GLX_C_OBJECTS " +
				"as a INNER JOIN GLX_C_CLASSES as b ON a.CLASS_ID = b.CLASS_ID";
		/**
		 * Open-ended prefix ending in a space; getCalculateUpdateStatement appends either "= ?" or
		 * an IN list of placeholders.
		 */
		private static final String UPDATE_UNUSED_NETWORKS = "UPDATE GLX_C_DEPLOYUNIT SET DISPOSED = 1 WHERE NET_ID ";
		private static final String SELECT_INACTIVE_FLOWS = "SELECT DEPLOYUNITID FROM GLX_C_DEPL_INFO WHERE TYPEINFO = 'csv' AND ISACTIVE = 0";
		private static final String UPDATE_DISPOSAL_FOR_STANDARD_LIBRARIES = "UPDATE GLX_C_DEPLOYUNIT SET DISPOSED = 0 WHERE NET_ID LIKE ?";
		private static final String UPDATE_DISPOSAL_FOR_ENDPOINTS = "UPDATE GLX_C_DEPLOYUNIT SET DISPOSED = 0 WHERE NET_ID IN (SELECT DEPLOYUNITID FROM GLX_C_DEPL_INFO WHERE TYPEINFO = 'endpoint')";
		
		private Resource resource;
		
		private Disposer(Resource resource) {
			this.resource = resource;
		}

		public void execute() throws GlxCoreException {
			LOCATION.entering(SIGNATURE_EXECUCTE);
			try {
				Connection con = this.resource.getNoTXDBConnection();
				try {
					// standard libraries shall never be flagged as disposed
					PreparedStatement stdlibStmt = con.prepareStatement(UPDATE_DISPOSAL_FOR_STANDARD_LIBRARIES);
					// The pattern matches every NET_ID that starts with stdlib and one more
					// character, since the underscore is itself a single-character LIKE wildcard.
					stdlibStmt.setString(1, "stdlib_%");
					try {
						int updatedRows = stdlibStmt.executeUpdate();
						LOCATION.infoT("Found " + updatedRows + " standard libraries, which were disposed, and changed them to not disposed again.");
					}
					finally {
						stdlibStmt.close();
					}
					
					// adapter endpoints artifacts shall never be flagged as disposed
					PreparedStatement endpointStmt = con.prepareStatement(UPDATE_DISPOSAL_FOR_ENDPOINTS);
					try {
						int updatedRows = endpointStmt.executeUpdate();
						LOCATION.infoT("Found " + updatedRows + " endpoint files, which were disposed, and changed them to not disposed again.");
					}
					finally {
						endpointStmt.close();
					}
				}
				finally {
					con.close();
				}

				correctCSVConfigs();
				
				// Hex VersionId strings of inactive CSV units; the next query removes every
				// network that still has objects, so only versions without objects end up flagged.
				Set<String> inactiveVersionIds = getInactiveFlows(this.resource);
				
				PreparedStatement pstmt = null;
				ResultSet rset = null;
				
				con = this.resource.getNoTXDBConnection();
				try {
					// remove all inactive flows with objects from inactive versions from list
					pstmt = con.prepareStatement(SELECT_RUNNING_NETWORKS);
					try {
						rset = pstmt.executeQuery();
						try {
							while (rset.next()) {
								String networkId = rset.getString(1);
								inactiveVersionIds.remove(networkId);
							}
						}
						finally {
							rset.close();
						}
					}
					finally {
						pstmt.close();
					}
					
					PreparedStatement updateStmt;
					// count is how many ids are still unbound, and each pass binds the smaller of
					// count and 40.
					int count = inactiveVersionIds.size();
					if (count > 0) {
						Iterator<String> iter = inactiveVersionIds.iterator();
						updateStmt = null;
						int updatedRows = 0;
						try {
							while (count > 0) {
								// prepare the statement with 40 or less question marks depending on the size
								if (count >= 40) {
									if (updateStmt == null) {
										updateStmt = con.prepareStatement(getCalculateUpdateStatement(40));
									}
									else {
										updateStmt.clearParameters();
									}
								}
								else {
									if (updateStmt != null) {
										updateStmt.close();
										updateStmt = null;
									}
									updateStmt = con.prepareStatement(getCalculateUpdateStatement(count));
								}
								
								int counter = 0;
								// The iterator is shared across passes, so each pass continues
								// where the last one stopped. The break at 40 matches the
								// placeholder count, and in a partial pass the iterator runs out
								// after exactly count ids.
								while (iter.hasNext()) {
									counter++;
									updateStmt.setString(counter, iter.next());
									if (counter == 40) {
										break;
									}
								}
								
								// Adds up the rows the database reports as updated, so an id with
								// no GLX_C_DEPLOYUNIT row adds nothing.
								updatedRows += updateStmt.executeUpdate();
								count -= counter;
							}
							if (LOCATION.bePath()) {
								LOCATION.infoT(SIGNATURE_EXECUCTE, String.format("%1$d trigger networks have been disposed.", Integer.valueOf(updatedRows)));
							}
						}
						finally {
							if (updateStmt != null) {
								updateStmt.close();
							}
						}
					}
				}
				finally {
					con.close();
				}
			}
			catch (SQLException e) {
				// SQL and stream failures alike are traced and rethrown as GlxCoreException.
				throw TRACE.throwit(SIGNATURE_EXECUCTE, new GlxCoreException(e));
			} catch (IOException e) {
				throw TRACE.throwit(SIGNATURE_EXECUCTE, new GlxCoreException(e));
			}
			LOCATION.exiting(SIGNATURE_EXECUCTE);
		}

		/**
		 * Builds the flag update for count ids and accepts only 1 to 40: count 1 gives "NET_ID =
		 * ?", and count 3 gives "NET_ID IN (?,?,?)".
		 */
		private String getCalculateUpdateStatement(int count) {
			if (count <= 0 || count > 40) {
				throw new IllegalArgumentException(String.format("count has to be between 0 and 40, but was %1$s.", Integer.valueOf(count)));
			}
			StringBuilder sb = new StringBuilder(UPDATE_UNUSED_NETWORKS);
			if (count == 1) {
				sb.append("= ?");
			}
			else {
				sb.append("IN (");
				for (int i = 1; i <= count; i++) {
					sb.append("?");
					if (i < count) {
						sb.append(",");
					}
					else {
						sb.append(")");
					}
				}
			}
			return sb.toString();
		}
		
		/**
		 * Reads the deploy unit ids of inactive CSV units and turns each into its VersionId UID in
		 * hex, the form from which execute removes running network ids. Duplicates collapse in the
		 * set, and it is empty when no row matches.
		 */
		private Set<String> getInactiveFlows(Resource resource) throws SQLException, ResourceException {
			LOCATION.entering(SIGNATURE_GET_INACTIVE_FLOWS, new Object[] { resource });
			Set<String> actArtif = new HashSet<String>();
			Connection con = resource.getNoTXDBConnection();
			try {
				PreparedStatement pstmt = con.prepareStatement(SELECT_INACTIVE_FLOWS);
				try {
					ResultSet rs = pstmt.executeQuery();
					UIDGenerator uidGenerator = UIDGenerator.getInstance();
					while (rs.next())  {
						// only csv module types
						String deployUnitId = rs.getString(1);
						actArtif.add(uidGenerator.createUID(deployUnitId, VersionId.class).toHexString());
					}
				}
				finally {
					pstmt.close();
				}
			}
			finally {
				con.close();
			}
			LOCATION.exiting(SIGNATURE_GET_INACTIVE_FLOWS, actArtif);
			return actArtif;
		}

		/**
		 * For each CSV configuration whose CONTENT_PREV is not null, copies those bytes into
		 * CONTENT and sets CONTENT_PREV to null, keyed by NETWORK_ID and ADAPTER_NAME. All updates
		 * go into one batch, which runs even when no row was selected.
		 */
		private void correctCSVConfigs() throws IOException, SQLException, ResourceException {
			// get the csv configurations, where the prev column is not empty and store the previous version in the main column
			Connection con = resource.getNoTXDBConnection();
			try {
				PreparedStatement selectStatement = con.prepareStatement("SELECT A.NETWORK_ID,A.ADAPTER_NAME,A.CONTENT_PREV"
						+ " FROM GLX_C_CONFIG AS A INNER JOIN GLX_C_DEPL_INFO AS B ON A.NETWORK_ID = B.DEPLOYUNITID WHERE B.TYPEINFO = 'csv'"
						+ " AND A.CONTENT_PREV IS NOT NULL");
				try {
					PreparedStatement updateStatement = con.prepareStatement("UPDATE GLX_C_CONFIG SET CONTENT = ?, CONTENT_PREV = ? WHERE NETWORK_ID = ? "
							+ "AND ADAPTER_NAME = ?");
					try {
						ResultSet rs = selectStatement.executeQuery();
						
						while (rs.next()) {
							Blob contentPrev = rs.getBlob(3);
							ByteArrayOutputStream contentStream = new ByteArrayOutputStream();
							// The whole previous blob is buffered in memory before it is bound as
							// the new CONTENT.
							DBUtil.isToOs(contentPrev.getBinaryStream(), contentStream);
							updateStatement.setObject(1, contentStream.toByteArray());
							updateStatement.setObject(2, null);
							updateStatement.setString(3, rs.getString(1));
							updateStatement.setString(4, rs.getString(2));
							updateStatement.addBatch();
						}
						updateStatement.executeBatch();
					}
					finally {
						updateStatement.close();
					}
				}
				finally {
					selectStatement.close();
				}
			}
			finally {
				con.close();
			}
			LOCATION.exiting(SIGNATURE_CORRECT_CSV_CONFIGS);
		}
	}
	
	private static final String SIGNATURE_STARTUP = "startup()";
	private static final GenericTrace TRACE = new GenericTrace(DisposalManagerImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/DisposalManagerImpl#1 $");
	/**
	 * Used both as the lock name passed to Locking.tryLock and as the JNDI name bound after a
	 * successful run.
	 */
	private static final String DISPOSER_TOKEN = "disposerToken";
	private RuntimeManager runtime;
	/**
	 * Ticket of the lock this node holds. startup releases it only when the disposal run fails, so
	 * after a success the node keeps it.
	 */
	private Locking.LockingTicket disposerToken;
	
	@Override
	public void init(RuntimeManager runtimeManager) {
		this.runtime = runtimeManager;
	}

	@Override
	public void enterRuntimeMode(RuntimeMode mode) {
	}

	@Override
	public void startup() throws GlxException {
		TRACE.entering(SIGNATURE_STARTUP);
		
		String internal = this.runtime.getResource().getConfiguration().getPropertyAsString("galaxy.internal", "");
		// galaxy.internal is a comma-separated list, and an entry nodisposal skips the lock, the
		// JNDI steps and the disposal itself.
		if (Arrays.asList(StringUtil.splitToArray(internal, ",")).contains("nodisposal")) {
			// disposing of trigger networks has been disabled explicitly by configuration.
			TRACE.infoT(SIGNATURE_STARTUP, "Disposal flagging has been excluded.");
			TRACE.exiting(SIGNATURE_STARTUP);
			return;
		}
		
		Resource resource = this.runtime.getResource();
		Locking locking = resource.getLocking();
		Context context = null;
		
		int attempt = 0;
		Properties properties = new Properties();
		properties.setProperty("domain", "true");
		properties.setProperty("Replicate", "true");
		try {
			context = new InitialContext(properties);
			// attempt drives both the retry limit and the backoff delay. After attempt 120 the
			// loop gives up, so there are at most 121 polling rounds.
			RetryBackoff retryBackoff = new RetryBackoffDoubler(125, 8 * 1000);
			while (true) {
				if (attempt > 120) {
					throw TRACE.throwit(SIGNATURE_STARTUP, new ResourceException("Unable to acquire disposer token, I'm giving up. Startup failed."));
				}
				disposerToken = locking.tryLock(DISPOSER_TOKEN, true);
				if (disposerToken != null) {
					boolean success = false;
					try {
						// I have the disposerToken ...
						//
						Disposer disposer = new Disposer(resource);
						disposer.execute();
						// The name is bound only after execute has returned, so a waiting node
						// that sees the binding knows the run has finished.
						context.rebind(DISPOSER_TOKEN, Boolean.TRUE);
						success = true;
					}
					finally {
						// On failure the binding is removed and the lock released, so another node
						// can take the token on its next try; unlock runs even if unbind throws.
						if (!success) {
							try {
								context.unbind(DISPOSER_TOKEN);
							}
							finally {
								disposerToken.unlock();
							}
						}
					}
					if (TRACE.beLogged(Trace.Severity.INFO)) {
						TRACE.infoT(SIGNATURE_STARTUP, "Disposal of trigger networks has been executed");
					}
					break;
				}
				// another node holds the token: wait until it has bound the disposal result
				ClassLoader saveLoader = Thread.currentThread().getContextClassLoader();
				try {
					// The lookup runs with this class's loader as the context loader, and the
					// caller's loader is restored in finally on every path.
					Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
					Object alreadyTry = context.lookup(DISPOSER_TOKEN);
					// A bound value means some node has already finished disposal, so this node
					// stops waiting without running it.
					if (alreadyTry != null) {
						break;
					}
					Thread.sleep(retryBackoff.getRetryBackoff(attempt));
				}
				catch (NameNotFoundException nfe) {
					// token not bound yet, retry after backoff
					TRACE.catching(SIGNATURE_STARTUP, nfe);
					// The name is not bound yet, so the holder is still working. An
					// InterruptedException from this sleep is not caught by the sibling catch
					// below; it reaches the outer InterruptedException handler.
					Thread.sleep(retryBackoff.getRetryBackoff(attempt));
				}
				catch(Exception e) {
						// Any other lookup failure aborts startup as a ResourceException, and so
						// does an interrupt during the sleep in the try block.
						throw TRACE.throwit(SIGNATURE_STARTUP, new ResourceException("Unable to locate disposer", e));
				}
				finally {
					Thread.currentThread().setContextClassLoader(saveLoader);
				}
				
				attempt++;
			}
		}
		catch (NamingException e) {
			throw TRACE.throwit(SIGNATURE_STARTUP, new ResourceException(TRACE.catchit(SIGNATURE_STARTUP, e)));
		}
		catch (InterruptedException e) {
			throw TRACE.throwit(SIGNATURE_STARTUP, new ResourceException(TRACE.catchit(SIGNATURE_STARTUP, e)));
		}
		finally {
			// The naming context is closed on every exit, and a failure while closing it is only
			// traced, so it cannot replace an earlier exception.
			if (context != null) {
				try {
					context.close();
				}
				catch (NamingException e) {
					TRACE.catching(SIGNATURE_STARTUP, e);
				}
			}
		}
		TRACE.exiting(SIGNATURE_STARTUP);
	}

	@Override
	public void shutdown() {
	}
	
	@Override
	public String getSubsystemName() {
		return "Disposal Manager";
	}
}
