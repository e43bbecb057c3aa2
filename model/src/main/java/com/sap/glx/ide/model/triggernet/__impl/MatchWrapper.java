/*
 * Exposes a Match element of a trigger network through a connection-bound wrapper whose getters
 * and setters all delegate to the wrapped MatchImpl. Each access asserts that the connection is
 * alive and attaches it before the call. Reads of references and lists pass the result through
 * wrapResult, and the Subnet setter converts its argument with unwrapArg before the implementation
 * sees it. With synchronize set, reads hold the synchronization manager's read lock and writes run
 * inside a synchronized block on its prohibit-write object. The name and custom configuration
 * getters first try an already resolved wrapped object and skip all of this when one is present.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Input;
import com.sap.glx.ide.model.triggernet.Match;
import com.sap.glx.ide.model.triggernet.Output;
import com.sap.glx.ide.model.triggernet.Subnet;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;
import java.util.List;

@SuppressWarnings("deprecation")
public class MatchWrapper extends RefObjectWrapperImpl<MatchImpl> implements Match,	Partitionable {

	
	public MatchWrapper(CoreConnection conn, MatchImpl base, boolean synchronize) {
		super(conn, base, synchronize);
	}
	
	public Class<Match> get___JmiInterface() {
		return Match.class;
	}
	
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.triggernet.Match (Java Type)\nTriggernet.Match (MOF Type)";
	}
	
	private MatchImpl getCastWrappedObject() {
		return (MatchImpl)getWrappedObject();
	}
	/**
	 * Casts an object the caller already holds; it is used on the fast path, where the resolved
	 * reference is read directly instead of through getWrappedObject.
	 */
	private MatchImpl getCastWrappedObject(CorePartitionable wrapped) {
		return (MatchImpl)wrapped;
	}

	public MatchImpl unwrap() {
		return (MatchImpl)getWrappedObject();
	}
	
    public  String getName() throws JmiException {
    	// If the reference to the wrapped element is already resolved, the name is read straight
    	// from it with no connection check, attachment, lock or exception wrapping. Only when
    	// getIfResolved returns null does the guarded path below run.
    	CorePartitionable wrapped = mriReference.getIfResolved();
    	if(wrapped != null )
    		return getCastWrappedObject(wrapped).getName();
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().getName();
		} else {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getName();
			} finally {
				synchronizationManager.releaseReadLock();
			}
		}
    	}catch(JmiException e) {
    		// The exception's arguments are wrapped before the same exception object is rethrown,
    		// so callers still see the original exception type.
    		wrapJmiExceptionArgs(e);
    		throw e;
    	}
    }
	
    /**
     * Writes pass the wrapper's connection to the implementation. Under synchronize they take no
     * read lock and instead serialize on the prohibit-write object, so two synchronized writers
     * through the same manager never run the setter at the same time.
     */
    public  void setName(String newValue) throws JmiException {
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			getCastWrappedObject().setName(connection, newValue);
		} else {
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setName(connection, newValue);
			}
		}
    	}catch(JmiException e) {
    		wrapJmiExceptionArgs(e);
    		throw e;
    	}
    }
	
    public  String getCustomConfiguration() throws JmiException {
    	// This uses the same fast path as getName: a resolved reference is read without connection
    	// checks or locking.
    	CorePartitionable wrapped = mriReference.getIfResolved();
    	if(wrapped != null )
    		return getCastWrappedObject(wrapped).getCustomConfiguration();
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return getCastWrappedObject().getCustomConfiguration();
		} else {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getCustomConfiguration();
			} finally {
				synchronizationManager.releaseReadLock();
			}
		}
    	}catch(JmiException e) {
    		wrapJmiExceptionArgs(e);
    		throw e;
    	}
    }
	
    public  void setCustomConfiguration(String newValue) throws JmiException {
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			getCastWrappedObject().setCustomConfiguration(connection, newValue);
		} else {
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setCustomConfiguration(connection, newValue);
			}
		}
    	}catch(JmiException e) {
    		wrapJmiExceptionArgs(e);
    		throw e;
    	}
    }
	
    public Collection<Integer> getOwners() throws JmiException {
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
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
	
    public  Subnet getSubnet() throws JmiException {
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (Subnet)wrapResult(getCastWrappedObject().getSubnet(connection));
		} else {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Subnet)wrapResult(getCastWrappedObject().getSubnet(connection));
			} finally {
				synchronizationManager.releaseReadLock();
			}
		}
    	}catch(JmiException e) {
    		wrapJmiExceptionArgs(e);
    		throw e;
    	}
    }
	
    /**
     * The new Subnet is converted by unwrapArg and cast to RefBaseObject before it reaches the
     * implementation, which is the reverse of what wrapResult does in getSubnet.
     */
    public  void setSubnet(Subnet newValue) throws JmiException {
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			getCastWrappedObject().setSubnet(connection, (RefBaseObject)unwrapArg(newValue));
		} else {
			synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setSubnet(connection, (RefBaseObject)unwrapArg(newValue));
			}
		}
    	}catch(JmiException e) {
    		wrapJmiExceptionArgs(e);
    		throw e;
    	}
    }
	
    /**
     * Channels come back as a List rather than a Collection; the raw List cast carries over
     * whatever wrapResult returns for the implementation's list.
     */
    public  List<Input> getInputChannels() throws JmiException {
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (List)wrapResult(getCastWrappedObject().getInputChannels(connection));
		} else {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List)wrapResult(getCastWrappedObject().getInputChannels(connection));
			} finally {
				synchronizationManager.releaseReadLock();
			}
		}
    	}catch(JmiException e) {
    		wrapJmiExceptionArgs(e);
    		throw e;
    	}
    }
	
    public  List<Output> getOutputChannels() throws JmiException {
    	try {
    	if(!synchronize) {
			assertConnectionAlive();
			attachConnectionIfRequired();
			return (List)wrapResult(getCastWrappedObject().getOutputChannels(connection));
		} else {
			synchronizationManager.acquireReadLock();
			try {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (List)wrapResult(getCastWrappedObject().getOutputChannels(connection));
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
