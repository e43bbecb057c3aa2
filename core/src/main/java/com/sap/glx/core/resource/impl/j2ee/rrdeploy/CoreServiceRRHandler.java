package com.sap.glx.core.resource.impl.j2ee.rrdeploy;

import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.DBConnectionManager;
import com.sap.glx.deploy.api.DeployActuator;
import com.sap.glx.deploy.api.DeployActuator.Deployer;
import com.sap.glx.deploy.api.DeployController;
import com.sap.glx.deploy.api.DeployException;
import com.sap.glx.repository.exceptions.EngineException;
import com.sap.glx.repository.exceptions.HandlerException;
import com.sap.glx.repository.exceptions.InvocationException;
import com.sap.glx.repository.handler.api.Component;
import com.sap.glx.repository.handler.api.DeployRegistration;
import com.sap.glx.repository.handler.api.HandlerUsage;
import com.sap.glx.repository.handler.api.IActivationChange;
import com.sap.glx.repository.handler.api.IContentVersion;
import com.sap.glx.repository.handler.api.IRRHandler;
import com.sap.glx.repository.handler.api.IVersionMeta;
import com.sap.glx.repository.service.api.IAdministrationManager;
import com.sap.glx.repository.service.api.IRRRegistry;
import com.sap.glx.repository.service.api.IRuntimeRepositoryService;
import com.sap.glx.repository.service.cluster.api.ClusterNotificationType;
import com.sap.tc.logging.Location;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The RR Handler for the GLXCore components.
 * <p>
 * Each CoreServiceRRHandler has a list of {@link CoreServiceHandler} objects, which are the 
 * target method calls for each of the extension related RR Handler methods.  The objects passed
 * in by the RR are dispatched to the handler whose file extension pattern matches their file path.
 * <p>
 * Each method that is delegated to a handler is given a {@link DeployActuatorCallback}, through which
 * all deploy work is registered and then executed together.
 */
public class CoreServiceRRHandler implements IRRHandler {

	private static final Location LOCATION = Location.getLocation(CoreServiceRRHandler.class);
	
	private static final String RR_JNDI_KEY = "GLXRR/RRService";
	
	private static final String HANDLER_NAME = "Core Service Handler";

	
	private final Configuration config;
	
	/**
	 * CoreServiceHandlerCaller is an interface to handle any call that might need to be made into each of the
	 * individual target CoreServiceHandler objects.
	 * 
	 * @param <O> (generically) the class for the objects that will be passed into methods that will be called on the RR Engine
	 *            (i.e. {@link IContentVersion} objects or {@link IVersionMeta} objects)
	 */
	private static interface CoreServiceHandlerCaller<O> {
		
		/**
		 * Method being to call all of the individual CoreServiceHandler object's RR methods.
		 * It is expected that any deployment activity that needs to be done also be performed
		 * here.
		 * 
		 * @throws HandlerException for any RR errors
		 */
		public void run(DeployActuatorCallback deployActuatorCallback, CoreServiceHandler coreServiceHandler, List<O> objects) throws HandlerException;	
	}

	/**
	 * A simple interface with a method to extract file paths from a bunch of differing generic input objects.
	 * 
	 * @param <O> the type of the objects to extract the file paths from
	 */
	private static interface FilePathExtractor<O> {
		
		public String getFilePath(O object) throws HandlerException;
	}
	
	/**
	 * A class for wrapping the DeployActuator API from the Deploy API.
	 * The deploy work is not performed when it is registered; it is queued up and
	 * executed only after all of the work for the different deploy objects is registered.
	 * <p>
	 * The logic works like this:
	 * <ol>
	 * <li>There is a workList of runnable objects, each of which is designed to queue up an object to be executed for deployment.</li>
	 * <li>There is the deployActuator that keeps a structured list of the units that are being manipulated by
	 *     this callback object.</li>
	 * <li>If any work was registered, it is run and the deploy work of the deployActuator is executed once.</li>
	 * <li>Finally, the callbacks registered through registerCompletionCallback are run.</li>
	 * </ol>
	 */
	public static class DeployActuatorCallback {

		/**
		 * An interface for work to be executed for the RR Handler
		 */
		public static interface RRHandlerWork {
			
			/**
			 * Single method to run the RR Handler work
			 */
			public void run() throws DeployException, HandlerException;
		}
		
		/**
		 * A wrapper class for Deployer objects that hides the implementation details from class users.
		 */
		public static class DeployerWrapper {
			
