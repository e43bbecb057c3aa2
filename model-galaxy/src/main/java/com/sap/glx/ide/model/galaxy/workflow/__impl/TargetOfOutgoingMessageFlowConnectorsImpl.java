/*
 * Gives typed access to the links of one association, with Target at end 0 and
 * IncomingMessageFlowConnectors at end 1, on the generic link machinery of RefAssociationImpl. The
 * Target of an IncomingMessageFlowConnectors element is found as its composite parent through end
 * 1's metadata. The elements linked to a Target come from end 0's metadata. Link add, remove and
 * the generic refLinkExists take the Target first, and every call needs a CoreConnection.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingMessageFlowConnectors;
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
 * Link access for TargetOfOutgoingMessageFlowConnectors: Target at end 0, IncomingMessageFlowConnectors at end 1.
 */
public final class TargetOfOutgoingMessageFlowConnectorsImpl extends RefAssociationImpl {
    public TargetOfOutgoingMessageFlowConnectorsImpl() {
    }

    public TargetOfOutgoingMessageFlowConnectorsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Target, RefBaseObject _IncomingMessageFlowConnectors) throws JmiException {
        // Passes the Target first, in this method's own parameter order, to the multi-valued check
        // ___existsMultN.
        return ___existsMultN(connection, _Target, _IncomingMessageFlowConnectors, "F5F591B494F6725788F53D51B2AC12E640837AAB");
    }

    public RefBaseObject getTarget(CoreConnection connection, RefBaseObject _IncomingMessageFlowConnectors) throws JmiException {
        // End 1's metadata drives a composite-parent lookup rather than a link lookup by id
        // string, so the Target returned is the parent held for the given element at that end.
        EndAndMetaObject md = get___EndAndMetaObject(1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _IncomingMessageFlowConnectors, md);
    }

    public Collection<RefBaseObject> getIncomingMessageFlowConnectors(CoreConnection connection, RefBaseObject _Target) throws JmiException {
        // Takes end 0's metadata, so the Target is the known end and the result holds the elements
        // at end 1.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Target, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Target, RefBaseObject _IncomingMessageFlowConnectors) throws JmiException {
        // Both arguments are cast to RefObject, so a RefBaseObject that is not a RefObject throws
        // ClassCastException; the boolean from refAddLink is returned unchanged.
        return refAddLink(connection, (RefObject) _Target, (RefObject) _IncomingMessageFlowConnectors);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Target, RefBaseObject _IncomingMessageFlowConnectors) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Target, (RefObject) _IncomingMessageFlowConnectors);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null ends return false before the type check; otherwise firstEnd is taken as the Target
        // and secondEnd as IncomingMessageFlowConnectors.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<TargetOfOutgoingMessageFlowConnectors> get___JmiInterface() {
        return TargetOfOutgoingMessageFlowConnectors.class;
    }

    public Wrapper<TargetOfOutgoingMessageFlowConnectors> createWrapper(CoreConnection conn, boolean synchronize) {
        return new TargetOfOutgoingMessageFlowConnectorsWrapper(conn, this, synchronize);
    }
}
