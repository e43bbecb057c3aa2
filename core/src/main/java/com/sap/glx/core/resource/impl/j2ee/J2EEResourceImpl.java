/*
 * Connects a runtime resource layer to the application server's services. The constructor builds
 * controllers for configuration, locking, cluster, database connections, transactions, service
 * users, login persistence, migration and principals from the service context, then rebinds this
 * instance in JNDI. initialize() must run before use to start those controllers and register the
 * worker scope type; destroy() sets the invalidated flag and tears them down. Work units start
 * inside a Sessionizer that gives each worker thread its own scope. Timer jobs are scheduled and
 * cancelled as the service user through a lazily looked-up scheduler, and job callbacks return
 * through onJob to the registered listeners.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.core.thread.ThreadSystem;
import com.sap.engine.services.timeout.TimeoutListener;
import com.sap.engine.services.timeout.TimeoutManager;
import com.sap.engine.session.scope.Scope;
import com.sap.engine.session.scope.ScopeObserver;
import com.sap.glx.core.kernel.RuntimeLifecycleControl;
import com.sap.glx.core.resource.AdapterResource;
import com.sap.glx.core.resource.Cluster;
import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.HostUtil;
import com.sap.glx.core.resource.Locking;
import com.sap.glx.core.resource.LoginPersister;
import com.sap.glx.core.resource.MigrationController;
import com.sap.glx.core.resource.PrincipalManager;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.ResourceUserMonitor;
import com.sap.glx.core.resource.ScheduledJobListener;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.resource.api.j2ee.ExtendedUserTransaction;
import com.sap.glx.core.resource.api.j2ee.J2EEJobSchedulerCallback;
import com.sap.glx.core.resource.api.j2ee.J2EEJobSchedulerCallbackException;
import com.sap.glx.core.resource.impl.common.AbstractResource;
import com.sap.glx.core.resource.impl.common.GenericTimerResource;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.scheduler.api.CronEntry;
import com.sap.scheduler.api.RecurringEntry;
import com.sap.scheduler.api.Scheduler;
import com.sap.scheduler.api.SchedulerTask;
import com.sap.scheduler.api.SchedulerTaskID;
import com.sap.scheduler.api.SchedulerTime;
import com.sap.scheduler.api.TaskDoesNotExistException;
import com.sap.scheduler.runtime.JobDefinition;
import com.sap.scheduler.runtime.JobParameter;
import com.sap.security.api.IUser;
import com.sap.security.api.UMFactory;

import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.TransactionSynchronizationRegistry;

/**
 * Serves as the server-side Resource and also receives scheduler job callbacks, which onJob passes
 * on to the registered listeners.
 */
public class J2EEResourceImpl extends AbstractResource implements Resource, J2EEJobSchedulerCallback
{
	private final static GenericTrace TRACE = new GenericTrace(J2EEResourceImpl.class);

    /**
     * Scope type name registered in initialize() and unregistered in destroy(); Sessionizer
     * creates each worker scope under it, so it must be registered before any work starts.
     */
    private static final String SCOPE_TYPE = "Galaxy_Worker_Scope_Type";
    /**
     * Lower bound in milliseconds for scheduled-job delays: isDelayTooShort reports smaller
     * values, and startScheduledJob raises them to this value.
     */
    private static final long MIN_DELAY = 1000; /* 1 second */

    private final ClusterController clusterController;
    private final LockingController lockingController;
    private final ConfigurationManager configManager;
    private final ThreadSystem threadSystem;
    private final J2EETransactionManagerFactory txMgrFactory;
    private final J2EELoginPersisterImpl loginPersister;
    private final ServiceUserManager serviceUserManager ;
    private final J2EEMigrationControllerImpl migrationController;
    private final PrincipalManager principalManager;
    
    private final TimeoutManager timeManager;
    /**
     * Adapts the server timeout manager to the generic timer, so destroy() can unregister every
     * timer started through startTimer in one call.
     */
    private final GenericTimerResource<TimeoutListener> j2eeTimer;

