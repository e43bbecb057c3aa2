/*
 * Checks, reads and edits the links that give a typed step its single return type. Reading from
 * the step side uses the link id under which a step stores its xsdFeature end. Reading from the
 * feature side asks for the feature's composite parent. Adding and removing a link go through the
 * inherited refAddLink and refRemoveLink.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.TypedStepHasReturnType;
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
 * Link access for TypedStepHasReturnType: XsdFeature at end 0, TheTypedStep at end 1.
 */
public final class TypedStepHasReturnTypeImpl extends RefAssociationImpl {
    public TypedStepHasReturnTypeImpl() {
    }

    public TypedStepHasReturnTypeImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _XsdFeature, RefBaseObject _TheTypedStep) throws JmiException {
        // The step goes first, together with the link id StaticListImpl uses for its xsdFeature
        // field, so the test starts from the step side.
        return ___existsMult1(connection, _TheTypedStep, _XsdFeature, "D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25");
    }

    public RefBaseObject getXsdFeature(CoreConnection connection, RefBaseObject _TheTypedStep) throws JmiException {
        // Looks up the one feature of a step under that same link id. A step that is not a
        // CorePartitionable causes ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _TheTypedStep, "D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25");
    }

    public RefBaseObject getTheTypedStep(CoreConnection connection, RefBaseObject _XsdFeature) throws JmiException {
        // End 0's metadata tells the helper where the feature sits. The step is then fetched
        // through the composite-parent helper, not through the stored link id that getXsdFeature
        // uses.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _XsdFeature, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _XsdFeature, RefBaseObject _TheTypedStep) throws JmiException {
        return refAddLink(connection, (RefObject) _XsdFeature, (RefObject) _TheTypedStep);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _XsdFeature, RefBaseObject _TheTypedStep) throws JmiException {
        return refRemoveLink(connection, (RefObject) _XsdFeature, (RefObject) _TheTypedStep);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null ends give false without any type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<TypedStepHasReturnType> get___JmiInterface() {
        return TypedStepHasReturnType.class;
    }

    public Wrapper<TypedStepHasReturnType> createWrapper(CoreConnection conn, boolean synchronize) {
        return new TypedStepHasReturnTypeWrapper(conn, this, synchronize);
    }
}
