/*
 * Checks that an insert made through a pooled connection with autocommit off and then committed is
 * visible to a separate direct connection to the same in-memory H2 database.
 */
package com.sap.glx.core.resource.impl.common;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

/**
 * Connections of the pool on an H2 database in memory.
 */
public class JDBCConnectionPoolTest {

	@Test
	public void workOfAPlainStatementIsCommitted() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the pool
		// and the check connection see the same tables.
		String url = "jdbc:h2:mem:pooltest;DB_CLOSE_DELAY=-1";
		JDBCConnectionPool pool = new JDBCConnectionPool(1, "org.h2.Driver", url, "sa", "");
		Connection check = DriverManager.getConnection(url, "sa", "");
		try {
			check.createStatement().execute("CREATE TABLE \"T\" (\"ID\" INTEGER)");
			Connection con = pool.getResource(0);
			con.setAutoCommit(false);
			con.createStatement().executeUpdate("INSERT INTO \"T\" VALUES (1)");
			con.commit();
			con.close();

			assertTrue(check.createStatement().executeQuery("SELECT * FROM \"T\"").next());
		} finally {
			check.close();
			pool.destroy();
		}
	}
}
