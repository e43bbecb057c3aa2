/*
 * Gives typed link operations for the ViewContainsMapping association on top of the generic
 * association proxy it extends. Each method takes the caller's CoreConnection and forwards to an
 * inherited helper. exists and getMapping pass the association's fixed identifier string, and
 * getView finds a composite parent through end 0's metadata. add, remove and refLinkExists go
 * through the reflective link calls.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ViewContainsMapping;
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
 * Link access for ViewContainsMapping: Mapping at end 0, View at end 1.
 */
public final class ViewContainsMappingImpl extends RefAssociationImpl {
    public ViewContainsMappingImpl() {
    }

    /**
     * Passes all four arguments unchanged to the superclass; WorkflowPackageImpl.create___Extent
     * uses this constructor when the metaobject's name is ViewContainsMapping.
     */
    public ViewContainsMappingImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Mapping, RefBaseObject _View) throws JmiException {
        // The helper receives the View first and the Mapping second, the reverse of this method's
        // parameter order, so keep that order when editing.
        return ___existsMult1(connection, _View, _Mapping, "D7A30300E048F570354E48A77A1EB152DCA2FAA7");
    }

    public RefBaseObject getMapping(CoreConnection connection, RefBaseObject _View) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _View, "D7A30300E048F570354E48A77A1EB152DCA2FAA7");
    }

    public RefBaseObject getView(CoreConnection connection, RefBaseObject _Mapping) throws JmiException {
        // Per the class comment the Mapping sits at end 0, so end 0's metadata is what the
        // composite-parent lookup below needs for the given Mapping.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Mapping, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Mapping, RefBaseObject _View) throws JmiException {
        return refAddLink(connection, (RefObject) _Mapping, (RefObject) _View);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Mapping, RefBaseObject _View) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Mapping, (RefObject) _View);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // If either end is null the method answers false at once, so null never reaches
        // checkTypesForRefLinkExists or exists.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ViewContainsMapping> get___JmiInterface() {
        return ViewContainsMapping.class;
    }

    public Wrapper<ViewContainsMapping> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ViewContainsMappingWrapper(conn, this, synchronize);
    }
}
