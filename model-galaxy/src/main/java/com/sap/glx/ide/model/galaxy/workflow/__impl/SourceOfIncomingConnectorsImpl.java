/*
 * Forwards each link query and change for one association to RefAssociationImpl helpers, naming
 * either the link by MOF id or the association end by index. Lookups that start from an outgoing
 * connector use the link stored on that connector. That link uses the same MOF id that
 * SequenceConnectorImpl keeps in its source link field. getOutgoingConnectors starts from the
 * source and returns a List rather than a Collection.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingConnectors;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.List;

/**
 * Link access for SourceOfIncomingConnectors: Source at end 0, OutgoingConnectors at end 1.
 */
public final class SourceOfIncomingConnectorsImpl extends RefAssociationImpl {
    public SourceOfIncomingConnectorsImpl() {
    }

    public SourceOfIncomingConnectorsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Source, RefBaseObject _OutgoingConnectors) throws JmiException {
        // The connector end goes first to ___existsMult1, ahead of the source, together with the
        // MOF id of the link that the connector stores.
        return ___existsMult1(connection, _OutgoingConnectors, _Source, "69C596B2F7D6F407208B69E7FD2997B3BC3A0722");
    }

    public RefBaseObject getSource(CoreConnection connection, RefBaseObject _OutgoingConnectors) throws JmiException {
        // Reads the source from the link stored on the connector under the same MOF id that exists
        // uses.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _OutgoingConnectors, "69C596B2F7D6F407208B69E7FD2997B3BC3A0722");
    }

    public List<RefBaseObject> getOutgoingConnectors(CoreConnection connection, RefBaseObject _Source) throws JmiException {
        // The result is a List, so the outgoing connectors of a source keep an order; the end is
        // selected through the metadata at index 0.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Source, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Source, RefBaseObject _OutgoingConnectors) throws JmiException {
        // The ends go to refAddLink in declared order, source first, and remove uses the same
        // order.
        return refAddLink(connection, (RefObject) _Source, (RefObject) _OutgoingConnectors);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Source, RefBaseObject _OutgoingConnectors) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Source, (RefObject) _OutgoingConnectors);
    }

    /**
     * A null on either side returns false without checking types or links.
     */
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<SourceOfIncomingConnectors> get___JmiInterface() {
        return SourceOfIncomingConnectors.class;
    }

    public Wrapper<SourceOfIncomingConnectors> createWrapper(CoreConnection conn, boolean synchronize) {
        return new SourceOfIncomingConnectorsWrapper(conn, this, synchronize);
    }
}
