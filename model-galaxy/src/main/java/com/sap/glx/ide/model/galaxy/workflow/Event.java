/*
 * Declares the Event metamodel interface, a MappableObject that therefore carries input and output
 * mappings, plus a single EventDefinition reference.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

/**
 * Metamodel class Galaxy.Workflow.Event: instances are EventImpl elements, seen through EventWrapper.
 */
public interface Event extends MappableObject {

    public static final ClassDescriptor<RefClass, Event> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Event>(
            "CBE4522FEC23BE2F91E0D8638A803DA5538FD788",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow", "Event"});

    /**
     * Returns one EventDefinition; from the other side, EventDefinition lists its throw and catch
     * events.
     */
    EventDefinition getEventDefinition() throws JmiException;
}
