/*
 * Exposes a JoinTerm model object, with its left and right AttributeSpecification operands, by
 * forwarding each getter and setter to the JoinTermImpl held by the RefObjectWrapperImpl base.
 * Each accessor asserts that the connection is alive, attaches it if required and passes it to the
 * impl. Getters are guarded by the synchronization manager's read lock and setters by its
 * prohibit-write monitor, in both cases only when synchronize is set. Getter results go through
 * wrapResult, setter arguments through unwrapArg, and a JmiException is rewrapped and rethrown.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributeSpecification;
import com.sap.glx.ide.model.configuration.JoinTerm;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class JoinTermWrapper
    extends RefObjectWrapperImpl<JoinTermImpl>
    implements JoinTerm, Partitionable
{

    /**
     * When synchronize is false, the accessors below run with no locking from this class.
     */
    public JoinTermWrapper(CoreConnection conn, JoinTermImpl baseObject, boolean synchronize) {
        super (conn, baseObject, synchronize);
    }

    private JoinTermImpl getCastWrappedObject() {
        return (JoinTermImpl) getWrappedObject();
    }

    /**
     * Returns the impl type itself, the same type getCastWrappedObject casts to.
     */
    @Override
    public JoinTermImpl unwrap() {
        return (JoinTermImpl) getWrappedObject();
    }

    /**
     * Reads the left operand from the impl through the current connection and returns it passed
     * through wrapResult and cast to AttributeSpecification.
     */
    public AttributeSpecification getLeftOperand()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((AttributeSpecification) wrapResult(getCastWrappedObject().getLeftOperand(connection)));
                } finally {
                    // The finally block gives back the read lock even when the impl call or
                    // wrapResult throws.
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((AttributeSpecification) wrapResult(getCastWrappedObject().getLeftOperand(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Unwraps the new operand to a RefBaseObject before handing it to the impl; if the unwrapped
     * value is not a RefBaseObject, the cast throws ClassCastException.
     */
    public void setLeftOperand(AttributeSpecification newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                // Writes hold the prohibit-write monitor rather than the read lock; Java releases
                // it on any exit from the block.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setLeftOperand(connection, ((RefBaseObject) unwrapArg(newValue)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setLeftOperand(connection, ((RefBaseObject) unwrapArg(newValue)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Mirrors getLeftOperand for the right operand, with the same lock and wrapping steps.
     */
    public AttributeSpecification getRightOperand()
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return ((AttributeSpecification) wrapResult(getCastWrappedObject().getRightOperand(connection)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return ((AttributeSpecification) wrapResult(getCastWrappedObject().getRightOperand(connection)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Mirrors setLeftOperand for the right operand.
     */
    public void setRightOperand(AttributeSpecification newValue)
        throws JmiException
    {
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setRightOperand(connection, ((RefBaseObject) unwrapArg(newValue)));
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setRightOperand(connection, ((RefBaseObject) unwrapArg(newValue)));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Class<JoinTerm> get___JmiInterface() {
        return (JoinTerm.class);
    }

    /**
     * Two lines joined by a newline: the Java interface name, then the MOF type name.
     */
    protected String metaObjectToString() {
        return ("com.sap.glx.ide.model.configuration.JoinTerm (Java Type)"+"\n"+"Configuration.JoinTerm (MOF Type)");
    }

}
