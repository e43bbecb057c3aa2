/*
 * Moves Bridge objects between cluster nodes and drops Transporter objects that have been kept for
 * too long. The flow starts when a Bridge is constructed: it records the id of the node it was
 * created on. Its beam-up method then looks up, through a JNDI subcontext shared by the nodes, the
 * Synchronizer that node registered, and calls beamMeUp on it remotely. The receiving node creates
 * a Transporter in its own transition, and the Transporter's energize method resolves the
 * referenced group there. init must run before startup, because startup reads the node id through
 * the runtime. configure must have seen the Transporter class before beamMeUp can create one.
 */
package com.sap.glx.core.internaladapter;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.adapter.api.DisplacementHandler;
import com.sap.glx.adapter.api.InvocationHandler;
import com.sap.glx.adapter.api.SynchronizerInfo;
import com.sap.glx.adapter.api.logging.EventType;
import com.sap.glx.adapter.api.logging.LogEntry;
import com.sap.glx.adapter.api.logging.Logger;
import com.sap.glx.adapter.api.logging.LoggingCallback;
import com.sap.glx.adapter.api.logging.StringLogEntryContext;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.cluster.api.monitor.ClusterControlMonitor;
import com.sap.glx.core.dock.api.ConfigurationPinningRules;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransitionException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.monitor.api.MonitorPort;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.resource.Configuration;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.util.id.flavor.Flavor;
import com.sap.guid.IGUID;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Registered in init as the SynchronizerInfo query and bound in startup under JNDI as a
 * SynchronizerRemote, so it is reachable both inside the runtime and from other nodes.
 */
