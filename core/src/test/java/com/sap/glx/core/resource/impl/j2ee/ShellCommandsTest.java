/*
 * Starts one J2EE host for the whole class, docks a test adapter with the order network and
 * creates one order. It then runs the gstat, gplug and gobj shell commands and checks their
 * printed tables for the kernel mode, cluster node, networks, docked adapters, and the order's
 * storage group and fields. The host is stopped once, after all tests.
 */
package com.sap.glx.core.resource.impl.j2ee;

import static org.junit.Assert.assertTrue;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.io.ByteArrayOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The shell commands, run by name in the server's shell, print the state of the runtime. */
public class ShellCommandsTest {

	private static final J2EEHost HOST = new J2EEHost();
	private static GalaxyObjectReference order;

	/** An adapter docks and creates an order in a storage group. */
	@BeforeClass
	public static void startRuntime() throws Exception {
		HOST.start();
		ServiceFrameImplTest.awaitNormal();
		TestAdapter adapter = new TestAdapter().forOrders().dock();
		StartedRuntime.deploy(adapter.access.getTransitionManager(), TestAdapter.ORDERS);
		order = adapter.create("Order", "o1", "new");
	}

	@AfterClass
	public static void stopRuntime() throws Exception {
		HOST.stop();
	}

	private static String exec(String command, String... arguments) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Fails with the command name as the message when the shell does not run the command;
		// otherwise the whole output comes back as text.
		assertTrue(command, HOST.shell().executeCommand(command, arguments, output));
		return output.toString();
	}

	@Test
	public void gstatShowsModeClusterNodeAndNetworks() {
		String status = exec("gstat");
		assertTrue(status, status.contains("Kernel mode NORMAL"));
		assertTrue(status, status.contains("Cluster ID server0"));
		assertTrue(status, status.contains("Trigger Networks\norders"));
	}

	@Test
	public void gplugListsDockedAdaptersAndPlugins() {
		String plugs = exec("gplug");
		assertTrue(plugs, plugs.contains("| " + TestAdapter.NAME + " "));
		assertTrue(plugs, plugs.matches("(?s).*\\| Chronometer +\\| Docked \\|.*"));
	}

	@Test
	public void gobjListsTheStorageGroupAndItsObject() {
		String group = order.getGroupID().toHexString();
		assertTrue(exec("gobj").contains("| " + group + " |"));
		// With two group arguments each gets its own row, and the unknown name prints as a null
		// row.
		String two = exec("gobj", group, "nosuchgroup");
		assertTrue(two, two.contains("\n| " + group + " |") && two.contains("\n| null "));
		// The -d option lists the group's objects with adapter, class, object id and attribute
		// values.
		String detail = exec("gobj", "-d", group);
		assertTrue(detail, detail.contains("| " + TestAdapter.NAME + " | Order | "));
		assertTrue(detail, detail.contains(order.getObjectID().toHexString()));
		assertTrue(detail, detail.contains("| id ") && detail.contains("| o1 "));
	}
}