			private final Deployer deployer;
			
			private DeployerWrapper(Deployer deployer) {
				
				this.deployer = deployer;
			}
			
			/**
			 * Returns the deploy unit ids of the parsed content, in the form registerActivation
			 * and registerDeploymentNotification take.
			 */
			public List<String> getDeployUnits() {
				
				@SuppressWarnings("deprecation")
				List<String> deployUnits = deployer.getNetworkIds();
				
				return deployUnits;
			}
		}

		/**
		 * A list of all of the work to be registered against the registered resource objects to be deployed.
		 * This will be implemented as a FIFO-list.
		 */
		private final List<RRHandlerWork> workList = new ArrayList<DeployActuatorCallback.RRHandlerWork>();

		/**
		 * A list of the work to be executed after the deploy work has been executed.
		 */
		private final List<RRHandlerWork> completionWorkList = new ArrayList<DeployActuatorCallback.RRHandlerWork>();

		private final DeployActuator deployActuator;
		
		/**
		 * Constructor given a DeployController object
		 * @param deployController DeployController object
		 * @throws DeployException if the actuator cannot be created
		 */
		private DeployActuatorCallback(DeployController deployController) throws DeployException {
			
			// Only the outer class creates callbacks, one per dispatch, so all work of that
			// dispatch shares one actuator and is executed together.
			if (deployController == null)
				throw new NullPointerException("Parameter deployController null");
			
			this.deployActuator = deployController.createActuator(true);
		}
		
		/**
		 * Parse the CSV-formatted file contents for an RR handler-style 
		 * deployment.  It is a simple wrapper around
		 * {@link DeployActuator#parseContent(String, Iterator)}.
		 * 
		 * @param inputReaderIterator An iterator of file content input readers
		 * @return a wrapper {@link Deployer} object
		 */
		public DeployerWrapper parseContent(Iterator<? extends Reader> inputReaderIterator) throws DeployException {
			
			// Unlike the register methods, this parses immediately and consumes the readers now.
			// The returned wrapper can later be passed to registerDeployment.
			final Deployer deployer = deployActuator.parseContent("text/csv", inputReaderIterator);
			
			return new DeployerWrapper(deployer);
		}

		/**
		 * Given an RR Handler type of call to put together a deployment (that doesn't activate), 
		 * place it into the list of workList.
		 * 
		 * @param inputReaderIterator a list of file readers
		 */
		public void registerDeployment(final Iterator<? extends Reader> inputReaderIterator) {
					
			// The readers are not read here but when the work runs at the end of the dispatch, so
			// they must stay open and unconsumed until then.
			workList.add(new RRHandlerWork() {
				
				public void run() throws DeployException, HandlerException {
					
					deployActuator.deploy("text/csv", inputReaderIterator);
				}
			});
		}

		/**
		 * Given an RR Handler type of call to put together a deployment that doesn't activate, 
		 * place it into the list of workList.  
		 * This specific deploy method declaration will only deploy the elements in the 
		 * deployer wrapper object that this method is passed.
		 * 
		 * @param deployerWrapper a deployer wrapper object
		 */
		public void registerDeployment(final DeployerWrapper deployerWrapper) {
			
			workList.add(new RRHandlerWork() {
				
				public void run() throws DeployException, HandlerException {
					
					final Deployer deployer = deployerWrapper.deployer;
					deployer.deploy();
				}
			});
		}

		/**
		 * Given an RR Handler type of call to put together a deployment notification, 
		 * place preparations to register the notification for the deployment objects into the deployActuator object.
		 * 
		 * @param deployUnits a list of the deployment units to notify about
		 */
		public void registerDeploymentNotification(final List<String> deployUnits) {
			
			workList.add(new RRHandlerWork() {
				
				public void run() throws DeployException, HandlerException {
					
					deployActuator.deployNotification(deployUnits);
				}
			});
		}
		
		/**
		 * Given an RR Handler type of call to put together an activation, 
		 * place preparations to register the activation into the deployActuator object.
		 * 
		 * @param deployUnitIds a list of the deployment units to activate
		 */
		public void registerActivation(final List<String> deployUnitIds) {
			
			workList.add(new RRHandlerWork() {
				
				public void run() throws DeployException, HandlerException {
					
					deployActuator.activate(deployUnitIds);
				}
			});
		}
		
