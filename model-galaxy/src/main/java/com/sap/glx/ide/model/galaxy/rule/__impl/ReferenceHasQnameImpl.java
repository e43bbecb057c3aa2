/*
 * Implements the link operations of the association between a Qname at end 0 and References at end
 * 1, on top of RefAssociationImpl. ReferenceHasQnameWrapper forwards each typed call here together
 * with its CoreConnection. Lookups and the existence test name the association end by a fixed MOF
 * id string. getReferences instead takes end 0 from get___EndAndMetaObject. add and remove go
 * through the inherited refAddLink and refRemoveLink.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.ReferenceHasQname;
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
 * Link access for ReferenceHasQname: Qname at end 0, References at end 1.
 */
public final class ReferenceHasQnameImpl extends RefAssociationImpl {
    public ReferenceHasQnameImpl() {
    }

    public ReferenceHasQnameImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    public boolean exists(CoreConnection connection, RefBaseObject _Qname, RefBaseObject _References) throws JmiException {
        // The helper receives References before Qname, the reverse of this method's parameter
        // order, along with the same end id that getQname uses.
        return ___existsMult1(connection, _References, _Qname, "5F8EA9ED1F8720AEDAF0E99737292445F4421900");
    }

    public RefBaseObject getQname(CoreConnection connection, RefBaseObject _References) throws JmiException {
        // Starting from a Reference, this returns the single element at the opposite end. The cast
        // to CorePartitionable throws ClassCastException for an argument that does not implement
        // it.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, (CorePartitionable) _References, "5F8EA9ED1F8720AEDAF0E99737292445F4421900");
    }

    public Collection<RefBaseObject> getReferences(CoreConnection connection, RefBaseObject _Qname) throws JmiException {
        // Queries from end 0, the Qname side, and returns the References linked to that Qname.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _Qname, get___EndAndMetaObject(0));
    }

    public boolean add(CoreConnection connection, RefBaseObject _Qname, RefBaseObject _References) throws JmiException {
        // Both arguments are cast to RefObject, so a RefBaseObject that is not a RefObject throws
        // ClassCastException before any link is touched.
        return refAddLink(connection, (RefObject) _Qname, (RefObject) _References);
    }

    public boolean remove(CoreConnection connection, RefBaseObject _Qname, RefBaseObject _References) throws JmiException {
        return refRemoveLink(connection, (RefObject) _Qname, (RefObject) _References);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
        // A null on either end answers false at once and skips the type check below. Otherwise
        // firstEnd is treated as the Qname and secondEnd as the Reference.
        if (firstEnd == null || secondEnd == null)
            return false;

        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    public Class<ReferenceHasQname> get___JmiInterface() {
        return ReferenceHasQname.class;
    }

    public Wrapper<ReferenceHasQname> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ReferenceHasQnameWrapper(conn, this, synchronize);
    }
}
