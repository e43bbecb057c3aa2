/*
 * Cluster implementation for nodes in one JVM, which find each other through a JNDI-bound holder
 * of registries. The holder keeps one registry per port, and each registry is a plain map from
 * name to Remote object. The constructor picks standalone mode (host "none"), master mode or
 * follower mode. join binds this node's locus, reads every bound locus, collects their
 * arrangements into visions and restructures. drop unbinds the node and reports who is left.
 * Broadcasts never leave the process: broadcastMessage feeds the simulated remote listeners, and
 * simulateRemoteBroadcastMessage feeds the ordinary ones.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.cluster.CollectiveLocus;
import com.sap.glx.core.cluster.api.ClusteringException;
import com.sap.glx.core.kernel.RuntimeLifecycleControl;
import com.sap.glx.core.resource.Cluster;
import com.sap.glx.core.resource.ClusterCoupling;
import com.sap.glx.core.resource.ClusterLocus;
import com.sap.glx.core.resource.ClusterLocusVision;
import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.resource.EngineStateListener;
import com.sap.glx.core.resource.LocalClusterLocus;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.impl.CollectiveQueen;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.guid.GUID;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.server.RMIServerSocketFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * This is a simple cluster implementation that works for a local cluster but does not work for a
 * real cluster. If blindly deployed onto a multiple node cluster, a cluster of static individual
 * entities is formed.
 */
public class LocalClusterController implements Cluster {

  private static final GenericTrace TRACE =
      new GenericTrace(LocalClusterController.class, "$Id: "
          + "//bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/resource/impl/local/LocalClusterController.java#3"
          + " $");

  /**
   * Process-wide holder, bound in JNDI under a fixed name, that keeps one LocalRMIRegistry per
   * port, so controllers configured with the same port share one set of entries.
   */
  private static class LocalRMIController {
    private static final String RMI_CONTROLLER_NAME = "RMI_CONTROLLER";

    /**
     * Looks up the holder or creates it while holding the class lock, so two controllers starting
     * together get the same instance. NameNotFoundException only means no holder exists yet, and
     * then a new one is bound. Other naming failures are wrapped in ResourceException.
     */
    public static LocalRMIController getRMIController() throws ResourceException {
      synchronized (LocalRMIController.class) {
        LocalRMIController rmiController;
        try {
          rmiController = null;
          InitialContext initialContext = new InitialContext();
          try {
            rmiController = (LocalRMIController) initialContext.lookup(RMI_CONTROLLER_NAME);
          }
          catch (NameNotFoundException e) {
            rmiController = null;
          }
          if (null == rmiController) {
            rmiController = new LocalRMIController();
            initialContext.bind(RMI_CONTROLLER_NAME, rmiController);
          }
        }
        catch (NamingException e) {
          throw new ResourceException(e);
        }
        return rmiController;
      }
    }

    /**
     * Unbinds the shared holder, so the next getRMIController starts again with no registries. It
     * is called when a registry loses its last entry.
     */
    public static void destroyRMIController() throws ResourceException {
      synchronized (LocalRMIController.class) {
        try {
          InitialContext initialContext = new InitialContext();
          initialContext.unbind(RMI_CONTROLLER_NAME);
        }
        catch (NamingException e) {
          throw new ResourceException(e);
        }
      }
    }

    private Map<Integer, LocalRMIRegistry> rmiRegistries;

    {
      rmiRegistries = new HashMap<Integer, LocalRMIRegistry>();
    }

    /**
     * Returns the registry already kept for the port, or creates and stores one. Master and
     * follower on port 1099 therefore get the same object, whichever of them starts first.
     */
    public LocalRMIRegistry createRegistry(int port) {
      LocalRMIRegistry rmiRegistry = null;
      synchronized (this) {
        rmiRegistry = rmiRegistries.get(port);
        if (null == rmiRegistry) {
          rmiRegistries.put(port, rmiRegistry = new LocalRMIRegistry(port));
        }
      }
      return rmiRegistry;
    }

    /**
     * Same behaviour as createRegistry: a follower that asks before any master has started creates
     * the registry itself.
     */
    public LocalRMIRegistry getRegistry(int port) {
      return createRegistry(port);
    }

