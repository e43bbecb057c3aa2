/*
 * Wraps an AttributeTermToLeftOperandImpl behind the typed association interface, adding
 * connection checks and optional locking. Each operation asserts the connection is alive, attaches
 * it if required, unwraps its arguments and calls the implementation's connection-taking method
 * with the wrapper's own connection. When synchronize is set, reads run under the synchronization
 * manager's read lock and writes run inside a block synchronized on its prohibit-write object;
 * otherwise neither is taken. Results are wrapped back, and any JmiException has its arguments
 * wrapped before it is rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.AttributeTerm;
import com.sap.glx.ide.model.configuration.AttributeTermToLeftOperand;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper implementation for association {@link com.sap.glx.ide.model.configuration.AttributeTermToLeftOperand Configuration.AttributeTermToLeftOperand}.
 */

public class AttributeTermToLeftOperandWrapper extends RefAssociationWrapperImpl<AttributeTermToLeftOperand> implements AttributeTermToLeftOperand, Partitionable
{

	public AttributeTermToLeftOperandWrapper(CoreConnection conn, AttributeTermToLeftOperandImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}

	/**
	 * Casts the wrapped object to the implementation type so its connection-taking overloads can
	 * be called.
	 */
	private AttributeTermToLeftOperandImpl getCastWrappedObject()
	{
		return (AttributeTermToLeftOperandImpl) this.getWrappedObject();
	}

	@Override
	public AttributeTermToLeftOperand unwrap()
	{
		return (AttributeTermToLeftOperand) this.getWrappedObject();
	}

	/**
	 * Read operation: when the lock is taken it is released in finally, even if the call throws;
	 * the unsynchronized branch repeats the same steps without the lock.
	 */
	public boolean exists(AttributeSpecification _LeftOperand, AttributeTerm _AttrOperatorLeft) throws JmiException
	{
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_LeftOperand), (RefBaseObject)unwrapArg(_AttrOperatorLeft));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_LeftOperand), (RefBaseObject)unwrapArg(_AttrOperatorLeft));
			}	
		} catch (JmiException ex) {
			// Adjusts the exception's arguments with wrapJmiExceptionArgs and rethrows the same
			// instance.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}



	public AttributeSpecification getLeftOperand(AttributeTerm _AttrOperatorLeft) throws JmiException
	{
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The raw result is wrapped and then cast to AttributeSpecification, so the
					// object at the other end must have that type.
					return (AttributeSpecification)wrapResult( this.getCastWrappedObject().getLeftOperand(this.connection, (RefBaseObject)unwrapArg(_AttrOperatorLeft)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (AttributeSpecification)wrapResult( this.getCastWrappedObject().getLeftOperand(this.connection, (RefBaseObject)unwrapArg(_AttrOperatorLeft)));
			}	
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public AttributeTerm getAttrOperatorLeft(AttributeSpecification _LeftOperand) throws JmiException
	{
		try {
			if (this.synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// Navigates from the operand back to its term; the wrapped result is cast to
					// AttributeTerm.
					return (AttributeTerm)wrapResult( this.getCastWrappedObject().getAttrOperatorLeft(this.connection, (RefBaseObject)unwrapArg(_LeftOperand)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (AttributeTerm)wrapResult( this.getCastWrappedObject().getAttrOperatorLeft(this.connection, (RefBaseObject)unwrapArg(_LeftOperand)));
			}	
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Write operation: locking uses a Java monitor on the prohibit-write object rather than the
	 * read lock, held for the whole check, attach and add sequence.
	 */
	public boolean add(AttributeSpecification _LeftOperand, AttributeTerm _AttrOperatorLeft) throws JmiException
	{
		try {
			if (!this.synchronize) {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_LeftOperand), (RefBaseObject)unwrapArg(_AttrOperatorLeft));
			} else {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) { 
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_LeftOperand), (RefBaseObject)unwrapArg(_AttrOperatorLeft));
				}
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Same locking and exception handling as add, but it removes the link instead.
	 */
	public boolean remove(AttributeSpecification _LeftOperand, AttributeTerm _AttrOperatorLeft) throws JmiException
	{
		try {
			if (!this.synchronize) {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_LeftOperand), (RefBaseObject)unwrapArg(_AttrOperatorLeft));
			} else {
				synchronized(synchronizationManager.getProhibitWriteSyncObject()) { 
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_LeftOperand), (RefBaseObject)unwrapArg(_AttrOperatorLeft));
				}
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public java.lang.Class<AttributeTermToLeftOperand> get___JmiInterface()
	{
		return AttributeTermToLeftOperand.class;
	}

	protected String metaObjectToString()
	{
		// Fixed description naming the Java type and the MOF type on separate lines.
		return "com.sap.glx.ide.model.configuration.AttributeTermToLeftOperand (Java Type)\nConfiguration.AttributeTermToLeftOperand (MOF Type)";
	}
}
