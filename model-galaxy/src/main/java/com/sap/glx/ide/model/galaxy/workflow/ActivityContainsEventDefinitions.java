/*
 * Declares the link operations of the association between an Activity and its event definitions:
 * test for a link, navigate it from either end, and add or remove a link.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.ActivityContainsEventDefinitions between EventDefinitions (end 0) and Activity (end 1).
 */
public interface ActivityContainsEventDefinitions extends RefAssociation {

    /**
     * The fixed id, model string and qualified name by which this association is identified.
     */
    public static final AssociationDescriptor<ActivityContainsEventDefinitions> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ActivityContainsEventDefinitions>(
            "F86B2C9937F958FAC284985B5480E45B5C8E735C",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ActivityContainsEventDefinitions"});

    boolean exists(EventDefinition _EventDefinitions, Activity _Activity) throws JmiException;
    /**
     * Returns a raw Collection, so callers must cast its elements to EventDefinition themselves.
     */
    Collection getEventDefinitions(Activity _Activity) throws JmiException;
    /**
     * The single-valued return means each event definition is linked to at most one Activity.
     */
    Activity getActivity(EventDefinition _EventDefinitions) throws JmiException;
    boolean add(EventDefinition _EventDefinitions, Activity _Activity) throws JmiException;
    boolean remove(EventDefinition _EventDefinitions, Activity _Activity) throws JmiException;
}
