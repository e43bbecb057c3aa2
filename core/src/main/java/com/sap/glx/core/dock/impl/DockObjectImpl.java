/*
 * Wraps one runtime object's attribute array and routes every transactional read, write, method
 * call and deletion through a transition ticket, which hands out readable and writable images;
 * writes are stacked as DeltaImage layers that apply() installs into values on commit. An object
 * can be expelled into a zombie: entry() detects that state, and the public operations then
 * delegate to a master object that getMasterObject resolves through the storage manager under a
 * named group lock and caches in master. Creation, deletion and invocation queue commit callbacks
 * that dispatch events through the class. Persistence renders a ticket image as XML and inserts or
 * updates one GLX_C_OBJECTS row per object ID, then calls the class's persistence handler if one
 * is set. setStorageManager must run before anything that locks or looks up the separation group,
 * since those paths dereference manager.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.PersistenceHandler;
import com.sap.glx.core.dock.api.DockIOException;
import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.dock.api.GalaxyClassView;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.api.LockDispatcher;
import com.sap.glx.core.dock.api.ObjectTerminatedException;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.dock.storage.StorageGroup;
import com.sap.glx.core.dock.storage.impl.ActivationUnitType;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.LockingRuntimeException;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionRollbackException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.control.ActivationUnit;
import com.sap.glx.core.kernel.control.ActivityCounter;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.concurrent.SharedLockUnavailableException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace.Severity;
import com.sap.guid.GUIDGeneratorFactory;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * A Galaxy Runtime Object.
 * Wrapper for adapter object. Business logic initialization, instance pool role and persistency.
 */
public class DockObjectImpl implements DockObject, Image {
    
	/**
	 * Shared by all instances; most methods bracket their work with enter/leave, gated by
	 * beLogged(Severity.PATH), while bind and bindChecked trace unconditionally.
	 */
	private static final GenericTrace TRACE = new GenericTrace(DockObjectImpl.class);
	
	/**
	 * Timeout handed to manager.lock when getMasterObject takes the named lock of the separation
	 * group; if the lock can't be had, the SharedLockUnavailableException surfaces as
	 * LockingRuntimeException.
	 */
	private static final long GROUP_LOCK_TIMEOUT = 2500;
	
	/**
	 * Per-object lock handed out by getLock when no delegation is needed; getLockDispatcher
	 * attaches the dispatcher's listener to it, and getLockOwner reports its owner.
	 */
	private final GalaxyCowLock rwl = new GalaxyCowLock();
    /** internal storage for field values. */    
    protected Object[] values;
    /** object id. */    
    IGUID oID;
    /** separation root. */    
    IGUID separation;
    /** underlying definition. */    
    protected GalaxyClassImpl galaxyClass;
    /** match list. */    
    MatchLock matches;
    /** lock dispatcher. */    
    volatile GenericLockDispatcher dispatcher;
    /** indicates committed values. */    
    private boolean committed = true;
    /** termination flag. */
    private boolean terminated = false;
    /** base/snapshot discriminator. */
    private boolean zombie = false;
    /** demon status flag. */
    private boolean demon;
    /** back reference */
    private Set<GalaxyObjectReference> ownedMatches;    
    /** referenceCount */
    private int referenceCount;
    /** image type/base discriminator. */
    private volatile DockObject master;
    /** storage manager out of a keep-out zone. */
    private StorageManager<?> manager;
    
    /**
     * Statements keyed by the hex string of oID: dbPersist uses the select to choose between
     * update and insert, dbDelete and dbDeleteAll use the two deletes.
     */
    private static final String SQL_SELECT_OID_SINGLE="SELECT OBJECT_ID FROM GLX_C_OBJECTS WHERE OBJECT_ID = ?";
    private static final String SQL_UPDATE_SINGLE="UPDATE GLX_C_OBJECTS SET CONTENT = ?, GROUP_ID = ? WHERE OBJECT_ID = ?";
    private static final String SQL_INSERT_SINGLE="INSERT INTO GLX_C_OBJECTS(OBJECT_ID, CLASS_ID, GROUP_ID, CONTENT) VALUES(?, ?, ?, ?)";
    private static final String SQL_DELETE_SINGLE="DELETE FROM GLX_C_OBJECTS WHERE OBJECT_ID = ?";
    private static final String SQL_DELETE_ALL="DELETE FROM GLX_C_OBJECTS";
    
    /**
     * Activity counter cached from the storage group by setSeparation or lazily by
     * getActivityCounter; both assign it while holding this object's monitor.
     */
    private ActivityCounter counter;    
    
    /**
     * Passes no owned-matches set; ownedMatches stays null until addOwnedMatch or removeOwnedMatch
     * creates one.
     */
    public DockObjectImpl(GalaxyClassImpl t, Object[] initialValues, IGUID oid, MatchLock matches) {
        this(t, initialValues, oid, matches, null);
    }
    
    /**
     * separation starts equal to the oid, so a new object is its own group root until
     * setSeparation changes it. A null matches argument yields a MatchLock bound to this object;
     * the values array and set are stored as given.
     */
    public DockObjectImpl(GalaxyClassImpl t, Object[] initialValues, IGUID oid, MatchLock matches, Set<GalaxyObjectReference> ownedMatches) {
        galaxyClass = t;
        values = initialValues;
        this.matches = (matches == null) ? new MatchLock(this) : matches;
        this.oID = oid;        
        this.separation = this.oID;
        this.ownedMatches = ownedMatches;
    }
    
    /**
     * Generates a fresh GUID and marks the object uncommitted; committed turns true only when an
     * apply() runs, and until then reference() takes the separation from the ticket's local image.
     */
    public DockObjectImpl(GalaxyClassImpl clazz, Object[] initialValues) {
    	this(clazz, initialValues, GUIDGeneratorFactory.getInstance().createGUIDGenerator().createGUID(), null);    	
    	committed = false;
    }

    /**
     * Transactional shortcut: termination is rejected, and for a zombie the master is resolved
     * with the ticket, so every zombie call that isn't a view is delegated.
     */
    private boolean entry(boolean view, TransitionTicket t) {
        return entry(view, false, true, t);
    }
    
