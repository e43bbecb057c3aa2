/*
 * Deploys the orders network, docks the test adapter for orders and creates one order, then reads
 * the monitors found through the monitor port in JNDI. Each monitor must report that state: normal
 * mode, one transition with none failed, the deployed unit and network, the docked adapter, the
 * structured configuration, the cluster's name and the stored order.
 */
package com.sap.glx.core.monitor.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.glx.core.cluster.api.monitor.ClusterControlMonitor;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.monitor.DockingPortMonitor;
import com.sap.glx.core.dock.api.monitor.StorageEntry;
import com.sap.glx.core.dock.api.monitor.StorageManagerMonitor;
import com.sap.glx.core.dock.api.monitor.StructuredConfigMonitor;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.monitor.ExecutionSystemMonitor;
import com.sap.glx.core.kernel.api.monitor.RuntimeCoreMonitor;
import com.sap.glx.core.kernel.trigger.api.monitor.TriggerNetworkManagerMonitor;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.deploy.api.monitor.DeployControllerMonitor;

import javax.naming.InitialContext;

import org.junit.Rule;
import org.junit.Test;

/**
 * The monitors of GLXCORE/MonitorPort report what the running runtime holds and did.
 */
public class MonitorBayTest {

	@Rule
	public StartedRuntime started = new StartedRuntime();

	@Test
	public void monitorsReportTheRunningRuntime() throws Exception {
		started.deploy(TestAdapter.ORDERS);
		TestAdapter adapter = new TestAdapter().forOrders().dock();
		MonitorPort monitors = (MonitorPort) new InitialContext().lookup(MonitorPort.DEFAULT_JNDI_NAME);
		GalaxyObjectReference order = adapter.create("Order", "o1", "new");
		// The test waits until the transition count reaches 1 before reading any monitor; await's
		// result is asserted, so a count that never reaches 1 fails the test.
		assertTrue(TestAdapter.await(() -> monitors.getMonitor(ExecutionSystemMonitor.class).getTransitionCount() == 1));

		assertEquals(RuntimeMode.NORMAL, monitors.getMonitor(RuntimeCoreMonitor.class).getRuntimeMode());
		assertEquals(0, monitors.getMonitor(ExecutionSystemMonitor.class).getFailedTransitions());
		assertEquals(1, monitors.getMonitor(ExecutionSystemMonitor.class).getTransitionCount());
		assertTrue(monitors.getMonitor(DeployControllerMonitor.class).getDeployUnits().contains("orders"));
		// The networks map is keyed by network ID; the first element of the pair for orders is
		// expected to be Orders.
		assertEquals("Orders", monitors.getMonitor(TriggerNetworkManagerMonitor.class).getNetworks().get("orders").first);
		assertTrue(monitors.getMonitor(DockingPortMonitor.class).getDockedExternalAdapters().contains(TestAdapter.NAME));
		assertTrue(monitors.getMonitor(StructuredConfigMonitor.class).getStructuredConfigurationString("orders")
				.contains("greeting=hello"));
		// With a single node the cluster's generic name is "1 of 1".
		assertEquals("1 of 1", monitors.getMonitor(ClusterControlMonitor.class).getGenericName());

		// The order's group is looked up by the hex form of its group ID; its first object is the
		// order, whose attribute at index 1 is state, already done after the transition.
		StorageEntry group = monitors.getMonitor(StorageManagerMonitor.class).getGroup(order.getGroupID().toHexString());
		StorageEntry.StorageObject object = group.getObjects().get(0);
		assertEquals("Order", object.getName());
		assertEquals("state", object.getAttributes().get(1).getName());
		assertEquals("done", object.getAttributes().get(1).getValue());
	}
}
