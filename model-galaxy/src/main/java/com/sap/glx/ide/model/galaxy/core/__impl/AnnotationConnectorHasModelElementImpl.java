/*
 * Implements the annotation connector association on the reflective association base, and each
 * operation takes the connection explicitly. Lookups use the base's per-end metadata: finding a
 * connector's model element asks for the connector's composite parent, while listing an element's
 * connectors reads the elements at the other link end. Adding and removing go through refAddLink
 * and refRemoveLink, with the model element as the first end.
 */
package com.sap.glx.ide.model.galaxy.core.__impl;

import com.sap.glx.ide.model.galaxy.core.AnnotationConnectorHasModelElement;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * Link access for AnnotationConnectorHasModelElement: ModelElement at end 0, AnnotationConnectorsOfModelElement at end 1.
 */
public final class AnnotationConnectorHasModelElementImpl extends RefAssociationImpl {
    public AnnotationConnectorHasModelElementImpl() {
    }

    public AnnotationConnectorHasModelElementImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * Asks the base whether the link exists, passing both ends and a fixed identifier string.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _ModelElement, RefBaseObject _AnnotationConnectorsOfModelElement) throws JmiException {
        return ___existsMultN(connection, _ModelElement, _AnnotationConnectorsOfModelElement, "699FAE12007B93CAC90732AA9EB71352F52C6EF3");
    }

    /**
     * Uses the metadata of end 1 and returns the connector's composite parent, so the model
     * element is treated as the connector's composite owner.
     */
    public RefBaseObject getModelElement(CoreConnection connection, RefBaseObject _AnnotationConnectorsOfModelElement) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _AnnotationConnectorsOfModelElement, md);
    }

    /**
     * Reads from end 0, the model element's side, and returns the connectors linked to that
     * element.
     */
    public Collection<RefBaseObject> getAnnotationConnectorsOfModelElement(CoreConnection connection, RefBaseObject _ModelElement) throws JmiException {
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _ModelElement, get___EndAndMetaObject(0));
    }

    /**
     * Both arguments are cast to RefObject, so a RefBaseObject that is not one throws
     * ClassCastException.
     */
    public boolean add(CoreConnection connection, RefBaseObject _ModelElement, RefBaseObject _AnnotationConnectorsOfModelElement) throws JmiException {
        return refAddLink(connection, (RefObject) _ModelElement, (RefObject) _AnnotationConnectorsOfModelElement);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ModelElement, RefBaseObject _AnnotationConnectorsOfModelElement) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ModelElement, (RefObject) _AnnotationConnectorsOfModelElement);
    }

    /**
     * A null end gives false before any type check; otherwise the types of both ends are checked
     * first and exists gives the answer.
     */
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<AnnotationConnectorHasModelElement> get___JmiInterface() {
        return AnnotationConnectorHasModelElement.class;
    }

    /**
     * Binds this association to one connection; synchronize is passed on to the wrapper.
     */
    public Wrapper<AnnotationConnectorHasModelElement> createWrapper(CoreConnection conn, boolean synchronize) {
        return new AnnotationConnectorHasModelElementWrapper(conn, this, synchronize);
    }
}
