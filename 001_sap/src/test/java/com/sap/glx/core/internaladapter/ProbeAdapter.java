package com.sap.glx.core.internaladapter;

import static org.junit.Assert.assertNotNull;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.DockingPort;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.deploy.api.DeployActuator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;

/**
 * A test adapter docked through GLXCORE/DockingPort, named "test.probe": the objects of its classes
 * start transitions when created and report every method a script calls on them (method name, then
 * the arguments) to a queue.
 */
public class ProbeAdapter implements AdapterPlug {

	public static final String NAME = "test.probe";

	private final BlockingQueue<List<Object>> calls = new LinkedBlockingQueue<List<Object>>();

	private final Map<String, GalaxyClass> classes = new ConcurrentHashMap<String, GalaxyClass>();

	private DockingPortAccess access;

	private final InvocationHandler recorder = new InvocationHandler() {
		public Object invoke(GalaxyObject obj, int method, List<Object> args, TransitionTicket ticket) {
			List<Object> call = new ArrayList<Object>();
			call.add(obj.getAssociatedClass().getMethodName(method));
			call.addAll(args);
			calls.add(call);
			return null;
		}

		public void onDestruction(GalaxyObject obj, TransitionTicket ticket) {
		}

		public void onConstruction(GalaxyObject obj, TransitionTicket ticket) {
		}

		public void valueChanged(GalaxyObject obj, int attribute, Object oldValue, Object newValue, TransitionTicket ticket) {
		}
	};

	public static ProbeAdapter dock() throws Exception {
		ProbeAdapter probe = new ProbeAdapter();
		probe.access = ((DockingPort) new InitialContext().lookup(DockingPort.DEFAULT_JNDI_NAME)).dock(probe);
		return probe;
	}

	/** Deploys and activates one text/csv unit in one transition. */
	public static void deploy(RuntimeManager rm, String csv) throws Exception {
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			DeployActuator da = rm.getDeployController().createActuator(ticket, false, true);
			da.deploy("text/csv", csv);
			da.activate(Collections.singleton(csv.substring(8, csv.indexOf(',', 8))));
			da.executeDeployWork();
			ticket.commit();
		} finally {
			ticket.close();
		}
	}

	/** Creates an object of one of the probe's classes in a transition of its own. */
	public void create(String className, Object... values) throws Exception {
		TransitionTicket ticket = access.getTransitionManager().begin();
		try {
			classes.get(className).create(ticket, values);
			ticket.commit();
		} finally {
			ticket.close();
		}
	}

	/** The next reported call, waiting for it up to ten seconds. */
	public List<Object> next() throws InterruptedException {
		List<Object> call = calls.poll(10, TimeUnit.SECONDS);
		assertNotNull("no call reported within 10 s", call);
		return call;
	}

	public DockingPortAccess getAccess() {
		return access;
	}

	public void configure(AdapterConfiguration configuration, TransitionTicket ticket, ConfigurationMode mode) {
		for (GalaxyClass cls : configuration.getGalaxyClasses()) {
			cls.setInvocationHandler(recorder);
			classes.put(cls.getName(), cls);
		}
	}

	public void unconfigure(AdapterConfiguration configuration, TransitionTicket ticket, ConfigurationMode mode) {
	}

	public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
		return null;
	}

	public void shutdown() {
	}

	public String getAdapterName() {
		return NAME;
	}

	public void enterMode(RuntimeMode mode) {
	}

	public void slumber() {
	}

	public void wakeup() {
	}
}
