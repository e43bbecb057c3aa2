/*
 * Holds the state of a repository object with two string attributes, a multi-valued integer
 * attribute and stored link collections for two composition ends. It routes reads and writes
 * between typed accessors, name-based reflection and the RefObjectImpl base class. FEATURE_IDS
 * maps each feature name to the number that refGetValue, refSetValue and the set___Value variants
 * switch on, so those numbers must stay in step with every case label. setName,
 * setCustomConfiguration and setSubnet assign no field; they hand old and new values to base-class
 * change methods keyed by fixed identifier strings. The private set__ methods, reached with a
 * session through set___Value and addOrSet___Value, write the fields directly.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Match;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.MultiValuedAttributesList;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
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
 * Implementation class for Match
 */
@SuppressWarnings("all")
public final class MatchImpl extends RefObjectImpl  {
   /**
    * Maps each feature name to the number the reflective switches use. Numbers 0 to 2 (subnet,
    * inputChannels, outputChannels) are references, and 3 to 5 (name, customConfiguration, owners)
    * are the only ones the set___Value methods accept. For example, refGetValue with "owners"
    * looks up 5 and reaches getOwners(connection). Entries are added only in the static block, so
    * the map holds six keys.
    */
   public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(8);
   static {
      FEATURE_IDS.put("subnet", 0);
      FEATURE_IDS.put("inputChannels", 1);
      FEATURE_IDS.put("outputChannels", 2);
      FEATURE_IDS.put("name", 3);
      FEATURE_IDS.put("customConfiguration", 4);
      FEATURE_IDS.put("owners", 5);
   }

   /**
    * Cached name value. In this class only set__Name writes it; getName reads it, and the change
    * calls pass it as the old value.
    */
   private String __name = null;
   private String __customConfiguration = null;
   /**
    * Backing list for owners. It stays null until a getter or private setter builds it from the
    * metamodel attribute; after that the same instance is kept.
    */
   private java.util.Collection<java.lang.Integer> __owners = null;
   /**
    * Stored links for the output composition end. Null means none are stored, and only the four
    * link methods below read or replace it.
    */
   private java.util.Collection<com.sap.tc.moin.repository.core.EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
   /**
    * Stored links for the input composition end, handled exactly like the output field above, with
    * null meaning none stored.
    */
   private java.util.Collection<com.sap.tc.moin.repository.core.EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

   /**
    * Creates an empty instance
    */
   public MatchImpl() {
   }

   /**
    * Creates an instance with initial data.
    *
    * @param workspace the workspace to belong to
    * @param mofId     the repository internal ID of this object
    * @param pkg       the package to belong to
    * @param mc        the metaobject representing the metaclass to create an object for
    * @param refClass  the RefClass instance responsible for this object
    */
   public MatchImpl(Object workspace, String mofId, RefPackage pkg,
                    RefObject mc, RefClass refClass) {
      // Passes all initial data to RefObjectImpl, whose connection, metamodel and link helpers
      // every accessor in this class calls.
      super(workspace, mofId, pkg, mc, refClass);
   }

   /**
    * Returns the cached field without consulting any connection, so it shows whatever set__Name
    * last wrote.
    */
   public String getName() throws JmiException {
      return __name;
   }