    /**
     * Set from the comma-separated galaxy.internal property; when it lists anonymize, startThread
     * uses a clean thread instead of running the work as the service user.
     */
    private final boolean anonymize;

    /**
     * Volatile so that threads calling isInvalidated() see the value written by destroy() without
     * locking.
     */
    private volatile boolean isInvalidated = false;	
	
    public J2EEResourceImpl(final ApplicationServiceContext serviceContext, RuntimeLifecycleControl lcc, Properties serviceProperties)
    {
    	final String SIGNATURE = "J2EEResourceImpl(ApplicationServiceContext serviceContext, RuntimeLifecycleControl lcc, Properties serviceProperties)";
    	
    	if (TRACE.beLogged(Trace.Severity.PATH))
    	{
    		TRACE.entering(SIGNATURE, new Object[]{serviceContext,lcc,serviceProperties});
    	}
    	
    	// Read first because ServiceUserManager and the login persister, built later, both take
    	// the thread system.
    	this.threadSystem = serviceContext.getCoreContext().getThreadSystem();
        this.configManager = new ConfigurationManager(serviceProperties);
        this.lockingController = new LockingController(serviceContext.getCoreContext().getLockingContext(), this);
        // Takes the configuration manager built just above, so configuration must exist first; the
        // current cluster participant identifies this node.
        clusterController = new ClusterController(this.configManager, serviceContext.getClusterContext().getClusterMonitor().getCurrentParticipant(), serviceContext, this, lcc);
        
        // call to create db connection manager
		{
			// The pool name comes from configuration, with jdbc/SAP/GLX_CORE used when the
			// property is absent.
			String dsName = configManager.getPropertyAsString("jdbc.datasourcePoolName", "jdbc/SAP/GLX_CORE");
			TRACE.debugT(SIGNATURE, "setting jdbc datasource name to " + dsName);
        	connectionManager = new J2EEDBConnectionManager(dsName, this, lcc);
        }
        
        txMgrFactory = new J2EETransactionManagerFactory(serviceContext, this);   
        // Shared by startThread, the scheduled-job calls and getResourceUserMonitor.
        serviceUserManager = new ServiceUserManager(this, threadSystem);
        
        final String internal = getConfiguration().getPropertyAsString("galaxy.internal", "");
        // List.contains matches whole entries by equals, so for "trace,anonymize" the split gives
        // two entries and anonymize becomes true.
        List internalProps = Arrays.asList(StringUtil.splitToArray(internal, ","));
        anonymize = internalProps.contains("anonymize");

        // Register galaxy core service in the jndi tree
        Context ctx = null;
        try
        {
        	// A naming failure aborts construction with IllegalStateException, so the resource is
        	// never built without its JNDI binding; rebind replaces any object already bound under
        	// the class name instead of failing.
        	Properties contextProperties = new Properties();
        	contextProperties.put("domain", "true");
        	ctx = new InitialContext(contextProperties);
        	ctx.rebind("com.sap.glx.core.resource.impl.j2ee.J2EEResourceImpl", this);
        } 
        catch (NamingException e) 
        {
        	throw TRACE.throwit(SIGNATURE, new IllegalStateException("Cannot get jndi Context.", TRACE.catchit(SIGNATURE, e)));
        }
        
        // Get access to the Host utility interfaces
        hostUtil = new J2EEHostUtilImpl(serviceContext, ctx);
        // Looks up the server's timeout service by its registry name; the anonymous adapter below
        // forwards registration and unregistration to it.
        timeManager = (TimeoutManager) serviceContext.getContainerContext().getObjectRegistry().getServiceInterface("timeout");
        j2eeTimer = new GenericTimerResource<TimeoutListener>(new GenericTimerResource.GenericTimeoutManager<TimeoutListener>() {
            public void registerTimeoutListener(TimeoutListener handler, long delay, long period)
            {
                timeManager.registerTimeoutListener(handler, delay, period);
            }
            public void unregisterTimeoutListener(TimeoutListener handler)
            {
                timeManager.unregisterTimeoutListener(handler);
            }
        });
        
        loginPersister = new J2EELoginPersisterImpl(threadSystem);

        
        migrationController = new J2EEMigrationControllerImpl();
        
        // getCurrentUserUniqueID casts the logged-in principal to IUser, so it depends on the
        // authenticator returning a user-management principal.
        principalManager = new PrincipalManager(){

			public Principal getCurrentUser() {
				return UMFactory.getLogonAuthenticator().getLoggedInUser();
			}

			public String getCurrentUserUniqueID() {
				return ((IUser)getCurrentUser()).getUniqueID();
			}};
			
			
        adapterResource = new J2EEAdapterResource();
		
		TRACE.exiting(SIGNATURE);
    }

