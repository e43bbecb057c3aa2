/*
 * Turns typed link queries and edits for one association into the generic link operations of
 * RefAssociationImpl. Lookups name an end either by an id string or by end index, while add and
 * remove hand both objects to refAddLink and refRemoveLink with the declaration first.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.DataContainerReferencesXsdElementDeclaration;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for DataContainerReferencesXsdElementDeclaration: XsdElementDeclaration at end 0, DataContainers at end 1.
 */
public final class DataContainerReferencesXsdElementDeclarationImpl extends RefAssociationImpl {
    public DataContainerReferencesXsdElementDeclarationImpl() {
    }

    public DataContainerReferencesXsdElementDeclarationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _XsdElementDeclaration, RefBaseObject _DataContainers) throws JmiException {
        // Passes the ends to ___existsMult1 in reverse order, container first, with the same id
        // string getXsdElementDeclaration uses; callers still give the declaration first.
        return ___existsMult1(connection, _DataContainers, _XsdElementDeclaration, "4357B6AC7D0FF048E37729C43310A878B23627F9");
    }

    public RefBaseObject getXsdElementDeclaration(CoreConnection connection, RefBaseObject _DataContainers) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _DataContainers, "4357B6AC7D0FF048E37729C43310A878B23627F9");
    }

    public Collection<RefBaseObject> getDataContainers(CoreConnection connection, RefBaseObject _XsdElementDeclaration) throws JmiException {
        // Collects every container linked to the declaration, using the end-and-meta-object at
        // index 0.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _XsdElementDeclaration, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _XsdElementDeclaration, RefBaseObject _DataContainers) throws JmiException {
        // The casts to RefObject fail with ClassCastException for any argument that is not a
        // RefObject.
        return refAddLink(connection, (RefObject) _XsdElementDeclaration, (RefObject) _DataContainers);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _XsdElementDeclaration, RefBaseObject _DataContainers) throws JmiException {
        return refRemoveLink(connection, (RefObject) _XsdElementDeclaration, (RefObject) _DataContainers);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end means there is no link, so false comes back before any type check. Otherwise
        // checkTypesForRefLinkExists runs first, and exists then treats firstEnd as the
        // declaration and secondEnd as the container.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<DataContainerReferencesXsdElementDeclaration> get___JmiInterface() {
        return DataContainerReferencesXsdElementDeclaration.class;
    }

    public Wrapper<DataContainerReferencesXsdElementDeclaration> createWrapper(CoreConnection conn, boolean synchronize) {
        return new DataContainerReferencesXsdElementDeclarationWrapper(conn, this, synchronize);
    }
}
