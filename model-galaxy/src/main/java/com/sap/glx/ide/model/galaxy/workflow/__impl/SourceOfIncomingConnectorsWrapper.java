/*
 * Wraps the association linking a scope object as source to its outgoing sequence connectors,
 * delegating each operation to a SourceOfIncomingConnectorsImpl together with the inherited
 * connection. Each method follows the same sequence: assertConnectionAlive, then
 * attachConnectionIfRequired, then unwrapArg on the arguments, and finally the delegate call, with
 * object results passed through wrapResult. If synchronize is true, lookups hold the read lock of
 * the synchronization manager, while add and remove hold the monitor from
 * getProhibitWriteSyncObject. A JmiException is passed to wrapJmiExceptionArgs and then rethrown
 * as the same object.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ScopeObject;
import com.sap.glx.ide.model.galaxy.workflow.SequenceConnector;
import com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingConnectors;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.List;

public class SourceOfIncomingConnectorsWrapper extends RefAssociationWrapperImpl<SourceOfIncomingConnectors> implements SourceOfIncomingConnectors, Partitionable {

    /**
     * Keeps the flag that later selects the locked or the unlocked branch in every method; the
     * base object must be the Impl type because getCastWrappedObject casts to it.
     */
    public SourceOfIncomingConnectorsWrapper(CoreConnection conn, SourceOfIncomingConnectorsImpl baseObject, boolean synchronize) {
        super(conn, baseObject, synchronize);
    }

    /**
     * Casts the inherited wrapped object to the Impl, whose methods take the connection as their
     * first parameter.
     */
    private SourceOfIncomingConnectorsImpl getCastWrappedObject() {
        return (SourceOfIncomingConnectorsImpl)getWrappedObject();
    }

    /**
     * Returns the raw delegate; calls made on it bypass the liveness check, locking and unwrapping
     * applied here.
     */
    public SourceOfIncomingConnectors unwrap() {
        return (SourceOfIncomingConnectors)getWrappedObject();
    }

    public boolean exists(ScopeObject _Source, SequenceConnector _OutgoingConnectors) throws JmiException {
        try {
            if (synchronize) {
                // Locking comes first, so the connection checks and the delegate query run inside
                // the read lock.
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Source), (RefBaseObject)unwrapArg(_OutgoingConnectors));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_Source), (RefBaseObject)unwrapArg(_OutgoingConnectors));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public ScopeObject getSource(SequenceConnector _OutgoingConnectors) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The delegate's result goes through wrapResult before the cast to
                    // ScopeObject, matching the unwrapArg call on the argument.
                    return (ScopeObject)wrapResult(getCastWrappedObject().getSource(connection, (RefBaseObject)unwrapArg(_OutgoingConnectors)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (ScopeObject)wrapResult(getCastWrappedObject().getSource(connection, (RefBaseObject)unwrapArg(_OutgoingConnectors)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public List getOutgoingConnectors(ScopeObject _Source) throws JmiException {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The wrapped result is cast to List, so it must be a List; any other type
                    // would fail the cast with a ClassCastException.
                    return (List)wrapResult(getCastWrappedObject().getOutgoingConnectors(connection, (RefBaseObject)unwrapArg(_Source)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (List)wrapResult(getCastWrappedObject().getOutgoingConnectors(connection, (RefBaseObject)unwrapArg(_Source)));
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    public boolean add(ScopeObject _Source, SequenceConnector _OutgoingConnectors) throws JmiException {
        try {
            // The write path tests !synchronize first. When synchronization is on, it holds the
            // monitor from getProhibitWriteSyncObject instead of the read lock, and the monitor is
            // released when the block exits.
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Source), (RefBaseObject)unwrapArg(_OutgoingConnectors));
            } else {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_Source), (RefBaseObject)unwrapArg(_OutgoingConnectors));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Uses the same steps and parameter order as add, source first and then connector; the boolean
     * comes straight from the delegate.
     */
    public boolean remove(ScopeObject _Source, SequenceConnector _OutgoingConnectors) throws JmiException {
        try {
            if (!synchronize) {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Source), (RefBaseObject)unwrapArg(_OutgoingConnectors));
            } else {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_Source), (RefBaseObject)unwrapArg(_OutgoingConnectors));
                }
            }
        }
        catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    /**
     * Reports the class object that matches the superclass's type parameter.
     */
    public Class<SourceOfIncomingConnectors> get___JmiInterface() {
        return SourceOfIncomingConnectors.class;
    }

    /**
     * Constant two-line text: the Java interface name, a newline, and then the MOF type name.
     */
    protected String metaObjectToString() {
        return "com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingConnectors (Java Type)\nGalaxy.Workflow.SourceOfIncomingConnectors (MOF Type)";
    }

}
