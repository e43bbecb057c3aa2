/*
 * Wraps the association implementation for one connection and exposes the link between an
 * attribute specification and a constant term through typed arguments. Every operation takes the
 * same path: assert the connection is alive, attach it if required, unwrap the arguments, then
 * call the implementation's connection form with the wrapper's own connection. Returned elements
 * are passed through wrapResult. When synchronize is set, reads hold the synchronization manager's
 * read lock, while add and remove hold the monitor of its prohibit-write object instead. Any
 * JmiException goes through wrapJmiExceptionArgs and is then rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.ConstantTerm;
import com.sap.glx.ide.model.configuration.ConstantTermToAttributeSpecComposition;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * Composition
 * 
 */
public class ConstantTermToAttributeSpecCompositionWrapper extends RefAssociationWrapperImpl<ConstantTermToAttributeSpecComposition>
	implements ConstantTermToAttributeSpecComposition, Partitionable {
	/**
	 * The base class keeps the connection, the wrapped implementation and the flag; synchronize
	 * picks the locking path in every method below.
	 */
	public ConstantTermToAttributeSpecCompositionWrapper(final CoreConnection conn, final ConstantTermToAttributeSpecCompositionImpl baseObject, final boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

    /**
     * Casts the wrapped object to the implementation type so its overloads that take a connection
     * can be reached.
     */
    private ConstantTermToAttributeSpecCompositionImpl getCastWrappedObject(){
      return (ConstantTermToAttributeSpecCompositionImpl) this.getWrappedObject();
    }

	@Override
	public ConstantTermToAttributeSpecComposition unwrap() {
		// Returns the wrapped implementation itself, seen through the JMI interface.
		return (ConstantTermToAttributeSpecComposition) getWrappedObject();
	}

	public boolean exists(final AttributeSpecification _LeftOperand, final ConstantTerm _ConstantTerm) throws JmiException {
		
		try {
			if (synchronize) {
				// The lock is taken before the inner try, so the finally block releases it only
				// after it was actually acquired.
				synchronizationManager.acquireReadLock();

				try {
					// The connection checks run under the lock, so they precede the delegated call
					// in the same critical section.
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Arguments are unwrapped to the underlying repository objects, because the
					// implementation works on those rather than on wrappers.
					return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_LeftOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				// Unsynchronized path: same checks and call, but with no lock held.
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_LeftOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
			}
		} catch ( final JmiException ex ) {
			// Lets the base class adjust the exception's arguments; the same exception object is
			// then rethrown.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public AttributeSpecification getLeftOperand(final ConstantTerm _ConstantTerm) throws JmiException {
		
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();

				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The implementation returns a raw element, which wrapResult converts before
					// the cast to AttributeSpecification.
					return (AttributeSpecification) wrapResult(getCastWrappedObject().getLeftOperand(connection, (RefBaseObject) unwrapArg(_ConstantTerm)));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (AttributeSpecification) wrapResult(getCastWrappedObject().getLeftOperand(connection, (RefBaseObject) unwrapArg(_ConstantTerm)));
			}
		} catch ( final JmiException ex ) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public ConstantTerm getConstantTerm(final AttributeSpecification _LeftOperand) throws JmiException {
		
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();

				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Same as getLeftOperand in the other direction: the raw composite parent is
					// wrapped and cast to ConstantTerm.
					return (ConstantTerm) wrapResult(getCastWrappedObject().getConstantTerm(connection, (RefBaseObject) unwrapArg(_LeftOperand)));
				}
				finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ConstantTerm) wrapResult(getCastWrappedObject().getConstantTerm(connection, (RefBaseObject) unwrapArg(_LeftOperand)));
			}
		} catch ( final JmiException ex ) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(final AttributeSpecification _LeftOperand, final ConstantTerm _ConstantTerm) throws JmiException {
		
		try {
			// Writes never take the read lock. With synchronize set, the whole call instead runs
			// inside a synchronized block on the prohibit-write object.
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_LeftOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
			} else {
				// Holding this monitor serializes add and remove across wrappers that share the
				// same synchronization manager.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_LeftOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
				}
			}
		} catch ( final JmiException ex ) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(final AttributeSpecification _LeftOperand, final ConstantTerm _ConstantTerm) throws JmiException {
		
		try {
			// Mirrors add: same checks and the same lock choice, with the unwrapped arguments
			// passed to the implementation's remove.
			if (!synchronize) {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_LeftOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
			} else {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_LeftOperand), (RefBaseObject) unwrapArg(_ConstantTerm));
				}
			}
		} catch ( final JmiException ex ) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	protected String metaObjectToString() {
		// Two lines of text: the Java interface name, then the MOF type name.
		return "com.sap.glx.ide.model.configuration.ConstantTermToAttributeSpecComposition (Java Type)\n"
				+ "Configuration.ConstantTermToAttributeSpecComposition (MOF Type)";
	}

	public Class<ConstantTermToAttributeSpecComposition> get___JmiInterface() {
		// Reports the same interface class as the implementation's get___JmiInterface.
		return ConstantTermToAttributeSpecComposition.class;
	}

}
