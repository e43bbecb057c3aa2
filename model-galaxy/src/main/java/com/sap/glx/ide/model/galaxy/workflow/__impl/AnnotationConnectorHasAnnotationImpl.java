/*
 * Reads and changes the links of one association between an Annotation and AnnotationConnectors:
 * for a given connector it returns one Annotation, and for a given Annotation it returns a
 * collection of connectors. Each method is a thin call into the RefAssociationImpl helpers.
 * Lookups from the connector side use a link-end identifier string, and lookups from the
 * Annotation side use end 0. The add, remove and refLinkExists methods take the Annotation first
 * and the connector second, and refLinkExists reaches exists only after a null check and a type
 * check.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.AnnotationConnectorHasAnnotation;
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
 * Link access for AnnotationConnectorHasAnnotation: Annotation at end 0, AnnotationConnectors at end 1.
 */
public final class AnnotationConnectorHasAnnotationImpl extends RefAssociationImpl {
    /**
     * The no-argument form carries no identity; the four-argument constructor forwards workspace,
     * MOF id, package and meta object unchanged to RefAssociationImpl.
     */
    public AnnotationConnectorHasAnnotationImpl() {
    }

    public AnnotationConnectorHasAnnotationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Annotation, RefBaseObject _AnnotationConnectors) throws JmiException {
        // The connector end is passed before the Annotation end, the reverse of this method's
        // parameters. The identifier is the same string that getAnnotation passes and that
        // AnnotationConnectorImpl uses to pick its annotation link field.
        return ___existsMult1(connection, _AnnotationConnectors, _Annotation, "0DE46CE9DCEF2A030D020CB6AED3AE9A9849A3EC");
    }

    public RefBaseObject getAnnotation(CoreConnection connection, RefBaseObject _AnnotationConnectors) throws JmiException {
        // Resolves the one element at the other end of the connector's link, the Annotation. A
        // non-CorePartitionable argument fails the cast with ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _AnnotationConnectors, "0DE46CE9DCEF2A030D020CB6AED3AE9A9849A3EC");
    }

    public Collection<RefBaseObject> getAnnotationConnectors(CoreConnection connection, RefBaseObject _Annotation) throws JmiException {
        // End 0 is the Annotation end, so this gathers the connectors linked at the opposite end.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Annotation, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Annotation, RefBaseObject _AnnotationConnectors) throws JmiException {
        // Both ends are cast to RefObject first; an object that is not a RefObject throws
        // ClassCastException before refAddLink runs.
        return refAddLink(connection, (RefObject) _Annotation, (RefObject) _AnnotationConnectors);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Annotation, RefBaseObject _AnnotationConnectors) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Annotation, (RefObject) _AnnotationConnectors);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null on either side means no link can exist, so false is returned before any type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // After the type check, firstEnd is used as the Annotation and secondEnd as the connector,
        // in the order exists expects.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<AnnotationConnectorHasAnnotation> get___JmiInterface() {
        return AnnotationConnectorHasAnnotation.class;
    }

    public Wrapper<AnnotationConnectorHasAnnotation> createWrapper(CoreConnection conn, boolean synchronize) {
        return new AnnotationConnectorHasAnnotationWrapper(conn, this, synchronize);
    }
}
