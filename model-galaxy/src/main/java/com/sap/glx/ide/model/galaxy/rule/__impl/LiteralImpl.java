/*
 * Holds one literal: its string value sits in a field, and its data type is reached through a
 * stored link end of the literal-to-data-type association. Typed getters read the field or follow
 * that link end. Typed setters and refSetValue send changes through ___changeDataTypeAttribute and
 * ___changeReference instead of writing the field. The repository loads state through the
 * cross-tier set___Value methods, keyed by feature index, and through set___AssociationLink, keyed
 * by end MOF ID. FEATURE_IDS maps each feature name to an index, and those indices must match the
 * switch cases and the attribute index passed to ___changeDataTypeAttribute.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Literal;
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

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one Literal element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class LiteralImpl extends RefObjectImpl {
    public LiteralImpl() {
    }

    public LiteralImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private String __value = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __LiteralHasSimpleDataType_simpleDataType_CA2A41EF3AA423823962FEAD9F610AC4A3810343;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public String getValue() throws JmiException {
        // Reads the field directly and needs no connection, so the result is whatever set__Value
        // last stored.
        return this.__value;
    }

    public void setValue(CoreConnection connection, String newValue) throws JmiException {
        // Passes attribute index 0, which matches "value" in FEATURE_IDS, together with the
        // attribute's MOF ID and the current field as the old value. The field itself is not
        // written here.
        ___changeDataTypeAttribute(connection, 0, "C205F760585936AEE40878BB9585AFF672C0E2CB", __value, newValue);
    }

    //------------------------------------
    //	Reference End 'simpleDataType' Accessors
    //------------------------------------
    public RefBaseObject getSimpleDataType(CoreConnection connection) throws JmiException {
        // Follows the stored link end instead of looking up by MOF ID, so it depends on
        // set___AssociationLink having placed that link.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __LiteralHasSimpleDataType_simpleDataType_CA2A41EF3AA423823962FEAD9F610AC4A3810343);
    }

    public void setSimpleDataType(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Passes the reference's two MOF IDs and end index 0. Unlike the getter, it does not touch
        // the stored link field.
        ___changeReference(connection, "471F99A44FA634620714E075E9293495EDE59DD8", "09632D81EF8743334A913EDAADD86B1C74F26239", newValue, 0);
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Value(String newValue) {
        // Plain write with no change handling; it is called only from the cross-tier set___Value
        // methods.
        __value = newValue;
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected with InvalidNameException before any map lookup.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        // A name missing from FEATURE_IDS, such as a misspelt feature, raises InvalidCallException
        // here instead of reaching the switch.
        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Example: "value" maps to 0 and returns the string field; "simpleDataType" maps to 1 and
        // returns the linked data type, which needs the connection.
        switch (nID) {
            case 0: //value
                result = getValue();
                break;
            case 1: //simpleDataType
                result = getSimpleDataType(connection);
                break;
            default:
                // Reached only if FEATURE_IDS gains an index that has no matching case.
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

    //------------------------------------
    //	JMI 'set' method
    //------------------------------------
    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        switch (nID) {
            case 0: //value
                // Makes the same call as setValue, but the new value arrives as Object and is not
                // type-checked at this point.
                ___changeDataTypeAttribute(connection, 0, "C205F760585936AEE40878BB9585AFF672C0E2CB", __value, value);
                break;
            case 1: //simpleDataType
                // Makes the same call as setSimpleDataType, with end index 0.
                ___changeReference(connection, "471F99A44FA634620714E075E9293495EDE59DD8", "09632D81EF8743334A913EDAADD86B1C74F26239", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Only index 0 is handled. "simpleDataType" maps to 1, falls to the default and throws, so
        // references cannot be loaded through this method.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //value
                // The cast means a value that is not a String fails with ClassCastException.
                set__Value((String) newValue);
                break;
            default: {
                throw new InvalidCallException(attrName, this.refMetaObject(), "set___Value(String)");
            }
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, int nAttr, Object newValue) {
        // Index-based form of the method above; index 0 again means the value attribute.
        switch (nAttr) {
            case 0: //value
                set__Value((String) newValue);
                break;
            default: {
                throw new InvalidCallException(nAttr, this.refMetaObject(), "set___Value(int)");
            }
        }
    }

    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    public void set___AssociationLink(String attrMofId, EndStorageLink link) {
        // The MOF ID is matched by identity with ==, so callers must pass the same String
        // instance, such as an equal compile-time constant. Any other ID is ignored without error.
        if (attrMofId == "CA2A41EF3AA423823962FEAD9F610AC4A3810343") {
            __LiteralHasSimpleDataType_simpleDataType_CA2A41EF3AA423823962FEAD9F610AC4A3810343 = link;
            return;
        }
    }

    public EndStorageLink get___AssociationLink(String _attrMofId) {
        // Uses the same identity match; any other ID returns null, because this class stores only
        // this one link end.
        if (_attrMofId == "CA2A41EF3AA423823962FEAD9F610AC4A3810343") {
            return __LiteralHasSimpleDataType_simpleDataType_CA2A41EF3AA423823962FEAD9F610AC4A3810343;
        }
        return null;
    }

    public Class<Literal> get___JmiInterface() {
        return Literal.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<LiteralImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new LiteralWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(3);

    static {
        // These entries are the indices used by the switch cases; "value" at 0 is also the
        // attribute index given to ___changeDataTypeAttribute.
        FEATURE_IDS.put("value", 0);
        FEATURE_IDS.put("simpleDataType", 1);
    }
}
