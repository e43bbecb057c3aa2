/*
 * Tests disaster prevention on a started local runtime. Each test starts one or more LocalRuntime
 * instances and gets the DisasterRecorder from the query port. It registers KEY with a
 * RecordingHandler and commits its boundaries in a configuration ticket. It then raises or lowers
 * the badness of dataset "ds" in further tickets and checks the levels through the DisasterMonitor
 * or the recorder, along with the handler calls recorded. Cluster broadcasts go through
 * LocalClusterController, and one test changes the saved configuration directly in the database.
 */
package com.sap.glx.core.disasterprevention.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.glx.core.disasterprevention.api.DisasterBoundariesView;
import com.sap.glx.core.disasterprevention.api.DisasterHandler;
import com.sap.glx.core.disasterprevention.api.DisasterHandler.DisasterLevel;
import com.sap.glx.core.disasterprevention.api.DisasterManager;
import com.sap.glx.core.disasterprevention.api.DisasterMonitor;
import com.sap.glx.core.disasterprevention.api.DisasterRecorder;
import com.sap.glx.core.disasterprevention.api.PerformanceDataset;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.Cluster.BroadcastListener;
import com.sap.glx.core.resource.Cluster.BroadcastType;
import com.sap.glx.core.resource.impl.local.LocalClusterController;
import com.sap.glx.core.resource.impl.local.LocalRuntime;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;

/**
 * Disaster prevention as an adapter uses it: through the DisasterManager query, with the levels
 * read back from the DisasterMonitor.
 */
public class DisasterManagerImplTest {

	/**
	 * The performance key shared by every helper; each helper records badness for the one dataset
	 * "ds".
	 */
	private static final String KEY = "test.key";

	/**
	 * Every started runtime is kept here so that dismiss shuts it down even when a test fails.
	 */
	private final List<LocalRuntime> runtimes = new ArrayList<LocalRuntime>();

	/** Records every level change it is told of, as "up WARNING" or "down NORMAL". */
	static class RecordingHandler implements DisasterHandler<String> {
		/**
		 * The tests compare this with Arrays.asList, and List.equals compares the elements in
		 * order whatever the list class is.
		 */
		final List<String> changes = new CopyOnWriteArrayList<String>();

		public void disasterLevelUpgraded(PerformanceDataset<String> dataset, TransitionTicket ticket) {
			// The level read here is the one just reached, so badness reaching 2 records "up
			// WARNING".
			changes.add("up " + dataset.getCurrentDisasterLevel());
		}

		public void disasterLevelDowngraded(PerformanceDataset<String> dataset) {
			changes.add("down " + dataset.getCurrentDisasterLevel());
		}

		public String getConfigurationDescription(String configurationKey) {
			return configurationKey;
		}
	}

	@After
	public void dismiss() {
		for (LocalRuntime r : runtimes) {
			r.dismiss();
		}
	}

	/**
	 * The runtime is added to the list before startup, so one whose startup throws is still
	 * dismissed.
	 */
	private RuntimeManager start(Properties p) throws Exception {
		LocalRuntime r = new LocalRuntime();
		runtimes.add(r);
		r.startup(p);
		return r.getRuntimeManager();
	}

	private static DisasterRecorder recorder(RuntimeManager rm) {
		// The query registered under DisasterManager is cast to DisasterRecorder, which the tests
		// use both to record badness and to read it back.
		return (DisasterRecorder) rm.getQueryPort().getQuery(DisasterManager.class);
	}

	/** Registers and activates the key with the handler; boundaries 2/4 up, 3/1 down. */
	private static DisasterRecorder setUpKey(RuntimeManager rm, DisasterHandler<String> handler) throws Exception {
		DisasterRecorder dr = recorder(rm);
		dr.registerPerformanceKey(dr.createPerformanceKey(KEY, "test key", handler));
		dr.activateBrakes(KEY);
		TransitionTicket t = dr.beginConfiguration();
		try {
			// Upgrades to warning at 2 and to error at 4, and downgrades to warning at 3 and to
			// normal at 1; the restart test reads back the same four values in this order.
			dr.getPerformanceKey(KEY, t).setBoundaries(null, 2, 4, 3, 1);
			t.commit();
		} finally {
			t.close();
		}
		return dr;
	}

