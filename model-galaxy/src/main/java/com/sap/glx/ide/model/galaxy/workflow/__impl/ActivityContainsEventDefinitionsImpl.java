/*
 * Implements the ActivityContainsEventDefinitions association on top of RefAssociationImpl. Each
 * public operation takes the caller's CoreConnection and hands the work to an inherited helper.
 * Lookups use the per-end metadata from get___EndAndMetaObject, and the activity side is resolved
 * as the composite parent of an event definition. refLinkExists guards against nulls and checks
 * types before it reuses exists. createWrapper builds the wrapper that binds this association to a
 * connection.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ActivityContainsEventDefinitions;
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
 * Link access for ActivityContainsEventDefinitions: EventDefinitions at end 0, Activity at end 1.
 */
public final class ActivityContainsEventDefinitionsImpl extends RefAssociationImpl {
    public ActivityContainsEventDefinitionsImpl() {
    }

    public ActivityContainsEventDefinitionsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        // Passes workspace, id, owning package and meta object straight to the superclass; the
        // no-argument constructor above sets nothing.
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _EventDefinitions, RefBaseObject _Activity) throws JmiException {
        // ___existsMultN receives the Activity before the EventDefinitions, the reverse of this
        // method's parameter order, along with a fixed id string, so any edit has to keep that
        // swap.
        return ___existsMultN(connection, _Activity, _EventDefinitions, "16DB2255B51CF17F7444FFD4854BD25F285F3508");
    }

    public Collection<RefBaseObject> getEventDefinitions(CoreConnection connection, RefBaseObject _Activity) throws JmiException {
        // Passes end 1's metadata together with the Activity so the helper collects the elements
        // linked at the other end; an argument that is not CorePartitionable throws
        // ClassCastException.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Activity, get___EndAndMetaObject(1));
    }

    public RefBaseObject getActivity(CoreConnection connection, RefBaseObject _EventDefinitions) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        // Uses end 0's metadata to find the composite parent of the given definition, so the
        // result is a single object rather than a collection.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _EventDefinitions, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _EventDefinitions, RefBaseObject _Activity) throws JmiException {
        // Casts both arguments to RefObject in end order, definitions then activity; an argument
        // of any other kind throws ClassCastException before refAddLink runs.
        return refAddLink(connection, (RefObject) _EventDefinitions, (RefObject) _Activity);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _EventDefinitions, RefBaseObject _Activity) throws JmiException {
        // Uses the same casts and argument order as add, so a link added there is removed here
        // with identical arguments.
        return refRemoveLink(connection, (RefObject) _EventDefinitions, (RefObject) _Activity);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Either end being null yields false at once, so checkTypesForRefLinkExists never receives
        // a null.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // firstEnd becomes the EventDefinitions argument and secondEnd the Activity, which exists
        // then swaps for ___existsMultN.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ActivityContainsEventDefinitions> get___JmiInterface() {
        return ActivityContainsEventDefinitions.class;
    }

    public Wrapper<ActivityContainsEventDefinitions> createWrapper(CoreConnection conn, boolean synchronize) {
        // Hands this instance, the connection and the synchronize flag to the wrapper unchanged.
        return new ActivityContainsEventDefinitionsWrapper(conn, this, synchronize);
    }
}