   public void setName(String newValue) throws JmiException {
      // Leaves __name untouched and gives the base class feature number 3, the attribute
      // identifier, the current value as old value and the new value, using the connection current
      // at call time.
      ___changeDataTypeAttribute(get___CurrentConnection(), FEATURE_IDS.get("name").intValue(), "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
   }

   /**
    * Same as setName(String) except that the caller supplies the connection.
    */
   public void setName(CoreConnection connection, String newValue) throws JmiException {
      ___changeDataTypeAttribute(connection, FEATURE_IDS.get("name").intValue(), "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, newValue);
   }

   /**
    * Returns the cached field with no connection lookup, like getName.
    */
   public String getCustomConfiguration() throws JmiException {
      return __customConfiguration;
   }


   public void setCustomConfiguration(String newValue) throws JmiException {
      // Hands the change to the base class with feature number 4 and the current field as old
      // value; the field itself is not assigned here.
      ___changeDataTypeAttribute(get___CurrentConnection(), FEATURE_IDS.get("customConfiguration").intValue(), "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, newValue);
   }

   public void setCustomConfiguration(CoreConnection connection, String newValue) throws JmiException {
      ___changeDataTypeAttribute(connection, FEATURE_IDS.get("customConfiguration").intValue(), "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, newValue);
   }

   /**
    * On the first call, builds the backing list from the attribute found through the current
    * connection. Every later call returns that same instance, so callers share one live list.
    */
   public java.util.Collection<java.lang.Integer> getOwners() throws JmiException {
      if (__owners == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElementByMofId(get___CurrentConnection(),"45EEA3DBFA3CA8910AD64A7A041FBC0FCF7A51AE");
            __owners = create___MultiValuedAttributesList(attribute);
      }
      return __owners;
   }

   /**
    * Shares the cache with getOwners(); once either overload has built the list, the connection
    * passed here is no longer used.
    */
   public java.util.Collection<java.lang.Integer> getOwners(CoreConnection connection) throws JmiException {
      if (__owners == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElementByMofId(connection,"45EEA3DBFA3CA8910AD64A7A041FBC0FCF7A51AE");
            __owners = create___MultiValuedAttributesList(attribute);
      }
      return __owners;
   }

   /**
    * Resolves the composite parent from end index 1 of the identified association end, through the
    * base class; no field in this class stores it.
    */
   public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSubnet() throws JmiException {
      final EndAndMetaObject endAndMetaObject = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
      return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)get___CompositeParentForEndAndMetaObject(get___CurrentConnection(), endAndMetaObject);
   }

   public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getSubnet(CoreConnection connection) throws JmiException {
      final EndAndMetaObject end = get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
      return (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject)get___CompositeParentForEndAndMetaObject(connection, end);
   }

   public void setSubnet(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue) throws JmiException {
      // Hands the reference change to the base class with the end identifier, a second identifier
      // and end index 1, the same arguments refSetValue uses for case 0.
      ___changeReference(get___CurrentConnection(),
            "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
            "46EDDAE2401E603EBD990F535C71EA848ED680CE",
            newValue,
            1);
   }

   public void setSubnet(CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject newValue) throws JmiException {
      ___changeReference(connection,
            "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
            "46EDDAE2401E603EBD990F535C71EA848ED680CE",
            newValue,
            1);
   }

   /**
    * Each call asks the base class for the elements at the other end of index 0 of the identified
    * end, instead of returning the stored link fields directly.
    */
   public java.util.List getInputChannels() throws JmiException {
      final EndAndMetaObject end = get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0);
      return (java.util.List)___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, end);
   }

   public java.util.List getInputChannels(CoreConnection connection) throws JmiException {
      final EndAndMetaObject end = get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0);
      return (java.util.List)___getElementsAtOtherLinkEnd(connection, this, end);
   }