    /**
     * Name-to-Remote map for one port; every access locks on the map itself.
     */
    public static class LocalRMIRegistry {
      private final int port;
      private Map<String, Remote> entries;

      {
        entries = new HashMap<String, Remote>();
      }

      private LocalRMIRegistry(int port) {
        this.port = port;
      }

      /**
       * Binding a name that is already present replaces its entry without any error.
       */
      public void bind(String name, Remote entry) {
        synchronized (entries) {
          entries.put(name, entry);
        }
      }

      public int getPort() {
        return port;
      }

      /**
       * Returns a copy taken under the lock, so callers can iterate over it while other threads
       * bind or unbind.
       */
      public String[] list() {
        String[] ss;
        synchronized (entries) {
          ss = entries.keySet().toArray(new String[0]);
        }
        return ss;
      }

      /**
       * Returns null for a name that is not bound.
       */
      public Remote lookup(String name) {
        Remote remote;
        synchronized (entries) {
          remote = entries.get(name);
        }
        return remote;
      }

      /**
       * Removing the last entry unbinds the whole holder from JNDI, so any later getRMIController
       * starts with an empty map of ports. Controllers that already hold this registry object keep
       * using it.
       */
      public void unbind(String name) throws ResourceException {
        synchronized (entries) {
          entries.remove(name);
          if (entries.size() == 0) {
            destroyRMIController();
          }
        }
      }
    }
  }

  /**
   * Null in standalone mode; join and drop check this to skip all registry work.
   */
  LocalRMIController.LocalRMIRegistry rmiRegistry;
  /**
   * Couplings made by join that have not been dropped yet; drop removes entries and destroy
   * empties the list.
   */
  List<LocalClusterCoupling> localCCs;
  Set<EngineStateListener> esl;
  /**
   * Locus from the latest join; heartbeat and drop's departure notice both go to it.
   */
  LocalClusterLocus<? extends ClusterLocus> localLocus;
  private Resource resource;
  private RuntimeLifecycleControl lcc;
  private CollectiveQueen queen;
  private BoundServerSocketFactory ssf;

  private boolean master = false;

  /**
   * Set by join to the coupling id, and cleared by drop when a registry is in use, so both node-id
   * getters return null before any join.
   */
  private String uniqueId;

  /**
   * Reads the host (default "none"), the port (default 1099) and the master flag (default true).
   * Any failure while getting the registry is rethrown as ResourceException.
   */
  public LocalClusterController(Configuration config, Resource resource, RuntimeLifecycleControl lcc) throws ResourceException {
    localCCs = new ArrayList<LocalClusterCoupling>();
    String host = config.getProperty("local.cluster.host", "none"); //$NON-NLS-1$ //$NON-NLS-2$
    int port = config.getProperty("local.cluster.port", 1099); //$NON-NLS-1$
    master = config.getProperty("local.cluster.master", true); //$NON-NLS-1$
    try {
      LocalRMIController rmiController = LocalRMIController.getRMIController();
      // The host is only compared with "none" after trimming, so "  none " also selects standalone
      // mode. Any other value just turns the shared registry on.
      if ("none".equals(host.trim())) { //$NON-NLS-1$
    	  rmiRegistry = null;
      } else if (master) {
    	  rmiRegistry = rmiController.createRegistry(port);
    	  TRACE.infoT("LocalClusterController(Configuration,Resource,RuntimeLifecycleControl)", "Create RMI registry."); //$NON-NLS-1$ //$NON-NLS-2$
      } else {
    	  rmiRegistry = rmiController.getRegistry(port);
      }
    }
    catch (Exception e) {
      throw new ResourceException(e);
    }
    esl = new HashSet<EngineStateListener>();
    this.resource = resource;
    this.lcc = lcc;
    queen = new CollectiveQueen(resource, "<unknown>", lcc); //$NON-NLS-1$
  }

  /**
   * Binds the locus under the id and returns the same object unchanged. rmiRegistry must not be
   * null, which join checks before it calls this.
   */
  private ClusterLocus publish(String id, ClusterLocus cl) throws ResourceException {
    try {
      ClusterLocus export = cl;
      rmiRegistry.bind(id, cl);
      TRACE.infoT("publish(String,ClusterLocus)", "Bind ClusterLocus to RMI registry with id = " + id); //$NON-NLS-1$ //$NON-NLS-2$
      return export;
    }
    catch (Exception e) {
      throw new ResourceException(e);
    }
  }

