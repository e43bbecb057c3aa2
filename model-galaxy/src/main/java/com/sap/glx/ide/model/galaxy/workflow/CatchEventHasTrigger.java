/*
 * Declares typed access to the links between an EventDefinition used as a trigger and the catch
 * events it triggers. An event resolves to one trigger, and a trigger resolves to a typed
 * collection of events.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * Association Galaxy.Workflow.CatchEventHasTrigger between Trigger (end 0) and CatchEvents (end 1).
 */
public interface CatchEventHasTrigger extends RefAssociation {

    /**
     * Descriptor for this association, built from a fixed identifier string, "sap.com/glx/ide" and
     * the three-part qualified name.
     */
    public static final AssociationDescriptor<CatchEventHasTrigger> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<CatchEventHasTrigger>(
            "C49A54B9DCDEF91A64E367E4C914422E6C58667E",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "CatchEventHasTrigger"});

    boolean exists(EventDefinition _Trigger, CatchEvent _CatchEvents) throws JmiException;
    EventDefinition getTrigger(CatchEvent _CatchEvents) throws JmiException;
    /**
     * Typed collection, so several catch events can share one EventDefinition.
     */
    Collection<CatchEvent> getCatchEvents(EventDefinition _Trigger) throws JmiException;
    boolean add(EventDefinition _Trigger, CatchEvent _CatchEvents) throws JmiException;
    boolean remove(EventDefinition _Trigger, CatchEvent _CatchEvents) throws JmiException;
}
