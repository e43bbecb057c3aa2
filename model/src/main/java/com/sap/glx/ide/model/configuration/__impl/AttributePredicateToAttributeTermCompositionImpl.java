package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributePredicateToAttributeTermComposition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * <p>Object:</p>
 * <pre>public class AttributePredicateToAttributeTermComposition (MOF Association); (generated)</pre>
 *
 */
public  final class AttributePredicateToAttributeTermCompositionImpl extends RefAssociationImpl {

  /**
   * This is the constructor which is used by the generated
   * wrappers or it is used in the <code>refCreateInstance()</code>
   * method implemented in the <code>RefClass</code> element belonging to
   * this MOF association.
   */
  public AttributePredicateToAttributeTermCompositionImpl(){
  }

    /**
     * This constructor is used by the generated factories or it is used
     * in the <code>refCreateInstance()</code> method implemented in the
     * <code>RefClass</code> element belonging to this MOF association.
     * @param connection
     *           the connection, in which the object will be created
     * @param _internalReferenceName
     *           the MOF id of the new object
     * @param immediatePackage
     *           the strong partition for this object
     * @param metadata
     *           the corresponding meta object for this object
     */
  public AttributePredicateToAttributeTermCompositionImpl(Object
          connection, String _internalReferenceName,
          RefPackage immediatePackage, RefObject metadata) {
    super(connection, _internalReferenceName, immediatePackage, metadata);
  }

  /**
   * This operation checks whether object _AttributeTerm is assigned to object
   * _AttributePredicate.
   * @param _AttributeTerm the reference to the object
   * @param _AttributePredicate the reference to the object
   * @return true if there is a link
   */
  public boolean exists(RefBaseObject _AttributeTerm, RefBaseObject _AttributePredicate)
      throws JmiException {
    return exists(get___CurrentConnection(), _AttributeTerm, _AttributePredicate);
  }
  /**
   * This operation checks whether object _AttributeTerm is assigned to object
   * _AttributePredicate.
   * @param _AttributeTerm the reference to the object
   * @param _AttributePredicate the reference to the object
   * @param connection the connection to use
   * @return true if there is a link
   */
  public boolean exists(CoreConnection connection, RefBaseObject _AttributeTerm, RefBaseObject _AttributePredicate)
      throws JmiException {
    return ___existsMultN(
        connection, 
        _AttributePredicate, 
        _AttributeTerm, 
        "45EEA3DBEF3D1970C17E41612E3BD9516F65135A");
  }

  /**
   * Gets the object at the end attributeTerm of this composition for the object _AttributePredicate.
   * @param _AttributePredicate the object to navigate to the other end object from
   * @return Element (com.sap.glx.ide.model.configuration.AttributeTerm)
   */
  public Collection<RefBaseObject> getAttributeTerm(RefBaseObject _AttributePredicate)
    throws JmiException {
    return getAttributeTerm(
      get___CurrentConnection(),
      _AttributePredicate);
  }
  /**
   * Gets the object at the end attributeTerm of this composition for the object _AttributePredicate.
   * @param _AttributePredicate the object to navigate to the other end object from
   * @return Element (com.sap.glx.ide.model.configuration.AttributeTerm)
   */
  public Collection<RefBaseObject> getAttributeTerm(CoreConnection connection, RefBaseObject _AttributePredicate)
    throws JmiException {
    return (Collection<RefBaseObject>)___getElementsAtOtherLinkEnd(
      connection,
      (CorePartitionable)_AttributePredicate,
      get___EndAndMetaObject(1));
  }

  /**
   * Gets the object at the end attributePredicate of this composition for the object _AttributeTerm.
   * @param _AttributeTerm the object to navigate to the other end object from
   * @return the com.sap.glx.ide.model.configuration.AttributePredicate
   *
   */
  public RefBaseObject getAttributePredicate(RefBaseObject _AttributeTerm) throws JmiException{
   return getAttributePredicate(get___CurrentConnection(), _AttributeTerm);
  }
  /**
   * Gets the object at the end attributePredicate of this composition for the object _AttributeTerm.
   * @param _AttributeTerm the object to navigate to the other end object from
   * @return com.sap.glx.ide.model.configuration.AttributePredicate
   *
   */
  public RefBaseObject getAttributePredicate(CoreConnection connection, RefBaseObject _AttributeTerm) throws JmiException{
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
    return  (RefBaseObject)  get___CompositeParentForEndAndMetaObject(connection, _AttributeTerm, endAndMetaObject);
  }

  /**
   * This operation creates an association between the object _AttributeTerm and the object _AttributePredicate.
   * @param _AttributeTerm the reference to the object
   * @param _AttributePredicate the reference to the object
   * @return the result of adding the link
   * @JMI.managed
   */
  public boolean add(RefBaseObject _AttributeTerm, RefBaseObject _AttributePredicate) throws JmiException{
    return refAddLink(
      (RefObject)_AttributeTerm, 
      (RefObject)_AttributePredicate);
  }
  /**
   * This operation creates an association between the object _AttributeTerm and the object _AttributePredicate.
   * @param _AttributeTerm the reference to the object
   * @param _AttributePredicate the reference to the object
   * @param connection the connection to use
   * @return the result of adding the link
   */
  public boolean add(CoreConnection connection, RefBaseObject _AttributeTerm, RefBaseObject _AttributePredicate) throws JmiException{
    return refAddLink(
      connection,
      (RefObject)_AttributeTerm, 
      (RefObject)_AttributePredicate);
  }

  /**
   * This operation removes an association between the object _AttributeTerm and the object _AttributePredicate.
   * @param _AttributeTerm the reference to the object
   * @param _AttributePredicate the reference to the object
   * @return the result of removing the link
   * @JMI.managed
   */
  public boolean remove(RefBaseObject _AttributeTerm, RefBaseObject _AttributePredicate) throws JmiException{
    return refRemoveLink(
      (RefObject)_AttributeTerm, 
      (RefObject)_AttributePredicate);
  }
  /**
   * This operation removes an association between the object _AttributeTerm and the object _AttributePredicate.
   * @param _AttributeTerm the reference to the object
   * @param _AttributePredicate the reference to the object
   * @param connection the connection to use
   * @return the result of removing the link
   */
  public boolean remove(CoreConnection connection, RefBaseObject _AttributeTerm, RefBaseObject _AttributePredicate) throws JmiException{
    return refRemoveLink(
      connection,
      (RefObject)_AttributeTerm, 
      (RefObject)_AttributePredicate);
  }

  /**
   * Checks whether a link exists between firstEnd and secondEnd after
   * checking their types. Returns false if either end is <code>null</code>.
   * @param firstEnd  the one end instance
   * @param secondEnd the other end instance
   * @return true if and only if a link exists between the ends
   * @see #exists(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)
   */
    public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
      if((firstEnd == null) || (secondEnd == null))
        return false;

      checkTypesForRefLinkExists(connection, firstEnd, secondEnd);

      return exists(connection, firstEnd, secondEnd);
    }

/** @JMI.doNotFollow */
  public Class <AttributePredicateToAttributeTermComposition> get___JmiInterface() {
      return  AttributePredicateToAttributeTermComposition.class;
    }

   /** @generated*/
  public Wrapper<AttributePredicateToAttributeTermComposition> createWrapper(CoreConnection conn, boolean synchronization) {
     return new AttributePredicateToAttributeTermCompositionWrapper(conn, this, synchronization);
  }





} // AttributePredicateToAttributeTermCompositionImpl class
