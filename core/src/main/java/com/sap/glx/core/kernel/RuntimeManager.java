package com.sap.glx.core.kernel;

import com.sap.glx.core.admin.api.AdminPort;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.cluster.ClusterControl;
import com.sap.glx.core.disasterprevention.impl.DisasterManagerImpl;
import com.sap.glx.core.dock.impl.Dock;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyClassRegistry;
import com.sap.glx.core.dock.impl.StorageManager;
import com.sap.glx.core.dock.impl.StructuredConfigRegistry;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.control.Moderator;
import com.sap.glx.core.kernel.execution.ExecutionSystem;
import com.sap.glx.core.kernel.execution.TransitionManagerInternal;
import com.sap.glx.core.kernel.trigger.TriggerNetworkManager;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.Work;
import com.sap.glx.deploy.impl.InternalDeployController;

import java.util.List;
import java.util.Map;

import javax.naming.Context;

/**
 * Interface class to deliver a possibility to access the RuntimeManager
 * from subsystems
 */
public interface RuntimeManager {

	  /**
	   * Work run through requestGuard; requestGuard returns the same type O and is declared to
	   * throw Exception.
	   */
	  public interface SynchronousWork<O> {
		  
		  public O runWork() throws Exception;
		  
	  }

    /**
     * Starts up the engine
     * @param resource the resource to deploy
     * @throws GlxCoreException when coming up fails
     */
    public void start(Resource resource) throws GlxCoreException;

    /** stops the engine 
     * */
    public void stop();

    /**
     * Stops the engine as soon as possible.
     * In contrast to {@linkplain #fatality()} this method tries first to handle messaging/JMS in a controlled way.
     * 
     * This is not done if this method is invoked by an internal error that may be caused by the messaging/JMS.
     */
    public void fatalitySynchronous();
    
    /** Stops the engine as soon as possible to prevent more damage. Is called e.g. by code that know that the current 
     * installation is broken and stopping it will reduce potential damage and prepare for a repair session. 
     * For example if the detection of an infinite loop in recursion happens it is save to stop the engine as possible further damages 
     * to the configuration are highly unlikely. 
     * */
    public void fatality(); 
    
    /** (re)starts the engine 
     * @throws GlxCoreException 
     * */
    public void restartKernel() throws GlxCoreException;

    /** returns if the engine is in shutdown phase
     * @return flag if the engine is currently shutting down*/
    public boolean isShuttingDown();

    /** returns if the engine is in started state
     * @return flag if the engine is currently started*/
    public boolean isStarted();
    

    /** returns if the runtime manager was invalidated (e.g. fatality)
     * @return true if the fatality method was called (and the engine stoppage has not been finished yet)
     */
    public boolean isRuntimeManagerInvalidated();
    
    /**
     * Return the messages that occured during startup of the drop-in.
     * If null is returned there was no problem in the DI.<br>
     */
    public List<String> getResourceMessages();

    /** Sets a message if it was generated during the start and the kernel can not be started. The message will be a reference
     * to the erroneous resource and will be reused by the repair mechanisms.
     * @param systemMessage the message to set
     * */
    public void setSystemMessage(String systemMessage);
    
    /** Returns the message set in setSystemMessage
     * @return the message. The message can be null*/
    public String getSystemMessage();

    /**
     * get the currently active galaxy resource
     * @return resource
     */
    public Resource getResource();

    /**
	 * Return a reference to the current runtime mode.
	 */
	public RuntimeMode getRuntimeMode();

	
	public long getRuntimeModeSince();

	public int getRuntimeModeWaitingQueueSize();

	public long getRuntimeModeWaitingQueueSince();

	public <O> O requestGuard(SynchronousWork<O> work) throws Exception;

	public void requestRuntimeMode(RuntimeMode mode, Work initWork);
	
	public TriggerNetworkManager getTriggerNetwork();

	public TransitionManagerInternal getTransitionManager();

	public void setExecutionSystem(ExecutionSystem executionSystem);

	public ExecutionSystem getExecutionSystem();

	public void setDeployController(InternalDeployController deployController);

	public InternalDeployController getDeployController();
	
	/**
	 * Method to switch of the use of transaction finalizers in the kernel. 
	 * This must be done in CTS environments where finalizers are not allowed or CTS stops the  whole application.
	 * @return true --> transaction finalizers must be used
	 */
	public boolean useTransactionFinalizers();

    public void setDock(Dock<? extends DockObject> dock);

	/**
	 * InternalAdapterManager uses this dock to dock and undock its adapters.
	 */
	public Dock<? extends DockObject> getDock();

	public void setGalaxyClassRegistry(GalaxyClassRegistry guiClassRegistry);

	public GalaxyClassRegistry getGalaxyClassRegistry();

	public void setConfigRegistry(StructuredConfigRegistry configRegistry);

	public StructuredConfigRegistry getConfigRegistry();
	
	/**
	 * This method returns context to galaxy's own pool. This must be used for all local accesses incl. galaxy DPs
	 * This context can only be initialized after runtime manager is started
	 * @return context 
	 */
	public Context getBaseContext();
	
	public MonitorPort getMonitorPort();
	
	public void setMonitorPort(MonitorPort monitorPort);
	
	/**
	 * InternalAdapterManager registers its administration interface here during startup.
	 */
	public AdminPort getAdminPort();
	
	public void setAdminPort(AdminPort adminPort);

	/**
	 * Subsystems register their exported interfaces here during init, as the central group
	 * coordinator does.
	 */
	public QueryPort getQueryPort();
	
	public void setQueryPort(QueryPort queryPort);

	public void setTriggerNetwork(TriggerNetworkManager triggerNetork);

	public Map<String, String> getConfiguration();

    void setStorageManager(StorageManager<? extends DockObject> storageManager);
    
    /**
     * The setter accepts any DockObject subtype while this getter is typed
     * StorageManager<DockObject>, so an implementation has to cast between the two.
     */
    StorageManager<DockObject> getStorageManager();
    
    ClusterControl getClusterControl();
    
    void setClusterControl(ClusterControl clusterControl);

    Moderator getCoreModerator();

    public void setDisasterManager(DisasterManagerImpl disasterManager);

    public DisasterManagerImpl getDisasterManager();

}
