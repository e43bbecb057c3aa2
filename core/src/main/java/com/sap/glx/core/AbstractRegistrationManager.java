/*
 * Keeps a lazily created two-level registry of weakly held objects, keyed first by interface class
 * and then by string id. Each lookup, registration and removal runs under the instance lock
 * through the id-taking methods; the id-less forms delegate with a null id, which HashMap accepts
 * as a key. Because entries are weak references, a registered object stays reachable only while
 * something else holds it. Lookups and removals prune cleared entries and empty inner maps, and
 * reset the outer map to null once it is empty.
 */
package com.sap.glx.core;

import com.sap.glx.core.util.trace.api.Trace;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRegistrationManager {

  /** Trace instance for this class */
  private static final Trace TRACE = new Trace(AbstractRegistrationManager.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/AbstractRegistrationManager.java#1 $"); //$NON-NLS-1$

  /** Supported interface types */
  private Map<Class<?>, HashMap<String, WeakReference<?>>> registrars = null;

  @SuppressWarnings("unchecked")
  public <E> E getRegistrar(final Class<E> iface) {
    final String SIGNATURE = "getRegistrar(Class iface)";
    TRACE.entering(SIGNATURE, new Object[] { iface });
    // Not synchronized itself; locking happens in the delegated call, which reads the null-id
    // slot.
    E e = this.getRegistrar(iface, null);
    TRACE.exiting(SIGNATURE, e);
    return e;
  }

  @SuppressWarnings("unchecked")
  public synchronized <E> E getRegistrar(final Class<E> iface, final String id) {
    final String SIGNATURE = "getRegistrar(Class iface, String id)";
    TRACE.entering(SIGNATURE, new Object[] { iface, id });
    // Go fetch
    E e = null;
    if (registrars != null) {
      HashMap<String, WeakReference<?>> m = registrars.get(iface);
      if (m != null) {
        WeakReference<?> r = m.get(id);
        if (r != null) {
          e = (E)r.get();
          // The referent was collected, so drop its entry and collapse empty maps. The caller gets
          // null, just as for a key that was never registered.
          if (e == null) {
            m.remove(id);
            if (m.isEmpty()) registrars.remove(iface);
            if (registrars.isEmpty()) registrars = null;
          }
        }
      }
    }
    TRACE.exiting(SIGNATURE, e);
    return e;
  }

  public synchronized <E> void registerRegistrar(final Class<E> iface, final String id, final E monitor) {
    final String SIGNATURE = "registerRegistrar(Class iface, String id, E monitor)";
    TRACE.entering(SIGNATURE, new Object[] { iface, id, monitor });
    if (registrars == null) {
      registrars = new HashMap<Class<?>, HashMap<String, WeakReference<?>>>();
    }
    HashMap<String, WeakReference<?>> m = registrars.get(iface);
    if (m == null) {
      registrars.put(iface, (m = new HashMap<String, WeakReference<?>>()));
    }
    // Registering the same interface and id again replaces the earlier reference.
    m.put(id, new WeakReference<E>(monitor));
    TRACE.exiting(SIGNATURE);
  }

  public <E> void registerRegistrar(final Class<E> iface, final E monitor) {
    final String SIGNATURE = "registerRegistrar(Class iface, E monitor)";
    TRACE.entering(SIGNATURE, new Object[] { iface, monitor });
    // The null id is the default slot that getRegistrar(Class) reads.
    this.registerRegistrar(iface, null, monitor);
    TRACE.exiting(SIGNATURE);
  }

  public synchronized void removeRegistrar(final Class<?> iface, final String id) {
    final String SIGNATURE = "removeRegistrar(Class iface, String id)";
    TRACE.entering(SIGNATURE, new Object[] { iface, id });
    if (registrars != null) {
      HashMap<String, WeakReference<?>> m = registrars.get(iface);
      if (m != null) {
        // Removing an id that is absent changes nothing; only emptied maps are discarded.
        if (m.containsKey(id)) m.remove(id);
        if (m.isEmpty()) registrars.remove(iface);
      }
      if (registrars.isEmpty()) registrars = null;
    }
    TRACE.exiting(SIGNATURE);
  }

  public <E> void removeRegistrar(final Class<?> iface) {
    final String SIGNATURE = "removeRegistrar(Class iface)";
    TRACE.entering(SIGNATURE, new Object[] { iface });
    this.removeRegistrar(iface, null);
    TRACE.exiting(SIGNATURE);
  }

}
