package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Join;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation class for instances of {@link com.sap.glx.ide.model.triggernet.Join }.
 */
public final class JoinImpl extends RefObjectImpl {

  
  /* storage of attributes */
  private String __name = null;
  private String __customConfiguration = null;

  /* storage of association links */
  private EndStorageLink __JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83;
  /**
   * Multi-valued ends hold collections and stay null until set___AssociationLinks assigns them.
   * The readers below treat null as having no links.
   */
  private Collection<EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
  private Collection<EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
  
  /* collection featureName -> id mapping */
  public final static Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(8);
  
  static {
      // These ids are the feature numbers used by every switch below and by the second argument of
      // ___changeDataTypeAttribute (3 for name, 4 for customConfiguration). Renumbering an entry
      // means changing all of these places together.
      FEATURE_IDS.put("subnet", Integer.valueOf(0));
      FEATURE_IDS.put("inputChannels", Integer.valueOf(1));
      FEATURE_IDS.put("outputChannels", Integer.valueOf(2));
      FEATURE_IDS.put("name", Integer.valueOf(3));
      FEATURE_IDS.put("customConfiguration", Integer.valueOf(4));
      FEATURE_IDS.put("joinPredicate", Integer.valueOf(5));
  }


  /** Public default constructor. */
  public JoinImpl() {
    /* empty */
  }

  /**
   * Constructs an instance of this class within the given repository context.
   * @param metaObject the metaobject for this object
   */
  public JoinImpl (Object repositoryObject, String containerMofId, RefPackage container, RefObject metaObject, RefClass immediateMetaobject) {
    super(repositoryObject, containerMofId, container, metaObject, immediateMetaobject);
  }

  /** Returns the name of this jmi object. 
    * 
    * @return the name of this jmi object
    */
  public String getName() throws JmiException
  {
      // Reads the cached field only and consults no connection, so refGetValue returns this value
      // whatever conn it is given.
      return __name;
  }

  /** Sets the name of this jmi object. The changes are updated immediately in the repository. 
    * 
    * @param value the new name of this jmi object
    */
  public void setName(String value) throws JmiException
  {
    // Passes the current field value as the old value together with the new one. The field itself
    // is not assigned here, and 3 must equal the id of name in FEATURE_IDS.
    ___changeDataTypeAttribute(get___CurrentConnection(), 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, value);
  }

  /** Sets the name of this jmi object. The changes are posted to the open partition of the given connection. 
    * 
    * @param conn the connection to use to execute this operation
    * @param value the new name of this jmi object
    */
  public void setName(CoreConnection conn, String value) throws JmiException
  {
    ___changeDataTypeAttribute(conn, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, value);
  }
  
  /** Returns the customConfiguration of this jmi object. 
    * 
    * @return the customConfiguration of this jmi object
    */
  public String getCustomConfiguration() throws JmiException
  {
      return __customConfiguration;
  }

  /** Sets the customConfiguration of this jmi object. The changes are updated immediately in the repository. 
    * 
    * @param value the new customConfiguration of this jmi object
    */
  public void setCustomConfiguration(String value) throws JmiException
  {
    // 4 must stay equal to the id of customConfiguration in FEATURE_IDS.
    ___changeDataTypeAttribute(get___CurrentConnection(), 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, value);
  }

  /** Sets the customConfiguration of this jmi object. The changes are posted to the open partition of the given connection. 
    * 
    * @param conn the connection to use to execute this operation
    * @param value the new customConfiguration of this jmi object
    */
  public void setCustomConfiguration(CoreConnection conn, String value) throws JmiException
  {
    ___changeDataTypeAttribute(conn, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, value);
  }

