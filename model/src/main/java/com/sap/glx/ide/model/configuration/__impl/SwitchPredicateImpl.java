/*
 * Implements a repository object with two ordered composition references, attributeSpecification
 * and row, and no attributes. Getters resolve linked elements on a connection through
 * ___getElementsAtOtherLinkEnd, and refSetValue changes them through ___changeReference.
 * Reflective calls map a feature name to a switch case through FEATURE_IDS. The stored link
 * collections for the two composition ends live in two fields that the link methods read, replace
 * and clear. set___Value and addOrSet___Value have no attribute cases, so they never write
 * anything.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.SwitchPredicate;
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

public final class SwitchPredicateImpl extends RefObjectImpl {
    /**
     * Maps feature names to the case labels used in refGetValue and refSetValue: attributeSpecification
     * (0) and row (1). A new feature needs an entry here and a case in each switch.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);
    
    static {
          FEATURE_IDS.put("attributeSpecification", 0);
          FEATURE_IDS.put("row", 1);
    }
    
    /**
     * Builds an empty instance whose two link collections start as null, meaning no stored links.
     */
    public SwitchPredicateImpl(){
        
    }
  	public SwitchPredicateImpl(Object workspace, String mofId, 
  		RefPackage immediatePackage, RefObject metaObject, RefClass refClass)
  	{
  		// Identity and metadata go straight to RefObjectImpl, and this class keeps no copy of
  		// them.
  		super(workspace, mofId, immediatePackage, 
  		 metaObject, refClass);
  	}

    /**
     * Both references are ordered, so the results are Lists. End index 0 is the
     * AttributeSpecification and SwitchCase side of the two compositions.
     */
    public List getAttributeSpecification() throws JmiException{
        // Resolves on the connection from get___CurrentConnection. refGetValue uses the overload
        // below instead, so reflective reads run on the caller's connection.
        return (List) ___getElementsAtOtherLinkEnd ( get___CurrentConnection(),
          this, get___EndAndMetaObject( "45EEA3DBCA3509C4F5094D0F322FC59A9F0C8438", 0 ));
    }

    public List getAttributeSpecification(CoreConnection connection) throws JmiException{
        return (List) ___getElementsAtOtherLinkEnd ( connection,
          this, get___EndAndMetaObject( "45EEA3DBCA3509C4F5094D0F322FC59A9F0C8438", 0 ));
    }

    /**
     * This association MOF id is the first id that refSetValue case 1 passes, so getter and setter
     * must change together; getAttributeSpecification likewise matches case 0.
     */
    public List getRow() throws JmiException{
        return (List) ___getElementsAtOtherLinkEnd ( get___CurrentConnection(),
          this, get___EndAndMetaObject( "45EEA3DB3EB623A7B8C4498B08EEC27192F668D8", 0 ));
    }

    public List getRow(CoreConnection connection) throws JmiException{
        return (List) ___getElementsAtOtherLinkEnd ( connection,
          this, get___EndAndMetaObject( "45EEA3DB3EB623A7B8C4498B08EEC27192F668D8", 0 ));
    }
   
    /**
     * Each case calls the connection overload of its getter, so the read is bound to __txc rather
     * than to the current connection.
     */
    public Object refGetValue(CoreConnection __txc, String feature) {
        // A null name gives InvalidNameException. A name not in FEATURE_IDS gives
        // InvalidCallException.
        if (feature == null) {
            throw new InvalidNameException(feature);
        }
        java.lang.Object result = null;
        Integer value = (Integer)FEATURE_IDS.get(feature);
        if (value == null) {
            throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "refGetValue(String)");
        }
        switch (value.intValue()){
            case 0: // attributeSpecification
                result = getAttributeSpecification(__txc);
                break;
            case 1: // row
                result = getRow(__txc);
                break;
        
            // Guards a FEATURE_IDS entry that has no case here: it throws instead of returning the
            // still-null result.
            default:
                throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "refGetValue(String)");
          }
        return result;
    }
    
    /**
     * Each case passes the getter's association MOF id first, then a second end id, the caller's
     * value unchanged, and end index 0, which is the same end the getters read from.
     */
    public void refSetValue(CoreConnection __txc, String feature, Object value) {
        if (feature == null) {
            throw new InvalidNameException(feature);
        }
        Integer valueId = (Integer)FEATURE_IDS.get(feature);
        if (valueId == null) {
            throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "refSetValue(String)");
        }
        switch (valueId.intValue()){
            case 0: // attributeSpecification
                 ___changeReference(
                 __txc, 
                 "45EEA3DBCA3509C4F5094D0F322FC59A9F0C8438", 
                 "45EEA3DBCC6DC70520CC40EB35D09518EC74CEAE", 
                 value, 
                 0);
                break;
            case 1: // row
                 ___changeReference(
                 __txc, 
                 "45EEA3DB3EB623A7B8C4498B08EEC27192F668D8", 
                 "45EEA3DB7D32070C5E394E1A0480DB4072479ECF", 
                 value, 
                 0);
                break;
        
            default:
                throw new InvalidCallException(feature, null, "refSetValue(String)");
        }
    }
        
    public void set___Value(CoreSession session, String feature, Object value) {
        // No feature is an attribute, so a known name always throws InvalidCallException.
        switch (FEATURE_IDS.get(feature).intValue()) {
        
            default:
                throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "set___Value(String)");
        }
    }

    /**
     * Takes the id directly without FEATURE_IDS, so ids 0 and 1 throw here just like any other
     * number.
     */
    public void set___Value(CoreSession session, int featureId, Object value) {
        switch (featureId) {
         
            default:
                throw new InvalidCallException(featureId, (RefObject) this.refMetaObject(), "set___Value(int)");
        }
    }

    /**
     * References can only be changed through refSetValue. This path rejects every feature, in the
     * same way as set___Value.
     */
    public void addOrSet___Value(CoreSession session, String feature, Object value) {
        switch (FEATURE_IDS.get(feature).intValue()) {
        
            default:
                throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "addOrSet___Value(String)");
        }
    }
    
    /**
     * Returns null, not an empty list, when no links are stored. The order is attributeSpecification,
     * then row.
     */
    public  java.util.List< EndStorageLink > get___AllStoredLinks() {
        List< EndStorageLink > result = null;

  			// Elements are copied into a new ArrayList, so adding to or removing from the result
  			// leaves the stored fields unchanged. With both fields set, the result holds all
  			// attributeSpecification links, then all row links.
  			if (__SwitchPredicateToAttributeSpecComposition_attributeSpecification_45EEA3DB5535B021C0134B4F3CDED9D380210104 != null) {
  				if (result == null)
  					result = new ArrayList< EndStorageLink >();
  				result.addAll(__SwitchPredicateToAttributeSpecComposition_attributeSpecification_45EEA3DB5535B021C0134B4F3CDED9D380210104);
  			}
  			if (__SwitchPredicateToCaseComposition_row_45EEA3DB38C90A4B2A7C48312437D5DE2E4BABA9 != null) {
  				if (result == null)
  					result = new ArrayList< EndStorageLink >();
  				result.addAll(__SwitchPredicateToCaseComposition_row_45EEA3DB38C90A4B2A7C48312437D5DE2E4BABA9);
  			}
        return result;
    }
    
    /**
     * Composition links are the only stored links, so this returns the same contents as
     * get___AllStoredLinks.
     */
    public  java.util.List< EndStorageLink > get___AllStoredAssociationLinks() {
        return get___AllStoredLinks();
    }

    /**
     * Returns the stored collection object itself, not a copy, so callers share it. An unknown id,
     * or an end with nothing stored, gives null.
     */
    public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {

  		// The id is compared with ==, by reference, like in the other Impls.
  		if (associationEndMofId == "45EEA3DB5535B021C0134B4F3CDED9D380210104") {
  			return __SwitchPredicateToAttributeSpecComposition_attributeSpecification_45EEA3DB5535B021C0134B4F3CDED9D380210104;
  		}
  		if (associationEndMofId == "45EEA3DB38C90A4B2A7C48312437D5DE2E4BABA9") {
  			return __SwitchPredicateToCaseComposition_row_45EEA3DB38C90A4B2A7C48312437D5DE2E4BABA9;
  		}
        return null;
    }

    /**
     * Keeps the caller's collection object as it is. Passing null for a known id clears that end's
     * stored links.
     */
    public void set___AssociationLinks(Collection<EndStorageLink> links, String associationEndMofId) {
  		// Any other id is ignored and nothing is stored.
  		if (associationEndMofId == "45EEA3DB5535B021C0134B4F3CDED9D380210104") {
  			__SwitchPredicateToAttributeSpecComposition_attributeSpecification_45EEA3DB5535B021C0134B4F3CDED9D380210104 = links;
  			return;
  		}
  		if (associationEndMofId == "45EEA3DB38C90A4B2A7C48312437D5DE2E4BABA9") {
  			__SwitchPredicateToCaseComposition_row_45EEA3DB38C90A4B2A7C48312437D5DE2E4BABA9 = links;
  			return;
  		}
  }
    
    public List< EndStorageLink > clear___AllLinks() {

  			// The composite parent link is reset before the child links are detached.
  			reset___CompositeParentLink();

        // The links are gathered before the two fields are nulled. Reversing these steps would
        // make the result null and lose the links that the caller must detach.
        List< EndStorageLink > result = get___AllStoredLinks();
  			__SwitchPredicateToAttributeSpecComposition_attributeSpecification_45EEA3DB5535B021C0134B4F3CDED9D380210104 = null;
  			__SwitchPredicateToCaseComposition_row_45EEA3DB38C90A4B2A7C48312437D5DE2E4BABA9 = null;

        return result;
    }

     public Class<SwitchPredicate> get___JmiInterface() {
          return SwitchPredicate.class;
     }
     
     /**
      * Each call creates a new wrapper around this same instance, bound to conn, with synchronize
      * passed through unchanged.
      */
     public Wrapper<SwitchPredicateImpl> createWrapper (CoreConnection conn, boolean synchronize) {  
        return new SwitchPredicateWrapper( conn, this, synchronize);
        
    }    
     /**
      * Null means no links of that end are stored. Every accessor above checks for this.
      */
     private Collection< EndStorageLink  >  __SwitchPredicateToAttributeSpecComposition_attributeSpecification_45EEA3DB5535B021C0134B4F3CDED9D380210104;
     /**
      * Holds the stored links of the row end. get___AssociationLinks and set___AssociationLinks
      * reach it only by the row end's MOF id.
      */
     private Collection< EndStorageLink  >  __SwitchPredicateToCaseComposition_row_45EEA3DB38C90A4B2A7C48312437D5DE2E4BABA9;

  
  }
