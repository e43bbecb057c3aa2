/*
 * Holds the state of one constant term: a comparator string and two composition link ends, a left
 * operand and a right operand. It also maps feature names to integer indices so that generic
 * reflective calls can reach them. The typed getters read the field or follow a stored link
 * through ___getElementAtOtherLinkEnd. The setters never write fields; they route every change
 * through ___changeDataTypeAttribute or ___changeReference with fixed identifiers. Fields are
 * written only in set__Comparator (reached from set___Value and addOrSet___Value),
 * set___AssociationLink and clear___AllLinks, and createWrapper produces the connection-bound
 * wrapper for this object.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConstantTerm;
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

public final class ConstantTermImpl extends RefObjectImpl {

    /**
     * Maps leftOperand to 0, rightOperand to 1 and comparator to 2. refGetValue and refSetValue
     * switch on these indices, and the literal 2 passed to ___changeDataTypeAttribute matches the
     * comparator entry.
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(4);

    /**
     * Starts as null and is assigned only in set__Comparator; the setters pass its current value
     * as the old value of a change.
     */
    private String __comparator = null;

    /**
     * Stored link for the left-operand end. It is null until set___AssociationLink stores one, and
     * clear___AllLinks resets it to null.
     */
    private EndStorageLink __ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47;

    /**
     * Stored link for the right-operand end, with the same lifecycle as the left-operand link.
     */
    private EndStorageLink __ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756;

    static {
        FEATURE_IDS.put("leftOperand", 0);
        FEATURE_IDS.put("rightOperand", 1);
        FEATURE_IDS.put("comparator", 2);
    }

    /**
     * Leaves the comparator and both links null.
     */
    public ConstantTermImpl() {
    }

    public ConstantTermImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    /**
     * Reads the field directly without any connection; refGetValue relies on this for feature 2.
     */
    public String getComparator() throws JmiException {
        return __comparator;
    }

    /**
     * Does not assign __comparator. It passes the current connection, feature index 2, a fixed
     * attribute identifier, the old value and the new value to ___changeDataTypeAttribute.
     */
    public void setComparator(String newValue) throws JmiException {
        ___changeDataTypeAttribute(get___CurrentConnection(), 2, "45EEA3DB17711E6E4E8D4BE91CABDED455A69E4C", __comparator, newValue);
    }

    /**
     * Makes the same change as the one-argument form but on the given connection; refSetValue case
     * 2 issues the identical call.
     */
    public void setComparator(CoreConnection connection, String newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 2, "45EEA3DB17711E6E4E8D4BE91CABDED455A69E4C", __comparator, newValue);
    }

    /**
     * Resolves the object at the other end of the stored left-operand link using the current
     * connection, then casts it to RefBaseObject.
     */
    public RefBaseObject getLeftOperand() throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(get___CurrentConnection(),
                __ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47);
    }

    public RefBaseObject getLeftOperand(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection,
                __ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47);
    }

    /**
     * Changes the reference through ___changeReference with two fixed identifiers and a trailing
     * 0. These are the same arguments refSetValue uses for feature 0, so the two paths have the
     * same effect.
     */
    public void setLeftOperand(RefBaseObject newValue) throws JmiException {
        ___changeReference(get___CurrentConnection(), "45EEA3DB38FB01F4B4BF43F41DD8B5310D0701B0",
                "45E7F3F5BB166EF16974CE7558BCB66078317AC7", newValue, 0);
    }

    public void setLeftOperand(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        ___changeReference(connection, "45EEA3DB38FB01F4B4BF43F41DD8B5310D0701B0", "45E7F3F5BB166EF16974CE7558BCB66078317AC7",
                newValue, 0);
    }

    /**
     * Follows the right-operand link in the same way that getLeftOperand follows the left one.
     */
    public RefBaseObject getRightOperand() throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(get___CurrentConnection(),
                __ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756);
    }

    public RefBaseObject getRightOperand(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection,
                __ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756);
    }

    /**
     * Uses its own pair of identifiers, matching refSetValue case 1.
     */
    public void setRightOperand(RefBaseObject newValue) throws JmiException {
        ___changeReference(get___CurrentConnection(), "45EEA3DB72682AADF8704F8D2217C696670E1498",
                "4565719A056F4C667CE5C9CB44272991C9B456F8", newValue, 0);
    }

    public void setRightOperand(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        ___changeReference(connection, "45EEA3DB72682AADF8704F8D2217C696670E1498", "4565719A056F4C667CE5C9CB44272991C9B456F8",
                newValue, 0);
    }

    /**
     * The only assignment of __comparator in this class. It writes the field without going through
     * ___changeDataTypeAttribute.
     */
    private void set__Comparator(String newValue) {
        __comparator = newValue;
    }

    /**
     * Dispatches by name. A null name throws InvalidNameException, an unknown name throws
     * InvalidCallException, and a known name selects its index. For example, comparator maps to 2
     * and returns getComparator() without using the connection, while leftOperand maps to 0 and
     * follows the link on the given connection.
     */
    public Object refGetValue(CoreConnection connection, String featureName) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Object result = null;
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        else {
            switch (featureId.intValue()) {
            case 0:
                result = getLeftOperand(connection);
                break;
            case 1:
                result = getRightOperand(connection);
                break;
            case 2:
                result = getComparator();
                break;
            // Cannot be reached while FEATURE_IDS holds only indices 0 to 2; it makes the switch
            // throw if an entry is added without a matching case.
            default:
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
            }
        }
        return result;
    }

    /**
     * Uses the same lookup and errors as refGetValue, then sends each feature to the call its
     * typed setter makes, passing value uncast. For the comparator, the current field value is
     * supplied as the old value.
     */
    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }
        Integer featureId = FEATURE_IDS.get(featureName);
        if (featureId == null) {
            throw new InvalidCallException(featureName, refMetaObject(), "refSetValue(String)");
        }
        else {
            switch (featureId.intValue()) {
            case 0:
                ___changeReference(connection, "45EEA3DB38FB01F4B4BF43F41DD8B5310D0701B0",
                        "45E7F3F5BB166EF16974CE7558BCB66078317AC7", value, 0);
                break;
            case 1:
                ___changeReference(connection, "45EEA3DB72682AADF8704F8D2217C696670E1498",
                        "4565719A056F4C667CE5C9CB44272991C9B456F8", value, 0);
                break;
            case 2:
                ___changeDataTypeAttribute(connection, 2, "45EEA3DB17711E6E4E8D4BE91CABDED455A69E4C", __comparator, value);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
            }
        }
    }

    /**
     * featureName must be a key of FEATURE_IDS, because an unknown name makes the lookup null and
     * unboxing it throws NullPointerException. Only the comparator (index 2) is accepted; the link
     * features 0 and 1 throw InvalidCallException.
     */
    public void set___Value(CoreSession session, String featureName, Object value) {
        switch (FEATURE_IDS.get(featureName).intValue()) {
        case 2:
            set__Comparator((String) value);
            return;
        default:
            throw new InvalidCallException(featureName, refMetaObject(), "set___Value(String)");
        }
    }

    /**
     * Works by index instead of name, so an unknown index reaches default and throws
     * InvalidCallException rather than NullPointerException.
     */
    public void set___Value(CoreSession session, int featureId, Object value) {
        switch (featureId) {
        case 2:
            set__Comparator((String) value);
            return;
        default:
            throw new InvalidCallException(featureId, refMetaObject(), "set___Value(int)");
        }
    }

    /**
     * For the single-valued comparator, adding and setting are the same assignment. As with
     * set___Value, the name must be a key of FEATURE_IDS.
     */
    public void addOrSet___Value(CoreSession session, String featureName, Object value) {
        switch (FEATURE_IDS.get(featureName).intValue()) {
        case 2:
            set__Comparator((String) value);
            return;
        default:
            throw new InvalidCallException(featureName, refMetaObject(), "addOrSet___Value(String)");
        }
    }

    /**
     * Stores the link for whichever of the two association ends the identifier matches; any other
     * identifier is ignored without an error.
     */
    public void set___AssociationLink(String associationEndMofId, EndStorageLink value) {
        if (associationEndMofId == "45EEA3DBCE10DC8A966542641451E25B98B6DA47") {
            __ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47 = value;
            return;
        }
        if (associationEndMofId == "45EEA3DBE3B83EB46BD8479A22F583BC198D7756") {
            __ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756 = value;
            return;
        }
    }

    /**
     * Returns the stored link for the matching end, or null for an unknown identifier or for an
     * end with no link yet.
     */
    public EndStorageLink get___AssociationLink(String associationEndMofId) {
        if (associationEndMofId == "45EEA3DBCE10DC8A966542641451E25B98B6DA47") {
            return __ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47;
        }
        if (associationEndMofId == "45EEA3DBE3B83EB46BD8479A22F583BC198D7756") {
            return __ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756;
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when neither link is stored. Otherwise it builds the list
     * lazily with the left link before the right; for example, it holds one element when only the
     * right-operand link is set.
     */
    public List<EndStorageLink> get___AllStoredLinks() {
        List<EndStorageLink> result = null;
        if (__ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47 != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47);
        }
        if (__ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756 != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756);
        }
        return result;
    }

    /**
     * Builds the same list as get___AllStoredLinks from the same two fields, including the null
     * result when both are empty.
     */
    public List<EndStorageLink> get___AllStoredAssociationLinks() {
        List<EndStorageLink> result = null;
        if (__ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47 != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47);
        }
        if (__ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756 != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756);
        }
        return result;
    }

    /**
     * Resets the composite parent link first, then collects each non-null link and sets its field
     * to null, so both link fields are null afterwards. The result lists the removed links, or is
     * null if there were none.
     */
    public List<EndStorageLink> clear___AllLinks() {
        reset___CompositeParentLink();
        List<EndStorageLink> result = null;
        if (__ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47 != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47);
            __ConstantTermToAttributeSpecComposition_leftOperand_45EEA3DBCE10DC8A966542641451E25B98B6DA47 = null;
        }
        if (__ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756 != null) {
            if (result == null) {
                result = new ArrayList<EndStorageLink>();
            }
            result.add(__ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756);
            __ConstantTermToTypedConstantComposition_rightOperand_45EEA3DBE3B83EB46BD8479A22F583BC198D7756 = null;
        }
        return result;
    }

    public Class<ConstantTerm> get___JmiInterface() {
        return ConstantTerm.class;
    }

    /**
     * Each call builds a new ConstantTermWrapper over this object with the given connection and
     * synchronize flag.
     */
    public Wrapper<ConstantTermImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ConstantTermWrapper(conn, this, synchronize);
    }

}
