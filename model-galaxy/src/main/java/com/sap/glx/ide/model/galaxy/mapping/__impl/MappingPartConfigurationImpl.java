/*
 * Represents one MappingPartConfiguration element with three plain attributes: targetTextNode,
 * parentTextNodeExpression and hidden. Reads come straight from the fields, both through the typed
 * getters and through refGetValue by name. Public changes go through ___changeDataTypeAttribute
 * with the attribute's index, a fixed id string, the old value and the new value. The set___Value
 * methods instead write the fields directly through the private set__ methods. FEATURE_IDS, every
 * switch and every ___changeDataTypeAttribute call share the same indices: 0, 1 and 2.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPartConfiguration;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one MappingPartConfiguration element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class MappingPartConfigurationImpl extends RefObjectImpl {
    public MappingPartConfigurationImpl() {
    }

    public MappingPartConfigurationImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private boolean __targetTextNode;
    /**
     * The two booleans start false and this string starts null until a value is set, so
     * getParentTextNodeExpression may return null.
     */
    private String __parentTextNodeExpression = null;
    private boolean __hidden;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public boolean isTargetTextNode() throws JmiException {
        return this.__targetTextNode;
    }

    /**
     * The field is not written here. The current field value and the new value go to
     * ___changeDataTypeAttribute with index 0 and the same id string that refSetValue uses for
     * this attribute.
     */
    public void setTargetTextNode(CoreConnection connection, boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 0, "DBBDAFD41AFC8BD5B5F65142ADFA1A1D51FF7AF2", __targetTextNode, newValue);
    }

    public String getParentTextNodeExpression() throws JmiException {
        return this.__parentTextNodeExpression;
    }

    public void setParentTextNodeExpression(CoreConnection connection, String newValue) throws JmiException {
        // Index 1 and its id string must match case 1 in refSetValue, or the two paths would
        // address different attributes.
        ___changeDataTypeAttribute(connection, 1, "0989822AB1CE52E889A087BF0A9CA87D5E1BB022", __parentTextNodeExpression, newValue);
    }

    public boolean isHidden() throws JmiException {
        return this.__hidden;
    }

    public void setHidden(CoreConnection connection, boolean newValue) throws JmiException {
        // Index 2 pairs with hidden, here and in case 2 of refSetValue.
        ___changeDataTypeAttribute(connection, 2, "6C0FE7E9FB8C6978F1487AE9159CF62F31F5D4B6", __hidden, newValue);
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__TargetTextNode(boolean newValue) {
        // Writes the field directly, unlike setTargetTextNode. Only the two set___Value methods
        // call this and its two siblings.
        __targetTextNode = newValue;
    }

    private void set__ParentTextNodeExpression(String newValue) {
        __parentTextNodeExpression = newValue;
    }

    private void set__Hidden(boolean newValue) {
        __hidden = newValue;
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected before the lookup, with InvalidNameException rather than the
        // InvalidCallException used for unknown names.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        switch (nID) {
            case 0: //targetTextNode
                // The booleans are autoboxed, so callers get a Boolean for ids 0 and 2, and a
                // String or null for id 1.
                result = isTargetTextNode();
                break;
            case 1: //parentTextNodeExpression
                result = getParentTextNodeExpression();
                break;
            case 2: //hidden
                result = isHidden();
                break;
            default:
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
            case 0: //targetTextNode
                // value is passed on as a plain Object with no cast here, so any type check on it
                // is left to ___changeDataTypeAttribute.
                ___changeDataTypeAttribute(connection, 0, "DBBDAFD41AFC8BD5B5F65142ADFA1A1D51FF7AF2", __targetTextNode, value);
                break;
            case 1: //parentTextNodeExpression
                ___changeDataTypeAttribute(connection, 1, "0989822AB1CE52E889A087BF0A9CA87D5E1BB022", __parentTextNodeExpression, value);
                break;
            case 2: //hidden
                ___changeDataTypeAttribute(connection, 2, "6C0FE7E9FB8C6978F1487AE9159CF62F31F5D4B6", __hidden, value);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Ids come from FEATURE_IDS, so the name-to-index pairs are the same as in refGetValue.
        // newValue must be a Boolean for targetTextNode and hidden, and a String for
        // parentTextNodeExpression, or the cast throws ClassCastException.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //targetTextNode
                set__TargetTextNode((Boolean) newValue);
                break;
            case 1: //parentTextNodeExpression
                set__ParentTextNodeExpression((String) newValue);
                break;
            case 2: //hidden
                set__Hidden((Boolean) newValue);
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
        // Works like the name version but is keyed directly by index. For example, nAttr 1 with
        // "x" sets parentTextNodeExpression to "x", and nAttr 3 throws InvalidCallException.
        switch (nAttr) {
            case 0: //targetTextNode
                set__TargetTextNode((Boolean) newValue);
                break;
            case 1: //parentTextNodeExpression
                set__ParentTextNodeExpression((String) newValue);
                break;
            case 2: //hidden
                set__Hidden((Boolean) newValue);
                break;
            default: {
                throw new InvalidCallException(nAttr, this.refMetaObject(), "set___Value(int)");
            }
        }
    }

    public Class<MappingPartConfiguration> get___JmiInterface() {
        return MappingPartConfiguration.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<MappingPartConfigurationImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        // Each call builds a new MappingPartConfigurationWrapper with the given connection and
        // flag.
        return new MappingPartConfigurationWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(5);

    static {
        // These indices must match the switch cases and the first argument of every
        // ___changeDataTypeAttribute call; the initial capacity of 5 holds all three entries.
        FEATURE_IDS.put("targetTextNode", 0);
        FEATURE_IDS.put("parentTextNodeExpression", 1);
        FEATURE_IDS.put("hidden", 2);
    }
}
