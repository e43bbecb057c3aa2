/*
 * Implements the ActivityHasBoundaryEvent association by delegating to RefAssociationImpl helpers,
 * always through the caller's CoreConnection. Existence checks go through a fixed id string, and
 * collection lookups through the metadata of the end they start from. The Activity is found as the
 * composite parent of a boundary event. refLinkExists filters nulls and checks types before
 * reusing exists. createWrapper ties the association to a connection.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ActivityHasBoundaryEvent;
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
 * Link access for ActivityHasBoundaryEvent: BoundaryEvents at end 0, Activity at end 1.
 */
public final class ActivityHasBoundaryEventImpl extends RefAssociationImpl {
    public ActivityHasBoundaryEventImpl() {
    }

    public ActivityHasBoundaryEventImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        // All state goes to the superclass; the empty constructor above leaves it unset.
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _BoundaryEvents, RefBaseObject _Activity) throws JmiException {
        // The helper takes the Activity first and the BoundaryEvents second, reversing this
        // method's parameters, plus the association's fixed id string.
        return ___existsMultN(connection, _Activity, _BoundaryEvents, "4A65274819F3454EC390346A8E9F7393CB3BD221");
    }

    public Collection<RefBaseObject> getBoundaryEvents(CoreConnection connection, RefBaseObject _Activity) throws JmiException {
        // Starts from the Activity with end 1's metadata and returns what is linked at the other
        // end; a non-CorePartitionable argument throws ClassCastException.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Activity, get___EndAndMetaObject(1));
    }

    public RefBaseObject getActivity(CoreConnection connection, RefBaseObject _BoundaryEvents) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        // Reads end 0's metadata and returns the composite parent of the boundary event, a single
        // object.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _BoundaryEvents, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _BoundaryEvents, RefBaseObject _Activity) throws JmiException {
        // Casts to RefObject in end order, boundary event then activity, and throws
        // ClassCastException on any other argument kind before refAddLink runs.
        return refAddLink(connection, (RefObject) _BoundaryEvents, (RefObject) _Activity);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _BoundaryEvents, RefBaseObject _Activity) throws JmiException {
        // Mirrors add, so removing a link takes the same argument order that created it.
        return refRemoveLink(connection, (RefObject) _BoundaryEvents, (RefObject) _Activity);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Returns false for a null end before any type check, so checkTypesForRefLinkExists never
        // sees null.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // firstEnd maps to BoundaryEvents and secondEnd to Activity, the order that exists
        // expects.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ActivityHasBoundaryEvent> get___JmiInterface() {
        return ActivityHasBoundaryEvent.class;
    }

    public Wrapper<ActivityHasBoundaryEvent> createWrapper(CoreConnection conn, boolean synchronize) {
        // The wrapper receives this instance together with the connection and the synchronize flag
        // as given.
        return new ActivityHasBoundaryEventWrapper(conn, this, synchronize);
    }
}
