/*
 * Tests the internal Synchronizer on LocalRuntime instances, each started by a test and dismissed
 * after it. In the UNIT network, creating an Order runs send, which builds a BridgeOrder owned by
 * the order, reports its timeout and beams it up. The Transporter that results runs arrive, which
 * energizes it and reports its group, a reference string that resolves to the bridge. A second
 * test checks the JNDI binding of each node's synchronizer.
 */
package com.sap.glx.core.internaladapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sap.glx.adapter.api.SynchronizerInfo;
import com.sap.glx.core.cluster.api.monitor.ClusterControlMonitor;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.resource.impl.local.LocalRuntime;
import com.sap.glx.core.resource.impl.local.StartedRuntime;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Test;

/**
 * The synchronizer as the program joins it: a script hands a bridge over, the node that created
 * it gets a transporter, which resolves the bridge there.
 */
public class SynchronizerTest {

	private static final String SYNC = "com.sap.glx.adapter.internal.Synchronizer";

	/**
	 * BridgeOrder's attributes are owner, requestAdapter, requestId, requestLocation and
	 * sentOffLocation, at indexes 0 to 4; the first test reads indexes 1, 3 and 4.
	 */
	private static final String UNIT = "NETWORK,synctest,Synchronizer test\n"
			+ "CLASS,Order,test.adapter,id,STRING\n"
			+ "CLASS,Report,test.adapter,sent,(,LONG,),ANY,arrived,(,STRING,),ANY\n"
			+ "CLASS,BridgeOrder," + SYNC + ",owner,REFERENCE,requestAdapter,STRING,requestId,STRING,requestLocation,STRING,"
			+ "sentOffLocation,STRING,beamMeUp,(,),ANY,setRequest,(,REFERENCE,),ANY,getTimeout,(,),LONG,logTimeout,(,),ANY\n"
			+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
			+ "SOURCE,orders,Order,test.adapter\n"
			+ "SOURCE,transporters,Transporter," + SYNC + "\n"
			+ "NODE,send,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:send(test.adapter:Order o){"
			+ "b = new " + SYNC + ":BridgeOrder(o, null, null, null, null); b:setRequest(o); x = b:getTimeout(); "
			+ "r = new test.adapter:Report(); r:sent(x); delete r; b:beamMeUp(); delete o;}%>\n"
			+ "NODE,arrive,com.sap.glx.core.kernel.trigger.node.DestinationNode,<%ns:arrive(" + SYNC + ":Transporter t){"
			+ "t:energize(); g = t:group; r = new test.adapter:Report(); r:arrived(g); delete r; delete t;}%>\n"
			+ "-- NETWORK --\n"
			+ "orders,0,send,0\n"
			+ "transporters,0,arrive,0\n";

	/**
	 * Set by start; a test that dismisses the runtime itself sets it to null so that dismiss after
	 * the test does not repeat it.
	 */
	private LocalRuntime runtime;

	@After
	public void dismiss() {
		if (runtime != null) {
			runtime.dismiss();
		}
	}

	private RuntimeManager start(Properties p) throws Exception {
		runtime = new LocalRuntime();
		runtime.startup(p);
		return runtime.getRuntimeManager();
	}

	/**
	 * The stable cluster node id, taken from the cluster control monitor, which the bridge's
	 * location attributes are compared with.
	 */
	private static String nodeId(RuntimeManager rm) {
		return rm.getMonitorPort().getMonitor(ClusterControlMonitor.class).getStableClusterNodeId();
	}

	@Test
	public void aBeamedUpBridgeArrivesAsATransporterOnTheNodeThatCreatedIt() throws Exception {
		Properties p = StartedRuntime.settings();
		// bridge.timeout of 1234 must come back as getTimeout's 1234L, both in the sent report and
		// through SynchronizerInfo.
		p.setProperty("bridge.timeout", "1234");
		RuntimeManager rm = start(p);
		TestAdapter probe = new TestAdapter().dock();
		// No rule started this runtime, so the network is deployed through the static helper with
		// this runtime's transition manager.
		StartedRuntime.deploy(rm.getTransitionManager(), UNIT);

		probe.create("Order", "o1");

		assertEquals(Arrays.<Object>asList("sent", 1234L), probe.next());
		assertEquals(1234L, rm.getQueryPort().getQuery(SynchronizerInfo.class).getTimeout());
		List<Object> arrived = probe.next();
		assertEquals("arrived", arrived.get(0));
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			// The reported group is parsed as an object reference and resolved under a new ticket.
			GalaxyObject bridge = probe.access.resolve(GalaxyObjectReference.parse((String) arrived.get(1)), ticket);
			// requestAdapter is the probe's adapter name, and requestLocation and sentOffLocation
			// are both this node's id, since one node sends and receives.
			assertEquals(Arrays.<Object>asList(TestAdapter.NAME, nodeId(rm), nodeId(rm)), Arrays.asList(
					bridge.getAttributeValue(1, ticket), bridge.getAttributeValue(3, ticket), bridge.getAttributeValue(4, ticket)));
		} finally {
			ticket.close();
		}
	}

	@Test
	public void eachNodeBindsItsSynchronizerUnderItsIdUntilItStops() throws Exception {
		RuntimeManager rm = start(StartedRuntime.settings());
		// The binding name joins "GLXSynchronizer/", the adapter class name, an underscore and the
		// node id.
		String name = "GLXSynchronizer/" + SYNC + "_" + nodeId(rm);

		assertSame(rm.getQueryPort().getQuery(SynchronizerInfo.class), new InitialContext().lookup(name));

		// The runtime field is cleared so the after-test method does not dismiss it again.
		runtime.dismiss();
		runtime = null;
		assertNull(new InitialContext().lookup(name));
	}
}
