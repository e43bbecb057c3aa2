/*
 * Gives typed access to the links between scope objects and the scope holding them, passing each
 * call to the RefAssociationImpl base class. The public methods take the ScopeObjects end first,
 * yet exists hands the scope first to ___existsMultN. Scope objects are read from a scope through
 * end 1 metadata, while the scope of an object is found as its composite parent through end 0.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ScopeContainsScopeObjects;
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
 * Link access for ScopeContainsScopeObjects: ScopeObjects at end 0, Scope at end 1.
 */
public final class ScopeContainsScopeObjectsImpl extends RefAssociationImpl {
    public ScopeContainsScopeObjectsImpl() {
    }

    public ScopeContainsScopeObjectsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _ScopeObjects, RefBaseObject _Scope) throws JmiException {
        // The argument order is swapped here: the scope goes first and the scope object second,
        // followed by the id string, while callers pass the scope object first.
        return ___existsMultN(connection, _Scope, _ScopeObjects, "990402318329C192907C95060CA41A3A698CF086");
    }

    public Collection<RefBaseObject> getScopeObjects(CoreConnection connection, RefBaseObject _Scope) throws JmiException {
        // Casts the scope to CorePartitionable, so an argument of another type throws
        // ClassCastException.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Scope, get___EndAndMetaObject(1));
    }

    public RefBaseObject getScope(CoreConnection connection, RefBaseObject _ScopeObjects) throws JmiException {
        EndAndMetaObject md = get___EndAndMetaObject(0);
        // Returns a single object, the composite parent for end 0 metadata, so a scope object has
        // at most one scope.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _ScopeObjects, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _ScopeObjects, RefBaseObject _Scope) throws JmiException {
        // Both arguments are cast to RefObject and passed in scope-object-then-scope order; remove
        // does the same.
        return refAddLink(connection, (RefObject) _ScopeObjects, (RefObject) _Scope);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ScopeObjects, RefBaseObject _Scope) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ScopeObjects, (RefObject) _Scope);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end answers false before any type check; otherwise checkTypesForRefLinkExists
        // runs first and exists takes firstEnd as the scope object.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ScopeContainsScopeObjects> get___JmiInterface() {
        return ScopeContainsScopeObjects.class;
    }

    public Wrapper<ScopeContainsScopeObjects> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ScopeContainsScopeObjectsWrapper(conn, this, synchronize);
    }
}
