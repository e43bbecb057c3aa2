/*
 * Gives typed access to the links between literals and their simple data type. Link queries and
 * changes are handed to the RefAssociationImpl helpers. From the literal side, the one data type
 * is found through the end's MOF ID string. From the data type side, its literals are found
 * through the end metadata at index 0. Adding and removing pass the data type first and the
 * literal second, in the end order given in the class comment.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.LiteralHasSimpleDataType;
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
 * Link access for LiteralHasSimpleDataType: SimpleDataType at end 0, Literals at end 1.
 */
public final class LiteralHasSimpleDataTypeImpl extends RefAssociationImpl {
    public LiteralHasSimpleDataTypeImpl() {
    }

    public LiteralHasSimpleDataTypeImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _SimpleDataType, RefBaseObject _Literals) throws JmiException {
        // The helper is given the literal first and the data type second, which is the reverse of
        // this method's parameter order.
        return ___existsMult1(connection, _Literals, _SimpleDataType, "CA2A41EF3AA423823962FEAD9F610AC4A3810343");
    }

    public RefBaseObject getSimpleDataType(CoreConnection connection, RefBaseObject _Literals) throws JmiException {
        // The literal is cast to CorePartitionable, so an argument that is not one fails with
        // ClassCastException. The single element at the other end of the literal's link is
        // returned.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _Literals, "CA2A41EF3AA423823962FEAD9F610AC4A3810343");
    }

    public Collection<RefBaseObject> getLiterals(CoreConnection connection, RefBaseObject _SimpleDataType) throws JmiException {
        // This looks up from the data type side through end metadata 0 rather than a MOF ID
        // string, so one data type can yield several literals in the returned collection.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _SimpleDataType, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _SimpleDataType, RefBaseObject _Literals) throws JmiException {
        // Arguments go to refAddLink in end order: the data type end first, then the literal end.
        // The same order applies to remove.
        return refAddLink(connection, (RefObject) _SimpleDataType, (RefObject) _Literals);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _SimpleDataType, RefBaseObject _Literals) throws JmiException {
        return refRemoveLink(connection, (RefObject) _SimpleDataType, (RefObject) _Literals);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end returns false before the type check runs, so
        // checkTypesForRefLinkExists never receives null.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        // After the type check passes, the ends are forwarded as first end = data type and second
        // end = literal, matching exists.
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<LiteralHasSimpleDataType> get___JmiInterface() {
        return LiteralHasSimpleDataType.class;
    }

    public Wrapper<LiteralHasSimpleDataType> createWrapper(CoreConnection conn, boolean synchronize) {
        return new LiteralHasSimpleDataTypeWrapper(conn, this, synchronize);
    }
}
