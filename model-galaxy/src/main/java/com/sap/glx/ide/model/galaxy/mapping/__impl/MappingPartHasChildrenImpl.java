/*
 * Gives typed access to the parent-child links between mapping parts. Unlike the two association
 * classes above, a parent here can have many children. exists uses the many-valued check, and
 * getChildren returns a list read through end metaobject 1, while getParent reads the composite
 * parent of a child. add and remove take the child first and the parent second. refLinkExists
 * guards against null and checks both types before exists.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPartHasChildren;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.List;

/**
 * Link access for MappingPartHasChildren: Children at end 0, Parent at end 1.
 */
public final class MappingPartHasChildrenImpl extends RefAssociationImpl {
    public MappingPartHasChildrenImpl() {
    }

    public MappingPartHasChildrenImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Children, RefBaseObject _Parent) throws JmiException {
        // The parent is passed first to ___existsMultN, followed by the child and the end id.
        return ___existsMultN(connection, _Parent, _Children, "DFBCCFF5493CB87474A3917C7DCECEDBC0064370");
    }

    public List<RefBaseObject> getChildren(CoreConnection connection, RefBaseObject _Parent) throws JmiException {
        // Collects all elements at the other ends of the parent's links through end metaobject 1,
        // so a parent without children presumably yields an empty list.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Parent, get___EndAndMetaObject(1));
    }

    public RefBaseObject getParent(CoreConnection connection, RefBaseObject _Children) throws JmiException {
        // The parent is the composite parent of the child, found through end metaobject 0.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Children, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Children, RefBaseObject _Parent) throws JmiException {
        // The child comes first and the parent second; the same order holds for remove and for the
        // ends given to refLinkExists.
        return refAddLink(connection, (RefObject) _Children, (RefObject) _Parent);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Children, RefBaseObject _Parent) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Children, (RefObject) _Parent);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end means there is no link, so false comes back without a type check.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MappingPartHasChildren> get___JmiInterface() {
        return MappingPartHasChildren.class;
    }

    public Wrapper<MappingPartHasChildren> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MappingPartHasChildrenWrapper(conn, this, synchronize);
    }
}