    /** Checks the object state; returns true if calls have to be delegated to the master object. */
    private boolean entry(boolean view, boolean allowTerminated, boolean createOwnImage, TransitionTicket t) {
    	
    	String SIGNATURE = "entry(boolean, boolean, boolean, TransitionTicket)";
		
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, view, allowTerminated, createOwnImage, t);
		}
    	
        // getMatchLock, getLock and getLockDispatcher pass allowTerminated true, so they keep
        // working after terminate().
        if ((!allowTerminated) && terminated) {        
            throw new ObjectTerminatedException(
                    String.format("Object has been terminated (OID = %s, separation = %s, class = %s)",
                                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));

        }
        
        // Only non-view calls need the class's adapter docked for this ticket; the view callers
        // (getAttributeValue(int), getValues, getValue, isMatched) skip this check.
        if ((!view) && (!allowTerminated) && !galaxyClass.isDocked(t)) {        
            throw new IllegalStateException(
                    String.format("Governing adapter '%s' unavailable (OID = %s, class = %s)",
                                  getAssociatedClass().getOwner(), oID, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));

        }
        
        if (this.zombie) {                       
            // A zombie still holding values and no resolved master answers view calls from its own
            // array; since expel drops values for all but demons, this path serves demons.
            if ((values != null) && (master == null) && view) {
                return false;
            }
            
            // The ticket overload throws MasterNotFoundException when no master exists, while the
            // no-argument overload turns that into null; a null ticket cast here still works and
            // locates without re-entry.
            if (createOwnImage) {
            	getMasterObject((TransitionTicketInternal) t);
            } else {
            	getMasterObject();
            }
            
            // With createOwnImage the result is always true, because reaching here means a master
            // was resolved. Without it, true only if master got set; for example getLockDispatcher
            // on a zombie whose master can't be located gets false and uses its own dispatcher.
            return TRACE.leave(SIGNATURE, (createOwnImage || master != null));
        } 
        
        return TRACE.leave(SIGNATURE, false);
    }
    
    /**
     * Must be called before getMasterObject, setSeparation or getActivityCounter, each of which
     * dereferences manager.
     */
    public void setStorageManager(StorageManager<DockObject> aMgr) {
        manager = aMgr;
    }

    /**
     * Thrown only by getMasterObject(TransitionTicketInternal); the no-argument overload catches
     * it and returns null, while callers passing a ticket receive it as an IllegalStateException.
     */
    private static final class MasterNotFoundException extends IllegalStateException {

		public MasterNotFoundException(String msg) {
			super(msg);
		}

		public MasterNotFoundException(String msg, Throwable cause) {
			super(msg, cause);
		}
    	
    }
    
	/**
	 * Null means no master could be located; other failures, such as LockingRuntimeException from
	 * the group lock, still propagate.
	 */
	public DockObject getMasterObject() {
		try {
			return getMasterObject(null);
		}
		catch(MasterNotFoundException e) {
			return null;
		}
	}
	
	/**
	 * Returns this for a non-zombie; for a zombie it finds, caches and returns the end of the
	 * master chain. The group lock is taken before the object monitor and released in finally, so
	 * lookups within one separation are serialized. A ticket makes the manager locate with
	 * re-entry true; without one it locates with false and a null ticket.
	 */
	public DockObject getMasterObject(TransitionTicketInternal t) {
        
        String SIGNATURE = "getMasterObject(TransitionTicketInternal)";
		
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, t);
		}
        
        Lock lock;
        try {
            // Keyed by separation, so every object sharing a group root contends for the same
            // lock.
            lock = manager.lock(separation, DockObjectImpl.GROUP_LOCK_TIMEOUT);
        } 
        catch (SharedLockUnavailableException e) {
            throw new LockingRuntimeException(
                    String.format("Failed to acquire named lock for storage group %s", separation),
                    e);
        }
        try {
            synchronized(this) {
            	
            	// Checked under the monitor; a live object is its own master and nothing is
            	// cached.
            	if (!zombie) {
            		return TRACE.leave(SIGNATURE, this);
            	}
            	
		        if (TRACE.beLogged(Severity.WARNING)) {
					// The Throwable is created only so the warning carries the requesting caller's
					// stack.
					TRACE.warning(SIGNATURE, "DockObject {0} being requested is a zombie! Requestor is: {1}", this, new Throwable());
				}
            	
                boolean doReenter = t != null;
            	
                // A master cached by an earlier call skips the storage lookup.
                DockObject go = master;
                if (go == null) {
                	try {
                        go = doReenter ?
	                            (DockObject) manager.locate(this, true, t) :
	                            (DockObject) manager.locate(this, false, null);
                	} 
                	catch (StorageException e) {
                		throw new MasterNotFoundException(
                                String.format("Master object can't be located by the storage manager (object ID = %1$s, object class = %2$s, separation = %3$s)", 
                                        oID, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName(), separation), 
                                e);
                	}
                }
                // resolve the master chain down to the final master
                DockObject assigned;
                // If the manager returns this object or nothing, assigned stays null and the code
                // below throws MasterNotFoundException; otherwise the located object's own
                // getMasterObject result (itself unless it is a zombie) becomes the answer, so
                // intermediate zombies are skipped.
                if ((go == this) || (go == null)) {
                    assigned = null;
                } else {
                	go = assigned = go.getMasterObject(t);
                }
                // Caching a chain that loops back here would make every delegating call recurse
                // into this object.
                if (go == this) {
                	throw new IllegalStateException(
                            String.format("Zombie is its own master (object ID = %1$s, object class = %2$s, separation = %3$s)", 
                                          oID, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName(), separation));
                }
                if (assigned == null) {
                    throw new MasterNotFoundException(
                					String.format("Slave object without a corresponding master (object ID = %1$s, object class = %2$s, separation = %3$s)", 
                                                  oID, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName(), separation));
                }
                // Later entry() calls find master set and delegate without locking the group
                // again.
                this.master = go;
                return TRACE.leave(SIGNATURE, assigned);
            }
        } finally {
            lock.unlock();
        }	         
    }

    /**
     * Registers a new object in the transition: records a CreateImage over the initial values,
     * registers each reference attribute with the ticket, runs the invocation handler's
     * construction hook, and queues the created event for commit. Adapter failures surface as
     * TransitionException.
     */
    public void creation(TransitionTicketInternal tt) throws TransitionException {
    	
    	String SIGNATURE = "creation(TransitionTicketInternal)";
    	
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, tt);
		}
    	
        // The CreateImage shares the values array, so its apply() only sets committed; nothing has
        // to be copied.
        tt.create(this, new CreateImage(values));        	
        
        
        // attributes is indexed in parallel with values; each reference is registered with a null
        // previous target, unlike setAttributeValue, which passes the old one.
        for (int i = 0; i < galaxyClass.attributes.length; i++) {
        	if (galaxyClass.attributes[i].type.first == GalaxyType.REFERENCE) {
        		tt.reference(this, (DockObject) values[i], null);
        	}
        }
        if (galaxyClass.getInvocationHandler() != null) {
            try {
                galaxyClass.getInvocationHandler().onConstruction(this, tt);
            } catch (AdapterException e) {
                throw new TransitionException(e);
            }
        }
        // The created event is dispatched only when the transition commits.
        tt.onCommit(new CreationCallback(this));
        
        TRACE.leave(SIGNATURE);
    }
    
    
    
    /**
     * Refuses deletion while the match lock reports locked for this ticket; tt.rollback builds the
     * exception that is thrown. Otherwise the handler's destruction hook runs before the ticket
     * records the delete, and the destroyed event, carrying only oID, is queued for commit.
     */
    public void deletion(TransitionTicketInternal tt) throws TransitionException {
    	
    	String SIGNATURE = "deletion(TransitionTicketInternal)";
    	
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, tt);
		}
        
        if (matches.isLocked(tt)) {
            throw tt.rollback(
                    String.format("Object is matchlocked, deletion refused (OID = %s, separation = %s, class = %s)",
                                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));
        }
        
        if (galaxyClass.getInvocationHandler() != null) {
            try {
                galaxyClass.getInvocationHandler().onDestruction(this, tt);
            } catch (AdapterException e) {
                throw new TransitionException(e);
            }
        }
        
        tt.delete(this);
        tt.onCommit(new DeletionCallback(this.oID));
        
        TRACE.leave(SIGNATURE);
    }
    
    /** cleanup and release all resources. */
    private final void clean() {
        // remove the dispatcher from the class lock dispatch
        galaxyClass.getLockDispatcher(null).unregisterLockListener(dispatcher);
        // demons keep their values
        if (!demon) {
            // With values gone, a non-demon answers reads only by delegating to its master,
            // because entry's own-values shortcut for zombies needs a non-null array.
            values = null;
        }
    }

    /** @see com.sap.glx.core.dock.impl.DockObject#localTermination()
     */
    public boolean localTermination() {
        // Reports this instance's own flag without consulting a master; getAttributeValue calls it
        // on a resolved master to drop references to terminated targets.
        return terminated;
    }
    
    /**
     * Setting the flag first means entry rejects later calls that don't allow termination; clean
     * then unregisters the dispatcher and drops values unless this is a demon.
     */
    public void terminate() {
    	
    	String SIGNATURE = "terminate()";
		
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE);
		}
    	
    	terminated = true;
    	clean();
    	
    	TRACE.leave(SIGNATURE);
    }

    /** de-anchor the object, turning it into a zombie. */
    public void expel() {
    	
    	String SIGNATURE = "expel()";
		
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE);
		}
    	
    	// From here on, every entry() call treats the object as a zombie and delegates to a master
    	// found by the storage manager.
    	zombie = true;
        clean();
        
        TRACE.leave(SIGNATURE);
    }
    
    /**
     * A null root terminates the object rather than storing a null separation. Otherwise the new
     * root's group, if the separation table knows it, supplies the activity counter; with no group
     * the previous counter is kept.
     */
    public void setSeparation(IGUID root) {
    	
    	String SIGNATURE = "setSeparation(IGUID)";
		
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, root);
		}
    	
        if (root == null) {
            terminate();
        } else {
            separation = root;
			// Looked up outside the monitor and assigned inside it, the same pattern
			// getActivityCounter uses.
			StorageGroup<?> group = manager.getSeparationTable().getObjectGroup(separation);
            synchronized(this) {
            	if (group != null) {
            		counter = group.getActivityCounter();
            	}
            }
        }
        
        TRACE.leave(SIGNATURE);
    }
    
    public IGUID getSeparation() {
        return separation;
    }
    
    /**
     * Allows terminated objects so the match lock stays reachable after termination; a zombie
     * hands back its master's lock.
     */
    public MatchLock getMatchLock(TransitionTicketInternal tt) {
    	
    	String SIGNATURE = "getMatchLock(TransitionTicketInternal)";
		
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE);
		}
    	
        if (this.entry(false, true, true, tt)) {
            return TRACE.leave(SIGNATURE, this.master.getMatchLock(tt));
        } else {
            return TRACE.leave(SIGNATURE, matches);
        }
    }

    /**
     * The object serves as its own committed image: reads go straight to values and apply() only
     * sets committed.
     */
    public Image getCommitedImage() {
        return this;
    }
    
    /**
     * Writes straight into values without a ticket, image or reference registration; the index is
     * limited only by the array bounds.
     */
    public void initValue(int attribute, Object value) {
        values[attribute] = value;
    }
    
    /**
     * Only a live object with no master becomes committed; for a zombie an error is traced and
     * nothing changes. Returning this makes the object its own reverse image.
     */
    public Image apply() {
        if (master == null && !zombie) {
            committed = true;
        } else {
            TRACE.errorT("apply()", "BPM.core_svc.000016", "attempted to apply a zombie image.");
        }
        return this;
    }
    
    /** @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return toStringInternal(false);    
    }
    
    /**
     * Builds class name, {separation/oID}, then the values; a delegating zombie prints its
     * master's label plus [slave]. Nested objects print with recursive true, so their values show
     * as (...), which stops reference cycles after one level. Example: class Order with values 5
     * and null gives Order{sep/oid}(5,null).
     */
    protected final String toStringInternal(boolean recursive) {
        
        StringBuilder sb = new StringBuilder(galaxyClass.getName());
        
        if (master == this) {
        	sb.append("[recursive-master]");
        } else if (master != null) {
			return master.toString() + "[slave]";
        }
        sb.append( '{' );
        sb.append(separation.toString());
        sb.append('/');
        sb.append(oID.toString());
        sb.append( '}' );
        
        if( values != null )
        {
        	if( !recursive )
        	{
		        sb.append( '(' );
		        boolean append = false;
	        	for( Object o : values )
		        {
		        	if( append )
		        	{
		        		sb.append( ',' );
		        	} else {
		        		append = true;
		        	}
		        	if( o instanceof DockObjectImpl ) 
		            {
		            	DockObjectImpl go = (DockObjectImpl)o;
		                sb.append( go.toStringInternal( true ) );
		            } else {
		                sb.append( o == null ? "null" : o.toString());
		            }
		        }
		        sb.append( ')' );
        	} else {
	        	sb.append("(...)");
	        }
        }
		else
		{
	    	sb.append("(!null!)");
		}
		if (demon) {
			sb.append("[demon]");
		}
		if( zombie ) {
		    sb.append("[zombie]");
		} else if( !terminated && isMatched() ) {
			sb.append(String.format("[matched, refCount=%d]", getReferenceCount()));
		}
        return sb.toString();
    }

    
    /**
     * Creation-time image holding the initial values; negative indices (-1 self, -2 oid) are
     * answered by the enclosing object.
     */
    private class CreateImage implements Image {
        
        Object[] vals;
        
        CreateImage(Object[] gol) {
            vals = gol;
        }
        
        /**
         * Returns null as its reverse image; its only effect is marking the object committed.
         */
        public Image apply() {
            committed = true;
            return null;
        }
        
        /**
         * Copies every initial value into the caller's array, which must hold at least vals.length
         * entries.
         */
        public void fish(Object[] leftovers) {
            System.arraycopy(vals, 0, leftovers, 0, vals.length);
        }
        
        public Object getAttributeValue(int attribute_index) {
            if (attribute_index < 0) { // answer oid/self
                return DockObjectImpl.this.getAttributeValue(attribute_index);
            }
            return vals[attribute_index];
        }
        public String toString() {
            return DockObjectImpl.this.toString();
        }
    }   
    
    /**
     * One pending attribute write layered over a base image; a chain of these holds an object's
     * uncommitted state in a transition, and reads of any other index fall through to the base.
     */
    private class DeltaImage implements Image {
        
        int attr;
        Object val;
        Image base;
        
        DeltaImage(int ai, Object v,Image b){
            attr = ai;
            val = v;
            base = b;
        }
        
        public Object getAttributeValue(int attribute_index) {
            if (attr == attribute_index) {
                return val;
            }
            return base.getAttributeValue(attribute_index);
        }
        /**
         * lval is read before base.apply(), so the reverse's top layer restores the pre-transition
         * value even when a deeper layer writes the same attribute. Example: values[2] is 7, a
         * lower delta sets 8, this one sets 9; lval is 7, the base leaves 8, then 9 is installed,
         * and the reverse puts 7 back.
         */
        public Image apply() {
            committed = true;
            // install val, return reverse delta image
            Object lval = values[attr];
            DeltaImage reverse;  
            reverse = new DeltaImage(attr, lval, base.apply());
            values[attr] = val;
            return reverse;            
        }
        
        /**
         * Base first, then this layer, so higher layers override lower ones in leftovers.
         */
        public void fish(Object[] leftovers) {
            base.fish(leftovers);
            leftovers[attr] = val;
        }
        
        /**
         * The changed attribute is marked with an asterisk; the others are read through the chain.
         */
        public String toString() {          
            StringBuffer sb = new StringBuffer(galaxyClass.getName());
            sb.append("(");
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append((i == attr) ?
                        "*" + val :
                        getAttributeValue(i));
            }
            return sb.append(')').toString();
        }
    }
    
    /**
     * Holds the object explicitly and dispatches its created event when the transition commits.
     */
    static class CreationCallback implements TransitionCommitCallback {
        private DockObjectImpl object;
        
        public CreationCallback(DockObjectImpl object) {
            this.object = object;
        }
        public void inCommit(TransitionTicket tt) {
            object.galaxyClass.dispatchCreatedEvent(object);
        }
    }

    /**
     * Carries the method id so the invoked event names the method that ran.
     */
    static class InvocationCallback implements TransitionCommitCallback {
        private DockObject object;
        private int method_id;
 
        public InvocationCallback(DockObject object, int method_id) {
            this.object = object;
            this.method_id = method_id;
        }
        public void inCommit(TransitionTicket tt) {
            object.getAssociatedClass().dispatchInvokedEvent(object,method_id);
        }
    }
    
    /**
     * Captures only the oid at deletion time and reads the enclosing object's class when the
     * commit arrives.
     */
    class DeletionCallback implements TransitionCommitCallback {
        private IGUID oid;
        
        public DeletionCallback(IGUID oid) {
            this.oid = oid;
        }
        public void inCommit(TransitionTicket t) {
            galaxyClass.dispatchDestroyedEvent(oid);
        }
    }

    /**
     * As the committed image the object adds nothing; the CreateImage and DeltaImage layers fill
     * leftovers.
     */
    public void fish(Object[] leftovers) {
    }

    /**
     * Takes this object's image in the ticket, writable when exclusive and readable otherwise,
     * waiting up to timeout; zombies bind their master instead. The termination check after
     * acquisition catches an object terminated while the call waited.
     */
    public void bind(boolean exclusive, long timeout, TransitionTicket t) throws TransitionException {
        
    	String SIGNATURE = "bind(boolean, long, TransitionTicket)";
		
    	TRACE.enter(SIGNATURE, exclusive, timeout, t);
    	
    	if (entry(false, t)) {
    		master.bind(exclusive, timeout, t);
    		TRACE.leave(SIGNATURE);
    		return;
    	}
    	
    	if (exclusive) {
    		convertTicket(t).getWritableImage(this, timeout);
    	} else {
            convertTicket(t).getReadableImage(this, timeout);
        }
    	
        if (this.isTerminated()) {
            throw new ObjectTerminatedException(
                    String.format("Object has been terminated (OID = %s, separation = %s, class = %s)",
                                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));
        }
        
    	TRACE.leave(SIGNATURE);
    }  
    
    
    
    /**
     * @throws TransitionException
     * 
     * the difference to bind() is the isTerminated() check: 
     * this method doesn't throw an ObjectTerminatedException but returns false instead
     */
    public boolean bindChecked(boolean exclusive, long timeout, TransitionTicket t) throws TransitionException {
    	
    	String SIGNATURE = "bindChecked(boolean, long, TransitionTicket)";
		
    	TRACE.enter(SIGNATURE, exclusive, timeout, t);
    	
    	// Only ObjectTerminatedException is turned into false, including one thrown by entry or by
    	// a master's bind; other failures propagate.
    	try {
    		bind(exclusive, timeout, t);
    	} catch (ObjectTerminatedException e) {
    		TRACE.catching(SIGNATURE, e);
    		return TRACE.leave(SIGNATURE, false);
    	}
    	
    	return TRACE.leave(SIGNATURE, true);
    }
    
    
    /**
     * Records a DeltaImage over the ticket's writable image so the new value is visible within the
     * transition and installed by apply() on commit. Reference attributes register the new and old
     * targets with the ticket, and the invocation handler is told both values.
     */
    public void setAttributeValue(int attribute_index, Object val, TransitionTicket t) throws TransitionException {
        
    	String SIGNATURE = "setAttributeValue(int, Object, TransitionTicket)";
    	
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, attribute_index, val, t);
		}
    	        
    	if (entry(false, t)) {
    		master.setAttributeValue(attribute_index, val, t);
    		TRACE.leave(SIGNATURE);
    		return;
    	}
    	
        if (terminated) { 
            throw new NullPointerException(
                    String.format("Object has been terminated (OID = %s, separation = %s, class = %s)",
                                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));
        }
        
        TransitionTicketInternal tt = convertTicket(t);
        
        // A match lock held for this ticket rolls back the whole transition before the exception
        // is thrown.
        if (matches.isLocked(tt)) {
            t.rollback();
            throw new TransitionRollbackException(
            		String.format("Object is matchlocked, update refused (OID = %s, separation = %s, class = %s)",
                                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));

        }
        
        
        // Checked after the match lock, so a matchlocked immutable object triggers rollback rather
        // than this IllegalStateException.
        if (galaxyClass.isImmutable()) {
            throw new IllegalStateException(
        		    String.format("Object is immutable (OID = %s, separation = %s, class = %s)",
        		                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));

        }
        Image current = tt.getWritableImage(this);
        // Read from the pending image rather than values, so handlers see the value left by
        // earlier writes in the same transition.
        Object oldValue = current.getAttributeValue(attribute_index);
        tt.update(this, current = new DeltaImage(attribute_index, val, current));
        if(galaxyClass.attributes[attribute_index].type.first == GalaxyType.REFERENCE){
            tt.reference(this, (DockObject)val, (DockObject)oldValue);
        }
        
        if (galaxyClass.getInvocationHandler() != null) {
            try {
                galaxyClass.getInvocationHandler().valueChanged(this, attribute_index, oldValue, val, t);
            } catch (AdapterException e) {
                throw new TransitionException(e);
            }
        }
            
        TRACE.leave(SIGNATURE);
    }
    
    /**
     * Indices -2 and -1 return oID and the object itself without any image. For reference
     * attributes a target is reported as null when its master is terminated or when acquiring its
     * readable image throws NullPointerException.
     */
    public Object getAttributeValue(int attribute_index, TransitionTicket t) throws TransitionException {
        
    	String SIGNATURE = "getAttributeValue(int, TransitionTicket)";
    	
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, attribute_index, t);
		}
    	
        
    	if (entry(false, t)) {
    		return TRACE.leave(SIGNATURE, master.getAttributeValue(attribute_index, t));
    	}
    	
        switch (attribute_index) {
        case -2: // object id
            return TRACE.leave(SIGNATURE, oID);
        case -1: // the object itself
            return TRACE.leave(SIGNATURE, this);
        default:
           
                TransitionTicketInternal tt = convertTicket(t);
            
            // return a null for references to terminated objects.
                
            Image img = tt.getReadableImage(this);
            if (img == null) {
                throw new NullPointerException(
                        String.format("Unable to retrieve readable image for object (OID = %s, separation = %s, class = %s)",
                                      oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));                        
            }
            Object val = img.getAttributeValue(attribute_index);
            if (val != null && galaxyClass.attributes[attribute_index].type.first == GalaxyType.REFERENCE) {
                DockObject go = (DockObject) val;
                // On a target that isn't a zombie, getMasterObject returns the target itself, so
                // its own flag is checked.
                if (go.getMasterObject(tt).localTermination()) {
                    val = null;
                } else {
                    try {
                        // The returned image is not used; only a NullPointerException from this
                        // call matters here.
                        tt.getReadableImage(go);
                    } catch (NullPointerException npe) {
                        // referenced object was terminated
                        val = null;
                    }
                }
            }
            return TRACE.leave(SIGNATURE, val);
        }
    }
    
    /**
     * Reads values directly with no ticket: a demon zombie answers from its own array, other
     * zombies delegate. Example: ai = -2 returns oID, and ai = 0 returns values[0].
     */
    public Object getAttributeValue(int ai) {
        
    	String SIGNATURE = "getAttributeValue(int)";
    	
    	if (TRACE.beLogged(Severity.PATH)) {			
			TRACE.enter(SIGNATURE, ai);
		}   
        
        if (entry(true, null)) {
            return TRACE.leave(SIGNATURE, master.getAttributeValue(ai));
        }
        
        if (terminated) { 
            throw new NullPointerException(
                    String.format("Object has been terminated (OID = %s, separation = %s, class = %s)",
                                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));
        }
        
        switch (ai) {
        case -2: // object id
            return TRACE.leave(SIGNATURE, oID);
        case -1: // the object itself
            return TRACE.leave(SIGNATURE, this);
        default:
            {
                Object val = values[ai];
                return TRACE.leave(SIGNATURE, val);
            }
        }        
    }
    
    public IGUID getOID() {
        return oID;
    }
    
    public GalaxyClassImpl getAssociatedClass() {
        return galaxyClass;
    }
    
    /**
     * Returns the referenced object's OID, or null when the attribute is null; a non-null value in
     * an attribute that isn't a reference raises TransitionException. Terminated targets are not
     * filtered out here.
     */
    public IGUID getAttributeReferenceId(int aid, TransitionTicket override) throws TransitionException {
    	
    	String SIGNATURE = "getAttributeReferenceId(int, TransitionTicket)";
        
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, aid, override);
		}
    	
    	if (entry(false, override)) {
    		return TRACE.leave(SIGNATURE, master.getAttributeReferenceId(aid, override));
    	}
    	TransitionTicketInternal tt = convertTicket(override);
        
        Image img = tt.getReadableImage(this);
        if (img == null) {
            throw new NullPointerException(
                    String.format("Unable to retrieve readable image for object (OID = %s, separation = %s, class = %s)",
                                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));                        
        }
        Object val = img.getAttributeValue(aid);
        IGUID oid = null;
        if (val != null) {
            if(galaxyClass.attributes[aid].type.first != GalaxyType.REFERENCE){
                throw new TransitionException(String.format("Atribute %d of GalaxyObject with id %s is not of type REFERENCE", Integer.valueOf(aid), getOID()));
            }
            DockObject go = (DockObject)val;
            oid = go.getOID();
        }
        return TRACE.leave(SIGNATURE, oid);
    }
    
    /**
     * Requires a docked adapter (the ticket is rolled back otherwise), a readable image and a
     * registered InvocationHandler; the handler's result is returned and the invoked event is
     * queued for commit.
     */
    public Object invokeMethod(int mid, List<Object> arguments, TransitionTicket t) throws TransitionException {
    	
    	String SIGNATURE = "invokeMethod(int, List<Object>, TransitionTicket)";
		
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, mid, arguments, t);
		}
    	
    	if (entry(false, t)) {
    		return TRACE.leave(SIGNATURE, master.invokeMethod(mid, arguments, t));
    	}
        
        if(!galaxyClass.isDocked(t)) {
        	t.rollback();
            throw new TransitionRollbackException(                    
                    String.format("Object invocation without a corresponding adapter docked (OID = %s, separation = %s, class = %s)",
                                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));

        }
        
        TransitionTicketInternal tt = convertTicket(t);
        
        if (tt.getReadableImage(this) == null) {
            throw new NullPointerException(
                    String.format("Method invocation on a nonexistent object image (OID = %s, separation = %s, class = %s)",
                                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));
        }
        
        InvocationHandler handler;
        if ((handler = galaxyClass.getInvocationHandler()) == null) {
            throw new NullPointerException(
        			String.format("Pure virtual function call [no InvocationHandler registered] (OID = %s, separation = %s, class = %s)",
        		                  oID, separation, (galaxyClass == null) ? "<null>" : galaxyClass.getFullName()));
        }
        
        Object result;
        try {
            result = handler.invoke(this, mid, arguments, tt);
        } catch (AdapterException e) {
            throw new TransitionException(e);
        }
        // Queued only after the handler returned normally, so a failed invocation leaves no
        // callback.
        t.onCommit(new InvocationCallback(this, mid));
        
        return TRACE.leave(SIGNATURE, result);        
    }
    
    public void delete(TransitionTicket t) throws TransitionException {
    	    	
    	String SIGNATURE = "delete(TransitionTicket)";
		
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, t);
		}
    	
    	// All checks, such as the match lock refusal, happen in deletion().
    	if (entry(false, t)) {
            master.delete(t);            
    	} else {
    		deletion(convertTicket(t));
    	}
        
        TRACE.leave(SIGNATURE);
    }
    
    /**
     * allowTerminated true keeps terminated objects served, and createOwnImage false lets a zombie
     * whose master can't be found fall back to its own dispatcher.
     */
    public LockDispatcher getLockDispatcher(TransitionTicket asker) {        
                
        // zombies hand out the dispatcher of their master object
    	if(entry(false, true, false, null)) {
            return master.getLockDispatcher(asker);
        }
       
        // Double-checked creation: dispatcher is volatile and assigned last, so another thread
        // sees it only after it is registered with the class dispatcher and wired to the match
        // lock and rwl.
        if (dispatcher == null) {
            synchronized(this) {
                if (dispatcher == null) {
                    GenericLockDispatcher d = new GenericLockDispatcher();
                    d.register(galaxyClass.getLockDispatcher(asker));
                    matches.setLockListener(d.listener());
                    rwl.setListener(d.listener());
                    dispatcher = d;
                    return d;
                }
            }   
        }        
        return dispatcher;
    }
       
    public GalaxyCowLock getLock(TransitionTicketInternal t) {
        
    	String SIGNATURE = "getLock(TransitionTicketInternal)";
		
    	if (TRACE.beLogged(Severity.PATH)) {
			TRACE.enter(SIGNATURE, t);
		}
    	
    	
        // Allows terminated objects, so the lock stays reachable after termination; zombies return
        // their master's lock.
        if (entry(false, true, true, t)) {
            return TRACE.leave(SIGNATURE, master.getLock(t));
        } else {
        	return TRACE.leave(SIGNATURE, rwl);
        }            
    }
    
    public TransitionTicket getLockOwner() {
        // Reports the owner of this instance's own lock, without delegating to a master.
        return rwl.getOwner();    
    }
    
    /**
     * Accepts only TransitionTicketInternal instances; anything else, null included, raises
     * InvalidTransitionException.
     */
    private final TransitionTicketInternal convertTicket(TransitionTicket t)
    throws InvalidTransitionException{
        if(t instanceof TransitionTicketInternal){
            return (TransitionTicketInternal)t;
        }
        throw new InvalidTransitionException(String.format("Ticket %s is not a valid galaxy transition ticket", t));
    }