  /** Returns the subnet of this jmi object. 
    * 
    * @return the subnet of this jmi object
    */
  public RefBaseObject getSubnet() throws JmiException
  {
    // Subnet is the composite parent of this join, found through end 1, and setSubnet uses the
    // same end index.
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
    return (RefBaseObject) get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), endAndMetaObject);
  }
  
  /** Returns the subnet of this jmi object. 
    * @param conn the connection to use to execute this operation
    * @return the subnet of this jmi object
    */
  public RefBaseObject getSubnet(CoreConnection conn) throws JmiException
  {
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
    return (RefBaseObject) get___CompositeParentForEndAndMetaObject(conn, endAndMetaObject);
  }
  /** Sets the subnet of this jmi object. The changes are updated immediately in the repository. 
    * @param value the new subnet of this jmi object
    */
  public void setSubnet(RefBaseObject value) throws JmiException
  {
    ___changeReference(get___CurrentConnection(), "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "463665607B3D57814CEB0DE2F44D0006D1912878", value, 1);
  }
  /** Sets the subnet of this jmi object. The changes are posted to the open partition of the given connection. 
    * @param conn the connection to use to execute this operation
    * @param value the new subnet of this jmi object
    */
  public void setSubnet(CoreConnection conn, RefBaseObject value) throws JmiException
  {
    ___changeReference(conn, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "463665607B3D57814CEB0DE2F44D0006D1912878", value, 1);
  }
 
  /** Returns the inputChannels of this jmi object. 
    * 
    * @return the inputChannels of this jmi object
    */
  public List getInputChannels() throws JmiException
  {
    // Resolved at the other link end on every call through end 0. The stored inputChannels
    // collection is not read here.
    return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection() , this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
  }
  
  /** Returns the inputChannels of this jmi object. 
    * @param conn the connection to use to execute this operation
    * @return the inputChannels of this jmi object
    */
  public List getInputChannels(CoreConnection conn) throws JmiException
  {
    return (List) ___getElementsAtOtherLinkEnd(conn , this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
  }
 
  /** Returns the outputChannels of this jmi object. 
    * 
    * @return the outputChannels of this jmi object
    */
  public List getOutputChannels() throws JmiException
  {
    return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection() , this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
  }
  
  /** Returns the outputChannels of this jmi object. 
    * @param conn the connection to use to execute this operation
    * @return the outputChannels of this jmi object
    */
  public List getOutputChannels(CoreConnection conn) throws JmiException
  {
    return (List) ___getElementsAtOtherLinkEnd(conn , this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
  }
 
  /** Returns the joinPredicate of this jmi object. 
    * 
    * @return the joinPredicate of this jmi object
    */
  public RefBaseObject getJoinPredicate() throws JmiException
  {
    // Unlike the channel lists, the predicate is read through the single stored link, so it
    // follows whatever set___AssociationLink last assigned.
    return (RefBaseObject) ___getElementAtOtherLinkEnd(get___CurrentConnection(), __JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83);
  }
  
  /** Returns the joinPredicate of this jmi object. 
    * @param conn the connection to use to execute this operation
    * @return the joinPredicate of this jmi object
    */
  public RefBaseObject getJoinPredicate(CoreConnection conn) throws JmiException
  {
    return (RefBaseObject) ___getElementAtOtherLinkEnd(conn, __JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83);
  }
  /** Sets the joinPredicate of this jmi object. The changes are updated immediately in the repository. 
    * @param value the new joinPredicate of this jmi object
    */
  public void setJoinPredicate(RefBaseObject value) throws JmiException
  {
    // The ids and the end index 0 must stay the same as in case 5 of refSetValue.
    ___changeReference(get___CurrentConnection(), "45EEA3DB09D0B845EC1B4CAB15E4B72606554442", "45B6ECA2D3F43F68EAF58CBA3F03D65E43BBE5CA", value, 0);
  }
  /** Sets the joinPredicate of this jmi object. The changes are posted to the open partition of the given connection. 
    * @param conn the connection to use to execute this operation
    * @param value the new joinPredicate of this jmi object
    */
  public void setJoinPredicate(CoreConnection conn, RefBaseObject value) throws JmiException
  {
    ___changeReference(conn, "45EEA3DB09D0B845EC1B4CAB15E4B72606554442", "45B6ECA2D3F43F68EAF58CBA3F03D65E43BBE5CA", value, 0);
  }
 
  /**
   * Assigns the field directly, bypassing the repository change path. Only set___Value and
   * addOrSet___Value call it.
   */
  private void set__Name(String value)
  {
    __name = (String) value;
  }
  private void set__CustomConfiguration(String value)
  {
    __customConfiguration = (String) value;
  }
  public Object refGetValue(CoreConnection conn, String featureName) {
    Object result = null;
    // A null name is rejected before the map lookup, with InvalidNameException rather than
    // InvalidCallException.
    if (featureName == null) {
        throw new InvalidNameException(featureName);
    }
    Integer featureId = (Integer)FEATURE_IDS.get(featureName);
    if (featureId == null) {
        throw new InvalidCallException(featureName, refMetaObject(),"refGetValue(String)"); 
    }
    // Name and customConfiguration ignore conn because they come from fields. Reference features
    // are resolved through the given connection.
    switch (featureId.intValue()) {
        case 3:
          result = getName();
          break;
        case 4:
          result = getCustomConfiguration();
          break;
        case 0:
          result = getSubnet(conn);
          break;
        case 1:
          result = getInputChannels(conn);
          break;
        case 2:
          result = getOutputChannels(conn);
          break;
        case 5:
          result = getJoinPredicate(conn);
          break;
    default:
        throw new InvalidCallException(featureName, refMetaObject(),"refGetValue(String)"); 
    }
    return result;
  }
  public void refSetValue(CoreConnection conn, String featureName, Object value) {
    if (featureName == null) {
        throw new InvalidNameException(featureName);
    }
    Integer featureId = (Integer)FEATURE_IDS.get(featureName);
    if (featureId == null) {
        throw new InvalidCallException(featureName, refMetaObject(),"refSetValue(String)"); 
    }
    // inputChannels and outputChannels can be changed here through ___changeReference, although
    // this class has no public setter for them.
    switch (featureId.intValue()) {
        case 3:
          ___changeDataTypeAttribute(conn, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, value);
          break;
        case 4:
          ___changeDataTypeAttribute(conn, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, value);
          break;
        case 0:
          ___changeReference(conn, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "463665607B3D57814CEB0DE2F44D0006D1912878", value, 1);
          break;
        case 1:
          ___changeReference(conn, "45EEA3DB31AF864D863842560BD3D987AFFB9825", "45EB031A74A947CC49DD56F6B08358CE18F3DA10", value, 0);
          break;
        case 2:
          ___changeReference(conn, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "4526B73ADFAB71255AEF46F0C7A34102489402AE", value, 0);
          break;
        case 5:
          ___changeReference(conn, "45EEA3DB09D0B845EC1B4CAB15E4B72606554442", "45B6ECA2D3F43F68EAF58CBA3F03D65E43BBE5CA", value, 0);
          break;
      default:
        throw new InvalidCallException(featureName, null, "refSetValue(String)");
    }
  }
  /**
   * featureName must be a key of FEATURE_IDS, because an unknown name yields a null id whose
   * unboxing throws NullPointerException before the switch. Only the two string attributes are
   * accepted, and reference features throw InvalidCallException.
   */
  public void set___Value(CoreSession session, String featureName, Object value) {
    switch (FEATURE_IDS.get(featureName).intValue()) {
        case 3:
          set__Name((String) value);
          break;
        case 4:
          set__CustomConfiguration((String) value);
          break;
      default:
        throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
    }
  }
  /**
   * Does the same as the name-based overload, but is keyed by the FEATURE_IDS number, so no map
   * lookup is needed.
   */
  public void set___Value(CoreSession session, int featureId, Object value) {
    switch (featureId) {
        case 3:
          set__Name((String) value);
          break;
        case 4:
          set__CustomConfiguration((String) value);
          break;
      default:
        throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
    }
  }
  /**
   * Both attributes are single-valued, so adding and setting behave alike and the value replaces
   * the field.
   */
  public void addOrSet___Value(CoreSession session, String featureName, Object value) {
    switch (FEATURE_IDS.get(featureName).intValue()) {
        case 3:
          set__Name((String) value);
          break;
        case 4:
          set__CustomConfiguration((String) value);
          break;
      default:
        throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
    }
  }
  public void set___AssociationLink(String id, EndStorageLink link) {
    // Ids are compared by reference, so only the same String instance as this literal matches. Any
    // other id is ignored without error.
    if (id == "45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83") {
      __JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83 = link;
      return;
    }
  }
  /**
   * Returns null for any other id, including the channel ends, which are held as collections.
   */
  public EndStorageLink get___AssociationLink(String id) {
    if (id == "45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83") {
      return __JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83;
    }
     return null;
   }
  
  public List<EndStorageLink> get___AllStoredLinks() {
    // Returns null, not an empty list, when no link is stored. Otherwise the order is predicate,
    // output channels, input channels.
    List<EndStorageLink> result = null;
    if (__JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83 != null) {
      if (result == null) {
          result = new ArrayList<EndStorageLink>();
      }
      result.add(__JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83);
    }
    if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
      if (result == null) {
          result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
    }
    if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
      if (result == null) {
          result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
    }
    return result;
  }
  
  /**
   * Builds the same list, in the same order, as get___AllStoredLinks from the same three fields.
   */
  public List<EndStorageLink> get___AllStoredAssociationLinks() {
    List<EndStorageLink> result = null;
    if (__JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83 != null) {
      if (result == null) {
          result = new ArrayList<EndStorageLink>();
      }
      result.add(__JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83);
    }
    if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
      if (result == null) {
          result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
    }
    if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
      if (result == null) {
          result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
    }
    return result;
  }

  /**
   * Only the two channel ends are held as collections, so the single-valued joinPredicate id
   * returns null here.
   */
  public Collection<EndStorageLink> get___AssociationLinks(String id) {
    if (id == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
      return __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
    }
    if (id == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
      return __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
    }
     return null;
   }

  /**
   * The collection is stored as given, not copied. An unknown id leaves both fields unchanged.
   */
  public void set___AssociationLinks(Collection<EndStorageLink> links, String id) {
    if (id == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
      __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = links;
      return;
    }
    if (id == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
      __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = links;
      return;
    }
  }

  /**
   * Resets the composite parent link first, then collects each stored link and nulls its field, so
   * the object ends with no links. Returns the removed links in predicate, output, input order, or
   * null if there were none.
   */
  public List<EndStorageLink> clear___AllLinks() {
    reset___CompositeParentLink();
    List<EndStorageLink> result = null;
    if (__JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83 != null) {
      if (result == null) {
          result = new ArrayList<EndStorageLink>();
      }
      result.add(__JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83);
      __JoinToPredicateComposition_joinPredicate_45EEA3DB6CF2B23472DC451B0FE5E7C7D3299F83 = null;
    }
    if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
      if (result == null) {
          result = new ArrayList<EndStorageLink>();
      }
      result.addAll((Collection<EndStorageLink>)__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
      __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
    }
    if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
      if (result == null) {
          result = new ArrayList<EndStorageLink>();
      }
      result.addAll((Collection<EndStorageLink>)__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
      __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
    }
    return result;
  }
  
  @SuppressWarnings("unchecked")
  public Class<Join> get___JmiInterface() {
      return (Class<Join>)Join.class;
  }
  
  /**
   * Each call returns a new wrapper bound to the given connection.
   */
  public Wrapper<JoinImpl> createWrapper(CoreConnection conn, boolean withExtendedProperties) { 
    return new JoinWrapper(conn, this, withExtendedProperties);
  }
}
