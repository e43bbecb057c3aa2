/*
 * Wraps the association implementation for one connection and exposes the link between a typed
 * constant and a constant term through typed arguments. Each method asserts the connection is
 * alive, attaches it if required, unwraps the arguments and calls the implementation's connection
 * form with the wrapper's own connection. Element results pass through wrapResult before the cast
 * to the typed interface. With synchronize set, read operations hold the synchronization manager's
 * read lock, while add and remove synchronize on its prohibit-write object. A JmiException is
 * handed to wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConstantTerm;
import com.sap.glx.ide.model.configuration.ConstantTermToTypedConstantComposition;
import com.sap.glx.ide.model.configuration.TypedConstant;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Composition
 * 
 */
public class ConstantTermToTypedConstantCompositionWrapper extends RefAssociationWrapperImpl<ConstantTermToTypedConstantComposition>
	implements ConstantTermToTypedConstantComposition, Partitionable {
	/**
	 * The base class stores the connection, the wrapped implementation and the flag that selects
	 * the locking path in each method.
	 */
	public ConstantTermToTypedConstantCompositionWrapper(final CoreConnection conn, final ConstantTermToTypedConstantCompositionImpl baseObject, final boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

    /**
     * Casts the wrapped object back to the implementation type, whose overloads that take a
     * connection are needed below.
     */
    private ConstantTermToTypedConstantCompositionImpl getCastWrappedObject(){
      return (ConstantTermToTypedConstantCompositionImpl) this.getWrappedObject();
    }

	@Override
	public ConstantTermToTypedConstantComposition unwrap() {
		// Returns the wrapped implementation itself as the JMI interface type.
		return (ConstantTermToTypedConstantComposition) getWrappedObject();
	}

	public boolean exists(final TypedConstant _RightOperand, final ConstantTerm _ConstantTerm) throws JmiException {
		
		try {
			if (synchronize) {
				// The lock is acquired outside the inner try, so the finally block releases only a
				// lock that was really taken.
				synchronizationManager.acquireReadLock();

				try {
					// Connection checks happen while the lock is held, right before the delegated
					// call.
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The implementation expects the underlying repository objects, so each
					// argument is unwrapped first.
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_RightOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				// Unsynchronized path: the same checks and delegation, but without any lock.
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_RightOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
			}
		} catch ( final JmiException ex ) {
			// The base class adjusts the exception's arguments, then the same exception object
			// propagates.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public TypedConstant getRightOperand(final ConstantTerm _ConstantTerm) throws JmiException {
		
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();

				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The raw element found by the implementation is converted by wrapResult and
					// then cast to TypedConstant.
					return (TypedConstant) wrapResult(getCastWrappedObject().getRightOperand(connection, (RefBaseObject) unwrapArg(_ConstantTerm)));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (TypedConstant) wrapResult(getCastWrappedObject().getRightOperand(connection, (RefBaseObject) unwrapArg(_ConstantTerm)));
			}
		} catch ( final JmiException ex ) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public ConstantTerm getConstantTerm(final TypedConstant _RightOperand) throws JmiException {
		
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();

				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Reverse lookup: the composite parent returned by the implementation is
					// wrapped and cast to ConstantTerm.
					return (ConstantTerm) wrapResult(getCastWrappedObject().getConstantTerm(connection, (RefBaseObject) unwrapArg(_RightOperand)));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ConstantTerm) wrapResult(getCastWrappedObject().getConstantTerm(connection, (RefBaseObject) unwrapArg(_RightOperand)));
			}
		} catch ( final JmiException ex ) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(final TypedConstant _RightOperand, final ConstantTerm _ConstantTerm) throws JmiException {
		
		try {
			// No read lock on writes. When synchronize is set, the entire call sits in a
			// synchronized block on the prohibit-write object.
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_RightOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
			} else {
				// While this monitor is held, other add or remove calls that use the same manager
				// cannot run.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_RightOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
				}
			}
		} catch ( final JmiException ex ) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(final TypedConstant _RightOperand, final ConstantTerm _ConstantTerm) throws JmiException {
		
		try {
			// Same structure as add, with the unwrapped arguments passed to the implementation's
			// remove.
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_RightOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
			} else {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_RightOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
				}
			}
		} catch ( final JmiException ex ) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	protected String metaObjectToString() {
		// Describes the wrapped type on two lines, the Java interface name first and the MOF type
		// name second.
		return "com.sap.glx.ide.model.configuration.ConstantTermToTypedConstantComposition (Java Type)\n"
				+ "Configuration.ConstantTermToTypedConstantComposition (MOF Type)";
	}

	public Class<ConstantTermToTypedConstantComposition> get___JmiInterface() {
		// Matches the interface class the implementation returns from its own get___JmiInterface.
		return ConstantTermToTypedConstantComposition.class;
	}

}
