/*
 * Holds two multi-valued integer attributes, owners and scopeElements, for a repository object and
 * exposes them through typed getters and name- or number-based reflection on top of RefObjectImpl.
 * FEATURE_IDS maps owners to 0 and scopeElements to 1, and every switch in the class relies on
 * those two numbers. Both lists are created lazily from their metamodel attributes and then
 * reused, so once a list is built the getters and session setters all work on the same instance.
 * The class declares no reference features and no link fields.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.MatchScope;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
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

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation class for MatchScope
 */
@SuppressWarnings("all")
public final class MatchScopeImpl extends RefObjectImpl  {
   /**
    * Name-to-number table for the two attributes. For example, refGetValue with "scopeElements"
    * finds 1 and calls getScopeElements(connection).
    */
   public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);
   static {
      FEATURE_IDS.put("owners", 0);
      FEATURE_IDS.put("scopeElements", 1);
   }

   /**
    * Both lists stay null until a getter or private setter creates them from their attribute;
    * after that the instance is kept.
    */
   private java.util.Collection<java.lang.Integer> __owners = null;
   private java.util.Collection<java.lang.Integer> __scopeElements = null;

   /**
    * Creates an empty instance
    */
   public MatchScopeImpl() {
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
   public MatchScopeImpl(Object workspace, String mofId, RefPackage pkg,
                         RefObject mc, RefClass refClass) {
      super(workspace, mofId, pkg, mc, refClass);
   }

   /**
    * Whichever overload runs first fixes the list; later calls return it and ignore the
    * connection.
    */
   public java.util.Collection<java.lang.Integer> getOwners() throws JmiException {
      if (__owners == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElementByMofId(get___CurrentConnection(),"45EEA3DBA09BE6834E7741B710F8FA4FA2F07B4A");
            __owners = create___MultiValuedAttributesList(attribute);
      }
      return __owners;
   }

   public java.util.Collection<java.lang.Integer> getOwners(CoreConnection connection) throws JmiException {
      if (__owners == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElementByMofId(connection,"45EEA3DBA09BE6834E7741B710F8FA4FA2F07B4A");
            __owners = create___MultiValuedAttributesList(attribute);
      }
      return __owners;
   }

   /**
    * Same lazy pattern as getOwners, with the scopeElements attribute identifier.
    */
   public java.util.Collection<java.lang.Integer> getScopeElements() throws JmiException {
      if (__scopeElements == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElementByMofId(get___CurrentConnection(),"45EEA3DB78D0D5EF6A2445DF33509DE37185012C");
            __scopeElements = create___MultiValuedAttributesList(attribute);
      }
      return __scopeElements;
   }

   public java.util.Collection<java.lang.Integer> getScopeElements(CoreConnection connection) throws JmiException {
      if (__scopeElements == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElementByMofId(connection,"45EEA3DB78D0D5EF6A2445DF33509DE37185012C");
            __scopeElements = create___MultiValuedAttributesList(attribute);
      }
      return __scopeElements;
   }

   /**
    * Creates the list without a connection if needed, then replaces its whole content; set___Value
    * uses this for owners.
    */
   private void set__Owners(final java.util.Collection<java.lang.Integer> newValue) {
      if (__owners == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElement("45EEA3DBA09BE6834E7741B710F8FA4FA2F07B4A");
            __owners = create___MultiValuedAttributesList(attribute);
      }
      ((MultiValuedAttributesList)__owners).___replace(newValue);
   }

   /**
    * Appends one owner value; addOrSet___Value uses this instead of the replacing setter.
    */
   private void set__OwnersSingleValue(final java.lang.Integer newValue) {
      if (__owners == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElement("45EEA3DBA09BE6834E7741B710F8FA4FA2F07B4A");
            __owners = create___MultiValuedAttributesList(attribute);
      }
      ((MultiValuedAttributesList)__owners).___add(newValue);
   }

   /**
    * Creates the scopeElements list if needed, then replaces all of its content with newValue.
    */
   private void set__ScopeElements(final java.util.Collection<java.lang.Integer> newValue) {
      if (__scopeElements == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElement("45EEA3DB78D0D5EF6A2445DF33509DE37185012C");
            __scopeElements = create___MultiValuedAttributesList(attribute);
      }
      ((MultiValuedAttributesList)__scopeElements).___replace(newValue);
   }

   /**
    * Appends one value to scopeElements, creating the list first when it is still null.
    */
   private void set__ScopeElementsSingleValue(final java.lang.Integer newValue) {
      if (__scopeElements == null) {
         Attribute attribute = null;
            attribute = (Attribute)get___MetamodelElement("45EEA3DB78D0D5EF6A2445DF33509DE37185012C");
            __scopeElements = create___MultiValuedAttributesList(attribute);
      }
      ((MultiValuedAttributesList)__scopeElements).___add(newValue);
   }

   /**
    * A null name raises InvalidNameException, and an unknown name raises InvalidCallException
    * before the switch. Both features return the live lists.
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
            result = getOwners(connection);
            break;
         case 1:
            result = getScopeElements(connection);
            break;
         default:
            throw new InvalidCallException(featureName, this.refMetaObject(), "refGetValue(String)");
      }
      return result;
   }

   /**
    * Delegates to ___changeDataTypeAttribute with the current list as old value, possibly still
    * null, and the raw value as new value; no field is written here.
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
            ___changeDataTypeAttribute(connection, FEATURE_IDS.get("owners").intValue(), "45EEA3DBA09BE6834E7741B710F8FA4FA2F07B4A", __owners, value);
            break;
         case 1:
            ___changeDataTypeAttribute(connection, FEATURE_IDS.get("scopeElements").intValue(), "45EEA3DB78D0D5EF6A2445DF33509DE37185012C", __scopeElements, value);
            break;
         default:
            throw new InvalidCallException(featureName, null, "refSetValue(String)");
      }
   }

   /**
    * Replaces a whole list by name. featureName must be a key of FEATURE_IDS, since the lookup is
    * unboxed without a null check.
    */
   public void set___Value(CoreSession session, String featureName, Object value) {
      switch(FEATURE_IDS.get(featureName).intValue()) {
         case 0:
            set__Owners((java.util.Collection<java.lang.Integer>)value);
            break;
         case 1:
            set__ScopeElements((java.util.Collection<java.lang.Integer>)value);
            break;
         default:
            throw new InvalidCallException(featureName, this.refMetaObject(), "set___Value(String)");
      }
   }

   /**
    * Number-keyed twin of the name variant: 0 replaces owners and 1 replaces scopeElements.
    */
   public void set___Value(CoreSession session, int feature, Object value) {
      switch(feature) {
         case 0:
            set__Owners((java.util.Collection<java.lang.Integer>)value);
            break;
         case 1:
            set__ScopeElements((java.util.Collection<java.lang.Integer>)value);
            break;
         default:
            throw new InvalidCallException(feature, this.refMetaObject(), "set___Value(int)");
      }
   }

   /**
    * Appends a single Integer to either attribute instead of replacing the list, so value must not
    * be a collection.
    */
   public void addOrSet___Value(CoreSession session, String featureName, Object value) {
      switch(FEATURE_IDS.get(featureName).intValue()) {
         case 0:
            set__OwnersSingleValue((java.lang.Integer)value);
            break;
         case 1:
            set__ScopeElementsSingleValue((java.lang.Integer)value);
            break;
         default:
            throw new InvalidCallException(featureName, this.refMetaObject(), "addOrSet___Value(String)");
      }
   }

   @Override
   public Class<MatchScope> get___JmiInterface() {
      return MatchScope.class;
   }

   @Override
   public Wrapper<MatchScopeImpl> createWrapper(final CoreConnection conn, final boolean synchronize) {
      // Returns a new MatchScopeWrapper around this object on each call.
      return new MatchScopeWrapper(conn, this, synchronize);
   }

}
