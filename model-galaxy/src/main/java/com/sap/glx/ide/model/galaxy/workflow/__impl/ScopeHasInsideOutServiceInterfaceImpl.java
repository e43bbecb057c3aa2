/*
 * Gives typed access to the link between a parent scope and its inside-out service interface,
 * passing each call to the RefAssociationImpl base class. The methods take the interface end
 * first, but exists and getInsideOutInterface start from the parent scope and use the same id
 * string. A scope yields one interface through ___getElementAtOtherLinkEnd, and an interface
 * yields its parent scope as its composite parent through end 0.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ScopeHasInsideOutServiceInterface;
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
 * Link access for ScopeHasInsideOutServiceInterface: InsideOutInterface at end 0, ParentScope at end 1.
 */
public final class ScopeHasInsideOutServiceInterfaceImpl extends RefAssociationImpl {
    public ScopeHasInsideOutServiceInterfaceImpl() {
    }

    public ScopeHasInsideOutServiceInterfaceImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _InsideOutInterface, RefBaseObject _ParentScope) throws JmiException {
        // Swaps the order, passing the parent scope first to ___existsMult1 together with the id
        // that getInsideOutInterface also uses.
        return ___existsMult1(connection, _ParentScope, _InsideOutInterface, "9D8E56A10C69424D302C72199C0A9482D149DFAA");
    }

    public RefBaseObject getInsideOutInterface(CoreConnection connection, RefBaseObject _ParentScope) throws JmiException {
        // Looks up by id string rather than end metadata and returns one object; the scope is cast
        // to CorePartitionable, so another type throws ClassCastException.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ParentScope, "9D8E56A10C69424D302C72199C0A9482D149DFAA");
    }

    public RefBaseObject getParentScope(CoreConnection connection, RefBaseObject _InsideOutInterface) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        // The parent scope is the composite parent found through end 0 metadata, so an interface
        // has at most one.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _InsideOutInterface, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _InsideOutInterface, RefBaseObject _ParentScope) throws JmiException {
        // Casts both ends to RefObject and keeps interface-then-scope order, as remove does.
        return refAddLink(connection, (RefObject) _InsideOutInterface, (RefObject) _ParentScope);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _InsideOutInterface, RefBaseObject _ParentScope) throws JmiException {
        return refRemoveLink(connection, (RefObject) _InsideOutInterface, (RefObject) _ParentScope);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null ends answer false without a type check; otherwise exists gets firstEnd as the
        // interface and secondEnd as the parent scope.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ScopeHasInsideOutServiceInterface> get___JmiInterface() {
        return ScopeHasInsideOutServiceInterface.class;
    }

    public Wrapper<ScopeHasInsideOutServiceInterface> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ScopeHasInsideOutServiceInterfaceWrapper(conn, this, synchronize);
    }
}
