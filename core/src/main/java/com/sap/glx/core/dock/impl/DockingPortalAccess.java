/*
 * Gives one adapter guarded access to a dock and its runtime. It hands out transition managers,
 * the runtime mode, query registration and object resolution. Once undock or setInvalid clears the
 * valid flag, most calls throw DockingPortException and getMode reports OFFLINE. Query interfaces
 * registered here are also kept in a local list, so invalidation can remove them from the query
 * port before the runtime and dock references are dropped. Tickets begun through the returned
 * transition manager carry the adapter's name in a transaction-local Initiator.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.BaseAdapter;
import com.sap.glx.core.dock.api.DockingPortAccess;
import com.sap.glx.core.dock.api.DockingPortException;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.core.query.api.QueryPort;
import com.sap.glx.core.query.impl.ExtendedQueryPort;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Internal implementation of the {@link DockingPortAccess} interface <BR>
 * To ensure valid pairing,  
 * Adapter - Plug - DockingPort - DockingPortAccess 
 * an adapter specific implementation of this DockingPortAccess is created.
 */
public class DockingPortalAccess implements DockingPortAccess {

  private static final GenericTrace TRACE = new GenericTrace(DockingPortalAccess.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/DockingPortalAccess.java#4 $");
  private final BaseAdapter adapter; 
  /**
   * Not final because setInvalid nulls it, so code must check validity before dereferencing it.
   */
  private Dock<?> dock;
  /**
   * Cleared by undock or setInvalid; no shown code sets it back to true, so invalidation is
   * permanent for this instance.
   */
  private boolean valid = true;
  private RuntimeManager runtime = null;
  /**
   * Created lazily under synchronized(this); null means nothing is registered. As a list it keeps
   * duplicates, so registering the same interface twice records it twice.
   */
  private List<Class<? extends Query>> registeredQuerys = null;
  
  /**
   * Constructs a DockingPortAccess 
   * @param adapter  
   * @param dock  
   */
  public DockingPortalAccess(BaseAdapter adapter, Dock<?> dock, RuntimeManager runtime) {
    this.adapter = adapter;
    this.dock = dock;
    this.runtime = runtime;
  }

  /**
   * @see DockingPortAccess#undock()
   */
  public void undock() {
    final String SIGNATURE = "undock()";
    TRACE.enter("undock()");
    if (valid) {
      // A nested undock reaching this instance during dock.undock takes the else branch and only
      // logs a warning, instead of undocking twice.
      valid = false; // beware of nested undock calls
      // undock from dock, let dock know that the access is about to be revoked.
      dock.undock(adapter, false);
      // Runs after dock.undock because setInvalid nulls the dock and runtime references the call
      // above still needs.
      setInvalid();
    } else {
      TRACE.warningT("undock()", "undock called on a invalid DockingPortAccess - ignoring this...");
    }
    TRACE.leave("undock()");
  }
  
  /**
   * @see DockingPortAccess#getTransitionManager()
   */
  @SuppressWarnings("unused")
  public TransitionManager getTransitionManager() throws DockingPortException {
    final String SIGNATURE = "getTransitionManager()";
    TRACE.enter("getTransitionManager()");
    checkValidity();
    // The wrapper stamps this adapter's name into each ticket it begins, so work can be traced
    // back to its initiator.
    return TRACE.leave(SIGNATURE, 
        new AccessTransitionManager(
            dock.getTransitionManager(adapter)));
  }

  /**
   * @see DockingPortAccess#getMode()
   */
  public RuntimeMode getMode() {
    final String SIGNATURE = "getMode()";
    TRACE.enter("getMode()");
    // Unlike the other accessors this does not throw when invalid; it reports OFFLINE instead.
    if (!valid) {
      return RuntimeMode.OFFLINE;
    }
    return TRACE.leave(SIGNATURE, dock.getRuntimeMode());
  }

  /**
   * Returns the adapter
   */
  public BaseAdapter getAdapter() {
    return adapter;
  }
  
  public void requestDeployUnit(Collection<String> deployUnitIds, TransitionTicket ticket) throws DockingPortException{
      // No implementation; the call is simply ignored.
  }

  /**
   * @see DockingPortAccess#registerQuery(Class, Query)
   */
  public <E extends Query> void registerQuery(Class<E> iface, E query) throws DockingPortException {
    final String SIGNATURE = "registerQuery(Class<E> iface, E query)"; 
    if ( TRACE.beLogged(Trace.Severity.PATH) ) {
      TRACE.enter(SIGNATURE, iface, query);
    }
    
    if ( !valid ) {
      throw TRACE.throwit(SIGNATURE, new DockingPortException("Access no longer valid."));
    }
    
    // Registration needs the runtime's query port; with no port, control falls through to the
    // exception below.
    QueryPort qp = runtime.getQueryPort();
    
    if ( qp != null ) {
      qp.registerQuery(iface, query);
      
      // The interface is recorded only after the port accepted it, so unregisterAllQueries later
      // removes only queries that were actually registered.
      synchronized( this ) {
        if ( registeredQuerys == null ) {
          registeredQuerys = new LinkedList<Class<? extends Query>>(); 
        }
        registeredQuerys.add(iface);
      }
      
      TRACE.exiting(SIGNATURE);
      return;
    }
    
    throw TRACE.throwit(SIGNATURE, new DockingPortException("Registration of Query failed because QueryPort not available."));
  }

  public void setInvalid() {
    final String SIGNATURE = "setInvalid()";
    TRACE.enter(SIGNATURE);
    
    valid = false;
    // Must come before runtime is nulled, since unregisterAllQueries reads the query port from
    // runtime.
    unregisterAllQueries();
    this.runtime = null;
    this.dock = null;
    
    TRACE.exiting(SIGNATURE);
  }
  
  /**
   * @see DockingPortAccess#resolve(GalaxyObjectReference)
   * @deprecated
   */
  @Deprecated
  public GalaxyObject resolve(GalaxyObjectReference reference) throws DockingPortException {
    checkValidity();
    TransitionTicket ticket = null;
    try {
      // This deprecated variant opens its own ticket, and the finally block closes it whether
      // locate returns or throws.
      ticket = runtime.getTransitionManager().begin();
      
      return resolve( reference, ticket );
    } finally {
      if (ticket != null) {
        ticket.close();
      }
    }
  }
  

  /**
   * @see DockingPortAccess#resolve(GalaxyObjectReference, TransitionTicket)
   */
  public GalaxyObject resolve(GalaxyObjectReference reference, TransitionTicket ticket) throws DockingPortException {
    // Defaults tryGroupLock to false.
    return resolve(reference, ticket, false);
    
  }
  
  public GalaxyObject resolve(GalaxyObjectReference objectRef, TransitionTicket ticket, boolean tryGroupLock) throws DockingPortException {
    final String SIGNATURE = "resolve(GalaxyObjectReference, TransitionTicket, tryGroupLock)";
    if (TRACE.beLogged(Trace.Severity.PATH)){
      TRACE.enter(SIGNATURE, objectRef, ticket, Boolean.valueOf(tryGroupLock));
    }
    checkValidity();
    
    try {
      // The storage manager needs the internal ticket type, so a ticket of any other
      // TransitionTicket implementation fails with a ClassCastException.
      return TRACE.leave(SIGNATURE, 
          runtime.getStorageManager().locate(objectRef,
              (TransitionTicketInternal)ticket, tryGroupLock) );
    } catch (StorageException e) {
      // Storage failures are rethrown as DockingPortException, so callers only handle the
      // docking-port exception type.
      throw TRACE.throwit(SIGNATURE, new DockingPortException(TRACE.catchit(SIGNATURE, e)));
    }
  }
  

  public void unregisterAllQueries() {
    final String SIGNATURE = "unregisterAllQueries()";
    TRACE.enter(SIGNATURE);
    
    // With nothing registered, the query port is never looked up, so this also works after runtime
    // was cleared.
    if ( registeredQuerys == null ) return;
    
    // The cast is needed because removeQuery is offered by ExtendedQueryPort, not by QueryPort.
    ExtendedQueryPort eqp = (ExtendedQueryPort) runtime.getQueryPort();
    
    synchronized( this ) {
      ListIterator<Class<? extends Query>> iter = registeredQuerys.listIterator();
      while ( iter.hasNext() ) {
        Class<? extends Query> c = iter.next();
        eqp.removeQuery( c );
      }
      // Resetting to null makes a repeated call return early at the check above.
      registeredQuerys = null;
    }
    
    TRACE.exiting(SIGNATURE);
  }

  private void checkValidity() throws DockingPortException {
    final String SIGNATURE = "checkValidity()";
    if (!valid) {
      throw TRACE.throwit(SIGNATURE, new DockingPortException("DockingPortAccess no longer valid"));
    }
  }
  
  /**
   * Stores the initiator as part of the transaction local.    
   */
  public static final class Initiator {
    
    /**
     * Written by AccessTransitionManager when it begins a ticket.
     */
    public String adapterName;
  }
  
  /**
   * Shared by all instances; create supplies a fresh Initiator whose adapterName starts null.
   */
  public static final TransactionLocal<Initiator> initiator = new TransactionLocal<Initiator>() {
    public Initiator create() {
      return new Initiator();
    }
  };
  
  /**
   * Decorates the dock's transition manager; only begin and beginInteractive add behaviour.
   */
  private final class AccessTransitionManager implements TransitionManager {

    final TransitionManager tm;
    
    public AccessTransitionManager(final TransitionManager tm) {
      this.tm = tm;
    }

    /*
     * @see com.sap.glx.core.kernel.api.TransitionManager#begin()
     */
    public TransitionTicket begin() {
      final TransitionTicket ticket = tm.begin();
      // Records which adapter started this ticket in the ticket's Initiator local.
      ticket.getLocal(DockingPortalAccess.initiator).adapterName = adapter.getAdapterName();
      return ticket;
    }

    /*
     * @see com.sap.glx.core.kernel.api.TransitionManager#beginInteractive(long)
     */
    public TransitionTicket beginInteractive(long timeout) {
      final TransitionTicket ticket = tm.beginInteractive(timeout);
      ticket.getLocal(DockingPortalAccess.initiator).adapterName = adapter.getAdapterName();
      return ticket;
    }

    /*
     * @see com.sap.glx.core.kernel.api.TransitionManager#bound()
     */
    public TransitionTicket bound() {
      // Passed through unchanged; unlike begin, no adapter name is written to the returned ticket.
      return tm.bound();
    }

    /*
     * @see com.sap.glx.core.kernel.api.TransitionManager#boundInteractive(long)
     */
    public TransitionTicket boundInteractive(long timeout) {
      return tm.boundInteractive(timeout);
    }
  }
  


}
