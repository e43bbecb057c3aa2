/*
 * Forwards link queries and changes for one association between message-flow connectors and their
 * source to RefAssociationImpl helpers. Unlike the single-link associations in this package,
 * existence is checked with ___existsMultN starting from the source. The source of a connector is
 * found through the composite-parent lookup for end 0 rather than through a stored link. The
 * connectors of a source are listed from the source with the end metadata at index 1.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingMessageFlowConnectors;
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
 * Link access for SourceOfIncomingMessageFlowConnectors: OutgoingMessageFlowConnectors at end 0, Source at end 1.
 */
public final class SourceOfIncomingMessageFlowConnectorsImpl extends RefAssociationImpl {
    public SourceOfIncomingMessageFlowConnectorsImpl() {
    }

    public SourceOfIncomingMessageFlowConnectorsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _OutgoingMessageFlowConnectors, RefBaseObject _Source) throws JmiException {
        // The source goes first to ___existsMultN, together with the MOF id under which
        // StartEventImpl keeps its collection of outgoing message-flow connector links.
        return ___existsMultN(connection, _Source, _OutgoingMessageFlowConnectors, "6A66A29C709CB2C8C4B7688BE09FA65AB40919B8");
    }

    public Collection<RefBaseObject> getOutgoingMessageFlowConnectors(CoreConnection connection, RefBaseObject _Source) throws JmiException {
        // Starts from the source and selects end 1, the end that holds the connectors.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Source, get___EndAndMetaObject(1));
    }

    public RefBaseObject getSource(CoreConnection connection, RefBaseObject _OutgoingMessageFlowConnectors) throws JmiException {
        // The end-0 metadata drives get___CompositeParentForEndAndMetaObject, so a connector's
        // source comes from its composite parent and not from a link field.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _OutgoingMessageFlowConnectors, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _OutgoingMessageFlowConnectors, RefBaseObject _Source) throws JmiException {
        // The ends go to refAddLink in declared order, connectors first and source second, which
        // is the reverse of the order in which exists passes them to ___existsMultN.
        return refAddLink(connection, (RefObject) _OutgoingMessageFlowConnectors, (RefObject) _Source);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _OutgoingMessageFlowConnectors, RefBaseObject _Source) throws JmiException {
        return refRemoveLink(connection, (RefObject) _OutgoingMessageFlowConnectors, (RefObject) _Source);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<SourceOfIncomingMessageFlowConnectors> get___JmiInterface() {
        return SourceOfIncomingMessageFlowConnectors.class;
    }

    public Wrapper<SourceOfIncomingMessageFlowConnectors> createWrapper(CoreConnection conn, boolean synchronize) {
        return new SourceOfIncomingMessageFlowConnectorsWrapper(conn, this, synchronize);
    }
}
