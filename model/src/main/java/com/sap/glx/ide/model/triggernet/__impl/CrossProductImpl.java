/*
 * Stores one CrossProduct model element. Its two string attributes live in fields, while its
 * parent subnet and its input and output channel lists are read and written through link helpers
 * inherited from RefObjectImpl. The typed getters and setters and the reflective
 * refGetValue/refSetValue reach the same inherited helpers, and FEATURE_IDS turns a feature name
 * into the numeric id the switches branch on. The public setters never assign the fields; only the
 * private set__ methods do, and those are reached through set___Value and addOrSet___Value. Stored
 * association links are kept in one collection per association end, which the link-listing and
 * clearing methods combine.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.CrossProduct;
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

public final class CrossProductImpl extends RefObjectImpl  {

  /**
   * Maps each of the five feature names to the id the switch statements branch on. The same ids
   * are passed as the first argument to ___changeDataTypeAttribute, so name is 3 and
   * customConfiguration is 4 in both places. An initial capacity of 7 holds the five entries
   * without a resize.
   */
  public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(7);
  
  static {
    FEATURE_IDS.put("subnet", new Integer(0));
    FEATURE_IDS.put("inputChannels", new Integer(1));
    FEATURE_IDS.put("outputChannels", new Integer(2));
    FEATURE_IDS.put("name", new Integer(3));
    FEATURE_IDS.put("customConfiguration", new Integer(4));
  }

  /**
   * Current value of the name attribute. Only set__Name assigns it; the public setters pass it to
   * ___changeDataTypeAttribute as the old value instead of writing it.
   */
  private String __name = null;
  private String __customConfiguration = null;
  
  /**
   * Stored links for the output-channel association end. Null means nothing is stored, and the
   * link-listing, lookup and clearing methods below all treat it that way.
   */
  private Collection<EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
  /**
   * Stored links for the input-channel association end, with the same null-means-empty rule as the
   * output-channel collection.
   */
  private Collection<EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

  public CrossProductImpl() {
    super();
  }

  public CrossProductImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
    super(workspace, mofId, immediatePackage, metaObject, refClass);
  }

  public String getName() throws JmiException {
    return __name;
  }
  
  /**
   * Hands the write to the inherited change helper with feature id 3, the current connection and
   * the present field value as the old value; the field itself is not assigned here.
   */
  public void setName (String newValue) throws JmiException {
    ___changeDataTypeAttribute(get___CurrentConnection(), 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
  }
  
  /**
   * Same as setName(String) but on the given connection, which is the overload the wrapper calls
   * with its own connection.
   */
  public void setName (CoreConnection connection, String newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
  }

  
  public String getCustomConfiguration() throws JmiException {
    return __customConfiguration;
  }
  
  /**
   * Same pattern as setName, with feature id 4 and the custom-configuration field as the old
   * value.
   */
  public void setCustomConfiguration (String newValue) throws JmiException {
    ___changeDataTypeAttribute(get___CurrentConnection(), 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, newValue);
  }
  
  public void setCustomConfiguration (CoreConnection connection, String newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, newValue);
  }

  
  /**
   * The subnet is the composite parent. The end metadata is looked up by MOF id with end index 1,
   * and the parent found for that end on the current connection is returned.
   */
  public RefBaseObject getSubnet() throws JmiException {
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
    return (RefBaseObject)get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), endAndMetaObject);
  }

  public RefBaseObject getSubnet(CoreConnection connection) throws JmiException {
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
    return (RefBaseObject)get___CompositeParentForEndAndMetaObject(connection, endAndMetaObject);
  }
  
  /**
   * Replaces the parent link through ___changeReference, naming the end and a second MOF id, with
   * end index 1 as in getSubnet.
   */
  public void setSubnet (RefBaseObject newValue) throws JmiException {
    ___changeReference(get___CurrentConnection(), "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", newValue, 1);
  }
  
  public void setSubnet (CoreConnection connection, RefBaseObject newValue) throws JmiException {
    ___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", newValue, 1);
  }

  
  /**
   * Returns the elements at the far end of the input-channel association, looked up with end index
   * 0 on the current connection, cast to a raw List.
   */
  public List getInputChannels() throws JmiException {
    return (List)___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
  }

  public List getInputChannels(CoreConnection connection) throws JmiException {
    return (List)___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
  }
  
  public List getOutputChannels() throws JmiException {
    return (List)___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
  }

  public List getOutputChannels(CoreConnection connection) throws JmiException {
    return (List)___getElementsAtOtherLinkEnd(connection, this, get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
  }
  
  private void set__Name(String newValue) {
    __name = newValue;
  }
  
  private void set__CustomConfiguration(String newValue) {
    __customConfiguration = newValue;
  }
  
  /**
   * Reflective read. A null name raises InvalidNameException, and a name missing from FEATURE_IDS
   * raises InvalidCallException; otherwise the id picks the typed getter. For example,
   * "outputChannels" maps to 2 and returns getOutputChannels(connection). The two string
   * attributes ignore the connection and return their fields.
   */
  public Object refGetValue(CoreConnection connection, String featureName) {
    if (featureName == null) {
      throw new InvalidNameException(featureName);
    }
    Object result = null;
    Integer featureId = FEATURE_IDS.get(featureName);
    if (featureId == null) {
      throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    }
    switch (featureId.intValue()) {
      case 0:
        result = getSubnet(connection);
        break;
      case 1:
        result = getInputChannels(connection);
        break;
      case 2:
        result = getOutputChannels(connection);
        break;
      case 3:
        result = getName();
        break;
      case 4:
        result = getCustomConfiguration();
        break;
      default:
        // Reached only if FEATURE_IDS gains an id that has no case here, since ids 0 to 4 are all
        // handled.
        throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    }
    return result;
  }
  
  /**
   * Reflective write, with the same name checks as refGetValue. References go through
   * ___changeReference and the two attributes through ___changeDataTypeAttribute; value is passed
   * on as an Object without a type check here.
   */
  public void refSetValue(CoreConnection connection, String featureName, Object value) {
    if (featureName == null) {
      throw new InvalidNameException(featureName);
    }
    Integer featureId = FEATURE_IDS.get(featureName);
    if (featureId == null) {
      throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
    }
    switch (featureId.intValue()) {
      case 0:
        ___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", value, 1);
        break;
      case 1:
        // The input and output channels use end index 0, while the subnet uses 1.
        ___changeReference(connection, "45EEA3DB31AF864D863842560BD3D987AFFB9825", "45B68E128C5E3739AF722F12052FFE68B33615B3", value, 0);
        break;
      case 2:
        ___changeReference(connection, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "451C7EECA0315809A0792D3B77D36FCC22AB54A2", value, 0);
        break;
      case 3:
        ___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, value);
        break;
      case 4:
        ___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, value);
        break;
      default:
        throw new InvalidCallException(featureName, null, "refSetValue(String)");
    }
  }
  
  /**
   * Stores a string attribute directly, without the change helper. Only names mapping to 3 or 4
   * are accepted, and any other id throws InvalidCallException. featureName must be a key of
   * FEATURE_IDS, because the lookup result is unboxed at once. value must be a String or null,
   * because it is cast.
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
   * Same as the name-based overload but keyed by the numeric id, so id 3 stores the name and 4 the
   * custom configuration.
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
   * Behaves exactly like set___Value with a feature name, since both stored attributes hold a
   * single value and there is nothing to add to.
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

  /**
   * Returns null, not an empty list, when neither end holds links. Otherwise it returns a new list
   * with the output-channel links first and the input-channel links after them, so changing that
   * list leaves the fields untouched.
   */
  public List<EndStorageLink> get___AllStoredLinks() {
    List<EndStorageLink> result = null;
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
   * Builds the same combined list as get___AllStoredLinks, in the same order, and likewise returns
   * null when both collections are null.
   */
  public List<EndStorageLink> get___AllStoredAssociationLinks() {
    List<EndStorageLink> result = null;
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
   * Compares the end id by reference with the two string literals, so a caller must pass the
   * identical interned string. Any other id yields null, and so does a matching end that has
   * nothing stored.
   */
  public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {
    if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
      return __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
    } else if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
      return __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
    }
    return null;
  }
  
  /**
   * Replaces the whole collection for a matching end id, using the same identity comparison; an
   * unrecognised id changes nothing.
   */
  public void set___AssociationLinks(Collection<EndStorageLink> links, String associationEndMofId) {
    if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
      __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = links;
    } else if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
      __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = links;
    }
  }
  
  /**
   * Detaches this element. It resets the composite parent link first, then copies both stored
   * collections into a new list and nulls each field. It returns null when nothing was stored, so
   * a second call right after a first returns null.
   */
  public List<EndStorageLink> clear___AllLinks() {
    reset___CompositeParentLink();
    List<EndStorageLink> result = null;
    if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
      if (result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
      __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
    }
    if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
      if (result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
      __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
    }
    return result;
  }
  

  public Class<CrossProduct> get___JmiInterface() {
    return CrossProduct.class;
  }

  /**
   * Each call builds a new wrapper around this object for the given connection; synchronize
   * decides whether that wrapper's accessors take its locks.
   */
  public Wrapper<CrossProductImpl> createWrapper(CoreConnection conn, boolean synchronize) {
    return new CrossProductWrapper(conn, this, synchronize);
  }
}
