/*
 * Exposes the link between an Expression and the Condition in its role through a wrapper that
 * delegates to a ConditionHasPositiveExpressionImpl, passing the wrapper's connection as the first
 * argument. exists and both getters, when synchronize is set, take the read lock, confirm the
 * connection is alive, attach it if required and call the Impl with unwrapped arguments. add and
 * remove do the same steps inside the monitor from getProhibitWriteSyncObject. Getter results pass
 * through wrapResult, and a JmiException is passed to wrapJmiExceptionArgs before being rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Condition;
import com.sap.glx.ide.model.galaxy.rule.ConditionHasPositiveExpression;
import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * A wrapper of {@link ConditionHasPositiveExpressionImpl}.
 */
public class ConditionHasPositiveExpressionWrapper extends RefAssociationWrapperImpl<ConditionHasPositiveExpression> implements ConditionHasPositiveExpression, Partitionable {

    /**
     * synchronize is kept by the superclass and read by each association operation. The base
     * object must be the Impl, because getCastWrappedObject casts to it.
     */
    public ConditionHasPositiveExpressionWrapper(CoreConnection conn, ConditionHasPositiveExpressionImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casting to the Impl reaches its overloads that accept the connection as an extra leading
     * argument.
     */
    private ConditionHasPositiveExpressionImpl getCastWrappedObject() {
        return (ConditionHasPositiveExpressionImpl)getWrappedObject();
    }

    /**
     * Gives back the wrapped association object itself, typed as the interface.
     */
    @Override
    public ConditionHasPositiveExpression unwrap() {
        return (ConditionHasPositiveExpression)getWrappedObject();
    }

    /**
     * Tests whether the expression and condition are linked. A JmiException from the checks or
     * from the Impl reaches the catch whichever branch ran.
     */
    @Override
    public boolean exists(final Expression _ConditionPositiveExpression, final Condition _ConditionPositiveExprRole)
    throws JmiException {

        try {
            if( synchronize ) {
                // The read lock is taken before the liveness check so the check, the attach and
                // the query share one lock, and the finally below releases it on every exit.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExpression),(RefBaseObject)unwrapArg(_ConditionPositiveExprRole));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                // Without synchronization the same checks run in the same order, but no lock is
                // taken.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExpression),(RefBaseObject)unwrapArg(_ConditionPositiveExprRole));
            }
        } catch( JmiException ex ) {
            // The caught exception is passed to wrapJmiExceptionArgs and then thrown again as the
            // same object.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Finds the expression linked to a condition. The result passes through wrapResult before the
     * cast to Expression.
     */
    @Override
    public Expression getConditionPositiveExpression(final Condition _ConditionPositiveExprRole)
    throws JmiException {

        try {
            if( synchronize ) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Expression)wrapResult(getCastWrappedObject().getConditionPositiveExpression(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExprRole)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Expression)wrapResult(getCastWrappedObject().getConditionPositiveExpression(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExprRole)));
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Finds the condition in the role end for an expression, the opposite direction of
     * getConditionPositiveExpression.
     */
    @Override
    public Condition getConditionPositiveExprRole(final Expression _ConditionPositiveExpression)
    throws JmiException {

        try {
            if( synchronize ) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Condition)wrapResult(getCastWrappedObject().getConditionPositiveExprRole(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExpression)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Condition)wrapResult(getCastWrappedObject().getConditionPositiveExprRole(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExpression)));
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Adds the link. The unsynchronized branch returns early, so the synchronized block handles
     * only the synchronize case.
     */
    @Override
    public boolean add(final Expression _ConditionPositiveExpression, final Condition _ConditionPositiveExprRole)
    throws JmiException {

        try {
            if( !synchronize ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExpression),(RefBaseObject)unwrapArg(_ConditionPositiveExprRole));
            }
            // add and remove guard with this monitor instead of the read lock, and leaving the
            // block by return or exception releases it.
            synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExpression),(RefBaseObject)unwrapArg(_ConditionPositiveExprRole));
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Removes the link the same way add creates it and returns the Impl's boolean as is.
     */
    @Override
    public boolean remove(final Expression _ConditionPositiveExpression, final Condition _ConditionPositiveExprRole)
    throws JmiException {

        try {
            if( !synchronize ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExpression),(RefBaseObject)unwrapArg(_ConditionPositiveExprRole));
            }
            synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_ConditionPositiveExpression),(RefBaseObject)unwrapArg(_ConditionPositiveExprRole));
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Matches the type argument passed to RefAssociationWrapperImpl.
     */
    public Class<ConditionHasPositiveExpression> get___JmiInterface() {
        return ConditionHasPositiveExpression.class;
    }

    /**
     * Two lines: the Java interface name, then the MOF type name.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.rule.ConditionHasPositiveExpression (Java Type)\n"
        + "Galaxy.Rule.ConditionHasPositiveExpression (MOF Type)";
    }
}