/**
 * Orders by runtime class name, then by oID; when the names match, o is cast to DockObjectImpl.
 */
public int compareTo(DockObjectView o) {
    int result = getClass().getName().compareTo(o.getClass().getName());
    if (result == 0) {
        DockObjectImpl other = (DockObjectImpl)o;
        result = oID.compareTo(other.oID);
    }
    return result;
}

@Override
public boolean equals(Object o) {
    // Equality rests only on the OID, across any DockObject implementation, matching hashCode.
    if (o instanceof DockObject) {
        return ((DockObject)o).getOID().equals(oID);
    }
    return false;
}

@Override
public int hashCode() {
    return oID.hashCode();
}

/**
 * Renders each attribute through getValue: references as their OID string, everything else through
 * String.valueOf, so null becomes "null".
 */
public String[] getValues() {
	
	if (entry(true, null)) {
		return master.getValues();
	}
	
    String[] attribute_values = new String[values.length];
    for (int i=0; i<values.length; i++) {
        attribute_values[i] = getValue(i);
    }
    return attribute_values;
}

public String getValue(int index) {
	
	if (entry(true, null)) {
		return master.getValue(index);
	}
	
    return values[index] instanceof DockObject ? String.valueOf(((DockObject)values[index]).getOID()) : String.valueOf(values[index]);
}

