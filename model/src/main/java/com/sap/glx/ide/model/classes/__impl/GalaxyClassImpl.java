/*
 * Holds the state of one model element: two strings and three boolean flags in private fields,
 * plus two link collections for its method and attribute compositions. Typed getters read the
 * fields directly. Public setters never assign a field; they pass a numeric feature id, a fixed id
 * string, the current value and the new value to the inherited ___changeDataTypeAttribute, on
 * either the current connection or one the caller supplies. The reflective refGetValue and
 * refSetValue methods turn a feature name into the same ids through FEATURE_IDS and dispatch on
 * them. The set___Value family writes fields directly, and the link methods read, replace or drain
 * the two link collections.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.GalaxyClass;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GalaxyClassImpl extends RefObjectImpl {

    /**
     * Maps each feature name to the integer used as the switch key in every reflective method and
     * passed to ___changeDataTypeAttribute. Ids 1 and 2 are the two references; the others are
     * data-type attributes. Renumbering an entry means changing every switch and setter that uses
     * the same literal number.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(10);
    static {
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("attribute", 1);
        FEATURE_IDS.put("method", 2);
        FEATURE_IDS.put("adapter", 3);
        FEATURE_IDS.put("evictable", 4);
        FEATURE_IDS.put("subscribe", 5);
        FEATURE_IDS.put("immutable", 6);
    }
    /**
     * In this class these fields are assigned only by the private set__ methods, which are called
     * from the set___Value and addOrSet___Value switches.
     */
    private String __name = null;
    private String __adapter = null;
    private boolean __evictable = false;
    private boolean __subscribe = false;
    private boolean __immutable = false;
    /**
     * A null collection means no links are held for that end. get___AssociationLinks and
     * set___AssociationLinks choose between the two collections by end id.
     */
    private Collection<EndStorageLink> __GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1 = null;
    private Collection<EndStorageLink> __GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027 = null;

    // default constructor.
    public GalaxyClassImpl() {
        super();
    }


    /**
     * Passes all five arguments unchanged to the base constructor.
     */
    public GalaxyClassImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

  
    /**
     * Returns the cached field directly, without using any connection.
     */
    public String getName() throws JmiException {
	return __name;
    }

    /**
     * The one-argument setter uses get___CurrentConnection, and its two-argument twin uses the
     * caller's connection. Both pass id 0, which matches "name" in FEATURE_IDS and case 0 in
     * set___Value, so the three places must stay in step.
     */
    public void setName(String newValue) throws JmiException {
        CoreConnection currCon = get___CurrentConnection();
        ___changeDataTypeAttribute(currCon, 0, "45EEA3DB6A6F9782C0244D662426CE7A836AA3D6", __name, newValue);
    }

    public void setName(CoreConnection connection,  String newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 0, "45EEA3DB6A6F9782C0244D662426CE7A836AA3D6", __name, newValue);
    }

    public String getAdapter() throws JmiException {
	return __adapter;
    }

    /**
     * Follows the same pattern as setName, with id 3. That id must match "adapter" in FEATURE_IDS;
     * otherwise the change is routed to another feature's slot.
     */
    public void setAdapter(String newValue) throws JmiException {
        CoreConnection currCon = get___CurrentConnection();
        ___changeDataTypeAttribute(currCon, 3, "45EEA3DBF01870A1B0344ACD2569CCE6DACF0DA4", __adapter, newValue);
    }

    public void setAdapter(CoreConnection connection,  String newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 3, "45EEA3DBF01870A1B0344ACD2569CCE6DACF0DA4", __adapter, newValue);
    }

    public boolean isEvictable() throws JmiException {
	return __evictable;
    }

    /**
     * Uses id 4, tied to "evictable" in FEATURE_IDS and case 4 in the set___Value switches.
     */
    public void setEvictable(boolean newValue) throws JmiException {
        CoreConnection currCon = get___CurrentConnection();
        ___changeDataTypeAttribute(currCon, 4, "4614E7198026D6C133D945262EB4FF87FB8D75F9", __evictable, newValue);
    }

    public void setEvictable(CoreConnection connection,  boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 4, "4614E7198026D6C133D945262EB4FF87FB8D75F9", __evictable, newValue);
    }

    public boolean isSubscribe() throws JmiException {
	return __subscribe;
    }

    /**
     * Uses id 5, tied to "subscribe"; the same pairing rule as the other setters applies.
     */
    public void setSubscribe(boolean newValue) throws JmiException {
        CoreConnection currCon = get___CurrentConnection();
        ___changeDataTypeAttribute(currCon, 5, "46FCE7DD6D390B506DB711DCA991001321CBD1B1", __subscribe, newValue);
    }

    public void setSubscribe(CoreConnection connection,  boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 5, "46FCE7DD6D390B506DB711DCA991001321CBD1B1", __subscribe, newValue);
    }

    public boolean isImmutable() throws JmiException {
	return __immutable;
    }

    /**
     * Uses id 6, tied to "immutable"; the same pairing rule as the other setters applies.
     */
    public void setImmutable(boolean newValue) throws JmiException {
        CoreConnection currCon = get___CurrentConnection();
        ___changeDataTypeAttribute(currCon, 6, "49774024C4A8BEF0E7D011DDCAA2003005C32D8B", __immutable, newValue);
    }

    public void setImmutable(CoreConnection connection,  boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 6, "49774024C4A8BEF0E7D011DDCAA2003005C32D8B", __immutable, newValue);
    }

    @SuppressWarnings("unchecked")
    public java.util.List getAttribute() throws JmiException  {
        CoreConnection currCon = get___CurrentConnection();
        return (List) ___getElementsAtOtherLinkEnd(currCon,
                    this , get___EndAndMetaObject("45EEA3DBCFDE054E1F14426F2717AFC1694702DE", 0));
    }

    @SuppressWarnings("unchecked")
    public java.util.List getAttribute(CoreConnection connection  ) throws JmiException  {
        return (List) ___getElementsAtOtherLinkEnd(connection,
                    this , get___EndAndMetaObject("45EEA3DBCFDE054E1F14426F2717AFC1694702DE", 0));
    }

    @SuppressWarnings("unchecked")
    public java.util.List getMethod() throws JmiException  {
        CoreConnection currCon = get___CurrentConnection();
        return (List) ___getElementsAtOtherLinkEnd(currCon,
                    this , get___EndAndMetaObject("45EEA3DB3568B9F1574947D5080CEDDEDABCA200", 0));
    }

    @SuppressWarnings("unchecked")
    public java.util.List getMethod(CoreConnection connection  ) throws JmiException  {
        return (List) ___getElementsAtOtherLinkEnd(connection,
                    this , get___EndAndMetaObject("45EEA3DB3568B9F1574947D5080CEDDEDABCA200", 0));
    }
     
    /**
     * Raw field writers. They do not call ___changeDataTypeAttribute, so nothing beyond the field
     * itself is updated.
     */
    private void set__Name(String newValue) {
 __name = newValue;
    }

    private void set__Adapter(String newValue) {
 __adapter = newValue;
    }

    private void set__Evictable(boolean newValue) {
 __evictable = newValue;
    }

    private void set__Subscribe(boolean newValue) {
 __subscribe = newValue;
    }

    private void set__Immutable(boolean newValue) {
 __immutable = newValue;
    }

    /**
     * A null name raises InvalidNameException, and a name missing from FEATURE_IDS raises
     * InvalidCallException. The connection is used only for the two reference features; the
     * attribute features come from the cached fields. Example: "evictable" maps to 4, which
     * returns Boolean.valueOf(isEvictable()).
     */
    public Object refGetValue(CoreConnection connection, String featureName) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Object result = null;
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            // Not one of my elements!
              throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        switch (featureId)
        {
            case 0: result = this.getName();
            break;
            case 1: result = this.getAttribute(connection);
            break;
            case 2: result = this.getMethod(connection);
            break;
            case 3: result = this.getAdapter();
            break;
            case 4: result = Boolean.valueOf(this.isEvictable());
            break;
            case 5: result = Boolean.valueOf(this.isSubscribe());
            break;
            case 6: result = Boolean.valueOf(this.isImmutable());
            break;
            // Reached only if FEATURE_IDS holds an id outside 0 to 6.
            default: throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        return result;
        }

    /**
     * Attributes take the generic path through ___changeDataTypeAttribute, with the untyped value
     * and the cached current value. References 1 and 2 go through ___changeReference, with two
     * fixed ids and index 0 each.
     */
    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            //  Not one of my elements!
              throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
        }
        switch (featureId)
        {
            case 0: ___changeDataTypeAttribute(connection, 0, "45EEA3DB6A6F9782C0244D662426CE7A836AA3D6", __name, value);
            break;
            // Feature 1 is the attribute reference; it reuses the end id passed in getAttribute.
            case 1: ___changeReference(connection, "45EEA3DBCFDE054E1F14426F2717AFC1694702DE", "452805CBDCDBD5766DA966268B1121B97652460D", value, 0);
            break;
            // Feature 2 is the method reference; it reuses the end id passed in getMethod.
            case 2: ___changeReference(connection, "45EEA3DB3568B9F1574947D5080CEDDEDABCA200", "45C620BDD4294441271FAC1B78077CCDB23EEC80", value, 0);
            break;
            case 3: ___changeDataTypeAttribute(connection, 3, "45EEA3DBF01870A1B0344ACD2569CCE6DACF0DA4", __adapter, value);
            break;
            case 4: ___changeDataTypeAttribute(connection, 4, "4614E7198026D6C133D945262EB4FF87FB8D75F9", __evictable, value);
            break;
            case 5: ___changeDataTypeAttribute(connection, 5, "46FCE7DD6D390B506DB711DCA991001321CBD1B1", __subscribe, value);
            break;
            case 6: ___changeDataTypeAttribute(connection, 6, "49774024C4A8BEF0E7D011DDCAA2003005C32D8B", __immutable, value);
            break;
            default: throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    
    /**
     * Writes fields directly by casting value to String or Boolean. Reference ids 1 and 2 fall
     * through to default and throw, so links cannot be set here.
     */
    public void set___Value(CoreSession session, String featureName, Object value) {
        switch( FEATURE_IDS.get(featureName)) {
            case 0: set__Name((String)value);
            break;
            case 3: set__Adapter((String)value);
            break;
            case 4: set__Evictable(((Boolean)value).booleanValue());
            break;
            case 5: set__Subscribe(((Boolean)value).booleanValue());
            break;
            case 6: set__Immutable(((Boolean)value).booleanValue());
            break;
            default: throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }

    
    /**
     * Works like the name-based form but skips the map lookup; callers must use the same numbering
     * as FEATURE_IDS.
     */
    public void set___Value(CoreSession session, int featureId, Object value) {
        switch( featureId ) {
            case 0: set__Name((String)value) ;
            break;
            case 3: set__Adapter((String)value) ;
            break;
            case 4: set__Evictable(((Boolean)value).booleanValue()) ;
            break;
            case 5: set__Subscribe(((Boolean)value).booleanValue()) ;
            break;
            case 6: set__Immutable(((Boolean)value).booleanValue()) ;
            break;
            default: throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }

    
    /**
     * Takes the same branches as set___Value by name. Every feature it accepts is single-valued,
     * so adding and setting come to the same assignment.
     */
    public void addOrSet___Value(CoreSession session, String featureName, Object value) {
        switch( FEATURE_IDS.get(featureName)) {
            case 0: set__Name((String)value);
            break;
            case 3: set__Adapter((String)value);
            break;
            case 4: set__Evictable(((Boolean)value).booleanValue());
            break;
            case 5: set__Subscribe(((Boolean)value).booleanValue());
            break;
            case 6: set__Immutable(((Boolean)value).booleanValue());
            break;
            default: throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }
  
    
 	/**
 	 * Copies the method links, then the attribute links, into a list created only when at least
 	 * one collection is non-null. When both are null it returns null, not an empty list. Example:
 	 * two method links and one attribute link give a new list of three.
 	 */
 	public List<EndStorageLink> get___AllStoredLinks() {
        List<EndStorageLink> result = null;	


           if (__GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1 != null) {
               if (result == null) {
                   result = new ArrayList<EndStorageLink>();
               }
               
               result.addAll(__GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1);
           }
            if (__GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027 != null) {
               if (result == null) {
                   result = new ArrayList<EndStorageLink>();
               }
               
               result.addAll(__GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027);
           }
        return result;
    }
     

    /**
     * Builds its list the same way and in the same order as get___AllStoredLinks, so both return
     * equal contents for this type.
     */
    public List<EndStorageLink> get___AllStoredAssociationLinks() {
	List<EndStorageLink> result = null;


           if (__GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1 != null) {
               if (result == null) {
                   result = new ArrayList<EndStorageLink>();
               }
               
               result.addAll(__GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1);
           }
            if (__GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027 != null) {
               if (result == null) {
                   result = new ArrayList<EndStorageLink>();
               }
               
               result.addAll(__GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027);
           }
        return result;
	}


    
  /**
   * Returns the method links for the first end id, the attribute links for the second, and null
   * for any other id.
   */
  public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {
       if (associationEndMofId == "45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1")
       return __GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1;
 
       if (associationEndMofId == "45EEA3DBEC5A06E04C3341941611AB0165001027")
       return __GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027;

      return null; // none found
    }

     
  /**
   * Replaces the collection whose end id matches; any other id leaves both fields unchanged.
   */
  public void set___AssociationLinks(Collection<EndStorageLink> links, 
					String associationEndMofId) {
         if (associationEndMofId == "45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1") {
	__GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1 = links;
	return;
       }
         if (associationEndMofId == "45EEA3DBEC5A06E04C3341941611AB0165001027") {
	__GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027 = links;
	return;
       }
   }

     
  /**
   * Calls reset___CompositeParentLink first. It then moves each non-null collection into the
   * result and sets that field to null. Returns null if neither end held links, and afterwards
   * get___AllStoredLinks also returns null.
   */
  public List<EndStorageLink> clear___AllLinks() {
	reset___CompositeParentLink();

        List<EndStorageLink> result = null;

        if (__GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1 != null) {
             if (result == null) {
                 result = new ArrayList<EndStorageLink>();
             }
             
            result.addAll(__GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1);
            __GalaxyClassToMethodComposition_method_45EEA3DBAF93358F39A744B93E4AE04CCFD4CBB1 = null;
	}
        if (__GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027 != null) {
             if (result == null) {
                 result = new ArrayList<EndStorageLink>();
             }
             
            result.addAll(__GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027);
            __GalaxyClassToAttributeComposition_attribute_45EEA3DBEC5A06E04C3341941611AB0165001027 = null;
	}
      return result;
    }
     

    /**
     * Returns the interface class this implementation is exposed as.
     */
    public Class<GalaxyClass> get___JmiInterface() {
        return GalaxyClass.class;
    }
    

    /**
     * Each call makes a new GalaxyClassWrapper around this instance, passing on the connection and
     * the synchronize flag.
     */
    public Wrapper<GalaxyClassImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new GalaxyClassWrapper(conn, this, synchronize);
    }

}
