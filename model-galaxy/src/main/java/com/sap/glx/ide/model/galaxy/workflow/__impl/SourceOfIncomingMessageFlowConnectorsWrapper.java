/*
 * Wraps the association between message flow objects and their outgoing message flow connectors,
 * guarding each call before passing it to a SourceOfIncomingMessageFlowConnectorsImpl with the
 * inherited connection. Each operation checks the connection with assertConnectionAlive, calls
 * attachConnectionIfRequired, unwraps its arguments with unwrapArg, and delegates; object results
 * come back through wrapResult. With synchronize set, queries hold the synchronization manager's
 * read lock, while add and remove hold its prohibit-write monitor. Any JmiException is processed
 * by wrapJmiExceptionArgs and then rethrown as the same object.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector;
import com.sap.glx.ide.model.galaxy.workflow.MessageFlowObject;
import com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingMessageFlowConnectors;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class SourceOfIncomingMessageFlowConnectorsWrapper extends RefAssociationWrapperImpl<SourceOfIncomingMessageFlowConnectors> implements SourceOfIncomingMessageFlowConnectors, Partitionable {

    /**
     * The stored flag selects the locked or the unlocked path in each operation. The base object
     * is typed as the Impl, which is the type that getCastWrappedObject later casts back to.
     */
    public SourceOfIncomingMessageFlowConnectorsWrapper(CoreConnection conn, SourceOfIncomingMessageFlowConnectorsImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Gives the wrapped object as the Impl type, whose methods expect the connection before the
     * model arguments.
     */
    private SourceOfIncomingMessageFlowConnectorsImpl getCastWrappedObject() {
        return (SourceOfIncomingMessageFlowConnectorsImpl)getWrappedObject();
    }

    /**
     * Exposes the delegate directly, so calls made on it skip the checks, locking and unwrapping
     * done here.
     */
    public SourceOfIncomingMessageFlowConnectors unwrap() {
        return (SourceOfIncomingMessageFlowConnectors)getWrappedObject();
    }

    /**
     * In the two-argument methods the connector comes first and the source second, and both are
     * passed to the delegate in that same order.
     */
    public boolean exists(MessageFlowConnector _OutgoingMessageFlowConnectors, MessageFlowObject _Source) throws JmiException {
        try {
            if (synchronize) {
                // The lock is acquired before the connection checks, so everything up to and
                // including the delegate call runs while the read lock is held.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_OutgoingMessageFlowConnectors), (RefBaseObject)unwrapArg(_Source));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_OutgoingMessageFlowConnectors), (RefBaseObject)unwrapArg(_Source));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public Collection getOutgoingMessageFlowConnectors(MessageFlowObject _Source) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The whole collection is passed through wrapResult and returned as a raw
                    // Collection, so its element types are not checked at compile time.
                    return (Collection)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection, (RefBaseObject)unwrapArg(_Source)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (Collection)wrapResult(getCastWrappedObject().getOutgoingMessageFlowConnectors(connection, (RefBaseObject)unwrapArg(_Source)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public MessageFlowObject getSource(MessageFlowConnector _OutgoingMessageFlowConnectors) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The source from the delegate goes through wrapResult and is then cast to
                    // MessageFlowObject.
                    return (MessageFlowObject)wrapResult(getCastWrappedObject().getSource(connection, (RefBaseObject)unwrapArg(_OutgoingMessageFlowConnectors)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (MessageFlowObject)wrapResult(getCastWrappedObject().getSource(connection, (RefBaseObject)unwrapArg(_OutgoingMessageFlowConnectors)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean add(MessageFlowConnector _OutgoingMessageFlowConnectors, MessageFlowObject _Source) throws JmiException {
        try {
            // Writes check !synchronize first. In the synchronized case they hold the monitor from
            // getProhibitWriteSyncObject instead of the read lock, and the monitor is released
            // when the block exits.
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_OutgoingMessageFlowConnectors), (RefBaseObject)unwrapArg(_Source));
            } else {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_OutgoingMessageFlowConnectors), (RefBaseObject)unwrapArg(_Source));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Mirrors add, returning the delegate's boolean unchanged.
     */
    public boolean remove(MessageFlowConnector _OutgoingMessageFlowConnectors, MessageFlowObject _Source) throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_OutgoingMessageFlowConnectors), (RefBaseObject)unwrapArg(_Source));
            } else {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_OutgoingMessageFlowConnectors), (RefBaseObject)unwrapArg(_Source));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Returns the interface class that matches the type parameter given to the superclass.
     */
    public Class<SourceOfIncomingMessageFlowConnectors> get___JmiInterface() {
        return SourceOfIncomingMessageFlowConnectors.class;
    }

    /**
     * Fixed two-line text: the Java interface name, a newline, and the MOF type name.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingMessageFlowConnectors (Java Type)\nGalaxy.Workflow.SourceOfIncomingMessageFlowConnectors (MOF Type)";
    }

}
