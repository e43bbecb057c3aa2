/*
 * Runs the lifecycle of the Galaxy kernel: start binds JNDI naming contexts, boots every subsystem
 * and internal adapter inside a BOOTSTRAP runtime-mode work, and rolls back through stop on
 * failure. Runtime-mode changes are serialized by a priority queue in which each queued work is
 * executed only by the thread that requested it, under a guard lock also used by requestGuard.
 * RECOVERY work is held back by the lurker until the cluster reports engine state 3. A fatal error
 * switches the kernel OFFLINE and power-cycles it, on the calling thread or through the reaper.
 */
package com.sap.glx.core.kernel;

import com.sap.glx.adapter.api.HostQuery;
import com.sap.glx.adapter.api.Rest;
import com.sap.glx.core.admin.api.AdminPort;
import com.sap.glx.core.admin.impl.AdminBay;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.cluster.ClusterControl;
import com.sap.glx.core.cluster.CollectiveControl;
import com.sap.glx.core.disasterprevention.impl.DisasterManagerImpl;
import com.sap.glx.core.dock.impl.ConfigRegistryImpl;
import com.sap.glx.core.dock.impl.DisposalManagerImpl;
import com.sap.glx.core.dock.impl.Dock;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.DockingPortal;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.dock.impl.GalaxyClassRegistryImpl;
import com.sap.glx.core.dock.impl.StorageManager;
import com.sap.glx.core.dock.impl.StructuredConfigRegistry;
import com.sap.glx.core.dock.storage.impl.StorageManagerImpl;
import com.sap.glx.core.internaladapter.Chronometer;
import com.sap.glx.core.internaladapter.ContainerAdapter;
import com.sap.glx.core.internaladapter.EventManagementAdapter;
import com.sap.glx.core.internaladapter.ExceptionAdapter;
import com.sap.glx.core.internaladapter.Synchronizer;
import com.sap.glx.core.internaladapter.Transformer;
import com.sap.glx.core.internaladapter.async.AsyncActionAdapter;
import com.sap.glx.core.internaladapter.correlation.CorrelationAdapter;
import com.sap.glx.core.internaladapter.eventlog.EventLogAdapter;
import com.sap.glx.core.internaladapter.logging.LoggingAdapter;
import com.sap.glx.core.internaladapter.typeregistry.TypeRegistryImpl;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.admin.RuntimeCoreAdmin;
import com.sap.glx.core.kernel.api.monitor.RuntimeCoreMonitor;
import com.sap.glx.core.kernel.api.monitor.RuntimeSubsystemMonitor;
import com.sap.glx.core.kernel.api.monitor.UserMonitor;
import com.sap.glx.core.kernel.control.Moderator;
import com.sap.glx.core.kernel.execution.ExecutionSystem;
import com.sap.glx.core.kernel.execution.LeaderWorkerPool;
import com.sap.glx.core.kernel.execution.TransitionManagerImpl;
import com.sap.glx.core.kernel.execution.TransitionManagerInternal;
import com.sap.glx.core.kernel.trigger.TriggerNetworkManager;
import com.sap.glx.core.kernel.trigger.config.migration.VersioningMigration;
import com.sap.glx.core.kernel.trigger.impl.TriggerNetworkManagerImpl;
import com.sap.glx.core.login.LoginPersisterProxy;
import com.sap.glx.core.login.api.LoginPersisterQuery;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.monitor.impl.MonitorBay;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.query.impl.QueryBay;
import com.sap.glx.core.resource.LoginPersister;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceMonitor;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.resource.impl.HostUtilProxy;
import com.sap.glx.core.sdopersistence.SdoPersistencyImpl;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.deploy.impl.DeployControllerImpl;
import com.sap.glx.deploy.impl.InternalDeployController;
import com.sap.glx.deploy.impl.StandardLibraryDeployerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class DefaultRuntimeManager implements RuntimeManager, RuntimeCoreMonitor, RuntimeCoreAdmin {

	/**
	 * Upper bound for each wait in requestRuntimeMode, so a thread whose work is not at the queue
	 * head re-checks the head every 500 ms even without a notify.
	 */
	private final static long NOTIFY_WAIT_TIME_MS = 500;

	/**
	 * Trace and Logging
	 */
	private static final GenericTrace TRACE = new GenericTrace(RuntimeManager.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/RuntimeManager.java#7 $");

	/**
	 * Read and written inside the synchronized start and stop, which use it to ignore a second
	 * start or a stop without a start.
	 */
	private boolean isStarted = false;
	private boolean isShuttingDown = false; // to access the shutdown state
											// from outside

	private final AtomicBoolean fatal = new AtomicBoolean(false);

	private Resource resource = null;

	private Context coreBaseContext = null;
	private String coreBaseContextName = null;
	private String appBaseContextName = null;

	private SubsystemManager<GlxSubsystem<RuntimeManager>, RuntimeManager> subsystems = null;
	private InternalAdapterManager plugins = null;

	private HostQuery hostQuery;

	private Dock<? extends DockObject> dock = null;
	private MonitorPort monitorPort = null;
	private AdminPort adminPort = null;
	private QueryPort queryPort = null;
	private GalaxyClassRegistry classRegistry = null;
	private StructuredConfigRegistry confRegistry = null;
	private ExecutionSystem execSystem = null;
	private TransitionManagerInternal transitionMgr = null;
	private TriggerNetworkManager triggerNetwork = null;
	private StorageManager<? extends DockObject> storageManager;
	private ClusterControl clusterControl = null;
	private InternalDeployController deployController = null;
	private SdoPersistencyImpl sdoPersistency = null;
	private StandardLibraryDeployerImpl stdLibDeployer = null;
	private DisasterManagerImpl disasterManager = null;
	private UserMonitorImpl userMonitor;
	private VersioningMigration versioningMigration;
	/**
	 * Set in the finally block of every stop that ran, and never cleared in this class. It is
	 * volatile so threads outside the start/stop monitor see it.
	 */
	private volatile boolean runtimeManagerInvalidated;

	// inner class for memorizing the kernel runtime mode
	public final class KernelRuntimeMode {
		
		// Runtime mode
		private final RuntimeMode runtimeMode;

		private final RuntimeMode getRuntimeMode() {
			return runtimeMode;
		}

		// Time stamp
		private final long since;

		public final long getSince() {
			return since;
		}

		/**
		 * Constructor: Initializes the runtime mode with the given value remembering the current time stamp.
		 * 
		 * @param runtimeMode
		 *            The given runtime mode
		 */
		public KernelRuntimeMode(RuntimeMode runtimeMode) {
			this.since = System.currentTimeMillis();
			this.runtimeMode = runtimeMode;
		}
	}




	/**
	 * Starts OFFLINE and is reset to OFFLINE by initialize. Only ensureRuntimeMode changes it
	 * afterwards.
	 */
	private volatile KernelRuntimeMode kernelRuntimeMode = new KernelRuntimeMode(RuntimeMode.OFFLINE);

	private final RuntimeLifecycleControl lcc;

	private long startMillis;

	private long startupTimeMillis;

	/*
	 * lock serializing runtime mode work and guarded work
	 */
	private final Object guard = new Object();

	private String systemMessage;
	/**
	 * Written by the Flatlining work queued when bootstrap fails. initialize reads it after its
	 * requestRuntimeMode call returns, to choose the exception it throws.
	 */
	private Exception startupFailure;

	/**
	 * Taken from the galaxy.internal property during start and then only read.
	 */
	private boolean transactionFinalizers = false;

	private LoginPersister galaxyLoginPersister;
	private LoginPersisterProxy loginPersisterProxy;

	/**
	 * Returns the Galaxy Kernel uptime in milli seconds
	 * 
	 * @return uptime in msec, excluding startup time
	 */
	public long getUptime() {
		// Valid only after a successful start. Before that, startMillis is 0 and the result is the
		// current epoch time.
		return System.currentTimeMillis() - startMillis;
	}

	/**
	 * Returns the time it took to startup the Galaxy Kernel
	 * 
	 * @return startup time in msec
	 */
	public long getStartupTime() {
		return startupTimeMillis;
	}

	/**
	 * Formats each resource monitor entry as state, date, message and, if present, " caused by: "
	 * plus the exception. A null entry list gives an empty list. Requires a started runtime, since
	 * resource is null before start and after stop.
	 */
	public List<String> getResourceMessages() {
		List<com.sap.glx.core.resource.ResourceMonitor.Entry> list = resource.getMonitor().getEntries();

		if (list != null) {

			List<String> resultList = new ArrayList<String>(list.size());

			for (com.sap.glx.core.resource.ResourceMonitor.Entry e : list) {
				StringBuilder sb = new StringBuilder();
				sb.append(e.getState()).append(" ").append(new Date(e.getTimestamp()).toString()).append(" ").append(e.getMessage());
				if (e.getException() != null) {
					sb.append(" caused by: ").append(e.getException().toString());
				}

				resultList.add(sb.toString());
			}

			return resultList;
		} else {
			return new ArrayList<String>(0);
		}
	}

	public void setSystemMessage(String msg) {
		systemMessage = msg;
	}

	public String getSystemMessage() {
		return systemMessage;
	}

	/**
	 * To gracefully and flexibly stop and restart the adapters
	 * outside the Galaxy kernel
	 */
	private class AdapterReconnect {

		/**
		 * Holds the dock's nap sheet. Adapters whose slumber failed are removed in prepare, so
		 * finish wakes only those that went to sleep.
		 */
		private Collection<Rest> nappers = null;

		/**
		 * Flexible soft stop
		 */
		public void prepare() {
			TRACE.entering("AdapterReconnect.prepare()");
			if (dock != null) {
				nappers = dock.getNapSheet();
				if (nappers != null) {
					for (Iterator<Rest> ir = nappers.iterator(); ir.hasNext();) {
						Rest r = ir.next();
						try {
							r.slumber();
						} catch (Exception e) {
							TRACE.catchit("AdapterReconnect.prepare()", e);
							ir.remove();
						}
					}
				}
			} else {
				TRACE.warningT("AdapterReconnect.prepare()", "Dock was null: doing no soft adapter stop...");
			}
			TRACE.exiting("AdapterReconnect.prepare()");
		}

		/**
		 * Flexible startup
		 */
		public void finish() {
			// Wake-up failures are only traced, so one failing adapter does not stop the others
			// from waking.
			TRACE.entering("AdapterReconnect.finish()");
			if (nappers != null) {
				for (Rest r : nappers) {
					try {
						r.wakeup();
					} catch (Exception e) {
						TRACE.catching("AdapterReconnect.finish()", e);
					}
				}
			}
			TRACE.exiting("AdapterReconnect.finish()");
		}

	}

	/**
	 * The reaper restarts the Kernel in case of a fatal error. It is started
	 * as system work.
	 * 
	 */
	private final Work reaper = new Work() {

		public String getWorkName() {
			return "Reboot";
		}

		public void run() {
			powerCycle();
			TRACE.leave("reaper().run()");
		}

		public void release() {
		}

	};

	/**
	 * Restarts the Kernel, mainly for fatal programming errors
	 */
	private void powerCycle() {
		TRACE.enter("powerCycle()");
		try {

			if (resource.getTransactionSynchronizationRegistry().getTransactionStatus() != javax.transaction.Status.STATUS_NO_TRANSACTION) {
				String msg = "Unexpected transaction alive during Kernel power-cycle...";
				TRACE.fatalT("powerCycle()", "BPM.core_svc.000084",
						"Unexpected transaction alive during Kernel power-cycle...");
				throw new GlxCoreException(msg);
			}

			AdapterReconnect recon = new AdapterReconnect();
			recon.prepare();

			lcc.reboot();

			recon.finish();

		} catch (GlxCoreException e) {
			TRACE.catching("powerCycle()", e);
			TRACE.errorT("powerCycle()", "BPM.core_svc.000085", "Reboot failed - giving up, bye, bye... {0}", new Object[] { e });
			TRACE.fatalT("powerCycle()", "BPM.core_svc.000086",
					"Reboot failed - requesting unconditional stop of the Galaxy kernel...");
			lcc.dismiss();
		}

		TRACE.leave("powerCycle()");
	}

	public void fatality() {
		TRACE.enter("fatality()");
		doFatality(false);
		TRACE.leave("fatality()");
	}

	public void fatalitySynchronous() {
		TRACE.enter("fatalitySynchronous()");
		doFatality(true);
		TRACE.leave("fatalitySynchronous()");
	}

	/**
	 * The first call only sets the mode to OFFLINE, through ensureRuntimeMode and bypassing the
	 * queue. It then power-cycles either on this thread or by handing the reaper to
	 * resource.startSystemWork. Later calls do nothing except trace.
	 */
	private final void doFatality(boolean synchronous) {
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter("doFatality(boolean)", synchronous);
		}
		if (!fatal.getAndSet(true)) {
			ensureRuntimeMode(RuntimeMode.OFFLINE);
			if (synchronous) {
				powerCycle();
			} else {
				resource.startSystemWork(reaper);
			}
		}

		TRACE.leave("doFatality(boolean)");
	}

	/**
	 * Walks two parallel arrays and returns the label of the first required field still null. For
	 * example, if storageManager alone is null, the result is "Storage Manager". It returns "OUT
	 * OF SYNC" if the arrays differ in length, and null when everything is present.
	 */
	private String checkRequiredSubsystems() {
		Object[] reqo = new Object[] { dock, classRegistry, storageManager, execSystem, transitionMgr, plugins, confRegistry, monitorPort, adminPort, queryPort, triggerNetwork, deployController,
				clusterControl, stdLibDeployer, sdoPersistency, disasterManager, versioningMigration };

		String[] reqs = new String[] { "Dock", "Galaxy Class Registry", "Storage Manager", "Execution System", "MMX Mgr", "Plugin Manager", "Configuration Registry", "Monitoring Port",
				"Administration Port", "Query Port", "Trigger Network Manager", "Deploy Controller", "Cluster Collective Controller", "STD-LIB Deployer", "SDO Persistency",
				"Disaster Manager", "Versioning Migration" };

		if (reqs.length != reqo.length) {
			return "OUT OF SYNC";
		}
		for (int i = 0; i < reqo.length; i++) {
			if (reqo[i] == null) {
				return reqs[i];
			}
		}
		return null;
	}

	/**
	 * Constructor, the one and only
	 * 
	 * @param _lcc
	 */
	public DefaultRuntimeManager(RuntimeLifecycleControl _lcc) {
		lcc = _lcc;
	}

	public TriggerNetworkManager getTriggerNetwork() {
		return triggerNetwork;
	}

	/**
	 * Synchronized with stop. Sets resource, creates the GLXAPP and GLXCORE naming contexts, reads
	 * the galaxy.internal flags and boots through initialize. isStarted becomes true only after
	 * initialize succeeds.
	 */
	public synchronized void start(com.sap.glx.core.resource.Resource res) throws GlxCoreException {
		TRACE.entering("start(Resource r)", new Object[] { res });

		if (!isStarted) {
			TRACE.infoT("start(Resource r)", "starting galaxy runtime...");

			long startup = System.currentTimeMillis();

			/*
			 * reset any failure we may have remembered from a previous startup
			 */
			startupFailure = null;

			this.resource = res;
			// create the initial JNDI context
			try {
				Properties props = new Properties();
				props.setProperty("domain", "true");

				Context ctx = new InitialContext(props);

				// create and register the BASE for the applications
				appBaseContextName = "GLXAPP";
				// jndiCreateContext looks up parts that already exist, so a restart reuses the
				// contexts left from before.
				jndiCreateContext(ctx, appBaseContextName);

				// base for the runtime itself and its surroundings
				coreBaseContextName = "GLXCORE";
				coreBaseContext = jndiCreateContext(ctx, coreBaseContextName);

				String internal = resource.getConfiguration().getPropertyAsString("galaxy.internal", "");
				// galaxy.internal is a comma list. For example, "uncloak,transactionfinalizers"
				// both binds this manager in JNDI and turns finalizers on. An empty value enables
				// neither.
				List<String> internalArray = Arrays.asList(StringUtil.splitToArray(internal, ","));

				/*
				 * register the runtime in JNDI under the given name, default is runtime
				 */
				if (internalArray.contains("uncloak")) {
					String runtimeJndiName = resource.getConfiguration().getPropertyAsString("jndi.runtime", "runtime");

					// rebind replaces any earlier object under the name instead of failing. The
					// name defaults to "runtime".
					coreBaseContext.rebind(runtimeJndiName, this);
				}
				// Configure if transaction finalizers shall be used
				transactionFinalizers = internalArray.contains("transactionfinalizers");

				initialize();
				TRACE.infoT("start(Resource r)", "Galaxy runtime successfully started.");
				TRACE.applicationsLog(Trace.Severity.INFO, "BPM.core_svc.000087", "Galaxy runtime successfully started.");
				TRACE.changeLogLifecycle("BPM.core_svc.000087", "Galaxy runtime successfully started.");
				isStarted = true;
				startMillis = System.currentTimeMillis();
				// Measured from before the JNDI setup to after initialize, so getUptime counts
				// only time after startup.
				startupTimeMillis = startMillis - startup;
				TRACE.infoT("start(Resource r)", "Galaxy runtime startup done in {0} msec.", new Object[] { startupTimeMillis });
			} catch (FatalKernelException e) {
				// The FatalKernelException is not rethrown and isStarted stays false. The kernel
				// reboots through powerCycle on this thread.
				fatalitySynchronous(); // immediately
			} catch (Exception e) {
				TRACE.catching("start(Resource r)", e);
				TRACE.applicationsLog(Trace.Severity.ERROR, "BPM.core_svc.000088", "Galaxy runtime startup failed due to:" + e.toString());
				// stop does nothing unless isStarted is true, so the flag is raised here for the
				// rollback. stop's finally then clears it again.
				isStarted = true; // temporarily ness. for cleanup
				stop(); // roll back
				GlxCoreException gce = new GlxCoreException("Startup failed", e);
				TRACE.throwing("start(Resource r)", gce);
				throw gce;
			}

		} else {
			TRACE.infoT("start(Resource r)", "galaxy runtime already started, stop first.");
		}
		TRACE.exiting("start(Resource r)");
	}

	/**
	 * Drops to OFFLINE, stops and clears subsystems, removes the GLXCORE naming tree and releases
	 * resource. Errors are traced, not thrown. The finally block always clears both flags and
	 * marks the manager invalidated.
	 */
	public synchronized void stop() {

		TRACE.entering("stop()");
		if (isStarted) {
			TRACE.infoT("stop()", "stopping galaxy runtime...");
			isShuttingDown = true;

			try {
				this.cleanup();

				try {
					Properties props = new Properties();
					props.setProperty("domain", "true");

					// A naming failure during removal is only traced, so resource is still
					// released afterwards.
					jndi_recursive_cleanup(new InitialContext(props), StringUtil.splitToArray(coreBaseContextName, "/"), 0);

				} catch (NamingException e) {
					TRACE.catching("stop()", e);
				}

				this.resource = null;

				TRACE.infoT("stop()", "Galaxy runtime successfully stopped.");
				TRACE.applicationsLog(Trace.Severity.INFO, "BPM.core_svc.000089", "Galaxy runtime succefully stopped.");
				TRACE.changeLogLifecycle("BPM.core_svc.000089", "Galaxy runtime successfully stopped.");
			} catch (Exception e) {
				TRACE.catching("stop()", e);
				TRACE.errorT("stop()", "BPM.core_svc.000090", "Error during shutdown of galaxy core service due to: " + e.toString());
				TRACE.applicationsLog(Trace.Severity.ERROR, "BPM.core_svc.000091", "Galaxy runtime stopping failed due to:" + e.toString());
			} finally {
				isStarted = false;
				isShuttingDown = false;
				runtimeManagerInvalidated = true;
			}
		} else {
			TRACE.warningT("stop()", "galaxy runtime is already stopped, start first.");
		}
		TRACE.exiting("stop()");
	}

	/**
	 * Queues an OFFLINE work whose run calls fatality. Because fatality is the asynchronous
	 * variant, the reboot starts on a system work thread while this request finishes on its own
	 * thread.
	 */
	public void restartKernel() throws GlxCoreException {
		TRACE.entering("restartKernel");
		/*
		 * wait until kernel is finished,
		 */
		requestRuntimeMode(RuntimeMode.OFFLINE, new Work() {

			public void run() {
				TRACE.enter("restartKernel$run()");
				fatality();
				TRACE.leave("restartKernel$run()");
			}

			public String getWorkName() {
				return "Reboot_kernel";
			}

			public void release() {
			}
		});
		TRACE.exiting("restartKernel");
	}

	/**
	 * Lets an anonymous work carry one value, such as the bootstrap exception passed to the
	 * Flatlining work.
	 */
	private abstract class SimpleWork<E> implements Work {
		public SimpleWork(E data) {
			this.data = data;
		}

		E data;

	}

	/**
	 * Walks the path parts one level per call. At the last part, it empties that context through
	 * jndi_recursive_cleanup_all. Then, on the way back up, it destroys each subcontext. For
	 * "GLXCORE", the call with i=0 empties GLXCORE, recurses with i=1 (which returns at once) and
	 * destroys GLXCORE. For "a/b", it destroys b first and then a.
	 */
	private final void jndi_recursive_cleanup(Context ctx, String[] parts, int i) throws NamingException {
		TRACE.entering("jndi_recursive_cleanup(Context ctx, String[] parts, int i)", new Object[] { ctx, parts, Integer.valueOf(i) });

		if (i == parts.length) {
			TRACE.exiting("jndi_recursive_cleanup(Context ctx, String[] parts, int i)");
			return;
		}
		if (i == parts.length - 1) {
			// cleanup last context recursively
			try {
				// A failure while emptying the contents is traced, and the subcontext destroy is
				// still attempted.
				jndi_recursive_cleanup_all(ctx, parts[parts.length - 1]);
			} catch (NamingException e) {
				// logged
				TRACE.catching("jndi_recursive_cleanup(Context ctx, String[] parts, int i)", e);
			}

		}

		Object o = ctx.lookup(parts[i]);
		if (o instanceof Context) {
			jndi_recursive_cleanup((Context) o, parts, i + 1);
			ctx.destroySubcontext(parts[i]);
		}

		TRACE.exiting("jndi_recursive_cleanup(Context ctx, String[] parts, int i)");
	}

	@SuppressWarnings("unchecked")
	private final void jndi_recursive_cleanup_all(Context ctx, String sub) throws NamingException {
		TRACE.entering("jndi_recursive_cleanup_all(Context ctx, String sub)", new Object[] { ctx, sub });
		NamingEnumeration<Binding> e = ctx.listBindings(sub);
		Object o = ctx.lookup(sub);
		if (!(o instanceof Context)) {
			throw new NameNotFoundException();
		}

		ctx = (Context) o;

		LinkedList<String> subs = new LinkedList<String>();
		LinkedList<String> locals = new LinkedList<String>();

		// Collect all names before destroying them.
		while (e.hasMoreElements()) {
			Binding b = e.next();
			// Makes getName relative to ctx, the context being emptied, so it can be passed
			// straight to unbind and destroySubcontext.
			b.setRelative(true);
			if (b.getObject() instanceof Context) {
				jndi_recursive_cleanup_all(ctx, b.getName());
				subs.add(b.getName());
			} else {
				locals.add(b.getName());
			}
		}
		for (String s : locals) {
			ctx.unbind(s);
		}

		for (String s : subs) {
			ctx.destroySubcontext(s);
		}
		TRACE.exiting("jndi_recursive_cleanup_all(Context ctx, String sub)");
	}

	/**
	 * Creates a naming context as a sub context of the given base context
	 * under the given name
	 * 
	 * @param baseCtx
	 *            the context to create the new context under
	 * @param ctxName
	 *            the name of the context to create, parts separated by "/"
	 * @return the created context
	 * @throws GlxCoreException
	 *             naming context creation failed or the name was empty
	 */
	private final Context jndiCreateContext(Context baseCtx, String ctxName) throws GlxCoreException {
		TRACE.entering("jndiCreateContext(Context baseCtx,String ctxName)", new Object[] { baseCtx, ctxName });
		Context result = null;

		if (ctxName != null && ctxName.length() > 0) {

			try {
				// create a naming context for each part of the path
				for (String part : StringUtil.splitToArray(ctxName, "/")) {
					try {
						baseCtx = baseCtx.createSubcontext(part);
					} catch (NameAlreadyBoundException e) {
						baseCtx = (Context) baseCtx.lookup(part);
					}
				}
				result = baseCtx;
			} catch (NamingException e) {
				TRACE.catching("jndiCreateContext(Context baseCtx,String ctxName)", e);
				GlxCoreException ge = new GlxCoreException(e);
				TRACE.throwing("jndiCreateContext(Context baseCtx,String ctxName)", ge);
				throw ge;
			}

			TRACE.exiting("jndiCreateContext(Context baseCtx,String ctxName)", result);
			return result;
		} else {
			GlxCoreException e = new GlxCoreException("JNDI context name was empty.");
			TRACE.throwing("jndiCreateContext(Context baseCtx,String ctxName)", e);
			throw e;
		}
	}

	/**
	 * Boots the runtime by setting up and starting all subsystems in
	 * BOOTSTRAP mode.
	 * 
	 * @throws Exception
	 *             if the runtime mode stayed OFFLINE
	 */

	private void initialize() throws Exception {
		TRACE.entering("initialize()");
		kernelRuntimeMode = new KernelRuntimeMode(RuntimeMode.OFFLINE);

		// Drops requests that outlived an earlier run, so the bootstrap work does not wait behind
		// requests whose threads are gone.
		synchronized (rmQueue) {
			rmQueue.clear();
			rmQueueSince = 0;
		}

		requestRuntimeMode(RuntimeMode.BOOTSTRAP, new Work() {

			public String getWorkName() {
				return "Bootstrapping";
			}

			public void release() {
			}

			public void run() {
				TRACE.entering("RuntimeManager.Bootstrap.run()");

				try {
					// Registers each subsystem in turn. The typed return of setup is kept for
					// fields that have no setter here. All other required fields must be filled
					// through the public setters during setup, which checkRequiredSubsystems
					// confirms before anything is started.
					subsystems = new SubsystemManager<GlxSubsystem<RuntimeManager>, RuntimeManager>(DefaultRuntimeManager.this);
					subsystems.setup(new MonitorBay());
					subsystems.setup(new AdminBay());
					subsystems.setup(new QueryBay());
					transitionMgr = subsystems.setup(new TransitionManagerImpl());
					subsystems.setup(new DisposalManagerImpl());
					versioningMigration = subsystems.setup(new VersioningMigration());
					subsystems.setup(new GalaxyClassRegistryImpl());
					subsystems.setup(new ConfigRegistryImpl());
					subsystems.setup(new TriggerNetworkManagerImpl());
					subsystems.setup(new StorageManagerImpl());
					clusterControl = subsystems.setup(new CollectiveControl());
					subsystems.setup(new DockingPortal());
					subsystems.setup(new DeployControllerImpl());
					stdLibDeployer = subsystems.setup(new StandardLibraryDeployerImpl());
					subsystems.setup(new CentralGroupCoordinatorSubsystem());
					subsystems.setup(new LeaderWorkerPool());
					sdoPersistency = subsystems.setup(new SdoPersistencyImpl());

					plugins = subsystems.setup(new InternalAdapterManager());
					disasterManager = subsystems.setup(new DisasterManagerImpl());

					// Internal adapters go into the adapter manager before subsystems.start. The
					// LoggingAdapter is kept in a local because the login persister proxy needs
					// it.
					plugins.setup(new Chronometer());
					plugins.setup(new TypeRegistryImpl());
					plugins.setup(new AsyncActionAdapter());
					plugins.setup(new ExceptionAdapter());

					plugins.setup(new Transformer());
					plugins.setup(new ContainerAdapter());
					plugins.setup(new EventManagementAdapter());

					LoggingAdapter logger = new LoggingAdapter();

					plugins.setup(logger);
					plugins.setup(new Synchronizer());
					plugins.setup(new CorrelationAdapter());
					plugins.setup(new EventLogAdapter());

					String s = checkRequiredSubsystems();
					if (s != null) {
						throw new GlxCoreException("Missing required " + s + " subsystem.");
					}

					// Starts only after every required field is non-null, because the
					// registrations below call monitorPort, adminPort and queryPort directly.
					subsystems.start();

					monitorPort.registerMonitor(RuntimeCoreMonitor.class, DefaultRuntimeManager.this);
					adminPort.registerAdmin(RuntimeCoreAdmin.class, DefaultRuntimeManager.this);
					monitorPort.registerMonitor(RuntimeSubsystemMonitor.class, subsystems);

					monitorPort.registerMonitor(UserMonitor.class, userMonitor = new UserMonitorImpl(resource.getResourceUserMonitor().getServiceUser(), resource
							.getResourceUserMonitor().getServiceUserID()));

					// Register Galaxy Login Persister as query interface.
					galaxyLoginPersister = resource.getLoginPersister();
					loginPersisterProxy = new LoginPersisterProxy(galaxyLoginPersister, logger);
					queryPort.registerQuery(LoginPersisterQuery.class, loginPersisterProxy);
					hostQuery = new HostUtilProxy(resource.getHostUtil());
					queryPort.registerQuery(HostQuery.class, hostQuery);

				} catch (Exception e) {
					TRACE.catching("RuntimeManager.Bootstrap.run()", e);
					// This nested request comes from the thread already inside requestRuntimeMode.
					// Its work set size is then 2, so it is only queued. The outer loop runs it
					// after the bootstrap work returns, leaving the mode OFFLINE for the check in
					// initialize.
					requestRuntimeMode(RuntimeMode.OFFLINE, new SimpleWork<Exception>(e) {

						public String getWorkName() {
							return "Flatlining";
						}

						public void release() {
						}

						public void run() {
							TRACE.catching("RuntimeManager.Bootstrap.run()", data);
							TRACE.fatalT("RuntimeManager.Bootstrap.run()", "BPM.core_svc.000092",
									"Startup failed, reverting to offline mode due to: " + data.toString());
							setSystemMessage("Startup failed: " + data);
							startupFailure = data;
						}
					});
				}

			}

		});

		// compareTo on the enum compares declaration order, so any mode declared no later than
		// OFFLINE counts as a failed boot.
		if (kernelRuntimeMode.getRuntimeMode().compareTo(RuntimeMode.OFFLINE) <= 0) {
			String msg = "Runtime mode didn't leave the " + RuntimeMode.OFFLINE + " state";
			if (startupFailure != null) {
				if (startupFailure instanceof FatalKernelException) {
					// A FatalKernelException is rethrown as it is, so start can tell it apart and
					// power-cycle.
					throw startupFailure; // Just rethrow, don't bother to nest
				} else {
					throw new GlxCoreException(msg + ". For a likely cause, refer to the nested exception", startupFailure);
				}
			} else {
				throw new GlxCoreException(msg);
			}
		}

		TRACE.exiting("initialize()");
	}

	/**
	 * 
	 * Cleanup the big fish, the engine
	 * 
	 */

	private void cleanup() {

		TRACE.entering("cleanup()");

		try {
			ensureRuntimeMode(RuntimeMode.OFFLINE);

		} finally {

			try {
				if(subsystems != null) {
					subsystems.stop();
					subsystems.clear();
				}

			} finally {
				if (plugins != null) {
					plugins.clear();
				}

			}
			TRACE.exiting("cleanup()");
		}

	}


	/*
	 * 
	 * {@link com.sap.glx.core.kernel.api.monitor.RuntimeCoreMonitor} Public methods
	 */

	public Resource getResource() {
		return resource;
	}

	public boolean isShuttingDown() {
		return isShuttingDown;
	}

	public boolean isStarted() {
		return isStarted;
	}

	public RuntimeMode getRuntimeMode() {
		return kernelRuntimeMode.getRuntimeMode();
	}

	public long getRuntimeModeSince() {
		return kernelRuntimeMode.getSince();
	}

	/**
	 * Read under the queue lock because the PriorityQueue is not thread-safe.
	 */
	public int getRuntimeModeWaitingQueueSize() {
		int size;
		synchronized (rmQueue) {
			size = rmQueue.size();
		}
		return size;
	}

	/**
	 * Read without the queue lock, so the value can lag behind a concurrent change.
	 */
	public long getRuntimeModeWaitingQueueSince() {
		return rmQueueSince;
	}

	/*
	 * Simple runtime mode manager: work is queued by runtime mode priority and
	 * executed by the thread that requested it.
	 */

	/*
	 * Queue of work waiting to get executed in the behalf of its requesting thread
	 */
	private final PriorityQueue<RuntimeModeWork> rmQueue = new PriorityQueue<RuntimeModeWork>();

	/*
	 * Time the queue became non-empty, 0 in case the queue is empty
	 * (queue.size() == 0)
	 */
	private long rmQueueSince = 0;

	/**
	 * Does nothing when the mode is unchanged. Otherwise it tells the subsystems first, and in the
	 * finally block records the new mode even if a subsystem threw. A null subsystems manager, as
	 * before bootstrap, only updates the record.
	 */
	private void ensureRuntimeMode(RuntimeMode newRM) {
		TRACE.infoT("enterRuntimeMode", "Entering runtime mode {0}", new Object[] { newRM });

		// Optimization -> change runtime mode only if it is really different
		if (newRM != kernelRuntimeMode.getRuntimeMode()) {
			try {
				if (subsystems != null) {
					subsystems.setRuntimeMode(newRM);
				}
			} finally {
				// finally, set new runtime mode and memorize it with a time stamp
				kernelRuntimeMode = new KernelRuntimeMode(newRM);
			}
		}
	}

	/**
	 * A queued request bound to the thread that made it. Only that thread ever runs the work.
	 */
	private class RuntimeModeWork implements Comparable<RuntimeModeWork> {

		final Work work;

		final RuntimeMode mode;

		final Thread requester;

		final long timestamp;

		public RuntimeModeWork(RuntimeMode rm, Work work) {
			this.mode = rm;
			this.work = work;
			this.requester = Thread.currentThread();
			this.timestamp = System.nanoTime();
		}

		@Override
		public int compareTo(RuntimeModeWork o) {
			int x = this.mode.ordinal() - o.mode.ordinal();
			if (x != 0) {
				return x;
			} else {
				long z = this.timestamp - o.timestamp;
				if (z != 0) {
					return z < 0 ? -1 : 1;
				} else {
					return System.identityHashCode(this) - System.identityHashCode(o);
				}
			}

		}

		@Override
		public String toString() {

			// Used when leftover local work is traced at the end of requestRuntimeMode.
			return String.valueOf(mode) + "/" + requester.getName();

		}

	}

	/*
	 * specialized "lurking" runnable that waits for the server to go ONLINE so
	 * that work can be executed.
	 */
	private final Lurker lurker = new Lurker();

	/**
	 * Suspends work waiting for the Galaxy server to enter ONLINE state.
	 */
	private class Lurker implements Work {

		private final List<Work> pendingWork = new LinkedList<Work>();

		/**
		 * True while a lurker run is scheduled or active, so submitWork hands the lurker to
		 * resource.startWork only once per batch.
		 */
		private boolean running;

		public Lurker() {
		}

		public String getWorkName() {
			return "Lurker";
		}

		public void release() {
		}

		/**
		 * waiting loop, synchronized on the lurker to control the
		 * running flag as well
		 */
		public synchronized void run() {
			TRACE.enter("Lurker.run()");

			// Switches to LURKING directly, without the queue, so the mode shows that recovery
			// work is parked.
			ensureRuntimeMode(RuntimeMode.LURKING);

			// engine state 3: server online
			while (resource.getCluster().getEngineState() != 3) {
				try {
					// wait releases the Lurker monitor, so submitWork can add work while this loop
					// polls every 5 seconds. Interrupts are ignored and the poll continues.
					this.wait(5000);
				} catch (InterruptedException e) {
				}
			}

			// The engine state is now 3, so this RECOVERY request goes through the normal queue on
			// the lurker's thread instead of being parked again.
			requestRuntimeMode(RuntimeMode.RECOVERY, new Work() {

				public String getWorkName() {
					return "Lurker Work Wrapper";
				}

				public void release() {
				}

				public void run() {
					TRACE.enter("Lurker$LurkerWorkWrapper.run()");

					synchronized (Lurker.this) {
						for (Iterator<Work> ii = pendingWork.iterator(); ii.hasNext();) {
							Work work = ii.next();
							TRACE.infoT("Lurker$LurkerWorkWrapper.run()", "Starting work \"{0}\" (a {1}) that was lurking for the server to become available", new Object[] { work.getWorkName(), work });
							// Re-enters RECOVERY before each item, so every item starts in that
							// mode even if an earlier one changed it.
							ensureRuntimeMode(RuntimeMode.RECOVERY);
							work.run();
							ii.remove();
						}
						// Reset while still holding the monitor, so the next submitWork schedules
						// a fresh lurker run.
						running = false;
					}

					TRACE.leave("Lurker$LurkerWorkWrapper.run()");
				}

			});

			TRACE.leave("Lurker.run()");
		}

		/**
		 * Called under the lurker monitor by requestRuntimeMode, and adds work in arrival order.
		 * Submissions made while a run is in progress join the same batch.
		 */
		public synchronized void submitWork(Work realWork) {
			TRACE.enter("submitWork(Work)", realWork);
			if (!running) {
				resource.startWork(this);
				running = true;
			}
			pendingWork.add(realWork);
			TRACE.leave("submitWork(Work)");
		}

	}

	/**
	 * Per-thread set of the requests this thread still has queued. A size above 1 after adding
	 * shows that an outer requestRuntimeMode loop on the same thread will drain it.
	 */
	private final ThreadLocal<Set<RuntimeModeWork>> rmLocalWorkSet = new ThreadLocal<Set<RuntimeModeWork>>() {
		@Override
		protected java.util.Set<RuntimeModeWork> initialValue() {
			return new HashSet<RuntimeModeWork>();
		}
	};

	/**
	 * Guard: Synchronize with kernel mode changes for atomic execution of some
	 * function.
	 */
	public <O> O requestGuard(SynchronousWork<O> synchronousWork) throws Exception {
		synchronized (guard) {
			return synchronousWork.runWork();
		}
	}

	/**
	 * Execute the given work in a specific mode
	 * 
	 * See the javadoc of each run mode to find out what kind of operations are allowed
	 * in the given mode.
	 */
	public void requestRuntimeMode(RuntimeMode rm, Work work) {

		TRACE.entering("requestRuntimeMode(RuntimeMode rm, Work work)", new Object[] { rm, work });

		if (rm == RuntimeMode.RECOVERY) {
			synchronized (lurker) {
				byte engineState = resource.getCluster().getEngineState();
				// engine state 3: server online
				if (engineState != 3) {
					// let it lurk...
					lurker.submitWork(work);
					return;
				}
			}
		}

		Set<RuntimeModeWork> localWorkSet = rmLocalWorkSet.get();

		RuntimeModeWork rmw = new RuntimeModeWork(rm, work);

		// add our job and wait until we are finished...
		synchronized (rmQueue) {
			offerToRuntimeModeQueue(rmw);
		}

		localWorkSet.add(rmw);

		// Nested call from inside a running work: the outer loop on this thread runs this work
		// after the current one finishes, so this call returns before it runs.
		if (localWorkSet.size() != 1) {
			// nothing to do, since outer loop of requestRuntimeMode is still running
			return;
		}

		// Loop as long as local work set contains runtime mode request
		// AND
		// main runtime mode queue contains an runtime mode request
		try {

			while (!localWorkSet.isEmpty() && !rmQueue.isEmpty()) {

				// The emptiness check in the loop condition is made without the lock, so it is
				// repeated here under the lock.
				synchronized (rmQueue) {

					if (rmQueue.isEmpty()) {
						continue;
					}

					// check whether head work is the current job
					rmw = rmQueue.peek();
					// Another thread's request is at the head. Wake the waiters so that thread can
					// take it, then wait up to NOTIFY_WAIT_TIME_MS before checking again.
					if (rmw.requester != Thread.currentThread()) {
						rmQueue.notifyAll();
						try {
							rmQueue.wait(NOTIFY_WAIT_TIME_MS);
						} catch (InterruptedException ie) {
							// ignore
						}
						continue;
					} else {
						rmw = rmQueue.poll();
					}

					// a thread only executes its own work
					if (rmw.requester != Thread.currentThread()) {
						// Push work back
						rmQueue.offer(rmw);
						continue;
					} else {
						// Taking the last element resets the waiting-since time to 0.
						if (rmQueue.size() == 0) {
							rmQueueSince = 0;
						}
					}

				}

				// The guard is taken before the head re-check, so no requestGuard caller runs
				// between this check and the work.
				synchronized (guard) {

					// find next unseen high priority work, or own work again
					synchronized (rmQueue) {
						RuntimeModeWork head = rmQueue.peek();
						if (head != null) {
							// if compareTo() is greater than 0 the head has higher priority
							if (rmw.compareTo(head) > 0) {
								offerToRuntimeModeQueue(rmw);
								continue;
							}
						}
					}

					// The highest prio work is assigned to this thread, so execute it.

					ensureRuntimeMode(rmw.mode);

					try {
						rmw.work.run();
					} catch (Exception e) {
						TRACE.catching("requestRuntimeMode(RuntimeMode rm, Work work)", e);
						TRACE.errorT("requestRuntimeMode(RuntimeMode rm, Work work)", "BPM.core_svc.000093",
								"Exception at runtime mode change: {0}", new Object[] { e });
					} finally {
						// Removing the work from the local set is what lets the loop end once all
						// of this thread's requests have run.
						boolean removeResult = localWorkSet.remove(rmw);
						if (!removeResult) {
							TRACE.errorT("requestRuntimeMode(RuntimeMode rm, Work work)", "BPM.core_svc.000094",
									"Thread local work set didn't contain this work item. Possible memory leak?");
						}
					}
				}

			}
		} finally {

			synchronized (rmQueue) {
				/*
				 * clear in case someone is still waiting wrong thread
				 */
				if (!localWorkSet.isEmpty()) {
					TRACE.errorT("requestRuntimeMode(RuntimeMode rm, Work work)", "Ending requestRuntimeMode, there are still items in the localWorkSet {0} which are cleaned now",
							localWorkSet.toString());
					// Leftover requests of this thread are taken out of the shared queue so no
					// other thread waits behind work that nobody will run.
					rmQueue.removeAll(localWorkSet);
				}
				// Clears the thread-local, so the next call on this thread starts a fresh outer
				// loop.
				rmLocalWorkSet.remove();
				rmQueue.notifyAll(); // kick others
			}
		}

		TRACE.exiting("requestRuntimeMode(RuntimeMode rm, Work work)");
	}

	/**
	 * The caller must hold the rmQueue lock. The first element offered into an empty queue stamps
	 * rmQueueSince with the current time.
	 */
	private void offerToRuntimeModeQueue(RuntimeModeWork rmw) {
		if (rmQueue.size() == 0) {
			rmQueueSince = System.currentTimeMillis();
		}
		rmQueue.offer(rmw);
	}

	/*
	 * End of simple runtime mode manager methods:
	 */

	/*
	 * inter module visibility
	 */

	public TransitionManagerInternal getTransitionManager() {
		return transitionMgr;
	}

	/**
	 * execSystem, deployController, dock, classRegistry, confRegistry, the three ports,
	 * triggerNetwork and storageManager are assigned here only through these setters. If any of
	 * them is still null after setup, checkRequiredSubsystems aborts the bootstrap.
	 */
	public void setExecutionSystem(ExecutionSystem e) {
		execSystem = e;
	}

	public ExecutionSystem getExecutionSystem() {
		return execSystem;
	}

	public void setDeployController(InternalDeployController deployController) {
		this.deployController = deployController;
	}

	public InternalDeployController getDeployController() {
		return deployController;
	}

	public void setDock(Dock<? extends DockObject> d) {
		dock = d;
	}

	public Dock<? extends DockObject> getDock() {
		return dock;
	}

	public void setGalaxyClassRegistry(GalaxyClassRegistry classes) {
		classRegistry = classes;
	}

	public GalaxyClassRegistry getGalaxyClassRegistry() {
		return classRegistry;
	}

	public void setConfigRegistry(StructuredConfigRegistry confReg) {
		confRegistry = confReg;
	}

	public StructuredConfigRegistry getConfigRegistry() {
		return confRegistry;
	}

	public Context getBaseContext() {
		return coreBaseContext;
	}

	public MonitorPort getMonitorPort() {
		return monitorPort;
	}

	public void setMonitorPort(MonitorPort monitorPort) {
		this.monitorPort = monitorPort;
	}

	public AdminPort getAdminPort() {
		return adminPort;
	}

	public void setAdminPort(AdminPort adminPort) {
		this.adminPort = adminPort;
	}

	public QueryPort getQueryPort() {
		return queryPort;
	}

	public void setQueryPort(QueryPort queryPort) {
		this.queryPort = queryPort;
	}

	/**
	 * 
	 * Set the trigger network manager into the runtime,
	 * 
	 * @param manager
	 */
	public void setTriggerNetwork(TriggerNetworkManager manager) {
		TRACE.entering("setTriggerNetworkManger()");
		// Setting the trigger network manager
		triggerNetwork = manager;
		TRACE.exiting("setTriggerNetworkManger()");
	}

	/**
	 * Requires resource, which is null before start and after stop.
	 */
	public Map<String, String> getConfiguration() {

		return this.resource.getConfiguration().getProperties();

	}

	/**
	 * @return the configured storage manager
	 */
	@SuppressWarnings("unchecked")
	public StorageManager<DockObject> getStorageManager() {
		// Unchecked cast of the wildcard-typed field. Callers get the element type DockObject.
		return (StorageManager<DockObject>) storageManager;
	}

	/**
	 * @param storageManager
	 *            the storageManager to set
	 */
	public void setStorageManager(StorageManager<? extends DockObject> storageManager) {
		this.storageManager = storageManager;
	}

	public ClusterControl getClusterControl() {
		return clusterControl;
	}

	public void setClusterControl(ClusterControl clusterControl) {
		this.clusterControl = clusterControl;
	}

	public Moderator getCoreModerator() {
		// Delegates to the storage manager, so it requires setStorageManager to have run.
		return storageManager.getEvictionController();
	}

	public void setDisasterManager(DisasterManagerImpl mgr) {
		disasterManager = mgr;
	}

	public DisasterManagerImpl getDisasterManager() {
		return disasterManager;
	}

	/**
	 * Returns true when transaction finalizers have to be used (flexibly by property setting)
	 * 
	 * @return transactionFinalizers
	 */
	public boolean useTransactionFinalizers() {
		return transactionFinalizers;
	}

	
	/**
	 * Holds the service user name and ID from the resource. Bootstrap registers it with the
	 * monitor port.
	 */
	public static class UserMonitorImpl implements UserMonitor {

		private final String _user;
		private final String _id;
		
		public UserMonitorImpl(String serviceUser, String serviceUserId) {
			_user = serviceUser;
			_id = serviceUserId;
		}
		
		public String getServiceUser() {
			return _user;
		}

		public String getServiceUserID() {
			return _id;
		}
		
	}

	@Override
	public boolean isRuntimeManagerInvalidated() {
		// Becomes true after the first stop that ran, and stays true even after a later start.
		return runtimeManagerInvalidated;
	}

}
