/*
 * Keeps a name-keyed registry of docked adapters and drives their configuration inside transition
 * tickets. dock opens an internal ticket and registers the adapter with a rollback undo. It reads
 * the adapter's pending post-deployment units from the database under a named lock and lets the
 * configuration registry call back into configureAdapter per deploy unit. It then offers every
 * remaining shipped unit with an empty configuration, replays active objects through displacement
 * handlers and commits. During deployments, callers queue adapter names and unit ids in
 * ticket-local sets through configureAdapter and unconfigureAdapter, and runConfigureCallback
 * later drains the unconfigure queue before the configure queue. Adapters absent during a
 * deployment get their units written to a table so the next dock configures them in DEPLOYMENT
 * mode; per-adapter pinning rules are cached in a concurrent map between docking and undocking.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.BaseAdapter;
import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.adapter.api.Rest;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.ConfigurationPinningRulesManager;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.admin.DockingPortAdmin;
import com.sap.glx.core.dock.api.monitor.DockingPortMonitor;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.GenericTransitionCallback;
import com.sap.glx.core.kernel.api.InternalAdapter;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionRollbackCallback;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.MaxLinkedList;
import com.sap.glx.core.util.UpgradeableReentrantReadWriteLock;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.tc.logging.LogRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

import javax.naming.NamingException;

/** Docking Port/Dock implementation.
 *
 */