  /*
   * (non-Javadoc)
   * @see
   * com.sap.glx.core.resource.Cluster#join(com.sap.glx.core.resource.LocalClusterLocus)
   */
  public <E extends ClusterLocus<?>> ClusterCoupling join(LocalClusterLocus<E> llocus) throws ResourceException {
    try {
      // Every join makes a new coupling, and its GUID hex string becomes both the registry key and
      // this node's id.
      LocalClusterCoupling cc = new LocalClusterCoupling();
      String id = cc.getId();
      uniqueId = id;

      llocus.setId(id, uniqueId);
      E locus = llocus.remote();
      if (rmiRegistry != null) {
        locus = (E) publish(id, locus);
      }

      IGUID sessionId = new GUID();
      Map<String, ClusterLocusVision> visions = new HashMap<String, ClusterLocusVision>();
      // The snapshot includes the id just bound, so this node takes part in its own restructuring.
      // For example, with A already bound and B joining, ids is [A, B] and visions ends up with
      // two entries.
      // Standalone mode: this node alone forms the collective.
      Collection<String> ids = rmiRegistry == null ? Collections.singletonList(id) : Arrays.asList(rmiRegistry.list());
      Map<String, E> entries = new HashMap<String, E>();

      // This node's own id uses the local locus object, and every other name is fetched from the
      // shared registry. Each pair is passed to llocus.registered in the order of the id list.
      for (String name : ids) {
        E cl;
        if (name.equals(id)) {
          cl = locus;
        }
        else {
          Remote r = rmiRegistry.lookup(name);
          cl = (E) r;
        }
        entries.put(name, cl);
        llocus.registered(name, cl);
      }

      // Every locus, this node's included, arranges the same id list under the same session id,
      // which gives one vision per id.
      for (Map.Entry<String, E> me : entries.entrySet()) {
        visions.put(me.getKey(), me.getValue().arrange(ids, sessionId));
      }

      // The coupling is recorded only after every arrangement has succeeded. An exception before
      // this point leaves it untracked and is wrapped in ResourceException.
      localCCs.add(cc);
      llocus.restructure(visions, sessionId, true);
      localLocus = llocus;
      return cc;
    }
    catch (Exception e) {
      throw new ResourceException(e);
    }
  }

  /**
   * Unbinds the coupling only while it is still tracked. A second part of the same coupling
   * therefore skips the unbind but still reports departure with the current names.
   */
  private void drop(LocalClusterCoupling cc) throws ResourceException {
    final String SIGNATURE = "drop(LocalClusterCoupling)"; //$NON-NLS-1$
    try {
    	if (rmiRegistry == null) {
    		// Standalone mode
    		return;
    	}
    	if (localCCs.contains(cc)) {
    		TRACE.infoT(SIGNATURE, "Drop ClusterLocus from RMI registry with id = " + cc.id); //$NON-NLS-1$
    		rmiRegistry.unbind(cc.id);
    		localCCs.remove(cc);
    	}
    	// departure gets the names that remain after the unbind; for example, it gets [A] once B
    	// has dropped out of [A, B].
    	localLocus.departure(Arrays.asList(rmiRegistry.list()));
    	uniqueId = null;
    }
    catch (Exception e) {
      throw new ResourceException(e);
    }
  }

  /*
   * (non-Javadoc)
   * @see com.sap.glx.core.resource.Cluster#destroy()
   */
  public void destroy() {
    // Iterates over a copy because drop removes entries from localCCs. A failure on one coupling
    // is ignored, so the remaining ones are still dropped.
    try {
      for (LocalClusterCoupling cc : new ArrayList<LocalClusterCoupling>(localCCs)) {
        try {
          drop(cc);
        }
        catch (ResourceException e) {
        }
      }
      localCCs.clear();
    } finally {
    	if (ssf != null) {
          ssf.dispose();
    	}
    }
  }

