/*
 * Assembles local, in-process implementations of the resource's services: the constructor builds
 * them in dependency order and the getters hand out those single instances. JNDI is redirected
 * first because the locking controller looks up its subcontext during construction, and the
 * connection manager then receives the locking, configuration and transaction components. One-shot
 * scheduled jobs run on the timer from getTimer and are tracked by ID in a concurrent map, while
 * periodic timeouts go through a GenericTimerResource that gives each listener its own
 * java.util.Timer. destroy releases timers, threads, cluster, connections and the superclass in
 * that order.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.kernel.RuntimeLifecycleControl;
import com.sap.glx.core.kernel.RuntimeManager;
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
import com.sap.glx.core.resource.ScheduledJobListenerException;
import com.sap.glx.core.resource.TimeoutListener;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.resource.api.j2ee.ExtendedUserTransaction;
import com.sap.glx.core.resource.impl.common.AbstractResource;
import com.sap.glx.core.resource.impl.common.GenericTimerResource;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.GUIDGeneratorFactory;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import javax.transaction.TransactionManager;
import javax.transaction.TransactionSynchronizationRegistry;

public class LocalResourceImpl extends AbstractResource implements Resource {

    private static final GenericTrace TRACE = new GenericTrace(
        LocalResourceImpl.class,
        "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/local/LocalResourceImpl.java#4 $");

    //--------------------------------------------------------------------------
    private static final class LocalTimer {

        /**
         * Pairs a dedicated Timer with the one task it runs, so cancelling this Timer stops only
         * that task; new Timer() starts a non-daemon thread that runs until it is cancelled.
         */
        private final Timer timer;

        private final TimerTask timerTask;

        public LocalTimer(final TimerTask timerTask) {
            this.timer = new Timer();
            this.timerTask = timerTask;
        }

        public Timer getTimer() {

            return timer;
        }

        public TimerTask getTimerTask() {

            return timerTask;
        }
    }

    //--------------------------------------------------------------------------
    private LocalConfigurationManager configManager = null;
    private LocalTransactionManagerFactory txMgrFactory = null;
    private LocalThreadSystem threadSystem = null;
    private LocalClusterController clusterController = null;
    private LocalLockingController lockingController = null;
    private final LocalLoginPersisterQueryImpl localLoginPersisterQueryImpl = new LocalLoginPersisterQueryImpl();
    private final LocalMigrationControllerImpl migrationController = new LocalMigrationControllerImpl();
    private final LocalResourceUserMonitorImpl resourceUserMonitor = new LocalResourceUserMonitorImpl();
    private final PrincipalManager principalManager = new LocalPrincipalManagerImpl();
    private final GenericTimerResource<LocalTimer> localTimer;
    private final AdapterResource adapterResource;
    private final LocalDBContentManager dbContentManager;
    /**
     * Scheduled jobs not yet fired or stopped, keyed by their GUID; an entry is removed when its
     * task runs or is stopped.
     */
    private final ConcurrentHashMap<String, TimerTask> timers = new ConcurrentHashMap<String, TimerTask>();

    //--------------------------------------------------------------------------
    private final HostUtil localHostUtil = new HostUtil()
    {
      @Override
      public URL adjustURL(String originalURL, boolean httpSecure, boolean useIP) throws ResourceException {
            try {
              // A null URL becomes a fixed localhost address; any other is parsed as given, and
              // httpSecure and useIP have no effect.
              return originalURL == null ? new URL("http://localhost:50000/fakeservice?wsdl") : new URL(originalURL);
            } catch (MalformedURLException e) {
                throw new ResourceException(e);
            }
        }

        @Override
        public Integer getHTTPPort() {
            return 50000;
        }

        @Override
        public Integer getHTTPSecurePort() {
            return 50001;
        }

        @Override
        public InetAddress getInetAddress() {
            throw new UnsupportedOperationException("InetAddress is unavailable in local resource!");
        }

        @Override
        public boolean isInFallbackMode() {
            return false;
        }
    };

    //--------------------------------------------------------------------------
    public LocalResourceImpl(Properties config, RuntimeManager rm, RuntimeLifecycleControl lcc) throws ResourceException {
        // Must run before LocalLockingController is built, since its constructor opens an
        // InitialContext and resolves its subcontext through the factory installed here.
        LocalJNDIInitialContextFactory.setup(); // just to make sure 
        configManager = new LocalConfigurationManager(config);
        txMgrFactory = new LocalTransactionManagerFactory(config);
        lockingController = new LocalLockingController();
        // Needs the locking, configuration and transaction components, so those three are created
        // first.
        connectionManager = new LocalDBConnectionManager(lockingController, configManager, txMgrFactory);
        // Receives this while construction is still running; fields assigned below, such as
        // threadSystem, clusterController, localTimer and adapterResource, are still null at that
        // point.
        dbContentManager = new LocalDBContentManager(this);
        threadSystem = new LocalThreadSystem(configManager);
        // Overridable hook called from the constructor, so an override runs before the subclass's
        // own field initializers.
        clusterController = createClusterController(configManager, lcc);
        localTimer = new GenericTimerResource<LocalTimer>(new GenericTimerResource.GenericTimeoutManager<LocalTimer>() {
          
          @Override
          public void registerTimeoutListener(final LocalTimer handler, final long delay, final long period) {
            // Timer.schedule with a period runs at fixed delay and throws IllegalArgumentException
            // for a period of zero or less.
            handler.getTimer().schedule(handler.getTimerTask(), delay, period);
          }
    
          @Override
          public void unregisterTimeoutListener(final LocalTimer handler) {
            // A cancelled Timer ends its thread and cannot schedule again; purge drops the
            // cancelled tasks from its queue.
            handler.getTimer().cancel();
            handler.getTimer().purge();
          }
        });
        adapterResource = new LocalAdapterResource();
    }


    @Override
    public Configuration getConfiguration() {
        return configManager;
    }

    protected LocalClusterController createClusterController(
        LocalConfigurationManager config,
        RuntimeLifecycleControl lcc) throws ResourceException
    {
        return new LocalClusterController(config, this, lcc);
    }

    public Cluster getCluster() {
        return clusterController;
    }

    @Override
    protected void startThread(Work work, boolean applicationLevelThread) {
        // Any exception from starting the work is traced and swallowed, so the caller is not told;
        // applicationLevelThread has no effect here.
        final String SIGNATURE = "startThread(Work, boolean)";
        try {
            threadSystem.startRunnable(work);
        } catch (Exception e) {
            TRACE.catching(SIGNATURE, e);
        }
    }

    @Override
    public void destroy() {
        final String SIGNATURE = "destroy()";

        // Each step sits in a finally block, so a failing step does not skip the later ones; only
        // a ResourceException from the connection manager is caught, and any other exception
        // propagates after the remaining steps have run.
        try {
            localTimer.unregisterAll();
        } finally {
            try {
                threadSystem.destroy();
            } finally {
                try {
                    clusterController.destroy();
                } finally {
                    try {
                        connectionManager.destroy();
                    } catch (ResourceException e1) {
                        TRACE.catching(SIGNATURE, e1);
                    } finally {
                        super.destroy();
                    }
                }
            }
        }
    }

    public TransactionManager getTransactionManager() {
        return txMgrFactory.getTransactionManager();
    }

    @Override
    public TransactionSynchronizationRegistry getTransactionSynchronizationRegistry() {
        return txMgrFactory.getTransactionSynchronizationRegistry();
    }

    @Override
    public ExtendedUserTransaction getUserTransaction() {
        return txMgrFactory.getUserTransaction();
    }

    @Override
    public boolean isDelayTooShort(long delay) {
        // Delays up to and including 1000 ms count as too short: 1000 gives true, 1001 gives
        // false.
        if (delay <= 1000) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String startScheduledJob(long delay, final String userData) {
        final Timer timer = this.getTimer();
        // A fresh GUID serves as the job ID and as the map key.
        final String task_id = GUIDGeneratorFactory.getInstance().createGUIDGenerator().createGUID().toString();

        // create a TimerTask which notifies the registered ScheduledJobListeners
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                final String SIGNATURE = "run()";

                // Removed before the listeners run, so a stopScheduledJob call during or after
                // this run finds nothing to cancel.
                timers.remove(task_id);

                // Listeners run one after another under the list's monitor. A
                // ScheduledJobListenerException or a RuntimeException is traced and the loop
                // continues. An Error ends the loop, and java.util.Timer then stops that timer thread.
                synchronized (scheduledJobListeners) {
                    for (ScheduledJobListener listener : scheduledJobListeners) {
                        try {
                            listener.onJob(task_id, userData);
                        } catch (ScheduledJobListenerException e) {
                            TRACE.catchit(SIGNATURE, e);
                        } catch (RuntimeException e) {
                            TRACE.catchit(SIGNATURE, e);
                        }
                    }
                }
            }
        };

        // Registered before scheduling, so a task that fires at once cannot remove its entry
        // before the entry exists and leave a stale one behind.
        timers.put(task_id, timerTask);
        timer.schedule(timerTask, delay);

        return task_id;
    }

    @Override
    public void stopScheduledJob(String task_id) throws ResourceException {
        // Cancels only this job's task; the shared timer keeps running the others. An unknown or
        // already fired ID is ignored.
        TimerTask timerTask = timers.remove(task_id);
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override
    public Locking getLocking() {
        return lockingController;
    }

    @Override
    public void startTimer(final TimeoutListener listener, long delay, long period) {

        // Checked here so a null listener fails at registration instead of inside the timer
        // thread.
        if (listener == null) {
            throw new NullPointerException("Timeout Listener can not be null.");
        }
        // Each call gets its own LocalTimer with its own Timer thread; the manager passed in the
        // constructor schedules it with the given delay and period.
        localTimer.startTimer(new LocalTimer(new TimerTask()
        {
            @Override
            public void run() {
                // An exception from timeout() reaches this Timer's thread, which then stops and
                // runs none of the later executions.
                listener.timeout();
            }
        }), delay, period);
    }

    @Override
    public ResourceUserMonitor getResourceUserMonitor() {
        return resourceUserMonitor;
    }

    @Override
    public LoginPersister getLoginPersister() {
        return localLoginPersisterQueryImpl;
    }

    @Override
    public MigrationController getMigrationController() {
        return migrationController;
    }

    @Override
    public HostUtil getHostUtil() {
        return localHostUtil;
    }

    @Override
    public PrincipalManager getPrincipalManager() {
        return principalManager;
    }

    public LocalDBContentManager getDBContentManager() {
        return dbContentManager;
    }

    public AdapterResource getAdapterResource() {
        return adapterResource;
    }
}
