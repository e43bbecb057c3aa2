/*
 * Declares link operations between an EventDefinition and the ThrowEvents that use it as their
 * result, with the EventDefinition first in every two-argument call.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.ThrowEventHasResult between Result (end 0) and ThrowEvents (end 1).
 */
public interface ThrowEventHasResult extends RefAssociation {

    public static final AssociationDescriptor<ThrowEventHasResult> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ThrowEventHasResult>(
            "BC40FE3CF9BBC1D9C4E3198EDFECD99136FA8308",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ThrowEventHasResult"});

    boolean exists(EventDefinition _Result, ThrowEvent _ThrowEvents) throws JmiException;
    /**
     * A throw event has a single result, returned as one EventDefinition.
     */
    EventDefinition getResult(ThrowEvent _ThrowEvents) throws JmiException;
    /**
     * Returns a raw Collection, so one definition can be linked to many throw events and each
     * element needs a cast to ThrowEvent.
     */
    Collection getThrowEvents(EventDefinition _Result) throws JmiException;
    boolean add(EventDefinition _Result, ThrowEvent _ThrowEvents) throws JmiException;
    boolean remove(EventDefinition _Result, ThrowEvent _ThrowEvents) throws JmiException;
}
