package com.sap.glx.core.disasterprevention.impl;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.api.GlxCoreException;
import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.cluster.api.monitor.ClusterControlMonitor;
import com.sap.glx.core.disasterprevention.api.DisasterHandler;
import com.sap.glx.core.disasterprevention.api.DisasterHandler.DisasterLevel;
import com.sap.glx.core.disasterprevention.api.DisasterManager;
import com.sap.glx.core.disasterprevention.api.DisasterMonitor;
import com.sap.glx.core.disasterprevention.api.DisasterRecorder;
import com.sap.glx.core.disasterprevention.api.PerformanceDataset;
import com.sap.glx.core.disasterprevention.api.PerformanceKey;
import com.sap.glx.core.disasterprevention.api.PerformanceKeyView;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.resource.Cluster;
import com.sap.glx.core.resource.Cluster.BroadcastListener;
import com.sap.glx.core.resource.Cluster.BroadcastType;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.core.util.trace.api.Trace.Severity;

import java.util.HashMap;
import java.util.Map;

/**
 * The implementation of the {@link com.sap.glx.core.disasterprevention.api.DisasterManager},
 * including {@link com.sap.glx.core.disasterprevention.api.DisasterRecorder}
 * and {@link com.sap.glx.core.kernel.GlxSubsystem}.
 */
