/*
 * Wraps a ConstantPredicateImpl for one connection and exposes its terms. When synchronize is set,
 * getConstantTerm guards the call with the read lock. It then checks and attaches the connection,
 * asks the implementation for this predicate's terms and returns them through wrapResult. A
 * JmiException on that path is handed to wrapJmiExceptionArgs and rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConstantPredicate;
import com.sap.glx.ide.model.configuration.ConstantTerm;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

import java.util.Collection;

public class ConstantPredicateWrapper extends RefObjectWrapperImpl<ConstantPredicateImpl> implements ConstantPredicate,
        Partitionable {

    public ConstantPredicateWrapper(CoreConnection conn, ConstantPredicateImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts through Object to reach the implementation type; unwrap returns the same object to
     * outside callers.
     */
    private ConstantPredicateImpl getCastWrappedObject() {
        return (ConstantPredicateImpl) (Object) getWrappedObject();
    }

    public ConstantPredicateImpl unwrap() {
        return (ConstantPredicateImpl) (Object) getWrappedObject();
    }

    /**
     * Needs no argument because this predicate is itself the known end. The read lock is released
     * in finally even when the call throws.
     */
    public Collection<ConstantTerm> getConstantTerm() throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Collection<ConstantTerm>) wrapResult(getCastWrappedObject().getConstantTerm(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection<ConstantTerm>) wrapResult(getCastWrappedObject().getConstantTerm(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<ConstantPredicate> get___JmiInterface() {
        return ConstantPredicate.class;
    }

    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.configuration.ConstantPredicate (Java Type)\n" + "Configuration.ConstantPredicate (MOF Type)";
    }

}
