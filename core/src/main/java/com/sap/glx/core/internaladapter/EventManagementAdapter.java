package com.sap.glx.core.internaladapter;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.List;

/**
 * This adapter <i>only</i> installs an empty invocation handler on all
 * Galaxy classes.
 * <p>
 * It does not install any useful invocation handler.
 */
@Deprecated
public final class EventManagementAdapter extends AbstractInternalAdapter {

	/** Simple name of the Java class. */
	private static final String SIMPLE_NAME = EventManagementAdapter.class.getSimpleName();

	/** Adapter name. */
	private static final String ADAPTER_NAME = "com.sap.glx.adapter.internal." + SIMPLE_NAME;

	/** Subsystem name. */
	private static final String SUBSYSTEM_NAME = SIMPLE_NAME;

	/** Empty invocation handler */
	private static final InvocationHandler EMPTY_INVOCATIONHANDLER = new InvocationHandler() {

		/* (non-Javadoc)
		 * @see com.sap.glx.adapter.api.InvocationHandler#invoke(com.sap.glx.core.dock.api.GalaxyObject, int, java.util.List, com.sap.glx.core.kernel.api.TransitionTicket)
		 */
		public Object invoke(GalaxyObject instance, int methodId, List<Object> arguments, TransitionTicket transitionTicket) throws TransitionException, AdapterException {
			// Whatever the method id or arguments, every call yields null and changes no state.
			// The other callbacks below do nothing either. Because the handler holds no state, one
			// static instance can serve every class.
			return null;
		}

		/* (non-Javadoc)
		 * @see com.sap.glx.adapter.api.InvocationHandler#onConstruction(com.sap.glx.core.dock.api.GalaxyObject, com.sap.glx.core.kernel.api.TransitionTicket)
		 */
		public void onConstruction(GalaxyObject caller, TransitionTicket transitionTicket) throws TransitionException,	AdapterException {
			// nothing
		}

		/* (non-Javadoc)
		 * @see com.sap.glx.adapter.api.InvocationHandler#onDestruction(com.sap.glx.core.dock.api.GalaxyObject, com.sap.glx.core.kernel.api.TransitionTicket)
		 */
	    public void onDestruction(GalaxyObject caller, TransitionTicket transitionTicket) throws TransitionException, AdapterException {
	    	// nothing
	    }

		/* (non-Javadoc)
		 * @see com.sap.glx.adapter.api.InvocationHandler#valueChanged(com.sap.glx.core.dock.api.GalaxyObject, int, java.lang.Object, java.lang.Object, com.sap.glx.core.kernel.api.TransitionTicket)
		 */
	    public void valueChanged(GalaxyObject instance, int attributeId, Object oldValue, Object newValue, TransitionTicket transitionTicket) throws TransitionException, AdapterException {
	    	// nothing
	    }
  };

	/* (non-Javadoc)
	 * @see com.sap.glx.core.internaladapter.AbstractInternalAdapter#getSubsystemName()
	 */
	public String getSubsystemName() {
		// This is the class's simple name, so renaming the class changes the subsystem name too.
		return SUBSYSTEM_NAME;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.core.internaladapter.AbstractInternalAdapter#enterRuntimeMode(com.sap.glx.core.kernel.api.RuntimeMode)
	 */
	public void enterRuntimeMode(RuntimeMode runtimeMode) {
		// nothing
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.core.internaladapter.AbstractInternalAdapter#init(com.sap.glx.core.kernel.RuntimeManager)
	 */
	public void init(RuntimeManager aRuntimeManager) {
		// nothing
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.core.internaladapter.AbstractInternalAdapter#startup()
	 */
	public void startup() throws GlxException {
		// nothing
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.core.internaladapter.AbstractInternalAdapter#shutdown()
	 */
	public void shutdown() {
		// nothing
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.adapter.api.AdapterDescriptor#getAdapterName()
	 */
	public String getAdapterName() {
		// Built from a fixed prefix and the simple class name, giving
		// "com.sap.glx.adapter.internal.EventManagementAdapter". Renaming the class changes this
		// name.
		return ADAPTER_NAME;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.adapter.api.AdapterDescriptor#enterMode(com.sap.glx.core.kernel.api.RuntimeMode)
	 */
	public void enterMode(RuntimeMode runtimeMode) {
		// nothing
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.adapter.api.AdapterDescriptor#configure(com.sap.glx.adapter.api.AdapterConfiguration, com.sap.glx.core.kernel.api.TransitionTicket, com.sap.glx.adapter.api.AdapterPlug.ConfigurationMode)
	 */
	public void configure(AdapterConfiguration ac, TransitionTicket ticket, AdapterPlug.ConfigurationMode mode) throws AdapterException {
      // The configuration mode and ticket are not consulted, so every mode installs the handler
      // the same way. An empty class list changes nothing.
      for (GalaxyClass glxClass : ac.getGalaxyClasses()) {
         // The same shared instance is set on every class, whichever configuration it comes from.
         glxClass.setInvocationHandler(EMPTY_INVOCATIONHANDLER);
      }
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.adapter.api.AdapterDescriptor#unconfigure(com.sap.glx.adapter.api.AdapterConfiguration, com.sap.glx.core.kernel.api.TransitionTicket, com.sap.glx.adapter.api.AdapterPlug.ConfigurationMode)
	 */
	public void unconfigure(AdapterConfiguration ac, TransitionTicket ticket, AdapterPlug.ConfigurationMode mode) throws AdapterException {
		// nothing
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.glx.adapter.api.AdapterPlug#getConfigurationPinningRules()
	 */
	public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
		return null;
	}
}
