package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.TypedConstant;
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

/**
 * Implementation class for <code>com::sap::glx::ide::model::configuration::TypedConstant</code>.
 */
public final class TypedConstantImpl extends RefObjectImpl {

  /** For each property a unique id. */
  public static final Map<String,Integer> FEATURE_IDS = new HashMap<String,Integer>(4);

  static {
    // These ids are the case labels used by refGetValue, refSetValue and the set___Value methods:
    // simpleType 0, value 1, isWildcard 2. Renumbering a feature means changing every switch too,
    // or a name will resolve to the wrong field.
    FEATURE_IDS.put("simpleType", Integer.valueOf(0));
    FEATURE_IDS.put("value", Integer.valueOf(1));
    FEATURE_IDS.put("isWildcard", Integer.valueOf(2));
  }

  //Fields.

  /** Instance variable for attribute value. */
  private String constantValue = null;

  /** Instance variable for attribute isWildcard. */
  private boolean wildcard = false;

  /** Instance variable for association end simpleType. */
  private EndStorageLink simpleTypeLink;

  //Constructors.

  /** for internal use. DO NOT use directly. */
  public TypedConstantImpl() {
    super();
  }

  /** for internal use. DO NOT use directly. */
  public TypedConstantImpl(Object mofClassName, String mofId, RefPackage container, RefObject refMetaobject, RefClass refClass) {
    super(mofClassName, mofId, container, refMetaobject, refClass);
  }

  //Methods.

  /** Getter method for attribute value.
    * @return The value of attribute <code>value</code>.
    * @throws JmiException in case of reflective access exception. */
  public String getValue() throws JmiException {
    return this.constantValue;

  }

  /** Setter method for attribute value.
    * @param newValue The new value for attribute value.
    * @throws JmiException in case of reflective access exception. */
  public void setValue(String newValue) throws JmiException {
    // The field is not assigned here. The current constantValue goes in as the old value and
    // newValue as the new one. In this class the field itself is written only by
    // setConstantValueField.
    ___changeDataTypeAttribute(get___CurrentConnection(), TypedConstantImpl.FEATURE_IDS.get("value").intValue(), "45EEA3DBE113331931BE44D41A689E2B377988CC", this.constantValue, newValue);

  }

  /** Setter method for attribute value.
    * @param connection The current connection to the repository.
    * @param newValue The new value for attribute value.
    * @throws JmiException in case of reflective access exception. */
  public void setValue(CoreConnection connection, String newValue) throws JmiException {
    // Same as setValue(String) but with an explicit connection instead of
    // get___CurrentConnection(). The feature id and attribute id string must stay identical to the
    // other overload and to refSetValue.
    ___changeDataTypeAttribute(connection, TypedConstantImpl.FEATURE_IDS.get("value").intValue(), "45EEA3DBE113331931BE44D41A689E2B377988CC", this.constantValue, newValue);

  }

  /** Getter method for attribute isWildcard.
    * @return The value of attribute <code>isWildcard</code>.
    * @throws JmiException in case of reflective access exception. */
  public boolean isWildcard() throws JmiException {
    return this.wildcard;

  }

  /** Setter method for attribute isWildcard.
    * @param newValue The new value for attribute isWildcard.
    * @throws JmiException in case of reflective access exception. */
  public void setWildcard(boolean newValue) throws JmiException {
    // Mirrors setValue: wildcard is passed as the old value, and the field is written only through
    // setWildcardField.
    ___changeDataTypeAttribute(get___CurrentConnection(), TypedConstantImpl.FEATURE_IDS.get("isWildcard").intValue(), "45EEA3DB442AC574830E437805A7E7E415A975C5", this.wildcard, newValue);

  }

  /** Setter method for attribute isWildcard.
    * @param connection The current connection to the repository.
    * @param newValue The new value for attribute isWildcard.
    * @throws JmiException in case of reflective access exception. */
  public void setWildcard(CoreConnection connection, boolean newValue) throws JmiException {
    ___changeDataTypeAttribute(connection, TypedConstantImpl.FEATURE_IDS.get("isWildcard").intValue(), "45EEA3DB442AC574830E437805A7E7E415A975C5", this.wildcard, newValue);

  }

  /** Getter method for the association <code>simpleType</code>.
    * @return The value of association end <code>simpleType</code>.
    * @throws JmiException in case of reflective access exception. */
  public RefBaseObject getSimpleType() throws JmiException {
    // Returns what is at the other end of simpleTypeLink. That link is assigned by
    // set___AssociationLink and nulled by clear___AllLinks.
    return (RefBaseObject)___getElementAtOtherLinkEnd(get___CurrentConnection(), this.simpleTypeLink);

  }

  /** Getter method for the association <code>simpleType</code>.
    * @param connection The current connection to the repository.
    * @return The value of association end <code>simpleType</code>.
    * @throws JmiException in case of reflective access exception. */
  public RefBaseObject getSimpleType(CoreConnection connection) throws JmiException {
    return (RefBaseObject)___getElementAtOtherLinkEnd(connection, this.simpleTypeLink);

  }