   /**
    * Works like getInputChannels but with the output end's identifier.
    */
   public java.util.List getOutputChannels() throws JmiException {
      final EndAndMetaObject end = get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0);
      return (java.util.List)___getElementsAtOtherLinkEnd(get___CurrentConnection(), this, end);
   }

   public java.util.List getOutputChannels(CoreConnection connection) throws JmiException {
      final EndAndMetaObject end = get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0);
      return (java.util.List)___getElementsAtOtherLinkEnd(connection, this, end);
   }

   /**
    * Raw field write with no change tracking; only the session-based set___Value and
    * addOrSet___Value methods call it.
    */
   private void set__Name(final String newValue) {
    __name = newValue;
   }

   private void set__CustomConfiguration(final String newValue) {
    __customConfiguration = newValue;
   }

   /**
    * Builds the list on first use, as getOwners does, but finds the attribute without a
    * connection. It then replaces the whole content with newValue.
    */
   private void set__Owners(final java.util.Collection<java.lang.Integer> newValue) {
      if (__owners == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElement("45EEA3DBFA3CA8910AD64A7A041FBC0FCF7A51AE");
            __owners = create___MultiValuedAttributesList(attribute);
      }
      ((MultiValuedAttributesList)__owners).___replace(newValue);
   }

   /**
    * Appends one value instead of replacing the list; addOrSet___Value uses this for owners.
    */
   private void set__OwnersSingleValue(final java.lang.Integer newValue) {
      if (__owners == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElement("45EEA3DBFA3CA8910AD64A7A041FBC0FCF7A51AE");
            __owners = create___MultiValuedAttributesList(attribute);
      }
      ((MultiValuedAttributesList)__owners).___add(newValue);
   }

   /**
    * Reads a feature by name. A null name raises InvalidNameException, and a name missing from
    * FEATURE_IDS raises InvalidCallException; otherwise the number picks the typed getter. Name
    * and customConfiguration ignore the connection and return their cached fields.
    */
   public Object refGetValue(final CoreConnection connection, final String featureName) {
      if (featureName == null) {
         throw new InvalidNameException(featureName);
      }
      Object result = null;
      final Integer feature = FEATURE_IDS.get(featureName);
      if (feature == null) {
         throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
      }
      switch(feature.intValue()) {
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
         case 5:
            result = getOwners(connection);
            break;
         default:
            throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
      }
      return result;
   }

   /**
    * Writes a feature by name, with the same null and unknown-name checks as refGetValue.
    * References 0 to 2 go to ___changeReference, with end index 1 for subnet and 0 for the channel
    * lists. Attributes 3 to 5 go to ___changeDataTypeAttribute, with the current field as the old
    * value.
    */
   public void refSetValue(final CoreConnection connection, final String featureName, final Object value) {
      if (featureName == null) {
         throw new InvalidNameException(featureName);
      }
      final Integer feature = FEATURE_IDS.get(featureName);
      if (feature == null) {
         throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");
      }
      switch(feature.intValue()) {
         case 0:
            ___changeReference(connection,
                  "45EEA3DB0BEDC38F50F546B53717AA78B178F18D",
                  "46EDDAE2401E603EBD990F535C71EA848ED680CE",
                  value,
                  1);
            break;
         case 1:
            ___changeReference(connection,
                  "45EEA3DB31AF864D863842560BD3D987AFFB9825",
                  "45B68E128C5E3739AF722F12052FFE68B33615B3",
                  (java.lang.Object)value,
                  0);
            break;
         case 2:
            ___changeReference(connection,
                  "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7",
                  "451C7EECA0315809A0792D3B77D36FCC22AB54A2",
                  (java.lang.Object)value,
                  0);
            break;
         case 3:
            ___changeDataTypeAttribute(connection, FEATURE_IDS.get("name").intValue(), "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, value);
            break;
         case 4:
            ___changeDataTypeAttribute(connection, FEATURE_IDS.get("customConfiguration").intValue(), "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, value);
            break;
         case 5:
            // The owners collection itself is passed as the old value, and it may still be null if
            // nothing has created the list yet.
            ___changeDataTypeAttribute(connection, FEATURE_IDS.get("owners").intValue(), "45EEA3DBFA3CA8910AD64A7A041FBC0FCF7A51AE", __owners, value);
            break;
         default:
            throw new InvalidCallException(featureName, null, "refSetValue(String)");
      }
   }

   /**
    * Accepts only attributes 3 to 5; a reference name falls to the default and throws. featureName
    * must be a key of FEATURE_IDS, because the lookup result is unboxed without a null check, and
    * value must match the cast type.
    */
   public void set___Value(CoreSession session, String featureName, Object value) {
      switch(FEATURE_IDS.get(featureName).intValue()) {
         case 3:
            set__Name((String)value);
            break;
         case 4:
            set__CustomConfiguration((String)value);
            break;
         case 5:
            set__Owners((java.util.Collection<java.lang.Integer>)value);
            break;
         default:
            throw new InvalidCallException(featureName, this.refMetaObject(), "set___Value(String)");
      }
   }

   /**
    * Same routing as the name-based variant but keyed directly by number; for example, 5 replaces
    * the whole owners list.
    */
   public void set___Value(CoreSession session, int feature, Object value) {
      switch(feature) {
         case 3:
            set__Name((String)value);
            break;
         case 4:
            set__CustomConfiguration((String)value);
            break;
         case 5:
            set__Owners((java.util.Collection<java.lang.Integer>)value);
            break;
         default:
            throw new InvalidCallException(feature, this.refMetaObject(), "set___Value(int)");
      }
   }

   /**
    * Differs from set___Value only for owners: value is a single Integer that is appended, not a
    * collection that replaces the list.
    */
   public void addOrSet___Value(CoreSession session, String featureName, Object value) {
      switch(FEATURE_IDS.get(featureName).intValue()) {
         case 3:
            set__Name((String)value);
            break;
         case 4:
            set__CustomConfiguration((String)value);
            break;
         case 5:
            set__OwnersSingleValue((java.lang.Integer)value);
            break;
         default:
            throw new InvalidCallException(featureName, this.refMetaObject(), "addOrSet___Value(String)");
      }
   }

   /**
    * Copies output links and then input links into a new list. When both fields are null it
    * returns null, not an empty list.
    */
   public List<EndStorageLink> get___AllStoredLinks(){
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
    * Returns the same result as get___AllStoredLinks, since both stored ends are association links
    * here.
    */
   @Override
   public List<EndStorageLink> get___AllStoredAssociationLinks(){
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
    * Returns the stored collection itself, not a copy, so callers see the live field; any other
    * identifier gives null.
    */
   public Collection<EndStorageLink> get___AssociationLinks(final String associationEndMofId) {
      if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
         return __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
      }
      if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
         return __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
      }
      return null;
   }

   /**
    * Replaces the field for the matching end with the given collection; an identifier matching
    * neither end changes nothing.
    */
   public void set___AssociationLinks(final Collection<EndStorageLink> links, final String associationEndMofId) {
      if (associationEndMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
         __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = links;
         return;
      }
      if (associationEndMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
         __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = links;
         return;
      }
   }

   /**
    * Resets the composite parent link first. Then each non-null link collection is moved into the
    * result and its field set to null, output links before input links, so an immediate second
    * call returns null.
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

   @Override
   public Class<Match> get___JmiInterface() {
      // Reports Match as the interface this object implements for JMI callers.
      return Match.class;
   }

   @Override
   public Wrapper<MatchImpl> createWrapper(final CoreConnection conn, final boolean synchronize) {
      // Each call creates a new MatchWrapper around this object for the given connection and
      // synchronize flag.
      return new MatchWrapper(conn, this, synchronize);
   }

}
