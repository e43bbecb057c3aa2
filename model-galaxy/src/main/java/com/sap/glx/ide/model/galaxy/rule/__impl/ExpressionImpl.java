/*
 * Stores one expression element: its string text in a field, its castsTo target through a single
 * stored link, and its steps through the Expression-has-steps association. Reflective access maps
 * a feature name to a number through FEATURE_IDS and dispatches on that number. The set___Value
 * methods write raw attribute values without a connection, and the association-link methods let
 * the link store attach link objects to this element. ___collectDataReferences walks the steps
 * recursively through function invocation parameter mappings to gather Reference steps.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.mapping.__impl.MappingImpl;
import com.sap.glx.ide.model.galaxy.mapping.__impl.MappingPartImpl;
import com.sap.glx.ide.model.galaxy.rule.Expression;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one Expression element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class ExpressionImpl extends RefObjectImpl {
    public ExpressionImpl() {
    }

    public ExpressionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private String __stringExpression = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __ExpressionCastsToXsdTypeDefinition_castsTo_35FF7553AADBF7A70A64AF0C4494CE4AAFC2B9DC;
    /**
     * Many-valued link storage for the steps end, set and read through set___AssociationLinks and
     * get___AssociationLinks with the matching id; getSteps queries the association and does not
     * read this field.
     */
    private Collection<EndStorageLink> __ExpressionHasSteps_steps_73A0D38EBE9A727CC6AD63F7F45B9FA36F337F59;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public String getStringExpression() throws JmiException {
        // Returns the field as held; within this class it is assigned only by
        // set__StringExpression, which the cross-tier set___Value methods call.
        return this.__stringExpression;
    }

    public void setStringExpression(CoreConnection connection, String newValue) throws JmiException {
        // The change goes through ___changeDataTypeAttribute with attribute number 0, matching
        // FEATURE_IDS, and the current value as the old value; this method does not assign the
        // field itself.
        ___changeDataTypeAttribute(connection, 0, "851D8E7A0228852F3360B3AF2B8752305F0E6650", __stringExpression, newValue);
    }

    //------------------------------------
    //	Reference End 'steps' Accessors
    //------------------------------------
    public List getSteps(CoreConnection connection) throws JmiException {
        // Resolved on each call from this element through end 0 of the association named by the
        // first id, not from the stored steps field.
        return (List) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("AD3B50E87EBE78DC700773467DA40ED31982846F", 0));
    }

    //------------------------------------
    //	Reference End 'castsTo' Accessors
    //------------------------------------
    public RefBaseObject getCastsTo(CoreConnection connection) throws JmiException {
        // Reads the single stored castsTo link, so the result depends on set___AssociationLink
        // having attached it under the matching id.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __ExpressionCastsToXsdTypeDefinition_castsTo_35FF7553AADBF7A70A64AF0C4494CE4AAFC2B9DC);
    }

    public void setCastsTo(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Uses the same id pair and end 0 as the castsTo case of refSetValue, so both paths change
        // the reference the same way.
        ___changeReference(connection, "7375C9810345425D49E7556D2860FE6CECE97E54", "F0BB8508067F6A05E949CBAA065B92089DF4F01C", newValue, 0);
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__StringExpression(String newValue) {
        __stringExpression = newValue;
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected with InvalidNameException before the map lookup; a name missing
        // from FEATURE_IDS gets InvalidCallException.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // The case numbers must stay in step with FEATURE_IDS; for example "steps" maps to 1 and
        // returns the getSteps result.
        switch (nID) {
            case 0: //stringExpression
                result = getStringExpression();
                break;
            case 1: //steps
                result = getSteps(connection);
                break;
            case 2: //castsTo
                result = getCastsTo(connection);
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
            case 0: //stringExpression
                // The value arrives untyped and is passed on as Object with attribute number 0 and
                // the current string as the old value.
                ___changeDataTypeAttribute(connection, 0, "851D8E7A0228852F3360B3AF2B8752305F0E6650", __stringExpression, value);
                break;
            case 1: //steps
                // Steps and castsTo both change through ___changeReference with end 0; the steps
                // call uses the same first id as getSteps.
                ___changeReference(connection, "AD3B50E87EBE78DC700773467DA40ED31982846F", "0EA26418D0AB5F3E9B04F30739B5274195C6A407", value, 0);
                break;
            case 2: //castsTo
                ___changeReference(connection, "7375C9810345425D49E7556D2860FE6CECE97E54", "F0BB8508067F6A05E949CBAA065B92089DF4F01C", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // attrName must be a FEATURE_IDS key, because the looked-up Integer is unboxed for the
        // switch and an unknown name fails before any case. Only stringExpression is a plain
        // attribute, so steps and castsTo fall through to the exception.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //stringExpression
                set__StringExpression((String) newValue);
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
        // Number-keyed twin of the name-keyed set; only 0 is accepted, and a value that is not a
        // String fails at the cast.
        switch (nAttr) {
            case 0: //stringExpression
                set__StringExpression((String) newValue);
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
        // Ids are compared with ==, so only a string identical to this literal selects the castsTo
        // field; Java literals are interned and therefore match, and any other id is ignored
        // without error.
        if (attrMofId == "35FF7553AADBF7A70A64AF0C4494CE4AAFC2B9DC") {
            __ExpressionCastsToXsdTypeDefinition_castsTo_35FF7553AADBF7A70A64AF0C4494CE4AAFC2B9DC = link;
            return;
        }
    }

    public EndStorageLink get___AssociationLink(String _attrMofId) {
        // Every other id, the steps id included, gets null, since steps is kept as a collection.
        if (_attrMofId == "35FF7553AADBF7A70A64AF0C4494CE4AAFC2B9DC") {
            return __ExpressionCastsToXsdTypeDefinition_castsTo_35FF7553AADBF7A70A64AF0C4494CE4AAFC2B9DC;
        }
        return null;
    }

    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        // Only the steps id is served here; castsTo lives in the single-link slot and yields null
        // from this method.
        if (_attrMofId == "73A0D38EBE9A727CC6AD63F7F45B9FA36F337F59") {
            return __ExpressionHasSteps_steps_73A0D38EBE9A727CC6AD63F7F45B9FA36F337F59;
        }
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
        // Uses the same identity match as the single-link setter; an unmatched id leaves both
        // fields unchanged.
        if (attrMofId == "73A0D38EBE9A727CC6AD63F7F45B9FA36F337F59") {
            __ExpressionHasSteps_steps_73A0D38EBE9A727CC6AD63F7F45B9FA36F337F59 = links;
            return;
        }
    }


    //------------------------------------
    //  Body of the OCL-defined operation (registered by RulePackageImpl)
    //------------------------------------
    /**
     * collectDataReferences: the Reference steps of this expression, followed by those of the
     * expressions in the parameter mappings of its function invocation steps, in step order.
     */
    public Collection<RefBaseObject> ___collectDataReferences(CoreConnection connection) throws JmiException {
        // Direct and nested references go into separate lists so that all direct Reference steps
        // come first. For example, steps [Reference A, invocation F, Reference C], where one part
        // of F's mapping holds an expression with steps [Reference B], give [A, C, B].
        List<RefBaseObject> references = new ArrayList<RefBaseObject>();
        List<RefBaseObject> nested = new ArrayList<RefBaseObject>();
        for (Object step : getSteps(connection)) {
            if (step instanceof ReferenceImpl) {
                references.add((RefBaseObject) step);
            } else if (step instanceof FunctionInvocationImpl) {
                // An invocation without a parameter mapping contributes nothing, and the loop
                // moves on to the next step.
                RefBaseObject mapping = ((FunctionInvocationImpl) step).getParameterMapping(connection);
                if (mapping == null) {
                    continue;
                }
                for (Object top : ((MappingImpl) mapping).getMappingParts(connection)) {
                    // Each top-level mapping part is expanded through ___collectParts, and every
                    // element is cast to MappingPartImpl, so any other type fails at the cast.
                    for (RefBaseObject part : ((MappingPartImpl) top).___collectParts(connection)) {
                        RefBaseObject expression = ((MappingPartImpl) part).getExpression(connection);
                        if (expression != null) {
                            // Recurses into the nested expression and keeps its whole result in
                            // order; parts without an expression are skipped, and a reference
                            // reached twice appears twice.
                            nested.addAll(((ExpressionImpl) expression).___collectDataReferences(connection));
                        }
                    }
                }
            }
        }
        references.addAll(nested);
        return references;
    }

    public Class<Expression> get___JmiInterface() {
        return Expression.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<ExpressionImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ExpressionWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(5);

    static {
        // These numbers are the switch cases in refGetValue, refSetValue and set___Value, and 0 is
        // also the attribute number passed to ___changeDataTypeAttribute.
        FEATURE_IDS.put("stringExpression", 0);
        FEATURE_IDS.put("steps", 1);
        FEATURE_IDS.put("castsTo", 2);
    }
}
