/*
 * Presents a Literal whose value and simple data type are read and written through LiteralImpl in
 * the context of the owning connection. The setters and the type getter run one sequence. When
 * synchronize is set they first take the read lock for reads or a monitor on the prohibit-write
 * object for writes. They then check liveness, attach the connection if required, and delegate
 * with the connection and unwrapped arguments. getValue alone has a fast path that reads an object
 * mriReference has already resolved. JmiExceptions are rethrown after wrapJmiExceptionArgs.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Literal;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Wrapper class for extent/concrete class Literal.
 *
 ***/
public class LiteralWrapper extends RefObjectWrapperImpl<LiteralImpl> implements com.sap.glx.ide.model.galaxy.rule.Literal, Partitionable {

	public LiteralWrapper(CoreConnection conn, LiteralImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Returns the wrapped object cast to <code>LiteralImpl</code>.
	 */
	private LiteralImpl getCastWrappedObject() {
		return (LiteralImpl)getWrappedObject();
	}
	/**
	 * Casts an object already resolved through mriReference instead of fetching it with
	 * getWrappedObject; only getValue's fast path uses this overload.
	 */
	private LiteralImpl getCastWrappedObject(CorePartitionable resolved) {
		return (LiteralImpl)resolved;
	}

	/**
	 * Backdoor method for clients who want to downcast the result.
	 */
	public LiteralImpl unwrap() {
		// Unlike the association wrappers, this returns the concrete LiteralImpl.
		return (LiteralImpl)getWrappedObject();
	}

	public java.lang.String getValue() throws JmiException {
		// Already resolved objects are read directly, without locking
		CorePartitionable resolved = mriReference.getIfResolved();
		// The fast path also skips the liveness check and connection attachment; only a null from
		// getIfResolved sends the read through the guarded path below.
		if (resolved != null) {
			return getCastWrappedObject(resolved).getValue();
		}
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// LiteralImpl.getValue takes no connection argument, unlike setValue and the
					// type accessors.
					return getCastWrappedObject().getValue();
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getValue();
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setValue(java.lang.String newValue) throws JmiException {
		try {
			if(synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The String is passed as given, without unwrapArg, since it is not a model
					// object.
					getCastWrappedObject().setValue(connection, newValue);
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setValue(connection, newValue);
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition getSimpleDataType() throws JmiException {
		try {
			if(synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The linked type is fetched with the connection and passed through wrapResult
					// before the cast to XsdSimpleTypeDefinition.
					return (com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition)wrapResult(getCastWrappedObject().getSimpleDataType(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition)wrapResult(getCastWrappedObject().getSimpleDataType(connection));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public void setSimpleDataType(com.sap.tc.esmp.mm.xsd1.XsdSimpleTypeDefinition newValue) throws JmiException {
		try {
			if(synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The new type is unwrapped to RefBaseObject before it reaches the
					// implementation's setter along with the connection.
					getCastWrappedObject().setSimpleDataType(connection, (RefBaseObject)unwrapArg(newValue));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setSimpleDataType(connection, (RefBaseObject)unwrapArg(newValue));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}


	public java.lang.Class<Literal> get___JmiInterface() {
		return Literal.class;
	}

	/**
	 * Two lines: the Java interface name, then the metamodel type name.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.Literal (Java Type)" + 
		 "\n" + "Galaxy.Rule.Literal (MOF Type)";
	}

}
