/*
 * Drives the admin port against a runtime that is started for each test, with the orders unit
 * deployed and the test adapter docked. Each test calls one admin operation and checks its effect
 * through the monitor port: a failed transition is retried, the adapter is undocked and redocked,
 * and the kernel is restarted. Outcomes are polled with TestAdapter.await rather than checked
 * once.
 */
package com.sap.glx.core.admin.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.sap.glx.core.admin.api.AdminPort;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.admin.DockingPortAdmin;
import com.sap.glx.core.dock.api.monitor.DockingPortMonitor;
import com.sap.glx.core.dock.api.monitor.StorageEntry;
import com.sap.glx.core.dock.api.monitor.StorageManagerMonitor;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.admin.ExecutionSystemAdministration;
import com.sap.glx.core.kernel.api.admin.RuntimeCoreAdmin;
import com.sap.glx.core.kernel.api.monitor.RuntimeCoreMonitor;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.deploy.api.DeployController;

import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The operations of GLXCORE/AdminPort act on the running runtime.
 */
public class AdminBayTest {

	/**
	 * As a JUnit rule the runtime is started around each test, with transition.backoff.max.retries
	 * passed as 0.
	 */
	@Rule
	public StartedRuntime started = new StartedRuntime("transition.backoff.max.retries", "0");

	private InitialContext ctx;
	private TestAdapter adapter;
	private AdminPort admin;
	private MonitorPort monitors;

	/**
	 * The context is kept in a field because the restart test looks the monitor port up again
	 * after the kernel restarts.
	 */
	@Before
	public void deployAndDock() throws Exception {
		ctx = new InitialContext();
		started.deploy(TestAdapter.ORDERS);
		adapter = new TestAdapter().forOrders().dock();
		admin = (AdminPort) ctx.lookup(AdminPort.DEFAULT_JNDI_NAME);
		monitors = (MonitorPort) ctx.lookup(MonitorPort.DEFAULT_JNDI_NAME);
	}

	/**
	 * Polls through TestAdapter.await until adapter.read(order, 1) equals state, and returns
	 * await's result.
	 */
	private boolean reaches(GalaxyObjectReference order, String state) throws Exception {
		return TestAdapter.await(() -> state.equals(adapter.read(order, 1)));
	}

	@Test
	public void failedTransitionIsEnteredAgain() throws Exception {
		GalaxyObjectReference bad = adapter.create("Order", "o1", "bad");
		StorageManagerMonitor storage = monitors.getMonitor(StorageManagerMonitor.class);
		// The storage monitor is asked for the group by its ID in hex, and the wait ends once at
		// least one failed transition is listed for it.
		assertTrue(TestAdapter.await(() -> !storage.getGroup(bad.getGroupID().toHexString()).getFailedTransitions().isEmpty()));
		StorageEntry group = storage.getGroup(bad.getGroupID().toHexString());

		// Removing the fail entry from the adapter's methods lets the retried transition pass, so
		// reaching done shows that the retry entered the transition again.
		adapter.methods.remove("fail");
		admin.getAdmin(ExecutionSystemAdministration.class).administrateTransition(group.getFailedTransitions().get(0)).retry();

		assertTrue(reaches(bad, "done"));
	}

	@Test
	public void adapterIsUndockedAndRedocked() throws Exception {
		DockingPortAdmin docking = admin.getAdmin(DockingPortAdmin.class);
		DockingPortMonitor docked = monitors.getMonitor(DockingPortMonitor.class);

		docking.undockAdapter(TestAdapter.NAME);
		assertFalse(docked.getDockedExternalAdapters().contains(TestAdapter.NAME));
		// The adapter is docked again on its own side before redockAdapter; the new order
		// afterwards checks that work flows through the redocked adapter.
		adapter.dock();

		docking.redockAdapter(TestAdapter.NAME);
		assertTrue(docked.getDockedExternalAdapters().contains(TestAdapter.NAME));
		assertTrue(reaches(adapter.create("Order", "o1", "new"), "done"));
	}

	@Test
	public void kernelRestartsWithItsDeployedUnits() throws Exception {
		Object before = ctx.lookup(MonitorPort.DEFAULT_JNDI_NAME);

		admin.getAdmin(RuntimeCoreAdmin.class).restartKernel();

		// Waits for a monitor port other than the one from before the restart whose core reports
		// NORMAL; a missing port or the same port gives null, which keeps the wait going.
		assertTrue(TestAdapter.await(() -> {
			MonitorPort now = (MonitorPort) ctx.lookup(MonitorPort.DEFAULT_JNDI_NAME);
			RuntimeCoreMonitor core = now == null || now == before ? null : now.getMonitor(RuntimeCoreMonitor.class);
			return core != null && core.getRuntimeMode() == RuntimeMode.NORMAL;
		}));
		assertNotSame(before, ctx.lookup(MonitorPort.DEFAULT_JNDI_NAME));
		// The restarted kernel must still list the orders unit, so the restart kept what was
		// deployed.
		DeployController dc = (DeployController) ctx.lookup(DeployController.DEFAULT_JNDI_NAME);
		assertTrue(dc.getDeployUnits().contains("orders"));
		assertEquals(RuntimeMode.NORMAL, started.getRuntimeManager().getRuntimeMode());
	}
}
