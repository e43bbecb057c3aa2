/*
 * Implements the association between an attribute and its type, letting callers test for a link,
 * navigate from an attribute to its single type or from a type to all its attributes, and add or
 * remove links. Each operation has a form using the current connection that forwards to one taking
 * an explicit CoreConnection, which AttributeToTypeAssociationWrapper calls. Link ends are passed
 * in type-then-attribute order.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.AttributeToTypeAssociation;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

public final class AttributeToTypeAssociationImpl extends RefAssociationImpl { 

    public AttributeToTypeAssociationImpl(Object workSpace, String id, RefPackage pkg, RefObject mof) {
        super(workSpace, id, pkg, mof);
    }

    public AttributeToTypeAssociationImpl() {
        super();
    }

  public boolean exists(RefBaseObject _AttributeType, RefBaseObject _Attribute) throws JmiException {
    return exists(get___CurrentConnection(), _AttributeType, _Attribute);
  }

  public boolean exists(CoreConnection conn, RefBaseObject _AttributeType, RefBaseObject _Attribute) throws JmiException {
    // The helper takes the ends in the opposite order, attribute first and then type, plus the
    // attributeType end id.
    return ___existsMult1(conn, _Attribute, _AttributeType, "45EEA3DB6542E59DF40B4BD73C73C87D755F24E0");
  }

  public RefBaseObject getAttributeType(RefBaseObject _Attribute) throws JmiException {
    return getAttributeType(get___CurrentConnection(), _Attribute);
  }

  public RefBaseObject getAttributeType(CoreConnection conn, RefBaseObject _Attribute) throws JmiException {
    // Navigates from the attribute across the attributeType end; the argument must be a
    // CorePartitionable or the cast throws ClassCastException.
    return (RefBaseObject) ___getElementAtOtherLinkEnd(conn, (CorePartitionable)_Attribute, "45EEA3DB6542E59DF40B4BD73C73C87D755F24E0");
  }

  public java.util.Collection<RefBaseObject> getAttribute(RefBaseObject _AttributeType) throws JmiException {
    return getAttribute(get___CurrentConnection(), _AttributeType);
  }

  public java.util.Collection<RefBaseObject> getAttribute(CoreConnection conn, RefBaseObject _AttributeType) throws JmiException {
    // Queries the reverse direction using end and meta object index 0, so one type can yield many
    // attributes.
    return ___queryElementsAtOtherLinkEnd(conn, (CorePartitionable)_AttributeType, get___EndAndMetaObject(0)); 
  }

  public boolean add(RefBaseObject _AttributeType, RefBaseObject _Attribute) throws JmiException {
    // The casts to RefObject require both arguments to be model objects; refAddLink gets them in
    // type-then-attribute order.
    return refAddLink((RefObject)_AttributeType, (RefObject)_Attribute);
  }

  public boolean add(CoreConnection conn, RefBaseObject _AttributeType, RefBaseObject _Attribute) throws JmiException {
    return refAddLink(conn, (RefObject)_AttributeType, (RefObject)_Attribute);
  }

  public boolean remove(RefBaseObject _AttributeType, RefBaseObject _Attribute) throws JmiException {
    return refRemoveLink((RefObject)_AttributeType, (RefObject)_Attribute);
  }

  public boolean remove(CoreConnection conn, RefBaseObject _AttributeType, RefBaseObject _Attribute) throws JmiException {
    return refRemoveLink(conn, (RefObject)_AttributeType, (RefObject)_Attribute);
  }

  /**
   * A null end gives false without any type check; otherwise the types are checked before exists
   * is asked, with firstEnd as the type and secondEnd as the attribute.
   */
  public boolean refLinkExists(CoreConnection conn, RefObject firstEnd, RefObject secondEnd) throws JmiException {
    if ((firstEnd != null) && (secondEnd != null)) {
      checkTypesForRefLinkExists(conn, firstEnd, secondEnd);
      return exists(conn, firstEnd, secondEnd);
    }
    else { 
      return false;
    }
  }

    public Class<AttributeToTypeAssociation> get___JmiInterface() {
        return AttributeToTypeAssociation.class;
    }

    public Wrapper<AttributeToTypeAssociation> createWrapper(CoreConnection connection, boolean syncIsAlwaysOn) { 
      return new AttributeToTypeAssociationWrapper(connection, this, syncIsAlwaysOn);
    }
}
