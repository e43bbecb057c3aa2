// Stand-in for the modeling repository framework (JMI implementation layer): the base of the generated
// association Impls, working on the session's link store for this association. In these calls an
// end index names the end of the element passed in.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.AssociationMetadata;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RefAssociationImpl extends RefBaseObjectImpl implements RefAssociation {

    public RefAssociationImpl() {
    }

    public RefAssociationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }

    protected AssociationMetadata get___Association() {
        return get___Session().getAssociation(refMofId());
    }

    public EndAndMetaObject get___EndAndMetaObject(int end) {
        return new EndAndMetaObject(get___Association(), end);
    }

    /**
     * Whether the storing element is linked to the other element, which sits at the end stored
     * under storedEndMofId.
     */
    protected boolean ___existsMult1(CoreConnection connection, RefBaseObject storing, RefBaseObject other, String storedEndMofId) {
        return ___existsMultN(connection, storing, other, storedEndMofId);
    }

    protected boolean ___existsMultN(CoreConnection connection, RefBaseObject storing, RefBaseObject other, String storedEndMofId) {
        AssociationMetadata association = get___Association();
        int otherEnd = association.endOfStoredEnd(storedEndMofId);
        if (otherEnd < 0) {
            return connection.getSession().findLink(association, storing, other) != null
                    || connection.getSession().findLink(association, other, storing) != null;
        }
        return otherEnd == 0 ? connection.getSession().findLink(association, other, storing) != null
                : connection.getSession().findLink(association, storing, other) != null;
    }

    /** The element linked to the storing element at the end stored under storedEndMofId, or null. */
    protected CorePartitionable ___getElementAtOtherLinkEnd(CoreConnection connection, CorePartitionable storing, String storedEndMofId) {
        AssociationMetadata association = get___Association();
        int otherEnd = association.endOfStoredEnd(storedEndMofId);
        List<CorePartitionable> found = otherEnd < 0 ? new ArrayList<CorePartitionable>()
                : connection.getSession().getElements(association, storing, 1 - otherEnd);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The elements linked to the element, which sits at md's end, in link order. */
    protected List<RefBaseObject> ___getElementsAtOtherLinkEnd(CoreConnection connection, CorePartitionable element, EndAndMetaObject md) {
        return new ArrayList<RefBaseObject>(connection.getSession().getElements(md.getAssociation(), element, md.getEnd()));
    }

    /** Like ___getElementsAtOtherLinkEnd, for ends that no element stores. */
    protected Collection<RefBaseObject> ___queryElementsAtOtherLinkEnd(CoreConnection connection, CorePartitionable element, EndAndMetaObject md) {
        return ___getElementsAtOtherLinkEnd(connection, element, md);
    }

    /** The composite parent of the element, which sits at md's end, or null. */
    protected CorePartitionable get___CompositeParentForEndAndMetaObject(CoreConnection connection, RefBaseObject element, EndAndMetaObject md) {
        List<CorePartitionable> parents = connection.getSession().getElements(md.getAssociation(), element, md.getEnd());
        return parents.isEmpty() ? null : parents.get(0);
    }

    public boolean refAddLink(RefObject end0, RefObject end1) {
        return refAddLink(get___CurrentConnection(), end0, end1);
    }

    public boolean refAddLink(CoreConnection connection, RefObject end0, RefObject end1) {
        connection.assertAlive();
        checkTypesForRefLinkExists(connection, end0, end1);
        return connection.getSession().addLink(get___Association(), (CorePartitionable) end0, (CorePartitionable) end1);
    }

    public boolean refRemoveLink(RefObject end0, RefObject end1) {
        return refRemoveLink(get___CurrentConnection(), end0, end1);
    }

    public boolean refRemoveLink(CoreConnection connection, RefObject end0, RefObject end1) {
        connection.assertAlive();
        EndStorageLink link = connection.getSession().findLink(get___Association(), end0, end1);
        return link != null && connection.getSession().removeLink(link);
    }

    public boolean refLinkExists(RefObject end0, RefObject end1) {
        return refLinkExists(get___CurrentConnection(), end0, end1);
    }

    public boolean refLinkExists(CoreConnection connection, RefObject end0, RefObject end1) {
        if (end0 == null || end1 == null) {
            return false;
        }
        checkTypesForRefLinkExists(connection, end0, end1);
        return connection.getSession().findLink(get___Association(), end0, end1) != null;
    }

    /**
     * Refuses elements whose type does not fit the end: the end types are the parameter types of
     * the association interface's exists(end0, end1).
     */
    protected void checkTypesForRefLinkExists(CoreConnection connection, RefBaseObject end0, RefBaseObject end1) {
        for (Method method : get___JmiInterface().getMethods()) {
            if (method.getName().equals("exists") && method.getParameterTypes().length == 2) {
                checkType(method.getParameterTypes()[0], end0, 0);
                checkType(method.getParameterTypes()[1], end1, 1);
                return;
            }
        }
    }

    private void checkType(Class<?> endType, RefBaseObject element, int end) {
        Class<?> type = element instanceof RefBaseObjectImpl ? ((RefBaseObjectImpl) element).get___JmiInterface() : element.getClass();
        if (!endType.isAssignableFrom(type)) {
            throw new JmiException("end " + end + " of " + refMetaObject() + " takes " + endType.getName() + ", not " + type.getName());
        }
    }
}
