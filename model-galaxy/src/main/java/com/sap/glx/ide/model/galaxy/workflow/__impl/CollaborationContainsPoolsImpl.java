/*
 * Reads and changes links between a Collaboration and the Pools it contains, where a Collaboration
 * holds many Pools and each Pool has one Collaboration. Each typed method takes a connection and
 * forwards to the inherited RefAssociationImpl helpers. createWrapper returns a
 * CollaborationContainsPoolsWrapper bound to this instance, the connection and the flag.
 * Membership is tested with the multi-valued ___existsMultN, keyed by a fixed string literal.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsPools;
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
 * Link access for CollaborationContainsPools: Pools at end 0, Collaboration at end 1.
 */
public final class CollaborationContainsPoolsImpl extends RefAssociationImpl {
    public CollaborationContainsPoolsImpl() {
    }

    public CollaborationContainsPoolsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Pools, RefBaseObject _Collaboration) throws JmiException {
        // Arguments are passed Collaboration first and Pools second, which reverses the method's
        // parameter order.
        return ___existsMultN(connection, _Collaboration, _Pools, "1BE3CD8564A470AA212334BD23944362562EAF89");
    }

    public Collection<RefBaseObject> getPools(CoreConnection connection, RefBaseObject _Collaboration) throws JmiException {
        // Pools are collected from the Collaboration through end-1 metadata; an argument that is
        // not a CorePartitionable fails the cast.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Collaboration, get___EndAndMetaObject(1));
    }

    public RefBaseObject getCollaboration(CoreConnection connection, RefBaseObject _Pools) throws JmiException {
        // End-0 metadata selects the Pools side, and the Collaboration is resolved as the
        // composite owner of the given Pool.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Pools, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Pools, RefBaseObject _Collaboration) throws JmiException {
        // The Pool is the first end and the Collaboration the second; both must be RefObjects or
        // the cast throws ClassCastException.
        return refAddLink(connection, (RefObject) _Pools, (RefObject) _Collaboration);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Pools, RefBaseObject _Collaboration) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Pools, (RefObject) _Collaboration);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end returns false and skips the type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // firstEnd stands for a Pool and secondEnd for the Collaboration.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<CollaborationContainsPools> get___JmiInterface() {
        return CollaborationContainsPools.class;
    }

    public Wrapper<CollaborationContainsPools> createWrapper(CoreConnection conn, boolean synchronize) {
        // Each call creates a new wrapper around this Impl with the given connection and
        // synchronize flag.
        return new CollaborationContainsPoolsWrapper(conn, this, synchronize);
    }
}