	/**
	 * Each loop pass raises the badness of "ds" by one in a single ticket; with commit false the
	 * ticket is only closed, which the rollback test relies on.
	 */
	private static void increase(DisasterRecorder dr, int times, boolean commit) throws Exception {
		TransitionTicket t = dr.beginConfiguration();
		try {
			for (int i = 0; i < times; i++) {
				dr.increaseBadness(KEY, null, "ds", t);
			}
			if (commit) {
				t.commit();
			}
		} finally {
			t.close();
		}
	}

	private static void decrease(DisasterRecorder dr, int times) throws Exception {
		TransitionTicket t = dr.beginConfiguration();
		try {
			for (int i = 0; i < times; i++) {
				dr.decreaseBadness(KEY, "ds", t);
			}
			t.commit();
		} finally {
			t.close();
		}
	}

	@Test
	public void badnessMovesTheDatasetThroughTheLevelsAndBack() throws Exception {
		RuntimeManager rm = start(StartedRuntime.settings());
		RecordingHandler handler = new RecordingHandler();
		DisasterRecorder dr = setUpKey(rm, handler);
		DisasterMonitor monitor = rm.getMonitorPort().getMonitor(DisasterMonitor.class);

		// Badness 2 crosses the warning boundary and badness 4 the error boundary, giving two
		// upgrade calls.
		increase(dr, 4, true);
		assertEquals(DisasterLevel.ERROR, monitor.<String>getPerformanceDataset(KEY, "ds").getCurrentDisasterLevel());
		assertEquals(1, monitor.getDatasetCount(DisasterLevel.ERROR));

		// Badness 3 meets the downgrade boundary for warning.
		decrease(dr, 1);
		assertEquals(1, monitor.getDatasetCount(DisasterLevel.WARNING));
		// Badness 1 meets the downgrade boundary for normal.
		decrease(dr, 2);
		assertEquals(Arrays.asList("up WARNING", "up ERROR", "down WARNING", "down NORMAL"), handler.changes);
		// The dataset still exists at NORMAL and keeps its badness of 1.
		assertEquals(1L, monitor.getPerformanceDataset(KEY, "ds").getBadness());
		assertEquals(0, monitor.getDatasetCount(DisasterLevel.WARNING));
	}

	@Test
	public void aRolledBackIncreaseIsUndoneWithoutAHandlerCall() throws Exception {
		RuntimeManager rm = start(StartedRuntime.settings());
		RecordingHandler handler = new RecordingHandler();
		DisasterRecorder dr = setUpKey(rm, handler);

		// The second increase reaches WARNING inside the ticket, so the handler is called before
		// the ticket is closed without commit.
		increase(dr, 2, false);

		// Undoing the increase adds no "down" call, so only the upgrade is recorded.
		assertEquals(Collections.singletonList("up WARNING"), handler.changes);
		// The dataset was created inside the rolled-back ticket and is gone with it.
		assertNull(dr.getPerformanceDataset(KEY, "ds"));
		assertEquals(0, dr.getDatasetCount(DisasterLevel.WARNING));
	}

	@Test
	public void withBrakesOffBadnessIsCountedSilentlyUntilTheyAreSwitchedOn() throws Exception {
		Properties p = StartedRuntime.settings();
		// Starts the runtime with the brakes switched off.
		p.setProperty("disasterbrakes", "false");
		RuntimeManager rm = start(p);
		RecordingHandler handler = new RecordingHandler();
		DisasterRecorder dr = setUpKey(rm, handler);
		final List<String> sent = new CopyOnWriteArrayList<String>();
		LocalClusterController cluster = (LocalClusterController) rm.getResource().getCluster();
		// Collects the payloads of SWITCH_DISASTER_BRAKES broadcasts this node sends.
		cluster.registerSimulatedRemoteBroadcastListener(BroadcastType.SWITCH_DISASTER_BRAKES, new BroadcastListener() {
			public void receiveBroadcastMessage(String payload) {
				sent.add(payload);
			}
		});

		assertFalse(dr.areBrakesEnabled());
		increase(dr, 4, true);
		// Badness 4 would mean ERROR with the brakes on, but with them off the level stays NORMAL
		// and the handler is not called.
		assertEquals(DisasterLevel.NORMAL, dr.getPerformanceDataset(KEY, "ds").getCurrentDisasterLevel());
		assertTrue(handler.changes.isEmpty());

		// Switching on broadcasts "true" and re-evaluates the dataset, which goes straight from
		// NORMAL to ERROR with a single upgrade call.
		dr.enableBrakes(true);

		assertEquals(Collections.singletonList("true"), sent);
		assertEquals(Collections.singletonList("up ERROR"), handler.changes);
		assertEquals(1, dr.getDatasetCount(DisasterLevel.ERROR));
	}