/**
 * Becomes true through apply() on the object or on one of its CreateImage or DeltaImage layers.
 */
public boolean isCommitted() {
    return committed;
}

public boolean isMatched() {
	
	if (entry(true, null)) {
		return master.isMatched();
	}
	
    // With no ticket this asks whether the match lock is held at all, not by a given transition.
    return matches.isLocked();    
}

public GalaxyClassView getClassView() {
    return getAssociatedClass();
}
   
/**
 * Writes the row through dbPersist first and only then calls the persistence handler; a handler
 * failure is wrapped in DockIOException.
 */
public void save(Connection jdbc, GalaxyLocalImage image, TransitionTicketInternal ticket) throws DockIOException {
	
	String SIGNATURE = "save(Connection, GalaxyLocalImage, TransitionTicketInternal)";
	
	if (TRACE.beLogged(Severity.PATH)) {
		TRACE.enter(SIGNATURE, image);
	}
			
    dbPersist(jdbc, image, ticket);
    PersistenceHandler ph = galaxyClass.getPersistencyHandler();
    if (ph != null) {
        try {
			ph.persist(this, ticket);
		} catch (AdapterException e) {
		    throw TRACE.throwit(SIGNATURE, new DockIOException(e));
		}
    }
    
    TRACE.leave(SIGNATURE);
}

