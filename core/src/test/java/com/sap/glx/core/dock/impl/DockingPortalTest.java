/*
 * Tests the full path from adapter to stored object. Before each test, the ORDERS unit is deployed
 * and a TestAdapter is docked. Objects are created with states that route them to the ship, drop
 * or boom scripts. Transitions run asynchronously, so results are polled with TestAdapter.await,
 * and stored rows are read straight from GLX_C_OBJECTS.
 */
package com.sap.glx.core.dock.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.IllegalGalaxyObjectException;
import com.sap.glx.core.dock.api.monitor.StorageEntry;
import com.sap.glx.core.dock.api.monitor.StorageManagerMonitor;
import com.sap.glx.core.kernel.api.monitor.TransitionMessage;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * An adapter docks, creates objects of a deployed class, and the trigger network runs the
 * scripts of the transitions that become ready.
 */
public class DockingPortalTest {

	/** A failing transition is given up at once; errors are traced, as with the shipped settings. */
	@Rule
	public StartedRuntime started = new StartedRuntime("transition.backoff.max.retries", "0",
			"local.trace", "true", "local.trace.outThreshold", "ERROR");

	/**
	 * Docked with the "new Order" and "fail" methods that forOrders puts.
	 */
	private TestAdapter adapter;

	@Before
	public void deployAndDock() throws Exception {
		started.deploy(TestAdapter.ORDERS);
		adapter = new TestAdapter().forOrders().dock();
	}

	/**
	 * Returns the CONTENT column of the object's row, looked up by its object ID in hex, or null
	 * when there is no row.
	 */
	private String storedContent(GalaxyObjectReference ref) throws Exception {
		Connection con = started.getRuntimeManager().getResource().getNoTXDBConnection();
		try {
			PreparedStatement ps = con.prepareStatement("SELECT \"CONTENT\" FROM \"GLX_C_OBJECTS\" WHERE \"OBJECT_ID\" = ?");
			ps.setString(1, ref.getObjectID().toHexString());
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			con.close();
		}
	}

	@Test
	public void createdObjectsRunTheirTransitionsAndAreStored() throws Exception {
		AtomicBoolean deleted = new AtomicBoolean();
		// This is put before the objects are created, so the drop script's deletion is always
		// seen.
		adapter.methods.put("delete Order", (order, args, ticket) -> {
			deleted.set(true);
			return null;
		});
		// The value comes from the unit's CONFIG line greeting=hello, passed to configure.
		assertEquals("hello", adapter.configurations.get(0).getConfiguration().getProperties().get("greeting"));
		GalaxyObjectReference shipped = adapter.create("Order", "o1", "new");
		GalaxyObjectReference dropped = adapter.create("Order", "o2", "cancelled");

		// Attribute 1 is state, since id is declared first in the ROOT line.
		assertTrue(TestAdapter.await(() -> "done".equals(adapter.read(shipped, 1)) && deleted.get()));
		assertTrue(storedContent(shipped).contains("<value>done</value>"));
		// The cancelled order's deletion was persisted, so its row is gone.
		assertEquals(null, storedContent(dropped));
		// A read that meets the deleting transition still running is rolled back and tried again.
		assertTrue(TestAdapter.await(() -> {
			try {
				// IllegalGalaxyObjectException ends the wait, and any other exception makes await
				// try again; fail throws an AssertionError, which await does not catch, so the
				// test stops.
				adapter.read(dropped, 1);
				fail("a deleted object resolved");
			} catch (IllegalGalaxyObjectException expected) {
			}
			return true;
		}));
	}

	@Test
	public void failingScriptLeavesAFailedTransitionInTheStorageMonitor() throws Exception {
		// State "bad" runs the boom script, whose call to fail throws an AdapterException; with no
		// retries allowed, the transition is given up at once.
		GalaxyObjectReference bad = adapter.create("Order", "o3", "bad");
		StorageManagerMonitor storage = ((MonitorPort) new InitialContext().lookup(MonitorPort.DEFAULT_JNDI_NAME))
				.getMonitor(StorageManagerMonitor.class);

		// Storage groups are keyed by the group ID in hex.
		assertTrue(TestAdapter.await(() -> !storage.getGroup(bad.getGroupID().toHexString()).getFailedTransitions().isEmpty()));
		StorageEntry group = storage.getGroup(bad.getGroupID().toHexString());
		assertEquals("ERR", group.getStatus());
		TransitionMessage failure = group.getFailedTransitions().get(0).messages().iterator().next();
		assertTrue(failure.toString(), failure.toString().contains("boom"));
		// The script's state assignment comes after the failing call, so the state stays "bad" in
		// memory and in storage.
		assertEquals("bad", adapter.read(bad, 1));
		assertFalse(storedContent(bad).contains("done"));
	}
}
