/*
 * Gives typed access to the links between a mapping part and its expression. exists and
 * getExpression share one fixed end id, and getExpression looks up the single expression from the
 * part. getMappingPartOfExpression reads the expression's composite parent instead. add and remove
 * pass the expression first and the part second to the generic link calls. refLinkExists returns
 * false for a null end and checks both types before delegating to exists.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsExpression;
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
 * Link access for MappingPartContainsExpression: Expression at end 0, MappingPartOfExpression at end 1.
 */
public final class MappingPartContainsExpressionImpl extends RefAssociationImpl {
    public MappingPartContainsExpressionImpl() {
    }

    public MappingPartContainsExpressionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _MappingPartOfExpression) throws JmiException {
        // The arguments reach ___existsMult1 in reverse order, part first, with the same end id
        // that getExpression uses.
        return ___existsMult1(connection, _MappingPartOfExpression, _Expression, "DC6B3421755A93073B13F95B2BC4F0842E8F6C98");
    }

    public RefBaseObject getExpression(CoreConnection connection, RefBaseObject _MappingPartOfExpression) throws JmiException {
        // Returns the single element at the expression end of the part's link; the argument must
        // be a CorePartitionable, or the cast throws.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _MappingPartOfExpression, "DC6B3421755A93073B13F95B2BC4F0842E8F6C98");
    }

    public RefBaseObject getMappingPartOfExpression(CoreConnection connection, RefBaseObject _Expression) throws JmiException {
        // The owning part is the composite parent of the expression, found through the end
        // metaobject at index 0 rather than by a link search.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Expression, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _MappingPartOfExpression) throws JmiException {
        // The expression comes first and the part second, in the same order as the parameters of
        // exists and refLinkExists.
        return refAddLink(connection, (RefObject) _Expression, (RefObject) _MappingPartOfExpression);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _MappingPartOfExpression) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Expression, (RefObject) _MappingPartOfExpression);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null end means there is no link, so false comes back before the type check runs.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // firstEnd is treated as the expression and secondEnd as the owning part.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<MappingPartContainsExpression> get___JmiInterface() {
        return MappingPartContainsExpression.class;
    }

    public Wrapper<MappingPartContainsExpression> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MappingPartContainsExpressionWrapper(conn, this, synchronize);
    }
}