/**
 * Deletes the row by oID, then lets the persistence handler eradicate its own data; handler
 * failures become DockIOException.
 */
public void eradicate(Connection jdbc, TransitionTicketInternal ticket) throws DockIOException {
	
	String SIGNATURE = "eradicate(Connection, TransitionTicketInternal)";
	
	if (TRACE.beLogged(Severity.PATH)) {
		TRACE.enter(SIGNATURE);
	}
		
    dbDelete(jdbc);
    PersistenceHandler ph = galaxyClass.getPersistencyHandler();
    if (ph != null) {
        try {
			ph.eradicate(this, ticket);
		} catch (AdapterException e) {
		    throw TRACE.throwit(SIGNATURE, new DockIOException(e));
		}
    }
    
    TRACE.leave(SIGNATURE);
}

/**
 * Writes one value element per attribute from the ticket's image rather than from values, marking
 * nulls with null="true" and rendering the rest through the attribute type with XML escaping; the
 * match lock and owned matches follow. values supplies only the count, and a null array throws
 * after the opening tags are written.
 */
public void renderXML(Writer out, GalaxyLocalImage image, TransitionTicketInternal t) throws IOException, TransitionException 
{
 	int i = 0;
    out.write("<glxobject oid=\"");
    out.write(oID.toHexString());
	out.write("\" cid=\"");
    out.write(galaxyClass.getCID().toHexString());
	out.write("\">");
	out.write("<attributes>");
	
	if( values == null ) {
		throw new NullPointerException( "GalaxyObject values was null. oid=" + oID.toHexString() + " cid=" + 
                                        galaxyClass.getCID().toHexString() + " class=" + galaxyClass.getName() + ( terminated ? " [terminated]" : "" )
                                        + " separation=" + ( separation != null ? separation.toHexString() : "" ) + "GalaxyObject: " + toString() );
	}
    for (int index = 0; index < values.length; index++) {

		Object v = image.image.getAttributeValue( index );
    	if (v == null) {
    		out.write("<value null=\"true\"/>"); 
    	}
    	else {
    		out.write("<value>"); 
    		out.write(StringUtil.escapeForXML(galaxyClass.attributes[i].type.first.renderValue(v)));
	        out.write("</value>"); 
    	}
        i++;
    }
    out.write("</attributes>");
	matches.renderXML(out, image);
	// now, the owned matches
	Set<GalaxyObjectReference> pwnedMatches = new HashSet<GalaxyObjectReference>();
	if (ownedMatches != null) {
		pwnedMatches.addAll(ownedMatches);
	}
	if (image.addOwnedMatchList != null) {
		for (DockObject go : image.addOwnedMatchList) {
			pwnedMatches.add(go.reference(t));
		}
	}
	if (image.removeOwnedMatchList != null) {
		for (DockObject go : image.removeOwnedMatchList) {
			pwnedMatches.remove(go.reference(t));
		}
	}
	// The ownedMatches element is omitted when the set is empty.
	if (pwnedMatches.size() > 0) {
		out.write("<ownedMatches>");
		for (GalaxyObjectReference ref : pwnedMatches) {
			out.write("<ownedMatch oid=\"");
			out.write(ref.getObjectID().toHexString());
			out.write("\" separation=\"");
			out.write(ref.getGroupID().toHexString());
			out.write("\"/>");
		}
		out.write("</ownedMatches>");
	}
	out.write("</glxobject>");
}

