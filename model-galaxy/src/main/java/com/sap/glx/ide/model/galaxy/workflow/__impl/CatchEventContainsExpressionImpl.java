/*
 * Reads and changes links between an Expression and the CatchEvent that contains it by delegating
 * each operation to the inherited RefAssociationImpl helpers. Every typed method takes the
 * connection as an explicit argument, and createWrapper hands out a
 * CatchEventContainsExpressionWrapper that supplies the connection and locking. exists and
 * getExpression look links up by one fixed string literal, while getCatchEvent finds the owner
 * through the end-0 metadata.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.CatchEventContainsExpression;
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
 * Link access for CatchEventContainsExpression: Expression at end 0, CatchEvent at end 1.
 */
public final class CatchEventContainsExpressionImpl extends RefAssociationImpl {
    public CatchEventContainsExpressionImpl() {
    }

    /**
     * Passes the workspace, MOF id, package and meta object unchanged to RefAssociationImpl.
     */
    public CatchEventContainsExpressionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _CatchEvent) throws JmiException {
        // The arguments go to ___existsMult1 in reverse order, CatchEvent first and Expression
        // second, while the method keeps the Expression-first signature.
        return ___existsMult1(connection, _CatchEvent, _Expression, "8F8D3268E9A39E677DE89681FC558BCCF9F3875E");
    }

    public RefBaseObject getExpression(CoreConnection connection, RefBaseObject _CatchEvent) throws JmiException {
        // The CatchEvent must be a CorePartitionable or the cast throws ClassCastException; a
        // single element at the other end is returned.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _CatchEvent, "8F8D3268E9A39E677DE89681FC558BCCF9F3875E");
    }

    public RefBaseObject getCatchEvent(CoreConnection connection, RefBaseObject _Expression) throws JmiException {
        // End-0 metadata describes the Expression side, and the CatchEvent is found as the
        // composite owner of that Expression rather than through a string-keyed link lookup.
        EndAndMetaObject md = get___EndAndMetaObject(0);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, _Expression, md);
    }

    public boolean add(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _CatchEvent) throws JmiException {
        // Both ends must be RefObjects, or the cast throws ClassCastException before refAddLink
        // runs; the Expression stays the first end.
        return refAddLink(connection, (RefObject) _Expression, (RefObject) _CatchEvent);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Expression, RefBaseObject _CatchEvent) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Expression, (RefObject) _CatchEvent);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end returns false at once, so the type check never receives null.
        if (firstEnd == null || secondEnd == null)
            return false;

        // Types are checked before the lookup, and firstEnd is then treated as the Expression and
        // secondEnd as the CatchEvent.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<CatchEventContainsExpression> get___JmiInterface() {
        return CatchEventContainsExpression.class;
    }

    /**
     * Each call builds a new wrapper around this instance with the given connection and
     * synchronize flag.
     */
    public Wrapper<CatchEventContainsExpression> createWrapper(CoreConnection conn, boolean synchronize) {
        return new CatchEventContainsExpressionWrapper(conn, this, synchronize);
    }
}