public final class DisasterManagerImpl
implements DisasterRecorder, GlxSubsystem<RuntimeManager> {

	//#region kernel plumbing fields
	/**
	 * The common trace point for all Disaster Manager trace calls.
	 */
	private static final GenericTrace TRACE =
		new GenericTrace(DisasterManagerImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/storage/impl/StorageManagerImpl.java#11 $");

	/**
	 * The human-readable name of the Disaster Manager subsystem.
	 */
	final static String SUBSYSTEM = "Disaster Manager";
	//#endregion

	//#region API-routing fields
	/**
	 * The registry that contains all defined Performance Keys.
	 */
	private PerformanceKeyRegistry theRegistry;
	
	/**
	 * The recorder that keeps track of the values stored in all instantiated Performance Key Datasets.
	 */
	private PerformanceDataRecorder theRecorder;
	//#endregion

	//#region Core configuration
	/**
	 * The RuntimeManager associated with this manager.
	 */
	private RuntimeManager runtime;
	//#endregion

	//#region transaction-local/Query fields
	/**
	 * The transition tickets needed to support the {@link #getPerformanceKey(String)} method.
	 * <p>
	 * Transition tickets hold state and have to be closed rather than relying on the garbage collector.
	 */
	private Map<String,TransitionTicket> defaultTickets = new HashMap<String,TransitionTicket>();
	//#endregion

	//#region cluster communication
	/**
	 * The BroadcastListener that receives message to refresh the disaster configuration from the cluster.
	 */
	private BroadcastListener configurationRefreshListener;
	
	/**
	 * The BroadcastListener that receives messages switching disaster brakes on and off from the cluster.
	 */
	private BroadcastListener brakeSwitchListener;
	//#endregion

	//#region package access
	/**
	 * A package-access method to the Performance Key Registry.
	 * 
	 * @return The registry in use by this Disaster Manager.
	 */
	PerformanceKeyRegistry getPerformanceKeyRegistry() {
		return theRegistry;
	}

	/**
	 * A package-access method to the Performance Data Recorder.
	 * 
	 * @return The recorder in use by this Disaster Manager.
	 */
	PerformanceDataRecorder getPerformanceDataRecorder() {
		return theRecorder;
	}
	//#endregion

	//#region DisasterBrakeSwitch API
	/**
	 * {@inheritDoc DisasterBrakeSwitch#areBrakesEnabled()}
	 */
	public boolean areBrakesEnabled() {
		final String SIGNATURE = "areBrakesEnabled()";
		TRACE.enter(SIGNATURE);
		return TRACE.leave(SIGNATURE, theRecorder.areBrakesEnabled());
	}

	/**
	 * {@inheritDoc DisasterBrakeSwitch#enableBrakes(boolean)}
	 */
	public void enableBrakes(boolean enabled) {
		final String SIGNATURE = "enableBrakes(boolean)";
		TRACE.enter(SIGNATURE, enabled);
		// Nothing happens when the requested state equals the current one. Repeated calls, and a
		// startup whose configured value matches the recorder's initial state, send no cluster
		// broadcast.
		if (enabled != theRecorder.areBrakesEnabled()) {
			theRecorder.enableBrakes(enabled);
			// The local recorder is already switched when the broadcast runs. A clustering failure
			// is only traced, so other nodes may keep their previous brake state.
			broadcastBrakeSwitchInCluster(enabled);
			// if the disaster brakes are enabled, a good time to update all disaster levels
			if (enabled) {
				updateAllDisasterLevels();
			}
		}
		TRACE.leave(SIGNATURE);
	}
	
	/**
	 * Broadcast the switch command for the disaster brakes.
	 * 
	 * @param enabled
	 *            The desired status of disaster brakes on this node.
	 */
	private void broadcastBrakeSwitchInCluster(boolean enabled) {
		final String SIGNATURE = "broadcastBrakeSwitchInCluster(boolean)";
		try {
			if(TRACE.beLogged(Severity.INFO))
				TRACE.info(SIGNATURE, "Broadcasting message from cluster node {0}: switch disaster brakes {1}", getClusterNodeName(), getSwitchString(enabled));
			runtime.getResource().getCluster().broadcastMessage(BroadcastType.SWITCH_DISASTER_BRAKES, String.valueOf(enabled));
		} catch (ClusteringException ex) {
			TRACE.catching(SIGNATURE, ex);
			TRACE.warning(SIGNATURE, "Error while broadcasting message from cluster node {0}: switch disaster brakes {1}, exception caught: {2}.", getClusterNodeName(), getSwitchString(enabled), ex);
		}
	}
	//#endregion

	//#region more internals
	/**
	 * Update all disaster levels on this Disaster Manager
	 * instance.
	 * 
	 * @see #enableBrakes(boolean)
	 */
	private void updateAllDisasterLevels() {
		// Re-evaluates the disaster levels of every registered key, for example after the brakes
		// are switched back on.
		for(PerformanceKeyView perfKey : theRegistry.getRegisteredPerformanceKeys()) {
			theRecorder.updateDisasterLevels(perfKey.getId(), null);
		}
	}
	//#endregion

	//#region DisasterManager API
	/**
	 * {@inheritDoc DisasterManager#registerPerformanceKey(PerformanceKey)}
	 */
	public void registerPerformanceKey(PerformanceKey performanceKey) {
		final String SIGNATURE = "registerPerformanceKey(PerformanceKey)";
		TRACE.enter(SIGNATURE, performanceKey);
		theRegistry.registerPerformanceKey(performanceKey);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * {@inheritDoc DisasterManager#activateBrakes(String)}
	 */
	public void activateBrakes(String performanceKeyId)
	throws GlxCoreException
	{
		final String SIGNATURE = "activateBrakes(String)";
		TRACE.enter(SIGNATURE, performanceKeyId);
		// The registry entry is cast to PerformanceKeyImpl to reach setActive. An unknown ID
		// throws GlxCoreException instead.
		PerformanceKeyImpl performanceKey =
			(PerformanceKeyImpl) theRegistry.getPerformanceKey(performanceKeyId);
		if(null == performanceKey) {
			throw TRACE.throwit(SIGNATURE, 
				new GlxCoreException("Unable to activiate performance key \"" + performanceKeyId + "\"; no such key registered in disaster manager.")
			);
		}
		performanceKey.setActive(true);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * {@inheritDoc DisasterManager#getPerformanceKeyView(String)}
	 */
	public PerformanceKeyView getPerformanceKeyView(String performanceKeyId) {
		final String SIGNATURE = "getPerformanceKeyView(String)";
		TRACE.enter(SIGNATURE, performanceKeyId);
		return TRACE.leave(SIGNATURE, theRegistry.getPerformanceKey(performanceKeyId));
	}

	/**
	 * {@inheritDoc DisasterManager#getPerformanceKey(String)}
	 */
	public PerformanceKey getPerformanceKey(String performanceKeyId) {
		final String SIGNATURE = "getPerformanceKey(String)";
		TRACE.enter(SIGNATURE, performanceKeyId);
		TransitionTicket ticket;
		PerformanceKey key = null;
		// One default ticket per key ID is created lazily under the lock and stays open until
		// saveConfiguration or shutdown. Every call for the same ID therefore works in the same
		// transaction and sees the same uncommitted changes.
		synchronized(defaultTickets) {
			ticket = defaultTickets.get(performanceKeyId);
			if(null == ticket) {
				ticket = beginConfiguration();
				defaultTickets.put(performanceKeyId, ticket);
			}
		}
		// The lookup on the ticket runs outside the lock. An InvalidTransitionException is only
		// traced, and the caller gets null, just as for an unknown ID.
		try {
			key = getPerformanceKey(performanceKeyId, ticket);
		} catch(InvalidTransitionException ite) {
			TRACE.catching(SIGNATURE, ite);
		}
		return TRACE.leave(SIGNATURE, key);
	}

	/**
	 * {@inheritDoc DisasterManager#removePerformanceKey(String)}
	 */
	public void removePerformanceKey(String performanceKeyId) {
		final String SIGNATURE = "removePerformanceKey(String)";
		TRACE.enter(SIGNATURE, performanceKeyId);
		// The null checks let this run after shutdown. Datasets are removed before the key itself.
		if(null != theRecorder) {
			theRecorder.removePerformanceDatasets(performanceKeyId);
		}
		if(null != theRegistry) {
			theRegistry.removePerformanceKey(performanceKeyId);
		}
		TRACE.leave(SIGNATURE);
	}
	//#endregion

	//#region GlxSubsystem lifecycle
	/**
	 * {@inheritDoc}
	 */
	public void enterRuntimeMode(RuntimeMode mode) {
		// nothing to do in case of a mode switch.
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSubsystemName() {
		final String SIGNATURE = "getSubsystemName()";
		TRACE.enter(SIGNATURE);
		return TRACE.leave(SIGNATURE, SUBSYSTEM);
	}

	/**
	 * {@inheritDoc}
	 */
	public void init(RuntimeManager r) {
		final String SIGNATURE = "init()";
		TRACE.enter(SIGNATURE, r);
		runtime = r;
		// Hands this manager to the runtime before startup, while the registry and recorder are
		// still null.
		runtime.setDisasterManager(this);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * {@inheritDoc}
	 */
	public void startup() throws GlxException {
		final String SIGNATURE = "startup()";
		TRACE.enter(SIGNATURE);

		// first register with the monitor port and the query port
		runtime.getMonitorPort().registerMonitor(DisasterMonitor.class, this);
		runtime.getQueryPort().registerQuery(DisasterManager.class, this);

		// second, create registry, recorder and load the correct disaster brake status
		theRegistry = new PerformanceKeyRegistry();
		theRecorder = new PerformanceDataRecorder(this);
		// The "disasterbrakes" property defaults to true when it is not configured.
		boolean enableDisasterBrakes = runtime.getResource().getConfiguration().getPropertyAsBoolean("disasterbrakes", true);
		enableBrakes(enableDisasterBrakes);
		
		// create cluster communication listeners
		configurationRefreshListener = new ConfigurationRefreshListener();
		runtime.getResource().getCluster().registerBroadcastListener(BroadcastType.REFRESH_DISASTER_CONFIGURATION, configurationRefreshListener);
		brakeSwitchListener = new BrakeSwitchListener();
		runtime.getResource().getCluster().registerBroadcastListener(BroadcastType.SWITCH_DISASTER_BRAKES, brakeSwitchListener);
		TRACE.leave(SIGNATURE);
	}
	
	/**
	 * A class for the cluster communication BroadcastListener that
	 * re-loads a Performance Key from the database.
	 */
	private class ConfigurationRefreshListener implements BroadcastListener {
		public void receiveBroadcastMessage(String payload) {
			final String SIGNATURE = "ConfigurationRefreshListener.receiveBroadcastMessage(String)";
			TRACE.enter(SIGNATURE, payload);
			// The payload is a performance key ID. IDs not registered on this node are ignored.
			PerformanceKey perfKey = theRegistry.getPerformanceKey(payload);
			if(null != perfKey) {
				try {
					if (TRACE.beLogged(Trace.Severity.INFO))
						TRACE.info(SIGNATURE, "Cluster broadcast received at cluster node {0}: reload configuration for Performance Key \"{1}\"", getClusterNodeName(), perfKey.getId());
					// A load failure is traced as an error and not propagated, so the broadcast
					// sender never learns of it.
					theRegistry.loadPerformanceKeyConfigurationFromPersistency(perfKey);
				} catch(ResourceException e) {
					TRACE.catching(SIGNATURE, e);
					TRACE.error(SIGNATURE, "Error while trying to load configuration for Performance Key \"{0}\" from the database, Caught exception: {1}", payload, e);
				}
			}
			TRACE.leave(SIGNATURE);
		}
	}
	
	/**
	 * A class for the cluster communication BroadcastListener that
	 * switches the disaster brakes on this node on or off.
	 */
	private class BrakeSwitchListener implements BroadcastListener {
		public void receiveBroadcastMessage(String payload) {
			final String SIGNATURE = "BrakeSwitchListener.receiveBroadcastMessage(String)";
			TRACE.enter(SIGNATURE, payload);
			boolean enable = false;
			try {
				enable = parseMessagePayload(payload, SIGNATURE, enable);
			} catch (IllegalArgumentException e) {
				if(TRACE.beLogged(Severity.ERROR))
					TRACE.error(SIGNATURE, "Cluster broadcast with unrecognized payload received at cluster node {0}, type: {1}: \"{2}\"", getClusterNodeName(), BroadcastType.SWITCH_DISASTER_BRAKES, e.getMessage());
				TRACE.leave(SIGNATURE);
				return;
			}
			// The recorder is switched directly, not through enableBrakes, so a received switch is
			// not broadcast again from every receiving node. It also does not trigger
			// updateAllDisasterLevels, unlike a local enable.
			theRecorder.enableBrakes(enable);
			if (TRACE.beLogged(Trace.Severity.INFO))
				TRACE.info(SIGNATURE, "Cluster broadcast received at cluster node {0}: switch disaster brakes {1}", getClusterNodeName(), getSwitchString(enable));
			TRACE.leave(SIGNATURE);
		}

		/**
		 * Only "true" and "false" are accepted, in any letter case, which covers the
		 * String.valueOf(enabled) text sent by broadcastBrakeSwitchInCluster. Any other payload
		 * throws, so the incoming enable value is overwritten or never used.
		 */
		private boolean parseMessagePayload(String payload, final String SIGNATURE, boolean enable) {
			if("true".equalsIgnoreCase(payload)) {
				enable = true;
			} else if("false".equalsIgnoreCase(payload)) {
				enable = false;
			} else {
				throw new IllegalArgumentException(String.format("Unable to parse payload '%1$s'", payload));
			}
			return enable;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void shutdown() {
		final String SIGNATURE = "shutdown()";
		TRACE.enter(SIGNATURE);

		// first close all default tickets
		synchronized(defaultTickets) {
			for(TransitionTicket ticket : defaultTickets.values()) {
				if(null != ticket) {
					ticket.close();
				}
			}
			defaultTickets.clear();
		}

		// secondly, deregister cluster communication listeners
		Cluster cluster = runtime.getResource().getCluster();
		if(null != configurationRefreshListener) {
			cluster.unregisterBroadcastListener(BroadcastType.REFRESH_DISASTER_CONFIGURATION, configurationRefreshListener);
			configurationRefreshListener = null;
		}
		if(null != brakeSwitchListener) {
			cluster.unregisterBroadcastListener(BroadcastType.SWITCH_DISASTER_BRAKES, brakeSwitchListener);
			brakeSwitchListener = null;
		}

		// finally discard recorder and registry
		theRegistry = null;
		theRecorder = null;

		TRACE.leave(SIGNATURE);
	}
	//#endregion

	//#region Transactional update to configurations
	/**
	 * {@inheritDoc DisasterManager#saveConfiguration(String)}
	 */
	public void saveConfiguration(String performanceKeyId)
	throws GlxCoreException
	{
		final String SIGNATURE = "saveConfiguration(String)";
		TRACE.enter(SIGNATURE, performanceKeyId);
		TransitionTicket ticket;
		synchronized(defaultTickets) {
			// The ticket is removed under the lock before committing, so the next
			// getPerformanceKey for this ID starts a fresh transaction. If no ticket was ever
			// opened for the ID, the call does nothing.
			ticket = defaultTickets.remove(performanceKeyId);
		}
		if(null != ticket) {
			try {
				ticket.commit();
			} finally {
				// The ticket is closed and already out of the map even when commit throws, so a
				// failed save cannot be retried on the same ticket.
				ticket.close();
			}
		}
		TRACE.leave(SIGNATURE);
	}
	//#endregion

	//#region API-routing methods
	/**
	 * {@inheritDoc DisasterRecorder#decreaseBadness(String, Object, TransitionTicket)}
	 */
	public <K> void decreaseBadness(String performanceKeyId,
		K monitoredInstanceKey, TransitionTicket ticket)
	{
		final String SIGNATURE = "decreaseBadness(String, K, TransitionTicket)";
		TRACE.enter(SIGNATURE, performanceKeyId, monitoredInstanceKey, ticket);
		theRecorder.decreaseBadness(performanceKeyId, monitoredInstanceKey, ticket);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * {@inheritDoc DisasterRecorder#increaseBadness(String, Object, TransitionTicket)}
	 */
	public <K> void increaseBadness(String performanceKeyId,
		K monitoredInstanceKey, TransitionTicket ticket)
		throws TransitionException
	{
		final String SIGNATURE = "increaseBadness(String, K, TransitionTicket)";
		TRACE.enter(SIGNATURE, performanceKeyId, monitoredInstanceKey, ticket);
		theRecorder.increaseBadness(performanceKeyId, monitoredInstanceKey, ticket);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * {@inheritDoc DisasterRecorder#increaseBadness(String, String, Object, TransitionTicket)}
	 */
	public <K> void increaseBadness(String performanceKeyId, String configurationKey, K monitoredInstanceKey, TransitionTicket ticket)
			throws TransitionException {
		final String SIGNATURE = "increaseBadness(String, String, K, TransitionTicket)";
		TRACE.enter(SIGNATURE, performanceKeyId, configurationKey, monitoredInstanceKey, ticket);
		theRecorder.increaseBadness(performanceKeyId, configurationKey, monitoredInstanceKey, ticket);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * {@inheritDoc DisasterRecorder#removePerformanceDataSet(String, Object)}
	 */
	public <K> void removePerformanceDataSet(String performanceKeyId, K monitoredInstanceKey) {
		final String SIGNATURE = "removePerformanceDataSet(String, K)";
		TRACE.enter(SIGNATURE, performanceKeyId, monitoredInstanceKey);
		theRecorder.removePerformanceDataset(performanceKeyId, monitoredInstanceKey);
		TRACE.leave(SIGNATURE);
	}

	/**
	 * {@inheritDoc DisasterRecorder#createPerformanceKey(String, String, DisasterHandler)}
	 */
	public PerformanceKey createPerformanceKey(String performanceKeyId,
		String description, DisasterHandler<?> disasterHandler) {
		final String SIGNATURE = "createPerformanceKey(String, String, DisasterHandler)";
		TRACE.enter(SIGNATURE, performanceKeyId, description, disasterHandler);
		// The new key is not registered here; it only becomes visible after
		// registerPerformanceKey.
		return TRACE.leave(SIGNATURE, new PerformanceKeyImpl(performanceKeyId, description, this, disasterHandler));
	}
	
	public <K> PerformanceDataset<K>[] getPerformanceDatasets(
			String performanceKeyId) {
		return theRecorder.getPerformanceDatasets(performanceKeyId);
	}

	public PerformanceKeyView[] getRegisteredPerformanceKeyViews() {
		return theRegistry.getRegisteredPerformanceKeys();
	}
	
	public int getDatasetCount(DisasterLevel level) {
		return theRecorder.getDatasetCount(level);
	}
	//#endregion

	//#region additional API
	/**
	 * {@inheritDoc DisasterManager#getPerformanceDataset(String, Object)}
	 */
	public <K> PerformanceDataset<K> getPerformanceDataset(String performanceKeyId, K monitoredInstanceKey) {
		return theRecorder.getPerformanceDataSet(performanceKeyId, monitoredInstanceKey);
	}
	//#endregion
	
	/**
	 * Add a performance dataset to the recorder.
	 * 
	 * @param <K>
	 *            The monitored instance key type.
	 * @param performanceKeyId
	 *            The ID of the Performance Key the dataset is added to. It must exist in the registry.
	 * @param monitoredInstanceKey
	 *            the instance key to add a dataset for
	 * @param configurationKey
	 *            The configuration key to use when loading the configuration for the Performance Key.
	 */
	public <K> void addPerformanceDataSet(String performanceKeyId, K monitoredInstanceKey, String configurationKey) {
		final String SIGNATURE = "addPerformanceDataSet(String, K, String)";
		TRACE.enter(SIGNATURE, performanceKeyId, monitoredInstanceKey, configurationKey);
		// The ID must be registered, because the lookup result is passed to the dataset without a
		// check.
		PerformanceKey performanceKey = theRegistry.getPerformanceKey(performanceKeyId);
		theRecorder.setPerformanceDataset(performanceKeyId, new PerformanceDatasetImpl<K>(performanceKey, monitoredInstanceKey, configurationKey));
		TRACE.leave(SIGNATURE);
	}
	
	//#region transactional ticket playground to change configuration
	
	/**
	 * We begin the configuration of a performance key by starting a transaction.
	 * 
	 * @return the transaction ticket allowing the client of the API to perform changes on storage and execution memory
	 */
	public TransitionTicket beginConfiguration() {
		// Each call opens a new transaction that the caller must commit or close.
		return this.runtime.getTransitionManager().begin();
	}
	
	private TransactionLocal<Map<String,PerformanceKeyDelta>> transactionBuffer = new TransactionLocal<Map<String,PerformanceKeyDelta>>() {
		// Called once per transaction to give each ticket its own empty delta map.
		public Map<String,PerformanceKeyDelta> create() {
			return new HashMap<String,PerformanceKeyDelta>();
		}
	};
	
	/**
	 * Start reading or modifying a performance key in the context of the given transaction.
	 * 
	 * @param id
	 *            the performance key's ID
	 * @param ticket
	 *            the transaction to perform fetching the performance key in
	 * @return the transaction-local view of the performance key, or null if no such key is registered
	 */
	public PerformanceKey getPerformanceKey(String id, TransitionTicket ticket) throws InvalidTransitionException {
		Map<String,PerformanceKeyDelta> localChanges = ticket.getLocal(transactionBuffer);
		// Each ticket keeps its own map of deltas, so the first call for an ID within a
		// transaction creates the delta. Later calls return that same instance.
		PerformanceKeyDelta performanceKeyDelta = localChanges.get(id);
		if (null == performanceKeyDelta) {
			// An unknown ID caches nothing, so a key registered later in the same transaction is
			// still found on a later call.
			PerformanceKeyImpl globalKey = (PerformanceKeyImpl) this.theRegistry.getPerformanceKey(id);
			if(null != globalKey) {
				performanceKeyDelta = new PerformanceKeyDelta(globalKey);
				localChanges.put(id, performanceKeyDelta);
				
				// the delta takes part in every phase of the transition
				ticket.preCommit(performanceKeyDelta);
				ticket.registerPersistencyCallback(performanceKeyDelta);
				ticket.onCommit(performanceKeyDelta);
				ticket.afterCompletion(performanceKeyDelta);
			}
		}
		return performanceKeyDelta;
	}
	
	//#endregion
	
	/**
	 * @return the RuntimeManager managing the instance of this DisasterManager
	 */
	RuntimeManager getRuntime() {
		return runtime;
	}
	
	/**
	 * To deliver a useful output in trace.
	 * 
	 * @return - a descriptive string of the cluster node this disaster manager is running on.
	 */
	String getClusterNodeName() {
		// Tolerates a missing runtime, monitor port or cluster monitor, so tracing and toString
		// still work outside a running kernel.
		final MonitorPort monitorPort = runtime != null ? runtime.getMonitorPort() : null;
		String nodeName;
		if (monitorPort != null) {
			final ClusterControlMonitor ccMonitor = monitorPort.getMonitor(ClusterControlMonitor.class);
			if(ccMonitor != null) {
				nodeName = String.format("%s (%s)", ccMonitor.getSpecificName(), ccMonitor.getGenericName());
			} else {
				nodeName = "<unknown cluster node>";
			}
		} else {
			nodeName = "<unknown cluster node, kernel in reboot?>";
		}
		return nodeName;
	}
	
	/**
	 * Utility method to give trace output of switch states.
	 * 
	 * @param enabled
	 *            Determines what kind of switch string will be returned.
	 * @return
	 *         A string corresponding to the switch state for the parameter enabled.
	 */
	private static String getSwitchString(boolean enabled) {
		return enabled ? "on" : "off";
	}


	@Override
	public String toString() {
		return "Disaster Manager for Galaxy Runtime\n" + theRegistry + "\n" + theRecorder + " on cluster node "
				+ getClusterNodeName();
	}	

}