protected void dbDelete(Connection jdbc) throws DockIOException {
	
	String SIGNATURE = "dbDelete()";
		
	if (TRACE.beLogged(Severity.PATH)) {
		TRACE.enter(SIGNATURE);
	}

    PreparedStatement stm = null;
    ResultSet rs = null;
    try {    	
        String oid = oID.toHexString();
        // Deletes by oID only; a missing row is not an error.
        stm = jdbc.prepareStatement(SQL_DELETE_SINGLE);
        stm.setString(1, oid);
    	stm.execute();        
    } catch (SQLException e) {
        throw TRACE.throwit(SIGNATURE, TRACE.catchit(SIGNATURE, new DockIOException(e)));        
    } finally {
        DBUtil.finalizeDB(null, stm, rs);
    }
    
    TRACE.leave(SIGNATURE);
}

/**
 * Removes every row in the table regardless of class or group.
 */
public static void dbDeleteAll(Connection jdbc) throws DockIOException {
	
	String SIGNATURE = "dbDeleteAll()";
	
	if (TRACE.beLogged(Severity.PATH)) {
		TRACE.enter(SIGNATURE);
	}
		
    PreparedStatement stm = null;
    try {    	        
        stm = jdbc.prepareStatement(SQL_DELETE_ALL);
    	stm.execute();        
    } catch (SQLException e) {
        throw TRACE.throwit(SIGNATURE, TRACE.catchit(SIGNATURE, new DockIOException(e)));        
    } finally {
        DBUtil.finalizeDB(null, stm, null);
    }
    
    TRACE.leave(SIGNATURE);
}

