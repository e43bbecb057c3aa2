/*
 * Wraps a ViewContainsMapping association implementation so that every call made through a
 * connection gets connection checks, optional locking, and translation of objects on the way in
 * and out. Each query (exists, getMapping, getView) and each update (add, remove) takes the same
 * path: assert the connection is alive, attach it if required, unwrap the arguments to
 * RefBaseObject, call the wrapped implementation with the connection, and for getMapping and
 * getView wrap the returned object. When synchronize is true, queries hold the synchronization
 * manager's read lock, while updates synchronize on its prohibit-write object.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.mapping.Mapping;
import com.sap.glx.ide.model.galaxy.workflow.View;
import com.sap.glx.ide.model.galaxy.workflow.ViewContainsMapping;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class ViewContainsMappingWrapper extends RefAssociationWrapperImpl<ViewContainsMapping> implements ViewContainsMapping, Partitionable {

	
	//-------------------------------------------------------------------------------------
	
	public ViewContainsMappingWrapper(CoreConnection conn, ViewContainsMappingImpl baseObject,
			boolean synchronize) {
		// The synchronize flag passed here decides, for every method below, whether the locking
		// branch or the unlocked branch runs.
		super(conn, baseObject, synchronize);
	}
	
	private ViewContainsMappingImpl getCastWrappedObject() {
		// The constructor only accepts a ViewContainsMappingImpl, so this cast matches the object
		// handed to it.
		return (ViewContainsMappingImpl)super.getWrappedObject();
	}
	
	//-------------------------------------------------------------------------------------
	
	public ViewContainsMapping unwrap() {
		// Returns the inner object directly, with no connection check or locking, so calls on it
		// skip the wrapper's handling.
		return(ViewContainsMapping)getWrappedObject();
	}
	
	
	//-------------------------------------------------------------------------------------
	
	public boolean exists(Mapping _Mapping, View _View) throws JmiException {
		try {
			if(synchronize) {
				// The lock is released in the finally block, so a JmiException or any other
				// exception thrown by the delegate does not leave the read lock held.
				synchronizationManager.acquireReadLock();
				try {
					// The connection is checked before it is attached, so a dead connection fails
					// here instead of being attached.
					assertConnectionAlive();
					attachConnectionIfRequired();
					// call method on delegate while keeping the connection alive
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_View));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// Without synchronize, the same check, attach and delegate steps run with no lock
				// held.
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_View));
			}
		} catch(JmiException ex) {
			// wrap the instances of RefBaseObject in the JmiException
			wrapJmiExceptionArgs(ex);
			// The same exception instance is rethrown once its RefBaseObject arguments have been
			// wrapped, so callers see wrapper objects rather than the inner ones.
			throw ex;
		}
	}

	
	//-------------------------------------------------------------------------------------
	
	public Mapping getMapping(View _View) throws JmiException {
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// call method on delegate while keeping the connection alive
					return (Mapping)wrapResult(getCastWrappedObject().getMapping(connection, (RefBaseObject)unwrapArg(_View)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// The delegate returns an inner object; wrapResult converts it before the cast, so
				// the caller gets an object from the wrapper side.
				return (Mapping)wrapResult(getCastWrappedObject().getMapping(connection, (RefBaseObject)unwrapArg(_View)));
			}
		} catch(JmiException ex) {
			// wrap the instances of RefBaseObject in the JmiException
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	//-------------------------------------------------------------------------------------
	
	public View getView(Mapping _Mapping) throws JmiException {
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// call method on delegate while keeping the connection alive
					return (View)wrapResult(getCastWrappedObject().getView(connection, (RefBaseObject)unwrapArg(_Mapping)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// As in getMapping, the View found for the given Mapping is wrapped before it is
				// returned.
				return (View)wrapResult(getCastWrappedObject().getView(connection, (RefBaseObject)unwrapArg(_Mapping)));
			}
		} catch(JmiException ex) {
			// wrap the instances of RefBaseObject in the JmiException
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	//-------------------------------------------------------------------------------------
	
	public boolean add(Mapping _Mapping, View _View) throws JmiException {
		try {
			if (synchronize) {
				// Updates synchronize on the prohibit-write object rather than taking the read
				// lock; the monitor is released when the block exits, whether normally or by
				// exception.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_View));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_View));
			}
		} catch(JmiException ex) {
			// wrap the instances of RefBaseObject in the JmiException
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	
	//-------------------------------------------------------------------------------------
	
	public boolean remove(Mapping _Mapping, View _View) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Like add, the boolean from the delegate is returned unchanged.
					return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_View));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Mapping), (RefBaseObject)unwrapArg(_View));
			}
		} catch(JmiException ex) {
			// wrap the instances of RefBaseObject in the JmiException
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	

	//-------------------------------------------------------------------------------------
	
	public Class<ViewContainsMapping> get___JmiInterface() {
		// Reports the JMI interface this wrapper implements, matching the type parameter given to
		// RefAssociationWrapperImpl.
		return ViewContainsMapping.class;
	}
	
	
	
	
	//-------------------------------------------------------------------------------------
	
	
	protected String metaObjectToString() {
		// A fixed two-line text naming both the Java interface and the MOF type, independent of
		// the wrapped object's state.
		return "com.sap.glx.ide.model.galaxy.workflow.ViewContainsMapping (Java Type)\nGalaxy.Workflow.ViewContainsMapping (MOF Type)";
	}
		
}