  private class BoundServerSocketFactory implements RMIServerSocketFactory {
    public BoundServerSocketFactory(String name) throws UnknownHostException {
      host = InetAddress.getByName(name);
    }

    private InetAddress host;
    private Set<ServerSocket> sockets = new HashSet<ServerSocket>();

    public ServerSocket createServerSocket(int port) throws IOException {
      ServerSocket result;
      sockets.add(result = new ServerSocket(port, 50, host));
      return result;
    }

    public void dispose() {
      for (ServerSocket sock : sockets) {
        try {
          sock.close();
        }
        catch (IOException e) {
        }
      }
    }

  }

  /**
   * Coupling returned by join. Its id is the registry key, and part hands it to drop on the
   * enclosing controller.
   */
  private class LocalClusterCoupling implements ClusterCoupling {
    String id = new GUID().toHexString();

    public void part() throws ResourceException {
      drop(this);
    }

    public String getId() {
      return id;
    }

    public String getSpecificName() {
      return id;
    }

    /**
     * Returns the object as it is; nothing is exported, because every lookup happens inside the
     * same process.
     */
    public <E extends Remote> E export(E object) throws ResourceException {
      if (object == null) {
        return null;
      }
      return object;
    }

    public void parted(String id, boolean recursive) {
    }

    public void heartbeat() {
      // Only this node's locus pulses; the other local nodes pulse on their own heartbeats.
      localLocus.heartbeat();
    }

    /**
     * Reads the shared registry directly, so an unknown id gives null rather than an error. A
     * bound object that is not a CollectiveLocus fails the cast, and that failure is wrapped in
     * ResourceException.
     */
    public CollectiveLocus fetch(String id) throws ResourceException {
      final String SIGNATURE = "fetch(String)"; //$NON-NLS-1$
      try {
    	  return (CollectiveLocus) (LocalClusterController.this.rmiRegistry.lookup(id));
      }
      catch (Exception e) {
        throw TRACE.throwit(SIGNATURE, new ResourceException(e));
      }
    }

    public boolean isClusterNodeInvalidated() {
    	return false;
    }

