/*
 * Holds the repository-side state of a JoinPredicate, whose single feature joinTerm is reached
 * through link storage, not a plain attribute field. FEATURE_IDS maps feature names to switch
 * indices, so refGetValue and refSetValue can dispatch by name; both throw InvalidNameException
 * for a null name and InvalidCallException for an unregistered one. The joinTerm links live in one
 * collection field, which the link-storage methods read, replace, copy out or clear, and a null
 * field means no links. createWrapper pairs this object with a JoinPredicateWrapper for a given
 * connection.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.JoinPredicate;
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

public final class JoinPredicateImpl extends RefObjectImpl {
    /**
     * Sized for two but holding only joinTerm mapped to 0; that index must match the case labels
     * in refGetValue and refSetValue, or dispatch reaches the throwing default.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(2);
    
    static {
          FEATURE_IDS.put("joinTerm", 0);
    
    }
    
    public JoinPredicateImpl(){
        
    }
  	public JoinPredicateImpl(Object workspace, String mofId, 
  		RefPackage immediatePackage, RefObject metaObject, RefClass refClass)
  	{
  		super(workspace, mofId, immediatePackage, 
  		 metaObject, refClass);
  	}
    /**
     * Uses the current connection and returns the elements at the other link end, found through
     * get___EndAndMetaObject with the given id string and end index 1.
     */
    public Collection getJoinTerm() throws JmiException{
        return ___getElementsAtOtherLinkEnd ( get___CurrentConnection(),
          this, get___EndAndMetaObject( "45EEA3DB59E8B64345474A6102C7C0BF1D265B77", 1 ));
    }

    /**
     * Same lookup as the no-argument form, but on the caller's connection; refGetValue uses this
     * one.
     */
    public Collection getJoinTerm(CoreConnection connection) throws JmiException{
        return ___getElementsAtOtherLinkEnd ( connection,
          this, get___EndAndMetaObject( "45EEA3DB59E8B64345474A6102C7C0BF1D265B77", 1 ));
    }
   
    public Object refGetValue(CoreConnection __txc, String feature) {
        // A null name is rejected before the map lookup, so it never falls through to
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
            case 0: // joinTerm
                // Example: refGetValue(txc, "joinTerm") finds 0 in FEATURE_IDS and returns the
                // collection from getJoinTerm(txc).
                result = getJoinTerm(__txc);
                break;
        
            default:
                throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "refGetValue(String)");
          }
        return result;
    }
    
    public void refSetValue(CoreConnection __txc, String feature, Object value) {
        if (feature == null) {
            throw new InvalidNameException(feature);
        }
        Integer valueId = (Integer)FEATURE_IDS.get(feature);
        if (valueId == null) {
            throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "refSetValue(String)");
        }
        switch (valueId.intValue()){
            case 0: // joinTerm
                 // The new value goes to ___changeReference with two id strings and end index 1,
                 // the same end index getJoinTerm reads from.
                 ___changeReference(
                 __txc, 
                 "45EEA3DB59E8B64345474A6102C7C0BF1D265B77", 
                 "45EEA3DBF99EA0D52D0A4D8A0515AD3567182C2F", 
                 value, 
                 1);
                break;
        
            default:
                // Unlike the unregistered-name check above, this default passes null rather than
                // the meta object to the exception.
                throw new InvalidCallException(feature, null, "refSetValue(String)");
        }
    }
        
    public void set___Value(CoreSession session, String feature, Object value) {
        // The switch has only a default, so a registered name such as joinTerm still ends in
        // InvalidCallException: no feature of this type is set through this method.
        switch (FEATURE_IDS.get(feature).intValue()) {
        
            default:
                throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "set___Value(String)");
        }
    }

    public void set___Value(CoreSession session, int featureId, Object value) {
        // As with the name-based form, every feature id reaches the default and throws.
        switch (featureId) {
         
            default:
                throw new InvalidCallException(featureId, (RefObject) this.refMetaObject(), "set___Value(int)");
        }
    }

    public void addOrSet___Value(CoreSession session, String feature, Object value) {
        // Has only a default case, so every registered name throws InvalidCallException.
        switch (FEATURE_IDS.get(feature).intValue()) {
        
            default:
                throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "addOrSet___Value(String)");
        }
    }
    
    public  java.util.List< EndStorageLink > get___AllStoredLinks() {
        // Returns null, not an empty list, when no joinTerm links are stored; otherwise a new list
        // holding copies of the references, so adding to the result does not change the field.
        List< EndStorageLink > result = null;

  			if (__JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019 != null) {
  				if (result == null)
  					result = new ArrayList< EndStorageLink >();
  				result.addAll(__JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019);
  			}  		  	
        return result;
    }
    
    
    /**
     * Returns the same links as get___AllStoredLinks, because the joinTerm composition is the only
     * link storage this class keeps.
     */
    public  java.util.List< EndStorageLink > get___AllStoredAssociationLinks() {
        List< EndStorageLink > result = null;

  			if (__JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019 != null) {
  				if (result == null)
  					result = new ArrayList< EndStorageLink >();
  				result.addAll(__JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019);
  			}
  		  				
        return result;
    }

    public Collection<EndStorageLink> get___AssociationLinks(String associationEndMofId) {

  		// The id is compared with ==, so a match needs the same String reference as this literal;
  		// any other id returns null.
  		if (associationEndMofId == "45EEA3DB6FE4F61FCB5941C60C73E935F59D8019") {
  			return __JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019;
  		}
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String associationEndMofId) {
  		// An id that does not pass the == comparison leaves the field unchanged and is silently
  		// ignored.
  		if (associationEndMofId == "45EEA3DB6FE4F61FCB5941C60C73E935F59D8019") {
  			__JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019 = links;
  			return;
  		}  		  	    
  }
    
    public List< EndStorageLink > clear___AllLinks() {

  			// The composite parent link is reset before the child links are collected and dropped.
  			reset___CompositeParentLink();

        List< EndStorageLink > result = null;

  			if (__JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019 != null) {
  				if (result == null)
  					result = new ArrayList< EndStorageLink >();
  				result.addAll(__JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019);
  				// After the links are copied into the result, the field is set to null; the method
  				// returns null when there were none.
  				__JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019 = null;
  			}  		 

        return result;
    }

     public Class<JoinPredicate> get___JmiInterface() {
          return JoinPredicate.class;
     }
     
     public Wrapper<JoinPredicateImpl> createWrapper (CoreConnection conn, boolean synchronize) {  
        return new JoinPredicateWrapper( conn, this, synchronize);
        
    }    
     /**
      * Stays null until links are set; each link method here treats null as having no joinTerm
      * links.
      */
     private Collection< EndStorageLink  >  __JoinPredicateToJoinTermComposition_joinTerm_45EEA3DB6FE4F61FCB5941C60C73E935F59D8019;

  
  }
