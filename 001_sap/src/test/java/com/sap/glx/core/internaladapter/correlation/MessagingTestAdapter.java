package com.sap.glx.core.internaladapter.correlation;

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
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.deploy.api.DeployActuator;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;

/**
 * An outside adapter as a host writes one (here it plays the messaging side and the process): it
 * docks through GLXCORE/DockingPort, creates objects of its classes in a transition and answers the
 * method calls of scripts (and constructions) through the methods put under their names.
 */
public class MessagingTestAdapter implements AdapterPlug, InvocationHandler {

	public static final String NAME = "test.messaging";

	/** A method of the adapter's classes, called from a script. */
	public interface Method {
		Object call(GalaxyObject subject, List<Object> args, TransitionTicket ticket) throws Exception;
	}

	public final Map<String, GalaxyClass> classes = new ConcurrentHashMap<String, GalaxyClass>();
	public final Map<String, Method> methods = new ConcurrentHashMap<String, Method>();
	private DockingPortAccess access;

	public MessagingTestAdapter dock() throws Exception {
		access = ((DockingPort) new InitialContext().lookup(DockingPort.DEFAULT_JNDI_NAME)).dock(this);
		return this;
	}

	/** Deploys the CSV units, then activates them (lazy actuators, one ticket each step). */
	public static void deployAndActivate(RuntimeManager rm, String... units) throws Exception {
		List<String> ids;
		TransitionTicket ticket = rm.getTransitionManager().begin();
		try {
			DeployActuator da = rm.getDeployController().createActuator(ticket, false, true);
			ids = da.deploy(DeployActuator.CONTENT_CSV, units);
			da.executeDeployWork();
			ticket.commit();
		} finally {
			ticket.close();
		}
		ticket = rm.getTransitionManager().begin();
		try {
			DeployActuator da = rm.getDeployController().createActuator(ticket, false, true);
			da.activate(ids);
			da.executeDeployWork();
			ticket.commit();
		} finally {
			ticket.close();
		}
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

	/** Waits up to ten seconds for the condition. */
	public static boolean await(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}

	public Object invoke(GalaxyObject obj, int method, List<Object> args, TransitionTicket ticket) throws AdapterException {
		String name = obj.getAssociatedClass().getMethod(method).getName();
		try {
			return methods.get(name).call(obj, args == null ? Collections.emptyList() : args, ticket);
		} catch (AdapterException e) {
			throw e;
		} catch (Exception e) {
			throw new AdapterException(e);
		}
	}

	public void configure(AdapterConfiguration configuration, TransitionTicket ticket, ConfigurationMode mode) {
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

	public void wakeup() {
	}

	public void onDestruction(GalaxyObject obj, TransitionTicket ticket) {
	}

	/** Calls the method put under "new " and the class name, if any. */
	public void onConstruction(GalaxyObject obj, TransitionTicket ticket) throws AdapterException {
		Method constructor = methods.get("new " + obj.getAssociatedClass().getName());
		if (constructor != null) {
			try {
				constructor.call(obj, Collections.emptyList(), ticket);
			} catch (AdapterException e) {
				throw e;
			} catch (Exception e) {
				throw new AdapterException(e);
			}
		}
	}

	public void valueChanged(GalaxyObject obj, int attribute, Object oldValue, Object newValue, TransitionTicket ticket) {
	}
}