  /** Setter method for association <code>simpleType</code>.
    * @param newValue The new value of simpleType.
    * @throws JmiException in case of reflective access exception. */
  public void setSimpleType(RefBaseObject newValue) throws JmiException {
    // Uses the same two id strings and trailing argument as case 0 of refSetValue. Changing one
    // without the other makes the typed and reflective setters diverge.
    ___changeReference(get___CurrentConnection(), "45EEA3DB9953C8EB07614890137DAA64BAC0C17A", "45792F901A140A330E75F16E3D059B10D1A619D5", newValue, 0);
  }

  /** Setter method for association <code>simpleType</code>.
    * @param connection The current connection to the repository.
    * @param newValue The new value of simpleType.
    * @throws JmiException in case of reflective access exception. */

  public void setSimpleType(CoreConnection connection, RefBaseObject newValue) throws JmiException {
    ___changeReference(connection, "45EEA3DB9953C8EB07614890137DAA64BAC0C17A", "45792F901A140A330E75F16E3D059B10D1A619D5", newValue, 0);
  }

  /** Setter method for field value.
    * @param newValue The new value of the field.*/
  private void setConstantValueField(String newValue) {
    this.constantValue = newValue;
  }

  /** Setter method for field isWildcard.
    * @param newValue The new value of the field.*/
  private void setWildcardField(boolean newValue) {
    this.wildcard = newValue;
  }

  /** Returns the value of an attribute or reference connected to this instance.
    * Should be used instead of the dedicated getter methods,
    * if the name of the feature is not known in advance (e.g. dynamically specified at runtime).
    * @param connection Current connection to the repository.
    * @param featureName Name of the feature which value should be returned.
    * @return The value of the specified feature.
    * @throws InvalidCallException The specified feature does not exist for this object type.
    * @throws JmiException in case of reflective access exception. */
  public Object refGetValue(CoreConnection connection, String featureName) {
    // A null name is rejected before the map lookup with InvalidNameException, not
    // InvalidCallException.
    if(featureName == null) {
      throw new InvalidNameException(featureName);
    }

    //Variable for return value.
    Object result = null;

    //Check if the given feature exists for this instance.
    Integer featureId = TypedConstantImpl.FEATURE_IDS.get(featureName);
    // Unknown names fail here. The default branch below is reached only if FEATURE_IDS holds an id
    // that no case handles.
    if(featureId == null) {
      throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
    }

    switch(featureId.intValue())  {
      // Only the reference case uses the connection argument; the attribute cases read the cached
      // fields directly.
      case 0: {
        //Feature is a reference.
        result = getSimpleType(connection);
         break;
      }
      case 1: {
        //Feature is an attribute. Get the value.
        result = getValue();
         break;
      }
      case 2: {
        //Feature is an attribute. Get the value.
        result = Boolean.valueOf(isWildcard());
         break;
      }
      default: {
        throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
      }
    }
    return result;
  }

  /** Sets the value of an attribute or reference connected to this instance.
    * Should be used instead of the dedicated setter methods,
    * if the name of the feature is not known in advance (e.g. dynamically specified at runtime).
    * @param connection Current connection to the repository.
    * @param featureName Name of the feature which should be set.
    * @param value New value for the feature: Attributes must be set with appropriate value, references with a RefObject.
    * @throws InvalidCallException The specified feature does not exist for this object type.
    * @throws JmiException in case of reflective access exception. */
  public void refSetValue(CoreConnection connection, String featureName, Object value) {
    // Same name checks as refGetValue, in the same order.
    if(featureName == null) {
      throw new InvalidNameException(featureName);
    }

    //Check if the given feature exists for this instance.
    Integer featureId = TypedConstantImpl.FEATURE_IDS.get(featureName);
    if(featureId == null) {
      throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");
    }

    switch(featureId.intValue())  {
      // The value is forwarded without a type check; per the contract above, a reference must be
      // given a RefObject.
      case 0: {
        //Feature is a reference.
        ___changeReference(connection, "45EEA3DB9953C8EB07614890137DAA64BAC0C17A", "45792F901A140A330E75F16E3D059B10D1A619D5", value, 0);
         break;
      }
      case 1: {
        //Feature is an attribute.
        ___changeDataTypeAttribute(connection, TypedConstantImpl.FEATURE_IDS.get("value").intValue(), "45EEA3DBE113331931BE44D41A689E2B377988CC", this.constantValue, value);
         break;
      }
      // The old value is boxed with Boolean.valueOf so old and new are both Objects; value should
      // be a Boolean for this feature.
      case 2: {
        //Feature is an attribute.
        ___changeDataTypeAttribute(connection, TypedConstantImpl.FEATURE_IDS.get("isWildcard").intValue(), "45EEA3DB442AC574830E437805A7E7E415A975C5", Boolean.valueOf(this.wildcard), value);
         break;
      }
      default: {
        throw new InvalidCallException(featureName, null, "refSetValue(String)");
      }
    }
  }

