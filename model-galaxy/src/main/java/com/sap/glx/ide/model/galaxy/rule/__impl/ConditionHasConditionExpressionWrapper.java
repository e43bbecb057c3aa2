/*
 * Exposes the link between an Expression and the Condition in its role through a wrapper around a
 * ConditionHasConditionExpressionImpl, forwarding each call to it together with the wrapper's
 * connection. Each of the five association operations asserts the connection is alive, attaches it
 * if required, unwraps the arguments and then delegates. The two getters also pass the result
 * through wrapResult. When synchronize is set, the reads run under the read lock and add and
 * remove hold the monitor from getProhibitWriteSyncObject. A JmiException from any path goes to
 * wrapJmiExceptionArgs and is then rethrown.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Condition;
import com.sap.glx.ide.model.galaxy.rule.ConditionHasConditionExpression;
import com.sap.glx.ide.model.galaxy.rule.Expression;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/**
 * A wrapper of {@link ConditionHasConditionExpressionImpl}.
 */
public class ConditionHasConditionExpressionWrapper extends RefAssociationWrapperImpl<ConditionHasConditionExpression> implements ConditionHasConditionExpression, Partitionable {

    /**
     * Each association operation later tests the synchronize flag given here to pick the locked or
     * the unlocked path.
     */
    public ConditionHasConditionExpressionWrapper(CoreConnection conn, ConditionHasConditionExpressionImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * The Impl methods take the connection as an extra first argument, which the interface methods
     * do not.
     */
    private ConditionHasConditionExpressionImpl getCastWrappedObject() {
        return (ConditionHasConditionExpressionImpl)getWrappedObject();
    }

    /**
     * Returns the wrapped object itself, typed as the association interface, instead of this
     * wrapper.
     */
    @Override
    public ConditionHasConditionExpression unwrap() {
        return (ConditionHasConditionExpression)getWrappedObject();
    }

    /**
     * Reports whether the pair is linked. Both arguments are unwrapped and cast to RefBaseObject,
     * so a mismatched argument fails with ClassCastException, which the JmiException catch does
     * not intercept.
     */
    @Override
    public boolean exists(final Expression _ConditionExpression, final Condition _ConditionExpressionRole)
    throws JmiException {

        try {
            if( synchronize ) {
                // The liveness check, the attach and the lookup all run under one read lock, and
                // the finally releases it on both return and exception.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection,(RefBaseObject)unwrapArg(_ConditionExpression),(RefBaseObject)unwrapArg(_ConditionExpressionRole));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection,(RefBaseObject)unwrapArg(_ConditionExpression),(RefBaseObject)unwrapArg(_ConditionExpressionRole));
            }
        } catch( JmiException ex ) {
            // The same exception object is rethrown after wrapJmiExceptionArgs, so callers still
            // see its original type.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Given a condition, returns the linked expression. The Impl's raw result goes through
     * wrapResult before the cast.
     */
    @Override
    public Expression getConditionExpression(final Condition _ConditionExpressionRole)
    throws JmiException {

        try {
            if( synchronize ) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Expression)wrapResult(getCastWrappedObject().getConditionExpression(connection,(RefBaseObject)unwrapArg(_ConditionExpressionRole)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Expression)wrapResult(getCastWrappedObject().getConditionExpression(connection,(RefBaseObject)unwrapArg(_ConditionExpressionRole)));
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * This is the inverse of getConditionExpression: given an expression, it returns the condition
     * in the role end, also passed through wrapResult.
     */
    @Override
    public Condition getConditionExpressionRole(final Expression _ConditionExpression)
    throws JmiException {

        try {
            if( synchronize ) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (Condition)wrapResult(getCastWrappedObject().getConditionExpressionRole(connection,(RefBaseObject)unwrapArg(_ConditionExpression)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Condition)wrapResult(getCastWrappedObject().getConditionExpressionRole(connection,(RefBaseObject)unwrapArg(_ConditionExpression)));
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Links the pair. The unsynchronized case returns early, so the block below runs only when
     * synchronize is true.
     */
    @Override
    public boolean add(final Expression _ConditionExpression, final Condition _ConditionExpressionRole)
    throws JmiException {

        try {
            if( !synchronize ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_ConditionExpression),(RefBaseObject)unwrapArg(_ConditionExpressionRole));
            }
            // Writes lock on this monitor rather than on the read lock, and Java releases it on
            // return or on exception.
            synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_ConditionExpression),(RefBaseObject)unwrapArg(_ConditionExpressionRole));
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unlinks the pair using the same early return and write monitor as add.
     */
    @Override
    public boolean remove(final Expression _ConditionExpression, final Condition _ConditionExpressionRole)
    throws JmiException {

        try {
            if( !synchronize ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_ConditionExpression),(RefBaseObject)unwrapArg(_ConditionExpressionRole));
            }
            synchronized( synchronizationManager.getProhibitWriteSyncObject() ) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_ConditionExpression),(RefBaseObject)unwrapArg(_ConditionExpressionRole));
            }
        } catch( JmiException ex ) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<ConditionHasConditionExpression> get___JmiInterface() {
        return ConditionHasConditionExpression.class;
    }

    /**
     * Builds two lines: the Java interface first and the MOF type second.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.rule.ConditionHasConditionExpression (Java Type)\n"
        + "Galaxy.Rule.ConditionHasConditionExpression (MOF Type)";
    }
}
