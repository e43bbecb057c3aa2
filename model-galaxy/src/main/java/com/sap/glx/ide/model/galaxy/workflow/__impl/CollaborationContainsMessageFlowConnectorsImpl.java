/*
 * Reads and changes links between a Collaboration and the MessageFlowConnectors it contains. One
 * Collaboration maps to many connectors, and each connector has one Collaboration. The typed
 * methods take a connection and forward to the inherited RefAssociationImpl helpers. createWrapper
 * returns a CollaborationContainsMessageFlowConnectorsWrapper bound to this instance. Membership
 * is tested with the multi-valued ___existsMultN, keyed by a fixed string literal, and the getters
 * use the end metadata.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsMessageFlowConnectors;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for CollaborationContainsMessageFlowConnectors: MessageFlowConnectors at end 0, Collaboration at end 1.
 */
public final class CollaborationContainsMessageFlowConnectorsImpl extends RefAssociationImpl {
    public CollaborationContainsMessageFlowConnectorsImpl() {
    }

    /**
     * Passes the workspace, MOF id, package and meta object unchanged to RefAssociationImpl.
     */
    public CollaborationContainsMessageFlowConnectorsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _MessageFlowConnectors, RefBaseObject _Collaboration) throws JmiException {
        // Collaboration goes first and MessageFlowConnectors second, reversing the parameters, and
        // the N-valued check is used because one Collaboration end can link to many connectors.
        return ___existsMultN(connection, _Collaboration, _MessageFlowConnectors, "2E530F7789B10EC8E225C8BE419F08DB59477C64");
    }

    public Collection<RefBaseObject> getMessageFlowConnectors(CoreConnection connection, RefBaseObject _Collaboration) throws JmiException {
        // Connectors are collected from the Collaboration through end-1 metadata; the
        // Collaboration must be a CorePartitionable or the cast throws ClassCastException.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Collaboration, get___EndAndMetaObject(1));
    }

    public RefBaseObject getCollaboration(CoreConnection connection, RefBaseObject _MessageFlowConnectors) throws JmiException {
        // End-0 metadata names the connector side, and the Collaboration is found as the composite
        // owner of the given connector.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _MessageFlowConnectors, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _MessageFlowConnectors, RefBaseObject _Collaboration) throws JmiException {
        // Both ends must be RefObjects; the connector is passed as the first end and the
        // Collaboration as the second.
        return refAddLink(connection, (RefObject) _MessageFlowConnectors, (RefObject) _Collaboration);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _MessageFlowConnectors, RefBaseObject _Collaboration) throws JmiException {
        return refRemoveLink(connection, (RefObject) _MessageFlowConnectors, (RefObject) _Collaboration);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end yields false before any type is checked.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // firstEnd is taken as the connector and secondEnd as the Collaboration.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<CollaborationContainsMessageFlowConnectors> get___JmiInterface() {
        return CollaborationContainsMessageFlowConnectors.class;
    }

    public Wrapper<CollaborationContainsMessageFlowConnectors> createWrapper(CoreConnection conn, boolean synchronize) {
        // A fresh wrapper is built on every call, sharing this Impl with the given connection and
        // flag.
        return new CollaborationContainsMessageFlowConnectorsWrapper(conn, this, synchronize);
    }
}
