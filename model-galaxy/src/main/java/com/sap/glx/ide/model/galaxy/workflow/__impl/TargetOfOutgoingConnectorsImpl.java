/*
 * Gives typed access to the links of one association, with Target at end 0 and IncomingConnectors
 * at end 1, on top of the generic link machinery of RefAssociationImpl. Lookups run in two
 * directions: from an IncomingConnectors element to its single Target, and from a Target to its
 * collection of IncomingConnectors. Adding and removing links and the generic refLinkExists all
 * take the Target first, and every call needs a CoreConnection.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingConnectors;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for TargetOfOutgoingConnectors: Target at end 0, IncomingConnectors at end 1.
 */
public final class TargetOfOutgoingConnectorsImpl extends RefAssociationImpl {
    public TargetOfOutgoingConnectorsImpl() {
    }

    public TargetOfOutgoingConnectorsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * Passes the IncomingConnectors element first and the Target second to ___existsMult1, the
     * reverse of this method's own parameter order, along with the same id string that getTarget
     * uses.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _Target, RefBaseObject _IncomingConnectors) throws JmiException {
        return ___existsMult1(connection, _IncomingConnectors, _Target, "DC7219220C944A394807BEB444264E2DB52485F1");
    }

    /**
     * Resolves the single element at the other end by id string; the argument must be a
     * CorePartitionable, or the cast throws ClassCastException.
     */
    public RefBaseObject getTarget(CoreConnection connection, RefBaseObject _IncomingConnectors) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _IncomingConnectors, "DC7219220C944A394807BEB444264E2DB52485F1");
    }

    /**
     * Starts from end 0's metadata, so the Target is the known end and the result holds the
     * elements linked at end 1.
     */
    public Collection<RefBaseObject> getIncomingConnectors(CoreConnection connection, RefBaseObject _Target) throws JmiException {
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Target, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Target, RefBaseObject _IncomingConnectors) throws JmiException {
        return refAddLink(connection, (RefObject) _Target, (RefObject) _IncomingConnectors);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Target, RefBaseObject _IncomingConnectors) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Target, (RefObject) _IncomingConnectors);
    }

    /**
     * Null ends return false before any type check; otherwise firstEnd is treated as the Target
     * and secondEnd as IncomingConnectors.
     */
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<TargetOfOutgoingConnectors> get___JmiInterface() {
        return TargetOfOutgoingConnectors.class;
    }

    public Wrapper<TargetOfOutgoingConnectors> createWrapper(CoreConnection conn, boolean synchronize) {
        return new TargetOfOutgoingConnectorsWrapper(conn, this, synchronize);
    }
}
