package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AdapterConfiguration;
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
 * <pre>public class AdapterConfiguration (MOF Class); (generated)</pre>
 *
 *
 */
public  final class AdapterConfigurationImpl extends RefObjectImpl {
  /**
   * This is the constructor which is used by the generated
   * wrappers or it is used in the <code>refCreateInstance()</code>
   * method implemented in the <code>RefClass</code> element belonging to
   * this MOF class.
   */
  public AdapterConfigurationImpl(){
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
  public AdapterConfigurationImpl(Object connection, String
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
  public final static Map<String, Integer> FEATURE_IDS = new HashMap(3);
  static {
    FEATURE_IDS.put("root",                    0);
    FEATURE_IDS.put("adapterName",             1);
  }

  private String  ___FIELD_adapterName = null ;
    private Collection<EndStorageLink>
      __AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1; // multi-association




  /**
    * This is the read method for the 'AdapterName' attribute.
    * @see com.sap.glx.ide.model.configuration.AdapterConfiguration#getAdapterName()
    */
  public String getAdapterName()
      throws JmiException {
    return ___FIELD_adapterName;
  }

  /**
    * This is the write method for the 'AdapterName' attribute.
    * @see com.sap.glx.ide.model.configuration.AdapterConfiguration#setAdapterName(String adapterName)
    */
  public void setAdapterName(String adapterName)
      throws JmiException {
      ___changeDataTypeAttribute(
        get___CurrentConnection(),
        /* feature ID */ 1,
        "45EEA3DBF145F288A750415B0FD89E70514ED497",
        /* old value */ ___FIELD_adapterName,
        /* new value */ adapterName);
  }

/**
    * This is the write method for the 'AdapterName' attribute.
    * @see com.sap.glx.ide.model.configuration.AdapterConfiguration#setAdapterName(String adapterName)
    */
  public void setAdapterName(CoreConnection connection, String adapterName)
      throws JmiException {
      ___changeDataTypeAttribute(
        connection,
        /* feature ID */ 1,
        "45EEA3DBF145F288A750415B0FD89E70514ED497",
        /* old value */ ___FIELD_adapterName,
        /* new value */ adapterName);
  }



  /**
   * This is the read method for the getter operation of the 'root' multi-association.
   * @return Element (com.sap.glx.ide.model.configuration.ConfigurationString)
   * @see com.sap.glx.ide.model.configuration.AdapterConfiguration#getRoot()
   */
  public java.util.Collection getRoot()
    throws JmiException {
    return ___getElementsAtOtherLinkEnd(
        get___CurrentConnection(),
        this,
        get___EndAndMetaObject("45EEA3DBD17F7C0C9FC642923786EA631D8539D5",0));
  }
/**
   * This is the read method for the getter operation of the 'root' multi-association.
   * @return Element (com.sap.glx.ide.model.configuration.ConfigurationString)
   * @see com.sap.glx.ide.model.configuration.AdapterConfiguration#getRoot()
   */
  public java.util.Collection getRoot(CoreConnection connection)
    throws JmiException {
    return ___getElementsAtOtherLinkEnd(
        connection,
        this,
        get___EndAndMetaObject("45EEA3DBD17F7C0C9FC642923786EA631D8539D5",0));
  }

  private void set__AdapterName(String adapterName) {
    ___FIELD_adapterName = adapterName;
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
          result  = getRoot(connection);    break;
        case 1:
          result  = getAdapterName();    break;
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
            "45EEA3DBD17F7C0C9FC642923786EA631D8539D5",
            "45EEA3DBAB64EF30184F4340363688E01AFB0179",
            value,
            0);
          break;
      case 1:
          ___changeDataTypeAttribute(
            connection,
              /* feature id */1,
            "45EEA3DBF145F288A750415B0FD89E70514ED497",
            ___FIELD_adapterName,
            value);
          break;
        default:
          throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
  }



  /*** @generated */
  public void set___Value(final CoreSession session, String featureName, Object value) {
    switch(FEATURE_IDS.get(featureName)) {
    case 1:
      set__AdapterName((String)value);
      break;
    default:
      throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
    }

  }

  /*** @generated */
  public void set___Value(final CoreSession session, int featureId, Object value) {
    switch(featureId) {
    case 1:
      set__AdapterName((String)value);
      break;
    default:
      throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
    }

  }

  /*** @generated */
  public void addOrSet___Value(final CoreSession session, String featureName, Object value) {
    switch(FEATURE_IDS.get(featureName)) {
    case 1:
      set__AdapterName((String)value);
      break;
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
    if (__AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1 != null) {
      if (result == null) {
        result = new java.util.ArrayList();
      }
      result.addAll(__AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1);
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
    if (__AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1 != null) {
      if (result == null) {
        result = new java.util.ArrayList();
      }
      result.addAll(__AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1);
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
    if (associationEndMofId == "45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1") return
      __AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1;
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
    if (associationEndMofId == "45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1") {
      __AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1 =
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
    if (__AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1 != null) {
      if (result == null) {
        result = new java.util.ArrayList();
      }
      result.addAll(__AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1);
      __AdapterConfigToConfigStringComposition_root_45EEA3DBB5F56DC24ECE46FA2EA7955328921EE1 =
        null;
    }
    return result;
  }

  /** @JMI.doNotFollow */
  public Class<AdapterConfiguration> get___JmiInterface() {
      return  AdapterConfiguration.class;
    }


   /** @generated*/
   public Wrapper<AdapterConfigurationImpl> createWrapper(CoreConnection conn, boolean synchronization) {
       return new AdapterConfigurationWrapper(conn, this, synchronization);
   }


} // AdapterConfigurationImpl class
