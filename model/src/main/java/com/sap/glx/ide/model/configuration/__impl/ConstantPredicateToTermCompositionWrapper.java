/*
 * Exposes the association between constant predicates and constant terms through a
 * connection-bound wrapper that forwards each call to the wrapped
 * ConstantPredicateToTermCompositionImpl. Every operation follows one path: when synchronize is
 * set it first takes a guard, which is the read lock for exists and the two getters and a monitor
 * on the prohibit-write object for add and remove. It then checks that the connection is alive,
 * attaches it if required, unwraps the arguments, calls the implementation with the connection and
 * wraps any object result. A JmiException from any step is passed to wrapJmiExceptionArgs and
 * rethrown. By the return types, a predicate maps to a collection of terms and a term maps to one
 * predicate.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConstantPredicate;
import com.sap.glx.ide.model.configuration.ConstantPredicateToTermComposition;
import com.sap.glx.ide.model.configuration.ConstantTerm;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class ConstantPredicateToTermCompositionWrapper extends RefAssociationWrapperImpl<ConstantPredicateToTermComposition> implements ConstantPredicateToTermComposition, Partitionable {

    /**
     * The synchronize flag given here decides, in every method below, whether calls run under the
     * synchronization manager's guards or without any guard.
     */
    public ConstantPredicateToTermCompositionWrapper(CoreConnection conn, ConstantPredicateToTermCompositionImpl baseObject,
            boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts the wrapped object to the implementation type, whose methods take the connection as an
     * extra first argument.
     */
    private ConstantPredicateToTermCompositionImpl getCastWrappedObject() {
        return (ConstantPredicateToTermCompositionImpl) getWrappedObject();
    }

    /**
     * Unlike getCastWrappedObject, this returns the wrapped object typed as the public interface.
     */
    public ConstantPredicateToTermComposition unwrap() {
        return (ConstantPredicateToTermComposition) getWrappedObject();
    }

    /**
     * Reports whether a link between the given term and predicate exists. The liveness check runs
     * before attachment, so a dead connection fails before it is attached. The read lock is
     * released in the finally block even when the check or the lookup throws.
     */
    public boolean exists(ConstantTerm _ConstantTerm, ConstantPredicate _ConstantPredicate) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_ConstantTerm),
                            (RefBaseObject) unwrapArg(_ConstantPredicate));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection, (RefBaseObject) unwrapArg(_ConstantTerm),
                        (RefBaseObject) unwrapArg(_ConstantPredicate));
            }
        } catch (JmiException ex) {
            // The exception is handed to wrapJmiExceptionArgs and then the same object is
            // rethrown, so callers still catch a JmiException.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns every term linked to the predicate as an untyped Collection; the implementation's
     * result passes through wrapResult before the cast.
     */
    public Collection getConstantTerm(ConstantPredicate _ConstantPredicate) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection) wrapResult(getCastWrappedObject().getConstantTerm(connection,
                            (RefBaseObject) unwrapArg(_ConstantPredicate)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection) wrapResult(getCastWrappedObject().getConstantTerm(connection,
                        (RefBaseObject) unwrapArg(_ConstantPredicate)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the single predicate at the other end from the given term, cast after wrapResult.
     */
    public ConstantPredicate getConstantPredicate(ConstantTerm _ConstantTerm) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (ConstantPredicate) wrapResult(getCastWrappedObject().getConstantPredicate(connection,
                            (RefBaseObject) unwrapArg(_ConstantTerm)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (ConstantPredicate) wrapResult(getCastWrappedObject().getConstantPredicate(connection,
                        (RefBaseObject) unwrapArg(_ConstantTerm)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Writes do not use the read lock. When synchronize is set they run inside a monitor on the
     * object from getProhibitWriteSyncObject, so add and remove calls that hold the same object
     * run one at a time.
     */
    public boolean add(ConstantTerm _ConstantTerm, ConstantPredicate _ConstantPredicate) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_ConstantTerm),
                            (RefBaseObject) unwrapArg(_ConstantPredicate));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection, (RefBaseObject) unwrapArg(_ConstantTerm),
                        (RefBaseObject) unwrapArg(_ConstantPredicate));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Removes a link under the same monitor that add uses, and returns the implementation's
     * boolean unchanged.
     */
    public boolean remove(ConstantTerm _ConstantTerm, ConstantPredicate _ConstantPredicate) throws JmiException {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_ConstantTerm),
                            (RefBaseObject) unwrapArg(_ConstantPredicate));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection, (RefBaseObject) unwrapArg(_ConstantTerm),
                        (RefBaseObject) unwrapArg(_ConstantPredicate));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<ConstantPredicateToTermComposition> get___JmiInterface() {
        return ConstantPredicateToTermComposition.class;
    }

    /**
     * Describes the meta object on two lines: the Java interface name and the MOF type name.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.configuration.ConstantPredicateToTermComposition (Java Type)\n" + "Configuration.ConstantPredicateToTermComposition (MOF Type)";
    }

}
