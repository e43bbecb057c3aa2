/*
 * Registry of query objects keyed by their Class and an optional string id, which also supports
 * removal and publishes itself in JNDI as the runtime's query port. Lookups, registrations and
 * removals only add tracing around the inherited getRegistrar, registerRegistrar and
 * removeRegistrar methods, and none of them is synchronized here. init keeps the RuntimeManager
 * and registers the bay with it. startup binds the bay under a configured name in the runtime's
 * base context, and shutdown unbinds that name and releases the runtime. An isStarted flag turns
 * repeated startup or shutdown calls into no-ops.
 */
package com.sap.glx.core.query.impl;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.AbstractRegistrationManager;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.core.util.trace.api.Trace;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * QueryBay query instance container
 *
 * 
 */
public class QueryBay extends AbstractRegistrationManager implements ExtendedQueryPort, GlxSubsystem<RuntimeManager> {

	private final static Trace TRACE = new Trace(QueryBay.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/query/impl/QueryBay.java#1 $");
    private RuntimeManager runtime;
    private boolean isStarted;
    /**
     * Remembered from startup so shutdown unbinds the same name even if configuration changes in
     * between.
     */
    private String jndiName;
    
    public QueryBay() {
		final String SIGNATURE = "QueryBay()"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE);
		isStarted = false;
		TRACE.exiting(SIGNATURE);
    }

    // ----------------------------------------------------------
    // GlxSubsystem 
    // ----------------------------------------------------------
    
	public void init(RuntimeManager rm) {
		final String SIGNATURE = "init(RuntimeManager rm)"; //$NON-NLS-1$
        // Entry tracing is guarded by the PATH severity check so the argument array is only built
        // when path tracing is on; the matching exiting call is not guarded.
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{rm});
        }
        runtime = rm;
        // Registers this bay with the runtime as its query port. init must precede startup because
        // startup reads configuration and the naming context through runtime.
        runtime.setQueryPort(this);
		TRACE.exiting(SIGNATURE);
	}
	
    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.GlxSubsystem#getSubsystemName()
     */
    @Override
    public String getSubsystemName() {
        return "QueryBay";
    }

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.RuntimeSubsystem#startup()
     */
    @Override
	public void startup() throws GlxException {
		final String SIGNATURE = "startup()"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE);
		if (!isStarted) {
			isStarted = true;
	        // Property jndi.queryport overrides the name, which otherwise defaults to QueryPort
	        // relative to the base context rather than DEFAULT_JNDI_NAME.
	        jndiName = runtime.getResource().getConfiguration().getPropertyAsString("jndi.queryport", "QueryPort"); //$NON-NLS-1$
			try {
				Context ctx = runtime.getBaseContext();
				// rebind replaces any object already bound under this name instead of failing, so
				// a leftover entry does not stop startup. Other naming errors are rethrown as
				// GlxException.
				ctx.rebind(jndiName, this);
			} catch (NamingException e) {
				TRACE.catching(SIGNATURE, e);
				GlxException ge = new GlxException(e);
				TRACE.throwing(SIGNATURE, ge);
				throw ge;
			}
		}
		TRACE.exiting(SIGNATURE);
	}

	/* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.RuntimeSubsystem#shutdown()
     */
    @Override
	public void shutdown() {
		final String SIGNATURE = "shutdown()"; //$NON-NLS-1$
		TRACE.entering(SIGNATURE);
		if (isStarted) {
			isStarted = false;
			try {
				Context ctx = runtime.getBaseContext();
				ctx.unbind(jndiName);
			} catch (NamingException e) {
				TRACE.catching(SIGNATURE, e);
				// Unbind failure is logged as a warning only, and runtime is cleared in the
				// finally block either way, so init is needed again before another startup.
				TRACE.warningT(SIGNATURE, "failed to remove JNDI entry for " + jndiName);
			} finally {
				runtime = null;
			}
		}
		TRACE.exiting(SIGNATURE);
	}

    /* (non-Javadoc)
     * @see com.sap.glx.core.kernel.api.RuntimeSubsystem#enterRuntimeMode(com.sap.glx.core.kernel.api.RuntimeMode)
     */
    @Override
	public void enterRuntimeMode(RuntimeMode mode) {
		// no specific handling required
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.query.api.QueryPort#getQuery(java.lang.Class, java.lang.String)
	 */
	@Override
	public <E extends Query> E getQuery(Class<E> registrarID, String specificId) {
		final String SIGNATURE = "getQuery(Class<E> iface, String id)"; //$NON-NLS-1$
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{registrarID, specificId});
        }
		// Keyed by both type and id, for query types that may have several instances registered
		// side by side.
		E e = getRegistrar(registrarID, specificId);
		TRACE.exiting(SIGNATURE, e);
		return e;
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.query.api.QueryPort#getQuery(java.lang.Class)
	 */
	@Override
	public <E extends Query> E getQuery(Class<E> registrarID) {
		final String SIGNATURE = "getQuery(Class<E> iface)"; //$NON-NLS-1$
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{registrarID});
        }
		E e = getRegistrar(registrarID);
		TRACE.exiting(SIGNATURE, e);
		return e;
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.query.api.QueryPort#registerQuery(java.lang.Class, java.lang.Object)
	 */
	@Override
	public <E extends Query> void registerQuery(Class<E> registrarID,	E query) {
		final String SIGNATURE = "registerQuery(Class<E> iface, E query)"; //$NON-NLS-1$
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{registrarID, query});
        }
		registerRegistrar(registrarID, query);
		TRACE.exiting(SIGNATURE);
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.query.api.QueryPort#registerQuery(java.lang.Class, java.lang.String, java.lang.Object)
	 */
	@Override
	public <E extends Query> void registerQuery(Class<E> registrarID,	String specificId, E query) {
		final String SIGNATURE = "registerQuery(Class<E> iface, String id, E query)"; //$NON-NLS-1$
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{registrarID, specificId, query});
        }
		// The id becomes part of the key, so several queries of one type can be registered under
		// different ids.
		registerRegistrar(registrarID, specificId, query);
		TRACE.exiting(SIGNATURE);
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.query.impl.ExtendedQueryPort#removeQuery(java.lang.Class, java.lang.String)
	 */
	@Override
	public void removeQuery(Class<? extends Query> iface, String id) {
		final String SIGNATURE = "removeQuery(Class iface, String id)"; //$NON-NLS-1$
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{iface, id});
        }
		// Removal is only reachable through ExtendedQueryPort, not QueryPort, so only callers
		// holding this wider interface can unregister queries.
		removeRegistrar(iface, id);
		TRACE.exiting(SIGNATURE);
	}

	/* (non-Javadoc)
	 * @see com.sap.glx.core.query.impl.ExtendedQueryPort#removeQuery(java.lang.Class)
	 */
	@Override
	public void removeQuery(Class<? extends Query> iface) {
		final String SIGNATURE = "removeQuery(Class iface"; //$NON-NLS-1$
        if (TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{iface});
        }
		// Pairs with the id-less registerQuery, as the two-argument overload pairs with the
		// id-keyed registration.
		removeRegistrar(iface);
		TRACE.exiting(SIGNATURE);
	}

}
