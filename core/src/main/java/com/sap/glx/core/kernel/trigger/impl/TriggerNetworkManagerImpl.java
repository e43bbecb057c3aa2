/*
 * Keeps the registry of loaded trigger networks, each wrapped in a meta network, and acts as the
 * kernel scheduler by cycling round-robin over their ready sets. Networks are added and removed
 * through transition tickets. The in-memory registry changes only in commit callbacks, and rows in
 * the GLX_C_NETWORKS table change only in persistency callbacks. A network is loaded either from
 * the ticket-local map that persistNetwork fills or from its stored CSV content, and each added
 * network gets a recovery pass that feeds existing objects into it. SequentialController fans
 * updates out to one BFSController per network and merges their results, while ReadySetMonitorImpl
 * gathers monitoring data across the selected ready sets.
 */
package com.sap.glx.core.kernel.trigger.impl;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.DockIOException;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.dock.impl.GalaxyLocalImage;
import com.sap.glx.core.dock.impl.StorageManager;
import com.sap.glx.core.dock.storage.impl.ActivationUnitType;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.InvalidTransitionException;
import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.api.PersistencyCallback;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionCommitCallback;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.api.monitor.ReadySetAccessMonitor;
import com.sap.glx.core.kernel.api.monitor.ReadySetMonitor;
import com.sap.glx.core.kernel.control.ActivationException;
import com.sap.glx.core.kernel.control.ActivationUnit;
import com.sap.glx.core.kernel.control.ActivityCounter;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.kernel.execution.ready.ReadyException;
import com.sap.glx.core.kernel.execution.ready.ReadySet;
import com.sap.glx.core.kernel.execution.scheduler.ScheduledTransition;
import com.sap.glx.core.kernel.execution.scheduler.Scheduler;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.OutputChannel;
import com.sap.glx.core.kernel.trigger.TriggerNetworkManager;
import com.sap.glx.core.kernel.trigger.api.monitor.TriggerNetworkManagerMonitor;
import com.sap.glx.core.kernel.trigger.api.monitor.TriggerNetworkMonitor;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.BFSController;
import com.sap.glx.core.kernel.trigger.core.MetaNetwork;
import com.sap.glx.core.kernel.trigger.core.ReadyChange;
import com.sap.glx.core.kernel.trigger.core.TriggerController;
import com.sap.glx.core.kernel.trigger.core.TriggerMode;
import com.sap.glx.core.kernel.trigger.core.TriggerNetwork;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.resource.Work;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.deploy.api.DeployException;
import com.sap.guid.IGUID;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Implements the trigger network manager subsystem.
 */
public class TriggerNetworkManagerImpl implements TriggerNetworkManager, Scheduler, GlxSubsystem<RuntimeManager>, ReadySetAccessMonitor {

	///////////////////////////////////////////////////////////////////////////////////
	// DATABASE STATEMENTS
	///////////////////////////////////////////////////////////////////////////////////

	private static final String TABLE_NAME = "GLX_C_NETWORKS";
	
	/**
	 * Selects the id and the content; load reads column 2 as a character stream, so the column
	 * order must stay as written.
	 */
	private static final String SQL_SELECT_NETWORK = "SELECT NET_ID, CONTENT " +
			"FROM " + TABLE_NAME + " WHERE NET_ID = ?";

	/**
	 * The row count tells NetworkStoreCallback whether to update an existing row or insert a new
	 * one.
	 */
	private static final String SQL_QUERY_NETWORK_EXISTENCE = "SELECT count(*) " +
			"FROM " + TABLE_NAME + " WHERE NET_ID = ?";

	/**
	 * Parameters are bound in this order: network id, display name, then content, which is the
	 * network's toString text.
	 */
	private static final String SQL_INSERT_NETWORK = "INSERT INTO " + TABLE_NAME + " (NET_ID, DISPLAY_NAME, CONTENT) " + "VALUES (?,?,?)";
	
	/**
	 * The content is parameter 1 and the id is parameter 2, the reverse of the insert statement,
	 * and NetworkStoreCallback binds them to match.
	 */
	private static final String SQL_UPDATE_NETWORK = "UPDATE " + TABLE_NAME + " SET CONTENT = ? " +
			"WHERE NET_ID = ?";
	
	private static final String SQL_DELETE_NETWORK = "DELETE FROM " + TABLE_NAME + " WHERE NET_ID = ?";
	
	/**
	 * Has no WHERE clause, so it removes every stored network row.
	 */
	private static final String SQL_DELETE_ALL = "DELETE FROM " + TABLE_NAME;
	
	/**
	 * Static and driven by the caller's connection, so it can run outside any manager instance; an
	 * SQLException is rethrown wrapped in a DockIOException.
	 */
	public static void dbDeleteAll(Connection con) throws DockIOException {
		PreparedStatement stm = null;
		
		try {
			stm = con.prepareStatement(SQL_DELETE_ALL);
			stm.execute();
		}
		catch (SQLException e) {
			DockIOException de = new DockIOException(e);
			throw de;
		}
		finally {
			// Only the statement is passed for release; the connection belongs to the caller and
			// stays open for the caller's later use.
			DBUtil.finalizeDB(null, stm, null);
		}
	}

	///////////////////////////////////////////////////////////////////////////////////
	// LOCAL CLASSES
	///////////////////////////////////////////////////////////////////////////////////

	/**
	 * Provides an internal container for trigger networks.
	 * 
	 */
	private static final class TriggerNetworks implements Map<String, MetaNetworkImpl> {

		/**
		 * The write side guards put and remove, which rebuild the list; schedule holds the read
		 * side so that the size it reads and the list it indexes stay consistent.
		 */
		private final ReadWriteLock triggerNetworksLock = new ReentrantReadWriteLock();

		/**
		 * A concurrent map, so get can be answered without taking the lock.
		 */
		private final Map<String, MetaNetworkImpl> networksMap = new ConcurrentHashMap<String, MetaNetworkImpl>();
		/**
		 * A copy of the map values that is rebuilt on every put and remove, giving schedule index
		 * access; its order follows the map's iteration, not insertion order.
		 */
		private final List<MetaNetworkImpl> networksList = new ArrayList<MetaNetworkImpl>();
		/**
		 * Counted separately from the map and changed only under the write lock, so size() can be
		 * read without touching the map.
		 */
		private int networksMapSize = 0;

		/**
		 * Replacing an existing id leaves the count unchanged, but the list is still rebuilt so
		 * that it holds the new instance.
		 */
		public final MetaNetworkImpl put(final String networkId, final MetaNetworkImpl mn) {
			Lock lock = this.triggerNetworksLock.writeLock();
			lock.lock();
			try {
				final MetaNetworkImpl put = this.networksMap.put(networkId, mn);
				if (put == null) {
					// Counts only new keys; for example, putting id "N1" twice leaves the size at
					// 1.
					++this.networksMapSize;
				}
				this.updateNetworksList();
				return put;
			} finally {
				lock.unlock();
			}
		}

		/**
		 * Removing an unknown id changes nothing; otherwise the list rebuild and the decrement
		 * both happen under the same write lock, so a reader holding the read lock sees the two in
		 * step.
		 */
		public final MetaNetworkImpl remove(final Object networkId) {
			Lock lock = this.triggerNetworksLock.writeLock();
			lock.lock();
			try {
				final MetaNetworkImpl remove = this.networksMap.remove(networkId);
				if (remove != null) {
					this.updateNetworksList();
					--this.networksMapSize;
				}
				return remove;
			} finally {
				lock.unlock();
			}
		}

