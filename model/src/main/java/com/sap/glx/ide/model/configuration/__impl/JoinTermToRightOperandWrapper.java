/*
 * Exposes the JoinTermToRightOperand association, which links an AttributeSpecification right
 * operand to a JoinTerm, by forwarding each query and update to the JoinTermToRightOperandImpl
 * held by the RefAssociationWrapperImpl base. Every association operation runs the same sequence:
 * optionally take a guard, assert the connection is alive, attach it if required, unwrap the
 * arguments, call the impl with the wrapper's connection, and pass object results through
 * wrapResult. Queries are guarded by the synchronization manager's read lock and updates by its
 * prohibit-write monitor, but only when the synchronize flag is set. A JmiException from any step
 * has its arguments rewrapped and is rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.JoinTerm;
import com.sap.glx.ide.model.configuration.JoinTermToRightOperand;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class JoinTermToRightOperandWrapper
    extends RefAssociationWrapperImpl<JoinTermToRightOperand>
    implements JoinTermToRightOperand, Partitionable
{

    /**
     * The synchronize flag given here decides, in every operation, whether a lock is taken; with
     * false, this class adds no locking of its own.
     */
    public JoinTermToRightOperandWrapper(CoreConnection conn, JoinTermToRightOperandImpl baseObject, boolean synchronize) {
        super (conn, baseObject, synchronize);
    }

    /**
     * Narrows the wrapped object to the impl type, whose methods take the connection as an extra
     * first argument; any other wrapped type fails here with ClassCastException.
     */
    private JoinTermToRightOperandImpl getCastWrappedObject() {
        return (JoinTermToRightOperandImpl) getWrappedObject();
    }

    /**
     * Returns the wrapped object under the association interface type, not the impl type that
     * getCastWrappedObject uses.
     */
    @Override
    public JoinTermToRightOperand unwrap() {
        return (JoinTermToRightOperand) getWrappedObject();
    }

    /**
     * Asks the impl whether this right operand and join term are linked; both arguments are
     * unwrapped to RefBaseObject, and the boolean is returned without a wrapResult step.
     */
    public boolean exists(AttributeSpecification _RightOperand, JoinTerm _JoinOperatorRight)
        throws JmiException
    {
        try {
            // Both branches make the same calls and differ only in the lock, so any change to the
            // call has to be made in both.
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection, ((RefBaseObject) unwrapArg(_RightOperand)), ((RefBaseObject) unwrapArg(_JoinOperatorRight)));
                } finally {
                    // Released in finally, so the read lock is given back even when unwrapArg or
                    // the impl throws.
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection, ((RefBaseObject) unwrapArg(_RightOperand)), ((RefBaseObject) unwrapArg(_JoinOperatorRight)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Looks up the right operand linked to the given join term; the impl's result goes through
     * wrapResult and is then cast to AttributeSpecification.
     */
    public AttributeSpecification getRightOperand(JoinTerm _JoinOperatorRight)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((AttributeSpecification) wrapResult(getCastWrappedObject().getRightOperand(connection, ((RefBaseObject) unwrapArg(_JoinOperatorRight)))));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((AttributeSpecification) wrapResult(getCastWrappedObject().getRightOperand(connection, ((RefBaseObject) unwrapArg(_JoinOperatorRight)))));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Inverse of getRightOperand: from an AttributeSpecification to its linked JoinTerm, using the
     * same unwrap, call and wrapResult steps.
     */
    public JoinTerm getJoinOperatorRight(AttributeSpecification _RightOperand)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((JoinTerm) wrapResult(getCastWrappedObject().getJoinOperatorRight(connection, ((RefBaseObject) unwrapArg(_RightOperand)))));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((JoinTerm) wrapResult(getCastWrappedObject().getJoinOperatorRight(connection, ((RefBaseObject) unwrapArg(_RightOperand)))));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean add(AttributeSpecification _RightOperand, JoinTerm _JoinOperatorRight)
        throws JmiException
    {
        try {
            if (synchronize) {
                // Updates synchronize on the prohibit-write object instead of taking the read
                // lock; the monitor is released on return and on exception alike.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().add(connection, ((RefBaseObject) unwrapArg(_RightOperand)), ((RefBaseObject) unwrapArg(_JoinOperatorRight)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection, ((RefBaseObject) unwrapArg(_RightOperand)), ((RefBaseObject) unwrapArg(_JoinOperatorRight)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean remove(AttributeSpecification _RightOperand, JoinTerm _JoinOperatorRight)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(connection, ((RefBaseObject) unwrapArg(_RightOperand)), ((RefBaseObject) unwrapArg(_JoinOperatorRight)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection, ((RefBaseObject) unwrapArg(_RightOperand)), ((RefBaseObject) unwrapArg(_JoinOperatorRight)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<JoinTermToRightOperand> get___JmiInterface() {
        return (JoinTermToRightOperand.class);
    }

    /**
     * Two lines joined by a newline: the Java interface name first, then the MOF type name.
     */
    protected String metaObjectToString() {
        return ("com.sap.glx.ide.model.configuration.JoinTermToRightOperand (Java Type)"+"\n"+"Configuration.JoinTermToRightOperand (MOF Type)");
    }

}