		/**
		 * Given an RR Handler type of call to put together an undeployment, 
		 * place preparations to register the undeployment into the deployActuator object.
		 * 
		 * @param deployUnitIds a list of the deployment units to undeploy
		 */
		public void registerUndeployment(final List<String> deployUnitIds) {
			
			workList.add(new RRHandlerWork() {
				
				public void run() throws DeployException, HandlerException {
					
					deployActuator.undeploy(deployUnitIds);
				}
			});
		}

		/**
		 * Given an RR Handler type of call to put together a miscellaneous callback, 
		 * place preparations to register this for processing upon
		 * completion of the deployment procedure, after the deployment undeployment has 
		 * been executed.
		 * 
		 * @param rrHandlerWork A post-deployment callback to be called
		 */
		public void registerCompletionCallback(RRHandlerWork rrHandlerWork) throws Exception {
			
			// Completion work runs after executeDeployWork, in registration order, and also when
			// no deploy work was queued.
			completionWorkList.add(rrHandlerWork);
		}

		/**
		 * This method executes the mass of {@link RRHandlerWork} that was kept in the {@link #workList}
		 * and also the method {@link DeployActuator#executeDeployWork()} on the underlying deployment object.
		 * The order of execution is:
		 * <ol>
		 * <li>Registered work</li>
		 * <li>Execution of the deploy work (only if any work was registered)</li>
		 * <li>Completion callbacks</li>
		 * </ol>
		 * 
		 * @throws DeployException if the DeployActuator execution fails
		 */
		private void executeDeployActuatorCallbackWork() throws HandlerException, DeployException {
			
			{
				// Queued work runs in registration order and only prepares the actuator.
				// executeDeployWork then carries it out in one step, and is skipped when nothing
				// was queued. Completion callbacks still run in that case, but not if any earlier
				// work throws.
				if (!workList.isEmpty()) {
		
					for (RRHandlerWork work : workList) {
						
						work.run();
					}
					
					deployActuator.executeDeployWork();
				}
			}
			
			for (RRHandlerWork completionWork : completionWorkList) {
				
				completionWork.run();
			}
		}
	}

	/**
	 * Reference to the instance of the RR System
	 */
	private IRRRegistry rRegistry;

	/**
	 * List of delegates corresponding to individual extension based RR Handlers
	 */
	private final List<CoreServiceHandler> coreServiceHandlers = new ArrayList<CoreServiceHandler>(3);

	
	/**
	 * Construct a new RR Handler for the GLXCore.
	 * 
	 * @param config the configuration that this Handler will use
	 * @param dbConnectionManager the dbConnectionManager that will be used
	 */
	public CoreServiceRRHandler(Configuration config,  DBConnectionManager dbConnectionManager) {
		// Without an administration manager the endpoint handler is built with null; startup later
		// hands each handler the RR service's manager.
		this(config, dbConnectionManager, null);
	}

	/**
	 * Construct a new RR Handler for the GLXCore.
	 * 
	 * @param config the configuration that this Handler will use
	 * @param dbConnectionManager the dbConnectionManager that will be used
	 * @param adminManager the AdminManager for EndpointHandlerImpl
	 */
	public CoreServiceRRHandler(Configuration config,  DBConnectionManager dbConnectionManager, IAdministrationManager adminManager) {
		
		if (config == null)
			throw new NullPointerException("Parameter configuration is null");
		this.config = config;

		if (dbConnectionManager == null)
			throw new NullPointerException("Parameter dbConnectionManager is null");
		// List order fixes the order of startup, shutdown and pattern registration, and which
		// handler is named first when two patterns match one path.
		this.coreServiceHandlers.add(new FlowHandlerImpl(config, dbConnectionManager));
		this.coreServiceHandlers.add(new ExceptionHandlerImpl(dbConnectionManager));
		this.coreServiceHandlers.add(new EndpointHandlerImpl(dbConnectionManager, adminManager));
	}