public class DockingPortal
        implements Dock<DockObject>, GlxSubsystem<RuntimeManager>, DockingPortMonitor, DockingPortAdmin, ConfigurationPinningRulesManager {
    /**
     * Shared tracer for the class; each method passes its own SIGNATURE string so trace output can
     * tell the calling method apart.
     */
    private final static GenericTrace TRACE = 
        new GenericTrace(DockingPortal.class,
            "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/DockingPortal.java#7 $");
    
    /**
     * Constant returned by getSubsystemName.
     */
    private static final String SUBSYSTEM_NAME = "Docking Portal (Dock)";

    /**
     * Writes one row per adapter and deploy unit that must be configured later because the adapter
     * was not docked while the unit was deployed; PersistPostDeployDataCallback runs it once per
     * unit.
     */
    private static final String SQL_INSERT_POSTDEPLOY = 
        "INSERT INTO  GLX_C_DEPL_ADAPTER(ADAPTER_NAME, NET_ID, CREATED_TIMESTAMP) VALUES(?, ?, ?)";
    /**
     * Read by dock(AdapterPlug, TransitionTicket) to collect the units that must be configured in
     * DEPLOYMENT mode instead of DOCKING mode.
     */
    private static final String SQL_RETRIEVE_POSTDEPLOY =
        "SELECT NET_ID FROM GLX_C_DEPL_ADAPTER WHERE ADAPTER_NAME = ?";
    /**
     * Has exactly ten placeholders for unit ids after the adapter name, so
     * PostDeployPersistencyCallback must bind all of parameters 2 to 11 before each execution.
     */
    private static final String SQL_DELETE_POSTDEPLOY =
        "DELETE FROM GLX_C_DEPL_ADAPTER WHERE ADAPTER_NAME = ? AND NET_ID IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Format arguments are adapter name, deploy unit, configuration mode, in that order; every
     * adapter refusal is wrapped with this message.
     */
    private static final String ADAPTER_REFUSE_DEPLOY_UNIT =
        "Adapter %s has refused deploy unit %s using configuration mode %s";

    /**
     * Assigned in startup from the runtime configuration and used again by shutdown to unbind, so
     * it stays null if startup never ran.
     */
    private String jndiName;

    
    /** The RuntimeManager. */
    private RuntimeManager runtime;

    /** Map of docked adapters.
     * Access only under dockedLock.
     */
    private Map<String, DockingPortalAccess> docked;
    /** Lock for docked adapters. */
    private ReadWriteLock dockedLock = new UpgradeableReentrantReadWriteLock();
    
    /** Storage manager. */
    private StorageManager<DockObject> activeStore;

    /** List of reported docking errors.
     * Could be null if there were no errors.
     * Synchronized on access.
     */
    private List<String> dockingErrors = null;
    
    /** Map of configuration pinning rules. */
    private Map<String, ConfigurationPinningRules.Filter[]> adapterName2PinningRules =
        new ConcurrentHashMap<String, ConfigurationPinningRules.Filter[]>();

    /** Adapter names to configure within transaction.
     * Spanning declarations queue up adapters for configuration into this.
     */
    private TransactionLocal<Set<String>> toConfigure =
        new TransactionLocal<Set<String>>() {
            // Supplies the empty set a ticket sees through getLocal; configureAdapter(String,
            // TransitionTicket) adds names to it and configureCallback drains and clears it.
            public Set<String> create() { return new HashSet<String>(); }
        };

    /** Configured networks for adapter within transaction.
     */
    private TransactionLocal<Map<String, Set<String>>> configuredNetworks =
        new TransactionLocal<Map<String, Set<String>>>() {
            // Supplies the per-ticket map filled by markAsConfigured, keyed by adapter name with
            // the deploy units configured for it in that ticket.
            public Map<String, Set<String>> create() { return new HashMap<String, Set<String>>(); }
        };

    /** Adapter names to unconfigure within transaction.
     */
    private TransactionLocal<Set<String>> toUnConfigureAdapters =
        new TransactionLocal<Set<String>>() {
            // Supplies the per-ticket set filled by unconfigureAdapter with the names of all
            // adapters docked at that moment; unconfigureCallback reads and clears it.
            public Set<String> create() { return new HashSet<String>(); }
        };

    /** Deploy unit ids to unconfigure within transaction.
     */
    private TransactionLocal<Set<String>> toUnConfigureUnitIds =
        new TransactionLocal<Set<String>>() {
            // Supplies the per-ticket set of unit ids; each adapter in the companion adapter set
            // is unconfigured for every id in it, so the two sets form a cross product.
            public Set<String> create() { return new HashSet<String>(); }
        };

    /** Current docking state.
     */
    private TransactionLocal<DockingState> dockingState =
        new TransactionLocal<DockingState>() {
            // Supplies a fresh DockingState whose flag starts false and whose adapter name and
            // class collection start null, so post-deployment comparisons fail until those fields
            // hold values.
            public DockingState create() { return new DockingState(); }
        };
    
    // Stores local state used to determine what must
    // happen during the configureCallback method.
    private static class DockingState {
        /**
         * When true, configureCallback forces DEPLOYMENT mode for the adapter named in
         * postDeployAdapter, and configureLoad adds its configured classes to dockedClasses.
         */
        private boolean inPostDeploy; // In post-deployment.
        private String postDeployAdapter; // Currently dynamically loading post-deployment for this adapter.
        /**
         * Null until addDockedClasses is first called.
         */
        private Collection<GalaxyClassImpl> dockedClasses; // Hold docked GalaxyClasses.
        
        /**
         * Creates the backing HashSet on first use, so classes added across several configureLoad
         * calls in one ticket are merged without duplicates.
         */
        public void addDockedClasses(Collection<GalaxyClassImpl> newDockedClasses) {
            if (dockedClasses == null)
                dockedClasses = new HashSet<GalaxyClassImpl>();
            
            dockedClasses.addAll(newDockedClasses);
        }
    }
    
    /** Constructor. */
    public DockingPortal() {
        // A TreeMap keeps adapter names sorted, so getDockedAdapters and getNapSheet report
        // adapters in name order; the map itself is not synchronized, which is why every access
        // goes through dockedLock.
        docked = new TreeMap<String, DockingPortalAccess>();
    }

    /** Persistency callback. */
    private class PersistPostDeployDataCallback implements PersistencyCallback {
        private String adapterName;
        /**
         * Owned copy of the units; the constructor fills it so later changes to the caller's
         * collection do not change what gets inserted.
         */
        private Collection<String> deployUnits = new HashSet<String>();
        
        public PersistPostDeployDataCallback(String adapterName, Collection<String> deployUnits) {
            this.adapterName = adapterName;
            this.deployUnits.addAll(deployUnits);
        }
        
        /**
         * Inserts one row per deploy unit with the same adapter name and timestamp. A failing row
         * is only logged so the remaining units are still recorded, while failing to get a
         * connection or prepare the statement becomes a PersistencyException.
         */
        public void persist() throws PersistencyException {
            final String SIGNATURE = "persist()";
            Connection connection = null;
            PreparedStatement stmt = null;
            
            try {
                connection = runtime.getResource().getDBConnection();
                stmt = connection.prepareStatement(SQL_INSERT_POSTDEPLOY);
                
                // Taken once before the loop, so all rows written by one call share the same
                // creation time.
                Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                
                for (String deployUnit : deployUnits) {
                    stmt.setString(1, adapterName);
                    stmt.setString(2, deployUnit);
                    stmt.setTimestamp(3, timestamp);
                    
                    try {
                        stmt.execute();
                    } catch (SQLException sqle) {
                        // Log and continue with the next deploy unit.
                        TRACE.warningT(SIGNATURE, "While registering deployUnit {0} and adapter {1} for post deployment, an exception occured.\n{2}",
                            new Object[] { deployUnit, adapterName, sqle } );
                    }
                    
                    // Clears bound values so each row starts from fresh parameters before the next
                    // unit is bound.
                    stmt.clearParameters();
                }
            } catch (Exception e) {
                // Only errors outside the per-row try reach here, such as a missing connection or
                // a failed prepare.
                throw new PersistencyException("Can't persist undocked adapter data", e);
            } finally {
                // Releases the connection and statement on success and failure alike.
                DBUtil.finalizeDB(connection, stmt, null);
            }
        }
    }

    /** Persistency callback.
     * 
     */
    private class PostDeployPersistencyCallback implements PersistencyCallback {
        private String adapterName;
        private Set<String> deployUnits;
        /**
         * Copies into a HashSet, so duplicate unit ids collapse and the batch count below is based
         * on distinct units.
         */
        public PostDeployPersistencyCallback(String name, Collection<String> deployUnits) {
            adapterName = name;
            this.deployUnits = new HashSet<String>(deployUnits);
        }

        /**
         * Deletes the table rows for the units just configured in DEPLOYMENT mode while docking,
         * so the next dock does not post-deploy them again; an empty set opens no connection at
         * all.
         */
        public void persist() throws PersistencyException {
            Connection connection = null;
            PreparedStatement stmt = null;
            
            // Change only if we have executed something.
            if (deployUnits.size() > 0) {
                try {
                    connection = runtime.getResource().getDBConnection();
                    stmt = connection.prepareStatement(SQL_DELETE_POSTDEPLOY);
                    
                    // The adapter name stays bound across all batches; only the ten unit
                    // placeholders change per execution.
                    stmt.setString(1, adapterName);
                    String lastDeployUnit = null;
                    
                    // Delete in batches of ten; a short last batch repeats the last deploy unit.
                    Iterator<String> jj = deployUnits.iterator();
                    // Example with 12 units: the first executeUpdate binds units 1 to 10, the
                    // second binds units 11 and 12 and then repeats unit 12 eight times.
                    // lastDeployUnit carries over between batches, so no placeholder is left
                    // unbound once the first unit is read, and repeated values in the IN list
                    // match nothing extra.
                    while (jj.hasNext()) {
                        for (int ii = 0; ii < 10; ++ii) {
                            if (jj.hasNext())
                                lastDeployUnit = jj.next();
                            
                            stmt.setString(2 + ii, lastDeployUnit);
                        }
                        stmt.executeUpdate();
                    }
                } catch (Exception e) {
                    // Any failure in preparing or executing a batch aborts the remaining batches
                    // and surfaces through the persistency callback.
                    throw new PersistencyException(String.format("Cannot remove deploy unit entries for adapter %s", adapterName), e);
                } finally {
                    DBUtil.finalizeDB(connection, stmt, null);
                }
            }
        }
    }
    
    /**
     * {@inheritDoc}
     * @see com.sap.glx.core.dock.impl.Dock#dock(com.sap.glx.adapter.api.BaseAdapter)
     */
    @Override
    public DockingPortAccess dock(final BaseAdapter a) throws DockingPortException {
        // Registers the adapter under its name, configures it for all deploy units, replays active
        // objects and commits, all in one internal ticket. Any failure rolls the ticket back,
        // which also removes the map entry, records a log id in dockingErrors and throws
        // DockingPortException.
        final String SIGNATURE = "dock(BaseAdapter)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, a);
        }
        
        // A null adapter or null adapter name is rejected before any lock is taken.
        if (a == null) {
            throw new DockingPortException("What exactly are you trying to achieve?");
        }
        final String name = a.getAdapterName();
        if (name == null) {
            throw new DockingPortException("Adapter doesn't have a name?");
        }
        
        // The storage manager's dock lock is held for the whole docking run and released in the
        // outer finally, even when requestGuard throws.
        Lock reentryLock = activeStore.beginDock();
        try {
            // Built with a null lock, so runWork takes no lock of its own; the docked map is
            // guarded by dockedLock explicitly inside the work.
            return runtime.requestGuard(new LockedSynchronousWork<DockingPortAccess>(null) {
                @Override
                public String getWorkName() {
                    return "DockingPortal.dock";
                }

                @Override
                public DockingPortAccess runInternalWork() throws DockingPortException {
                    // The access object is created first so the same instance is stored in the map
                    // and returned to the caller.
                    DockingPortalAccess access = new DockingPortalAccess(a, DockingPortal.this, runtime);
                    // Cast to the internal ticket type so the ticket can be flagged internal
                    // before any work is done in it.
                    TransitionTicketInternal ticket = (TransitionTicketInternal) runtime.getTransitionManager().begin();
                    try {
                        ticket.setInternal(true);
                        // Add to docked with undo on failure.
                        Lock lock = dockedLock.writeLock();
                        lock.lock();
                        try {
                            // Checked under the write lock, so two concurrent docks of the same
                            // name cannot both register; the second fails and the first entry
                            // stays untouched.
                            if (docked.containsKey(name)) {
                                DockingPortException dpe = new DockingPortException(String.format("Adapter %s already docked.", name));
                                TRACE.throwing(SIGNATURE, dpe);
                                throw dpe;
                            }
                            docked.put(name, access);
                            // Undo for the map insertion: if anything later in this docking run
                            // rolls the ticket back, the name is removed again. The callback takes
                            // the write lock itself because it runs after this block has released
                            // it.
                            ticket.onRollback(new TransitionRollbackCallback() {
                                public void inRollback(TransitionTicket ticket) {
                                    Lock lock = dockedLock.writeLock();
                                    lock.lock();
                                    try {
                                        docked.remove(name);
                                    } finally {
                                        lock.unlock();
                                    }
                                }
                            });
                        } finally {
                            lock.unlock();
                        }
                        
                        // Dock LH Side.
                        if (!(a instanceof AdapterPlug)) {
                            throw TRACE.throwit(SIGNATURE, new GlxException(String.format("Configure received an adapter class, which is not known: %s", a)));
                        }

                        // A null result is replaced by an empty set so restore can iterate without
                        // a null check.
                        Collection<GalaxyClassImpl> glx_classes = dock((AdapterPlug)a, ticket);
                        if (glx_classes == null) {
                            glx_classes = new HashSet<GalaxyClassImpl>();
                        }
                        
                        // Recreate.
                        restore(a, glx_classes, ticket);
    
                        // Commit.
                        ticket.commit();
                        
                        // Current runtime mode in adapter.
                        try {
                            // The ticket is already committed here, so a failing enterMode is only
                            // warned about and the adapter stays docked.
                            a.enterMode(runtime.getRuntimeMode());
                        } catch (Exception e) {
                            TRACE.catching(SIGNATURE, e);
                            TRACE.warningT(SIGNATURE, "Caught exception delivering runtime mode to recently docked adapter..");
                        }
                        
                        return TRACE.leave(SIGNATURE, access);
                    } catch (Exception e) {
                        // The returned LogRecord, when present, supplies the id stored in
                        // dockingErrors; rollback failures are only traced so the original
                        // exception is the one rethrown.
                        LogRecord logRecord = TRACE.catching(SIGNATURE, e, Trace.Severity.ERROR);
                        if (ticket.isValid()) {
                            try {
                                ticket.rollback();
                            } catch (Exception e1) {
                                TRACE.catching(SIGNATURE, e1);
                            }
                        }
                        
                        // Insert into dockingErrors.
                        if (logRecord != null) {
                            if (dockingErrors == null) {
                                // Created on the first recorded failure with argument 5;
                                // getDockingErrors copies it while holding the same monitor.
                                dockingErrors = new MaxLinkedList<String>(5);
                            }
                            synchronized (dockingErrors) {
                                dockingErrors.add(new Date().toString() + ": See Log Viewer with Log ID " + logRecord.getId());
                            }
                        }
                        
                        throw new DockingPortException(e);
                    } finally {
                        // Closes the ticket on success, on failure and after rollback alike.
                        ticket.close();
                    }
                }
            });
        } catch (Exception e) {
            // Wraps whatever requestGuard throws, including the DockingPortException raised inside
            // the work, so callers can see a DockingPortException whose cause is another
            // DockingPortException.
            throw new DockingPortException(e);
        } finally {
            reentryLock.unlock();
        }
    }
    
    /**
     * Removes the adapter from the map only when the registered instance is this exact object. It
     * then detaches all of its galaxy classes, shuts the adapter down, drops its pinning rules and
     * invalidates its access object; a null adapter or name does nothing.
     */
    private final void undockAdapter(final BaseAdapter adapter) {
        final String SIGNATURE = "undockAdapter(BaseAdapter)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, adapter);
        }
        
        if (adapter == null) {
            return;
        }
        
        String name = adapter.getAdapterName();
        if (name == null) {
            return;
        }
        
        // Close down adapter plug "instance".
        dockedLock.writeLock().lock();
        // The write lock covers only the lookup and removal; class detachment and adapter shutdown
        // run after it is released.
        DockingPortalAccess dockingPortalAccess = null;
        
        try {
            dockingPortalAccess = docked.get(name);
        
            if (dockingPortalAccess == null) {
                TRACE.warningT(SIGNATURE, String.format("Adapter %s already undocked.", name));
                TRACE.leave(SIGNATURE);
                return;
            }
            
            // Identity comparison: another object that reports the same name cannot remove the
            // registered entry.
            if (dockingPortalAccess.getAdapter() != adapter) {
                TRACE.errorT(SIGNATURE, "BPM.core_svc.000015", "Adapter {0} may only undock itself.", new Object[] {name});
                TRACE.leave(SIGNATURE);
                return;
            }
            
            docked.remove(name);
        } finally {
            dockedLock.writeLock().unlock();
        }

        // Notify all galaxy classes. Use global access so that only
        // local classes will be updated.
        Collection<GalaxyClassImpl> gcs = new HashSet<GalaxyClassImpl>();
        // Collects the adapter's classes across every deploy unit the deploy controller reports;
        // the HashSet merges classes returned for more than one unit.
        for (String deployUnit : runtime.getDeployController().getDeployUnits()) {
            gcs.addAll(runtime.getGalaxyClassRegistry().getGalaxyClassesGlobal(deployUnit, name));
        }
        
        // Clears the docked flag and all three handlers so these classes no longer reach the
        // adapter being removed.
        for (GalaxyClassImpl gci : gcs) {
            gci.setDocked(false);
            gci.setInvocationHandler(null);
            gci.setDisplacementHandler(null);
            gci.setPersistencyHandler(null);
        }

        // Last steps.
        adapter.shutdown();
        adapterName2PinningRules.remove(name);
        if (dockingPortalAccess != null) {
            dockingPortalAccess.setInvalid();
        }
        TRACE.leave(SIGNATURE);
    }
    
    /**
     * {@inheritDoc}
     * @see com.sap.glx.core.dock.impl.Dock#undock(com.sap.glx.adapter.api.BaseAdapter, boolean)
     */
    @Override
    public void undock(final BaseAdapter a, boolean internal) {
        // With internal true the adapter is removed directly on the calling thread; otherwise the
        // removal runs as work under SUSPEND runtime mode.
        final String SIGNATURE = "undock(BaseAdapter,boolean)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, a, internal);
        }
        
        if (internal) {
            undockAdapter(a);
        } else {
            // The work runs undockAdapter and then requests NORMAL mode in a finally block, so the
            // runtime is asked to leave SUSPEND even when undocking throws.
            runtime.requestRuntimeMode(RuntimeMode.SUSPEND, new Work() {
                @Override
                public String getWorkName() {
                    return String.format("Undock[%s]", a.getAdapterName());
                }
                
                @Override
                public void release() {}
                
                @Override
                public void run() {
                    try {
                        undockAdapter(a);
                    } finally {
                        // An empty work item; only the mode change it carries matters.
                        runtime.requestRuntimeMode(RuntimeMode.NORMAL, new Work() {
                            @Override
                            public String getWorkName() {
                                return String.format("Undock[%s] finished", a.getAdapterName());
                            }
                            
                            @Override
                            public void release() {}
                            @Override
                            public void run() {}
                        });
                    }
                }
            });
        }
        
        TRACE.leave(SIGNATURE);
    }

    
    /**
     * {@inheritDoc}
     * @see com.sap.glx.adapter.api.docking.AdapterDockingConfig#getMode()
     */
    public RuntimeMode getMode() {
        // Delegates to the runtime, so it fails if called before init or after shutdown, unlike
        // getRuntimeMode.
        return runtime.getRuntimeMode();
    }
    
    /**
     * {@inheritDoc}
     * @see com.sap.glx.adapter.api.docking.AdapterDockingConfig#getTransitionManager(com.sap.glx.adapter.api.BaseAdapter)
     */
    @Override
    public TransitionManager getTransitionManager(BaseAdapter adapter) throws DockingPortException {
        final String SIGNATURE = "getTransitionManager(BaseAdapter)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, adapter);
        }
        // The adapter argument is only traced; every adapter receives the runtime's single
        // transition manager.
        return TRACE.leave(SIGNATURE, runtime.getTransitionManager());
    }
    
    /**
     * Callback for configuration operations happening in transaction context.
     * 
     * This method looks for implicit declarations happening during execution of the transaction -
     * namely, calls to configureAdapter(String), which queue up adapter names for configuration
     * within transaction context.
     * 
     * @param ticket The transaction context.
     * @param deployUnits List of deployment units being redeployed.
     * @param previousConfig True if associated with previous configuration, false otherwise.
     * @param configMode Configuration mode to be submitted to adapter.
     */
    public void configureCallback(boolean previousConfig, List<String> deployUnits, TransitionTicket ticket, AdapterPlug.ConfigurationMode configMode) {
        // Drains the adapter names queued in this ticket and configures each docked one for the
        // given deploy units. A name in the queue whose adapter is absent has its units recorded
        // for post-deployment when the mode is DEPLOYMENT, and is skipped otherwise.
        final String SIGNATURE = "configureCallback(boolean,List,TransitionTicket,ConfigurationMode)";
        
        // Names queued earlier in this ticket through configureAdapter(String, TransitionTicket);
        // duplicates were already merged by the set.
        Set<String> configs = ticket.getLocal(toConfigure);
        try {
            for (String name : configs) {
                // The read lock is taken per name and held while that adapter is configured, so
                // the adapter cannot be removed from the map mid-configuration while other
                // adapters can still be read.
                Lock lock = dockedLock.readLock();
                lock.lock();
                try {
                
                    DockingState state = ticket.getLocal(dockingState);
                    // True only when the ticket's DockingState has inPostDeploy set and names this
                    // adapter; in that case DEPLOYMENT mode replaces the requested mode.
                    boolean postDeployAdapter = state.inPostDeploy && name.equals(state.postDeployAdapter);
                    
                    DockingPortalAccess a = docked.get(name);
                    // An entry whose access object has no adapter is handled like an absent
                    // adapter.
                    if (a != null && a.getAdapter() != null) {    
                        BaseAdapter adapter = a.getAdapter();
                        if (!(adapter instanceof AdapterPlug)) {
                            throw TRACE.throwit(SIGNATURE, new GlxException(String.format("Configure received an adapter class, which is not known: %s", a)));
                        }
                        
                        // Fetch pinning rules if not yet known.
                        fetchAdapterPinningRules((AdapterPlug)adapter, false);
                        
                        // If this is due to redeployment of adapter, reach back and configure.
                        AdapterPlug.ConfigurationMode localConfMode = postDeployAdapter ? AdapterPlug.ConfigurationMode.DEPLOYMENT : configMode;
                        // previousConfig selects configureLoad, which unconfigures every unit
                        // before configuring it; otherwise configure decides per mode whether to
                        // unconfigure first.
                        if (previousConfig) {
                            configureLoad((AdapterPlug)adapter, deployUnits, ticket, localConfMode);
                        } else {
                            configure((AdapterPlug)adapter, deployUnits, ticket, localConfMode);
                        }
                    } else {
                        // Adapter X is not present in Docking Port during deployment.
                        // Instead of docking it, we need to record the current deployUnits and
                        // save them for an upcoming post-deployment.
                        if (configMode == AdapterPlug.ConfigurationMode.DEPLOYMENT) {
                            if (TRACE.beLogged(Trace.Severity.INFO)) {
                                TRACE.info(SIGNATURE, "Adapter {0} not present during deployment, recording deploy units for post-deployment on next dock: {1}", name, deployUnits);
                            }
                            // The rows are written only when the ticket persists, so a rolled-back
                            // deployment leaves no post-deployment entries behind.
                            ticket.registerPersistencyCallback(new PersistPostDeployDataCallback(name, deployUnits));
                        }
                    }
                } finally {
                    lock.unlock();
                }
            }
        } catch (Exception e) {
            // The first failure stops processing of the remaining names and marks the ticket
            // rollback-only; an InvalidTransitionException while marking is ignored.
            try {
                TRACE.error(SIGNATURE, "BPM.core_svc.000123", "After an error occurred while configuring some Adapters, the transaction was marked for rollback: {0}", e);
                ticket.setRollbackOnly(e);
            } catch (InvalidTransitionException e1) {}
        } finally {
            // Cleared in finally, so a later call on the same ticket starts with an empty queue
            // even after a failure.
            configs.clear();
        }
        
        // Mark as done.
        configs = null;
        ticket = null;
    }

    
    /**
     * Callback for unconfiguration operations happening in transaction context.
     * 
     * This method looks for implicit declarations happening during execution of the transaction - namely,
     * calls to unconfigureAdapter(String), which queue up adapter names for unconfiguration within transaction context.
     * 
     * @param previousConfig True if associated with previous configuration, false otherwise.
     * @param ticket The transaction context.
     * @param configMode Configuration mode to be submitted to adapter.
     */
    public void unconfigureCallback(boolean previousConfig, TransitionTicket ticket, AdapterPlug.ConfigurationMode configMode) {
        // Drains the per-ticket adapter and unit-id queues and unconfigures each docked adapter
        // for each queued unit; the first failure marks the ticket rollback-only and stops the
        // remaining adapters.
        final String SIGNATURE = "DockingPortal.unconfigureCallback(boolean,TransitionTicket,ConfigurationMode)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, previousConfig, ticket, configMode);
        }
        
        // Both sets were filled by unconfigureAdapter, which queues all adapters docked at call
        // time next to each unit id.
        Set<String> adapters = ticket.getLocal(toUnConfigureAdapters);
        Set<String> unitIds = ticket.getLocal(toUnConfigureUnitIds);
        try {
            for (String name : adapters) {
                Lock lock = dockedLock.readLock();
                lock.lock();
                try {

                    DockingPortalAccess a = docked.get(name);
                    // Queued names whose adapter has since left the map, or whose access has no
                    // adapter, are skipped without error.
                    if (a != null && a.getAdapter() != null) {    
                        BaseAdapter adapter = a.getAdapter();
                        if (!(adapter instanceof AdapterPlug)) {
                            throw TRACE.throwit(SIGNATURE, new GlxException(String.format("Configure received an adapter class, which is not known: %s", a)));
                        }

                        // Fetch pinning rules if not yet known.
                        fetchAdapterPinningRules((AdapterPlug) adapter, false);
                        
                        // All queued unit ids go to each adapter; with two adapters and three ids
                        // this makes six unconfigure calls.
                        unconfigure(unitIds, (AdapterPlug)adapter, previousConfig, ticket, configMode);
                    }
                } finally {
                    lock.unlock();
                }
            }
            TRACE.leave(SIGNATURE);
        } catch (Exception e) {
            TRACE.catching(SIGNATURE, e);
            try {
                TRACE.error(SIGNATURE, "BPM.core_svc.000125", "After an error occurred while unconfiguring some Adapters, the transaction was marked for rollback: {0}", e);
                ticket.setRollbackOnly(e);
            } catch (InvalidTransitionException e1) {
                TRACE.catching(SIGNATURE, e1);
            }
        } finally {
            // Both queues are cleared in finally so a failure does not leave stale entries in the
            // ticket.
            adapters.clear();
            unitIds.clear();
        }
    }
    
    /**
     * For each unit id, hands the adapter its globally registered classes for that unit and the
     * registry's unconfigure configuration; the first refusal is wrapped in an AdapterException
     * naming the unit and ends the loop.
     */
    public void unconfigure(Set<String> unitIds, AdapterPlug adapter, boolean previousConfig, TransitionTicket ticket, AdapterPlug.ConfigurationMode configMode) throws AdapterException {
        final String SIGNATURE = "DockingPortal.unconfigure(Set,AdapterPlug,boolean,TransitionTicket,ConfigurationMode)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, unitIds, adapter, previousConfig, ticket, configMode);
        }
        
        
        for (String networkId : unitIds) {
            AdapterConfigurationImpl ac = new AdapterConfigurationImpl();
            ac.addGalaxyClasses(runtime.getGalaxyClassRegistry().getGalaxyClassesGlobal(networkId, adapter.getAdapterName()));
            // The flag value passed to the registry is 7 when previousConfig is true and 6
            // otherwise, as computed by translateConfigMode.
            ac.setConfiguration(runtime.getConfigRegistry().getUnconfigureConfiguration(ticket, networkId, adapter.getAdapterName(), translateConfigMode(previousConfig, configMode)));
            try {
                adapter.unconfigure(ac, ticket, configMode);
            } catch (Exception e) {
                TRACE.catching(SIGNATURE, e);
                AdapterException ae = new AdapterException(String.format(ADAPTER_REFUSE_DEPLOY_UNIT, adapter.getAdapterName(), networkId, configMode), e);
                throw TRACE.throwit(SIGNATURE, ae);
            }
        }

        TRACE.exiting(SIGNATURE);
    }
    
    /**
     * Dock object of class networkId.
     * @param a adapter instance to receive galaxy classes
     * @param deployUnits The deployment units to configure/unconfigure.
     * @param ticket ticket identifying transaction in which configuration is done
     * @param configMode Type of configuration being microconfigured within
     *        the transaction or operation.
     * @return Collection of GalaxyClassImpl that were configured.
     * @throws DockException exception while creating meta data object
     */
    private Collection<GalaxyClassImpl> configure(AdapterPlug a, List<String> deployUnits, TransitionTicket ticket, 
                 AdapterPlug.ConfigurationMode configMode) throws DockException {
        // Configures one adapter unit by unit within the ticket, first unconfiguring the old state
        // when the mode requires it, and returns the classes that will be marked docked on commit.
        // Any failure is rethrown as DockException; units configured before the failure stay in
        // the ticket for its commit or rollback to settle.
        final String SIGNATURE = "configure(AdapterPlug,List,TransitionTicket,ConfigurationMode)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, a, deployUnits, ticket, configMode);
        }
        
        String name = a.getAdapterName();
        // An empty name is rejected as well as a null one.
        if (name == null || name.length() == 0) {
            throw TRACE.throwit(SIGNATURE, 
                new DockException(String.format("Adapter %s does not have a name", a)));
        }
        Collection<GalaxyClassImpl> allDockedGalaxyClasses = new ArrayList<GalaxyClassImpl>();
        try {
         // Remove old configuration information and galaxy classes if present and reconfiguring
            for (String deployUnit : deployUnits) {
                StructuredConfiguration sc = null;
                // Unconfigure-first runs only when the mode is neither ACTIVATION nor DOCKING and
                // this adapter is not the ticket's post-deployment adapter. For example,
                // DEPLOYMENT mode for an ordinary adapter first removes its existing classes for
                // the unit.
                if ((configMode != AdapterPlug.ConfigurationMode.ACTIVATION && 
                     configMode != AdapterPlug.ConfigurationMode.DOCKING) && 
                    !a.getAdapterName().equals(ticket.getLocal(dockingState).postDeployAdapter)) {
                    
                    AdapterConfigurationImpl aci = new AdapterConfigurationImpl();
                    
                    // The classes being removed in this ticket are passed along so the adapter can
                    // drop its handling of them.
                    aci.addGalaxyClasses(runtime.getGalaxyClassRegistry().getGalaxyClassesRemoval(deployUnit, name, ticket));
                    
                    sc = runtime.getConfigRegistry().getUnconfigureConfiguration(ticket, deployUnit, name, translateConfigMode(false, configMode));
                    // A missing configuration is replaced by an empty StructuredConfigImpl, so
                    // adapters never receive null.
                    aci.setConfiguration((sc == null) ? new StructuredConfigImpl() : sc);
                
                    try {
                        a.unconfigure(aci, ticket, configMode);
                    } catch (Exception e) {
                        TRACE.catching(SIGNATURE, e);
                        AdapterException ae = new AdapterException(String.format(ADAPTER_REFUSE_DEPLOY_UNIT, 
                            a.getAdapterName(), deployUnit, configMode), e);
                        throw TRACE.throwit(SIGNATURE, ae);
                    }
                }
                
                AdapterConfigurationImpl aci = new AdapterConfigurationImpl();
                
                // Get meta data, provide current & pending.
                Collection<GalaxyClassImpl> cls = null;
                
                // No GluePoint objects are registered during deployment configuration.
                if (configMode != AdapterPlug.ConfigurationMode.DEPLOYMENT) {
                    // Skipped in DEPLOYMENT mode, where cls stays null; the later addAll and
                    // commit callback sit behind the same mode check, so cls is never dereferenced
                    // while null.
                    cls = runtime.getGalaxyClassRegistry().getGalaxyClassesTicket(deployUnit, name, ticket);
                    // Notify class will dock
                    for (GalaxyClassImpl gci : cls) {
                        // Each class is told it will dock before the adapter sees it, all within
                        // this ticket.
                        gci.willDock(ticket);
                    }
                    aci.addGalaxyClasses(cls);
                }
    
                // Get configuration data.
                sc = runtime.getConfigRegistry().getConfigureConfiguration(ticket, deployUnit, name, configMode);
                // A missing configuration is again replaced by an empty one before the adapter is
                // called.
                aci.setConfiguration((sc == null) ? new StructuredConfigImpl() : sc);
    
                try {
                    if (TRACE.beLogged(Trace.Severity.INFO)) {
                        TRACE.info(SIGNATURE, "Configuring adapter {0} for deploy unit {1} with config mode {2}. Unit loaded: {3}", name, deployUnit, configMode, true);
                    }
                    // A refusal aborts the remaining units; the outer catch turns the wrapped
                    // AdapterException into a DockException.
                    a.configure(aci, ticket, configMode);
                } catch (Exception e) {
                    TRACE.catching(SIGNATURE, e);
                    AdapterException ae = new AdapterException(String.format(ADAPTER_REFUSE_DEPLOY_UNIT, 
                        a.getAdapterName(), deployUnit, configMode), e);
                    throw TRACE.throwit(SIGNATURE, ae);
                }
    
                // Mark on commit as docked.
                if (configMode != AdapterPlug.ConfigurationMode.DEPLOYMENT) {
                    allDockedGalaxyClasses.addAll(cls);
                    // Classes are flagged docked only if the ticket commits; on rollback they keep
                    // their previous flag.
                    ticket.onCommit(new GenericTransitionCallback<Collection<GalaxyClassImpl>>(cls) {
                    @Override
                    public void inCommit(Collection<GalaxyClassImpl> cls, TransitionTicket ticket) {
                        for (GalaxyClassImpl gci : cls) {
                            gci.setDocked(true);
                        }
                    };
                });
                }
                // Recorded for every unit that configured without error, DEPLOYMENT mode included.
                markAsConfigured(name, deployUnit, ticket);
            }
        } catch (Exception e) {
            TRACE.catching(SIGNATURE, e);
            
            String msg = String.format("Adapter %s didn't comply with configuration", a.getAdapterName());
            TRACE.warningT(SIGNATURE, msg);
            throw new DockException(msg, e);
        }
        return TRACE.leave(SIGNATURE, allDockedGalaxyClasses);
    }
    
    /**
     * Adds the unit to the per-ticket set for this adapter, creating the set on first use;
     * repeated calls for the same pair leave one entry.
     */
    private void markAsConfigured(String name, String deployUnit, TransitionTicket ticket) {
        Map<String, Set<String>> configured = ticket.getLocal(configuredNetworks);
        Set<String> units =  configured.get(name);
        if (units == null) {
            configured.put(name, units = new HashSet<String>());
        }
        units.add(deployUnit);
    }
    
    /**
     * Dock object of class networkId.
     * This method is a slightly modified version of the configure method.
     * 
     * @param a adapter instance to receive galaxy classes
     * @param deployUnits the deployment units.
     * @param ticket ticket identifying transaction in which configuration is done
     * @param configMode Type of configuration being microconfigured within
     *        the transaction or operation.
     * @return Collection of GalaxyClassImpl that were configured.
     * @throws DockException exception while creating meta data object
     */
    private Collection<GalaxyClassImpl> configureLoad(AdapterPlug a, List<String> deployUnits, TransitionTicket ticket, 
                 AdapterPlug.ConfigurationMode configMode) throws DockException {
        // Differs from configure in that it always unconfigures each unit first, without passing
        // any classes and with flag value 7 from translateConfigMode, and in that it hands its
        // configured classes to DockingState when the ticket is in post-deployment.
        final String SIGNATURE = "configureLoad(AdapterPlug,List,TransitionTicket,ConfigurationMode)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, a, deployUnits, ticket, configMode);
        }
        
        String name = a.getAdapterName();

        if (name == null || name.length() == 0) {
            throw TRACE.throwit(SIGNATURE, 
                new DockException(String.format("Adapter %s does not have a name", a)));
        }

        Collection<GalaxyClassImpl> allDockedGalaxyClasses = new ArrayList<GalaxyClassImpl>();
        try {
            // Remove old configuration information and galaxy classes if present and reconfiguring
            for (String deployUnit : deployUnits) {
                AdapterConfigurationImpl aci = new AdapterConfigurationImpl();
                
                // translateConfigMode(true, ...) returns 7 here regardless of configMode.
                StructuredConfiguration sc = runtime.getConfigRegistry().getUnconfigureConfiguration(ticket, deployUnit, name, translateConfigMode(true, configMode));
                aci.setConfiguration((sc == null) ? new StructuredConfigImpl() : sc);
                
                try {
                    // Unconfigure runs even in DOCKING and ACTIVATION modes, unlike configure.
                    a.unconfigure(aci, ticket, configMode);
                } catch (Exception e) {
                    TRACE.catching(SIGNATURE, e);
                    AdapterException ae = new AdapterException(String.format(ADAPTER_REFUSE_DEPLOY_UNIT, a.getAdapterName(), deployUnit, configMode), e);
                    throw TRACE.throwit(SIGNATURE, ae);
                }
        
                aci = new AdapterConfigurationImpl();
                
                // Get meta data, provide current & pending.
                Collection<GalaxyClassImpl> cls = null;
                
                // No GluePoint objects are registered during deployment configuration.
                if (configMode != AdapterPlug.ConfigurationMode.DEPLOYMENT) {
                    // As in configure, classes are fetched only outside DEPLOYMENT mode, and cls
                    // stays null otherwise.
                    cls = runtime.getGalaxyClassRegistry().getGalaxyClassesTicket(deployUnit, name, ticket);
                    
                    // Notify class will dock
                    for (GalaxyClassImpl gci : cls) {
                        gci.willDock(ticket);
                    }
                    
                    aci.addGalaxyClasses(cls);
                }
    
                // Get configuration data.
                sc = runtime.getConfigRegistry().getConfigureConfiguration(ticket, deployUnit, name, configMode);
                aci.setConfiguration((sc == null) ? new StructuredConfigImpl() : sc);

                try {
                    if (TRACE.beLogged(Trace.Severity.INFO)) {
                        TRACE.info(SIGNATURE, "Configuring adapter {0} for deploy unit {1} with config mode {2}. Unit loaded: {3}", name, deployUnit, configMode, true);
                    }
                    a.configure(aci, ticket, configMode);
                } catch (Exception e) {
                    TRACE.catching(SIGNATURE, e);
                    AdapterException ae = new AdapterException(String.format(ADAPTER_REFUSE_DEPLOY_UNIT, a.getAdapterName(), deployUnit, configMode), e);
                    throw TRACE.throwit(SIGNATURE, ae);
                }
    
                // Mark on commit as docked.
                if (configMode != AdapterPlug.ConfigurationMode.DEPLOYMENT) {
                    allDockedGalaxyClasses.addAll(cls);
                    ticket.onCommit(new GenericTransitionCallback<Collection<GalaxyClassImpl>>(cls) {
                    @Override
                    public void inCommit(Collection<GalaxyClassImpl> cls, TransitionTicket ticket) {
                        for (GalaxyClassImpl gci : cls) {
                            gci.setDocked(true);
                        }
                    };
                });
                }
                markAsConfigured(name, deployUnit, ticket);
            }
        } catch (Exception e) {
            TRACE.catching(SIGNATURE, e);

            String msg = String.format("Adapter %s didn't comply with configuration", a.getAdapterName());
            TRACE.warningT(SIGNATURE, msg);
            throw new DockException(msg, e);
        }
        // Reached only when every unit configured without error; the classes then accumulate in
        // the ticket's DockingState.
        DockingState state = ticket.getLocal(dockingState);
        if (state.inPostDeploy) {
            state.addDockedClasses(allDockedGalaxyClasses);
        }
        
        return TRACE.leave(SIGNATURE, allDockedGalaxyClasses);
    }
    
    // Builds the configuration mode flags; the previous configuration adds flag 1.
    private int translateConfigMode(boolean previous, AdapterPlug.ConfigurationMode configMode) {
        // Starts at 6 and sets the lowest bit for the previous configuration: previous false gives
        // 6, previous true gives 6 | 1 = 7.
        int result = 6;
        
        if (previous) {
            result = result | 1;
        }
        
        return result;
    }
    /**
     * Receives one call per deploy unit that has stored docking configuration, from the registry
     * during dock. It routes a unit to DEPLOYMENT mode when the unit is pending post-deployment
     * and to DOCKING mode otherwise, and gathers which units were handled and which classes were
     * configured.
     */
    class ConfigureAdapterCallbackImpl implements StructuredConfigRegistry.ConfigureAdapterCallback {
        private final AdapterPlug adapterPlug;
        private final Set<String> postDeployUnits;
        private final TransitionTicket ticket;

        private final Set<String> processedDeployUnits;
        private final Set<String> processedPostDeployUnits;
        private final Collection<GalaxyClassImpl> allDockedGalaxyClasses;

        /**
         * The post-deployment set is kept by reference, not copied; the processed sets and class
         * list start empty for each docking run.
         */
        private ConfigureAdapterCallbackImpl(AdapterPlug adapterPlug, Set<String> postDeployUnits, TransitionTicket ticket) {
            this.adapterPlug = adapterPlug;
            this.postDeployUnits = postDeployUnits;
            this.ticket = ticket;

            processedDeployUnits = new HashSet<String>();
            processedPostDeployUnits = new HashSet<String>();
            allDockedGalaxyClasses = new ArrayList<GalaxyClassImpl>();
        }

        public void configureAdapter(String deployUnit, StructuredConfiguration structuredConfiguration)
                throws AdapterException {
            // The unit is recorded as processed before configuration, so dock does not offer it
            // again with an empty configuration even if this call throws.
            processedDeployUnits.add(deployUnit);
            String adapterName = adapterPlug.getAdapterName();

            // Example: with pending post-deployment units {B}, unit A is configured in DOCKING
            // mode and unit B in DEPLOYMENT mode.
            if (!postDeployUnits.contains(deployUnit)) {
                // Normal docking.
                DockingPortal.this.configureAdapter(adapterName, deployUnit, adapterPlug, AdapterPlug.ConfigurationMode.DOCKING, structuredConfiguration, ticket, allDockedGalaxyClasses);
            } else {
                // Post-deployment.
                DockingPortal.this.configureAdapter(adapterName, deployUnit, adapterPlug, AdapterPlug.ConfigurationMode.DEPLOYMENT, structuredConfiguration, ticket, allDockedGalaxyClasses);
                // Added only after configureAdapter returns normally, so only post-deployment
                // units that configured without error are deleted from the table.
                processedPostDeployUnits.add(deployUnit);
            }
        }

        /**
         * @return the processedDeployUnits
         */
        private Set<String> getProcessedDeployUnits() {
            return processedDeployUnits;
        }

        /**
         * @return the processedPostDeployUnits
         */
        private Set<String> getProcessedPostDeployUnits() {
            return processedPostDeployUnits;
        }

        /**
         * @return the allDockedGalaxyClasses
         */
        private Collection<GalaxyClassImpl> getAllDockedGalaxyClasses() {
            return allDockedGalaxyClasses;
        }

    }

    /**
     * Reloads the adapter's pinning rules, reads its pending post-deployment units from the
     * database and configures it for every shipped deploy unit. Units come from stored docking
     * configuration first and from an empty configuration for the rest; it returns all classes
     * configured.
     */
    private Collection<GalaxyClassImpl> dock(AdapterPlug a, TransitionTicket ticket) throws DockException {
        final String SIGNATURE = "configure(AdapterPlug, TransitionTicket)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, a, ticket);
        }

        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet result = null; 

        String adapterName = a.getAdapterName();
        if (adapterName == null || adapterName.length() == 0) {
            throw TRACE.throwit(SIGNATURE,
                    new DockException(String.format("Adapter %s does not have a name", a)));
        }

        // Make sure and (re)fetch adapter configuration pinning rules.
        // This is necessary before any decisions regarding pinning
        // can be made.
        fetchAdapterPinningRules(a, true);

        // A named lock per adapter, formed as "PostDeploy_" plus the name, is held while the
        // pending units are read, the adapter is configured and the delete callback is registered,
        // and is released in the finally block.
        Locking.LockingTicket lock = runtime.getResource().getLocking().acquireLock(String.format("PostDeploy_%s", adapterName), true);
        try {
            // Determine Post-DeployUnits for this adapter.
            Set<String> postDeployUnits = new HashSet<String>();
            // Any error while reading pending units becomes a DockException carrying the exception
            // text in its message; the database resources are released in the inner finally.
            try {
                connection = runtime.getResource().getDBConnection();
                stmt = connection.prepareStatement(SQL_RETRIEVE_POSTDEPLOY);
                stmt.setString(1, adapterName);
                result = stmt.executeQuery();

                // A null result set is treated like an empty one, leaving no units pending
                // post-deployment.
                if (result != null) {
                    while (result.next()) {
                        postDeployUnits.add(result.getString(1));
                    }
                }
            } catch (Exception e1) {
                throw TRACE.throwit(SIGNATURE, new DockException(String.format("ResourceException at docking Adapter %s: %s", a, e1)));
            } finally {
                DBUtil.finalizeDB(connection, stmt, result);
            }

            // One callback instance is used both for the registry's calls and for the
            // empty-configuration pass below, so its processed sets cover both.
            ConfigureAdapterCallbackImpl configureAdapterCallback = 
                    new ConfigureAdapterCallbackImpl(a, postDeployUnits, ticket);

            try {
                // The list of shipped units is read before the registry runs, so units deployed
                // later are not part of this docking run.
                Collection<String> shippedDeployUnits = runtime.getDeployController().getDeployUnits();

                // Configure the adapter with the stored docking configuration via the callback.
                runtime.getConfigRegistry().executeDockingConfiguration(ticket, adapterName, configureAdapterCallback);

                // Special case, adapters must always be offered to be configured whether or not there is configuration or documentation.
                Set<String> processedDeployUnits = configureAdapterCallback.getProcessedDeployUnits();
                // One empty configuration instance is shared by every unit that had no stored
                // configuration.
                StructuredConfiguration emptySC = new StructuredConfigImpl();
                // Example: shipped units {A, B, C} and the registry called back only for A, so B
                // and C are configured here with the empty configuration; if C is pending
                // post-deployment it goes through DEPLOYMENT mode.
                for (String deployUnit : shippedDeployUnits) {
                    // if !processedDeployUnits.contains(deployUnit) => configure with an empty structured configuration
                    if (!processedDeployUnits.contains(deployUnit)) {
                        configureAdapterCallback.configureAdapter(deployUnit, emptySC);
                    }
                }
                 
                 // Unqueue successful post-deployment units.
                ticket.registerPersistencyCallback(
                          new PostDeployPersistencyCallback(adapterName, configureAdapterCallback.getProcessedPostDeployUnits()));
            } catch (Exception e) {
                // Any failure in the registry run, the empty-configuration pass or callback
                // registration becomes a DockException; the outer finally still releases the named
                // lock.
                TRACE.catching(SIGNATURE, e);
                String msg = String.format("Adapter %s didn't comply with configuration", adapterName);
                TRACE.warningT(SIGNATURE, msg);
                throw new DockException(msg, e);
            }
            // Holds the classes of every unit configured during this docking run, for both the
            // stored-configuration and the empty-configuration passes.
            return TRACE.leave(SIGNATURE, configureAdapterCallback.getAllDockedGalaxyClasses());
        } finally {
            lock.unlock();
        }
    }

    /**
     * Configures one unit of one adapter with a configuration supplied by the caller, using the
     * class registry's global lookup. The classes are passed even in DEPLOYMENT mode, and each of
     * them is marked docked when the ticket commits.
     */
    private void configureAdapter(String name, String deployUnit, AdapterPlug a, AdapterPlug.ConfigurationMode configMode, StructuredConfiguration sc, TransitionTicket ticket, Collection<GalaxyClassImpl> allDockedGalaxyClasses) throws AdapterException {
        final String SIGNATURE = "configureAdapter(String,String,AdapterPlug,ConfigurationMode,StructuredConfiguration,TransitionTicket,Collection)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, name, deployUnit, a, configMode, sc, ticket, allDockedGalaxyClasses);
        }

        AdapterConfigurationImpl aci = new AdapterConfigurationImpl();
        
        // Get meta data, provide current & pending.
        Collection<GalaxyClassImpl> cls = runtime.getGalaxyClassRegistry().getGalaxyClassesGlobal(deployUnit, name);
        
        // Unlike configure, classes are always fetched and passed here, whatever the configuration
        // mode.
        aci.addGalaxyClasses(cls);
        for (GalaxyClassImpl gci : cls) {
            // Each class is notified within the ticket before the adapter is called, matching the
            // order used in configure.
            gci.willDock(ticket);
        }

        // Use configuration data provided.
        aci.setConfiguration(sc);

        // A refusal is wrapped in an AdapterException naming the unit; dock turns it into a
        // DockException that aborts the whole docking run.
        try {
            if (TRACE.beLogged(Trace.Severity.INFO)) {
                TRACE.info(SIGNATURE, "Configuring adapter {0} for deploy unit {1} with config mode {2}", name, deployUnit, configMode);
            }
            a.configure(aci, ticket, configMode);
        } catch (Exception e) {
            TRACE.catching(SIGNATURE, e);
            AdapterException ae = new AdapterException(String.format(ADAPTER_REFUSE_DEPLOY_UNIT, a.getAdapterName(), deployUnit, configMode), e);
            throw TRACE.throwit(SIGNATURE, ae);
        }

        // Mark on commit as docked.
        allDockedGalaxyClasses.addAll(cls);
        // Classes are flagged docked only when the ticket commits; the null check covers a null
        // class collection from the registry.
        ticket.onCommit(new GenericTransitionCallback<Collection<GalaxyClassImpl>>(cls) {
            @Override
            public void inCommit(Collection<GalaxyClassImpl> cls, TransitionTicket ticket) {
                if (cls != null) {
                    for (GalaxyClassImpl gci : cls) {
                        gci.setDocked(true);
                    }
                }
            }
        });
        TRACE.exiting(SIGNATURE);
    }
    
    /** Set current objects in GalaxyClasses to adapter.
     * Careful: Assumes implementation of DockObject, GalaxyClass, DisplacementHandler<DockObject>.
     * @param a the adapter recreation objects for
     * @param gcis the classes to recreate objects for
     * @param ticket transaction in which recreation is done
     * 
     * @throws Exception in case of exception while display handler creates objects
     */
    @SuppressWarnings("unchecked")
    private void restore(BaseAdapter a, Collection<GalaxyClassImpl> gcis, TransitionTicket ticket) throws Exception {
        final String SIGNATURE = "restore(BaseAdapter,Collection,TransitionTicket)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, a, gcis, ticket);
        }
        
        for (GalaxyClassImpl gc : gcis) {
            // Displacement Handler responsible for recreating?
            DisplacementHandler<?> dh = gc.getDisplacementHandler();
            if (dh != null) {
                Collection<DockObject> gos = activeStore.getActiveObjects(gc);
                if (gos != null) {
                    for (DockObject go : gos) {
                        // Each object is handed over with null as the second argument.
                        dh.arrive(go, null, ticket);
                    }
                }
            }
        }
        
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Unconfigure runs before configure, so units queued for both in one ticket are removed first
     * and then configured again.
     */
    public void runConfigureCallback(TransitionTicket ticket, List<String> deployUnits, boolean previousConfig, AdapterPlug.ConfigurationMode configMode) {
        final String SIGNATURE = "runConfigureCallback(TransitionTicket,List,boolean,ConfigurationMode)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, ticket, deployUnits, previousConfig, configMode);
        }

        unconfigureCallback(previousConfig, ticket, configMode);
        configureCallback(previousConfig, deployUnits, ticket, configMode);
        
        TRACE.leave(SIGNATURE);
    }
    
    /**
     * Post a request for configuration at the end of a transaction.
     * 
     * All request for configuration happening within one transaction will be served all at once.
     * Must be called in transaction context.
     * Invalid if underlying resources do not aggree.
     * Note that only after a successful commit(), all these units will be declared as
     * configured.
     * 
     * Note there is currently no distinction as to what deploy mode this should be configured.
     * 
     * @param name Adapter name whose resources should be configured.
     * @param ticket ticket identifying transaction in which configuration is done
     * @throws DockException If the request is invalid for the underlying resources.
     */
    public void configureAdapter(String name, TransitionTicket ticket) throws DockException {
        // Only queues the name in the ticket; the adapter is configured when configureCallback
        // runs later in the same ticket. The same name queued twice is configured once.
        final String SIGNATURE = "configureAdapter(String,TransitionTicket)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, name, ticket);
        }
      
        Set<String> configs = ticket.getLocal(toConfigure);
        configs.add(name);
        
        TRACE.exiting(SIGNATURE);
    }
        
    
    /**
     * Post a request for unconfiguration at the beginning of a transaction.
     * 
     * All request for unconfiguration happening within one transaction will be
     * served all at once.
     * Must be called in transaction context.
     * Invalid if underlying resources do not aggree.
     * 
     * @param unitId The deployment unit to unconfigure.
     * @param ticket ticket identifying transaction in which configuration is done
     * @throws DockException If the request is invalid for the underlying resources.
     */
    public void unconfigureAdapter(String unitId, TransitionTicket ticket) throws DockException {
        // Queues every adapter docked at call time for unconfiguration of the unit, not one chosen
        // adapter, and adds the unit id to the ticket's set.
        final String SIGNATURE = "unconfigureAdapter(String,TransitionTicket)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, unitId, ticket);
        }

        Set<String> adapters = ticket.getLocal(toUnConfigureAdapters);
        Set<String> unitIds = ticket.getLocal(toUnConfigureUnitIds);
        // Snapshot of the names under the read lock; adapters docked after this call are not
        // included for this unit.
        adapters.addAll(getDockedAdapters());
        unitIds.add(unitId);
        
        TRACE.exiting(SIGNATURE);
    }
    
    /**
     * {@inheritDoc}
     * @see com.sap.glx.core.dock.impl.Dock#getStorageManager()
     */
    @Override
    public StorageManager<DockObject> getStorageManager() {
        // Returns the storage manager assigned in startup, which is null before startup.
        final String SIGNATURE = "getStorageManager()";
        TRACE.entering(SIGNATURE);
        
        return TRACE.leave(SIGNATURE, this.activeStore);
    }
    
    // Implementation of GlxSubsystem

    /**
     * {@inheritDoc}
     * @see com.sap.glx.core.kernel.GlxSubsystem#init(com.sap.glx.core.kernel.RuntimeManager)
     */
    @Override
    public void init(RuntimeManager r) {
        // Must run before startup, which reads the storage manager, configuration and naming
        // context through the runtime stored here; it also registers this instance as the
        // runtime's dock.
        final String SIGNATURE = "init(RuntimeManager)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, r);
        }
        
        runtime = r;
        runtime.setDock(this);
        
        TRACE.exiting(SIGNATURE);
    }

    /**
     * {@inheritDoc}
     * @see com.sap.glx.core.kernel.GlxSubsystem#startup()
     */
    @Override
    public void startup() throws GlxException {
        // Binds this instance in the naming context and registers it as monitor and admin; a
        // binding failure throws GlxException before either registration happens.
        final String SIGNATURE = "startup()";
        TRACE.entering(SIGNATURE);
        
        // Assigned here; dock calls beginDock on it, so docking requires startup to have run.
        activeStore = runtime.getStorageManager();
        // The binding name comes from property "jndi.dockingport" and falls back to "DockingPort".
        jndiName = runtime.getResource().getConfiguration().getProperty("jndi.dockingport", "DockingPort");

        try {
            runtime.getBaseContext().bind(jndiName, this);
        } catch (Exception e) {
            TRACE.catching(SIGNATURE, e);
            throw new GlxException(e);
        }
                
        runtime.getMonitorPort().registerMonitor(DockingPortMonitor.class, this);
        
        runtime.getAdminPort().registerAdmin(DockingPortAdmin.class, this);
        
        TRACE.exiting(SIGNATURE);
    }

    /**
     * {@inheritDoc}
     * @see com.sap.glx.core.kernel.GlxSubsystem#shutdown()
     */
    @Override
    public void shutdown() {
        // Unbinds the naming entry, clears the pinning rules, then shuts down and invalidates
        // every docked adapter under the write lock. runtime is set to null in finally, so later
        // calls of getRuntimeMode report OFFLINE even if shutdown failed.
        final String SIGNATURE = "shutdown()";
        TRACE.entering(SIGNATURE);
        
        try {
            try {
                // A naming failure is only traced so adapter shutdown still takes place.
                runtime.getBaseContext().unbind(jndiName);
            } catch (NamingException e) {
                TRACE.catching(SIGNATURE, e);
            }
            
            adapterName2PinningRules.clear();
            
            try {
                // Passing the write lock makes runWork hold it for the whole loop, so no dock or
                // undock can change the map meanwhile.
                runtime.requestGuard(new LockedSynchronousWork<Object>(dockedLock.writeLock()) {
                    @Override
                    public String getWorkName() {
                        return "DockingPortal.shutdown";
                    }

                    @Override
                    public Object runInternalWork() {
                        // Each entry is removed before its adapter shuts down, and an exception
                        // for one adapter is traced so the loop continues with the rest.
                        Iterator<DockingPortalAccess> ait = docked.values().iterator();
                        while (ait.hasNext()) {
                            try {
                                DockingPortalAccess a = ait.next();
                                ait.remove();
                                a.getAdapter().shutdown();
                                a.setInvalid();
                            } catch (Exception e) {
                                TRACE.catching(SIGNATURE, e);
                            }
                        }
                        docked.clear();
                        
                        return null;
                    }
                });
            } catch (Exception e) {
                // Any failure from requestGuard becomes an unchecked exception, after which the
                // finally block still clears runtime.
                throw new RuntimeException(e);
            }
        } finally {
            runtime = null;
        }
        
        TRACE.exiting(SIGNATURE);
    }

    /**
     * {@inheritDoc}
     * @see com.sap.glx.core.kernel.GlxSubsystem#getSubsystemName()
     */
    @Override
    public String getSubsystemName() {
        return SUBSYSTEM_NAME;
    }
    
    // Implementation of RuntimeManager.Callback
    
    /**
     * {@inheritDoc}
     * @see com.sap.glx.core.kernel.api.RuntimeModeCallback#enterRuntimeMode(com.sap.glx.core.kernel.api.RuntimeMode)
     */
    @Override
    public void enterRuntimeMode(RuntimeMode mode) {
        // Passes the new mode to every docked adapter while holding the read lock; an exception
        // from one adapter stops delivery to the adapters after it and propagates to the caller.
        final String SIGNATURE = "enterRuntimeMode(RuntimeMode)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, mode);
        }
        
        Lock lock = dockedLock.readLock();
        lock.lock();
        try {
            for (DockingPortalAccess a : docked.values()) {
                a.getAdapter().enterMode(mode);
            }
        } finally {
            lock.unlock();
        }
        
        TRACE.exiting(SIGNATURE);
    }
    
    // Implementation of DockingPortMonitor    
    @Override
    public Collection<Rest> getNapSheet() {
        // Returns a new list of the docked adapter objects, built under the read lock, so later
        // docking changes do not alter it.
        final String SIGNATURE = "getNapSheet()";
        TRACE.entering(SIGNATURE);
        
        Lock lock = dockedLock.readLock();
        lock.lock();
        Collection<Rest> c;
        try {
            c = new ArrayList<Rest>(docked.size());
            for (DockingPortalAccess a : docked.values()) {
                c.add(a.getAdapter());
            }
        } finally {
            lock.unlock();
        }
        return TRACE.leave(SIGNATURE, c);
    }

    @Override
    public Collection<String> getDockedExternalAdapters() {
        // Same listing as getDockedAdapters but leaving out adapters that implement
        // InternalAdapter.
        return getDockedAdapters(true);
    }

    @Override
    public Collection<String> getDockedAdapters() {
        return getDockedAdapters(false);
    }
    
    @Override
    public List<String> getDockingErrors() {
        // Never returns null: an empty list when no docking failure was recorded, otherwise a copy
        // taken while holding the list's monitor.
        List<String> result = null;
        if (dockingErrors == null) {
            result = new ArrayList<String>(0);
        } else {
            synchronized (dockingErrors) {
                result = new ArrayList<String>(dockingErrors.size());
                result.addAll(dockingErrors);
            }
        }
        
        return result;
    }
    
    /**
     * Builds a new list of names in the map's sorted order under the read lock; with externalOnly
     * true, adapters implementing InternalAdapter are left out.
     */
    private Collection<String> getDockedAdapters(boolean externalOnly) {
        final String SIGNATURE = "getDockedAdapters(boolean)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, externalOnly);
        }
        
        LinkedList<String> result = new LinkedList<String>();
        Lock lock = dockedLock.readLock();
        lock.lock();
        try {
            for (Map.Entry<String, DockingPortalAccess> me : docked.entrySet()) {
                if (externalOnly && me.getValue().getAdapter() instanceof InternalAdapter) {
                    continue;
                }
                result.add(me.getKey());
            }
        } finally {
            lock.unlock();
        }
        return TRACE.leave(SIGNATURE, result);
    }

    /**
     * {@inheritDoc}
     * @see com.sap.glx.core.dock.api.admin.DockingPortAdmin#redockAdapter(java.lang.String)
     */
    @Override
    public void redockAdapter(final String adapterName) throws AdapterException {
        // Under the write lock, asks the named adapter to slumber, undocks it if still present and
        // wakes it up again. An unknown or null name does nothing, and any failure is rethrown as
        // AdapterException.
        final String SIGNATURE = "redockAdapter(String)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, adapterName);
        }
        
        if (adapterName == null)
            return;
        
        try {
            runtime.requestGuard(new LockedSynchronousWork<Boolean>(dockedLock.writeLock()) {
                @Override
                public String getWorkName() {
                    return "DockingPortal.redock";
                }
                
                @Override
                public Boolean runInternalWork() throws AdapterException {
                    // The Boolean result only tells whether the adapter was found; requestGuard's
                    // return value is not used here.
                    DockingPortalAccess a = docked.get(adapterName);
                    if (a == null) {
                        return Boolean.FALSE;
                    }
                    a.getAdapter().slumber();
                    // Checked again after slumber, so undock is skipped if the entry left the map
                    // while the adapter was slumbering.
                    if (docked.containsKey(adapterName)) {
                        a.undock();
                    }
                    // wakeup is still called on the same adapter object even after it was
                    // undocked.
                    a.getAdapter().wakeup();
                    
                    return Boolean.TRUE;
                }
            });
        } catch (Exception e) {
            throw new AdapterException(e);
        }

        TRACE.exiting(SIGNATURE);
    }
    
    // Various implementations of runtimemanager synchronous work objects.
    
    private abstract class LockedSynchronousWork<O> implements RuntimeManager.SynchronousWork<O> {
        /**
         * May be null, in which case the work runs without taking any lock.
         */
        private final Lock lock;
        
        private LockedSynchronousWork(Lock lock) {
            this.lock = lock;
        }
        
        public abstract String getWorkName();
        
        /**
         * Final so subclasses cannot skip the locking; the lock, when present, is held for the
         * whole runInternalWork call and released even when it throws.
         */
        public final O runWork() throws Exception {
            if (lock != null) {
                lock.lock();
            }
            try {
                return runInternalWork();
            } finally {
                if (lock != null) {
                    lock.unlock();
                }
            }
        }
        
        public abstract O runInternalWork() throws Exception;
    }

    @Override
    public void undockAdapter(String adapterName) {
        // Looks the adapter up under the read lock and calls undock on its access object after
        // releasing that lock; unknown or null names do nothing.
        final String SIGNATURE = "undockAdapter(String adapterName)";
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, adapterName);
        }
        
        if (adapterName == null) {
            return;
        }
        
        DockingPortalAccess a = null;
        Lock lock = dockedLock.readLock();
        lock.lock();
        try {
            a = docked.get(adapterName);
            if (a == null) {
                return;
            }
        } finally {
            lock.unlock();
        }

        // This will most likely result in a call to undockAdapter(adapter).
        a.undock();
        
        TRACE.exiting(SIGNATURE);
    }

	@Override
	public RuntimeMode getRuntimeMode() {
		// Reports OFFLINE before init and after shutdown, when no runtime is held.
		if (this.runtime == null)
			return RuntimeMode.OFFLINE;
		
		return this.runtime.getRuntimeMode();
	}

	/**
	 * With overwrite false an already cached entry is kept; with overwrite true, as dock uses, the
	 * adapter's current rules always replace the cached ones.
	 */
	private void fetchAdapterPinningRules(AdapterPlug adapter, boolean overwrite) {
        // Fetch from adapter only if not already there.
        if (!overwrite && adapterName2PinningRules.containsKey(adapter.getAdapterName()))
            return;
        
        ConfigurationPinningRules.Filter[] filters = adapter.getConfigurationPinningRules();
        if (filters != null) {
            adapterName2PinningRules.put(adapter.getAdapterName(), filters);
        } else {
            // A null result from the adapter is stored as an empty array, so the adapter counts as
            // registered while hasPinningRulesForAdapter still returns false.
            adapterName2PinningRules.put(adapter.getAdapterName(), new ConfigurationPinningRules.Filter[0]);
        }
	}
	
	/** {@inheritDoc}
	 * @see com.sap.glx.core.dock.api.ConfigurationPinningRulesManager#getPinningRulesForAdapter(java.lang.String)
	 */
	@Override
    public ConfigurationPinningRules.Filter[] getPinningRulesForAdapter(String adapterName) {
        // Throws IllegalStateException instead of returning null when the adapter's rules were
        // never fetched or were removed by undocking or shutdown.
        final String SIGNATURE = "getPinningRulesForAdapter(String)";
        
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, adapterName);
        }
        
        if (adapterName == null) {
            throw TRACE.throwit(SIGNATURE, new IllegalArgumentException(
                "Parameter adapterName cannot be null!"));
        }
        
        ConfigurationPinningRules.Filter[] result =
            adapterName2PinningRules.get(adapterName);
        
        if (result == null) {
            throw TRACE.throwit(SIGNATURE, new IllegalStateException(
                "Configuration pinning rules not registered for adapter " +
                adapterName));
        }

        return TRACE.leave(SIGNATURE, result);
    }
    
	/** {@inheritDoc}
	 * @see com.sap.glx.core.dock.api.ConfigurationPinningRulesManager#hasAdapterRegisteredItsPinningRules(java.lang.String)
	 */
	@Override
    public boolean hasAdapterRegisteredItsPinningRules(String adapterName) {
        // True once rules were fetched for the name, even if the adapter supplied none.
        final String SIGNATURE = "hasAdapterRegisteredItsPinningRules(String)";
        
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, adapterName);
        }
        
        if (adapterName == null) {
            throw TRACE.throwit(SIGNATURE, new IllegalArgumentException(
                "Parameter adapterName cannot be null!"));
        }
        
        return TRACE.leave(SIGNATURE, adapterName2PinningRules.containsKey(adapterName));
    }
    
	/** {@inheritDoc}
	 * @see com.sap.glx.core.dock.api.ConfigurationPinningRulesManager#hasPinningRulesForAdapter(java.lang.String)
	 */
	@Override
    public boolean hasPinningRulesForAdapter(String adapterName) {
        // True only when at least one filter is cached: null or an empty array both give false,
        // one filter gives true.
        final String SIGNATURE = "hasPinningRulesForAdapter(String)";
        
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.enter(SIGNATURE, adapterName);
        }

        if (adapterName == null) {
            throw TRACE.throwit(SIGNATURE, new IllegalArgumentException(
                "Parameter adapterName cannot be null!"));
        }

        ConfigurationPinningRules.Filter[] filters =
            adapterName2PinningRules.get(adapterName);
        
        return TRACE.leave(SIGNATURE, (filters != null && filters.length >= 1));
	}
}
