/*
 * Deletes the heartbeat rows in GLX_C_MONITOR whose NODE_ID begins with the given node id, using
 * the runtime's non-transactional connection.
 */
package com.sap.glx.core.cluster;

import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.DBUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class HeartBeatPersistency {

	private static final String DELETE_PARTED_NODE_HEARTBEAT = 
		    "DELETE FROM GLX_C_MONITOR " +
		    "WHERE NODE_ID "+
		    "LIKE ? ";

	 public static void  removeDeletedLocusFromMonitor(RuntimeManager runtime, String nodeId) throws ResourceException, SQLException {
		Connection con = runtime.getResource().getNoTXDBConnection();
		PreparedStatement stmt = null;
		
		try {
			stmt = con.prepareStatement(DELETE_PARTED_NODE_HEARTBEAT);
			// The appended % makes LIKE a prefix match, so "node1" also removes rows for "node10".
			// Any % or _ inside nodeId acts as a wildcard too.
			stmt.setString(1, nodeId+"%");
			stmt.executeUpdate();
		} finally {
			// Runs whether or not the update throws, handing both the connection and the statement
			// to DBUtil.finalizeDB.
			DBUtil.finalizeDB(con, stmt, null);
		}
	}
}
