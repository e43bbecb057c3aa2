/*
 * Stores one MultiInstanceLoopCharacteristics element: the sequential flag and flowCondition are
 * kept in fields here, while expression, currentCollectionItemDo and numberOfCompletedIterationsDo
 * are reached through EndStorageLink fields handed in by set___AssociationLink. Public setters do
 * not write the fields directly; they pass old and new values to the inherited
 * ___changeDataTypeAttribute or ___changeReference, and the attribute fields are written only
 * through set___Value. The reflective refGetValue and refSetValue turn a feature name into a
 * number through FEATURE_IDS and switch on it, so the numbers 0 to 4 there, in set___Value and in
 * the ___changeDataTypeAttribute calls must all agree. The three link identifiers are the same
 * strings the association classes in this package use.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.MultiInstanceFlowCondition;
import com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics;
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
 * Holds one MultiInstanceLoopCharacteristics element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class MultiInstanceLoopCharacteristicsImpl extends RefObjectImpl {
    /**
     * Leaves both attributes at their defaults, false and null, and all three link fields null.
     */
    public MultiInstanceLoopCharacteristicsImpl() {
    }

    public MultiInstanceLoopCharacteristicsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private boolean __sequential;
    /**
     * Null until set___Value stores a value; getFlowCondition returns whatever is held, including
     * null.
     */
    private MultiInstanceFlowCondition __flowCondition = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __MiloopCharacteristicsContainsExpression_expression_4075FF47C7BB4254E269844D8D9C628830D85FDC;
    /**
     * Each link field is named after the identifier string that set___AssociationLink tests for it
     * and stays null until that method stores a link; the reference getters pass the field as is
     * to ___getElementAtOtherLinkEnd.
     */
    private EndStorageLink __MiloopCharacteristicsContainsCurrentCollectionItemDo_currentCollectionItemDo_42A29358CB52657641DB639C1BA125D7AD4AC9E5;
    private EndStorageLink __MiloopCharacteristicsHasNumberOfCompletedIterationsDo_numberOfCompletedIterationsDo_F4787B2AB1059EF12311A6E78FD308D754F63360;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public boolean isSequential() throws JmiException {
        // Reads the field as last written by set__Sequential, so a setSequential call shows here
        // only once the new value has come back through set___Value.
        return this.__sequential;
    }

    public void setSequential(CoreConnection connection, boolean newValue) throws JmiException {
        // Index 0 matches case 0 in set___Value and the FEATURE_IDS entry for sequential; the
        // current field value goes in as the old value, and the field itself is left to
        // set___Value.
        ___changeDataTypeAttribute(connection, 0, "57D74EB610E673A6AFBC8E723D8C2D15F957A7F4", __sequential, newValue);
    }

    public MultiInstanceFlowCondition getFlowCondition() throws JmiException {
        return this.__flowCondition;
    }

    public void setFlowCondition(CoreConnection connection, MultiInstanceFlowCondition newValue) throws JmiException {
        // Same scheme as setSequential with index 1, which set___Value maps back to
        // set__FlowCondition.
        ___changeDataTypeAttribute(connection, 1, "65F3073B2544624083C92A6897E8B048A4ADB563", __flowCondition, newValue);
    }

    //------------------------------------
    //	Reference End 'expression' Accessors
    //------------------------------------
    public RefBaseObject getExpression(CoreConnection connection) throws JmiException {
        // Reads the expression element across the stored link, whose field name carries the
        // identifier MiloopCharacteristicsContainsExpressionImpl also uses.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __MiloopCharacteristicsContainsExpression_expression_4075FF47C7BB4254E269844D8D9C628830D85FDC);
    }

    public void setExpression(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // The change goes through ___changeReference with two identifier strings and 0, not
        // through the link field the getter reads; refSetValue case 2 repeats these arguments, so
        // the two must change together.
        ___changeReference(connection, "9AA63C750A9C1D958171B882B8E3332CABF723BE", "AA1584C1FB240C5B2979A9481E4350478A8194FE", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'currentCollectionItemDo' Accessors
    //------------------------------------
    public RefBaseObject getCurrentCollectionItemDo(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __MiloopCharacteristicsContainsCurrentCollectionItemDo_currentCollectionItemDo_42A29358CB52657641DB639C1BA125D7AD4AC9E5);
    }

    public void setCurrentCollectionItemDo(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Mirrors setExpression with its own identifier pair; refSetValue case 3 repeats these
        // arguments.
        ___changeReference(connection, "FE480400D4847AA591E547381A64C1E7807A1228", "E191A0937A6AA3F36CA0A612B89DC07DB2941B99", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'numberOfCompletedIterationsDo' Accessors
    //------------------------------------
    public RefBaseObject getNumberOfCompletedIterationsDo(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __MiloopCharacteristicsHasNumberOfCompletedIterationsDo_numberOfCompletedIterationsDo_F4787B2AB1059EF12311A6E78FD308D754F63360);
    }

    public void setNumberOfCompletedIterationsDo(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Mirrors setExpression with its own identifier pair; refSetValue case 4 repeats these
        // arguments.
        ___changeReference(connection, "F53ACA36A528D4B4A3B36D9BFE8BD7FD50DE7B6A", "6C360B5FC27E0644411F9F0BD4199AE9DB299BBA", newValue, 0);
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Sequential(boolean newValue) {
        // Only write path for this field, reached through both set___Value overloads.
        __sequential = newValue;
    }

    private void set__FlowCondition(MultiInstanceFlowCondition newValue) {
        __flowCondition = newValue;
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name fails with InvalidNameException before the map lookup.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        // Example: "expression" gives 2, so getExpression(connection) runs; a name absent from the
        // map gives null and raises InvalidCallException.
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        switch (nID) {
            case 0: //sequential
                // Attribute values are boxed into the Object result, so the flag comes back as a
                // Boolean.
                result = isSequential();
                break;
            case 1: //flowCondition
                result = getFlowCondition();
                break;
            case 2: //expression
                result = getExpression(connection);
                break;
            case 3: //currentCollectionItemDo
                result = getCurrentCollectionItemDo(connection);
                break;
            case 4: //numberOfCompletedIterationsDo
                result = getNumberOfCompletedIterationsDo(connection);
                break;
            // Reached only if FEATURE_IDS holds an id outside 0 to 4, which the static block never
            // puts in.
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

    //------------------------------------
    //	JMI 'set' method
    //------------------------------------
    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        // Checks mirror refGetValue: a null name raises InvalidNameException, an unknown name
        // InvalidCallException.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        switch (nID) {
            case 0: //sequential
                // The value is passed as an uncast Object, unlike setSequential, which takes a
                // boolean.
                ___changeDataTypeAttribute(connection, 0, "57D74EB610E673A6AFBC8E723D8C2D15F957A7F4", __sequential, value);
                break;
            case 1: //flowCondition
                ___changeDataTypeAttribute(connection, 1, "65F3073B2544624083C92A6897E8B048A4ADB563", __flowCondition, value);
                break;
            case 2: //expression
                // Arguments are the same as in setExpression, so both paths change the reference
                // the same way.
                ___changeReference(connection, "9AA63C750A9C1D958171B882B8E3332CABF723BE", "AA1584C1FB240C5B2979A9481E4350478A8194FE", value, 0);
                break;
            case 3: //currentCollectionItemDo
                ___changeReference(connection, "FE480400D4847AA591E547381A64C1E7807A1228", "E191A0937A6AA3F36CA0A612B89DC07DB2941B99", value, 0);
                break;
            case 4: //numberOfCompletedIterationsDo
                ___changeReference(connection, "F53ACA36A528D4B4A3B36D9BFE8BD7FD50DE7B6A", "6C360B5FC27E0644411F9F0BD4199AE9DB299BBA", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Handles only the two attributes; names for ids 2 to 4 reach the default branch and throw
        // InvalidCallException, so references cannot be stored through this method.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //sequential
                // Casts to Boolean and unboxes; a value of another type fails with
                // ClassCastException and a null value with NullPointerException.
                set__Sequential((Boolean) newValue);
                break;
            case 1: //flowCondition
                set__FlowCondition((MultiInstanceFlowCondition) newValue);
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
        // Same as the name-based overload but switches on the number directly, so 0 and 1 here
        // must agree with FEATURE_IDS.
        switch (nAttr) {
            case 0: //sequential
                set__Sequential((Boolean) newValue);
                break;
            case 1: //flowCondition
                set__FlowCondition((MultiInstanceFlowCondition) newValue);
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
        // Each test compares attrMofId with one of three identifier literals, and a match stores
        // the link and returns; an argument that passes none of the tests leaves all three fields
        // unchanged.
        if (attrMofId == "4075FF47C7BB4254E269844D8D9C628830D85FDC") {
            __MiloopCharacteristicsContainsExpression_expression_4075FF47C7BB4254E269844D8D9C628830D85FDC = link;
            return;
        }
        if (attrMofId == "42A29358CB52657641DB639C1BA125D7AD4AC9E5") {
            __MiloopCharacteristicsContainsCurrentCollectionItemDo_currentCollectionItemDo_42A29358CB52657641DB639C1BA125D7AD4AC9E5 = link;
            return;
        }
        if (attrMofId == "F4787B2AB1059EF12311A6E78FD308D754F63360") {
            __MiloopCharacteristicsHasNumberOfCompletedIterationsDo_numberOfCompletedIterationsDo_F4787B2AB1059EF12311A6E78FD308D754F63360 = link;
            return;
        }
    }

    /**
     * Uses the same three literals as set___AssociationLink and returns null for any other
     * argument, or when the matching field has not been set.
     */
    public EndStorageLink get___AssociationLink(String _attrMofId) {
        if (_attrMofId == "4075FF47C7BB4254E269844D8D9C628830D85FDC") {
            return __MiloopCharacteristicsContainsExpression_expression_4075FF47C7BB4254E269844D8D9C628830D85FDC;
        }
        if (_attrMofId == "42A29358CB52657641DB639C1BA125D7AD4AC9E5") {
            return __MiloopCharacteristicsContainsCurrentCollectionItemDo_currentCollectionItemDo_42A29358CB52657641DB639C1BA125D7AD4AC9E5;
        }
        if (_attrMofId == "F4787B2AB1059EF12311A6E78FD308D754F63360") {
            return __MiloopCharacteristicsHasNumberOfCompletedIterationsDo_numberOfCompletedIterationsDo_F4787B2AB1059EF12311A6E78FD308D754F63360;
        }
        return null;
    }

    public Class<MultiInstanceLoopCharacteristics> get___JmiInterface() {
        return MultiInstanceLoopCharacteristics.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<MultiInstanceLoopCharacteristicsImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        // Builds a new wrapper around this element for conn, passing synchronize through.
        return new MultiInstanceLoopCharacteristicsWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(7);

    static {
        // Names map to ids 0 to 4 in declaration order: 0 and 1 are the attributes, 2 to 4 the
        // references, and every switch in this class depends on these values.
        FEATURE_IDS.put("sequential", 0);
        FEATURE_IDS.put("flowCondition", 1);
        FEATURE_IDS.put("expression", 2);
        FEATURE_IDS.put("currentCollectionItemDo", 3);
        FEATURE_IDS.put("numberOfCompletedIterationsDo", 4);
    }
}
