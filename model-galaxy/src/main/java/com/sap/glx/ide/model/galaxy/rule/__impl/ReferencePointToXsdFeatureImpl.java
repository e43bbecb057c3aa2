/*
 * Implements the link operations of the association between an XsdFeature at end 0 and References
 * at end 1, on top of RefAssociationImpl. ReferencePointToXsdFeatureWrapper calls in with its
 * CoreConnection. The end id string used by exists and getXsdFeature is the same one that
 * ReferenceImpl accepts in set___AssociationLink for its xsdFeature link field. Linking and
 * unlinking go through the inherited refAddLink and refRemoveLink.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ReferencePointToXsdFeature;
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
 * Link access for ReferencePointToXsdFeature: XsdFeature at end 0, References at end 1.
 */
public final class ReferencePointToXsdFeatureImpl extends RefAssociationImpl {
    public ReferencePointToXsdFeatureImpl() {
    }

    public ReferencePointToXsdFeatureImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _XsdFeature, RefBaseObject _References) throws JmiException {
        // References goes first and XsdFeature second, reversing this method's parameter order.
        return ___existsMult1(connection, _References, _XsdFeature, "8206A1B699CB479886767858FDBDBFE5DD5C5D9E");
    }

    public RefBaseObject getXsdFeature(CoreConnection connection, RefBaseObject _References) throws JmiException {
        // Given a Reference, this returns the single XsdFeature at the other end. The argument
        // must implement CorePartitionable, or the cast throws ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _References, "8206A1B699CB479886767858FDBDBFE5DD5C5D9E");
    }

    public Collection<RefBaseObject> getReferences(CoreConnection connection, RefBaseObject _XsdFeature) throws JmiException {
        // Looks up from end 0, the XsdFeature side, and returns the References linked to it.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _XsdFeature, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _XsdFeature, RefBaseObject _References) throws JmiException {
        // Both ends are cast to RefObject before linking, so other kinds of RefBaseObject fail
        // with ClassCastException.
        return refAddLink(connection, (RefObject) _XsdFeature, (RefObject) _References);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _XsdFeature, RefBaseObject _References) throws JmiException {
        return refRemoveLink(connection, (RefObject) _XsdFeature, (RefObject) _References);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null on either side answers false and skips the type check. Otherwise firstEnd is
        // treated as the XsdFeature and secondEnd as the Reference.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ReferencePointToXsdFeature> get___JmiInterface() {
        return ReferencePointToXsdFeature.class;
    }

    public Wrapper<ReferencePointToXsdFeature> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ReferencePointToXsdFeatureWrapper(conn, this, synchronize);
    }
}
