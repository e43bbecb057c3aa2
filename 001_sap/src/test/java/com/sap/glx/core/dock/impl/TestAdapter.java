package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.DockingPort;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.deploy.api.DeployActuator;
import com.sap.glx.deploy.api.DeployController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.InitialContext;

/**
 * An adapter as a host writes one: it docks through GLXCORE/DockingPort, takes the classes it owns
 * and its configuration, and creates objects of them in a transition. It records the methods the
 * scripts call and the deletions; the method "fail" fails while {@link #failing} is set.
 */
public class TestAdapter implements AdapterPlug, InvocationHandler {

	public static final String NAME = "test.adapter";

	private static final String FILTER = "com.sap.glx.core.kernel.trigger.node.ConstantFilterNode";
	private static final String DESTINATION = "com.sap.glx.core.kernel.trigger.node.DestinationNode";

	/**
	 * Orders owned by this adapter: a filter on the state sends a new order to a script that marks
	 * it done, a cancelled one to a script that deletes it, a bad one to a script that fails.
	 */
	public static final String ORDERS = "NETWORK,orders,Orders\n"
			+ "ROOT,Order," + NAME + ",id,STRING,state,STRING,fail,(,),ANY\n"
			+ "READYSET,com.sap.glx.core.kernel.execution.ready.SemisimpleReadySet\n"
			+ "SOURCE,src,Order," + NAME + "\n"
			+ "NODE,isNew," + FILTER + ",0/0/1,new,==\n"
			+ "NODE,isCancelled," + FILTER + ",0/0/1,cancelled,==\n"
			+ "NODE,isBad," + FILTER + ",0/0/1,bad,==\n"
			+ "NODE,ship," + DESTINATION + ",<%ns:ship(" + NAME + ":Order o){o:state = \"done\"; persist;}%>\n"
			+ "NODE,drop," + DESTINATION + ",<%ns:drop(" + NAME + ":Order o){delete o; persist;}%>\n"
			+ "NODE,boom," + DESTINATION + ",<%ns:boom(" + NAME + ":Order o){o:fail(); o:state = \"done\"; persist;}%>\n"
			+ "-- NETWORK --\n"
			+ "src,0,isNew,0\nsrc,0,isCancelled,0\nsrc,0,isBad,0\n"
			+ "isNew,0,ship,0\nisCancelled,0,drop,0\nisBad,0,boom,0\n"
			+ "-- CONFIG --\n"
			+ "CONFIG," + NAME + ",greeting=hello\n";

	public final Map<String, GalaxyClass> classes = new ConcurrentHashMap<String, GalaxyClass>();
	public final List<AdapterConfiguration> configurations = new CopyOnWriteArrayList<AdapterConfiguration>();
	public final List<String> events = new CopyOnWriteArrayList<String>();
	public volatile boolean failing = true;
	public DockingPortAccess access;

	/** Deploys the CSV units and activates them in one lazy step through GLXCORE/Deploy. */
	public static List<String> deployAndActivate(TransitionManager tm, String... units) throws Exception {
		DeployController dc = (DeployController) new InitialContext().lookup(DeployController.DEFAULT_JNDI_NAME);
		TransitionTicket ticket = tm.begin();
		try {
			DeployActuator da = dc.createActuator(ticket, false, true);
			List<String> ids = da.deploy(DeployActuator.CONTENT_CSV, units);
			da.activate(ids);
			da.executeDeployWork();
			ticket.commit();
			return ids;
		} finally {
			ticket.close();
		}
	}

	/**
	 * Polls the condition until it holds or five seconds have passed. A condition that throws does
	 * not hold yet: a reading transition may meet the lock of a running one.
	 */
	public static boolean await(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < deadline) {
			try {
				if (condition.call()) {
					return true;
				}
			} catch (Exception e) {
				// not yet
			}
			Thread.sleep(10);
		}
		return false;
	}

	public TestAdapter dock() throws Exception {
		access = ((DockingPort) new InitialContext().lookup(DockingPort.DEFAULT_JNDI_NAME)).dock(this);
		return this;
	}

	/** Creates an object of the class in a persistent transition (its storage group is stored). */
	public GalaxyObjectReference create(String className, Object... args) throws Exception {
		TransitionTicket ticket = access.getTransitionManager().begin();
		try {
			ticket.setPersistent();
			GalaxyObject o = classes.get(className).create(ticket, args);
			GalaxyObjectReference ref = o.reference(ticket);
			ticket.commit();
			return ref;
		} finally {
			ticket.close();
		}
	}

	/** The attribute of the object as a new transition sees it. */
	public Object read(GalaxyObjectReference ref, int attribute) throws Exception {
		TransitionTicket ticket = access.getTransitionManager().begin();
		try {
			return access.resolve(ref, ticket).getAttributeValue(attribute, ticket);
		} finally {
			ticket.rollback();
			ticket.close();
		}
	}

	public void configure(AdapterConfiguration configuration, TransitionTicket ticket, ConfigurationMode mode) {
		configurations.add(configuration);
		for (GalaxyClass c : configuration.getGalaxyClasses()) {
			c.setInvocationHandler(this);
			classes.put(c.getName(), c);
		}
	}

	public void unconfigure(AdapterConfiguration configuration, TransitionTicket ticket, ConfigurationMode mode) {
	}

	public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
		return null;
	}

	public String getAdapterName() {
		return NAME;
	}

	public void enterMode(RuntimeMode mode) {
	}

	public void shutdown() {
	}

	public void slumber() {
	}

	/** Docks again, as the runtime expects after it undocked the adapter in a redock. */
	public void wakeup() throws AdapterException {
		try {
			dock();
		} catch (Exception e) {
			throw new AdapterException(e);
		}
	}

	public Object invoke(GalaxyObject obj, int method, List<Object> args, TransitionTicket ticket) throws AdapterException {
		String name = obj.getAssociatedClass().getMethod(method).getName();
		events.add(name);
		if ("fail".equals(name) && failing) {
			throw new AdapterException("failed on purpose");
		}
		return null;
	}

	public void onDestruction(GalaxyObject obj, TransitionTicket ticket) {
		events.add("deleted");
	}

	public void onConstruction(GalaxyObject obj, TransitionTicket ticket) {
	}

	public void valueChanged(GalaxyObject obj, int attribute, Object oldValue, Object newValue, TransitionTicket ticket) {
	}
}
