/*
 * Exposes a MatchScope model element through a connection-bound wrapper. Each read checks that the
 * connection is alive, attaches it if needed, calls the wrapped MatchScopeImpl with that
 * connection and passes the result through wrapResult before returning it. When the wrapper was
 * built with synchronize set, the same steps run under the synchronization manager's read lock,
 * which a finally block releases even when the call throws. A JmiException from any step has its
 * arguments wrapped by wrapJmiExceptionArgs and is then rethrown as the same object.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.MatchScope;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.Collection;

@SuppressWarnings("deprecation")
public class MatchScopeWrapper extends RefObjectWrapperImpl<MatchScopeImpl> implements MatchScope,	Partitionable {

	
	public MatchScopeWrapper(CoreConnection conn, MatchScopeImpl base, boolean synchronize) {
		super(conn, base, synchronize);
	}
	
	public Class<MatchScope> get___JmiInterface() {
		return MatchScope.class;
	}
	
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.triggernet.MatchScope (Java Type)\nTriggernet.MatchScope (MOF Type)";
	}
	
	/**
	 * Casts the object held by the base class; the cast fails with ClassCastException if that
	 * object is not a MatchScopeImpl.
	 */
	private MatchScopeImpl getCastWrappedObject() {
		return (MatchScopeImpl)getWrappedObject();
	}
	private MatchScopeImpl getCastWrappedObject(CorePartitionable wrapped) {
		return (MatchScopeImpl)wrapped;
	}

	public MatchScopeImpl unwrap() {
		return (MatchScopeImpl)getWrappedObject();
	}
	
    public Collection<Integer> getOwners() throws JmiException {
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			// The raw Collection cast lets whatever wrapResult returns be handed back as
			// Collection<Integer> without a checked conversion.
			return (Collection)wrapResult(getCastWrappedObject().getOwners(connection));
		} else {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection)wrapResult(getCastWrappedObject().getOwners(connection));
			} finally {
				synchronizationManager.releaseReadLock();
			}
		}
    	}catch(JmiException e) {
    		wrapJmiExceptionArgs(e);
    		throw e;
    	}
    }
	
    public Collection<Integer> getScopeElements() throws JmiException {
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Collection)wrapResult(getCastWrappedObject().getScopeElements(connection));
		} else {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection)wrapResult(getCastWrappedObject().getScopeElements(connection));
			} finally {
				synchronizationManager.releaseReadLock();
			}
		}
    	}catch(JmiException e) {
    		wrapJmiExceptionArgs(e);
    		throw e;
    	}
    }
	
}
