/*
 * Answers link queries and edits for one association by handing each call to RefAssociationImpl
 * helpers, naming either a fixed link MOF id or an association end index. Lookups that start from
 * an end-1 object (exists, getReferencedScope) use the link stored on that object under the MOF
 * id. getScopeReferences instead starts from the end-0 object and selects the end through the
 * metadata at index 0. add and remove pass the ends to refAddLink and refRemoveLink in declared
 * order, and refLinkExists runs a type check before delegating to exists.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.ScopeReferenceHasScope;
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
 * Link access for ScopeReferenceHasScope: ReferencedScope at end 0, ScopeReferences at end 1.
 */
public final class ScopeReferenceHasScopeImpl extends RefAssociationImpl {
    public ScopeReferenceHasScopeImpl() {
    }

    public ScopeReferenceHasScopeImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * The arguments reach ___existsMult1 in reverse order: the end-1 object goes first, ahead of
     * the end-0 object, together with the MOF id of the link that the end-1 object stores.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _ReferencedScope, RefBaseObject _ScopeReferences) throws JmiException {
        return ___existsMult1(connection, _ScopeReferences, _ReferencedScope, "52174F6B9B5A6117FE431A083BF952E6892CB51B");
    }

    public RefBaseObject getReferencedScope(CoreConnection connection, RefBaseObject _ScopeReferences) throws JmiException {
        // Resolves the referenced scope as the element at the other end of the link stored on the
        // given scope reference under the same MOF id that exists uses.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _ScopeReferences, "52174F6B9B5A6117FE431A083BF952E6892CB51B");
    }

    /**
     * Collects the end-1 elements linked to the given scope and selects the association end
     * through the metadata at index 0.
     */
    public Collection<RefBaseObject> getScopeReferences(CoreConnection connection, RefBaseObject _ReferencedScope) throws JmiException {
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _ReferencedScope, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _ReferencedScope, RefBaseObject _ScopeReferences) throws JmiException {
        // The ends are passed in declared order, referenced scope first, and remove below uses the
        // same order.
        return refAddLink(connection, (RefObject) _ReferencedScope, (RefObject) _ScopeReferences);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _ReferencedScope, RefBaseObject _ScopeReferences) throws JmiException {
        return refRemoveLink(connection, (RefObject) _ReferencedScope, (RefObject) _ScopeReferences);
    }

    /**
     * A null on either end returns false before any type check; otherwise
     * checkTypesForRefLinkExists runs before the lookup in exists.
     */
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ScopeReferenceHasScope> get___JmiInterface() {
        return ScopeReferenceHasScope.class;
    }

    public Wrapper<ScopeReferenceHasScope> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ScopeReferenceHasScopeWrapper(conn, this, synchronize);
    }
}
