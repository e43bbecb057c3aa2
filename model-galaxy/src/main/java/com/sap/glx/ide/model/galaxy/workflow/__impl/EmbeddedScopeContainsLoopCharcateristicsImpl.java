/*
 * Gives typed and reflective access to the EmbeddedScopeContainsLoopCharcateristics association.
 * From a scope, the loop characteristics are read from the link the scope stores under one
 * attribute MOF id. From loop characteristics, the scope is found as its composite parent.
 * Creating, removing and testing links take the loop characteristics first and the scope second.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.EmbeddedScopeContainsLoopCharcateristics;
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
 * Link access for EmbeddedScopeContainsLoopCharcateristics: LoopCharacteristics at end 0, EmbeddedScope at end 1.
 */
public final class EmbeddedScopeContainsLoopCharcateristicsImpl extends RefAssociationImpl {
    /**
     * No-argument constructor; state comes only from the superclass defaults.
     */
    public EmbeddedScopeContainsLoopCharcateristicsImpl() {
    }

    /**
     * Passes identity, containing package and metaobject to RefAssociationImpl.
     */
    public EmbeddedScopeContainsLoopCharcateristicsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    /**
     * The arguments are passed to ___existsMult1 in reverse order, scope first, together with the
     * MOF id of the link field the scope stores for this association.
     */
    public boolean exists(CoreConnection connection, RefBaseObject _LoopCharacteristics, RefBaseObject _EmbeddedScope) throws JmiException {
        return ___existsMult1(connection, _EmbeddedScope, _LoopCharacteristics, "23F8082601CD73DFDA781495A7BEEFFB408302E6");
    }

    public RefBaseObject getLoopCharacteristics(CoreConnection connection, RefBaseObject _EmbeddedScope) throws JmiException {
        // The scope must be a CorePartitionable so its stored link can be read by attribute MOF
        // id.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _EmbeddedScope, "23F8082601CD73DFDA781495A7BEEFFB408302E6");
    }

    public RefBaseObject getEmbeddedScope(CoreConnection connection, RefBaseObject _LoopCharacteristics) throws JmiException {
        // End 0 metadata is used to find the composite parent of the given loop characteristics.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _LoopCharacteristics, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _LoopCharacteristics, RefBaseObject _EmbeddedScope) throws JmiException {
        return refAddLink(connection, (RefObject) _LoopCharacteristics, (RefObject) _EmbeddedScope);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _LoopCharacteristics, RefBaseObject _EmbeddedScope) throws JmiException {
        return refRemoveLink(connection, (RefObject) _LoopCharacteristics, (RefObject) _EmbeddedScope);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either side answers false without type checking.
        if (firstEnd == null || secondEnd == null)
            return false;

        // Types are checked first, then firstEnd is treated as the loop characteristics and
        // secondEnd as the scope.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<EmbeddedScopeContainsLoopCharcateristics> get___JmiInterface() {
        return EmbeddedScopeContainsLoopCharcateristics.class;
    }

    public Wrapper<EmbeddedScopeContainsLoopCharcateristics> createWrapper(CoreConnection conn, boolean synchronize) {
        return new EmbeddedScopeContainsLoopCharcateristicsWrapper(conn, this, synchronize);
    }
}
