/*
 * Wraps an association implementation that links message event definitions to operation objects
 * from the wsdl2 model, giving callers the association interface while the work happens in the
 * Impl class. Each method checks that the connection is alive, attaches it if required, unwraps
 * its arguments and calls the Impl overload that also takes the connection. Queries hold the
 * synchronization manager's read lock and changes hold the monitor of its prohibit-write object,
 * but only when synchronize is set. A JmiException passes through wrapJmiExceptionArgs and is
 * rethrown.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinition;
import com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionHasOperation;
import com.sap.tc.esmp.mm.wsdl2.Operation;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class MessageEventDefinitionHasOperationWrapper extends RefAssociationWrapperImpl<MessageEventDefinitionHasOperation> implements MessageEventDefinitionHasOperation, Partitionable {

	/**
	 * The synchronize flag chosen here applies to every later call; the constructor takes only the
	 * Impl type, so the cast in getCastWrappedObject matches what was passed in.
	 */
	public MessageEventDefinitionHasOperationWrapper(CoreConnection conn, MessageEventDefinitionHasOperationImpl baseObject, boolean synchronize) {

		super(conn, baseObject, synchronize);
	}  
    
	/**
	 * Gives typed access to the Impl overloads that take the connection as their first argument.
	 */
	private MessageEventDefinitionHasOperationImpl getCastWrappedObject() {  
        
		return (MessageEventDefinitionHasOperationImpl)getWrappedObject(); 
	} 

	public MessageEventDefinitionHasOperation unwrap() {  
        	
		return (MessageEventDefinitionHasOperation)getWrappedObject(); 
	}
               
	/**
	 * Checks one link; the operation is the first argument and the message event definition the
	 * second, matching add and remove.
	 */
	public boolean exists(Operation _Operation, MessageEventDefinition _MessageEventDefinitions) throws JmiException {
		try {   
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				// The read lock is taken before the liveness check, so the check and the delegated
				// lookup run under the same lock.
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Operation), (RefBaseObject)unwrapArg(_MessageEventDefinitions));
				} finally {
					// Runs in finally, so a failing lookup still releases the read lock.
					synchronizationManager.releaseReadLock();
				}
				
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Operation), (RefBaseObject)unwrapArg(_MessageEventDefinitions));
			}
		} catch (JmiException ex) {
			// The exception is adjusted in place before the same object is rethrown.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
	/**
	 * Looks up from the message event side and returns a single Operation, passed through
	 * wrapResult before the cast.
	 */
	public Operation getOperation(MessageEventDefinition _MessageEventDefinitions) throws JmiException {
		try {   
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (Operation)wrapResult(getCastWrappedObject().getOperation(connection, (RefBaseObject)unwrapArg(_MessageEventDefinitions))); 
				} finally {
					synchronizationManager.releaseReadLock();
				}
				
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Operation)wrapResult(getCastWrappedObject().getOperation(connection, (RefBaseObject)unwrapArg(_MessageEventDefinitions))); 
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
	/**
	 * Looks up from the operation side and returns an untyped Collection of message event
	 * definitions, passed through wrapResult first.
	 */
	public java.util.Collection getMessageEventDefinitions(Operation _Operation) throws JmiException {
		try {   
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection)wrapResult(getCastWrappedObject().getMessageEventDefinitions(connection, (RefBaseObject)unwrapArg(_Operation))); 
				} finally {
					synchronizationManager.releaseReadLock();
				}
				
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection)wrapResult(getCastWrappedObject().getMessageEventDefinitions(connection, (RefBaseObject)unwrapArg(_Operation))); 
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
	/**
	 * Changes use a synchronized block on the prohibit-write object rather than the read lock that
	 * queries use; the unsynchronized branch runs the same steps with no lock.
	 */
	public boolean add(Operation _Operation, MessageEventDefinition _MessageEventDefinitions) throws JmiException {
		try {   
			if(synchronize) {
				java.lang.Object syncObject = synchronizationManager.getProhibitWriteSyncObject();
				synchronized(syncObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Operation), (RefBaseObject)unwrapArg(_MessageEventDefinitions));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Operation), (RefBaseObject)unwrapArg(_MessageEventDefinitions));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
	/**
	 * Mirrors add in argument order and locking, returning the delegate's boolean unchanged.
	 */
	public boolean remove(Operation _Operation, MessageEventDefinition _MessageEventDefinitions) throws JmiException {
		try {   
			if(synchronize) {
				java.lang.Object syncObject = synchronizationManager.getProhibitWriteSyncObject();
				synchronized(syncObject) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Operation), (RefBaseObject)unwrapArg(_MessageEventDefinitions));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Operation), (RefBaseObject)unwrapArg(_MessageEventDefinitions));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}
               
    	/**
    	 * Reports the association interface that this wrapper implements.
    	 */
    	public java.lang.Class<MessageEventDefinitionHasOperation> get___JmiInterface() {
        	
        	return MessageEventDefinitionHasOperation.class;
    	}
    
    	/**
    	 * Names both the Java type and the MOF type of the association, on two lines.
    	 */
    	protected String metaObjectToString() {
        
        	return "com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionHasOperation (Java Type)\n" + 
                "Galaxy.Workflow.MessageEventDefinitionHasOperation (MOF Type)";
    	}
}
