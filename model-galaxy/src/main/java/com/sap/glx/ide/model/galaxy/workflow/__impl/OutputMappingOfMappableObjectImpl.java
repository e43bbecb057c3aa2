/*
 * Gives typed access to one association between an output mapping and a mappable object, handing
 * every query and change to inherited RefAssociationImpl helpers. Lookups that start from the
 * mappable object use the association's mofId string. The reverse lookup reads the metadata of end
 * 0 and asks for the output mapping's composite parent. add and remove cast both ends to RefObject
 * and pass them in OutputMapping, MappableObject order, and refLinkExists puts null and type
 * checks in front of exists.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.OutputMappingOfMappableObject;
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
 * Link access for OutputMappingOfMappableObject: OutputMapping at end 0, MappableObjectOfOutputMapping at end 1.
 */
public final class OutputMappingOfMappableObjectImpl extends RefAssociationImpl {
    public OutputMappingOfMappableObjectImpl() {
    }

    public OutputMappingOfMappableObjectImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _OutputMapping, RefBaseObject _MappableObjectOfOutputMapping) throws JmiException {
        // The helper receives the mappable object first and the output mapping second, the reverse
        // of this method's parameter order, along with the association's mofId string.
        return ___existsMult1(connection, _MappableObjectOfOutputMapping, _OutputMapping, "97DC4C5FFDE73A7A8F71FF4EA7150E73A0049D0A");
    }

    public RefBaseObject getOutputMapping(CoreConnection connection, RefBaseObject _MappableObjectOfOutputMapping) throws JmiException {
        // The argument is cast to CorePartitionable, so an object that is not one fails with
        // ClassCastException before any lookup runs.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MappableObjectOfOutputMapping, "97DC4C5FFDE73A7A8F71FF4EA7150E73A0049D0A");
    }

    public RefBaseObject getMappableObjectOfOutputMapping(CoreConnection connection, RefBaseObject _OutputMapping) throws JmiException {
        // The mappable object is not read from a link end but taken as the composite parent of the
        // given output mapping, using the metadata of end 0.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _OutputMapping, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _OutputMapping, RefBaseObject _MappableObjectOfOutputMapping) throws JmiException {
        return refAddLink(connection, (RefObject) _OutputMapping, (RefObject) _MappableObjectOfOutputMapping);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _OutputMapping, RefBaseObject _MappableObjectOfOutputMapping) throws JmiException {
        return refRemoveLink(connection, (RefObject) _OutputMapping, (RefObject) _MappableObjectOfOutputMapping);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end reports no link instead of throwing, and the type check runs only when both
        // ends are non-null.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<OutputMappingOfMappableObject> get___JmiInterface() {
        return OutputMappingOfMappableObject.class;
    }

    public Wrapper<OutputMappingOfMappableObject> createWrapper(CoreConnection conn, boolean synchronize) {
        return new OutputMappingOfMappableObjectWrapper(conn, this, synchronize);
    }
}