/**
 * Renders the XML before touching the database, so a rendering failure writes nothing. An existing
 * row gets CONTENT and GROUP_ID updated; otherwise a row is inserted with CLASS_ID. GROUP_ID comes
 * from the image's separation, not the separation field.
 */
protected void dbPersist(Connection jdbc, GalaxyLocalImage image, TransitionTicketInternal ticket) throws DockIOException {
	
	String SIGNATURE = "dbPersist(Connection, GalaxyLocalImage)";
	
	if (TRACE.beLogged(Severity.PATH)) {
		TRACE.enter(SIGNATURE, image);
	}
			
    StringWriter sw = new StringWriter();        
    PreparedStatement stm = null;
    ResultSet rs = null;    
    boolean update = false;
    try {
        String oid = oID.toHexString();
        renderXML(sw, image, ticket);
        stm = jdbc.prepareStatement(SQL_SELECT_OID_SINGLE);
        stm.setString(1, oid);
        if (stm.execute()) {
        	rs = stm.getResultSet();
        	if ((rs != null) && rs.next()) {
        		update = true;
        		rs.close();
        	}
        }
        // The select statement is closed before stm is reused, since the finally block closes only
        // the last statement.
        stm.close();
        if (update) {
            stm = jdbc.prepareStatement(SQL_UPDATE_SINGLE);
            stm.setString(1, sw.toString());
            stm.setString(2, image.getSeparation().toHexString());
            stm.setString(3, oid);
        } else {
            stm = jdbc.prepareStatement(SQL_INSERT_SINGLE);
            stm.setString(1, oid);
            stm.setString(2, galaxyClass.getCID().toHexString());
            stm.setString(3,  image.getSeparation().toHexString());
            stm.setString(4, sw.toString());
        }
    	stm.execute();
    } catch (IOException e) {
        throw TRACE.throwit(SIGNATURE, TRACE.catchit(SIGNATURE, new DockIOException(e)));
    } catch (SQLException e) {
        throw TRACE.throwit(SIGNATURE, TRACE.catchit(SIGNATURE, new DockIOException(e)));
    } catch (TransitionException e) {
        throw TRACE.throwit(SIGNATURE, TRACE.catchit(SIGNATURE, new DockIOException(e)));
    } finally {
        DBUtil.finalizeDB(null, stm, rs);
    }
    
    TRACE.leave(SIGNATURE);
}

