/*
 * Declares the link operations of the association between an Activity and its boundary events:
 * existence test, navigation from either end, add and remove.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.ActivityHasBoundaryEvent between BoundaryEvents (end 0) and Activity (end 1).
 */
public interface ActivityHasBoundaryEvent extends RefAssociation {

    /**
     * The fixed id, model string and qualified name under which this association is identified.
     */
    public static final AssociationDescriptor<ActivityHasBoundaryEvent> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ActivityHasBoundaryEvent>(
            "FDCBC441459BBF66EBEA78D84B8B0D854840D0B0",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ActivityHasBoundaryEvent"});

    boolean exists(BoundaryEvent _BoundaryEvents, Activity _Activity) throws JmiException;
    /**
     * The raw Collection return leaves callers to cast its elements to BoundaryEvent.
     */
    Collection getBoundaryEvents(Activity _Activity) throws JmiException;
    /**
     * Each boundary event yields a single Activity, or at most one, as the return type shows.
     */
    Activity getActivity(BoundaryEvent _BoundaryEvents) throws JmiException;
    boolean add(BoundaryEvent _BoundaryEvents, Activity _Activity) throws JmiException;
    boolean remove(BoundaryEvent _BoundaryEvents, Activity _Activity) throws JmiException;
}
