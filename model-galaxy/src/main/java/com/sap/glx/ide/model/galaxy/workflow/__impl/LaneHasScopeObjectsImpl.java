/*
 * Reads and edits the links of one association between scope objects and lanes, with each call
 * acting through the connection it is given. Lookups use the inherited link helpers, either by an
 * end index or by a string key. That key also ends the name of the lane link field in
 * LaneProcessRoleImpl. Adding and removing cast both ends to RefObject and hand them to refAddLink
 * and refRemoveLink.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.LaneHasScopeObjects;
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
 * Link access for LaneHasScopeObjects: ScopeObjects at end 0, Lane at end 1.
 */
public final class LaneHasScopeObjectsImpl extends RefAssociationImpl {
    public LaneHasScopeObjectsImpl() {
    }

    public LaneHasScopeObjectsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * Checks the pair through ___existsMult1, scope object first and lane second, using the same
     * key that getLane uses.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _ScopeObjects, RefBaseObject _Lane) throws JmiException {
        return ___existsMult1(connection, _ScopeObjects, _Lane, "E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B");
    }

    /**
     * Goes from a lane to its scope objects using the end and meta object at index 1. The lane
     * must be a CorePartitionable, or the cast throws.
     */
    public Collection<RefBaseObject> getScopeObjects(CoreConnection connection, RefBaseObject _Lane) throws JmiException {
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Lane, get___EndAndMetaObject(1));
    }

    /**
     * Single-valued direction: a scope object yields one element, the lane, found by key rather
     * than by end index.
     */
    public RefBaseObject getLane(CoreConnection connection, RefBaseObject _ScopeObjects) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ScopeObjects, "E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B");
    }

    public boolean add(CoreConnection connection, RefBaseObject _ScopeObjects, RefBaseObject _Lane) throws JmiException {
        // Both arguments must be RefObject instances; otherwise the cast throws before any link is
        // touched.
        return refAddLink(connection, (RefObject) _ScopeObjects, (RefObject) _Lane);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ScopeObjects, RefBaseObject _Lane) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ScopeObjects, (RefObject) _Lane);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A missing end means there is no link, so nulls return false without reaching the type
        // check.
        if (firstEnd == null || secondEnd == null)
            return false;

        // The type check runs first. Then exists treats firstEnd as the scope object and secondEnd
        // as the lane.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<LaneHasScopeObjects> get___JmiInterface() {
        return LaneHasScopeObjects.class;
    }

    /**
     * Pairs this association with the given connection; synchronize is passed on unchanged.
     */
    public Wrapper<LaneHasScopeObjects> createWrapper(CoreConnection conn, boolean synchronize) {
        return new LaneHasScopeObjectsWrapper(conn, this, synchronize);
    }
}