		/**
		 * Clears and refills an ArrayList, which is not thread-safe, so it is called only from put
		 * and remove while they hold the write lock.
		 */
		private final void updateNetworksList() {
			this.networksList.clear();
			this.networksList.addAll(this.networksMap.values());
		}
		
		/**
		 * Returns the meta network registered under the given id, or null.
		 */
		public final MetaNetworkImpl get(final Object networkId) {
			return this.networksMap.get(networkId);
		}

		/**
		 * This method is not thread save. It returns a non-modifiable map of the internal networks list.
		 * @return
		 */
		public final Set<java.util.Map.Entry<String, MetaNetworkImpl>> entrySet() {
			return Collections.unmodifiableSet(this.networksMap.entrySet());
		}

		/**
		 * This method is not thread save. It returns a non-modifiable list of the internal trigger network list.
		 * @return
		 */
		public final List<MetaNetworkImpl> values() {
			// The view reads the live list, so index access paired with size() needs readLock()
			// held, as schedule does.
			return Collections.unmodifiableList(this.networksList);
		}
		
		/**
		 * Returns the separately kept counter, so the value matches the list length whenever the
		 * read lock is held.
		 */
		public final int size() {
			return this.networksMapSize;
		}

		/**
		 * Only put, remove, get, entrySet, values, size and readLock are supported; this method
		 * and the query and bulk methods below throw UnsupportedOperationException.
		 */
		public final void clear() {
			throw new UnsupportedOperationException();
		}

		public final boolean containsKey(final Object key) {
			throw new UnsupportedOperationException();
		}

		public final boolean containsValue(final Object value) {
			throw new UnsupportedOperationException();
		}

		public final boolean isEmpty() {
			throw new UnsupportedOperationException();
		}

		public final Set<String> keySet() {
			throw new UnsupportedOperationException();
		}

		public final void putAll(final Map<? extends String, ? extends MetaNetworkImpl> m) {
			throw new UnsupportedOperationException();
		}
		
		/**
		 * Exposes only the read side, so outside code can block writers while it reads but cannot
		 * modify the registry under the lock.
		 */
		public final Lock readLock() {
			return this.triggerNetworksLock.readLock();
		}

	}


	/**
	 * Implements a meta network, corresponding to one single trigger network and knowing
	 * about its activity.
	 * 
	 *
	 */
	private class MetaNetworkImpl implements ActivationUnit, MetaNetwork {

		/**
		 * The wrapped network; its id defines the meta network's identity, hash and ordering.
		 */
		final TriggerNetwork tn;
		/**
		 * Cached from the network id to match equals, which compares ids; two meta networks
		 * wrapping the same id therefore collide as HashMap keys, such as those in
		 * SequentialController.
		 */
		private final int hashCode;

		/**
		 * Starts true; deactivate clears it and activate does not set it back.
		 */
		boolean active = true;
		public MetaNetworkImpl(TriggerNetwork tn) {
			this.tn = tn;
			this.hashCode = tn.getId().hashCode();
		}

		/**
		 * Counter handed to each BFSController and to the core moderator for this network, and
		 * reported as the activity value by the manager monitor.
		 */
		public final ActivityCounter activityCounter = new ActivityCounter(this);

		public void activate(TransitionTicket ticket) {
		}

		/**
		 * Only marks the unit inactive; the network stays in the registry until removeNetwork's
		 * commit callback runs.
		 */
		public void deactivate(TransitionTicket ticket) throws ActivationException {
			active = false;
		}

		public boolean isActive() {
			return active;
		}

		public ActivationUnitType getType() {
			return ActivationUnitType.STATIC;
		}

		public ActivityCounter getActivityCounter() {
			return activityCounter;
		}

		public TriggerNetwork getNetwork() {
			return tn;
		}

		/**
		 * Meta networks cannot be locked through this interface, so any caller receives an
		 * UnsupportedOperationException.
		 */
		public Lock lock(boolean exclusive) {
			throw new UnsupportedOperationException();
		}

		public void slumber() {
		}

		public void wakeup() {
		}

		@Override
		public boolean equals(Object obj) {
			// Accepts any MetaNetwork implementation and compares only the wrapped network ids.
			if (obj instanceof MetaNetwork) {
				MetaNetwork other = (MetaNetwork) obj;
				return this.tn.getId().equals(other.getNetwork().getId());
			}
			return false;
		}

		@Override
		public int hashCode() {
			return this.hashCode;
		}

		/**
		 * Orders first by class name and, when the class names match, by network id, casting only
		 * in that case; for example, meta networks for ids "N1" and "N2" compare as "N1" before
		 * "N2".
		 */
		public int compareTo(ActivationUnit o) {
			int result = getClass().getName().compareTo(o.getClass().getName());
			if (result == 0) {
				MetaNetworkImpl other = (MetaNetworkImpl) o;
				result = this.tn.getId().compareTo(other.tn.getId());
			}
			return result;
		}

		@Override
		public String toString() {
			// For display name "Orders" and id "N1" this yields "MetaNetwork[Orders/N1]".
			return "MetaNetwork["+this.tn.getDisplayName()+'/'+this.tn.getId()+']';
		}

		public void reset() {
		}

	}


	///////////////////////////////////////////////////////////////////////////////////
	// ATTRIBUTES
	///////////////////////////////////////////////////////////////////////////////////

