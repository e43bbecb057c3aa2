/*
 * Runs the lifecycle of the BPM core service inside the engine frame. start builds tracing, the
 * J2EE resource, the runtime manager and the RR handler, and registers a property-change hook and
 * a listener for the webservices and shell interfaces. stop tears these down in roughly reverse
 * order. reboot and emergency call stop and then start with the same service context, and the
 * shared rebooting flag lets only one restart run at a time. The started flag blocks a second
 * start until stop clears it, and serviceProperties outlives a stop, so properties merged by the
 * change hook survive a restart.
 */
package com.sap.glx.core.resource.impl.j2ee;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ApplicationServiceFrame;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.frame.ServiceRuntimeException;
import com.sap.engine.frame.container.event.ContainerEventListener;
import com.sap.engine.frame.container.runtime.RuntimeConfiguration;
import com.sap.engine.interfaces.shell.ShellInterface;
import com.sap.engine.interfaces.webservices.server.WebServiceInterface;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.kernel.DefaultRuntimeManager;
import com.sap.glx.core.kernel.RuntimeLifecycleControl;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.resource.api.j2ee.WebServicesInterfaceHolder;
import com.sap.glx.core.resource.impl.TraceResource;
import com.sap.glx.core.resource.impl.j2ee.rrdeploy.CoreServiceRRHandler;
import com.sap.glx.core.resource.impl.j2ee.shell.Commands;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.tc.logging.Location;

import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Main entry point class of the BPM Core service. 
 */
public class ServiceFrameImpl implements ApplicationServiceFrame, RuntimeLifecycleControl {

	private static Location LOCATION = Location.getLocation(ServiceFrameImpl.class);

	private ApplicationServiceContext serviceContext = null;
	private Properties serviceProperties = null;
	private RuntimeManager runtime = null;
	/**
	 * Written in start and read in stop; being volatile, it is seen by a thread calling stop even
	 * if another thread created it.
	 */
	private volatile J2EEResourceImpl resource = null;
	private CoreServiceRRHandler coreServiceRRHandler = null;
	private ShellInterface shell = null;
	/**
	 * Handle returned by registerCommands; it only means something while shell is non-null, and it
	 * is passed back to unregisterCommands.
	 */
	private int shellCommands;

	/**
	 * Set only at the end of a fully successful start and cleared at the very end of stop.
	 */
	boolean started = false;
	/**
	 * Set under the object lock by reboot and emergency, and cleared when they finish or when
	 * start succeeds.
	 */
	boolean rebooting = false;

