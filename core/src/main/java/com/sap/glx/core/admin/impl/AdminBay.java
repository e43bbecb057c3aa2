/*
 * Admin registry subsystem that binds itself into the runtime's JNDI base context so admins
 * registered by interface class and optional id can be fetched elsewhere. init must come first: it
 * stores the runtime manager and hands this instance to it as the admin port. startup then reads
 * the JNDI alias from the runtime configuration and binds this object under it. Lookups and
 * registrations pass straight to the inherited weak-reference registry. shutdown unbinds and drops
 * the runtime reference, so a later startup needs another init.
 */
package com.sap.glx.core.admin.impl;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.AbstractRegistrationManager;
import com.sap.glx.core.admin.api.Admin;
import com.sap.glx.core.admin.api.AdminPort;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.util.trace.api.Trace;

import javax.naming.Context;
import javax.naming.NamingException;

public class AdminBay extends AbstractRegistrationManager implements AdminPort, GlxSubsystem<RuntimeManager> {

  /** Trace instance for this class */
  private static final Trace TRACE = new Trace(AdminBay.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/admin/impl/AdminBay.java#1 $"); //$NON-NLS-1$

  /** Runtime manager */
  private RuntimeManager runtime = null;

  /** Indicator */
  private boolean isStarted = false;

  /** JNDI resource */
  private String jndiName = null;

  /**
   * Constructor
   * 
   */
  public AdminBay() {
    final String SIGNATURE = "AdminBay()";
    TRACE.entering(SIGNATURE);
    isStarted = false;
    TRACE.exiting(SIGNATURE);
  }

  /**
   * @param runtime
   */
  public void init(RuntimeManager runtime) {
    final String SIGNATURE = "init(RuntimeManager rm)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.entering(SIGNATURE, new Object[] { runtime });
    }
    this.runtime = runtime;
    // A null runtime fails here with a NullPointerException.
    this.runtime.setAdminPort(this);
    TRACE.exiting(SIGNATURE);
  }

  /**
   * 
   * @see com.sap.glx.core.kernel.GlxSubsystem#getSubsystemName()
   */
  @Override
  public String getSubsystemName() {
    return "AdminBay";
  }

  @Override
  public void startup() throws GlxException {
    final String SIGNATURE = "startup()";
    TRACE.entering(SIGNATURE);
    // The flag makes repeated startup calls no-ops. It is set before binding, so after a failed
    // bind a second startup does not retry, while shutdown still attempts the unbind.
    if (!isStarted) {
      isStarted = true;
      // Retrieve JNDI resource alias
      jndiName = runtime.getResource().getConfiguration().getPropertyAsString("jndi.adminport", "AdminPort");
      // Register in JNDI
      try {
        Context ctx = runtime.getBaseContext();
        ctx.bind(jndiName, this);
      } catch (NamingException e) {
        TRACE.catching(SIGNATURE, e);
        // The naming failure becomes the cause, so canBeRecovered on this exception returns false
        // because that cause is not a GlxException.
        GlxException ge = new GlxException(e);
        TRACE.throwing(SIGNATURE, ge);
        throw ge;
      }
    }
    TRACE.exiting(SIGNATURE);
  }

  @Override
  public void enterRuntimeMode(RuntimeMode mode) {
  }

  @Override
  public void shutdown() {
    final String SIGNATURE = "shutdown()";
    TRACE.entering(SIGNATURE);
    if (isStarted) {
      isStarted = false;
      try {
        Context ctx = runtime.getBaseContext();
        // Unbind failures are only logged as a warning so shutdown completes; the finally block
        // clears the runtime reference either way.
        ctx.unbind(jndiName);
      } catch (NamingException e) {
        TRACE.catching(SIGNATURE, e);
        TRACE.warningT(SIGNATURE, "failed to remove JNDI entry for " + jndiName);
      } finally {
        runtime = null;
      }
    }
    TRACE.exiting(SIGNATURE);
  }

  @Override
  public <E extends Admin> E getAdmin(final Class<E> iface, final String id) {
    final String SIGNATURE = "getAdmin(Class<E> iface, String id)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.entering(SIGNATURE, new Object[] { iface, id });
    }
    E e = this.getRegistrar(iface, id);
    TRACE.exiting(SIGNATURE, e);
    return e;
  }

  @Override
  public <E extends Admin> E getAdmin(final Class<E> iface) {
    final String SIGNATURE = "getAdmin(Class<E> iface)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.entering(SIGNATURE, new Object[] { iface });
    }
    E e = this.getRegistrar(iface);
    TRACE.exiting(SIGNATURE, e);
    return e;
  }

  @Override
  public <E extends Admin> void registerAdmin(Class<E> iface, E admin) {
    final String SIGNATURE = "registerAdmin(Class<E> iface, E admin)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.entering(SIGNATURE, new Object[] { iface, admin });
    }
    // Stored under the null id, the same slot getAdmin(Class) reads.
    this.registerRegistrar(iface, admin);
    TRACE.exiting(SIGNATURE);
  }

  @Override
  public <E extends Admin> void registerAdmin(Class<E> iface, String id, E admin) {
    final String SIGNATURE = "registerAdmin(Class<E> iface, String id, E admin)";
    if (TRACE.beLogged(Trace.Severity.PATH)) {
      TRACE.entering(SIGNATURE, new Object[] { iface, id, admin });
    }

    this.registerRegistrar(iface, id, admin);
    TRACE.exiting(SIGNATURE);
  }

}