	/**
	 * Trace object for the subsystem.
	 */
	private final static GenericTrace TRACE = new GenericTrace(TriggerNetworkManagerImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/impl/TriggerNetworkManagerImpl.java#6 $");

	/**
	 * Set once in init and read by callbacks and inner classes on other threads, hence volatile.
	 */
	private volatile RuntimeManager runtime;
	
	/**
	 * Passed to CSVNetBuilder.build for every network loaded from stored content.
	 */
	private boolean precompileScripts = false;
	
	private final TriggerNetworks networks = new TriggerNetworks();

	// Round-robin counter used by the scheduler to pick the next network
	private final AtomicLong nextInTheRound = new AtomicLong();


	/**
	 * Assigned in startup when the monitor is registered.
	 */
	private volatile TriggerNetworkManagerMonitor monitor;


	/////////////////////
	// MANAGER METHODS //
	/////////////////////


	/**
	 * Creates a trigger controller for a ticket, to be used for spreading events.
	 * 
	 * @param ticket The Ticket involved in the controller creation.
	 * 
	 * @return The newly created trigger controller.
	 */
	public TriggerController createController(TransitionTicketInternal ticket) {
		// Each ticket gets its own SequentialController, which creates per-network controllers
		// lazily as updates arrive.
		final String SIGNATURE = "createController()";
		TRACE.enter(SIGNATURE);
		return TRACE.leave(SIGNATURE, new SequentialController(ticket));
	}


	/**
	 * Returns the internal scheduler of the trigger network manager.
	 * 
	 * @return The internal trigger network manager scheduler.
	 */
	public Scheduler getScheduler() {
		final String SIGNATURE = "getScheduler()";
		TRACE.enter(SIGNATURE);
		// The manager is its own scheduler, so the same instance is returned.
		return TRACE.leave(SIGNATURE, this);
	}



	//////////////////////////
	// SUBSYSTEM LIFE CYCLE //
	//////////////////////////


	public void init(RuntimeManager r) {
		final String SIGNATURE = "init()";
		TRACE.entering(SIGNATURE);
		this.runtime = r;
		// runtime must be stored first, since the lines after it and every later method read it.
		this.runtime.setTriggerNetwork(this);
		// True only when the comma-separated "galaxy.internal" property contains the exact item
		// "precompileScripts"; for example, "x,precompileScripts" enables it.
		precompileScripts = Arrays.asList(StringUtil.splitToArray(runtime.getResource().getConfiguration().getPropertyAsString("galaxy.internal", ""), ",")).contains("precompileScripts");
		TRACE.exiting(SIGNATURE);
	}


	synchronized public void startup() throws GlxException {
		final String SIGNATURE = "startup()";
		TRACE.entering(SIGNATURE);
		
		// Publishes this manager as the ready set access monitor, whose getReadySetMonitor methods
		// build ReadySetMonitorImpl instances.
		this.runtime.getMonitorPort().registerMonitor(ReadySetAccessMonitor.class, this); 
		
		// register monitors
		this.runtime.getMonitorPort().registerMonitor(TriggerNetworkManagerMonitor.class, this.monitor = new TriggerNetworkManagerMonitor() {
			// Built fresh on each call: maps every network id to its display name and current
			// activity count.
			public Map<String, Pair<String, Integer>> getNetworks() {
				final Map<String, Pair<String, Integer>> ret = new HashMap<String, Pair<String, Integer>>();
				for (MetaNetworkImpl mn : TriggerNetworkManagerImpl.this.networks.values()) {
					ret.put(mn.tn.getId(), new Pair<String, Integer>(mn.tn.getDisplayName(), mn.activityCounter.current()));
				}
				return ret;
			}
			public Collection<TriggerNetworkMonitor> getNetworkObjects() {
				// Sized from the registry counter, which can differ from the list if a network is
				// added or removed during the loop.
				final Collection<TriggerNetworkMonitor> ret = new ArrayList<TriggerNetworkMonitor>(TriggerNetworkManagerImpl.this.networks.size());
				for (MetaNetworkImpl mn : TriggerNetworkManagerImpl.this.networks.values()) {
					ret.add(mn.tn);
				}
				return ret;
			}
			public TriggerNetworkMonitor getNetworkMonitor(String name) {
				// Looks the network up by id, not display name; an unknown id yields null.
				MetaNetworkImpl mn = TriggerNetworkManagerImpl.this.networks.get(name);
				if (mn == null) {
					return null;
				}
				return mn.tn;
			}
		});
		TRACE.exiting(SIGNATURE);
	}

	public void shutdown() {
	}

	public String getSubsystemName() {
		return "Trigger Network Manager";
	}


	/////////////////////////////////////////////////
	// CODE FOR TRIGGERING THROUGH ALL NETWORKS		//
	/////////////////////////////////////////////////


	/**
	 * Implements a sequential controller, managing many trigger controllers.
	 * 
	 */
	private class SequentialController implements TriggerController {

		/**
		 * Derived from the ticket once in the constructor and passed to every BFSController this
		 * controller creates.
		 */
		TriggerMode mode;
		/**
		 * Set once an update without route or network has created a controller for every
		 * registered network; after that no new controller is created and an unknown network
		 * raises an exception.
		 */
		private boolean fullSpreaded = false;
		/**
		 * Created on first use and keyed by meta network, so each network gets at most one
		 * BFSController per ticket.
		 */
		Map<MetaNetworkImpl, BFSController> controllers;
		/**
		 * Non-null once publish has run; from then on adding another network controller throws,
		 * since each published change captured only the controllers present at that time.
		 */
		Set<SequentialReadyChange> pendingChanges;
		TransitionTicketInternal ticket;

		public SequentialController(TransitionTicketInternal ticket) {
			// Recovery takes precedence over maintenance; maintenance maps REENTRY and EVICTION to
			// the matching trigger modes, and any other maintenance mode throws.
			if (ticket.isRecovery()) {
				mode = TriggerMode.RECOVERY;
			} else if (ticket.isMaintenance()) {
				switch (ticket.getMaintenanceMode()) {
				case REENTRY:
					mode = TriggerMode.REENTRY;
					break;
				case EVICTION:
					mode = TriggerMode.EVICTION;
					break;
				default:
					throw new IllegalStateException(String.format(
							"Unknown maintenance mode: %s", ticket.getMaintenanceMode()));
				}
			} else {
				mode = TriggerMode.NORMAL;
			}
			this.ticket = ticket;
		}

		private boolean hasTriggerControllerForNetwork(MetaNetwork mn) {
			if (controllers == null) {
				return false;
			}
			return controllers.containsKey(mn);
		}
		/**
		 * Returns the existing controller for the network; after a full spread a missing entry
		 * throws IllegalArgumentException, for example for a network registered after the spread.
		 * Otherwise it creates a controller with this ticket and mode, records it and hands its
		 * activity counter to the core moderator.
		 */
		private BFSController getTriggerControllerForNetwork(MetaNetwork mn) {
			if (fullSpreaded || hasTriggerControllerForNetwork(mn)) {
				BFSController bfsController = controllers.get(mn);
				if (bfsController == null) {
					throw new IllegalArgumentException(String.format("Trigger controller expected for network %s", mn));
				}
				return bfsController;
			}
			BFSController bfsController = new BFSController(mn, mode, ticket, mn.getActivityCounter(), runtime.getQueryPort());
			if (controllers == null) {
				controllers = new HashMap<MetaNetworkImpl, BFSController>(5);
			}
			// The key must be a MetaNetworkImpl; networks.get always returns that type.
			controllers.put((MetaNetworkImpl)mn, bfsController);
			runtime.getCoreModerator().moderate(mn.getActivityCounter(), ticket);
			if (pendingChanges != null) {
				throw new IllegalStateException("Sequential controller was already published. No more trigger controller can be added.");
			}
			return bfsController;
		}

		/**
		 * Routes an update in one of three ways: to the target network of its output channel, to
		 * the network it names (an unknown name is traced and the update dropped), or, when it has
		 * neither, to every registered network.
		 */
		public void addUpdate(Update u) {
			final String SIGNATURE = "addUpdate(Update)";
			TRACE.entering(SIGNATURE);
			OutputChannel oc = u.getRoute();
			if (oc != null) {
				BFSController bfsController = getTriggerControllerForNetwork(networks.get(oc.where.getId()));
				bfsController.addUpdate(u);
			} else if (u.getNetwork() != null) {
				MetaNetworkImpl mn = networks.get(u.getNetwork());
				if (mn != null) {
					BFSController bfsController = getTriggerControllerForNetwork(mn);
					bfsController.addUpdate(u);
				} else {
					TRACE.warning(SIGNATURE, "Unknown network {0}", u.getNetwork());
				}
			} else {
				if (!fullSpreaded) {
					// A new map sized to the registry that keeps the controllers created earlier,
					// so that their pending work is not lost.
					HashMap<MetaNetworkImpl, BFSController> controllers = new HashMap<MetaNetworkImpl, BFSController>(TriggerNetworkManagerImpl.this.networks.size());
					if (this.controllers != null) {
						controllers.putAll(this.controllers);
					}
					this.controllers = controllers;
					// fullSpreaded is still false here, so each call takes the creation path for
					// networks that have no controller yet.
					for (MetaNetworkImpl mn : networks.values()) {
						getTriggerControllerForNetwork(mn);
					}
					fullSpreaded = true;
				}
				for (BFSController bfsController : controllers.values()) {
					// Each network's controller receives its own copy of the update, made by
					// Update's copy constructor.
					bfsController.addUpdate(new Update(u));
				}
			}
			TRACE.exiting(SIGNATURE);
		}

		/**
		 * Runs each network controller's update in map order; an exception from one leaves the
		 * remaining controllers unprocessed.
		 */
		public void update() throws KernelException {
			final String SIGNATURE = "update()";
			TRACE.entering(SIGNATURE);
			if (this.controllers != null) {
				for (Map.Entry<MetaNetworkImpl, BFSController> pmt : this.controllers.entrySet()) {
					pmt.getValue().update();
				}
			}
			TRACE.exiting(SIGNATURE);
		}

		/**
		 * Every call snapshots a fresh ReadyChange from each current controller; all snapshots are
		 * kept in pendingChanges.
		 */
		public ReadyChange publish() {
			final String SIGNATURE = "publish()";
			TRACE.entering(SIGNATURE);
			if (pendingChanges == null) {
				pendingChanges = new HashSet<SequentialController.SequentialReadyChange>();
			}
			SequentialReadyChange result = new SequentialReadyChange();
			pendingChanges.add(result);
			return TRACE.leave(SIGNATURE, result);
		}

		public void mergeStrikers(TriggerController tc) {
			final String SIGNATURE = "mergeStrikers(TriggerController)";
			if (TRACE.beLogged(Trace.Severity.PATH)) {
				TRACE.enter(SIGNATURE, tc);
			}
			// Each network that has strikers in the other controller receives the whole striker
			// map, not only its own entry.
			Map<TriggerNetwork, Collection<Transition>> strikers = tc.strikers();
			if (strikers != null) {
				for (TriggerNetwork triggerNetwork : strikers.keySet()) {
					BFSController bfsController = getTriggerControllerForNetwork(networks.get(triggerNetwork.getId()));
					bfsController.mergeStrikers(strikers);
				}
			}
			TRACE.leave(SIGNATURE);
		}

		public Collection<Transition> transits() {
			final String SIGNATURE = "transits()";
			TRACE.entering(SIGNATURE);
			// A TreeSet, so transits from all networks are deduplicated and returned in
			// Transition's natural order.
			Set<Transition> todoList = new TreeSet<Transition>();
			if (this.controllers != null) {
				for (BFSController bfsController : this.controllers.values()) {
					Collection<Transition> part = bfsController.transits();
					if (part != null) {
						todoList.addAll(part);
					}
				}
			}
			TRACE.exiting(SIGNATURE, todoList);
			return todoList;
		}

		/**
		 * Returns null when no controller reports a non-empty collection. For example, {N1:[t1]}
		 * and {N1:[t2], N2:[]} merge to {N1:{t1,t2}}, and N2 is left out because its collection is
		 * empty.
		 */
		public Map<TriggerNetwork, Collection<Transition>> strikers() {
			final String SIGNATURE = "strikers()";
			TRACE.enter(SIGNATURE);
			Map<TriggerNetwork, Collection<Transition>> strikers = null;
			// Merge the striker maps of all bfs controller managed by this sequential controller
			if (this.controllers != null) {
				for (BFSController bfsController : this.controllers.values()) {
					Map<TriggerNetwork, Collection<Transition>> strikerMap = bfsController.strikers();
					if (strikerMap != null) {
						for (Map.Entry<TriggerNetwork, Collection<Transition>> tnEntry : strikerMap.entrySet()) {
							final TriggerNetwork tn = tnEntry.getKey();
							final Collection<Transition> newTransitions = tnEntry.getValue();
							if (newTransitions != null && !newTransitions.isEmpty()) {
								if (strikers == null) {
									strikers = new HashMap<TriggerNetwork, Collection<Transition>>();
									// Copies into a new HashSet so that later addAll calls never
									// modify a collection owned by a BFSController.
									Collection<Transition> transitions = new HashSet<Transition>(newTransitions);
									strikers.put(tn, transitions);
								} else {
									Collection<Transition> transitions = strikers.get(tn);
									if (transitions == null) {
										transitions = new HashSet<Transition>(newTransitions);
										strikers.put(tn, transitions);
									} else {
										transitions.addAll(newTransitions);
									}
								}
							}
						}
					}
				}

			}
			return TRACE.leave(SIGNATURE, strikers);
		}

		private class SequentialReadyChange implements ReadyChange {

			/**
			 * The per-network changes published at construction, keyed by meta network.
			 */
			Map<MetaNetworkImpl, ReadyChange> changes;

			/**
			 * Captures each controller's publish result at this moment; null results are stored
			 * and skipped by every operation below.
			 */
			public SequentialReadyChange() {
				changes = new HashMap<MetaNetworkImpl, ReadyChange>();
				if (controllers != null) {
					for (Map.Entry<MetaNetworkImpl, BFSController> pmt : controllers.entrySet()) {
						changes.put(pmt.getKey(), pmt.getValue().publish());
					}
				}
			}

			/**
			 * Prepares each network's change in turn; a ReadyException stops the loop, leaving the
			 * changes before it already prepared.
			 */
			public void prepare(TransitionTicket ticket) throws ReadyException {
				for (ReadyChange rc : changes.values()) {
					if (rc != null) {
						rc.prepare(ticket);
					}
				}
			}

			public void commit(TransitionTicket ticket) {
				for (ReadyChange rc : changes.values()) {
					if (rc != null) {
						rc.commit(ticket);
					}
				}
			}

			public void rollback(TransitionTicket ticket) {
				for (ReadyChange rc : changes.values()) {
					if (rc != null) {
						rc.rollback(ticket);
					}
				}
			}

			/**
			 * Merges per network: networks present only in the override are adopted, and networks
			 * present in both delegate to that network's own override.
			 */
			public void override(ReadyChange override) {
				if (!(override instanceof SequentialReadyChange)) {
					throw new ClassCastException("Cannot override ready set change, implementation missmatch.");
				}
				if (override == null) {
					return;
				}
				SequentialReadyChange src = (SequentialReadyChange) override;
				for (Map.Entry<MetaNetworkImpl, ReadyChange> me : src.changes.entrySet()) {
					ReadyChange rc = changes.get(me.getKey());
					if (rc == null) {
						changes.put(me.getKey(), me.getValue());
					} else {
						rc.override(me.getValue());
					}
				}
			}

			/**
			 * Flattens ready() of all per-network changes; every iterator() call starts a new walk
			 * over the current change values.
			 */
			private final Iterable<Transition> readyIterable = new Iterable<Transition>() {

				public Iterator<Transition> iterator() {
					return new Iterator<Transition>() {

						// nxt holds the next element, fetched ahead of time; done marks that no
						// more changes or sub-iterators remain.
						boolean done = false;
						Transition nxt = null;
						Iterator<ReadyChange> iter = changes.values().iterator();
						Iterator<Transition> subIter = null;

						public boolean hasNext() {
							if (done) {
								return nxt != null;
							}
							if (nxt == null) {
								return fetchNext();
							}
							return true;
						}

						// Skips null changes and changes whose ready collection is empty, then
						// takes one element and clears subIter once it is drained so that the
						// outer loop moves on to the next change.
						private boolean fetchNext() {
							while (subIter == null && iter.hasNext()) {
								ReadyChange rc = null;
								// skip null changes
								while (iter.hasNext() && (rc = iter.next()) == null) {
								}
								if (rc == null) {
									break;
								}
								subIter = rc.ready().iterator();
								if (!subIter.hasNext()) {
									subIter = null;
								}
							}
							if (subIter == null) {
								done = true;
							} else { 
								nxt = subIter.next(); 
								if (!subIter.hasNext()) {
									subIter = null;
								}
							}
							return nxt != null;
						}

						// Returns the prefetched element and fetches the following one at once, so
						// hasNext can answer from nxt and done.
						public Transition next() {
							if (!hasNext()) {
								throw new NoSuchElementException();
							}
							final Transition ret = nxt;
							nxt = null;
							fetchNext();
							return ret;
						}

						public void remove() {
							throw new UnsupportedOperationException();
						}};}};

			/**
			 * The same flattening pattern as readyIterable, applied to each change's unready()
			 * collection.
			 */
			private final Iterable<Transition> unreadyIterable = new Iterable<Transition>() {

				public Iterator<Transition> iterator() {
					return new Iterator<Transition>() {

						boolean done = false;
						Transition nxt = null;
						Iterator<ReadyChange> iter = changes.values().iterator();
						Iterator<Transition> subIter = null;

						public boolean hasNext() {
							if (done) {
								return nxt != null;
							}
							if (nxt == null) {
								return fetchNext();
							}
							return true;
						}

						private boolean fetchNext() {
							while (subIter == null && iter.hasNext()) {
								ReadyChange rc = null;
								// skip null changes
								while (iter.hasNext() && (rc = iter.next()) == null) {
								}
								if (rc == null) {
									break;
								}
								subIter = rc.unready().iterator();
								if (!subIter.hasNext()) {
									subIter = null;
								}
							}
							if (subIter == null) {
								done = true;
							} else { 
								nxt = subIter.next(); 
								if (!subIter.hasNext()) {
									subIter = null;
								}
							}
							return nxt != null;
						}

						public Transition next() {
							if (!hasNext()) {
								throw new NoSuchElementException();
							}
							final Transition ret = nxt;
							nxt = null;
							fetchNext();
							return ret;
						}

						public void remove() {
							throw new UnsupportedOperationException();
						}};}};


						/**
						 * Returns the shared iterable; each loop over it calls iterator() and gets
						 * an independent walk.
						 */
						public Iterable<Transition> ready() {
							return this.readyIterable;
						}


						public Iterable<Transition> unready() {
							return this.unreadyIterable;
						}

			}
	}
	
	// Dummy controller for delegation to the BFSController
	public static class SequentialSingleController implements TriggerController {
		
		/**
		 * Wraps a single network's BFSController so that it can stand as a ticket's
		 * TriggerController, as recoverNetwork does.
		 */
		private final BFSController bfsController;
		
		public SequentialSingleController(final BFSController bfsController) {
			this.bfsController = bfsController;
		}
		
		public void addUpdate(Update u) {
			this.bfsController.addUpdate(u);
		}

		public void mergeStrikers(TriggerController tc) {
			// Passes the other controller itself, not its striker map, to the BFSController.
			this.bfsController.mergeStrikers(tc);
		}

		public ReadyChange publish() {
			return this.bfsController.publish();
		}

		public Map<TriggerNetwork, Collection<Transition>> strikers() {
			return this.bfsController.strikers();
		}

		public Collection<Transition> transits() {
			return this.bfsController.transits();
		}

		public void update() throws KernelException {
			this.bfsController.update();
		}
		
	}

	///////////////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	///////////////////////////////////////////////////////////////////////////////////

	@Override
	public String toString() {
		// Concatenates the text of every network with no separator, in registry list order.
		StringBuilder sb = new StringBuilder();
		for (MetaNetworkImpl mn : this.networks.values()) {
			sb.append(mn.tn.toString());
		}
		return sb.toString();
	}

	/////////////////////////////////////
	// PUBLIC METHODS FOR THE SCHEDLER //
	/////////////////////////////////////

	public final ScheduledTransition schedule(TransitionTicket ticket) throws TransitionException {
		final String SIGNATURE = "schedule(TransitionTicket)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.enter(SIGNATURE, ticket);
		}
		// Max retries to get a ReadySet scheduler with available work
		int localNetworksListSize = this.networks.size();
		// With no networks registered there is nothing to try, so null is returned at once.
		if (localNetworksListSize == 0) { 
			return TRACE.leave(SIGNATURE, null);
		}

		int i = 0;
		// Tries at most as many networks as the registry holds; each try advances the shared
		// counter, so concurrent callers start at different networks.
		while (i < localNetworksListSize) {
			Lock lock = this.networks.readLock();
			//It turns out there is a potential issue of a morphing underlying networks list.
			// therefore we have to lock here to avoid this codepath to be run while the remove is
			// making changes.
			lock.lock();
			MetaNetworkImpl metaNetworkImpl;
			try {
				// Sanity check to avoid inconsistent state (i.e. schedule a transition through
				// a network which already removed for the synchronized block while an 
				// exception is thrown).
				final int tempNetworksListSize = this.networks.size();
				// If networks were added or removed since the loop began, the count restarts with
				// the new size so the index stays within the list read under this lock.
				if (localNetworksListSize != tempNetworksListSize) {
					localNetworksListSize = tempNetworksListSize;
					i = 0; continue;
				}
				// For example, if the counter becomes 7 and three networks are registered,
				// position 7 % 3 = 1 selects the second network in the list.
				final int position = (int) (Math.abs(nextInTheRound.incrementAndGet()) % localNetworksListSize);
				metaNetworkImpl = this.networks.values().get(position);
				
			} finally {
				lock.unlock();
			}
			// Runs outside the lock, so a slow ready set does not block put and remove; the chosen
			// meta network stays usable even if it is removed meanwhile.
			ScheduledTransition transition = metaNetworkImpl.tn.getReadySet().getScheduler().schedule(ticket);
			// The first ready set that yields a transition wins; null means that network had
			// nothing to schedule.
			if (transition != null) {
				return TRACE.leave(SIGNATURE, transition);
			}
			++i;
		}

		return TRACE.leave(SIGNATURE, null);
	}


