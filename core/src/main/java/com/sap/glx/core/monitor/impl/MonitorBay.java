/*
 * Registry that hands out monitors keyed by their Class and, optionally, a string id, and
 * publishes itself in JNDI as the runtime's monitor port. Storage and lookup are delegated to the
 * inherited getRegistrar and registerRegistrar methods; this class adds tracing and the subsystem
 * lifecycle. The runtime must call init first, then startup to bind the bay into the runtime's
 * base naming context, and finally shutdown to unbind it and drop the runtime. The isStarted flag
 * turns repeated startup or shutdown calls into no-ops.
 */
package com.sap.glx.core.monitor.impl;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.AbstractRegistrationManager;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;
import com.sap.glx.core.monitor.api.Monitor;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.Collection;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * MonitorBay docking bay for a core instance
 *
 * 
 */
public class MonitorBay extends AbstractRegistrationManager 
                                    implements MonitorPort, GlxSubsystem<RuntimeManager>{

	/**
	 * One tracer is shared by all instances; most methods bracket their work with entering and
	 * exiting calls under a local SIGNATURE string.
	 */
	private final static Trace TRACE = new Trace(MonitorBay.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/monitor/impl/MonitorBay.java#1 $");
    /**
     * Set by init and cleared by shutdown, so after a shutdown init has to run again before
     * startup can read configuration or the naming context.
     */
    private RuntimeManager runtime;
    private boolean isStarted;
    /**
     * Chosen at startup and kept so shutdown unbinds exactly the entry that was bound, whatever
     * the configuration holds by then.
     */
    private String jndiName;
    
    public MonitorBay() {
		final String SIGNATURE = "MonitorBay()"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE);
		isStarted = false;
		TRACE.exiting(SIGNATURE);
    }

    // ----------------------------------------------------------
    // GlxSubsystem 
    // ----------------------------------------------------------
    
	public void init(RuntimeManager rm) {
		final String SIGNATURE = "init(RuntimeManager rm)"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE, new Object[]{rm});
        runtime = rm;
        // Hands this bay to the runtime as its monitor port as soon as init runs, before it is
        // bound in JNDI.
        runtime.setMonitorPort(this);
		TRACE.exiting(SIGNATURE);
	}
	
    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.GlxSubsystem#getSubsystemName()
     */
    @Override
    public String getSubsystemName() {
        return "MonitorBay";
    }

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.RuntimeSubsystem#startup()
     */
    @Override
	public void startup() throws GlxException {
		final String SIGNATURE = "startup()"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE);
		if (!isStarted) {
			isStarted = true;
	        // Property jndi.monitorport overrides the binding name; without it the bay is bound as
	        // MonitorPort relative to the base context, not under DEFAULT_JNDI_NAME.
	        jndiName = runtime.getResource().getConfiguration().getPropertyAsString("jndi.monitorport", "MonitorPort"); //$NON-NLS-1$
			try {
				Context ctx = runtime.getBaseContext();
				// bind, unlike rebind, fails with a NamingException when the name is already
				// taken. That failure is rethrown wrapped in GlxException.
				ctx.bind(jndiName, this);
			} catch (NamingException e) {
				TRACE.catching(SIGNATURE, e);
				GlxException ge = new GlxException(e);
				TRACE.throwing(SIGNATURE, ge);
				throw ge;
			}
		}
		TRACE.exiting(SIGNATURE);
	}

	/* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.RuntimeSubsystem#shutdown()
     */
    @Override
	public void shutdown() {
		final String SIGNATURE = "shutdown()"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE);
		if (isStarted) {
			isStarted = false;
			try {
				Context ctx = runtime.getBaseContext();
				ctx.unbind(jndiName);
			} catch (NamingException e) {
				TRACE.catching(SIGNATURE, e);
				// A failed unbind is only logged as a warning so shutdown never throws; the
				// finally block still releases the runtime reference.
				TRACE.warningT(SIGNATURE, "failed to remove JNDI entry for " + jndiName);
			} finally {
				runtime = null;
			}
		}
		TRACE.exiting(SIGNATURE);
	}

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.RuntimeSubsystem#getSourceNodes()
     */
	public Collection<TriggerNodeView> getSourceNodes() {
		// This subsystem contributes no trigger source nodes and reports that with null, not an
		// empty collection.
		return null;
	}

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.RuntimeSubsystem#enterRuntimeMode(com.sap.glx.core.kernel.api.RuntimeMode)
     */
    @Override
	public void enterRuntimeMode(RuntimeMode mode) {
		// no specific handling required
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.monitor.api.MonitorPort#getMonitor(java.lang.Class)
	 */
	@Override
	public <E extends Monitor> E getMonitor(Class<E> iface) {
		final String SIGNATURE = "getMonitor(Class<E> iface)"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE, new Object[]{iface});
		// Lookup by type alone; unlike the id variant, this method is not synchronized on the bay.
		E e = getRegistrar(iface);
		TRACE.exiting(SIGNATURE, e);
		return e;
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.monitor.api.MonitorPort#getMonitor(java.lang.Class, java.lang.String)
	 */
	@Override
	public synchronized <E extends Monitor> E getMonitor(Class<E> iface, String id) {
		final String SIGNATURE = "getMonitor(Class<E> iface, String id)"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE, new Object[]{iface, id});
		E e = getRegistrar(iface, id);
		TRACE.exiting(SIGNATURE, e);
		return e;
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.monitor.api.MonitorPort#registerMonitor(java.lang.Class, java.lang.String, com.sap.glx.core.monitor.api.Monitor)
	 */
	@Override
	public synchronized <E extends Monitor> void registerMonitor(Class<E> iface, String id, E monitor) {
		final String SIGNATURE = "registerMonitor(Class<E> iface, String id, E monitor)"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE, new Object[]{iface, id, monitor});
		// The id-keyed registration and the id-keyed lookup both synchronize on this bay, so those
		// two calls do not interleave.
		registerRegistrar(iface, id, monitor);
		TRACE.exiting(SIGNATURE);
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.monitor.api.MonitorPort#registerMonitor(java.lang.Class, com.sap.glx.core.monitor.api.Monitor)
	 */
	@Override
	public <E extends Monitor> void registerMonitor(Class<E> iface, E monitor) {
		final String SIGNATURE = "registerMonitor(Class<E> iface, E monitor)"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE, new Object[]{iface, monitor});
		// Like the id-less lookup, this registration takes no lock on the bay.
		registerRegistrar(iface, monitor);
		TRACE.exiting(SIGNATURE);
	}

}
