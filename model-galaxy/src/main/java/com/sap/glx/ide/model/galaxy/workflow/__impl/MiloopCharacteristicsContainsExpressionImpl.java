/*
 * Gives access to the links between a MiLoopCharacteristics at end 1 and its one Expression at end
 * 0, forwarding each call to the inherited RefAssociationImpl helpers. The identifier string used
 * for existence checks and end-1 reads is the same one MultiInstanceLoopCharacteristicsImpl tests
 * in set___AssociationLink for its expression link field, while the Expression finds its
 * MiLoopCharacteristics through a composite-parent lookup.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression;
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
 * Link access for MiloopCharacteristicsContainsExpression: Expression at end 0, MiLoopCharacteristics at end 1.
 */
public final class MiloopCharacteristicsContainsExpressionImpl extends RefAssociationImpl {
    public MiloopCharacteristicsContainsExpressionImpl() {
    }

    public MiloopCharacteristicsContainsExpressionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _MiLoopCharacteristics) throws JmiException {
        // The end-1 object is passed first; this method does no null check of its own, unlike
        // refLinkExists.
        return ___existsMult1(connection, _MiLoopCharacteristics, _Expression, "4075FF47C7BB4254E269844D8D9C628830D85FDC");
    }

    public RefBaseObject getExpression(CoreConnection connection, RefBaseObject _MiLoopCharacteristics) throws JmiException {
        // Reads the single Expression linked to the given MiLoopCharacteristics under the same
        // identifier string as exists.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MiLoopCharacteristics, "4075FF47C7BB4254E269844D8D9C628830D85FDC");
    }

    public RefBaseObject getMiLoopCharacteristics(CoreConnection connection, RefBaseObject _Expression) throws JmiException {
        // Here the end-0 metadata, not the identifier string, selects the link end for the
        // composite-parent lookup from the Expression.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Expression, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _MiLoopCharacteristics) throws JmiException {
        // Returns refAddLink's result unchanged after casting both arguments to RefObject, end 0
        // first.
        return refAddLink(connection, (RefObject) _Expression, (RefObject) _MiLoopCharacteristics);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _MiLoopCharacteristics) throws JmiException {
        // Removal mirrors add: same casts and argument order, and refRemoveLink's boolean is
        // returned as is.
        return refRemoveLink(connection, (RefObject) _Expression, (RefObject) _MiLoopCharacteristics);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // Null ends return false without a type check; otherwise firstEnd is taken as the
        // Expression and secondEnd as the MiLoopCharacteristics.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MiloopCharacteristicsContainsExpression> get___JmiInterface() {
        return MiloopCharacteristicsContainsExpression.class;
    }

    public Wrapper<MiloopCharacteristicsContainsExpression> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MiloopCharacteristicsContainsExpressionWrapper(conn, this, synchronize);
    }
}