  /** {@inheritDoc} */
  public void set___Value(CoreSession connection, String featureName, Object value) {

    // featureName must be a key of FEATURE_IDS. Only ids 1 and 2 are accepted here; simpleType (0)
    // is a reference and falls to the default branch. For id 1 value must be a String or null, and
    // for id 2 a non-null Boolean, or the cast or unboxing throws.
    switch(TypedConstantImpl.FEATURE_IDS.get(featureName).intValue())  {
      case 1: {
        //Feature is an attribute.
        setConstantValueField((String)value);
         break;
      }
      case 2: {
        //Feature is an attribute.
        setWildcardField(((Boolean)value).booleanValue());
         break;
      }
      default: {
        throw new InvalidCallException(featureName, this.refMetaObject(), "set___Value(String)");
      }
    }
  }

  /** {@inheritDoc} */
  public void set___Value(CoreSession connection, int featureId, Object value) {

    // Same cases and casts as the name-based overload, keyed by the numeric id directly.
    switch(featureId)  {
      case 1: {
        //Feature is an attribute.
        setConstantValueField((String)value);
         break;
      }
      case 2: {
        //Feature is an attribute.
        setWildcardField(((Boolean)value).booleanValue());
         break;
      }
      default: {
        throw new InvalidCallException(featureId, this.refMetaObject(), "set___Value(int)");
      }
    }
  }

  /** {@inheritDoc} */
  public void addOrSet___Value(CoreSession session, String featureName, Object value) {

    // Same cases and casts as set___Value. Both attributes hold a single String or boolean, so the
    // value replaces the field.
    switch(TypedConstantImpl.FEATURE_IDS.get(featureName).intValue())  {
      case 1: {
        //Feature is an attribute.
        setConstantValueField((String)value);
         break;
      }
      case 2: {
        //Feature is an attribute.
        setWildcardField(((Boolean)value).booleanValue());
         break;
      }
      default: {
        throw new InvalidCallException(featureName, this.refMetaObject(), "addOrSet___Value(String)");
      }
    }
  }

  /** {@inheritDoc} */
  public void set___AssociationLink(String associationEndMofId, EndStorageLink value) {

    // Only the simpleType end is stored in this object; a link for any other end id is ignored.
    if(associationEndMofId == "45EEA3DB82880DD4A13244980160B0A8D055B434") {
      this.simpleTypeLink = value;
    } else {
      return;
    }
  }

  /** Retrieves the EndStorageLink for the specified RefAssociationEnd.
    * @param associationEndMofId The MofId of the requested AssociationEnd.
    * @return The EndStorageLink for the association end specified by the associationEndMofId parameter or null if the specified AssociationEnd has no value set.
    */
  public EndStorageLink get___AssociationLink(String associationEndMofId) {
    // Returns null both when the simpleType link is unset and for any other end id.
    if(associationEndMofId == "45EEA3DB82880DD4A13244980160B0A8D055B434") {
      return this.simpleTypeLink;
    }
    return null;
  }

  /** {@inheritDoc} */
  public List<EndStorageLink> get___AllStoredLinks() {
    // Returns null, not an empty list, when no link is stored, so callers must check for null. The
    // list has at most one element, because simpleTypeLink is the only stored link.
    List<EndStorageLink> result = null;

    if(this.simpleTypeLink != null) {
      if(result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.add(this.simpleTypeLink);
    }
    return result;
  }

  /** {@inheritDoc} */
  public List<EndStorageLink> get___AllStoredAssociationLinks() {
    // Same result as get___AllStoredLinks, since the only stored link is an association link.
    List<EndStorageLink> result = null;
    if(this.simpleTypeLink != null) {
      if(result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.add(this.simpleTypeLink);
    }
    return result;
  }

  /** {@inheritDoc} */
  public List<EndStorageLink> clear___AllLinks() {
    //Also resets the composite parent link, if it exists.
    reset___CompositeParentLink();
    // Returns the links that were detached, or null if there were none. simpleTypeLink is nulled,
    // so get___AssociationLink returns null afterwards.
    List<EndStorageLink> result = null;
    if(this.simpleTypeLink != null) {
      if(result == null) {
        result = new ArrayList<EndStorageLink>();
      }
      result.add(this.simpleTypeLink);
      this.simpleTypeLink = null;

    }
    return result;
  }

  /** {@inheritDoc} */
  public Class<TypedConstant> get___JmiInterface() {
    return(TypedConstant.class);
  }

  /** {@inheritDoc} */
  public Wrapper<TypedConstantImpl> createWrapper(CoreConnection conn, boolean synchronize) {
    return new TypedConstantWrapper(conn, this, synchronize);
  }

}
