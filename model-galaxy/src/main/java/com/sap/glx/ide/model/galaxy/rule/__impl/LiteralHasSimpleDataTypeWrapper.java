/*
 * Exposes the association between literals and simple XSD type definitions as an object bound to
 * one connection, and hands every query and update to LiteralHasSimpleDataTypeImpl. Each public
 * operation runs the same sequence. When synchronize is set it first guards the call: the read
 * lock for exists and the two getters, or a monitor on the prohibit-write object for add and
 * remove. It then checks that the connection is alive, attaches it if required, unwraps the
 * arguments to RefBaseObject and passes them with the connection to the implementation. Object
 * results go back through wrapResult, and a JmiException is rethrown after wrapJmiExceptionArgs.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.LiteralHasSimpleDataType;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper class for association/composition type LiteralHasSimpleDataType.
 *
 ***/
public class LiteralHasSimpleDataTypeWrapper extends RefAssociationWrapperImpl<LiteralHasSimpleDataType> implements com.sap.glx.ide.model.galaxy.rule.LiteralHasSimpleDataType, Partitionable {

	/**
	 * The synchronize flag goes to the superclass and is what each operation below tests to decide
	 * whether to lock.
	 */
	public LiteralHasSimpleDataTypeWrapper(CoreConnection conn, LiteralHasSimpleDataTypeImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Returns the wrapped object cast to <code>LiteralHasSimpleDataTypeImpl</code>.
	 */
	private LiteralHasSimpleDataTypeImpl getCastWrappedObject() {
		// The cast succeeds only while getWrappedObject returns a LiteralHasSimpleDataTypeImpl,
		// the type the constructor takes; any other object would throw ClassCastException here.
		return (LiteralHasSimpleDataTypeImpl)getWrappedObject();
	}

	/**
	 * Backdoor method for clients who want to downcast the result.
	 */
	public LiteralHasSimpleDataType unwrap() {
		// The result is typed only as the LiteralHasSimpleDataType interface, so a caller that
		// needs the Impl must cast again.
		return (LiteralHasSimpleDataType)getWrappedObject();
	}

	/**
	 * Asks the implementation whether this particular type and literal pair is linked; when
	 * synchronize is set the check runs under the manager's read lock.
	 */
	public boolean exists(com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition _SimpleDataType, com.sap.glx.ide.model.galaxy.rule.Literal _Literals) throws JmiException {
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					// The liveness check runs before attaching, so a dead connection fails here
					// and is never attached.
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Both arguments are unwrapped to the RefBaseObject form the implementation
					// expects, and the connection travels with them so the implementation works in
					// this wrapper's context.
					return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_SimpleDataType), (RefBaseObject)unwrapArg(_Literals));
				} finally {
					// Releasing in finally keeps the read lock from staying held when the liveness
					// check or the lookup throws.
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_SimpleDataType), (RefBaseObject)unwrapArg(_Literals));
			}
		} catch (JmiException ex) {
			// Only JmiException is caught; the same instance is rethrown once wrapJmiExceptionArgs
			// has processed its arguments, and other exceptions pass through untouched.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Navigates from one literal to its type; the implementation's answer goes through wrapResult
	 * before the cast to XsdSimpleTypeDefinition.
	 */
	public com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition getSimpleDataType(com.sap.glx.ide.model.galaxy.rule.Literal _Literals) throws JmiException {
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition)wrapResult(getCastWrappedObject().getSimpleDataType(connection, (RefBaseObject)unwrapArg(_Literals)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition)wrapResult(getCastWrappedObject().getSimpleDataType(connection, (RefBaseObject)unwrapArg(_Literals)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Navigates the other way, from one type to its literals, and returns them as a raw Collection
	 * taken from wrapResult.
	 */
	public java.util.Collection getLiterals(com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition _SimpleDataType) throws JmiException {
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection)wrapResult(getCastWrappedObject().getLiterals(connection, (RefBaseObject)unwrapArg(_SimpleDataType)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection)wrapResult(getCastWrappedObject().getLiterals(connection, (RefBaseObject)unwrapArg(_SimpleDataType)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Writes synchronize on the prohibit-write object rather than taking the read lock; the
	 * synchronized block frees the monitor on any exit, so no finally is needed. The boolean comes
	 * unchanged from the implementation's add.
	 */
	public boolean add(com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition _SimpleDataType, com.sap.glx.ide.model.galaxy.rule.Literal _Literals) throws JmiException {
		try {
			if(synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_SimpleDataType), (RefBaseObject)unwrapArg(_Literals));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_SimpleDataType), (RefBaseObject)unwrapArg(_Literals));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Mirrors add, with the same monitor and argument unwrapping, and returns the implementation's
	 * boolean from remove.
	 */
	public boolean remove(com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition _SimpleDataType, com.sap.glx.ide.model.galaxy.rule.Literal _Literals) throws JmiException {
		try {
			if(synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_SimpleDataType), (RefBaseObject)unwrapArg(_Literals));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_SimpleDataType), (RefBaseObject)unwrapArg(_Literals));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}


	/**
	 * Names the interface this wrapper implements.
	 */
	public java.lang.Class<LiteralHasSimpleDataType> get___JmiInterface() {
		return LiteralHasSimpleDataType.class;
	}

	/**
	 * Two lines: the Java interface name, then the metamodel type name.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.LiteralHasSimpleDataType (Java Type)" + 
		 "\n" + "Galaxy.Rule.LiteralHasSimpleDataType (MOF Type)";
	}

}
