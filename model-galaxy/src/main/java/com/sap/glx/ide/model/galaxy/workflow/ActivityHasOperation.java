/*
 * Declares typed access to the links between an Operation and the activities that use it. Its
 * methods test, read, add or remove one link, and failures arrive as JmiException. Reading from an
 * activity gives at most one Operation, while reading from an operation gives a collection of
 * activities.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.esmp.mm.wsdl2.Operation;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.ActivityHasOperation between Operation (end 0) and Activities (end 1).
 */
public interface ActivityHasOperation extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, the "sap.com/glx/ide"
     * string and the three-part qualified name.
     */
    public static final AssociationDescriptor<ActivityHasOperation> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ActivityHasOperation>(
            "EC45CA0CDED5C1E3B91C75168526A025EF15E722",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "ActivityHasOperation"});

    boolean exists(Operation _Operation, Activity _Activities) throws JmiException;
    Operation getOperation(Activity _Activities) throws JmiException;
    /**
     * Returns a raw Collection, so callers must cast each element to Activity.
     */
    Collection getActivities(Operation _Operation) throws JmiException;
    boolean add(Operation _Operation, Activity _Activities) throws JmiException;
    boolean remove(Operation _Operation, Activity _Activities) throws JmiException;
}
