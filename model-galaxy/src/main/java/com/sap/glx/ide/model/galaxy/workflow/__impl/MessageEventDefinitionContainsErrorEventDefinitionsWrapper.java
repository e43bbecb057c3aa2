/*
 * Wraps an association implementation between message event definitions and error event
 * definitions so that each query or change goes through one connection-checked path. Every public
 * operation first asserts the connection is alive and attaches it if needed, then passes its
 * arguments through unwrapArg and delegates to the wrapped implementation together with the
 * connection. When synchronize is set, queries hold the synchronization manager's read lock and
 * changes hold the monitor of its prohibit-write object. A JmiException is handed to
 * wrapJmiExceptionArgs and then rethrown unchanged.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ErrorEventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionContainsErrorEventDefinitions;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class MessageEventDefinitionContainsErrorEventDefinitionsWrapper extends RefAssociationWrapperImpl<MessageEventDefinitionContainsErrorEventDefinitions> implements MessageEventDefinitionContainsErrorEventDefinitions, Partitionable {

	/**
	 * The synchronize flag passed to the superclass decides, for the life of this wrapper, whether
	 * each later call takes a lock; the constructor accepts only the Impl type, which the cast in
	 * getCastWrappedObject relies on.
	 */
	public MessageEventDefinitionContainsErrorEventDefinitionsWrapper(CoreConnection conn, MessageEventDefinitionContainsErrorEventDefinitionsImpl baseObject, boolean synchronize) {

		super(conn, baseObject, synchronize);
	}  
    
	/**
	 * Casts to the Impl type because the connection-taking overloads called below are reached
	 * through that type rather than through the public association interface.
	 */
	private MessageEventDefinitionContainsErrorEventDefinitionsImpl getCastWrappedObject() {  
        
		return (MessageEventDefinitionContainsErrorEventDefinitionsImpl)getWrappedObject(); 
	} 

	/**
	 * Returns the same wrapped object as getCastWrappedObject, but typed as the public interface.
	 */
	public MessageEventDefinitionContainsErrorEventDefinitions unwrap() {  
        	
		return (MessageEventDefinitionContainsErrorEventDefinitions)getWrappedObject(); 
	}
               
	/**
	 * Tests whether the given pair is linked; the error event definition comes first and the
	 * message event definition second, the same order used by add and remove.
	 */
	public boolean exists(ErrorEventDefinition _ErrorEventDefinitions, MessageEventDefinition _MessageEventDefinition) throws JmiException {
		try {   
			// Both branches run the same three steps; only the locking around them differs.
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					// The liveness check runs before attaching, so a dead connection fails before
					// the wrapped object is touched.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_ErrorEventDefinitions), (RefBaseObject)unwrapArg(_MessageEventDefinition));
				} finally {
					// Released in finally, so the read lock is given back even when the delegate
					// throws.
					synchronizationManager.releaseReadLock();
				}
				
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_ErrorEventDefinitions), (RefBaseObject)unwrapArg(_MessageEventDefinition));
			}
		} catch (JmiException ex) {
			// The exception is adjusted in place and the same object is rethrown, so callers still
			// catch JmiException.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
	/**
	 * Returns an untyped Collection; the delegate's result passes through wrapResult before it is
	 * cast.
	 */
	public java.util.Collection getErrorEventDefinitions(MessageEventDefinition _MessageEventDefinition) throws JmiException {
		try {   
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection)wrapResult(getCastWrappedObject().getErrorEventDefinitions(connection, (RefBaseObject)unwrapArg(_MessageEventDefinition))); 
				} finally {
					synchronizationManager.releaseReadLock();
				}
				
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection)wrapResult(getCastWrappedObject().getErrorEventDefinitions(connection, (RefBaseObject)unwrapArg(_MessageEventDefinition))); 
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
	/**
	 * Looks up from the error event side and returns a single message event definition, passed
	 * through wrapResult and then cast.
	 */
	public MessageEventDefinition getMessageEventDefinition(ErrorEventDefinition _ErrorEventDefinitions) throws JmiException {
		try {   
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (MessageEventDefinition)wrapResult(getCastWrappedObject().getMessageEventDefinition(connection, (RefBaseObject)unwrapArg(_ErrorEventDefinitions))); 
				} finally {
					synchronizationManager.releaseReadLock();
				}
				
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (MessageEventDefinition)wrapResult(getCastWrappedObject().getMessageEventDefinition(connection, (RefBaseObject)unwrapArg(_ErrorEventDefinitions))); 
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
	/**
	 * Changes lock differently from queries: instead of the read lock they synchronize on the
	 * manager's prohibit-write object, and the monitor is released when the block exits, including
	 * on an exception.
	 */
	public boolean add(ErrorEventDefinition _ErrorEventDefinitions, MessageEventDefinition _MessageEventDefinition) throws JmiException {
		try {   
			if(synchronize) {
				java.lang.Object syncObject = synchronizationManager.getProhibitWriteSyncObject();
				synchronized(syncObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_ErrorEventDefinitions), (RefBaseObject)unwrapArg(_MessageEventDefinition));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_ErrorEventDefinitions), (RefBaseObject)unwrapArg(_MessageEventDefinition));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
	/**
	 * Mirrors add, with the same argument order and the same locking; the boolean comes straight
	 * from the delegate.
	 */
	public boolean remove(ErrorEventDefinition _ErrorEventDefinitions, MessageEventDefinition _MessageEventDefinition) throws JmiException {
		try {   
			if(synchronize) {
				java.lang.Object syncObject = synchronizationManager.getProhibitWriteSyncObject();
				synchronized(syncObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_ErrorEventDefinitions), (RefBaseObject)unwrapArg(_MessageEventDefinition));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_ErrorEventDefinitions), (RefBaseObject)unwrapArg(_MessageEventDefinition));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
    	/**
    	 * Reports the association interface this wrapper implements.
    	 */
    	public java.lang.Class<MessageEventDefinitionContainsErrorEventDefinitions> get___JmiInterface() {
        	
        	return MessageEventDefinitionContainsErrorEventDefinitions.class;
    	}
    
    	/**
    	 * Builds a two-line description naming the Java type and the MOF type of the association.
    	 */
    	protected String metaObjectToString() {
        
        	return "com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionContainsErrorEventDefinitions (Java Type)\n" + 
                "Galaxy.Workflow.MessageEventDefinitionContainsErrorEventDefinitions (MOF Type)";
    	}
}
