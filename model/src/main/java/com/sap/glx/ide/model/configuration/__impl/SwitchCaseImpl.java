/*
 * Holds a switch case whose only feature, element, is resolved through association end metadata
 * rather than stored in the object. The typed getElement overloads and the reflective refGetValue
 * and refSetValue route through FEATURE_IDS to a case label. Reflective writes go to
 * ___changeReference with end index 1. The set___Value and addOrSet___Value variants have no
 * attribute cases, so each throws InvalidCallException from its default branch. createWrapper
 * hands out a SwitchCaseWrapper bound to a connection and a synchronize flag.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.SwitchCase;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row of a switch predicate. Its only feature is the ordered element reference to the typed
 * constants it owns; no link is stored in this object, the elements are read through the end
 * metadata of SwitchCaseToTypedConstantComposition.
 */
public final class SwitchCaseImpl extends RefObjectImpl {
    /**
     * Maps feature names to the case labels used in refGetValue and refSetValue. Only element (0)
     * exists.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(2);
    
    static {
          // Filled once when the class loads, before any instance can look up a name.
          FEATURE_IDS.put("element", 0);
    }
    
    public SwitchCaseImpl(){
        
    }
  	public SwitchCaseImpl(Object workspace, String mofId, 
  		RefPackage immediatePackage, RefObject metaObject, RefClass refClass)
  	{
  		super(workspace, mofId, immediatePackage, 
  		 metaObject, refClass);
  	}

    /**
     * End index 1 is the TypedConstant side of SwitchCaseToTypedConstantComposition.
     */
    public List getElement() throws JmiException{
        return (List) ___getElementsAtOtherLinkEnd ( get___CurrentConnection(),
          this, get___EndAndMetaObject( "45EEA3DBEAF8AAC7641E48100FC1E708F99CF481", 1 ));
    }

    /**
     * Same lookup as the overload above, but on the caller's connection instead of the current
     * one.
     */
    public List getElement(CoreConnection connection) throws JmiException{
        return (List) ___getElementsAtOtherLinkEnd ( connection,
          this, get___EndAndMetaObject( "45EEA3DBEAF8AAC7641E48100FC1E708F99CF481", 1 ));
    }
   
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
        // Case 0 delegates to getElement with the same connection, so a reflective read returns
        // what the typed getter returns.
        switch (value.intValue()){
            case 0: // element
                result = getElement(__txc);
                break;
        
            // Reached only if FEATURE_IDS gains a name that has no case here.
            default:
                throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "refGetValue(String)");
          }
        return result;
    }
    
    /**
     * Rejects a null name or an unknown name in the same way as refGetValue.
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
            case 0: // element
                 // End index 1 matches the TypedConstant side that getElement reads, so the value
                 // is written to the same end it is read from.
                 ___changeReference(
                 __txc, 
                 "45EEA3DBEAF8AAC7641E48100FC1E708F99CF481", 
                 "45EEA3DBB2711594690D4CC038B1A8D97A283AA7", 
                 value, 
                 1);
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
     * Throws for every id, including 0, because element is a reference and not an attribute.
     */
    public void set___Value(CoreSession session, int featureId, Object value) {
        switch (featureId) {
         
            default:
                throw new InvalidCallException(featureId, (RefObject) this.refMetaObject(), "set___Value(int)");
        }
    }

    /**
     * Has no case, so any name found in FEATURE_IDS throws.
     */
    public void addOrSet___Value(CoreSession session, String feature, Object value) {
        switch (FEATURE_IDS.get(feature).intValue()) {
        
            default:
                throw new InvalidCallException(feature, (RefObject) this.refMetaObject(), "addOrSet___Value(String)");
        }
    }

     public Class<SwitchCase> get___JmiInterface() {
          return SwitchCase.class;
     }
     
     public Wrapper<SwitchCaseImpl> createWrapper (CoreConnection conn, boolean synchronize) {  
        return new SwitchCaseWrapper( conn, this, synchronize);
        
    }    
  }
