/*
 * Docks each internal adapter at the runtime's dock during startup, undocks them at shutdown and
 * keeps a status text for each adapter. startup first calls start(), then reads the
 * "galaxy.internal" property; an entry beginning with "Disable/" names adapters, split on "/",
 * that are skipped. The status map holds null for a successful dock and an error text otherwise;
 * getErrorMessages exposes it read-only and redock updates it. The systems list is walked under
 * the read side of lock.
 */
package com.sap.glx.core.kernel;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.kernel.api.InternalAdapter;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.admin.InternalAdapterAdministration;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * Manages the {@link InternalAdapter}s: docks them at startup, undocks them at shutdown and keeps their dock status.
 */
public class InternalAdapterManager extends SubsystemManager<InternalAdapter, RuntimeManager> implements GlxSubsystem<RuntimeManager>, InternalAdapterAdministration {

	/** The CoR trace object. */
	private static final GenericTrace TRACE = new GenericTrace(InternalAdapterManager.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/InternalAdapterManager.java#5 $");
	
	/**
	 * A synchronized map, because startup and redock write it while the admin interface reads it;
	 * HashMap accepts the null value used for a successful dock.
	 */
	Map<String,String> status = Collections.synchronizedMap(new HashMap<String, String>());


    @Override
    public void startup() throws GlxException {
        final String SIGNATURE = "startup()";
        TRACE.entering(SIGNATURE);
        start();

        final Lock read = lock.readLock();
        read.lock();
        try {
            if(systems != null) {
				// Left empty when no "Disable/" entry exists, so no adapter is skipped. For
				// "x,Disable/A/B" the array becomes ["Disable", "A", "B"] and adapters named A or
				// B are skipped; a later "Disable/" entry replaces an earlier one.
				String[] disabled = new String[0];
				String[] prop = StringUtil.splitToArray(runtime.getResource().getConfiguration().getProperty("galaxy.internal",""),",");
				for(String p:prop){
				    if(p.startsWith("Disable/")){
				        disabled = StringUtil.splitToArray(p, "/");
				    }
				}


	            // Labeled so the inner loop can skip straight to the next adapter.
	            adapters: for(InternalAdapter a:systems){
	                try{
						for(String dis:disabled){
						    if(dis.equals(a.getSubsystemName())){

								status.put(a.getSubsystemName(), "Subsystem disabled.");
						        continue adapters;
						    }
						}
	                    DockingPortAccess dpa = runtime.getDock().dock(a);
	                    status.put(a.getSubsystemName(), null);
						// remember the docking port access at the adapter
            			a.setDockingPortAccess(dpa);
	
	                } catch(Exception e){
	                    TRACE.catching(SIGNATURE, e);
	                    TRACE.errorT(SIGNATURE, "BPM.core_svc.000083", "Docking internal adapter {0} failed: {1}", new Object[] {a.getAdapterName(), e});
	
						// A DockingPortException contributes only its message, any other exception
						// its toString; the loop goes on with the remaining adapters.
						status.put(a.getSubsystemName(), "Exception during dock: "+(e instanceof DockingPortException ? e.getMessage() : e));
	                }
	            }
            }
        } finally {
            read.unlock();
        }
        // Registered after the loop, whether or not any adapter failed to dock.
        runtime.getAdminPort().registerAdmin(InternalAdapterAdministration.class, this);
        TRACE.exiting(SIGNATURE);
    }

    @Override
    public void shutdown() {
        final String SIGNATURE = "shutdown()";
        TRACE.entering(SIGNATURE);
        final Lock read = lock.readLock();
        read.lock();
        try {
            if(systems != null) {
            	for(InternalAdapter a:systems){
                    // Every adapter in systems is passed to undock, including those skipped as
                    // disabled at startup.
                    runtime.getDock().undock(a, true);
                }
            }
        } finally {
            read.unlock();
        }
        TRACE.exiting(SIGNATURE);
    }

    @Override
    public String getSubsystemName() {
        // The kernel uses this name as the key for addressing this manager.
        return "Plugin Manager";
    }

    @Override
    public void enterRuntimeMode(RuntimeMode mode) {
        final String SIGNATURE = "enterRuntimeMode(mode)";
        TRACE.entering(SIGNATURE, new Object[] {mode});
        setRuntimeMode(mode);
        TRACE.exiting(SIGNATURE);
	}
	
	/** Implementation of method in admin interface #InternalAdapterAdministration 
	 * @return a map where key = subsystemName = invoker name associated with an error message */
	public Map<String, String> getErrorMessages() {
		// A read-only view: later status changes show through, but callers cannot modify the map.
		return Collections.unmodifiableMap(status);
	}

	/** Implementation of method in admin interface #InternalAdapterAdministration */
	public void redock(String subsysName) throws DockingPortException {
		final String SIGNATURE = "redock(String)";
		TRACE.enter(SIGNATURE,subsysName);
		final Lock read = lock.readLock();
		read.lock();
		try {
            // Every adapter whose subsystem name matches is undocked, started again and docked;
            // the "Disable/" list is not checked here, and an unknown name changes nothing.
            for(InternalAdapter a:systems){
            	if (a.getSubsystemName().equals(subsysName)) {
                    runtime.getDock().undock(a, true);
                    
                    try {
                        a.startup();
                        
						DockingPortAccess dpa = runtime.getDock().dock(a);
						status.put(subsysName, null);
						a.setDockingPortAccess(dpa);
					} catch (DockingPortException dpe) {
	                    TRACE.catching(SIGNATURE, dpe);
						status.put(subsysName, "Exception during redock: "+dpe.getMessage());
						throw dpe; // rethrow!
	                } catch(Exception e){
	                    TRACE.catching(SIGNATURE, e);
						status.put(subsysName, "Exception during redock: "+e);
						throw new DockingPortException(e);
					}
            	}
            }
        } finally {
            read.unlock();
        }
		TRACE.leave(SIGNATURE);
	}


	@Override
	protected void reportStart(InternalAdapter s) {
		// Called for each adapter as it is started; reportStop is the matching hook for stopping.
		TRACE.infoT("start()", "Starting up plugin {0}", new Object[] {s.getAdapterName()} );
	}

	@Override
	protected void reportStop(InternalAdapter s) {
		TRACE.infoT("stop()", "Shutting down plugin {0}", new Object[] {s.getAdapterName()});
	}

}
