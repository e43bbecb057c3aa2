/*
 * Gives a connection-bound view of the association between function interfaces and their formal
 * parameters, which are XSD features, by delegating to a wrapped
 * FunctionInterfaceHasFormalParameterImpl. Queries run under the synchronization manager's read
 * lock and updates inside a monitor on its prohibit-write object, but only when synchronize is
 * set. Otherwise the same calls run without locking. In both branches the connection is asserted
 * alive and attached before object arguments are unwrapped and the implementation is called with
 * the connection. A JmiException is processed by wrapJmiExceptionArgs and rethrown unchanged.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFormalParameter;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;

/**
 * Both lookups return a single object: getFormalParameter gives one XsdFeature for an interface,
 * and getFunctionInterface gives one interface for a feature. add, remove and exists take the
 * formal parameter first and the function interface second.
 */
public class FunctionInterfaceHasFormalParameterWrapper extends RefAssociationWrapperImpl<FunctionInterfaceHasFormalParameter> implements FunctionInterfaceHasFormalParameter, Partitionable {


	/**
	 * Every method below tests the synchronize flag passed here to pick its locked or unlocked
	 * branch.
	 */
	public FunctionInterfaceHasFormalParameterWrapper(CoreConnection conn, FunctionInterfaceHasFormalParameterImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Gives access to the implementation methods that take the connection and RefBaseObject
	 * arguments used by each delegated call.
	 */
	private FunctionInterfaceHasFormalParameterImpl getCastWrappedObject() {
		return (FunctionInterfaceHasFormalParameterImpl)getWrappedObject();
	}

	/**
	 * Returns the same wrapped object, typed as the association interface rather than the
	 * implementation class.
	 */
	public FunctionInterfaceHasFormalParameter unwrap() {
		return (FunctionInterfaceHasFormalParameter)getWrappedObject();
	}


	/**
	 * The interface is unwrapped before the lookup, and the resulting feature goes through
	 * wrapResult before the cast.
	 */
	public com.sap.tc.esmp.mm.xsd1.XsdFeature getFormalParameter(com.sap.glx.ide.model.galaxy.rule.FunctionInterface _FunctionInterface) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
   			    // Held only for the delegated read; the finally releases it whether the call
   			    // returns or throws.
   			    synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.tc.esmp.mm.xsd1.XsdFeature)wrapResult(
						getCastWrappedObject().getFormalParameter(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FunctionInterface))  // $JL-MULTI_THREAD$
					);
				}
                finally {
                    synchronizationManager.releaseReadLock();
                }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.tc.esmp.mm.xsd1.XsdFeature)wrapResult(
					getCastWrappedObject().getFormalParameter(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FunctionInterface))  // $JL-MULTI_THREAD$
				);
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			// The exception object is kept: its arguments are processed by wrapJmiExceptionArgs
			// and the same instance propagates to the caller.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reverse lookup from a formal parameter to its function interface, with the same lock and
	 * wrapping steps as getFormalParameter.
	 */
	public com.sap.glx.ide.model.galaxy.rule.FunctionInterface getFunctionInterface(com.sap.tc.esmp.mm.xsd1.XsdFeature _FormalParameter) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
   			    synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (com.sap.glx.ide.model.galaxy.rule.FunctionInterface)wrapResult(
						getCastWrappedObject().getFunctionInterface(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FormalParameter))  // $JL-MULTI_THREAD$
					);
				}
                finally {
                    synchronizationManager.releaseReadLock();
                }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (com.sap.glx.ide.model.galaxy.rule.FunctionInterface)wrapResult(
					getCastWrappedObject().getFunctionInterface(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FormalParameter))  // $JL-MULTI_THREAD$
				);
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Both arguments are unwrapped in parameter order, and the implementation's boolean is
	 * returned without wrapping.
	 */
	public boolean add(com.sap.tc.esmp.mm.xsd1.XsdFeature _FormalParameter, com.sap.glx.ide.model.galaxy.rule.FunctionInterface _FunctionInterface) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
			    // Updates synchronize on the prohibit-write object instead of taking the read
			    // lock, so synchronized updates that share this object run one at a time.
			    synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
			        assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FormalParameter), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FunctionInterface));  // $JL-MULTI_THREAD$
			    }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FormalParameter), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FunctionInterface));  // $JL-MULTI_THREAD$
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Counterpart of add, with identical argument order and locking; the boolean comes straight
	 * from the implementation.
	 */
	public boolean remove(com.sap.tc.esmp.mm.xsd1.XsdFeature _FormalParameter, com.sap.glx.ide.model.galaxy.rule.FunctionInterface _FunctionInterface) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
			    synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
			        assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FormalParameter), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FunctionInterface));  // $JL-MULTI_THREAD$
			    }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FormalParameter), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FunctionInterface));  // $JL-MULTI_THREAD$
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}


	/**
	 * Checks a single (formal parameter, function interface) pair under the read lock, like the
	 * other lookups rather than like add and remove.
	 */
	public boolean exists(com.sap.tc.esmp.mm.xsd1.XsdFeature _FormalParameter, com.sap.glx.ide.model.galaxy.rule.FunctionInterface _FunctionInterface) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
   			    synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FormalParameter), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FunctionInterface));  // $JL-MULTI_THREAD$
				}
                finally {
                    synchronizationManager.releaseReadLock();
                }
			}
			else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FormalParameter), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)unwrapArg(_FunctionInterface));  // $JL-MULTI_THREAD$
			}
		} catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}



	/**
	 * Reports FunctionInterfaceHasFormalParameter as the JMI interface of this wrapper.
	 */
	public Class<FunctionInterfaceHasFormalParameter> get___JmiInterface() {
		return FunctionInterfaceHasFormalParameter.class;
	}
	/**
	 * Two-line text built from literals: Java interface name first, MOF type name second.
	 */
	protected String metaObjectToString() {
		return "com.sap.glx.ide.model.galaxy.rule.FunctionInterfaceHasFormalParameter (Java Type)" +
		"\nGalaxy.Rule.FunctionInterfaceHasFormalParameter (MOF Type)";
	}
	
}
