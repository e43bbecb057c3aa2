/*
 * Reads and changes the links between a parameter and the event definition that owns it. The
 * existence check and the parameter lookup use an end id string, and the ___existsMult1 call
 * receives the event definition before the parameter. The owning event definition is found as a
 * composite parent through end 0 rather than as a plain link end. add and remove cast both ends to
 * RefObject, and refLinkExists screens out nulls and checks types before reusing exists.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.EventDefinitionHasParameter;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

/**
 * Link access for EventDefinitionHasParameter: Parameter at end 0, EventDefinition at end 1.
 */
public final class EventDefinitionHasParameterImpl extends RefAssociationImpl {
    public EventDefinitionHasParameterImpl() {
    }

    public EventDefinitionHasParameterImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Parameter, RefBaseObject _EventDefinition) throws JmiException {
        // The argument order is swapped for ___existsMult1: the event definition comes first, then
        // the parameter, then the end id.
        return ___existsMult1(connection, _EventDefinition, _Parameter, "9C29DD98A4F70E9A66895201C605E4025B01CDC9");
    }

    public RefBaseObject getParameter(CoreConnection connection, RefBaseObject _EventDefinition) throws JmiException {
        // Casts the event definition to CorePartitionable and finds the single parameter at the
        // other end by end id.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _EventDefinition, "9C29DD98A4F70E9A66895201C605E4025B01CDC9");
    }

    public RefBaseObject getEventDefinition(CoreConnection connection, RefBaseObject _Parameter) throws JmiException {
        // The event definition is read as the composite parent of the parameter for end 0, not by
        // following an ordinary link.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Parameter, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Parameter, RefBaseObject _EventDefinition) throws JmiException {
        // Passes the parameter first and the event definition second; both must be RefObject or
        // the cast throws.
        return refAddLink(connection, (RefObject) _Parameter, (RefObject) _EventDefinition);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Parameter, RefBaseObject _EventDefinition) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Parameter, (RefObject) _EventDefinition);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end counts as no link and returns before any type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        // The type check runs before exists, so the lookup is reached only for ends that got past
        // it.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<EventDefinitionHasParameter> get___JmiInterface() {
        return EventDefinitionHasParameter.class;
    }

    public Wrapper<EventDefinitionHasParameter> createWrapper(CoreConnection conn, boolean synchronize) {
        // Each call builds a new wrapper around this association with the given connection and
        // flag.
        return new EventDefinitionHasParameterWrapper(conn, this, synchronize);
    }
}
