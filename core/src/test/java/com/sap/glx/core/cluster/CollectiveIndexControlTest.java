/*
 * Starts three local runtimes that share one cluster port and an index of 100 buckets, names them
 * x, y and z by sorted ID, and lets x and y arrange z's departure. The tests then claim, release
 * and disband roots from the moving buckets and check, through each locus's index, which owner the
 * next authority records.
 */
package com.sap.glx.core.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.glx.core.cluster.api.monitor.ClusterControlMonitor;
import com.sap.glx.core.resource.impl.local.LocalRuntime;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The collective index of three local nodes x, y and z (sorted by ID) during a structural change
 * in which z leaves: once x and y have arranged for it, the roots of buckets 33 to 49, indexed by y
 * now, are indexed by x next, and y relays what happens to them to x.
 */
public class CollectiveIndexControlTest {

	private static final String ABSENT = "<absent>";

	private final List<LocalRuntime> nodes = new ArrayList<LocalRuntime>();

	private CollectiveIndexControl x, y, z;

	@Before
	public void startThreeNodes() throws Exception {
		// Opening a server socket on port 0 and closing it again yields a port that is free at
		// that moment, which all three nodes then use.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		Properties settings = StartedRuntime.settings();
		settings.setProperty("cluster.index.size", "100");
		settings.setProperty("local.cluster.host", "localhost");
		settings.setProperty("local.cluster.port", String.valueOf(port));
		CollectiveIndexControl[] loci = new CollectiveIndexControl[3];
		for (int i = 0; i < loci.length; i++) {
			// The settings object is reused for each node, so the flag is set again each round and
			// only the first node started is master.
			settings.setProperty("local.cluster.master", String.valueOf(i == 0));
			LocalRuntime node = new LocalRuntime();
			nodes.add(node);
			node.startup(settings);
			loci[i] = (CollectiveIndexControl) node.getRuntimeManager().getClusterControl();
		}
		// Sorting by ID rather than by start order fixes which node is x, y and z; the master may
		// be any of them.
		Arrays.sort(loci, new Comparator<CollectiveIndexControl>() {
			public int compare(CollectiveIndexControl a, CollectiveIndexControl b) {
				return a.getId().compareTo(b.getId());
			}
		});
		x = loci[0];
		y = loci[1];
		z = loci[2];
	}

	/**
	 * Both remaining nodes arrange with the same stay list and the same id sid; z itself is not
	 * called.
	 */
	private void arrangeDepartureOfZ() throws Exception {
		List<String> stay = Arrays.asList(x.getId(), y.getId());
		IGUID sid = new GUID();
		x.arrange(stay, sid);
		y.arrange(stay, sid);
	}

	@After
	public void dismiss() {
		// Dismisses the nodes in reverse start order, so the master is dismissed last.
		for (int i = nodes.size() - 1; i >= 0; i--) {
			nodes.get(i).dismiss();
		}
	}

	/**
	 * Draws random GUIDs until one falls into buckets 33 to 49 of a 100-bucket Bucketizer, the
	 * same size as cluster.index.size.
	 */
	private static IGUID rootMovingFromYToX() {
		Bucketizer bucketizer = new Bucketizer(100);
		IGUID root;
		do {
			root = new GUID();
		} while (bucketizer.bucket(root) < 33 || bucketizer.bucket(root) >= 50);
		return root;
	}

	/**
	 * Tells apart a root that x or y knows without an owner (null) from one it has no entry for
	 * (ABSENT).
	 */
	private static String ownerAt(CollectiveIndexControl locus, IGUID root) {
		for (ClusterControlMonitor.ClusterIndexMonitor entry : locus.getIndex()) {
			if (entry.id.equals(root)) {
				return entry.owner;
			}
		}
		return ABSENT;
	}

	@Test
	public void releaseAndDisbandByTheOwnerReachTheNextAuthority() throws Exception {
		// This root is claimed before the arrangement, so x never learns of it, while a root
		// claimed afterwards is relayed to x.
		IGUID disbandedUnknown = rootMovingFromYToX();
		assertTrue(y.claim(disbandedUnknown));
		arrangeDepartureOfZ();
		assertEquals(ABSENT, ownerAt(x, disbandedUnknown));
		IGUID released = rootMovingFromYToX();
		assertTrue(y.claim(released));
		assertEquals(y.getId(), ownerAt(x, released));

		// Release keeps the entry at x with a null owner, while disband removes it, also for the
		// root that x never saw.
		assertTrue(y.release(released));
		assertEquals(null, ownerAt(x, released));

		IGUID disbanded = rootMovingFromYToX();
		assertTrue(y.claim(disbanded));
		assertTrue(y.disband(disbanded));
		assertEquals(ABSENT, ownerAt(x, disbanded));
		assertTrue(y.disband(disbandedUnknown));
		assertEquals(ABSENT, ownerAt(x, disbandedUnknown));
	}

	@Test
	public void aClaimByAnotherLocusReachesTheNextAuthority() throws Exception {
		arrangeDepartureOfZ();
		IGUID root = rootMovingFromYToX();
		// A claim made by x itself on a root that y indexes is recorded with x as owner both at y
		// and at x.
		assertTrue(x.claim(root));
		assertEquals(x.getId(), ownerAt(y, root));
		assertEquals(x.getId(), ownerAt(x, root));
	}

	@Test
	public void aRefusedClaimReleaseOrDisbandLeavesTheNextAuthorityAlone() throws Exception {
		arrangeDepartureOfZ();
		IGUID root = rootMovingFromYToX();
		assertTrue(y.claim(root));

		// z does not own the root, so each of its calls is refused, and x still lists y as the
		// owner.
		assertFalse(z.claim(root));
		assertEquals(y.getId(), ownerAt(x, root));
		assertFalse(z.release(root));
		assertEquals(y.getId(), ownerAt(x, root));
		assertFalse(z.disband(root));
		assertEquals(y.getId(), ownerAt(x, root));
	}
}
