/*
 * Gives typed access to the links between an input mapping at end 0 and the object it maps at end
 * 1. Each query and change is handed to the reflective association base class. Lookups from the
 * mappable side pass the same id string under which IntermediateCatchEventImpl keeps its
 * inputMapping link. The lookup from the input mapping side asks for its composite parent instead.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.InputMappingOfMappableObject;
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
 * Link access for InputMappingOfMappableObject: InputMapping at end 0, MappableObjectOfInputMapping at end 1.
 */
public final class InputMappingOfMappableObjectImpl extends RefAssociationImpl {
    public InputMappingOfMappableObjectImpl() {
    }

    public InputMappingOfMappableObjectImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _InputMapping, RefBaseObject _MappableObjectOfInputMapping) throws JmiException {
        // Passes the mappable object before the input mapping, followed by the same id string that
        // getInputMapping uses.
        return ___existsMult1(connection, _MappableObjectOfInputMapping, _InputMapping, "5D1D51FD5B6975349C2E61BFEC13AB4EF8834A4C");
    }

    public RefBaseObject getInputMapping(CoreConnection connection, RefBaseObject _MappableObjectOfInputMapping) throws JmiException {
        // Looks from the mappable object's side. The cast to CorePartitionable throws
        // ClassCastException for any other kind of object.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MappableObjectOfInputMapping, "5D1D51FD5B6975349C2E61BFEC13AB4EF8834A4C");
    }

    public RefBaseObject getMappableObjectOfInputMapping(CoreConnection connection, RefBaseObject _InputMapping) throws JmiException {
        // Takes the metadata of end 0 and returns the composite parent of the input mapping found
        // through it.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _InputMapping, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _InputMapping, RefBaseObject _MappableObjectOfInputMapping) throws JmiException {
        // Both arguments are cast to RefObject, so any other RefBaseObject fails with
        // ClassCastException before a link is added; remove behaves the same.
        return refAddLink(connection, (RefObject) _InputMapping, (RefObject) _MappableObjectOfInputMapping);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _InputMapping, RefBaseObject _MappableObjectOfInputMapping) throws JmiException {
        return refRemoveLink(connection, (RefObject) _InputMapping, (RefObject) _MappableObjectOfInputMapping);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end means no link, so false is returned before any type check runs.
        if (firstEnd == null || secondEnd == null)
            return false;

        // Type checks run before the lookup. firstEnd then goes in as the input mapping and
        // secondEnd as the mappable object.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<InputMappingOfMappableObject> get___JmiInterface() {
        return InputMappingOfMappableObject.class;
    }

    public Wrapper<InputMappingOfMappableObject> createWrapper(CoreConnection conn, boolean synchronize) {
        return new InputMappingOfMappableObjectWrapper(conn, this, synchronize);
    }
}
