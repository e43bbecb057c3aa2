/*
 * Holds subsystems in registration order, starts them in that order, stops them in reverse, and
 * passes runtime-mode changes to all of them. setup() initialises each subsystem with the shared
 * runtime, and starts it at once if start() has already run. running records which subsystems
 * actually started, so stop() shuts down only those. The list is guarded by a read-write lock:
 * setup() and clear() take the write lock, and the loops take the read lock.
 */
package com.sap.glx.core.kernel;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.monitor.RuntimeSubsystemMonitor;
import com.sap.glx.core.util.UpgradeableReentrantReadWriteLock;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public class SubsystemManager<Sub extends GlxSubsystem<Run>, Run extends RuntimeManager> implements RuntimeSubsystemMonitor {

    private static final GenericTrace TRACE = new GenericTrace (SubsystemManager.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/SubsystemManager.java#2 $");

	/**
	 * Kept in registration order and null until the first setup(); start(), stop() and
	 * setRuntimeMode() all depend on this order.
	 */
	protected List<Sub> systems = null;
    /**
     * Subsystems whose startup() returned normally and that stop() has not yet shut down; null
     * until the first start().
     */
    protected Set<Sub> running = null;
    protected Run runtime = null;
    protected boolean started = false;
    /**
     * Last mode applied; setRuntimeMode() compares the new mode against it to choose the
     * notification direction.
     */
    protected RuntimeMode rmode = RuntimeMode.OFFLINE;
    protected ReadWriteLock lock = new UpgradeableReentrantReadWriteLock ();

    public SubsystemManager (Run r) {
        TRACE.entering("SubsystemManager(Run r)", new Object[]{r}); 

        init(r);
    }

    /**
     * Leaves runtime null, so init() must be called before setup() or subsystems are initialised
     * with null.
     */
    public SubsystemManager () {
        TRACE.entering("SubsystemManager()"); 

    }

    public void init (Run r) {
        runtime = r;
        // Seeds the current mode from the runtime, so the first setRuntimeMode() call compares
        // against it.
        rmode = runtime.getRuntimeMode();
    }

    /**
     * The list is created lazily under the write lock. subsys.init runs with no lock held, before
     * the subsystem is visible in the list. If the manager is already started, the new subsystem
     * is started at once and added to running, so stop() shuts it down.
     */
    public <E extends Sub> E setup (E subsys) throws GlxException {
    	final String SIGNATURE = "setup(E subsys)"; 
    	TRACE.enter("setup(E subsys)", subsys);

        Lock write = lock.writeLock();
        write.lock();
        try {
            if (systems == null)
                systems = new LinkedList<Sub>();
        } finally {
            write.unlock();
        }

        subsys.init(runtime);
        
        write.lock();
        try {
            systems.add(subsys);
        } finally {
            write.unlock();
        }
        
        if ( started ) {
            subsys.startup();
            running.add(subsys);
        }
        
        return (E)TRACE.leave("setup(E subsys)", subsys);
    }
    
    protected void reportStart (Sub s) {
        TRACE.infoT(
            "start()",
            "Starting up subsystem " + s.getSubsystemName()
        );
    }

    public void start () throws GlxException {
    	final String SIGNATURE = "start()"; 
    	TRACE.enter("start()");
        if ( running == null )
            running = new HashSet<Sub>();
            
        started = true;
        if (systems != null) {
            Lock read = lock.readLock();
            read.lock();
            try {
                // running.add comes after startup(), so a subsystem that throws is not recorded,
                // while those started before it stay in running for a later stop().
                for (Sub s : systems) {
                    reportStart(s);
                    s.startup();
                    running.add(s);
                }
            } 
            catch (GlxException e) {
                TRACE.catching("start()", e, Trace.Severity.ERROR);
            	throw e;
            } 
            catch (Exception e) {
                TRACE.catching("start()", e, Trace.Severity.ERROR);
                throw new RuntimeException(e);
            }             
            finally {
                read.unlock();
            }
        }
        TRACE.leave("start()");

    }

    protected void reportStop (Sub s) {
        TRACE.infoT(
            "stop()",
            "Shutting down subsystem " + s.getSubsystemName()
        );
    }

    public void stop () {
    	final String SIGNATURE = "stop()"; 
    	TRACE.enter("stop()");    	
        Lock read = lock.readLock();
        read.lock();
        try {
            if (systems != null) {
                // Walks from the tail, so subsystems registered as A, B, C are shut down as C, B,
                // A.
                ListIterator<Sub> li = systems.listIterator(systems.size());
                while (li.hasPrevious()) {
                    Sub s = li.previous();
                    // remove() skips subsystems that never started and makes sure each one is shut
                    // down at most once per start.
                    if (running != null && running.remove(s)) {
                        reportStop(s);
                        try {
                            s.shutdown(); 
                        }
                        catch (Exception e) {
                            TRACE.catching("stop()", e);
                            TRACE.warningT(
                            		"stop()", 
                            		"Caught exception while halting. Proceeding with remaining systems."
                            );
                        }
                    }
                }
            }
        } finally {
            read.unlock();
        }

        started = false;
        TRACE.leave("stop()");
    }
    
    public void setRuntimeMode (RuntimeMode mode) {
    	final String SIGNATURE = "setRuntimeMode(RuntimeMode)"; 
    	TRACE.enter("setRuntimeMode(RuntimeMode)", mode);
    	
        if (systems != null) {
            Lock read = lock.readLock();
            read.lock();
            try {
                // Enum order runs from OFFLINE to NORMAL. Going up or staying put (OFFLINE to
                // BOOTSTRAP, compareTo gives -1) notifies in registration order; going down
                // (NORMAL to SUSPEND, compareTo gives 1) notifies in reverse.
                if ( rmode.compareTo(mode) <= 0 ) {
                    for (Sub s : systems)
                        s.enterRuntimeMode(mode);
                }
                else {
                    ListIterator<Sub> li = systems.listIterator(systems.size());
                    while (li.hasPrevious()) {
                        Sub s = li.previous();
                        s.enterRuntimeMode(mode);
                    }
                }
            } finally {
                read.unlock();
            }
        }

        // Recorded even when there are no subsystems, so later calls compare against the newest
        // mode.
        rmode = mode;
        TRACE.leave("setRuntimeMode(RuntimeMode)");
    }

    /**
     * Only empties the list; nothing is shut down and running keeps its entries, which stop()
     * reaches only through the list.
     */
    public void clear() {
    	final String SIGNATURE = "clear()"; 
    	TRACE.enter("clear()");
        Lock write = lock.writeLock();
        write.lock();
        try {
            if ( systems != null )
                systems.clear();
        } finally {
            write.unlock();
        }
        TRACE.leave("clear()");
    }
    

	@Override
	public List<String> getSubsystems() {
		final String SIGNATURE = "getSubsystems()"; 
		TRACE.enter("getSubsystems()");
		
		// A new list of names built under the read lock, empty when nothing has been set up.
		List<String> result = new LinkedList<String>();
		
        Lock read = lock.readLock();
        read.lock();
        try {
        	if (systems != null) {
        		for (Sub s : systems) {
        			result.add(s.getSubsystemName());
        		}
        	}
        } finally {
            read.unlock();
        }
		
		return TRACE.leave("getSubsystems()", result);
	}
}