	/**
	 * Startup the handler and register it in the runtime repository registry.
	 */
	@SuppressWarnings("deprecation")
	public void startup() throws HandlerException {

		final String SIGNATURE = "startup()";
		LOCATION.entering(SIGNATURE);

		final DeployRegistration deployRegistration = new DeployRegistration();
		
		try {
			Properties props = new Properties();
			props.setProperty("domain", "true");
			Context ctx = new InitialContext( props );
			IRuntimeRepositoryService rrService = (IRuntimeRepositoryService) ctx.lookup(RR_JNDI_KEY);
			// Next step is to register in the registry
			rRegistry = rrService.getRuntimeRepositoryRegistry();
			// Any earlier registration of this class is removed before the new one is added at the
			// end of this method. If startup fails in between, the class is left unregistered.
			rRegistry.unregisterHandler(CoreServiceRRHandler.class);
			
			for (CoreServiceHandler coreServiceHandler : coreServiceHandlers) {
				
				final Pattern fileTypePattern = coreServiceHandler.getFileExtensionPattern();
				deployRegistration.addRegistrationRegrExPattern(fileTypePattern); 
				// Handlers receive the administration manager from the RR service here, not the
				// one given to the constructor. A failing handler stops the loop: handlers already
				// started stay started, and the registry registration below is not made.
				coreServiceHandler.startup(rrService.getAdministrationManager());
			}
			rRegistry.registerHandler(CoreServiceRRHandler.class, this, deployRegistration);
			
		} catch (Exception e) {
			LOCATION.catching(SIGNATURE, e);
			
			HandlerException he = new HandlerException(e);
			LOCATION.throwing(SIGNATURE, he);
			throw he;			
		}

		LOCATION.exiting();
	}

	/**
	 * Close the handler.
	 */
	public void shutdown() throws HandlerException {

		final String SIGNATURE = "shutdown()";
		LOCATION.entering(SIGNATURE);

		try {
			// rRegistry is null if startup never got as far as the registry lookup, and then there
			// is nothing to unregister.
			if(rRegistry != null) {
				rRegistry.unregisterHandler(CoreServiceRRHandler.class);
			}
		} catch (InvocationException e) {
            LOCATION.catching(SIGNATURE, e);
			HandlerException he = new HandlerException(e);
			LOCATION.throwing(SIGNATURE, he);    	        	
			throw he;			
		} catch (EngineException e) {
            LOCATION.catching(SIGNATURE, e);
			HandlerException he = new HandlerException(e);
			LOCATION.throwing(SIGNATURE, he);    	        	
			throw he;			
		}
		
		// A failure in one handler is only logged, so the others are still shut down. Handlers are
		// not reached at all if unregistering threw above.
		for (CoreServiceHandler coreServiceHandler : coreServiceHandlers) {
			try {
				coreServiceHandler.shutdown();
			} catch (Exception e) {
				LOCATION.catching(e);
			}
		}
		
		LOCATION.exiting(SIGNATURE);
	}
	
