package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AttributePredicate;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents the implementation of the following class
 * declaration:
 * <p>Object:</p>
 * <pre>public class AttributePredicate (MOF Class); (generated)</pre>
 *
 *
 */
public  final class AttributePredicateImpl extends RefObjectImpl {
  /**
   * This is the constructor which is used by the generated
   * wrappers or it is used in the <code>refCreateInstance()</code>
   * method implemented in the <code>RefClass</code> element belonging to
   * this MOF class.
   */
  public AttributePredicateImpl(){
  }

  /**
   * This constructor is used by the generated factories or it is used
   * in the <code>refCreateInstance()</code> method implemented in the
   * <code>RefClass</code> element belonging to this MOF class.
   * @param connection
   *           the connection, in which the object will be created
   * @param _internalReferenceName
   *           the MOF id of the new object
   * @param immediatePackage
   *           the strong partition for this object
   * @param metadata
   *           the corresponding meta object for this object
   * @param objectCreator
   *           the responsible RefFactory object for creating the
   *           RefObject
   */
  public AttributePredicateImpl(Object connection, String
          _internalReferenceName, RefPackage immediatePackage,
          RefObject metadata, RefClass objectCreator) {
    super(connection, _internalReferenceName, immediatePackage, metadata,
          objectCreator);
  }

  /**
   * This map converts the name of a feature to the integer
   * constant used by the reflective accessors such as
   * <code>get___Value()</code> and <code>set___Value()</code>.
   */
  @SuppressWarnings("unchecked")
  public final static Map<String, Integer> FEATURE_IDS = new HashMap(2);
  static {
    FEATURE_IDS.put("attributeTerm",           0);
  }

    private Collection<EndStorageLink>
      __AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A; // multi-association



  /**
   * This is the read method for the getter operation of the 'attributeTerm' multi-association.
   * @return Element (com.sap.glx.ide.model.configuration.AttributeTerm)
   * @see com.sap.glx.ide.model.configuration.AttributePredicate#getAttributeTerm()
   */
  public java.util.Collection getAttributeTerm()
    throws JmiException {
    return ___getElementsAtOtherLinkEnd(
        get___CurrentConnection(),
        this,
        get___EndAndMetaObject("45EEA3DBA52C451A37F84D871C8DCC8186BD2E9D",0));
  }
/**
   * This is the read method for the getter operation of the 'attributeTerm' multi-association.
   * @return Element (com.sap.glx.ide.model.configuration.AttributeTerm)
   * @see com.sap.glx.ide.model.configuration.AttributePredicate#getAttributeTerm()
   */
  public java.util.Collection getAttributeTerm(CoreConnection connection)
    throws JmiException {
    return ___getElementsAtOtherLinkEnd(
        connection,
        this,
        get___EndAndMetaObject("45EEA3DBA52C451A37F84D871C8DCC8186BD2E9D",0));
  }


  /**
   * This operation makes it possible to access features via the
   * underlying JMI functionality (e.g. reflective APIs)
   *
   * @param featureName  the feature name
   * @return the value of the corresponding feature
   * @JMI.override
   * @see RefObject#refGetValue(String)
   */
  public Object refGetValue(CoreConnection connection,String featureName){
    if (featureName == null)
            throw new InvalidNameException(featureName);
    Object result = null;
    Integer featureId = FEATURE_IDS.get(featureName);
    if(featureId == null)
       throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    switch(featureId.intValue()) {
        case 0:
          result  = getAttributeTerm(connection);    break;
        default:
          throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    }
    return result;
  }

  /**
   * This operation make it possible to access features via the
   * underlying JMI functionality (e.g. reflective APIs)
   * @param featureName  the feature name
   * @JMI.override
   * @see RefObject#refSetValue(String,Object)
   */
  public void refSetValue(CoreConnection connection,String featureName
          , Object value){
    if (featureName == null)
            throw new InvalidNameException(featureName);
    Integer featureId = FEATURE_IDS.get(featureName);
    if(featureId == null)
       throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
    switch(featureId.intValue()){
      case 0:
          ___changeReference(
            connection,
            "45EEA3DBA52C451A37F84D871C8DCC8186BD2E9D",
            "45EEA3DBF044F555FACF40A009248ACC097B7858",
            value,
            0);
          break;
        default:
          throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
  }



  /*** @generated */
  public void set___Value(final CoreSession session, String featureName, Object value) {
    switch(FEATURE_IDS.get(featureName)) {
    default:
      throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
    }

  }

  /*** @generated */
  public void set___Value(final CoreSession session, int featureId, Object value) {
    switch(featureId) {
    default:
      throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
    }

  }

  /*** @generated */
  public void addOrSet___Value(final CoreSession session, String featureName, Object value) {
    switch(FEATURE_IDS.get(featureName)) {
    default:
      throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
    }

  }


  /**
   * This is the general method to get all the stored links in this object,
   * regardless which kind of links. This method operates not with the links
   * at the other end.
   */
  @SuppressWarnings("unchecked")
  public List<EndStorageLink> get___AllStoredLinks(){
    List<EndStorageLink> result = null;
    if (__AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A != null) {
      if (result == null) {
        result = new java.util.ArrayList();
      }
      result.addAll(__AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A);
    }
    return result;
  }

  /**
   * This is the general method to get all the stored associatonlinks in this object
   * regardless which kind of links. This method operates not with the links
   * at the other end.
   */
  @SuppressWarnings("unchecked")
  public List<EndStorageLink> get___AllStoredAssociationLinks(){
    List<EndStorageLink> result = null;
    if (__AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A != null) {
      if (result == null) {
        result = new java.util.ArrayList();
      }
      result.addAll(__AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A);
    }
    return result;
  }

  /**
   * This method provides the association links for an association end mofId.
   * @param associationEndMofId - the mof ID of the association end
   * @return the other end links of this object, or <code>null</code> for an unknown end
   *
   */
  public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId){
    if (associationEndMofId == "45EEA3DBEF3D1970C17E41612E3BD9516F65135A") return
      __AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A;
    return null;
  }

  /**
   * This method sets the links for this object/link end.
   *
   * @param links
   *            the other end links of this object
   * @param associationEndMofId
   *            the MOF id of the corresponding association link end
   *            at the other side of this link
   */
  public void set___AssociationLinks(Collection<EndStorageLink> links,
                                        String associationEndMofId) {
    if (associationEndMofId == "45EEA3DBEF3D1970C17E41612E3BD9516F65135A") {
      __AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A =
        links;
      return;
    }
  }

  /**
   * This method resets the composite parent link, clears the stored links
   * of this object and returns them.
   *
   * @return all links stored in this object
   */
  @SuppressWarnings("unchecked")
  public List<EndStorageLink> clear___AllLinks(){
    // first clean up the composition parent link
    reset___CompositeParentLink();

    List<EndStorageLink> result = null;
    if (__AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A != null) {
      if (result == null) {
        result = new java.util.ArrayList();
      }
      result.addAll(__AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A);
      __AttributePredicateToAttributeTermComposition_attributeTerm_45EEA3DBEF3D1970C17E41612E3BD9516F65135A =
        null;
    }
    return result;
  }

  /** @JMI.doNotFollow */
  public Class<AttributePredicate> get___JmiInterface() {
      return  AttributePredicate.class;
    }


   /** @generated*/
   public Wrapper<AttributePredicateImpl> createWrapper(CoreConnection conn, boolean synchronization) {
       return new AttributePredicateWrapper(conn, this, synchronization);
   }


} // AttributePredicateImpl class
