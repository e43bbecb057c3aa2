/*
 * Holds one model element with a string name and a single reference to its type, and exposes both
 * through typed accessors and through name-keyed reflective access. FEATURE_IDS maps the feature
 * names to the ids used by the switches in refGetValue, refSetValue and the set___Value methods,
 * so the map and the case labels must stay in step. The name lives in the __name field, while the
 * type is reached through the one EndStorageLink field that the association-link methods store,
 * return, list and clear. Each accessor has a form taking an explicit CoreConnection, which
 * AttributeWrapper calls with its own connection, and a form using the current connection.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Attribute;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AttributeImpl extends RefObjectImpl { 

  /**
   * Feature name to id: "attributeType" is 0 and "name" is 1; each id is a case label in the
   * reflective switches below, and 1 is also the id passed for the name to
   * ___changeDataTypeAttribute.
   */
  public static final Map<String,Integer> FEATURE_IDS = new HashMap<String,Integer>(3);

  static {
    FEATURE_IDS.put("attributeType", 0);
    FEATURE_IDS.put("name", 1);
  }

  public AttributeImpl() {
    super();
  }

  public AttributeImpl(Object workSpace, String id, RefPackage pkg, RefObject mof, RefClass parent) {
    super(workSpace, id, pkg, mof, parent);
  }

  public String getName() throws JmiException {
    return __name;
  }

  public void setName(String newValue) throws JmiException {
    // The write goes through ___changeDataTypeAttribute with feature id 1 and the current __name
    // as the old value, rather than assigning the field as set__Name does.
    ___changeDataTypeAttribute(get___CurrentConnection(), 1, "45EEA3DB046D6AB968194A721996FBA7DC912CC8", __name, newValue);
  }

  public void setName(CoreConnection conn, String newValue) throws JmiException {
    ___changeDataTypeAttribute(conn, 1, "45EEA3DB046D6AB968194A721996FBA7DC912CC8", __name, newValue);
  }

  public RefBaseObject getAttributeType() throws JmiException {
    // The type is not held as a field value: it is read from the other end of the stored
    // association link.
    return (RefBaseObject) ___getElementAtOtherLinkEnd(get___CurrentConnection(), __AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0);
  }

  public RefBaseObject getAttributeType(CoreConnection conn) throws JmiException {
    return (RefBaseObject) ___getElementAtOtherLinkEnd(conn, __AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0);
  }

  public void setAttributeType(RefBaseObject newValue) throws JmiException {
    // Passes fixed ids of the association and its end, with position 0, to ___changeReference;
    // refSetValue makes the same call for feature 0.
    ___changeReference(get___CurrentConnection(), "45EEA3DB4CC838A913EB42A10DE39B71D2D6FED6", "4549B2A972B528DA33ACF885DD7EF5021FFE46F8", newValue, 0);
  }

  public void setAttributeType(CoreConnection conn, RefBaseObject newValue) throws JmiException {
    ___changeReference(conn, "45EEA3DB4CC838A913EB42A10DE39B71D2D6FED6", "4549B2A972B528DA33ACF885DD7EF5021FFE46F8", newValue, 0);
  }

  /**
   * Assigns the field directly, bypassing ___changeDataTypeAttribute; only the set___Value and
   * addOrSet___Value paths use it.
   */
  private void set__Name(String newValue) {
    __name = newValue;
  }

  /**
   * Dispatches by feature name: null gives InvalidNameException and an unmapped name gives
   * InvalidCallException. For example, "name" maps to 1 and returns getName(), which needs no
   * connection because the name is a local field.
   */
  public Object refGetValue(CoreConnection conn, final java.lang.String featureName) { 
    if(featureName==null) throw new InvalidNameException(featureName);
    Object result = null;
    Integer featureId = FEATURE_IDS.get(featureName);
    if(featureId==null) throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    switch(featureId) {
      case 0:
        result = getAttributeType(conn);
        break;
      case 1:
        result = getName();
        break;
      default:
        throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
    }
    return result;
  }

  public void refSetValue(CoreConnection conn, final java.lang.String featureName, final java.lang.Object value) { 
    if(featureName==null) throw new InvalidNameException(featureName);
    Integer featureId = FEATURE_IDS.get(featureName);
    if(featureId==null) throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
    switch(featureId) {
      case 0:
        // The value is passed on as an Object; no cast to RefBaseObject happens here, unlike in
        // setAttributeType.
        ___changeReference(conn, "45EEA3DB4CC838A913EB42A10DE39B71D2D6FED6", "4549B2A972B528DA33ACF885DD7EF5021FFE46F8", value, 0);
        break;
      case 1:
        ___changeDataTypeAttribute(conn, 1, "45EEA3DB046D6AB968194A721996FBA7DC912CC8", __name, value);
        break;
      default:
        throw new InvalidCallException(featureName, null, "refSetValue(String)");
    }

  }

  /**
   * Only feature 1 is accepted: the type reference is kept as a link and set through
   * set___AssociationLink, so "attributeType" falls to the default and throws.
   */
  public void set___Value(CoreSession session, java.lang.String featureName, java.lang.Object value) {
    switch(FEATURE_IDS.get(featureName)) {
      case 1:
        set__Name((String)value);
        break;
      default:
        throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
    }
  }

  public void set___Value(CoreSession session, int featureId, java.lang.Object value) {
    switch(featureId) {
      case 1:
        set__Name((String)value);
        break;
      default:
        throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
    }
  }

  public void addOrSet___Value(CoreSession session, java.lang.String featureName, java.lang.Object value) {
    switch(FEATURE_IDS.get(featureName)) {
      case 1:
        set__Name((String)value);
        break;
      default:
        throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
    }
  }

    public void set___AssociationLink(String associationEndMofId, EndStorageLink link) {
        // Only the attributeType end id is recognised; a link for any other end is ignored.
        if (associationEndMofId == "45EEA3DB6542E59DF40B4BD73C73C87D755F24E0") {
            this.__AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0 = link; return;
        }
    }

    public EndStorageLink get___AssociationLink(String associationEndMofId) {
        if (associationEndMofId == "45EEA3DB6542E59DF40B4BD73C73C87D755F24E0") {
            return this.__AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0;
        }
        return null;
    }

    /**
     * Returns a list holding the single type link, or null rather than an empty list when none is
     * stored.
     */
    public List<EndStorageLink> get___AllStoredLinks() {
        List<EndStorageLink> links = null;
        if (this.__AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0 != null) {
            if (links == null) { links = new ArrayList<EndStorageLink>(); }
            links.add(this.__AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0);
        }
        return links;
    }

    /**
     * Gives the same result as get___AllStoredLinks, since the type link is the only association
     * link this class holds.
     */
    public List<EndStorageLink> get___AllStoredAssociationLinks() {
        List<EndStorageLink> links = null;
        if (this.__AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0 != null) {
            if (links == null) { links = new ArrayList<EndStorageLink>(); }
            links.add(this.__AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0);
        }
        return links;
    }

    /**
     * Resets the composite parent link first, then detaches the type link and returns it in a
     * one-element list, or null if none was stored.
     */
    public List<EndStorageLink> clear___AllLinks() {
        reset___CompositeParentLink();
        List<EndStorageLink> links = null;
        if (this.__AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0 != null) {
            if (links == null) { links = new ArrayList<EndStorageLink>(); }
            links.add(this.__AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0);
            this.__AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0 = null;
        }
        return links;
    }

    public Class<Attribute> get___JmiInterface() {
        return Attribute.class;
    }

    public Wrapper<AttributeImpl> createWrapper(CoreConnection connection, boolean syncIsAlwaysOn) {
        // Binds this instance to the given connection in an AttributeWrapper, the typed Attribute
        // view that callers use.
        return new AttributeWrapper(connection, this, syncIsAlwaysOn);
    }

  private String __name = null; 

  private EndStorageLink __AttributeToTypeAssociation_attributeType_45EEA3DB6542E59DF40B4BD73C73C87D755F24E0;
}