/**
 * An uncommitted live object takes its separation from the ticket's local image; committed or
 * terminated ones use the separation field. A TransitionException is rethrown as
 * IllegalMonitorStateException carrying the traced exception's text.
 */
public GalaxyObjectReference reference(TransitionTicket t) {
	String SIGNATURE = "reference(ticket)";
	IGUID tempSeparation = null;
	if (!committed && !terminated) {
		try {
			tempSeparation = convertTicket(t).getLocalImage(this, false).getSeparation();
		} catch (TransitionException e) {
            throw TRACE.throwit(SIGNATURE, new IllegalMonitorStateException(String.valueOf(TRACE.catchit(SIGNATURE, e))));
		}
	} else {
		tempSeparation = separation;
	}
    return new GalaxyObjectReference(tempSeparation, getOID());
}

/**
 * Fallback unit used by getActivityCounter when the separation has no storage group: lifecycle
 * calls do nothing, isActive is true and getType is null. Equality, hashing and ordering follow
 * the enclosing object.
 */
private class DockActivationUnit implements ActivationUnit {
	
	public void activate(TransitionTicket ticket) {
		// no-op
	}
	
	public void deactivate(TransitionTicket ticket) {
		// no-op
	}
	
	public boolean isActive() {
		// always active
		return true;
	}
	
	public ActivationUnitType getType() {
		return null;
	}
	
	public void reset() {
	}
	
	public Lock lock(boolean exclusive) {
		// Every acquiring method throws UnsupportedOperationException; only unlock works, and it
		// does nothing.
		return new Lock() {			
			public void lock() {
				throw new UnsupportedOperationException();				
			}
			
			public void lockInterruptibly() throws InterruptedException {
				throw new UnsupportedOperationException();
			}
			
			public Condition newCondition() {
				throw new UnsupportedOperationException();
			}
			
			public boolean tryLock() {
				throw new UnsupportedOperationException();
			}
			
			public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
				throw new UnsupportedOperationException();
			}
			
			public void unlock() {						
			}
		};
	}
		
	public void slumber() {
		// no-op
	}
	
	public void wakeup() {
		// no-op
	}
	
	private DockObjectImpl getDockObject() {
		return DockObjectImpl.this;
	}
	
	/**
	 * When class names match, o is cast and the enclosing objects are compared.
	 */
	public int compareTo(ActivationUnit o) {
        int result = getClass().getName().compareTo(o.getClass().getName());    
        if (result == 0) {        
            DockActivationUnit other = (DockActivationUnit)o;            
            result = DockObjectImpl.this.compareTo(other.getDockObject());
        }
        return result;
	}
	
	@Override
	public int hashCode() {
		return DockObjectImpl.this.hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DockObjectImpl.DockActivationUnit) {
			return DockObjectImpl.this.equals(((DockActivationUnit)obj).getDockObject());
		}
		return false;
	}
	
}

/**
 * Prefers the storage group's counter and otherwise creates one over a DockActivationUnit; once
 * set, this method keeps returning it, while setSeparation can still replace it.
 */
public ActivityCounter getActivityCounter() {
	String SIGNATURE = "getActivityCounter()";
	if (TRACE.beLogged(Severity.PATH)) {
		TRACE.enter(SIGNATURE);
	}
	StorageGroup<?> group = manager.getSeparationTable().getObjectGroup(separation);
	synchronized(this) {
		ActivityCounter c = this.counter;
		if (c == null) {
			if (group != null) {
				this.counter = c = group.getActivityCounter();
			}
			else {
				this.counter = c = new ActivityCounter(new DockActivationUnit());
			}
		}
		return TRACE.leave(SIGNATURE, c);
	}
}

/**
 * @return Returns the id of the network associated with the class of this object.
 */
public String getAssociatedNetwork() {
	return galaxyClass.getAssociatedNetworkId();
}

/**
 * Marks this object as a demon, which keeps its values when cleaned up, and expels it.
 */
public void demonize() {
    // demon is set before expel so that clean keeps the values array.
    demon = true;
    expel();
}

public boolean isDemon() {
    return demon;
}

public boolean isZombie() {
    return zombie;
}

/**
 * Adjusted only by reference() and dereference(), and shown by toString for matched objects.
 */
public int getReferenceCount() {
    return referenceCount;
}

/**
 * Increments the reference count.
 */
public void reference() {
    ++referenceCount;
}

/**
 * Decrements the reference count.
 */
public void dereference() {
    --referenceCount;
}

public void addOwnedMatch(GalaxyObjectReference dependent) {    
    // Created on first use; set semantics make a repeated add a no-op.
    if(ownedMatches == null) {
        ownedMatches = new HashSet<GalaxyObjectReference>();
    } 
    ownedMatches.add(dependent);
}

public void removeOwnedMatch(GalaxyObjectReference dependent) {
    // Creates the set if missing; removing an absent reference has no effect.
    if(ownedMatches == null) {
        ownedMatches = new HashSet<GalaxyObjectReference>();
    }
    ownedMatches.remove(dependent);
}

public Set<GalaxyObjectReference> getOwnedMatches() {
    // Returns the stored set itself, or an immutable empty set when none exists; renderXML copies
    // it before merging image changes.
    return ownedMatches == null ? Collections.<GalaxyObjectReference>emptySet() : ownedMatches;
}

public boolean isTerminated() {
    return terminated;
}

}