    /**
     * {@inheritDoc}
     */
    public void initialize() throws ResourceException 
    {
    	// Starts the controllers in this order, then registers the scope type only when it is
    	// absent, so a second initialize() does not register it again.
    	final String SIGNATURE = "initialize()";
    	
    	TRACE.enter(SIGNATURE);
    	
        lockingController.initialize();
        clusterController.initialize();
        serviceUserManager.initialize();
        migrationController.initialize();
        if (!Scope.isRegisteredScopeType(SCOPE_TYPE))
        {
        	Scope.registerScopeType(SCOPE_TYPE);
        }
    	TRACE.leave(SIGNATURE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy()
    {
        final String SIGNATURE = "destroy()";
        TRACE.entering(SIGNATURE);
    	
    	// The superclass teardown runs first, then the invalidated flag is set, before the
    	// cluster, locks, scope type and timers are released.
    	super.destroy();
    	isInvalidated = true;
    	
        if(this.clusterController != null)
        	this.clusterController.destroy();
        if(this.lockingController != null)
        	this.lockingController.releaseAllLocks();
        // Uses the same registration check as initialize().
        if (Scope.isRegisteredScopeType(SCOPE_TYPE))
        {
        	Scope.unregisterScopeType(SCOPE_TYPE);
        }
        // Cancels the timers started through startTimer on this instance.
        j2eeTimer.unregisterAll();
        
        TRACE.exiting(SIGNATURE);
    }

    /**
     * {@inheritDoc}
     */
    public Cluster getCluster()
    {
        return this.clusterController;
    }

    /**
     * {@inheritDoc}
     */
    public Configuration getConfiguration()
    {
        return this.configManager;
    }
    
    /**
     * Wraps a work unit so it runs inside a new scope of SCOPE_TYPE named after the executing
     * thread's id, and removes that scope afterwards; getWorkName and release pass through to the
     * wrapped work.
     */
    private static class Sessionizer implements Work
    {
    	private final Work delegate;
    	
    	/**
    	 * Constructor
    	 * 
    	 * @param runIt The work to run
    	 */
    	public Sessionizer(final Work runIt)
    	{
    		delegate = runIt;
    	}
    	
		/**
		 * {@inheritDoc}
		 */
		public void run()
		{
	    	final String SIGNATURE = "Sessionizer.run()";
	    	
	    	// A thread id of 42 becomes the scope id "42", giving each worker thread its own scope
	    	// while it runs.
	    	final long cThreadID = Thread.currentThread().getId();
	    	final String cSuperID = String.valueOf(cThreadID);
	    	final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
	    	// A non-null context class loader on a pooled thread is only reported as a warning;
	    	// the work still runs.
	    	if (contextClassLoader != null && TRACE.beLogged(Trace.Severity.WARNING))
	    	{
	    		TRACE.warning(SIGNATURE, "The thread pool provided a thread that the context class loader is not null. This might lead later to some BPM process execution errors especially the execution of automated activities (thread = <{0} ({1})>, classloader = <{2}>)", Thread.currentThread().getName(), cThreadID, contextClassLoader);
	    	}
	    	try
	    	{
	    		final ScopeObserver observer = Scope.createScope(cSuperID, SCOPE_TYPE);
	    		Scope.setContextScope(observer);
	    		// The inner finally removes the scope even when the work throws, so a pooled
	    		// thread is not handed on with this scope still set.
	    		try
	    		{
	    			delegate.run();
	    		}
	    		finally
	    		{
	    			Scope.removeContextScope(SCOPE_TYPE);
	    		}
	    	}
	    	catch (RuntimeException e)
	    	{
	    		// Runtime exceptions are traced and rethrown unchanged; any other exception is
	    		// wrapped in RuntimeException, since run() cannot declare checked exceptions.
	    		throw TRACE.catchit(SIGNATURE, e);
	    	}
	    	catch (Exception e)
	    	{
	    		throw new RuntimeException(TRACE.catchit(SIGNATURE, e));
	    	}
		}

		/**
		 * {@inheritDoc}
		 */
		public String getWorkName()
		{
			// For wrapped work named X this returns "Sessionizer[X]".
			return String.format("Sessionizer[%s]", delegate.getWorkName());
		}

		/**
		 * {@inheritDoc}
		 */
		public void release()
		{
			delegate.release();
		}
    }

    /**
     * Both paths wrap the work in a Sessionizer; with anonymize the clean thread gets the negated
     * applicationLevelThread and false, otherwise the service-user manager gets the flag
     * unchanged.
     */
    @Override
    protected void startThread(Work work, boolean applicationLevelThread)
    {
        final String SIGNATURE = "startThread(Work, boolean)";

    	if (TRACE.beLogged(Trace.Severity.PATH))
    	{
    		TRACE.enter(SIGNATURE, work, applicationLevelThread);
    	}

    	// Stays "unknown" if getWorkName throws, so the error message below still names something.
    	String uniqueID = "unknown";

        try
        {
            uniqueID = work.getWorkName();

            if (anonymize)
            	threadSystem.startCleanThread(new Sessionizer(work), !applicationLevelThread, false);
            else 
                serviceUserManager.runAsServiceUser(new Sessionizer(work), applicationLevelThread);

        } 
        catch( Exception e ) 
        {
        	// Failures are logged, not rethrown, so the caller receives no exception; the error
        	// names the work unit.
        	TRACE.catchit(SIGNATURE, e);
            TRACE.errorT(SIGNATURE, "BPM.core_svc.000103", "Failed to spawn thread to execute work unit {0} / {1}", new Object[]{uniqueID, work});
        }

        TRACE.leave(SIGNATURE);
    }

    /**
     * {@inheritDoc}
     */
    public ExtendedUserTransaction getUserTransaction()
    {
        return this.txMgrFactory.getUserTransaction();
    }

    /**
     * {@inheritDoc}
     */
    public TransactionSynchronizationRegistry getTransactionSynchronizationRegistry()
    {
        return this.txMgrFactory.getTransactionSynchronizationRegistry();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isDelayTooShort(long delay)
    {
        // A delay of 999 gives true and 1000 gives false, matching the clamp in startScheduledJob.
        if (delay < MIN_DELAY)
        {
        	return true ;
        }
        return false;
    }
    /**
     * Volatile for the double-checked lookup in lazySchedulerLookup; null until a scheduled job is
     * first started or stopped.
     */
    private volatile Scheduler scheduler = null;
    private static final String SCHEDULER_JNDI_NAME = "scheduler";
    /**
     * {@inheritDoc}
     */
    public String startScheduledJob(long delay, final String userData) throws ResourceException
    {
        final String SIGNATURE = "startScheduledJob(long, String)";
        if (TRACE.beLogged(Trace.Severity.PATH))
        {
        	TRACE.enter(SIGNATURE, new Long(delay), userData);
        }

        // Must run before scheduler is used below.
        lazySchedulerLookup();
        
        /* uses the GalaxyTimerJob job definition */
        JobDefinition jobDefinition = scheduler.getJobDefinitionByName("GalaxyTimerJob");
        // The job carries the caller's payload as UserData and starts with RetryCount 0; both
        // parameters must exist on the GalaxyTimerJob definition.
        final JobParameter[] jpList = new JobParameter[] {
        		new JobParameter(jobDefinition.getParameter("UserData"), userData), 
        		new JobParameter(jobDefinition.getParameter("RetryCount"), 0)};
        
        // default is immediate otherwise
        if (delay < MIN_DELAY)
        {
        	// A delay of 0 becomes 1000, so the task starts one second after the current time.
        	delay = MIN_DELAY;
        }

        // One recurring entry at the absolute start time in the default time zone and no cron
        // entries; the remaining arguments are passed as given.
        final SchedulerTask schedulerTask = SchedulerTask.createSchedulerTask(jobDefinition.getJobDefinitionId(),jpList,
                new RecurringEntry[]{new RecurringEntry(new SchedulerTime(System.currentTimeMillis() + delay,TimeZone.getDefault()))},
                new CronEntry[]{}, null, -2, null, null, null);
        try 
		{		    
        	// Scheduling runs as the service user; any exception from schedule arrives wrapped in
        	// PrivilegedActionException and is rethrown as ResourceException.
        	this.serviceUserManager.doAsServiceUser(new PrivilegedExceptionAction<Object>()
	                 {
                         public Object run() throws Exception
                         {
                             scheduler.schedule(schedulerTask);
                             return null;
                         }

	                 });
		} 
		catch (PrivilegedActionException e)
		{
			throw TRACE.throwit(SIGNATURE, new ResourceException(TRACE.catchit(SIGNATURE, e)));
		}
        
		// The returned task id string is what stopScheduledJob later parses with
		// SchedulerTaskID.parseID.
		return TRACE.leave(SIGNATURE, schedulerTask.getTaskId().toString());
    }

	private void lazySchedulerLookup() throws ResourceException
	{
		final String SIGNATURE = "startScheduledJob(long, String)";
		
		TRACE.enter(SIGNATURE);
		
        try
		{
		    // The unsynchronized read skips locking once the scheduler is set, and the second
		    // check inside the lock keeps two threads from both doing the lookup.
		    if(scheduler==null)
		    {
		    	synchronized (this)
		    	{
			        if(scheduler==null)
			        {
						/* we may use a context cache */
						Context ctx = new InitialContext();
						/* lookup of the scheduler JNDI entry */
						scheduler = (Scheduler) ctx.lookup(SCHEDULER_JNDI_NAME);
			        }
		    	}
		    }
		}
		catch (NamingException e)
		{
			// A failed lookup leaves scheduler null, so the next call tries the lookup again.
			throw TRACE.throwit(SIGNATURE, new ResourceException(TRACE.catchit(SIGNATURE, e)));
        }        
		
		TRACE.leave(SIGNATURE);
	}

    /**
     * {@inheritDoc}
     */
    public void stopScheduledJob(final String task_id) throws ResourceException
    {
        final String SIGNATURE = "stopScheduledJob(String)";
        if (TRACE.beLogged(Trace.Severity.PATH))
        {
        	TRACE.enter(SIGNATURE, task_id);
        }

        lazySchedulerLookup();
        
        try
		{
		    /* cancels the timer job */
        	this.serviceUserManager.doAsServiceUser(new PrivilegedExceptionAction<Object>()
                                                                {
                                                                    public Object run() throws Exception
                                                                    {
                                                                        try 
                                                                        {
                                                                            // A task that does not exist, such as one already
                                                                            // cancelled, is ignored, so stopping the same id
                                                                            // twice succeeds.
                                                                            scheduler.cancelTask(SchedulerTaskID.parseID(task_id));
                                                                        } 
                                                                        catch (TaskDoesNotExistException e)
                                                                        {
                                                                            // if the task does not exist, we have nothing more to do
                                                                        }
                                                                        return null;
                                                                    }

                                                                });
		    
		} 
		catch (PrivilegedActionException e)
		{
			// Other failures during cancellation reach the caller as ResourceException.
			throw TRACE.throwit(SIGNATURE, new ResourceException(TRACE.catchit(SIGNATURE, e)));
		}
        
		TRACE.leave(SIGNATURE);
    }

    /**
     * {@inheritDoc}
     */
    public Locking getLocking()
    {
        return this.lockingController;
    }
    
    //
    //  J2EEJobSchedulerCallback implementation
    //
    public void onJob(String origin, final String payload) throws J2EEJobSchedulerCallbackException
	{
    	final String SIGNATURE = "onJob(String, String)";

    	if (TRACE.beLogged(Trace.Severity.PATH))
    	{
    		TRACE.enter(SIGNATURE, origin, payload);
    	}
    	   
    	final ScheduledJobListener[] listeners;
    	
        // The listeners are copied under the collection's lock, so they are called without holding
        // it and registrations made during notification do not disturb the loop.
        synchronized(scheduledJobListeners) {
            listeners = scheduledJobListeners.toArray(new ScheduledJobListener[]{});
        }

        // Inform of received job AND check if any listeners listening (if someone started job without registering -> bad thing so throw exception)
        if (listeners.length > 0) {
            for (ScheduledJobListener listener : listeners) {
                // The first listener that throws ends notification: later listeners are not called
                // for this job, and the scheduler receives J2EEJobSchedulerCallbackException.
                try {
        			TRACE.infoT(SIGNATURE, "Invoking job listener {0}", new Object[]{listener});
                	listener.onJob(origin, payload);
                } catch (Exception e){
                	throw TRACE.throwit(SIGNATURE, new J2EEJobSchedulerCallbackException("An exception occurred while notifying a job listener (" + listener + ")", TRACE.catchit(SIGNATURE, e)));
                }
            }
        } else {
            // With no listeners the job is rejected instead of being dropped without notice.
            throw TRACE.throwit(SIGNATURE, new J2EEJobSchedulerCallbackException("There are no listeners registered to consume the job event " + origin + " " + payload));
        }
        
        TRACE.leave(SIGNATURE);
    }

	
    // Simple TimeoutListener wrapper
	public void startTimer(final com.sap.glx.core.resource.TimeoutListener listener, final long delay, final long period) {
		final String SIGNATURE = "startTimer(TimeoutListener, long, long)";
		
		if (TRACE.beLogged(Trace.Severity.PATH))
		{
			TRACE.enter(SIGNATURE, new Object[]{listener,delay,period});
		}
		
		// Check inputs
		if (listener == null) {
			// Rejects a null listener before anything is registered with the timer.
			throw new NullPointerException("Timeout Listener can not be null.");
		}

		// Delegate
		j2eeTimer.startTimer(new TimeoutListener() {
            // Returning true lets each timeout through to the wrapped listener without any
            // filtering.
            public boolean check()
            {
                return true;
            }
            public void timeout()
            {
                listener.timeout();
            }
        }, delay, period);
	}

	public LoginPersister getLoginPersister()
	{
		return loginPersister;
	}

	public ResourceUserMonitor getResourceUserMonitor()
	{
		return serviceUserManager;
	}
	
	private final AdapterResource adapterResource;

	@Override
	public MigrationController getMigrationController() {
		return migrationController ;
	}

	/**
	 * Set in the constructor from the service context and the JNDI context obtained there.
	 */
	private J2EEHostUtilImpl hostUtil = null;

	@Override
	public HostUtil getHostUtil() {
		return hostUtil;
	}

	@Override
	public PrincipalManager getPrincipalManager() {
		return principalManager;
	}

	@Override
	public final boolean isInvalidated() {
		// Reads the volatile flag set by destroy().
		return isInvalidated;
	}

	@Override
	public AdapterResource getAdapterResource() {
		return adapterResource;
	}
}