	/**
	 * Retrieve from JNDI the main deployment controller
	 * @return a deployment controller
	 * @throws NamingException if the lookup fails
	 */
	private DeployController getDeployController() throws NamingException {
				
		final String SIGNATURE = "getDeployController()";
		LOCATION.entering(SIGNATURE);
		
		Context ctx = new InitialContext();

		// Resolves to GLXCORE/ plus the jndi.deploy property, for example GLXCORE/Deploy when the
		// property is unset. The controller is looked up afresh for each dispatch, not cached.
		final String deployControllerJndiName = new StringBuilder("GLXCORE")
		.append("/")
		.append(config.getPropertyAsString("jndi.deploy", "Deploy"))
		.toString();
		
		final DeployController deployController;
		try {
			deployController = DeployController.class.cast(ctx.lookup(deployControllerJndiName));
		} finally {
			ctx.close();
		}
		
		LOCATION.exiting(SIGNATURE, deployController);
		return deployController;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <O> void callCoreServiceHandlers(final CoreServiceHandlerCaller<O> coreServiceHandlerCaller, final FilePathExtractor<O> filePathExtractor, List<O> rrObjects) throws HandlerException {
		
		/* Split the objects by the handler whose pattern matches their file path */
		
		HashMap<CoreServiceHandler, List<O>> handlerToRRObjectsMap =
			new HashMap<CoreServiceHandler, List<O>>();
		
		// Every object must match exactly one handler pattern. If it matches none or several, a
		// HandlerException is thrown before the lock is taken, so one unroutable path rejects the
		// whole list and no handler sees any of it. An empty list still creates an actuator below,
		// but no handler is called and no deploy work runs.
		for (O rrObject : rrObjects) {
						
			String filePath = filePathExtractor.getFilePath(rrObject);
			
			CoreServiceHandler matchingCoreServiceHandler = null;
			
			for (CoreServiceHandler coreServiceHandler : coreServiceHandlers) {
				
				Pattern pattern = coreServiceHandler.getFileExtensionPattern();
				Matcher matcher = pattern.matcher(filePath);
				
				// find() accepts a match anywhere in the path, not only at its end. An unanchored
				// pattern such as \.x also matches a/b.x.y, so a pattern needs a $ anchor to
				// require a true suffix.
				boolean matches = matcher.find();
				
				if (matches) {
					if (matchingCoreServiceHandler == null)
						matchingCoreServiceHandler = coreServiceHandler;
					else {
						HandlerException e = new HandlerException(String.format("More than one CoreServiceHandler is registered to one pattern for file path %1$s. First handler: %2$s. Second handler: %3$s", filePath, matchingCoreServiceHandler.getName(), coreServiceHandler.getName()));
						LOCATION.throwing(e);
						throw e;
					}
				}
			}
			
			if (matchingCoreServiceHandler == null) {
				HandlerException e = new HandlerException(String.format("No CoreServiceHandler registered for file path %1$s.", filePath));
				LOCATION.throwing(e);
				throw e;
			}
			
			// Each handler's list is created on first use, so only handlers with at least one
			// object are called.
			List<O> splittedRRObjects = handlerToRRObjectsMap.get(matchingCoreServiceHandler);
			
			if (splittedRRObjects == null) {
				splittedRRObjects = new ArrayList<O>();
				handlerToRRObjectsMap.put(matchingCoreServiceHandler, splittedRRObjects);
			}
			
			splittedRRObjects.add(rrObject);
		}
		
		/* Perform individual handler task, one call at a time on this handler,
		 * and execute all registered deploy work together at the end.
		 */
		
		synchronized (this) {
		
			try {
				final DeployController deployController = getDeployController();
				
				final DeployActuatorCallback deployActuatorCallback = new DeployActuatorCallback(deployController);
				
				// HashMap gives no fixed iteration order, so the order in which handlers are
				// called, and their work queued, can differ between calls. Handlers must not rely
				// on running before one another. Each handler is called once, with all of its
				// objects in input order.
				for (Map.Entry<CoreServiceHandler, List<O>> entry : handlerToRRObjectsMap.entrySet()) {
					
					CoreServiceHandler coreServiceHandler = entry.getKey();
					List<O> splittedRRObjects = entry.getValue();
				
					coreServiceHandlerCaller.run(deployActuatorCallback, coreServiceHandler, splittedRRObjects);
				}
							
				// Deploy work runs only after every handler has returned. If any handler throws,
				// the queued work is dropped and nothing is deployed by this call.
				deployActuatorCallback.executeDeployActuatorCallbackWork();
			
			} catch (DeployException e) {
								
				throw new HandlerException(e);
				
			} catch (NamingException e) {
				
				throw new HandlerException(e);
			}		
		}
	}
	
	/**
	 * Add new versions to the runtime by passing them to the matching handlers.
	 * 
	 * @param component
	 *            The defining component of the IContentVersion
	 * @param contentVersions
	 *            {@link List} of versions to be added.
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	public void addVersion(final Component component, List<IContentVersion> contentVersions) throws HandlerException {
					
		CoreServiceHandlerCaller<IContentVersion> coreServiceHandlerCaller = new CoreServiceHandlerCaller<IContentVersion>() {
			
			public void run(DeployActuatorCallback deployActuatorCallback, CoreServiceHandler coreServiceHandler, List<IContentVersion> splittedContentVersions) throws HandlerException {
				coreServiceHandler.addVersion(deployActuatorCallback, component, splittedContentVersions);
			}
		};
		
		FilePathExtractor<IContentVersion> filePathExtractor = new FilePathExtractor<IContentVersion>() {
			
			public String getFilePath(IContentVersion contentVersion) throws IllegalStateException {
								
				final String filePath = contentVersion.getVersionMeta().getFilePath();
				
				return filePath;
			}
		};
		
		callCoreServiceHandlers(coreServiceHandlerCaller, filePathExtractor, contentVersions);
	}

	

	/**
	 * Delete versions by passing them to the matching handlers.
	 * 
	 * @param versionMetas
	 *            {@link List} of versions to be deleted.
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	public void deleteVersion(List<IVersionMeta> versionMetas)
			throws HandlerException {
		
		CoreServiceHandlerCaller<IVersionMeta> coreServiceHandlerCaller = new CoreServiceHandlerCaller<IVersionMeta>() {
			
			public void run(DeployActuatorCallback deployActuatorCallback, CoreServiceHandler coreServiceHandler, List<IVersionMeta> splittedVersionMetas) throws HandlerException {
				coreServiceHandler.deleteVersion(deployActuatorCallback, splittedVersionMetas);
			}
		};
		
		FilePathExtractor<IVersionMeta> filePathExtractor = new FilePathExtractor<IVersionMeta>() {
			
			public String getFilePath(IVersionMeta versionMeta) throws IllegalStateException {
								
				final String filePath = versionMeta.getFilePath();
				
				return filePath;
			}
		};
		
		callCoreServiceHandlers(coreServiceHandlerCaller, filePathExtractor, versionMetas);
	}

	/**
	 * Inform the handlers about changes of cluster status.
	 * 
	 * @param notificationType
	 * 					  The type of notification
	 * @param versionMetas
	 *            		  {@link List} of affected versions.
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	public void receiveClusterNotification(final ClusterNotificationType notificationType, List<IVersionMeta> versionMetas) throws HandlerException {
		
		CoreServiceHandlerCaller<IVersionMeta> coreServiceHandlerCaller = new CoreServiceHandlerCaller<IVersionMeta>() {
			
			public void run(DeployActuatorCallback deployActuatorCallback, CoreServiceHandler coreServiceHandler, List<IVersionMeta> splittedVersionMetas) throws HandlerException {
				coreServiceHandler.receiveClusterNotification(deployActuatorCallback, notificationType, splittedVersionMetas);
			}
		};
		
		FilePathExtractor<IVersionMeta> filePathExtractor = new FilePathExtractor<IVersionMeta>() {
			
			public String getFilePath(IVersionMeta versionMeta) throws IllegalStateException {
								
				final String filePath = versionMeta.getFilePath();
				
				return filePath;
			}
		};
		
		callCoreServiceHandlers(coreServiceHandlerCaller, filePathExtractor, versionMetas);
	}

	
	/**
	 * Activate/deactivate versions by passing the changes to the matching handlers.
	 * When the active version is changed, the current and the new version must belong to the same file.
	 * 
	 * @param activationChanges
	 *           {@link List} of requested changes
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	public void changeActiveVersion(List<IActivationChange> activationChanges) throws HandlerException {
		
		CoreServiceHandlerCaller<IActivationChange> coreServiceHandlerCaller = new CoreServiceHandlerCaller<IActivationChange>() {
			
			public void run(DeployActuatorCallback deployActuatorCallback, CoreServiceHandler coreServiceHandler, List<IActivationChange> splittedActivationChanges) throws HandlerException {
				coreServiceHandler.changeActiveVersion(deployActuatorCallback, splittedActivationChanges);
			}
		};

		FilePathExtractor<IActivationChange> filePathExtractor = new FilePathExtractor<IActivationChange>() {

			public String getFilePath(IActivationChange activationChange) throws HandlerException {
				
				final IVersionMeta versionMeta;
				
				try {
					// Each change is routed by the version it acts on: the new one when
					// activating, the current one when deactivating.
					switch (activationChange.getActivationMode()) {
					case ACTIVATE:
						versionMeta = activationChange.getNewActiveVersionInfo();
						break;
					case DEACTIVATE:
						versionMeta = activationChange.getCurrentActiveVersionInfo();
						break;
					// Both versions must share a file path so that a single handler receives the
					// change. A mismatch throws IllegalArgumentException, which is not wrapped and
					// leaves callCoreServiceHandlers unchecked before any handler runs.
					case CHANGE_ACTIVE:
						IVersionMeta currentVersionMeta = activationChange.getCurrentActiveVersionInfo();
						IVersionMeta newVersionMeta = activationChange.getNewActiveVersionInfo();
						if (!currentVersionMeta.getFilePath().equals(newVersionMeta.getFilePath()))
							throw new IllegalArgumentException("Two different files found in current version and new version.");
						versionMeta = newVersionMeta; 
						break;
					default:
						throw new IllegalStateException("Unknown activationMode found: " + activationChange.getActivationMode());
					}
				} catch (InvocationException e) {
					throw new HandlerException(e);
				}
				
				final String filePath = versionMeta.getFilePath();
				
				return filePath;
			}
		};
		
		callCoreServiceHandlers(coreServiceHandlerCaller, filePathExtractor, activationChanges);
	}


	public HandlerUsage getHandlerUsage() {
		return HandlerUsage.MIXED;
	}


	/**
	 * Returns the name of this RR Handler.
	 * 
	 * @return the name / key to identify this RR Handler
	 */
	public String getName() {
		return HANDLER_NAME;
	}

}