	/* 
	 * @see com.sap.engine.frame.ServiceFrame#start(com.sap.engine.frame.ApplicationServiceContext)
	 */
	public void start(ApplicationServiceContext svcCtx) throws ServiceException {
		final String SIGNATURE = "start(ApplicationServiceContext svcCtx)";
		LOCATION.entering(SIGNATURE, new Object[] {svcCtx});

		// A second start is logged and otherwise ignored: no exception reaches the caller and the
		// running components stay in place.
		if (started) {
			LOCATION.errorT(SIGNATURE, "Galaxy core service is already started. Stop before starting.");
		} else {
			boolean error = false;
			try {
				this.serviceContext = svcCtx;

				// Properties are read from the service state only on the first start. Later
				// starts, including those made by reboot, reuse this object together with any
				// updates merged into it.
				if(serviceProperties == null) 
					serviceProperties = svcCtx.getServiceState().getProperties();

				J2EETraceableImpl ti = new J2EETraceableImpl();
				TraceResource.getInstance().setLogging(ti);

				// Order matters: the resource must be initialized before the runtime starts on it,
				// and the RR handler below reads the resource's configuration and database
				// connection manager.
				resource = new J2EEResourceImpl(this.serviceContext, this, this.serviceProperties);
				resource.initialize();

				runtime = new DefaultRuntimeManager(this);
				runtime.start(resource);

				serviceContext.getServiceState().registerRuntimeConfiguration(new RuntimeConfiguration() {
					private final Trace TRACE = new Trace(RuntimeManager.class, "");
					// Each new key that is absent from the current properties is logged as added,
					// and each changed value is logged with its old and new value; unchanged keys
					// are not logged. Then all entries are merged and fatalitySynchronous is
					// called on the runtime. Example: current {a=1} and new {a=2, b=3} log a
					// change for a and an addition for b, leaving {a=2, b=3}. Keys missing from
					// the new set are kept.
					public void updateProperties(Properties newProperties) throws ServiceException {
						try {
							for (Map.Entry<Object, Object> newEntry : newProperties.entrySet()) {
								String oldVal = serviceProperties.getProperty((String)newEntry.getKey());
								if (oldVal == null) {
									TRACE.changeLogProperties("BPM.core_svc.000116", 
											"BPM Process Server Core service property {0} with value {1} added",
											new Object[] { (String)newEntry.getKey(), (String)newEntry.getValue() });
								} else if (!oldVal.equals((String)newEntry.getValue())){
									TRACE.changeLogProperties("BPM.core_svc.000117", 
											"BPM Process Server Core service property {0} changed from {1} to {2}",
											new Object[] { (String)newEntry.getKey(), oldVal, (String)newEntry.getValue() });
								}
							};
							serviceProperties.putAll(newProperties);
							runtime.fatalitySynchronous();
						} catch (Exception e) {
							LOCATION.catching(SIGNATURE, e);
							RuntimeException re = new RuntimeException("Failed to reboot the GLX Core Service. Reason: " + e.toString(), e);
							LOCATION.throwing(SIGNATURE, re);
							throw re;
						} 
					}
				});

				// Names of the interfaces whose arrival and removal the listener below reacts to.
				Set<String> names = new HashSet<String>(1); 
				names.add("webservices");
				names.add("shell");
				// 192: mask of the container events to be notified of
				svcCtx.getServiceState().registerContainerEventListener(192,
						names,
						new ContainerEventListener() {

							@Override
							public void beginContainerStop() {
							}

							@Override
							public void beginServiceStop(String svcName) {
							}

							@Override
							public void containerStarted() {
							}

							@Override
							public void interfaceAvailable(String interfaceName, Object interfaceImpl) {
								// The "webservices" holder is set when it appears and cleared when it
								// goes away; the shell commands are registered with the "shell".
								if (interfaceName.equals("webservices")) {
									WebServicesInterfaceHolder.setWebServiceInterface((WebServiceInterface) interfaceImpl);
								} else if (interfaceName.equals("shell")) {
									// The handle returned by registerCommands is kept so that the
									// same commands can be unregistered later, from
									// interfaceNotAvailable or from stop.
									shellCommands = ((ShellInterface) interfaceImpl).registerCommands(Commands.COMMANDS);
									shell = (ShellInterface) interfaceImpl;
								}
							}

							@Override
							public void interfaceNotAvailable(String interfaceName) {
								if (interfaceName.equals("webservices")) {
									WebServicesInterfaceHolder.setWebServiceInterface(null);
								} else if (interfaceName.equals("shell")) {
									unregisterShellCommands();
								}
							}

							@Override
							public void serviceNotStarted(String arg0) {
							}

							@Override
							public void serviceStarted(String arg0, Object arg1) {
							}

							@Override
							public void serviceStopped(String arg0) {
							}

							@Override
							public boolean setServiceProperties(Properties arg0) {
								return false;
							}

							@Override
							public boolean setServiceProperty(String arg0, String arg1) {
								return false;
							}
				});

				// Started last, after the runtime is running, and shut down first in stop.
				coreServiceRRHandler = new CoreServiceRRHandler(resource.getConfiguration(), resource.getDBConnectionManager());
				coreServiceRRHandler.startup();

				// Reached only when every step above has succeeded; clearing rebooting here
				// releases the restart guard as soon as a restart's start succeeds.
				started = true;
				rebooting = false;
			} catch (Exception e) {
				error = true;
				LOCATION.catching(SIGNATURE, e);
				RuntimeException ex = new RuntimeException("Failed to initialize the GLX Core Service. Reason: " + e.toString(), e);
				LOCATION.throwing(SIGNATURE, ex);
				throw ex;
			} finally {
				// On any failure, stop undoes whatever was set up so far, and its null checks
				// cover components not yet created. The wrapped exception is rethrown after stop
				// returns.
				if (error) {
					stop();
				}
			}
		}
		LOCATION.exiting(SIGNATURE);
	}