	@Test
	public void broadcastsOfOtherNodesSwitchTheBrakesAndReloadTheConfiguration() throws Exception {
		RuntimeManager rm = start(StartedRuntime.settings());
		DisasterRecorder dr = setUpKey(rm, new RecordingHandler());
		LocalClusterController cluster = (LocalClusterController) rm.getResource().getCluster();

		// A "false" message from another node switches off the brakes on this node.
		cluster.simulateRemoteBroadcastMessage(BroadcastType.SWITCH_DISASTER_BRAKES, "false");
		assertFalse(dr.areBrakesEnabled());

		// Another node saved new boundaries for the key and asks every node to reload them.
		Connection con = rm.getResource().getNoTXDBConnection();
		try {
			// The row goes in through a non-transactional connection and not through the recorder,
			// so only the refresh broadcast can bring the new value of 3 into memory; the count of
			// 1 shows that setUpKey saved the row.
			PreparedStatement stmt = con.prepareStatement("UPDATE GLX_C_DISASTER_CFG SET BOUNDARY_VALUE = ? WHERE PERFORMANCE_KEY = ? AND BOUNDARY_KEY = ?");
			stmt.setLong(1, 3);
			stmt.setString(2, KEY);
			stmt.setString(3, "normal2warning");
			assertEquals(1, stmt.executeUpdate());
			stmt.close();
		} finally {
			con.close();
		}
		// The payload names the key whose configuration is reloaded.
		cluster.simulateRemoteBroadcastMessage(BroadcastType.REFRESH_DISASTER_CONFIGURATION, KEY);

		assertEquals(3, dr.getPerformanceKeyView(KEY).getDefaultDisasterBoundaries().getUpgradeBoundary(DisasterLevel.WARNING));
	}

	@Test
	public void savedBoundariesAreLoadedWhenTheKeyIsRegisteredOnTheNextStart() throws Exception {
		Properties p = StartedRuntime.settings();
		setUpKey(start(p), new RecordingHandler());
		// Removing the runtime from the list keeps dismiss from running on it a second time after
		// the test.
		runtimes.remove(0).dismiss();

		// The second runtime uses the same properties and reads the boundaries saved by the first.
		DisasterRecorder dr = recorder(start(p));
		dr.registerPerformanceKey(dr.createPerformanceKey(KEY, "test key", new RecordingHandler()));

		DisasterBoundariesView loaded = dr.getPerformanceKeyView(KEY).getDefaultDisasterBoundaries();
		assertEquals(Arrays.asList(2L, 4L, 3L, 1L), Arrays.asList(loaded.getUpgradeBoundary(DisasterLevel.WARNING),
				loaded.getUpgradeBoundary(DisasterLevel.ERROR), loaded.getDowngradeBoundary(DisasterLevel.WARNING),
				loaded.getDowngradeBoundary(DisasterLevel.NORMAL)));
	}

	/**
	 * The downgrade to normal at 2 equals the upgrade to warning at 2, so setBoundaries throws;
	 * the ticket is closed in finally without a commit.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void boundariesThatWouldFlipBackAndForthAreRefused() throws Exception {
		DisasterRecorder dr = recorder(start(StartedRuntime.settings()));
		dr.registerPerformanceKey(dr.createPerformanceKey(KEY, "test key", new RecordingHandler()));
		TransitionTicket t = dr.beginConfiguration();
		try {
			// Downgrading from warning at 2 while upgrading to it at 2.
			dr.getPerformanceKey(KEY, t).setBoundaries(null, 2, 4, 3, 2);
		} finally {
			t.close();
		}
	}
}
