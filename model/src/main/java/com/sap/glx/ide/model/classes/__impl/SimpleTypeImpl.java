package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.SimpleType;
import com.sap.glx.ide.model.classes.SimpleTypes;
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
import java.util.Map;

/**
 * 
 * The concrete implementation class for the MOF class <code>SimpleType</code>.
 * 
 */
public final class SimpleTypeImpl
    extends RefObjectImpl
{

    public SimpleTypeImpl() {
        super();
    }

    public SimpleTypeImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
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
        // These ids must match the switch labels below and the ids given to
        // ___changeDataTypeAttribute: name is 0 and type is 1.
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("type", 1);
    }

    /**
     * 
     * This member is the raw access variable for the <code>SimpleType.name</code> attribute.
     * 
     */
    private String __name = null;

    /**
     * 
     * This member is the raw access variable for the <code>SimpleType.type</code> attribute.
     * 
     */
    private SimpleTypes __type = null;

    /**
     * 
     * Standard getter method for the <code>name</code> attribute.
     * 
     */
    public String getName()
        throws JmiException
    {
        // Both __name and __type start as null, so both getters return null on a new object until
        // a value is set.
        return __name;
    }

    /**
     * 
     * Standard setter method for the <code>name</code> attribute.
     * 
     */
    public void setName(String newValue )
        throws JmiException
    {
        // The current value is passed along with the new one, and the change goes through the
        // connection instead of writing the field.
        ___changeDataTypeAttribute(get___CurrentConnection(), 0, "45EEA3DB6A6F9782C0244D662426CE7A836AA3D6", __name, newValue);
    }

    /**
     * 
     * Standard setter method for the <code>name</code> attribute.
     * This method operates within a specific connection context.
     * 
     */
    public void setName(CoreConnection connection, String newValue )
        throws JmiException
    {
        ___changeDataTypeAttribute(connection, 0, "45EEA3DB6A6F9782C0244D662426CE7A836AA3D6", __name, newValue);
    }

    public SimpleTypes getType() throws JmiException {
        return __type;
    }

    public void setType(SimpleTypes newValue) throws JmiException {
        // The id 1 and the current __type are passed, just as for name with id 0.
        ___changeDataTypeAttribute(get___CurrentConnection(), 1, "45EEA3DB4410ED22861C4CAD185CD64E3DC76333", __type, newValue);
    }

    public void setType(CoreConnection connection, SimpleTypes newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 1, "45EEA3DB4410ED22861C4CAD185CD64E3DC76333", __type, newValue);
    }

    /**
     * 
     * Raw access setter for the attribute <code>__name</code>.
     * 
     */
    private void set__Name(String newValue)
    {
        // The raw setters write the fields directly and bypass ___changeDataTypeAttribute.
        this.__name = newValue;
    }

    /**
     * 
     * Raw access setter for the attribute <code>__type</code>.
     * 
     */
    private void set__Type(SimpleTypes newValue)
    {
        this.__type = newValue;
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
            case 0: // ask for "name" via refGetValue(String)
                // Both features are plain attributes, so the connection argument is not used for
                // either of them.
                result = getName();
                break;
            case 1: // ask for "type" via refGetValue(String)
                result = getType();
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
            case 0: // set "name" via refSetValue(String)
                // The value is passed on unconverted; no String or SimpleTypes cast happens on
                // this path.
                ___changeDataTypeAttribute(connection, 0, "45EEA3DB6A6F9782C0244D662426CE7A836AA3D6", __name, value);
                break;
            case 1: // set "type" via refSetValue(String)
                ___changeDataTypeAttribute(connection, 1, "45EEA3DB4410ED22861C4CAD185CD64E3DC76333", __type, value);
                break;
            default :
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    /**
     * featureName must be a key of FEATURE_IDS. Unlike Parameter, both features here are
     * attributes, so both can be set raw. A null value is accepted, but a value of the wrong type
     * throws ClassCastException.
     */
    public void set___Value(CoreSession session, String featureName, Object value) {
        switch (FEATURE_IDS.get(featureName).intValue()) {
            case 0: // set "name" via set___Value(String)
                set__Name((String)value);
                break;
            case 1: // set "type" via set___Value(String)
                set__Type((SimpleTypes)value);
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }

    /**
     * The same rule applies by id: 0 expects a String, 1 expects a SimpleTypes, and any other id
     * throws.
     */
    public void set___Value(CoreSession session, int featureId, Object value) {
        switch (featureId) {
            case 0: // set "name" via set___Value(int)
                set__Name((String)value);
                break;
            case 1: // set "type" via set___Value(int)
                set__Type((SimpleTypes)value);
                break;
            default:
                throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }

    /**
     * This behaves exactly like set___Value(String), because both attributes are single-valued.
     */
    public void addOrSet___Value(CoreSession session, String featureName, Object value) {
        switch (FEATURE_IDS.get(featureName).intValue()) {
            case 0: // set "name" via addOrSet___Value(String)
                set__Name((String)value);
                break;
            case 1: // set "type" via addOrSet___Value(String)
                set__Type((SimpleTypes)value);
                break;
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }

    public Class<com.sap.glx.ide.model.classes.SimpleType> get___JmiInterface() {
        return com.sap.glx.ide.model.classes.SimpleType.class;
    }

    /**
     * Each call creates a new SimpleTypeWrapper for the given connection and synchronize flag.
     */
    public Wrapper<SimpleTypeImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new SimpleTypeWrapper(conn, this, synchronize);
    }

}