    public boolean invalidateClusterNode() {
    	return true;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.glx.core.resource.Cluster#registerEngineStateListener(
   * com.sap.glx.core.resource.EngineStateListener)
   */
  public void registerEngineStateListener(EngineStateListener listener) {
    synchronized (esl) {
      esl.add(listener);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.glx.core.resource.Cluster#unregisterEngineStateListener(
   * com.sap.glx.core.resource.EngineStateListener)
   */
  public void unregisterEngineStateListener(EngineStateListener listener) {
    synchronized (esl) {
      esl.remove(listener);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.glx.core.resource.Cluster#getEngineState()
   */
  public byte getEngineState() {
    return 3;
  }

  /* (non-Javadoc)
   * @see com.sap.glx.core.resource.Cluster#parted(java.lang.String)
   */
  public void parted(String id) {
  }

  public CollectiveQueen getQueen() {
    return queen;
  }

  /**
   * This getter and getUniqueClusterNodeId return the same value, the id of the latest join.
   */
  public String getStableClusterNodeId() {
    return uniqueId;
  }

  public String getUniqueClusterNodeId() {
    return uniqueId;
  }

  // holds a mapping between BroadcastType and registered listeners
  private Map<BroadcastType, Set<BroadcastListener>> broadcastListeners = new EnumMap<BroadcastType, Set<BroadcastListener>>(BroadcastType.class);

  // holds a mapping between BroadcastType and registered listeners, which
  // will be notfied when a broadcast message is sent
  // see broadcastMessage for details!
  private Map<BroadcastType, Set<BroadcastListener>> simulatedRemoteBroadcastListeners = new EnumMap<BroadcastType, Set<BroadcastListener>>(BroadcastType.class);

  /**
   * broadcastListeners is never read here. Only listeners added through
   * registerSimulatedRemoteBroadcastListener for this type get the payload, one after another on
   * the caller's thread. A type with no such listeners does nothing.
   */
  public void broadcastMessage(BroadcastType broadcastType, String payload) throws ClusteringException {

    // the local master cluster controller does not distribute the message,
    // but
    // actually all broadcastMessages in tests should trigger listener
    // registered for this BroadcastType. -> thus we use the same method to
    // inform all components that have registered for receiving
    // broadcastMessages for this type
    Set<BroadcastListener> localListeners = simulatedRemoteBroadcastListeners.get(broadcastType);
    if (null != localListeners) {
      for (BroadcastListener listener : localListeners) {
        listener.receiveBroadcastMessage(payload);
      }
    }
  }

  /**
   * Each type's set is created on first use and changed under the map lock. Adding the same
   * listener twice leaves one entry.
   */
  public void registerBroadcastListener(BroadcastType broadcastType, BroadcastListener listener) {
    synchronized (broadcastListeners) {
      Set<BroadcastListener> listenerSet = broadcastListeners.get(broadcastType);
      if (null == listenerSet) {
        listenerSet = new HashSet<BroadcastListener>();
        broadcastListeners.put(broadcastType, listenerSet);
      }
      listenerSet.add(listener);
    }
  }

  /**
   * A set that becomes empty is removed, so the map only holds types that still have listeners. An
   * unknown type or listener is ignored.
   */
  public void unregisterBroadcastListener(BroadcastType broadcastType, BroadcastListener listener) {
    synchronized (broadcastListeners) {
      Set<BroadcastListener> listenerSet = broadcastListeners.get(broadcastType);
      if (null != listenerSet) {
        listenerSet.remove(listener);
        if (listenerSet.size() == 0) {
          broadcastListeners.remove(broadcastType);
        }
      }
    }
  }

  /**
   * Test utility method. In order to simulate a remote broadcast message received, the
   * {@link LocalClusterController} will notify all listeners registered by
   * registerBroadcastListener on their receiveBroadcast method.
   * 
   * @param broadcastType type of the broadcast
   * @param payload the payload
   * @throws ClusteringException
   */
  public void simulateRemoteBroadcastMessage(BroadcastType broadcastType, String payload) throws ClusteringException {
    // Delivers the payload to the listeners from registerBroadcastListener, one after another on
    // the caller's thread and in HashSet iteration order, which is unspecified.
    Set<BroadcastListener> localListeners = broadcastListeners.get(broadcastType);
    if (null != localListeners) {
      for (BroadcastListener listener : localListeners) {
        listener.receiveBroadcastMessage(payload);
      }
    }
  }

  /**
   * Test utility method. Listeners registered here are notified on their receiveBroadcast method
   * whenever {@link LocalClusterController#broadcastMessage(BroadcastType, String)} is called for
   * the given type, simulating the receiving remote side.
   * 
   * @param broadcastType type of the broadcast
   * @param listener the listener to be registered
   */
  public void registerSimulatedRemoteBroadcastListener(BroadcastType broadcastType, BroadcastListener listener) {
    // Works like registerBroadcastListener, but the set filled here is the one that
    // broadcastMessage reads.
    synchronized (simulatedRemoteBroadcastListeners) {
      Set<BroadcastListener> listenerSet = simulatedRemoteBroadcastListeners.get(broadcastType);
      if (null == listenerSet) {
        listenerSet = new HashSet<BroadcastListener>();
        simulatedRemoteBroadcastListeners.put(broadcastType, listenerSet);
      }
      listenerSet.add(listener);
    }
  }

  /**
   * @see LocalClusterController#registerSimulatedRemoteBroadcastListener(BroadcastType,
   *      BroadcastListener)
   */
  public void unregisterSimulatedRemoteBroadcastListener(BroadcastType broadcastType, BroadcastListener listener) {
    synchronized (simulatedRemoteBroadcastListeners) {
      Set<BroadcastListener> listenerSet = simulatedRemoteBroadcastListeners.get(broadcastType);
      // Removes the type once its last simulated listener is gone, so broadcastMessage finds no
      // set and returns at once.
      if (null != listenerSet) {
        listenerSet.remove(listener);
        if (listenerSet.size() == 0) {
          simulatedRemoteBroadcastListeners.remove(broadcastType);
        }
      }
    }
  }

  /**
   * The local node never reports itself invalidated, and invalidateClusterNode reports success
   * without changing any state.
   */
  public boolean isClusterNodeInvalidated() {
    return false;
  }

  public boolean invalidateClusterNode() {
    return true;
  }
}
