package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.Parameter;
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
 * 
 * The concrete implementation class for the MOF class <code>Parameter</code>.
 * 
 */
public final class ParameterImpl
    extends RefObjectImpl
{

    public ParameterImpl() {
        super();
    }

    public ParameterImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    /**
     * 
     * This constant stores a mapping from feature names to the
     * feature ids used by the reflective accessors.  
     * 
     */
    public final static Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);

    static {
        // These ids are the switch labels in the reflective accessors and the ids passed to
        // ___changeDataTypeAttribute and ___changeReference. Renumbering one feature means
        // changing every use.
        FEATURE_IDS.put("type", 0);
        FEATURE_IDS.put("constant", 1);
    }

    /**
     * 
     * This member holds the <code>Parameter.constant</code> attribute.
     * 
     */
    private boolean __constant = false;

    /**
     * 
     * This member holds the link of the association end <code>type</code>.
     * 
     */
    private EndStorageLink __TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E; 

    /**
     * 
     * Standard getter method for the <code>constant</code> attribute.
     * 
     */
    public boolean isConstant()
        throws JmiException
    {
        return __constant;
    }

    /**
     * 
     * Standard setter method for the <code>constant</code> attribute.
     * 
     */
    public void setConstant(boolean newValue )
        throws JmiException
    {
        // The current value is passed along with the new one, and the change goes through the
        // connection instead of writing __constant directly.
        ___changeDataTypeAttribute(get___CurrentConnection(),
                1, "46E8E74550FDFBF061CB11DCAFD8001321CBD1B1", __constant, newValue);
    }

    /**
     * 
     * Standard setter method for the <code>constant</code> attribute.
     * This method operates within a specific connection context.
     * 
     */
    public void setConstant(CoreConnection connection, boolean newValue )
        throws JmiException
    {
        ___changeDataTypeAttribute(connection, 1, "46E8E74550FDFBF061CB11DCAFD8001321CBD1B1", __constant, newValue);
    }

    /**
     * 
     * Standard getter method for the <code>type</code> reference.
     * 
     */
    public RefBaseObject getType()
        throws JmiException
    {
        // The type reference is not kept as an object field. It is read through the stored link
        // end.
        return (RefBaseObject)___getElementAtOtherLinkEnd(get___CurrentConnection(), __TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E);
    }

    /**
     * 
     * Standard getter method for the <code>type</code> reference.
     * This method operates within a specific connection context.
     * 
     */
    public RefBaseObject getType(CoreConnection connection)
        throws JmiException
    {
        return (RefBaseObject)___getElementAtOtherLinkEnd(connection, __TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E);
    }

    /**
     * 
     * Standard setter method for the <code>type</code> reference.
     * 
     */
    public void setType(RefBaseObject newValue)
        throws JmiException
    {
        // The last argument, 0, is the id that FEATURE_IDS assigns to "type".
        ___changeReference(get___CurrentConnection(), "45EEA3DBCDB3397453794EED0AD696F76B1BA3A7", "4570B2700F685675B706D99EAE21751AFF642C7A", newValue, 0);
    }

    /**
     * 
     * Standard setter method for the <code>type</code> reference.
     * This method operates within a specific connection context.
     * 
     */
    public void setType(CoreConnection connection, RefBaseObject newValue)
        throws JmiException
    {
        ___changeReference(connection, "45EEA3DBCDB3397453794EED0AD696F76B1BA3A7", "4570B2700F685675B706D99EAE21751AFF642C7A", newValue, 0);
    }

    /**
     * 
     * Implementation method corresponding to the method <code>RefObject.refGetValue(String)</code>.
     * 
     * @param connection  connection context the operation has to be executed at
     * @param featureName  the name of the attribute or reference which has be read
     * 
     * @return the attribute value or associated RefBaseObject(s)
     */
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name throws InvalidNameException, and a name missing from FEATURE_IDS throws
        // InvalidCallException.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Object result = null;
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        switch (featureId) {
            case 0: // ask for "type" via refGetValue(String)
                result = getType(connection);
                break;
            case 1: // ask for "constant" via refGetValue(String)
                // isConstant ignores the connection argument, and the primitive is boxed for the
                // Object result.
                result = Boolean.valueOf(isConstant());
                break;
            default :
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

    /**
     * 
     * Implementation method corresponding to the method <code>RefObject.refSetValue(String, Object)</code>.
     * 
     * @param connection  connection context the operation has to be executed at
     * @param featureName  the name of the attribute or reference which has be written
     * @param value  the new contents for the attribute or reference
     */
    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
        }
        switch (featureId) {
            case 0: // set "type" via refSetValue(String)
                ___changeReference(connection, "45EEA3DBCDB3397453794EED0AD696F76B1BA3A7", "4570B2700F685675B706D99EAE21751AFF642C7A", value, 0);
                break;
            case 1: // set "constant" via refSetValue(String)
                // The value is passed on unconverted. Unlike set___Value, no Boolean cast happens
                // here.
                ___changeDataTypeAttribute(connection, 1, "46E8E74550FDFBF061CB11DCAFD8001321CBD1B1", __constant, value);
                break;
            default :
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    /**
     * featureName must be a key of FEATURE_IDS, and only "constant" can be set raw. "type" maps to
     * 0 and reaches the default branch, because its link is stored through set___AssociationLink
     * instead. The value must be a non-null Boolean.
     */
    public void set___Value(CoreSession session, String featureName, Object value) {
        switch (FEATURE_IDS.get(featureName).intValue()) {
            case 1: // set "constant" via set___Value(String)
                set__Constant(((Boolean)value).booleanValue());
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }

    /**
     * The same rule applies by id: only 1 is accepted, and value must be a non-null Boolean.
     */
    public void set___Value(CoreSession session, int featureId, Object value) {
        switch (featureId) {
            case 1: // set "constant" via set___Value(int)
                set__Constant(((Boolean)value).booleanValue());
                break;
            default:
                throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }

    /**
     * 
     * Raw access setter for the attribute <code>__constant</code>.
     * 
     */
    private void set__Constant(boolean newValue)
    {
        // Writes the field directly, without ___changeDataTypeAttribute, unlike the public
        // setters.
        this.__constant = newValue;
    }

    public void addOrSet___Value(CoreSession session, String featureName, Object value) {
        switch (FEATURE_IDS.get(featureName).intValue()) {
            case 1: // set "constant" via addOrSet___Value(String)
                set__Constant(((Boolean)value).booleanValue());
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }

    public void set___AssociationLink(String associationEndMofId, EndStorageLink value) {
        // This is an identity comparison, so only the same String instance matches, such as the
        // interned literal. An equal string built at runtime, or any other id, is ignored without
        // an error.
        if (associationEndMofId == "45EEA3DB2E64950D27CA49E127D79D436AEAE38E") {
            this.__TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E = value;
            return;
        }
    }

    public EndStorageLink get___AssociationLink(String associationEndMofId) {
        // This is an identity comparison like the setter's, so any non-matching instance returns
        // null.
        if (associationEndMofId == "45EEA3DB2E64950D27CA49E127D79D436AEAE38E") {
            return this.__TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E;
        }
        return null;
    }

    public List<EndStorageLink> get___AllStoredLinks() {
        // Returns null rather than an empty list when no type link is stored; otherwise it returns
        // a new list holding that one link.
        List<EndStorageLink> result = null;
        if (__TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E);
        }
        return result;
    }

    /**
     * The result matches get___AllStoredLinks, since the type link is the only stored link.
     */
    public List<EndStorageLink> get___AllStoredAssociationLinks() {
        List<EndStorageLink> result = null;
        if (__TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E);
        }
        return result;
    }

    public List<EndStorageLink> clear___AllLinks() {
        // The composite parent link is reset first, even when no type link is stored. The removed
        // links are returned, or null if there were none.
        reset___CompositeParentLink();
        List<EndStorageLink> result = null;
        if (__TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E);
            __TypeOfParameterAssociation_type_45EEA3DB2E64950D27CA49E127D79D436AEAE38E = null;
        }
        return result;
    }

    public Class<com.sap.glx.ide.model.classes.Parameter> get___JmiInterface() {
        return com.sap.glx.ide.model.classes.Parameter.class;
    }

    /**
     * Each call creates a new wrapper bound to the given connection and synchronize flag.
     */
    public Wrapper<ParameterImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ParameterWrapper(conn, this, synchronize);
    }

}