	/**
	 * True only when every network's ready set scheduler reports empty; with no networks
	 * registered it returns true.
	 */
	public boolean isEmpty() {
		for (Map.Entry<String, MetaNetworkImpl> me : this.networks.entrySet()) {
			if (!me.getValue().tn.getReadySet().getScheduler().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Listener registration is accepted and ignored.
	 */
	public void addEventListener(EventListener listener) {
	}

	public void removeEventListener(EventListener listener) {
	}

	
	///////////////////////////////////////
	// NETWORKS LIFE CYCLE MANAGEMENT
	///////////////////////////////////////

	/**
	 * Loads all the data related to the trigger network identified by the unit name.
	 * 
	 * @param unitId - The name/identifier of the deployment unit
	 * @param ticket - The ticket in which the deployment will be executed.
	 * @param reader - A character stream where the deployment information is exposed.
	 * @throws TransitionException 
	 * @throws DeployException 
	 */
	private void load(String unitId, TransitionTicket ticket, Reader reader) throws TransitionException, DeployException {
		final String SIGNATURE = "load(String unitId, TransitionTicket ticket, Reader reader)";
		try {
			// parse data from reader
			CSVNetBuilder builder = new CSVNetBuilder(this.runtime.getResource());
			builder.parse(reader);
			// The id parsed from the stored content must equal the row key; a mismatch fails the
			// load with a DeployException.
			if (!unitId.equals(builder.getNetworkId())) {
				throw new DeployException("Database inconsistency, key didn't match network name");
			}
			// The network is built against the runtime's class registry within the given ticket,
			// using the configured precompileScripts flag.
			TriggerNetwork tn = builder.build(this.runtime.getGalaxyClassRegistry(), ticket, precompileScripts);
			if (tn != null){
				// addNetwork defers the registry change until the ticket commits.
				addNetwork(tn, ticket);
			} else {
				TRACE.info(SIGNATURE, "Deploy unit {0} not found on database and cannot be loaded", unitId);
			}
		}
		catch (IOException ioe) {
			throw new DeployException(ioe);
		}

	}
	
	/**
	 * Implements the general deployment unit loading method. 
	 * @param unitId the identifier of the deployment unit (network) to load.
	 * @param configMode The configuration mode to use.
	 * @param ticket The ticket in which the data should be reinstrumented.
	 */
	public void load(String unitId, AdapterPlug.ConfigurationMode configMode, TransitionTicket ticket) throws TransitionException, DeployException {
		final String SIGNATURE = "load(String unitId, ConfigurationMode configMode, TransitionTicket ticket)";
		TRACE.entering(SIGNATURE);
		
		// extract stored network from the ticket
		MyLocals ticketLocals = ticket.getLocal(myLocals);
		// A network persisted earlier in this same ticket is taken from the ticket-local map and
		// added without reading or parsing the database.
		TriggerNetwork tn = ticketLocals.triggerNetworksToPersist.get(unitId);
		if (tn != null) {
			// if present, construct a new meta network and add it to the trigger network manager
			addNetwork(tn, ticket);
		}

		else {
			// get no transaction connection to the database and retrieve the required data
			Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try {
				// Reads through a non-transactional connection, separate from the ticket's own
				// transaction.
				con = this.runtime.getResource().getNoTXDBConnection();	
				stmt = con.prepareStatement(SQL_SELECT_NETWORK);
				stmt.setString(1,unitId);
				rs = stmt.executeQuery();
				// parse data into a stream
				if (rs.next()) {
					Reader r = null;
					try {
						r = rs.getCharacterStream(2);
						load(unitId, ticket, r);
					} finally {
						// The stream is closed before finalizeDB releases the result set it came
						// from.
						if (r != null) {
							r.close();
						}
					}					
				}
				else {
					TRACE.info(SIGNATURE, "Deploy unit {0} not found on database and cannot be loaded", unitId);
				}
			} catch (DeployException ge) {
				// DeployExceptions pass through unchanged; every other exception, including SQL
				// and IO errors, is wrapped once.
				throw ge;
			} catch (Exception e) {
				throw new DeployException(e);
			} finally {
				DBUtil.finalizeDB(con,stmt,rs);
			}
			
		}

	}

	/**
	 * Unloads all the data related to the deployment unit identified by the identifier.
	 * @param unitId The deployment unit identifier.
	 * @param ticket The ticket in which the unloading will be executed.
	 * @throws TransitionException 
	 * @throws DeployException 
	 */
	public void unload(String unitId, TransitionTicket ticket) throws TransitionException, DeployException {
		// persist is false, so only the in-memory registry entry is removed at commit and the
		// stored row is kept.
		removeNetwork(unitId, ticket, false);
	}

	private static class MyLocals {
		/**
		 * Networks queued for persistence in one ticket, sorted by id; persistNetwork fills it and
		 * load reads it.
		 */
		SortedMap<String, TriggerNetwork> triggerNetworksToPersist = new TreeMap<String, TriggerNetwork>();
	};

	/**
	 * TransactionLocal gives each ticket its own MyLocals, created on first access.
	 */
	private final TransactionLocal<MyLocals> myLocals = new TransactionLocal<MyLocals>() { public MyLocals create() { return new MyLocals(); } };

	private class NetworkStoreCallback implements PersistencyCallback {

		MetaNetworkImpl mn;

		public NetworkStoreCallback(MetaNetworkImpl mn) {
			this.mn = mn;
		}

		/**
		 * Upserts the network row through the transactional connection: it counts rows with the
		 * id, updates the content when one exists and inserts id, display name and content
		 * otherwise. Any failure is wrapped in a PersistencyException.
		 */
		public void persist() throws PersistencyException {

			// put on database 
			Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try  {
				String key = this.mn.tn.getId();
				con = TriggerNetworkManagerImpl.this.runtime.getResource().getDBConnection();
				stmt = con.prepareStatement(SQL_QUERY_NETWORK_EXISTENCE);
				stmt.setString(1, key);
				rs = stmt.executeQuery();

				// if exists
				if (rs.next() && (rs.getInt(1) != 0)) {
					// The query's result set and statement are closed before stmt is reused, so
					// the finally block only has to release the last statement.
					rs.close();
					stmt.close();
					// update
					stmt = con.prepareStatement(SQL_UPDATE_NETWORK);
					stmt.setString(2,key);
					stmt.setString(1, this.mn.tn.toString()); 
					stmt.executeUpdate();
					stmt.close();
				}
				else {
					rs.close();
					stmt.close();
					// insert
					stmt = con.prepareStatement(SQL_INSERT_NETWORK);
					stmt.setString(1, key);
					stmt.setString(2, this.mn.tn.getDisplayName());
					stmt.setString(3, this.mn.tn.toString());
					stmt.executeUpdate();
					stmt.close();
				}
			}catch (Exception e) {
				throw new PersistencyException(e);
			} finally {
				DBUtil.finalizeDB(con, stmt, rs);
			}
		}
	}


	private class NetworkRemoveCallback implements PersistencyCallback {

		MetaNetworkImpl mn;

		public NetworkRemoveCallback(MetaNetworkImpl mn) {
			this.mn = mn;
		}

		/**
		 * Deletes the row by network id; an update count other than 1 only produces a warning, so
		 * removing a network that was never stored does not fail the ticket.
		 */
		public void persist() throws PersistencyException {
			final String SIGNATURE = "TriggerNetworkManagerImpl.removeNetwork()";
			Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try {
				String key = this.mn.tn.getId(); 
				con = TriggerNetworkManagerImpl.this.runtime.getResource().getDBConnection();
				// delete
				stmt = con.prepareStatement(SQL_DELETE_NETWORK);
				stmt.setString(1,key);
				if (stmt.executeUpdate() != 1) {
					TRACE.warningT(SIGNATURE, "Network delete had no effect");
				}
			}catch (Exception e) {
				throw new PersistencyException(e);
			} finally {
				DBUtil.finalizeDB(con,stmt,rs);
			}
		}
	}


	///////////////////////////////////////////////////////////////////////////////////
	// NETWORK ADDITION AND REMOVAL
	///////////////////////////////////////////////////////////////////////////////////

	
	public void addNetwork(TriggerNetwork tn, TransitionTicket ticket) {
		final String SIGNATURE = "addNetwork(TriggerNetwork)";
		if (TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.entering(SIGNATURE, new Object[] { tn });
		}

		// A network without a ready set is rejected before any state changes.
		if (tn.getReadySet() == null) {
			throw new IllegalArgumentException("Trigger network has no specified ready set"); 
		}
		
		// The ready set is initialized at once, before the ticket commits.
		tn.getReadySet().initialize(runtime.getExecutionSystem(), runtime);

		final MetaNetworkImpl mn = new MetaNetworkImpl(tn);

		// put the trigger network in the internal list of networks.
		ticket.onCommit(new TransitionCommitCallback() {
			public void inCommit(TransitionTicket ticket) {
				TriggerNetworkManagerImpl.this.networks.put(mn.tn.getId(),mn);
				// add monitoring context
				TriggerNetworkManagerImpl.this.runtime.getMonitorPort().registerMonitor(TriggerNetworkMonitor.class, mn.tn.getId(), mn.tn);
			}
		});
		
		// system recovery
		runtime.requestRuntimeMode(RuntimeMode.RECOVERY,
			new Work() {
				public void run() {
					try {
						TriggerNetworkManagerImpl.this.recoverNetwork(mn, ticket);
					} finally {
						TriggerNetworkManagerImpl.this.runtime.requestRuntimeMode(RuntimeMode.NORMAL,
							new Work() {
								public void run() { }
								public void release() { }
								public String getWorkName() { return "Network addition completed."; }
						});
					}
				}
				public void release() { }
				public String getWorkName() { return "Recovery for " + mn.tn.getDisplayName(); }
		});
		
		TRACE.exiting(SIGNATURE);
	}
	

	/**
	 * Queues the network under its id in the ticket (a later call with the same id replaces it)
	 * and registers a store callback; the registry itself is not touched, so load or addNetwork
	 * must still be called.
	 */
	public void persistNetwork(TriggerNetwork tn, TransitionTicket ticket) throws DeployException {
		try {
			final MyLocals ticketLocals = ticket.getLocal(myLocals);
			// Put the trigger network to persist in a ticket local variable
			ticketLocals.triggerNetworksToPersist.put(tn.getId(), tn);
			ticket.registerPersistencyCallback(new NetworkStoreCallback(new MetaNetworkImpl(tn)));
		}
		catch (InvalidTransitionException ite) {
			// wrap into a standard exception
			throw new DeployException(ite);
		}
	}
	
	/**
	 * Runs one separate recovery ticket per source node class. Each ticket gets a RECOVERY-mode
	 * BFSController set as its controller and is fed every active object of the class plus the
	 * class's pending objects from the adding ticket, then committed. A TransitionException
	 * becomes an IllegalStateException and stops the remaining classes.
	 */
	private void recoverNetwork(MetaNetworkImpl mn, TransitionTicket ticket) {
		// Read once from the adding ticket before the loop; it may be null, which the loop checks.
		Map<GalaxyClass, Set<GalaxyLocalImage>> offspring = ((TransitionTicketInternal)ticket).getPendingObjects();
		for (Map.Entry<GalaxyClassImpl, ?> me : mn.tn.getSourceNodes()) {
			GalaxyClassImpl gci = me.getKey();
			TransitionTicketInternal tt = (TransitionTicketInternal) this.runtime.getTransitionManager().recovery();
			try {
				BFSController bfsController = new BFSController(mn, TriggerMode.RECOVERY, tt, mn.activityCounter, runtime.getQueryPort());
				TriggerController tc = new SequentialSingleController(bfsController);
				// Replaces the recovery ticket's controller so that its updates reach only this
				// new network.
				tt.override(tc);
				// add changes to root nodes
				for (DockObject go : this.runtime.getStorageManager().getActiveObjects(gci)) {
					// Active objects enter with no route, the same object serving as both the
					// triggered object and the target.
					tc.addUpdate(new Update(null, go, go));
				}
				// add changes to other nodes
				if (offspring != null) {
					Set<GalaxyLocalImage> imgs = offspring.get(gci);
					if (imgs != null) {
						for (GalaxyLocalImage gli : imgs) {
							tc.addUpdate(new Update(null, gli.triggered, gli.object));
						}
					}
				}
				tt.commit();
			} catch (TransitionException te) {
				throw new IllegalStateException("Unable to introduce the correct state into new network " + mn.tn.getDisplayName(), te);
			} finally {
				// The recovery ticket is closed whether the commit succeeds or fails.
				tt.close();
			}
		}
	}


	public void removeNetwork(String networkId, TransitionTicket ticket, boolean persist) throws DeployException {
		final String SIGNATURE = "removeNetwork()";
		TRACE.entering(SIGNATURE);
		
		final MetaNetworkImpl mn = networks.get(networkId);
		// An id that is not registered is ignored without error.
		if (mn == null) {
			return;
		}

		try {
			if (persist) {
				// Register persitency callback for the removal
				ticket.registerPersistencyCallback(new NetworkRemoveCallback(mn));
			}
			// register the removal operation in the transaction 
			ticket.onCommit(new TransitionCommitCallback() {
				public void inCommit(TransitionTicket ticket) {
					// The registry entry is removed only when the ticket commits, so scheduling
					// keeps using the network until then.
					networks.remove(networkId);
				}
			});
		} catch (InvalidTransitionException e) {
			TRACE.warningT(SIGNATURE, "Invalid transition ticket.");
			throw new DeployException(e);
		}

		TRACE.exiting(SIGNATURE);
	}

	public void enterRuntimeMode(RuntimeMode mode) {
	}

	///////////////////////////////////////////////////////////////////////////////////
	// READYSET MONITORING
	///////////////////////////////////////////////////////////////////////////////////
	
	public ReadySetMonitor getReadySetMonitor() {
		// Covers the ready sets of all networks registered at this moment.
		return new ReadySetMonitorImpl();
	}
	
	public ReadySetMonitor getReadySetMonitor(String networkId) {
		List<String> netIds = new ArrayList<String>();
		
		// A null or zero-length id selects all networks; otherwise the id is matched against both
		// network ids and display names.
		if( networkId == null || networkId.length() == 0) {
			return new ReadySetMonitorImpl();
		}
		netIds.add(networkId);
		return new ReadySetMonitorImpl(netIds);
	}
	
	public ReadySetMonitor getReadySetMonitor(List<String> networkId) {
		// Each entry may be either a network id or a display name.
		return new ReadySetMonitorImpl(networkId);
	}
	
	private class ReadySetMonitorImpl implements ReadySetMonitor {
		
		private final Location LOCATION = Location.getLocation(ReadySetMonitorImpl.class);

		/**
		 * Ready sets of the selected networks keyed by network id, fixed when the monitor is
		 * constructed.
		 */
		private final Map<String, ReadySet> readySets = new HashMap<String, ReadySet>();
		/**
		 * Maps a transition's ordered argument OID list to the distinct group ids of those
		 * arguments; later lookups use each monitored transition's object id list.
		 */
		private final Map<List<IGUID>, List<String>> groupIds = new HashMap<List<IGUID>, List<String>>();
		/**
		 * Maps a root object's hex OID to its attribute names and string values; like groupIds it
		 * grows across calls and is never cleared.
		 */
		Map<String, Map<String,String>> rootObjData = new HashMap<String, Map<String, String>>();
		private final  StorageManager<DockObject> storMan = runtime.getStorageManager();
		
		
		
		public ReadySetMonitorImpl() {
			Collection<MetaNetworkImpl> metaNets = networks.values();
			for (MetaNetworkImpl mNet : metaNets) {
				readySets.put(mNet.tn.getId(),mNet.tn.getReadySet());
			}
		}
		
		public ReadySetMonitorImpl(List<String> trNets) {
			Collection<MetaNetworkImpl> metaNets = networks.values();
			for (MetaNetworkImpl mNet : metaNets) {
				// A network is selected when its display name or its id appears in the list.
				if (trNets.contains(mNet.tn.getDisplayName()) || trNets.contains(mNet.tn.getId())) {
					readySets.put(mNet.tn.getId(),mNet.tn.getReadySet());
				}
			}
		}
		
		/**
		 * For every transition in every ready set, records argument OIDs and their distinct group
		 * ids; an argument whose group id equals its own hex OID counts as a root. For example,
		 * arguments A and B both in group A give group list [A] and root A. Root attributes are
		 * read in a fresh ticket per transition, null values kept as null; a TransitionException
		 * is logged and the ticket still closed.
		 */
		private void getProcInstData (Map<String, ReadySet> readySets) {
			for (ReadySet rS : readySets.values()) {
				for (Transition tr : rS.getTransitions()) {
					List<GalaxyObject> rootObjs = new ArrayList <GalaxyObject>();
					Map<String,String> attributes =  new HashMap<String,String>();
					List<IGUID> objIds = new ArrayList<IGUID>();
					List<String> grIds = new ArrayList<String>();
					for (GalaxyObject gO : tr.getArguments()) {
						objIds.add(gO.getOID());
						String grId = storMan.getObjectGroupId(gO);
						if (!grIds.contains(grId))
							grIds.add(grId);
						if (grId.equals(gO.getOID().toHexString()))
							rootObjs.add(gO);
					}
					// Keyed by the ordered OID list, so the same objects in a different order form
					// a different key.
					groupIds.put(objIds, grIds);
					TransitionTicket ticket = runtime.getTransitionManager().begin();
					
					try {
						for(GalaxyObject gO : rootObjs) {
							attributes = new HashMap<String,String>();
							for (int i = 0; i < gO.getAssociatedClass().getAttributeCount(); i++) {
								String value = null;
								if(gO.getAttributeValue(i, ticket) != null)
									value = gO.getAttributeValue(i, ticket).toString();
								attributes.put(gO.getAssociatedClass().getAttributeName(i), value);
							}
							rootObjData.put(gO.getOID().toHexString(), attributes);
						}
						ticket.commit();
					} catch (TransitionException e) {
						LOCATION.catching(e);
					} finally {
						ticket.close();
					}
				}
			}
			
		}
		
		/**
		 * Refreshes group and root data, then annotates each transition from each ready set
		 * monitor with its network id, group ids and the root data per group; a group without
		 * recorded root data maps to null.
		 */
		public Set<ReadySetTransition> getAllTransitions() {
			Set<ReadySetTransition> rSTrs = new HashSet<ReadySetTransition>();
			getProcInstData(readySets);
			for(Map.Entry<String, ReadySet> rS : readySets.entrySet()) {			
				for (ReadySetTransition rst : rS.getValue().getReadySetMonitor().getAllTransitions()) {
					rst.setTriggerNetId(rS.getKey());
					List<String> pIIds = groupIds.get(rst.getObjIds());
					rst.setProcInstanceId(pIIds);
					Map<String, Map<String,String>> rootData = new HashMap<String, Map<String,String>>();
					for(String pId : pIIds) {
						rootData.put(pId, rootObjData.get(pId));
					}
					rst.setRootObjData(rootData);
					rSTrs.add(rst);
				}
			}
			return rSTrs;
		}
		
		/**
		 * The same annotation as getAllTransitions, applied to transitions with the given failure
		 * count.
		 */
		public Set<ReadySetTransition> getTransitionsByFailureCt(int failureCt) {
			Set<ReadySetTransition> rSTrs = new HashSet<ReadySetTransition>();
			getProcInstData(readySets);
			for(Map.Entry<String, ReadySet> rS : readySets.entrySet()) {			
				for (ReadySetTransition rst : rS.getValue().getReadySetMonitor().getTransitionsByFailureCt(failureCt)) {
					rst.setTriggerNetId(rS.getKey());
					List<String> pIIds = groupIds.get(rst.getObjIds());
					rst.setProcInstanceId(pIIds);
					Map<String, Map<String,String>> rootData = new HashMap<String, Map<String, String>>();
					for(String pId : pIIds) {
						rootData.put(pId, rootObjData.get(pId));
					}
					rst.setRootObjData(rootData);
					rSTrs.add(rst);
				}
			}
			return rSTrs;
		}
		
		/**
		 * Refreshes the data but attaches only the network id and group ids; no root object data
		 * is set on these transitions.
		 */
		public Set<ReadySetTransition> getTransitionsByPrio(int prio) {
			Set<ReadySetTransition> rSTrs = new HashSet<ReadySetTransition>();
			getProcInstData(readySets);
			for(Map.Entry<String, ReadySet> rS : readySets.entrySet()) {			
				for (ReadySetTransition rst : rS.getValue().getReadySetMonitor().getTransitionsByPrio(prio)) {
					rst.setTriggerNetId(rS.getKey());
					rst.setProcInstanceId(groupIds.get(rst.getObjIds()));
					rSTrs.add(rst);
				}
			}
			return rSTrs;
		}
		
		public int getTransitionCount() {
			int trCount = 0;
			for(Map.Entry<String, ReadySet> rS : readySets.entrySet()) {
				// Sums the per-ready-set counts of all selected networks.
				trCount = trCount + rS.getValue().getReadySetMonitor().getTransitionCount();
			}
			return trCount;
		}

		public int getTransitionCountByPrio(int priority) {
			int trCount = 0;
			for(Map.Entry<String, ReadySet> rS : readySets.entrySet()) {
				trCount = trCount + rS.getValue().getReadySetMonitor().getTransitionCountByPrio(priority);
			}
			return trCount;
		}
		
		public Set<ReadySetTransition> getFailedTransitions() {
			Set<ReadySetTransition> failedTrs = new HashSet<ReadySetTransition>();
			Set<ReadySetTransition> allTrs = getAllTransitions();
			for(ReadySetTransition trs : allTrs) {
				// Keeps transitions that failed at least three times and hold the
				// "SUSPENSION_LOCK" lock; a transition with counter 3 and that lock is kept, one
				// with counter 2 is dropped.
				if (trs.getFailerCounter() >= 3 && trs.getLocksOn().contains("SUSPENSION_LOCK")) {
					failedTrs.add(trs);
				}
			}
			return failedTrs;
		}

		/**
		 * All selected ready sets must agree; differing answers throw IllegalStateException.
		 * With no ready set selected, none uses the central locking instance, so it is false.
		 */
		public final boolean isUsingCentralLockingInstance() {
			Boolean result = null;
			for (ReadySet rs : readySets.values()) {
				boolean tempResult = rs.getReadySetMonitor().isUsingCentralLockingInstance();
				if (result != null) {
					if (result.booleanValue() != tempResult) {
						throw new IllegalStateException("There is no consistent value available accross all Readyset instances.");
					}
				} else {
					// The first ready set sets the reference value that every later one must
					// match.
					result = new Boolean(tempResult);
				}
			}
			return result != null && result.booleanValue();
		}
	}
	
}
