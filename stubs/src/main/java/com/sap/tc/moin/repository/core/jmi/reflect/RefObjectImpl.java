// Stand-in for the modeling repository framework (JMI implementation layer): the base of the generated
// element Impls. Attribute changes go back to the Impl's set___Value; references go through the
// session's link store, which mirrors stored ends into the Impl's fields. Deleting an element takes
// its composite children and all its links with it.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.AssociationMetadata;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.MultiValuedAttributesList;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class RefObjectImpl extends RefBaseObjectImpl implements RefObject {

    private RefClass refClass;
    private EndStorageLink compositeParentLink;

    public RefObjectImpl() {
    }

    public RefObjectImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject);
        this.refClass = refClass;
    }

    public RefClass refClass() {
        return refClass;
    }

    //------------------------------------------------------------------
    // Attributes
    //------------------------------------------------------------------

    /** Applies an attribute change: the Impl's own set___Value writes the field. */
    protected void ___changeDataTypeAttribute(CoreConnection connection, int featureId, String attributeMofId, Object oldValue, Object newValue) {
        connection.assertAlive();
        set___Value(connection.getSession(), featureId, newValue);
    }

    protected <E> MultiValuedAttributesList<E> create___MultiValuedAttributesList(Attribute attribute) {
        return new MultiValuedAttributesList<E>();
    }

    protected RefObject get___MetamodelElement(String mofId) {
        return get___Session().getMetaElement(mofId, null);
    }

    protected RefObject get___MetamodelElementByMofId(CoreConnection connection, String mofId) {
        return connection.getSession().getMetaElement(mofId, null);
    }

    //------------------------------------------------------------------
    // References and links
    //------------------------------------------------------------------

    public EndAndMetaObject get___EndAndMetaObject(String associationMofId, int toEnd) {
        return new EndAndMetaObject(get___Session().getAssociation(associationMofId), toEnd);
    }

    /**
     * Sets the reference to the elements at toEnd: this element's links in the association are
     * replaced by links to the value (a collection for a many-valued end, or null for none).
     */
    protected void ___changeReference(CoreConnection connection, String associationMofId, String endMofId, Object value, int toEnd) {
        connection.assertAlive();
        CoreSession session = connection.getSession();
        AssociationMetadata association = session.getAssociation(associationMofId);
        int fromEnd = 1 - toEnd;
        for (EndStorageLink link : session.getLinks(association, this, fromEnd)) {
            session.removeLink(link);
        }
        Collection<?> values = value instanceof Collection ? (Collection<?>) value
                : value == null ? Collections.emptyList() : Collections.singletonList(value);
        for (Object element : values) {
            CorePartitionable other = (CorePartitionable) element;
            session.addLink(association, toEnd == 0 ? other : this, toEnd == 0 ? this : other);
        }
    }

    /** The elements at md's end linked to the given element, in link order. */
    protected List<RefBaseObject> ___getElementsAtOtherLinkEnd(CoreConnection connection, CorePartitionable element, EndAndMetaObject md) {
        return new ArrayList<RefBaseObject>(connection.getSession().getElements(md.getAssociation(), element, 1 - md.getEnd()));
    }

    /** The element at the other end of a link stored in this element, or null for no link. */
    protected CorePartitionable ___getElementAtOtherLinkEnd(CoreConnection connection, EndStorageLink link) {
        return link == null ? null : link.getOtherEnd(this);
    }

    /** The composite parent at md's end, or null. */
    protected CorePartitionable get___CompositeParentForEndAndMetaObject(CoreConnection connection, EndAndMetaObject md) {
        List<CorePartitionable> parents = connection.getSession().getElements(md.getAssociation(), this, 1 - md.getEnd());
        return parents.isEmpty() ? null : parents.get(0);
    }

    public EndStorageLink get___CompositeParentLink() {
        return compositeParentLink;
    }

    public void set___CompositeParentLink(EndStorageLink link) {
        compositeParentLink = link;
    }

    public void reset___CompositeParentLink() {
        compositeParentLink = null;
    }

    public RefObject refImmediateComposite() {
        return compositeParentLink == null ? null : (RefObject) compositeParentLink.getOtherEnd(this);
    }

    public void refDelete() {
        refDelete(get___CurrentConnection());
    }

    /**
     * Deletes this element: its composite children first; then the Impl hands over the links it
     * stores (clear___AllLinks), and every link that touches the element is removed from both ends
     * as an unlink does; its class no longer lists it.
     */
    public void refDelete(CoreConnection connection) {
        connection.assertAlive();
        CoreSession session = connection.getSession();
        for (EndStorageLink link : session.getLinks(this)) {
            int parentEnd = link.getAssociation().getCompositeEnd();
            if (parentEnd >= 0 && link.getEnd(parentEnd) == this) {
                ((RefObjectImpl) link.getEnd(1 - parentEnd)).refDelete(connection);
            }
        }
        clear___AllLinks();
        for (EndStorageLink link : session.getLinks(this)) {
            session.removeLink(link);
        }
        // Elements of other metamodels may be made without a class proxy.
        if (refClass instanceof RefClassImpl) {
            ((RefClassImpl) refClass).___removeInstance(this);
        }
    }

    //------------------------------------------------------------------
    // Reflective access; the generated Impls override these
    //------------------------------------------------------------------

    public Object refGetValue(String featureName) {
        return refGetValue(get___CurrentConnection(), featureName);
    }

    public void refSetValue(String featureName, Object value) {
        refSetValue(get___CurrentConnection(), featureName, value);
    }

    public Object refGetValue(CoreConnection connection, String featureName) {
        throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    }

    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
    }

    public void set___Value(com.sap.tc.moin.repository.core.CoreSession session, String featureName, Object value) {
        throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
    }

    public void set___Value(com.sap.tc.moin.repository.core.CoreSession session, int featureId, Object value) {
        throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
    }

    public void addOrSet___Value(com.sap.tc.moin.repository.core.CoreSession session, String featureName, Object value) {
        throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
    }

    // An element without stored ends stores no links.

    public EndStorageLink get___AssociationLink(String endMofId) {
        return null;
    }

    public void set___AssociationLink(String endMofId, EndStorageLink link) {
    }

    public Collection<EndStorageLink> get___AssociationLinks(String endMofId) {
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String endMofId) {
    }

    public List<EndStorageLink> get___AllStoredLinks() {
        return null;
    }

    public List<EndStorageLink> get___AllStoredAssociationLinks() {
        return null;
    }

    public List<EndStorageLink> clear___AllLinks() {
        reset___CompositeParentLink();
        return null;
    }
}