public final class Synchronizer extends AbstractInternalAdapter
                                implements SynchronizerInfo,
                                           SynchronizerRemote {

  // Tracing.
  private static final GenericTrace TRACE = new GenericTrace(Synchronizer.class);

  private static final String SUBSYSTEM_NAME = Synchronizer.class.getSimpleName();
  /**
   * Also the prefix of each node's JNDI binding name built by getJNDIName.
   */
  private static final String ADAPTER_NAME   = "com.sap.glx.adapter.internal." + SUBSYSTEM_NAME;
  /**
   * Any class whose name starts with this prefix gets the bridge handler, while the Transporter
   * class must match its name exactly.
   */
  private static final String BRIDGE_PREFIX = "Bridge";
  private static final String TRANSPORTER_CLASSNAME = "Transporter";
  /**
   * Subcontext under the initial context that holds one binding per cluster node.
   */
  private static final String JNDI_CTXNAME = "GLXSynchronizer";
  /**
   * Keys of the title and description texts of the log entry written when a bridge reports a
   * timeout.
   */
  private static final String BLOG_TITLE = "BRIDGE_TIMEOUT.title";
  private static final String BLOG_DESCRIPTION = "BRIDGE_TIMEOUT.description";

  /**
   * Set by configure when a class named Transporter is found; until then it is null and beamMeUp
   * cannot create a transporter.
   */
  private volatile GalaxyClass                 gc_transporter;

  // Bridge timeout in milliseconds.
  private volatile long timeout;

    // Timeout after a lost transporter will be destroyed.
  private volatile long timetodestroy;

  // The key is the object reference of every Transporter instance currently
  // being present in a Galaxy. The value is the system time when the
  // Transporter object was created.
  private final ConcurrentMap<String,Long> born_times = new ConcurrentHashMap<String,Long>();

  /**
   * Set by startup and used by shutdown to unbind and by Bridge to look up remote nodes.
   */
  private volatile Context      maincontext;

  /**
   * Set by init and cleared at the end of shutdown; every node-id, port and logger lookup goes
   * through it.
   */
  private volatile RuntimeManager runtime;

  /**
   * One handler instance is shared by every configured Bridge class, and one by the Transporter
   * class.
   */
  private final Bridge      bridge = new Bridge();
  private final Transporter transporter = new Transporter();

  public String getAdapterName() {
    final String SIGNATURE = "getAdapterName()";
    TRACE.enter(SIGNATURE);
    return TRACE.leave(SIGNATURE,ADAPTER_NAME);
  }

  public String getSubsystemName() {
    final String SIGNATURE = "getSubsystemName()";
    TRACE.enter(SIGNATURE);
    return TRACE.leave(SIGNATURE,SUBSYSTEM_NAME);
  }

  public void init(RuntimeManager runtimeManager) {
    final String SIGNATURE = "init(RuntimeManager)";
    TRACE.enter(SIGNATURE,runtimeManager);
    this.runtime = runtimeManager;

    // Both values are read once here, so changing the configuration later has no effect until init
    // runs again.
    Configuration config = runtime.getResource().getConfiguration();
    // Default 30000 ms, that is 30 seconds.
    this.timeout      = config.getPropertyAsLong("bridge.timeout",30000L);
    // Default 5*60*60*1000 = 18,000,000 ms, that is 5 hours, before destroyTheLostOnes deletes a
    // transporter.
    this.timetodestroy = config.getPropertyAsLong("bridge.cleanup.time",5*60*60*1000L);

    // Lets other components query this instance through SynchronizerInfo, for example to read
    // getTimeout.
    runtime.getQueryPort().registerQuery(SynchronizerInfo.class,this);

    TRACE.leave(SIGNATURE);
  }

  public final void startup() throws GlxException {
    final String SIGNATURE = "startup()";

    TRACE.enter(SIGNATURE);

    try {
      Properties p = new Properties();
      p.setProperty("domain","true");
      p.setProperty("Replicate","true");
      Context ctx = new InitialContext(p);
      try {
        // Another node may already have created the subcontext, so it is reused; a null result or
        // NameNotFoundException both lead to creating it here.
        Context mctx = (Context)ctx.lookup(JNDI_CTXNAME);
        if (mctx == null) {
          mctx = ctx.createSubcontext(JNDI_CTXNAME);
        }
        ctx = mctx;
      }
      catch (NameNotFoundException ne) {
        TRACE.catching(SIGNATURE,ne);
        ctx = ctx.createSubcontext(JNDI_CTXNAME);
      }

      this.maincontext = ctx;

      // rebind rather than bind, so a restarted node replaces its old binding instead of failing
      // on an existing name.
      maincontext.rebind(getJNDIName(getClusterNodeId()),this);
    }
    catch (NamingException e) {
      throw TRACE.throwit(SIGNATURE,new GlxException("JNDI registration error.",e));
    }

    TRACE.leave(SIGNATURE);
  }

  /**
   * Clears docking port access, then unbinds this node's name, then unexports the remote object in
   * a finally so unexporting still happens if unbinding throws an unchecked exception; naming and
   * no-such-object failures are only traced.
   */
  public final void shutdown() {
    final String SIGNATURE = "shutdown()";
    TRACE.enter(SIGNATURE);
    setDockingPortAccess(null);
    try {
      try {
        maincontext.unbind(getJNDIName(getClusterNodeId()));
      }
      catch (NamingException e) {
        TRACE.catching(SIGNATURE,e);
      }
    }
    finally {
      try {
        PortableRemoteObject.unexportObject(this);
      }
      catch (NoSuchObjectException e) {
        TRACE.catching(SIGNATURE,e);
      }
    }
    // Cleared last because the unbind above needs the runtime to compute the node id.
    this.runtime = null;
    TRACE.leave(SIGNATURE);
  }

  public void enterRuntimeMode(RuntimeMode mode) {
  }

  public void configure(AdapterConfiguration config, TransitionTicket ticket, AdapterPlug.ConfigurationMode mode) throws AdapterException {
    final String SIGNATURE = "configure(AdapterConfiguration, TransitionTicket)";
    TRACE.enter(SIGNATURE,config,ticket);

    // A class that matches neither rule is left untouched; if more than one class is named
    // Transporter, the last one seen wins gc_transporter.
    for (GalaxyClass cls : config.getGalaxyClasses()) {
      if (cls.getName().startsWith(BRIDGE_PREFIX)) {
        cls.setInvocationHandler(bridge);
        TRACE.debug(SIGNATURE,"Bridge class found:",cls);
      }
      else if (cls.getName().equals(TRANSPORTER_CLASSNAME)) {
        cls.setInvocationHandler(transporter);
        cls.setDisplacementHandler(transporter);
        gc_transporter = cls;
        TRACE.debug(SIGNATURE,"Transporter class found:",gc_transporter);
      }
    }

    TRACE.leave(SIGNATURE);
  }

  public void unconfigure(AdapterConfiguration config, TransitionTicket ticket, AdapterPlug.ConfigurationMode mode)  throws AdapterException {
    final String SIGNATURE = "unconfigure(AdapterConfiguration, TransitionTicket)";
    TRACE.enter(SIGNATURE,config,ticket);
    TRACE.leave(SIGNATURE);
  }

  public void enterMode(RuntimeMode mode) {
    final String SIGNATURE = "enterMode(RuntimeMode)";
    TRACE.enter(SIGNATURE,mode);
    TRACE.leave(SIGNATURE);
  }

  public ConfigurationPinningRules.Filter[] getConfigurationPinningRules() {
    final String SIGNATURE = "getConfigurationPinningRules()";
    TRACE.enter(SIGNATURE);
    // Returns null, so this adapter supplies no pinning filters.
    return TRACE.leave(SIGNATURE,null);
  }

  public long getTimeout() {
    final String SIGNATURE = "getTimeout()";
    TRACE.enter(SIGNATURE);
    return TRACE.leave(SIGNATURE,timeout);
  }

  /**
   * For node id "n1" the result is "com.sap.glx.adapter.internal.Synchronizer_n1"; all nodes must
   * derive the same name for lookups to match bindings.
   */
  private String getJNDIName(String nodeid) {
    final String SIGNATURE = "getJNDIName(String)";
    TRACE.enter(SIGNATURE,nodeid);
    StringBuilder sb = new StringBuilder(getAdapterName());
    sb.append("_").append(nodeid);
    return TRACE.leave(SIGNATURE,sb.toString());
  }

  /**
   * Runs on the node a bridge was created on, called remotely from the node that holds the bridge;
   * it creates a Transporter, with the bridge reference in string form, in a transition of its
   * own.
   */
  public void beamMeUp(GalaxyObjectReference bridge) throws TransitionException, IOException {
    final String SIGNATURE = "beamMeUp()";
    TRACE.enter(SIGNATURE,bridge);

    TransitionTicket ticket = null;
    try {
      ticket = runtime.getTransitionManager().begin();
      final GalaxyObject scotty_obj = gc_transporter.create(ticket,bridge.toString());
      TRACE.info(SIGNATURE,"Beamed up:",scotty_obj);
      // Commit happens only if creation succeeded; the finally always closes the ticket, so a
      // failed create or commit closes it uncommitted and the exception propagates to the remote
      // caller.
      ticket.commit();
    }
    finally {
      if (ticket != null) {
        ticket.close();
      }
    }

    TRACE.leave(SIGNATURE);
  }

  /**
   * The stable node id keys both the JNDI binding and the Bridge location attributes, so the two
   * stay consistent across nodes.
   */
  private String getClusterNodeId() {
    final String SIGNATURE = "getClusterNodeId()";
    TRACE.enter(SIGNATURE);
    MonitorPort monitorPort = runtime.getMonitorPort();
    ClusterControlMonitor ccm = monitorPort.getMonitor(ClusterControlMonitor.class);
    return TRACE.leave(SIGNATURE,ccm.getStableClusterNodeId());
  }


  /**
   * May return null when no Logger query is registered; the timeout logging checks for that.
   */
  private Logger getLogger() {
    final String SIGNATURE = "Logger getLogger()";
    TRACE.enter(SIGNATURE);
    QueryPort queryPort = runtime.getQueryPort();
    return TRACE.leave(SIGNATURE,queryPort.getQuery(Logger.class));
  }

  /**
   * Invocation handler of the Bridge classes. Hands a bridge over to the
   * cluster node that issued the request.
   */
  private final class Bridge implements InvocationHandler {

    /**
     * Attribute and method indexes below are positions in the Bridge classes' definitions and must
     * agree with them.
     */
    private static final int ATTR_OWNER = 0;
    private static final int ATTR_REQUEST_ADAPTER = 1;
    private static final int ATTR_REQUEST_ID = 2;
    private static final int ATTR_REQUEST_LOCATION = 3;
    private static final int ATTR_SENT_OFF_LOCATION = 4;

    private static final int METHOD_BEAM_ME_UP = 0;

    private static final int METHOD_SET_REQUEST = 1;

    private static final int METHOD_GET_TIMEOUT = 2;

    private static final int METHOD_LOG_TIMEOUT = 3;

    @Override
    public Object invoke(final GalaxyObject subject, final int method, final List<Object> params, final TransitionTicket ticket)
            throws TransitionException, AdapterException {

      String SIGNATURE = "UNKNOWN";
      switch (method) {

        case METHOD_BEAM_ME_UP: {
          SIGNATURE = "METHOD_BEAM_ME_UP";

          TRACE.enter(SIGNATURE, subject, params);
          subject.bind(true, ATTR_OWNER, ticket);

          // The caller's context class loader is saved and swapped for this adapter's loader
          // during the JNDI lookup and remote call, then restored in the finally even on failure.
          final ClassLoader currentLoader = Thread.currentThread().getContextClassLoader();

          try {
            Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
            // The target is the Synchronizer bound by the node stored in ATTR_REQUEST_LOCATION
            // when this bridge was constructed.
            final SynchronizerRemote t = (SynchronizerRemote)maincontext.lookup(getJNDIName((String)subject.getAttributeValue(ATTR_REQUEST_LOCATION,ticket)));
            t.beamMeUp(subject.reference(ticket));
            // Written only after the remote call returned; naming, remote and I/O failures all
            // become an AdapterException and leave this attribute unchanged.
            subject.setAttributeValue(ATTR_SENT_OFF_LOCATION,getClusterNodeId(),ticket);
          }
          catch (NamingException e) {
            throw TRACE.throwit(SIGNATURE, new AdapterException("Beam me up failed.", e));
          }
          catch (RemoteException e) {
            throw TRACE.throwit(SIGNATURE, new AdapterException("Beam me up failed.", e));
          }
          catch (IOException e) {
            throw TRACE.throwit(SIGNATURE, new AdapterException("Beam me up failed.", e));
          }
          finally {
            Thread.currentThread().setContextClassLoader(currentLoader);
          }
          return TRACE.leave(SIGNATURE, null);
        }

        case METHOD_SET_REQUEST: {
          SIGNATURE = "METHOD_SET_REQUEST";
          TRACE.enter(SIGNATURE,subject,params);
          subject.bind(true,ATTR_OWNER,ticket);

          // The first parameter must be a GalaxyObject; any other type fails the cast with a
          // ClassCastException.
          GalaxyObject request = (GalaxyObject)params.get(0); 

          // Stores the group id of the request's reference as a string, together with the owning
          // adapter of the request's class below.
          String request_guid = request.reference(ticket).getGroupID().toString();
          TRACE.debug(SIGNATURE,"Request GUID is: ",request_guid);
          subject.setAttributeValue(ATTR_REQUEST_ID,request_guid,ticket);

          String adapter = request.getAssociatedClass().getOwner();
          TRACE.debug(SIGNATURE,"Governing adapter is:",adapter);
          subject.setAttributeValue(ATTR_REQUEST_ADAPTER,adapter,ticket);          

          return TRACE.leave(SIGNATURE, null);
        }

        case METHOD_GET_TIMEOUT: {
          SIGNATURE = "METHOD_GET_TIMEOUT";
          TRACE.enter(SIGNATURE, subject, params);

          // Returns the value read from bridge.timeout in init, boxed as a Long.
          return TRACE.leave(SIGNATURE, Synchronizer.this.timeout);
        }

        case METHOD_LOG_TIMEOUT: {
          SIGNATURE = "METHOD_LOG_TIMEOUT";
          subject.bind(false, ATTR_OWNER, ticket);
          // The owner attribute holds the instance whose OID, in hex, becomes the description
          // parameter of the failure log entry.
          final GalaxyObject instance = (GalaxyObject) subject.getAttributeValue(ATTR_OWNER, ticket);
          final IGUID instance_id = instance.getOID();
          final Logger logger = getLogger();
          // Without a Logger, nothing is logged and the method still returns normally.
          if (logger != null) {
            final StringLogEntryContext slec = new StringLogEntryContext(Synchronizer.BLOG_TITLE, new Object[0],
                Synchronizer.BLOG_DESCRIPTION, new Object[] { instance_id.toHexString() });
            logger.log(EventType.PROCESS_INSTANCE_FAILED, new LoggingCallback<Flavor>() {
              @Override
              public void enrich(LogEntry<Flavor> entry) {
                entry.setLogEntryContext(slec);
              }
            }, ticket);
          }

          // Unlike the other cases, the enter trace is written only after the logging has been
          // done.
          TRACE.enter(SIGNATURE, subject, params);
          return TRACE.leave(SIGNATURE, null);
        }

        default:
          // Any index other than 0 to 3 is rejected.
          throw TRACE.throwit(SIGNATURE, new UnsupportedOperationException("Illegal method index: " + method));
      }
    }

    @Override
    public void onConstruction(final GalaxyObject subject, final TransitionTicket ticket) throws TransitionException, AdapterException {
      final String SIGNATURE = "Bridge.onConstruction()";

      TRACE.enter(SIGNATURE, subject);
      // Records the creating node so that a later beam-up call is routed back to this node.
      subject.setAttributeValue(ATTR_REQUEST_LOCATION,getClusterNodeId(),ticket);
      TRACE.leave(SIGNATURE);
    }

    @Override
    public void onDestruction(final GalaxyObject subject, final TransitionTicket ticket) throws TransitionException, AdapterException {
      final String SIGNATURE = "Bridge.onDestruction()";
      TRACE.enter(SIGNATURE, subject);
      TRACE.leave(SIGNATURE);
    }

    @Override
    public void valueChanged(final GalaxyObject subject, final int attributeId, final Object oldValue,
                             final Object newValue, final TransitionTicket ticket)
      throws TransitionException, AdapterException {

      final String SIGNATURE = "Bridge.valueChanged()";
      TRACE.enter(SIGNATURE,subject,attributeId,oldValue,newValue);
      TRACE.leave(SIGNATURE);
    }
  }

  /**
   * Invocation and displacement handler of the Transporter class. A transporter
   * resolves the referenced group on its node and never leaves that node.
   */
  private final class Transporter implements InvocationHandler,
                                             DisplacementHandler<Serializable>  {

    private static final int ATTR_GROUP_REF = 0;

    private static final int METHOD_ENERGIZE = 0;

    @Override
    public Object invoke(final GalaxyObject subject, final int method, final List<Object> params, final TransitionTicket ticket)
    throws TransitionException, AdapterException {
      String SIGNATURE = "Transporter.invoke()";
      TRACE.enter(SIGNATURE);

      // Runs before the method index is checked, so every invocation, including an invalid one,
      // first sweeps expired transporters.
      destroyTheLostOnes(ticket);

      switch (method) {
        case METHOD_ENERGIZE: {
          SIGNATURE = "METHOD_ENERGIZE";
          TRACE.enter(SIGNATURE, subject, params);
          subject.bind(false, ATTR_GROUP_REF, ticket);
          // The group reference is stored as a string attribute and parsed back into a reference
          // here.
          final GalaxyObjectReference group_ref = GalaxyObjectReference.parse((String)subject.getAttributeValue(ATTR_GROUP_REF,ticket));
          try {
            TRACE.debug(SIGNATURE,"Trying to resolve:",group_ref);
            ticket.forceInteractive(2500);
            // A DockingPortException is wrapped in a TransitionException.
            dockingPortAccess.resolve(group_ref,ticket);
          }
          catch (DockingPortException e) {
            throw TRACE.throwit(SIGNATURE, new TransitionException("Transporter accident during rematerialization.", e));
          }
          return TRACE.leave(SIGNATURE, null);
        }
        default:
          TRACE.leave(SIGNATURE);
          throw TRACE.throwit(SIGNATURE, new UnsupportedOperationException("Illegal method index: " + method));
      }
    }

    @Override
    public void onConstruction(final GalaxyObject subject, final TransitionTicket ticket) throws TransitionException, AdapterException {
      final String SIGNATURE = "Transporter.onConstruction()";
      TRACE.enter(SIGNATURE, subject);
      // The key is the hex form of the reference, the same form destroyTheLostOnes parses back.
      born_times.put(subject.reference(ticket).toHexString(),System.currentTimeMillis());
      TRACE.leave(SIGNATURE);
    }

    @Override
    public void onDestruction(final GalaxyObject subject, final TransitionTicket ticket) throws TransitionException, AdapterException {
      final String SIGNATURE = "Transporter.onDestruction()";
      TRACE.enter(SIGNATURE, subject);
      // Removing the entry on destruction keeps the map limited to transporters that still exist.
      born_times.remove(subject.reference(ticket).toHexString());
      TRACE.leave(SIGNATURE);
    }

    @Override
    public void valueChanged(final GalaxyObject subject, final int attributeId, final Object oldValue,
                             final Object newValue, final TransitionTicket ticket)
      throws TransitionException, AdapterException {

      final String SIGNATURE = "Transporter.valueChanged()";
      TRACE.enter(SIGNATURE,subject,attributeId,oldValue,newValue);
      TRACE.leave(SIGNATURE);
    }

    /**
     * With the 5-hour default, a transporter born at time t is deleted on the first invocation at
     * or after t + 18,000,000 ms. This loop removes an entry only when the delete throws;
     * otherwise removal is left to onDestruction.
     */
    private void destroyTheLostOnes(TransitionTicket ticket) {
      final String SIGNATURE = "Transporter.valueChanged()";

      TRACE.enter(SIGNATURE);

      long now = System.currentTimeMillis();

      // The lock serializes concurrent sweeps; onConstruction and onDestruction do not take it,
      // which the concurrent map's weakly consistent iterator tolerates.
      synchronized(born_times) {
        for (Iterator<String> i_poslost = born_times.keySet().iterator(); i_poslost.hasNext(); ) {
          String possibly_lost = i_poslost.next();
          // A null result means the entry was removed after the iterator returned its key, so it
          // is skipped.
          Long born_time = born_times.get(possibly_lost);
          if (born_time != null && now >= born_time + timetodestroy) {
            try {
              dockingPortAccess.resolve(GalaxyObjectReference.parse(possibly_lost),ticket).delete(ticket);
            }
            catch (Exception e) {
              // the destruction did not work, simply forget that object
              i_poslost.remove();
              TRACE.debugT(SIGNATURE,"Could not destroy lost transporter.");
            }
          }
        }
      }

      TRACE.leave(SIGNATURE);
    }

    /**
     * Arrival and eviction need no handling; only departure is refused.
     */
    @Override
    public void arrive(GalaxyObject object, Serializable data, TransitionTicket ticket) throws AdapterException, TransitionException {
      final String SIGNATURE = "Transporter.arrive()";
      TRACE.enter(SIGNATURE,object);
      TRACE.leave(SIGNATURE);
    }

    @Override
    public Serializable depart(GalaxyObject object, TransitionTicket ticket) throws AdapterException, TransitionException {
      final String SIGNATURE = "Transporter.depart()";
      // Always throws, so a Transporter can never be moved off the node that created it.
      throw TRACE.throwit(SIGNATURE,new AdapterException("I'll never leave my home node!"));
    }

    @Override
    public void evict(GalaxyObject object, TransitionTicket ticket) throws AdapterException, TransitionException {
      final String SIGNATURE = "Transporter.evict()";
      TRACE.enter(SIGNATURE,object);
      TRACE.leave(SIGNATURE);
    }
  }
}
