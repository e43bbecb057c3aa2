/*
 * Backs one Condition element in the repository. It has no attributes of its own and exposes four
 * single-valued references: xsdFeature and the condition, negative and positive expressions. Each
 * getter reads through an EndStorageLink field that set___AssociationLink fills, so that field
 * must be assigned before the getter can follow it. Each setter hands the change to
 * ___changeReference with two fixed ids and end index 0. The reflective refGetValue and
 * refSetValue map a feature name through FEATURE_IDS to numbered cases, which route to the same
 * getters and the same change calls.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.Condition;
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
 * Holds one Condition element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class ConditionImpl extends RefObjectImpl {
    /**
     * Leaves all four link fields null until set___AssociationLink assigns them.
     */
    public ConditionImpl() {
    }

    /**
     * Passes workspace, id, owning package, metaobject and class proxy straight to RefObjectImpl;
     * the link fields still start null.
     */
    public ConditionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __TypedStepHasReturnType_xsdFeature_D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25;
    /**
     * Like the other link fields, this is written and read only through set___AssociationLink and
     * get___AssociationLink, by the id embedded in its name; getConditionNegativeExpression
     * follows it to the other end.
     */
    private EndStorageLink __ConditionHasNegativeExpression_conditionNegativeExpression_AC4DD3828A7D86763A2E190D582D9F4FEB7B23F7;
    private EndStorageLink __ConditionHasConditionExpression_conditionExpression_6867208814C40A174869B0D24E6F530C2F177E3B;
    private EndStorageLink __ConditionHasPositiveExpression_conditionPositiveExpression_0CF514012E3094DA060E388E49186070080D9DD0;

    //------------------------------------
    //	Reference End 'xsdFeature' Accessors
    //------------------------------------
    public RefBaseObject getXsdFeature(CoreConnection connection) throws JmiException {
        // Follows the stored end to the element at the opposite end of the link, so the result
        // depends on set___AssociationLink having stored that end first.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __TypedStepHasReturnType_xsdFeature_D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25);
    }

    public void setXsdFeature(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Passes the reference's two ids and end index 0 to ___changeReference; refSetValue case 0
        // makes exactly the same call, so both routes change the link the same way.
        ___changeReference(connection, "95BC88C710641DB00F871D746E64B3C33D3CC83D", "697A3F4D899BBC87465A1ED6D0D56BD61A9CE079", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'conditionNegativeExpression' Accessors
    //------------------------------------
    public RefBaseObject getConditionNegativeExpression(CoreConnection connection) throws JmiException {
        // Reads the other end through the negative-expression link field, with the same dependence
        // on set___AssociationLink.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __ConditionHasNegativeExpression_conditionNegativeExpression_AC4DD3828A7D86763A2E190D582D9F4FEB7B23F7);
    }

    public void setConditionNegativeExpression(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Same ids and end index as refSetValue case 1.
        ___changeReference(connection, "EBDCFE46D64DF8971A2AB0C9CB5280DA8A636A13", "E104A96EB2C3A28C8D255A59E80C5612AE688B1C", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'conditionExpression' Accessors
    //------------------------------------
    public RefBaseObject getConditionExpression(CoreConnection connection) throws JmiException {
        // Reads the other end through the condition-expression link field.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __ConditionHasConditionExpression_conditionExpression_6867208814C40A174869B0D24E6F530C2F177E3B);
    }

    public void setConditionExpression(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Same ids and end index as refSetValue case 2.
        ___changeReference(connection, "B2080C55A9ECEF7A98990CD348775AF2B6916F36", "247B947ECE263CCC68C33ECEAD0C0476E5CBDE20", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'conditionPositiveExpression' Accessors
    //------------------------------------
    public RefBaseObject getConditionPositiveExpression(CoreConnection connection) throws JmiException {
        // Reads the other end through the positive-expression link field.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __ConditionHasPositiveExpression_conditionPositiveExpression_0CF514012E3094DA060E388E49186070080D9DD0);
    }

    public void setConditionPositiveExpression(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Same ids and end index as refSetValue case 3.
        ___changeReference(connection, "E3D1046017EE962A37FFDA436CF1DA0DA1729622", "484DA66D637C202B256769B1008607A608EF1A34", newValue, 0);
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected before the map lookup, as InvalidNameException rather than
        // InvalidCallException.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        // Translates the name to a case number; for example "conditionExpression" gives 2, which
        // routes to getConditionExpression.
        Integer nID = FEATURE_IDS.get(featureName);

        // A name absent from FEATURE_IDS, such as an attribute name of another class, is reported
        // as InvalidCallException against this element's metaobject.
        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        switch (nID) {
            case 0: //xsdFeature
                result = getXsdFeature(connection);
                break;
            case 1: //conditionNegativeExpression
                result = getConditionNegativeExpression(connection);
                break;
            case 2: //conditionExpression
                result = getConditionExpression(connection);
                break;
            case 3: //conditionPositiveExpression
                result = getConditionPositiveExpression(connection);
                break;
            // Reached only if FEATURE_IDS holds a number outside 0 to 3.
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

        // The same lookup as refGetValue, so a name is valid here exactly when it is valid for
        // reading.
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        // Each case repeats the ___changeReference call of the matching typed setter, with the
        // value passed on as a plain Object.
        switch (nID) {
            case 0: //xsdFeature
                ___changeReference(connection, "95BC88C710641DB00F871D746E64B3C33D3CC83D", "697A3F4D899BBC87465A1ED6D0D56BD61A9CE079", value, 0);
                break;
            case 1: //conditionNegativeExpression
                ___changeReference(connection, "EBDCFE46D64DF8971A2AB0C9CB5280DA8A636A13", "E104A96EB2C3A28C8D255A59E80C5612AE688B1C", value, 0);
                break;
            case 2: //conditionExpression
                ___changeReference(connection, "B2080C55A9ECEF7A98990CD348775AF2B6916F36", "247B947ECE263CCC68C33ECEAD0C0476E5CBDE20", value, 0);
                break;
            case 3: //conditionPositiveExpression
                ___changeReference(connection, "E3D1046017EE962A37FFDA436CF1DA0DA1729622", "484DA66D637C202B256769B1008607A608EF1A34", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Condition stores no attribute values, so every name listed in FEATURE_IDS falls to the
        // default and throws InvalidCallException.
        switch (FEATURE_IDS.get(attrName)) {
            default: {
                throw new InvalidCallException(attrName, this.refMetaObject(), "set___Value(String)");
            }
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, int nAttr, Object newValue) {
        // Every index throws, since no attribute is stored by index either.
        switch (nAttr) {
            default: {
                throw new InvalidCallException(nAttr, this.refMetaObject(), "set___Value(int)");
            }
        }
    }

    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    public void set___AssociationLink(String attrMofId, EndStorageLink link) {
        // Stores the given end into the field whose id it names; an id that matches none of the
        // four is ignored without error. The reference getters rely on this having run for their
        // end.
        if (attrMofId == "D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25") {
            __TypedStepHasReturnType_xsdFeature_D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25 = link;
            return;
        }
        if (attrMofId == "AC4DD3828A7D86763A2E190D582D9F4FEB7B23F7") {
            __ConditionHasNegativeExpression_conditionNegativeExpression_AC4DD3828A7D86763A2E190D582D9F4FEB7B23F7 = link;
            return;
        }
        if (attrMofId == "6867208814C40A174869B0D24E6F530C2F177E3B") {
            __ConditionHasConditionExpression_conditionExpression_6867208814C40A174869B0D24E6F530C2F177E3B = link;
            return;
        }
        if (attrMofId == "0CF514012E3094DA060E388E49186070080D9DD0") {
            __ConditionHasPositiveExpression_conditionPositiveExpression_0CF514012E3094DA060E388E49186070080D9DD0 = link;
            return;
        }
    }

    /**
     * Returns the stored end for the named id, or null when the id matches none of the four fields
     * or that end was never set.
     */
    public EndStorageLink get___AssociationLink(String _attrMofId) {
        if (_attrMofId == "D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25") {
            return __TypedStepHasReturnType_xsdFeature_D21B0C8E4DC8E1AE37A6649ED7E183A5218B2F25;
        }
        if (_attrMofId == "AC4DD3828A7D86763A2E190D582D9F4FEB7B23F7") {
            return __ConditionHasNegativeExpression_conditionNegativeExpression_AC4DD3828A7D86763A2E190D582D9F4FEB7B23F7;
        }
        if (_attrMofId == "6867208814C40A174869B0D24E6F530C2F177E3B") {
            return __ConditionHasConditionExpression_conditionExpression_6867208814C40A174869B0D24E6F530C2F177E3B;
        }
        if (_attrMofId == "0CF514012E3094DA060E388E49186070080D9DD0") {
            return __ConditionHasPositiveExpression_conditionPositiveExpression_0CF514012E3094DA060E388E49186070080D9DD0;
        }
        return null;
    }

    /**
     * Ties this implementation class to the Condition JMI interface.
     */
    public Class<Condition> get___JmiInterface() {
        return Condition.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<ConditionImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        // Each call builds a new ConditionWrapper bound to the given connection and synchronize
        // flag.
        return new ConditionWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(6);

    static {
        // The numbers must match the case labels in refGetValue and refSetValue. An initial
        // capacity of 6 gives a HashMap table of 8 with a resize threshold of 6 at the default
        // 0.75 load factor, so the four entries fit without rehashing.
        FEATURE_IDS.put("xsdFeature", 0);
        FEATURE_IDS.put("conditionNegativeExpression", 1);
        FEATURE_IDS.put("conditionExpression", 2);
        FEATURE_IDS.put("conditionPositiveExpression", 3);
    }
}
