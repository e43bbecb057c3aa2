package com.sap.glx.core.dock.impl;

import static org.junit.Assert.assertNotNull;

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
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;

/**
 * An adapter as a host writes one: it docks through GLXCORE/DockingPort, takes the classes it owns
 * and its configuration, and creates objects of them in a transition. It reports every method a
 * script calls (method name, then the arguments) to a queue, and answers it through the method put
 * under its name, if any; "new " or "delete " and a class name are called when an object of the
 * class is created or deleted.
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

	/** A method of the adapter's classes. */
	public interface Method {
		Object call(GalaxyObject subject, List<Object> args, TransitionTicket ticket) throws Exception;
	}

	public final Map<String, Method> methods = new ConcurrentHashMap<String, Method>();
	public final List<AdapterConfiguration> configurations = new CopyOnWriteArrayList<AdapterConfiguration>();
	private final Map<String, GalaxyClass> classes = new ConcurrentHashMap<String, GalaxyClass>();
	private final BlockingQueue<List<Object>> calls = new LinkedBlockingQueue<List<Object>>();
	public DockingPortAccess access;

	/**
	 * Polls the condition until it holds or ten seconds have passed. A condition that throws does
	 * not hold yet: a reading transition may meet the lock of a running one.
	 */
	public static boolean await(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline) {
			try {
				if (condition.call()) {
					return true;
				}
			} catch (Exception e) {
				// not yet
			}
			Thread.sleep(20);
		}
		return false;
	}

	public TestAdapter dock() throws Exception {
		access = ((DockingPort) new InitialContext().lookup(DockingPort.DEFAULT_JNDI_NAME)).dock(this);
		return this;
	}

	/**
	 * For ORDERS: orders are created in persistent transitions (their storage group is stored), and
	 * the method "fail" fails until it is removed.
	 */
	public TestAdapter forOrders() {
		methods.put("new Order", (order, args, ticket) -> {
			ticket.setPersistent();
			return null;
		});
		methods.put("fail", (order, args, ticket) -> {
			throw new AdapterException("failed on purpose");
		});
		return this;
	}

	/**
	 * Creates an object of the class in a transition of its own; references among the arguments
	 * are resolved to their objects.
	 */
	public GalaxyObjectReference create(String className, Object... args) throws Exception {
		TransitionTicket ticket = access.getTransitionManager().begin();
		try {
			for (int i = 0; i < args.length; i++) {
				if (args[i] instanceof GalaxyObjectReference) {
					args[i] = access.resolve((GalaxyObjectReference) args[i], ticket);
				}
			}
			GalaxyObjectReference ref = classes.get(className).create(ticket, args).reference(ticket);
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

	/** The next reported call, waiting for it up to ten seconds. */
	public List<Object> next() throws InterruptedException {
		List<Object> call = calls.poll(10, TimeUnit.SECONDS);
		assertNotNull("no call reported within 10 s", call);
		return call;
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
		args = args == null ? Collections.emptyList() : args;
		List<Object> call = new ArrayList<Object>();
		call.add(name);
		call.addAll(args);
		calls.add(call);
		return call(name, obj, args, ticket);
	}

	public void onConstruction(GalaxyObject obj, TransitionTicket ticket) throws AdapterException {
		call("new " + obj.getAssociatedClass().getName(), obj, Collections.emptyList(), ticket);
	}

	public void onDestruction(GalaxyObject obj, TransitionTicket ticket) throws AdapterException {
		call("delete " + obj.getAssociatedClass().getName(), obj, Collections.emptyList(), ticket);
	}

	public void valueChanged(GalaxyObject obj, int attribute, Object oldValue, Object newValue, TransitionTicket ticket) {
	}

	/** Calls the method put under the name, if any. */
	private Object call(String name, GalaxyObject obj, List<Object> args, TransitionTicket ticket) throws AdapterException {
		Method m = methods.get(name);
		try {
			return m == null ? null : m.call(obj, args, ticket);
		} catch (AdapterException e) {
			throw e;
		} catch (Exception e) {
			throw new AdapterException(e);
		}
	}
}
