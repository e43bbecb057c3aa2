/*
 * Checks CollectiveQueen's record of lost nodes in the database. A node reported by two queens
 * appears once, under the last reporter; a queen may not report its own name; and reassimilating
 * removes that node's row while the queen can still ping the hive.
 */
package com.sap.glx.core.resource.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

/**
 * The record of cluster nodes lost from the collective, kept in GLX_C_LOST_NODES.
 */
public class CollectiveQueenTest {

	@Rule
	public StartedRuntime started = new StartedRuntime();

	/**
	 * Reads rows over a connection without a transaction and renders each as node by reporter; the
	 * connection is closed even when the query fails.
	 */
	private List<String> lostNodes(Resource resource) throws Exception {
		List<String> rows = new ArrayList<String>();
		Connection con = resource.getNoTXDBConnection();
		try {
			Statement stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT NODE_ID, ENTERED_BY FROM GLX_C_LOST_NODES");
			while (rs.next()) {
				rows.add(rs.getString(1) + " by " + rs.getString(2));
			}
			stmt.close();
		} finally {
			con.close();
		}
		return rows;
	}

	@Test
	public void aLostNodeIsRecordedOnceNamingItsLastReporter() throws Exception {
		Resource resource = started.getRuntimeManager().getResource();

		new CollectiveQueen(resource, "a", started.getRuntime()).reportFugitive("lost");
		new CollectiveQueen(resource, "b", started.getRuntime()).reportFugitive("lost");

		// Reported twice, the node leaves a single row naming b, the later reporter, rather than
		// two rows or one naming a.
		assertEquals(Arrays.asList("lost by b"), lostNodes(resource));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aNodeCannotReportItself() throws Exception {
		new CollectiveQueen(started.getRuntimeManager().getResource(), "a", started.getRuntime()).reportFugitive("a");
	}

	@Test
	public void aReassimilatedNodeIsNoLongerLost() throws Exception {
		Resource resource = started.getRuntimeManager().getResource();
		new CollectiveQueen(resource, "b", started.getRuntime()).reportFugitive("a_1");
		CollectiveQueen a = new CollectiveQueen(resource, "a", started.getRuntime());

		a.reassimilateMe("a_1");

		Connection con = resource.getNoTXDBConnection();
		try {
			// pingHive must return true on a fresh connection after the reassimilation.
			assertEquals(true, a.pingHive(con));
		} finally {
			con.close();
		}
		assertFalse(lostNodes(resource).contains("a_1 by b"));
		a.shutdown();
	}
}
