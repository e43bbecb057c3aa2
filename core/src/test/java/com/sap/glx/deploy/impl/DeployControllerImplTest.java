/*
 * Drives deployments through the deploy controller of a fresh runtime and checks their effects
 * through the monitors. A unit deployed but not activated is listed as disposed; activation moves
 * it into the deploy units and registers its class and trigger network; undeploy removes it from
 * both lists and drops both. The helper step gives each deploy, activation or undeploy a ticket of
 * its own, while assertRejected and StartedRuntime.deploy use the lazy actuator for both in one
 * ticket. Rejected content must raise an exception and leave the runtime in normal mode.
 */
package com.sap.glx.deploy.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.glx.core.dock.api.monitor.GalaxyClassRegistryMonitor;
import com.sap.glx.core.dock.impl.TestAdapter;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.trigger.api.monitor.TriggerNetworkManagerMonitor;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.resource.impl.local.StartedRuntime;
import com.sap.glx.deploy.api.DeployActuator;
import com.sap.glx.deploy.api.DeployController;
import com.sap.glx.deploy.api.DeployException;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Deploy units through GLXCORE/Deploy, one step per ticket as the actuator allows.
 */
public class DeployControllerImplTest {

	@Rule
	public StartedRuntime started = new StartedRuntime();

	/**
	 * The ready set line of the orders unit; removing it yields content without a ready set.
	 */
	private static final String READYSET = "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n";

	private DeployController dc;
	private TransitionManager tm;
	private MonitorPort monitors;

	@Before
	public void lookup() throws Exception {
		InitialContext ctx = new InitialContext();
		dc = (DeployController) ctx.lookup(DeployController.DEFAULT_JNDI_NAME);
		monitors = (MonitorPort) ctx.lookup(MonitorPort.DEFAULT_JNDI_NAME);
		tm = started.getRuntimeManager().getTransitionManager();
	}

	/** One deploy (units given) or undeploy or activate (ids given) in a ticket of its own. */
	private List<String> step(String unit, boolean undeploy, List<String> ids) throws Exception {
		TransitionTicket ticket = tm.begin();
		try {
			DeployActuator da = dc.createActuator(ticket);
			// A given unit takes precedence over the undeploy flag; for undeploy and activation
			// the ids come back unchanged.
			if (unit != null) {
				ids = da.deploy(DeployActuator.CONTENT_CSV, unit);
			} else if (undeploy) {
				da.undeploy(ids);
			} else {
				da.activate(ids);
			}
			// The ticket is committed only after the step succeeds, and closed in every case.
			ticket.commit();
			return ids;
		} finally {
			ticket.close();
		}
	}

	private int orderAttributes() {
		// Counts the attributes of the class Order registered for the test adapter, which shows
		// whether a later deploy changed the class.
		return monitors.getMonitor(GalaxyClassRegistryMonitor.class).lookupClass(TestAdapter.NAME, "Order").getAttributeCount();
	}

	@Test
	public void deployActivateRedeployAndUndeploy() throws Exception {
		List<String> ids = step(TestAdapter.ORDERS, false, null);
		assertEquals(Collections.singletonList("orders"), ids);
		// Deployed but not yet activated, the unit is listed as disposed rather than as a deploy
		// unit.
		assertTrue(dc.getDisposedDeployUnits().contains("orders"));
		assertFalse(dc.getDeployUnits().contains("orders"));

		step(null, false, ids);
		assertTrue(dc.getDeployUnits().contains("orders"));
		assertFalse(dc.getDisposedDeployUnits().contains("orders"));
		assertEquals(2, orderAttributes());
		TriggerNetworkManagerMonitor networks = monitors.getMonitor(TriggerNetworkManagerMonitor.class);
		assertEquals("Orders", networks.getNetworkMonitor("orders").getDisplayName());

		// a known unit id is not deployed again
		step(TestAdapter.ORDERS.replace("state,STRING,", "state,STRING,note,STRING,"), false, null);
		// The altered content adds a note attribute, which would have made three.
		assertEquals(2, orderAttributes());

		step(null, true, ids);
		assertFalse(dc.getDeployUnits().contains("orders"));
		assertFalse(dc.getDisposedDeployUnits().contains("orders"));
		assertNull(monitors.getMonitor(GalaxyClassRegistryMonitor.class).lookupClass(TestAdapter.NAME, "Order"));
		assertNull(networks.getNetworkMonitor("orders"));
	}

	@Test
	public void undeployingSeveralUnitsDropsThemAll() throws Exception {
		List<String> ids = started.deploy("NETWORK,ua,A\nCLASS,A," + TestAdapter.NAME + ",x,STRING\n",
				"NETWORK,ub,B\nCLASS,B," + TestAdapter.NAME + ",x,STRING\n");
		assertTrue(dc.getDeployUnits().containsAll(ids));

		// A single undeploy step given both ids removes both units.
		step(null, true, ids);

		assertFalse(dc.getDeployUnits().contains("ua"));
		assertFalse(dc.getDeployUnits().contains("ub"));
	}

	private void assertRejected(String type, String content, String reason) throws Exception {
		TransitionTicket ticket = tm.begin();
		try {
			// deploy and activate in one lazy step, as the standard libraries are deployed
			DeployActuator da = dc.createActuator(ticket, false, true);
			da.activate(da.deploy(type, content));
			da.executeDeployWork();
			fail("deployed " + content);
		} catch (DeployException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains(reason));
		} finally {
			// The failing deploy may leave the ticket invalid, so it is rolled back only while
			// still valid, then closed.
			if (ticket.isValid()) {
				ticket.rollback();
			}
			ticket.close();
		}
		// A rejected deploy must not take the runtime out of normal mode.
		assertEquals(RuntimeMode.NORMAL, started.getRuntimeManager().getRuntimeMode());
	}

	@Test
	public void aNullEncodingIsRejected() throws Exception {
		TransitionTicket ticket = tm.begin();
		try {
			// The null second argument is the encoding with which the given stream would be read.
			dc.createActuator(ticket).deploy(DeployActuator.CONTENT_CSV, null,
					Collections.singleton(new ByteArrayInputStream(TestAdapter.ORDERS.getBytes("UTF-8"))).iterator());
			fail("deployed without an encoding");
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("no encoding"));
		} finally {
			if (ticket.isValid()) {
				ticket.rollback();
			}
			ticket.close();
		}
	}

	@Test
	public void badContentFailsAndTheRuntimeKeepsRunning() throws Exception {
		// Content missing its first line, content without the ready set line and an unknown
		// content type are each rejected with their own reason.
		assertRejected(DeployActuator.CONTENT_CSV, TestAdapter.ORDERS.substring(TestAdapter.ORDERS.indexOf('\n') + 1),
				"no content was recognized");
		assertRejected(DeployActuator.CONTENT_CSV, TestAdapter.ORDERS.replace(READYSET, ""), "no specified ready set");
		assertRejected("text/xml", TestAdapter.ORDERS, "unsupported content type");

		// None of the failed attempts left the unit deployed, and the same unit then deploys
		// normally.
		assertFalse(dc.getDeployUnits().contains("orders"));
		started.deploy(TestAdapter.ORDERS);
		assertTrue(dc.getDeployUnits().contains("orders"));
		assertNotNull(monitors.getMonitor(GalaxyClassRegistryMonitor.class).lookupClass(TestAdapter.NAME, "Order"));
	}
}