	/* 
	 * @see com.sap.engine.frame.ServiceFrame#stop()
	 */
	public void stop() throws ServiceRuntimeException {
		final String SIGNATURE = "stop()";
		LOCATION.entering(SIGNATURE);
		// Each teardown step sits in the finally of the one before it, so a failing step does not
		// skip the rest. An exception other than HandlerException still propagates once every step
		// has run, and started is cleared in every case.
		try {
			if(coreServiceRRHandler != null) {
				coreServiceRRHandler.shutdown();
			}
		} catch (HandlerException e) {
			// log the exception and go on with the shutdown
			LOCATION.catching(SIGNATURE, e);
		} finally {
			try {
				// The listener and shell commands go first, then the property hook, the runtime,
				// the resource and the trace resource, which reverses the order used in start.
				serviceContext.getServiceState().unregisterContainerEventListener();
				unregisterShellCommands();
			} finally {
				try {
					serviceContext.getServiceState().unregisterRuntimeConfiguration();
				} finally {
					try {
						if(runtime != null) {
							runtime.stop();
						}
					} finally {
						if(resource != null) {
							resource.destroy();
						}
						try {
							TraceResource res = TraceResource.getInstance();
							if (res != null)
								res.destroy();
						} finally {
							started = false;
						}
					}
				}
			}
		}
		LOCATION.exiting(SIGNATURE);
	}

	/**
	 * Takes the shell commands back from the shell they were registered with, if any.
	 */
	private void unregisterShellCommands() {
		// Clearing shell makes a second call do nothing; both interfaceNotAvailable and stop call
		// this method.
		if (shell != null) {
			shell.unregisterCommands(shellCommands);
			shell = null;
		}
	}

	/**
	 * Forces complete shut down of the GLX Core service.
	 */
	public void dismiss() {
		final String SIGNATURE = "dismiss()";
		LOCATION.entering(SIGNATURE);

		try {
			// Asks the engine to stop this service. Failures are only logged, so callers such as
			// emergency never see them.
			serviceContext.getServiceState().stopMe();
		} catch (Exception e) {
			LOCATION.catching(SIGNATURE, e);
		}

		LOCATION.exiting(SIGNATURE);
	}

	/**
	 * Stops and restarts the service frame.
	 * 
	 * @throws GlxCoreException if a reboot is already in progress or
	 * 	the restart of the Core service fails.
	 */
	public void reboot() throws GlxCoreException {
		final String SIGNATURE = "reboot()";
		LOCATION.entering(SIGNATURE);

		try {
			// The check and the set happen together under the lock, so only one reboot or
			// emergency restart proceeds at a time.
			synchronized(this) {
				if (rebooting) {
					throw new GlxCoreException("Multiple (recursive or concurrent) reboot invocations.");
				}
				rebooting = true;
			}
			// The same service context is passed back to start. Checked and unchecked failures
			// from stop or start are both wrapped in GlxCoreException.
			stop();
			start(serviceContext);
		} catch (ServiceException e) {
			throw new GlxCoreException(e);
		} catch (RuntimeException e) {
			throw new GlxCoreException(e);
		} finally {
			synchronized(this) {
				rebooting = false;
			}
		}

		LOCATION.exiting(SIGNATURE);
	}

	/**
	 * Shuts down and restarts the service frame (and all of its components).
	 * If the restart fails the Core service shuts itself down.
	 */
	public void emergency() throws GlxCoreException {
		final String SIGNATURE = "emergency()";
		LOCATION.entering(SIGNATURE);

		synchronized(this) {
			// A call made while a restart is in progress is logged and rejected with
			// GlxCoreException.
			if (rebooting) {
				GlxCoreException e = new GlxCoreException("Multiple (recursive or concurrent) reboot invocations.");
				LOCATION.throwing(e);
				throw e;
			}
			rebooting = true;
		}
		try {
			stop();
			start(serviceContext);
		} catch (Exception e) {
			LOCATION.catching(e);
			LOCATION.fatalT(SIGNATURE, "Emergency restart failed. Shutting down, bye, bye...");
			dismiss();
		} finally {
			synchronized(this) {
				rebooting = false;
			}
		}

		LOCATION.exiting(SIGNATURE);
	}
}
