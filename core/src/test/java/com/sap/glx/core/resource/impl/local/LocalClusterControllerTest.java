/*
 * Starts LocalRuntime nodes in this JVM with local cluster settings and checks how they form
 * collectives. Nodes on one port join, split authority over storage groups, route claims to the
 * authority, and take over the groups of a node that leaves. A standalone node, and nodes on
 * different ports, each stay alone. Every started node is kept in a list and dismissed after the
 * test.
 */
package com.sap.glx.core.resource.impl.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.glx.core.cluster.api.monitor.ClusterControlMonitor;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.status.api.monitor.GalaxyCollectiveMonitor;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

/**
 * Local cluster nodes on this machine: the nodes of one JVM that name the same host and port join
 * one collective through the registry the local cluster keeps for that port in the JVM's one JNDI
 * table, and share the JVM's locks and database. A node in another JVM would see none of them, so
 * the nodes of a test run in the test's JVM.
 */
public class LocalClusterControllerTest {

	private final List<LocalRuntime> nodes = new ArrayList<LocalRuntime>();

	@After
	public void dismiss() {
		// Dismisses in reverse order, so the second node goes before the master started first.
		for (int i = nodes.size() - 1; i >= 0; i--) {
			nodes.get(i).dismiss();
		}
	}

	/** Free ports of this machine, all different. */
	private static int[] freePorts(int count) throws Exception {
		ServerSocket[] sockets = new ServerSocket[count];
		int[] ports = new int[count];
		// Every socket stays open until all ports are taken, so port 0 cannot give the same port
		// twice; the finally closes them even if opening one fails.
		try {
			for (int i = 0; i < count; i++) {
				sockets[i] = new ServerSocket(0);
				ports[i] = sockets[i].getLocalPort();
			}
		} finally {
			for (ServerSocket s : sockets) {
				if (s != null) {
					s.close();
				}
			}
		}
		return ports;
	}

	private static Properties onPort(Properties settings, int port) {
		// Works on a copy, so the caller's settings stay unchanged for further nodes.
		Properties p = new Properties();
		p.putAll(settings);
		p.setProperty("local.cluster.host", "localhost");
		p.setProperty("local.cluster.port", String.valueOf(port));
		return p;
	}

	private RuntimeManager start(Properties p) throws Exception {
		LocalRuntime node = new LocalRuntime();
		// Listed before startup, so a node whose startup throws is still dismissed.
		nodes.add(node);
		node.startup(p);
		return node.getRuntimeManager();
	}

	private static ClusterControlMonitor monitor(RuntimeManager rm) {
		return rm.getMonitorPort().getMonitor(ClusterControlMonitor.class);
	}

	/** Starts a master and a second node on one free port of this machine. */
	private RuntimeManager[] startTwoNodes() throws Exception {
		Properties master = onPort(StartedRuntime.settings(), freePorts(1)[0]);
		Properties second = new Properties();
		second.putAll(master);
		// The second node shares the master's port and differs only in not being master.
		second.setProperty("local.cluster.master", "false");
		return new RuntimeManager[] { start(master), start(second) };
	}

	private static IGUID groupIndexedBy(RuntimeManager node) {
		IGUID group;
		// Draws random group ids until one falls to the given node's authority.
		do {
			group = new GUID();
		} while (!node.getClusterControl().isAuthoritative(group));
		return group;
	}

	@Test
	public void twoNodesJoinOneCollective() throws Exception {
		RuntimeManager[] n = startTwoNodes();

		assertEquals(RuntimeMode.NORMAL, n[1].getRuntimeMode());
		ClusterControlMonitor ma = monitor(n[0]);
		ClusterControlMonitor mb = monitor(n[1]);
		assertNotEquals(ma.getUniqueClusterNodeId(), mb.getUniqueClusterNodeId());
		assertEquals(new HashSet<String>(Arrays.asList(ma.getUniqueClusterNodeId(), mb.getUniqueClusterNodeId())),
				new HashSet<String>(ma.entryPoints()));
		assertEquals(new HashSet<String>(ma.entryPoints()), new HashSet<String>(mb.entryPoints()));
		assertEquals(new HashSet<String>(Arrays.asList("1 of 2", "2 of 2")),
				new HashSet<String>(Arrays.asList(ma.getGenericName(), mb.getGenericName())));
	}

	@Test
	public void eachGroupHasOneAuthorityAndOneOwner() throws Exception {
		RuntimeManager[] n = startTwoNodes();

		int onFirst = 0;
		for (int i = 0; i < 50; i++) {
			IGUID group = new GUID();
			boolean first = n[0].getClusterControl().isAuthoritative(group);
			// Exactly one node is authoritative for each group. Over 50 random groups both nodes
			// must get some, so a split that puts every group on one node fails.
			assertTrue(first != n[1].getClusterControl().isAuthoritative(group));
			onFirst += first ? 1 : 0;
		}
		assertTrue(onFirst > 0 && onFirst < 50);

		// A claim goes to the group's authority, also when that is the other node.
		IGUID group = groupIndexedBy(n[0]);
		// The second node's claim succeeds although the first node is the authority, and the first
		// node's later claim of the same group is refused.
		assertTrue(n[1].getClusterControl().claim(group));
		assertFalse(n[0].getClusterControl().claim(group));
	}

	@Test
	public void theNodeLeftBehindTakesOverTheGroupsOfTheOneThatLeaves() throws Exception {
		RuntimeManager[] n = startTwoNodes();
		IGUID group = groupIndexedBy(n[0]);
		assertTrue(n[1].getClusterControl().claim(group));

		// Taken out of the list so the @After loop does not dismiss it twice.
		nodes.remove(1).dismiss();

		ClusterControlMonitor ma = monitor(n[0]);
		assertEquals(Collections.singletonList(ma.getUniqueClusterNodeId()), new ArrayList<String>(ma.entryPoints()));
		assertEquals("1 of 1", ma.getGenericName());
		assertTrue(n[0].getClusterControl().isAuthoritative(groupIndexedBy(n[0])));
		String owner = null;
		for (ClusterControlMonitor.ClusterIndexMonitor entry : ma.getIndex()) {
			// Ends with the owner of the index entry for the claimed group, or null if no entry
			// matches.
			owner = entry.id.equals(group) ? entry.owner : owner;
		}
		assertEquals(ma.getUniqueClusterNodeId(), owner);
	}

	@Test
	public void aStandaloneNodeAndNodesOnOtherPortsStayApart() throws Exception {
		// The nodes of one JVM share one database.
		Properties standalone = StartedRuntime.settings();
		int[] ports = freePorts(2);
		// The standalone node has no cluster port, and the other two get different ports, so each
		// of the three must see only itself.
		RuntimeManager[] n = { start(standalone), start(onPort(standalone, ports[0])), start(onPort(standalone, ports[1])) };

		for (RuntimeManager node : n) {
			ClusterControlMonitor m = monitor(node);
			assertEquals(Collections.singletonList(m.getUniqueClusterNodeId()), new ArrayList<String>(m.entryPoints()));
			assertEquals("1 of 1", m.getGenericName());
		}
	}

	@Test
	public void aHeartbeatWritesTheNodesStatusForTheCollectiveMonitor() throws Exception {
		RuntimeManager node = start(StartedRuntime.settings());
		GalaxyCollectiveMonitor collective = node.getMonitorPort().getMonitor(GalaxyCollectiveMonitor.class);
		String id = monitor(node).getUniqueClusterNodeId();
		// The status appears only after the refresh writes it.
		assertNull(collective.getStatus(id));

		collective.refresh();

		assertNotNull(collective.getStatus(id));
	}
}
