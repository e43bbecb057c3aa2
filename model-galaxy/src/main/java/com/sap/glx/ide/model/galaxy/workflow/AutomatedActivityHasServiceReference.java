/*
 * Declares typed access to the links between a ServiceReference and the automated activities that
 * use it. An activity resolves to one reference, and a reference resolves to a typed collection of
 * activities. Every method can throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.AutomatedActivityHasServiceReference between ServiceReference (end 0) and AutomatedActivities (end 1).
 */
public interface AutomatedActivityHasServiceReference extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<AutomatedActivityHasServiceReference> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<AutomatedActivityHasServiceReference>(
            "34155A1958E6EB09B3D4552FC4BD45A36AC6E767",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "AutomatedActivityHasServiceReference"});

    boolean exists(ServiceReference _ServiceReference, AutomatedActivity _AutomatedActivities) throws JmiException;
    /**
     * Reads from the activity end and yields a single reference.
     */
    ServiceReference getServiceReference(AutomatedActivity _AutomatedActivities) throws JmiException;
    /**
     * Unlike the raw collections of the sibling associations, this one is typed, so callers need
     * no cast.
     */
    Collection<AutomatedActivity> getAutomatedActivities(ServiceReference _ServiceReference) throws JmiException;
    boolean add(ServiceReference _ServiceReference, AutomatedActivity _AutomatedActivities) throws JmiException;
    boolean remove(ServiceReference _ServiceReference, AutomatedActivity _AutomatedActivities) throws JmiException;
}
