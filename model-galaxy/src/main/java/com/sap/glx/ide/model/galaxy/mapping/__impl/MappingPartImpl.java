/*
 * Stores one mapping part, keeping four attribute values in fields and reaching references through
 * association link fields or composite-parent lookups. Typed getters read the fields, while the
 * public setters and refSetValue route every change through ___changeDataTypeAttribute or
 * ___changeReference instead of writing fields; direct field writes happen only in the set___Value
 * entries. refGetValue, refSetValue and set___Value(String) turn a feature name into a number via
 * FEATURE_IDS, so the map, the switch cases and the attribute indices 0 to 3 must stay aligned.
 * Two operation bodies walk the children tree and derive the target's XSD type.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingCategory;
import com.sap.glx.ide.model.galaxy.mapping.MappingExpander;
import com.sap.glx.ide.model.galaxy.mapping.MappingPart;
import com.sap.glx.ide.model.galaxy.mapping.MappingTransformer;
import com.sap.tc.esmp.mm.xsd1.XsdAttributeDeclaration;
import com.sap.tc.esmp.mm.xsd1.XsdElementDeclaration;
import com.sap.tc.esmp.mm.xsd1.XsdTypeDefinition;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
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
 * Holds one MappingPart element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class MappingPartImpl extends RefObjectImpl {
    public MappingPartImpl() {
    }

    public MappingPartImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        // Passes every argument to RefObjectImpl; this class adds no setup of its own.
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private MappingCategory __category = null;
    /**
     * This field is a primitive, so it reads false until a value arrives; the other three
     * attribute fields start null.
     */
    private boolean __enabled;
    private MappingExpander __expander = null;
    private MappingTransformer __transformer = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __MappingPartContainsExpression_expression_DC6B3421755A93073B13F95B2BC4F0842E8F6C98;
    /**
     * Each link field's name ends with the id string that set___AssociationLink and
     * get___AssociationLink compare against; the fields stay null until a link is set.
     */
    private EndStorageLink __MappingPartHasTarget_target_E2F191C57C32A3F7F52FF9953708B2782B77345B;
    private EndStorageLink __ReferencedMappingPart_referencedMappingPart_63FD1C0C7C189588B46B4586901F96478E6FCAE8;
    private EndStorageLink __MappingPartHasQname_targetQname_08105AB8CBA3D4886B8A95D1CD7F1F375852C524;
    private EndStorageLink __MappingPartContainsConfiguration_configuration_13774E19AF098023EEBCA1FFB8BBA2DFBAB0D58D;
    /**
     * This is the only to-many link field; it is filled and read through set___AssociationLinks
     * and get___AssociationLinks with its own id and stays null until set.
     */
    private Collection<EndStorageLink> __MappingPartHasChildren_children_DFBCCFF5493CB87474A3917C7DCECEDBC0064370;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public MappingCategory getCategory() throws JmiException {
        // Returns the field as last written by set___Value; the connection plays no part in
        // attribute reads.
        return this.__category;
    }

    public void setCategory(CoreConnection connection, MappingCategory newValue) throws JmiException {
        // The setter leaves the field alone and hands ___changeDataTypeAttribute the attribute
        // index 0, its id, the current value and the new one. The same index and id appear in case
        // 0 of refSetValue, and index 0 is what set___Value(int) maps to category.
        ___changeDataTypeAttribute(connection, 0, "D04547D8394E04429B39DC642EB9B83FABA97440", __category, newValue);
    }

    public boolean isEnabled() throws JmiException {
        return this.__enabled;
    }

    public void setEnabled(CoreConnection connection, boolean newValue) throws JmiException {
        // The primitive field is boxed to Boolean when it is passed as the old value.
        ___changeDataTypeAttribute(connection, 1, "248DB713097294C1052587FDE8695D6F62A1C40F", __enabled, newValue);
    }

    public MappingExpander getExpander() throws JmiException {
        return this.__expander;
    }

    public void setExpander(CoreConnection connection, MappingExpander newValue) throws JmiException {
        // Index 2 pairs with expander. An equal new value is still passed on, since no comparison
        // happens here.
        ___changeDataTypeAttribute(connection, 2, "01E05D7762721050106F03414F07057DE541D258", __expander, newValue);
    }

    public MappingTransformer getTransformer() throws JmiException {
        return this.__transformer;
    }

    public void setTransformer(CoreConnection connection, MappingTransformer newValue) throws JmiException {
        // Index 3 pairs with transformer in FEATURE_IDS and in both set___Value switches.
        ___changeDataTypeAttribute(connection, 3, "F87B8A53F22A7369E0E366ADD35F5FBAEADF761A", __transformer, newValue);
    }

    //------------------------------------
    //	Reference End 'mapping' Accessors
    //------------------------------------
    public RefBaseObject getMapping(CoreConnection connection) throws JmiException {
        // No link field is kept for this end; the owner is found through the composite-parent
        // lookup on the end metadata at index 1.
        EndAndMetaObject md = this.get___EndAndMetaObject("10EB45E2CA16B40292FB64988D94A0FC4681A80F", 1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, md);
    }

    public void setMapping(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // End index 1 here matches the index getMapping reads with.
        ___changeReference(connection, "10EB45E2CA16B40292FB64988D94A0FC4681A80F", "E0FFD1D18D160301FD53CFBA7B805453DD39DAD2", newValue, 1);
    }

    //------------------------------------
    //	Reference End 'expression' Accessors
    //------------------------------------
    public RefBaseObject getExpression(CoreConnection connection) throws JmiException {
        // Reads through the link field set by set___AssociationLink, while setExpression goes
        // through association and end ids instead.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __MappingPartContainsExpression_expression_DC6B3421755A93073B13F95B2BC4F0842E8F6C98);
    }

    public void setExpression(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // The ids and end index 0 here are the same ones that refSetValue case 5 passes.
        ___changeReference(connection, "F05FC87DD947AA41D43353B09DB77909639E5FC7", "0668CBB5E967049E75A2DCA9CF5F95D66C4BB1C9", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'parent' Accessors
    //------------------------------------
    public RefBaseObject getParent(CoreConnection connection) throws JmiException {
        // Parent and children share one association id; parent uses end index 1 and children use
        // end index 0.
        EndAndMetaObject md = this.get___EndAndMetaObject("77B22292A089614196A2B2255010360266897CD4", 1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, md);
    }

    public void setParent(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Uses the same arguments as refSetValue case 6, so both paths change the parent link
        // alike.
        ___changeReference(connection, "77B22292A089614196A2B2255010360266897CD4", "A05E0DA37A704FA59A751BC66A8AAAAC843A1041", newValue, 1);
    }

    //------------------------------------
    //	Reference End 'children' Accessors
    //------------------------------------
    public List getChildren(CoreConnection connection) throws JmiException {
        // The result is cast to a raw List, so a collection that is not a List would throw
        // ClassCastException here.
        return (List) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("77B22292A089614196A2B2255010360266897CD4", 0));
    }

    //------------------------------------
    //	Reference End 'target' Accessors
    //------------------------------------
    public RefBaseObject getTarget(CoreConnection connection) throws JmiException {
        // Returns whatever sits at the other end of the stored target link; ___getTargetType
        // builds on this.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __MappingPartHasTarget_target_E2F191C57C32A3F7F52FF9953708B2782B77345B);
    }

    public void setTarget(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Passes end index 0 with the target association ids, matching refSetValue case 8.
        ___changeReference(connection, "7F037E71CE998AE2EAC7D61EE66B08180D172F2A", "34BCC54C68AFE0BF06C014F40BD134BF8A076DC7", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'referencedMappingPart' Accessors
    //------------------------------------
    public RefBaseObject getReferencedMappingPart(CoreConnection connection) throws JmiException {
        // Reads the referencedMappingPart link field, whose id differs from the association id
        // that setReferencedMappingPart passes.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __ReferencedMappingPart_referencedMappingPart_63FD1C0C7C189588B46B4586901F96478E6FCAE8);
    }

    public void setReferencedMappingPart(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // This setter passes end index 1, as setMapping and setParent do; the other single-valued
        // setters pass 0.
        ___changeReference(connection, "34321D3FD5B48BEC43E86187FA18E3C7A3620204", "0F28CDBD3EBE20B65FFC573A01D0A61C625D1BDC", newValue, 1);
    }

    //------------------------------------
    //	Reference End 'referingMappingPart' Accessors
    //------------------------------------
    public Collection getReferingMappingPart(CoreConnection connection) throws JmiException {
        // Shares its association id with referencedMappingPart but reads end 0, which gives the
        // parts on the opposite side as a collection.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("34321D3FD5B48BEC43E86187FA18E3C7A3620204", 0));
    }

    //------------------------------------
    //	Reference End 'targetQname' Accessors
    //------------------------------------
    public RefBaseObject getTargetQname(CoreConnection connection) throws JmiException {
        // Reads the link field whose id matches the one MappingPartHasQnameImpl uses for this
        // association.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __MappingPartHasQname_targetQname_08105AB8CBA3D4886B8A95D1CD7F1F375852C524);
    }

    public void setTargetQname(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Matches refSetValue case 11 in its ids and end index.
        ___changeReference(connection, "01D29334779F0B796D6193989DEB37EE713BD021", "145DF18537DDF2A2D2C9DFE060C6E026C87ABBCB", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'configuration' Accessors
    //------------------------------------
    public RefBaseObject getConfiguration(CoreConnection connection) throws JmiException {
        // Reads the configuration link field; setConfiguration writes through ids rather than
        // through this field.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __MappingPartContainsConfiguration_configuration_13774E19AF098023EEBCA1FFB8BBA2DFBAB0D58D);
    }

    public void setConfiguration(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        ___changeReference(connection, "5BF472E2370FA0A14BE206557DF328B301CF61EF", "42881D7997A5A593028BF97F538D9FEC33B10E0F", newValue, 0);
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Category(MappingCategory newValue) {
        // These private writers bypass ___changeDataTypeAttribute and are reached only from the
        // two set___Value methods.
        __category = newValue;
    }

    private void set__Enabled(boolean newValue) {
        __enabled = newValue;
    }

    private void set__Expander(MappingExpander newValue) {
        __expander = newValue;
    }

    private void set__Transformer(MappingTransformer newValue) {
        __transformer = newValue;
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected with InvalidNameException before the map lookup.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        // Names are matched exactly, case included; a name missing from FEATURE_IDS throws
        // InvalidCallException.
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Cases 0 to 3 read attribute fields and ignore the connection, while cases 4 to 12
        // navigate references through it. For example, "target" maps to 8 and returns
        // getTarget(connection).
        switch (nID) {
            case 0: //category
                result = getCategory();
                break;
            case 1: //enabled
                // The boolean is boxed to Boolean in the Object result.
                result = isEnabled();
                break;
            case 2: //expander
                result = getExpander();
                break;
            case 3: //transformer
                result = getTransformer();
                break;
            case 4: //mapping
                result = getMapping(connection);
                break;
            case 5: //expression
                result = getExpression(connection);
                break;
            case 6: //parent
                result = getParent(connection);
                break;
            case 7: //children
                result = getChildren(connection);
                break;
            case 8: //target
                result = getTarget(connection);
                break;
            case 9: //referencedMappingPart
                result = getReferencedMappingPart(connection);
                break;
            case 10: //referingMappingPart
                result = getReferingMappingPart(connection);
                break;
            case 11: //targetQname
                result = getTargetQname(connection);
                break;
            case 12: //configuration
                result = getConfiguration(connection);
                break;
            default:
                // This is reached only if FEATURE_IDS holds a number with no case here, such as a
                // new entry 13.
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

        // An unknown name throws before any change is attempted.
        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        switch (nID) {
            case 0: //category
                // The value goes on as an Object with no cast here, while the typed setters above
                // take typed values.
                ___changeDataTypeAttribute(connection, 0, "D04547D8394E04429B39DC642EB9B83FABA97440", __category, value);
                break;
            case 1: //enabled
                // The primitive field is boxed as the old value, while the new value is whatever
                // Object the caller passed.
                ___changeDataTypeAttribute(connection, 1, "248DB713097294C1052587FDE8695D6F62A1C40F", __enabled, value);
                break;
            case 2: //expander
                ___changeDataTypeAttribute(connection, 2, "01E05D7762721050106F03414F07057DE541D258", __expander, value);
                break;
            case 3: //transformer
                ___changeDataTypeAttribute(connection, 3, "F87B8A53F22A7369E0E366ADD35F5FBAEADF761A", __transformer, value);
                break;
            case 4: //mapping
                // Reference cases pass the same id pairs and end indices as the typed setters, so
                // the two paths make the same call.
                ___changeReference(connection, "10EB45E2CA16B40292FB64988D94A0FC4681A80F", "E0FFD1D18D160301FD53CFBA7B805453DD39DAD2", value, 1);
                break;
            case 5: //expression
                ___changeReference(connection, "F05FC87DD947AA41D43353B09DB77909639E5FC7", "0668CBB5E967049E75A2DCA9CF5F95D66C4BB1C9", value, 0);
                break;
            case 6: //parent
                ___changeReference(connection, "77B22292A089614196A2B2255010360266897CD4", "A05E0DA37A704FA59A751BC66A8AAAAC843A1041", value, 1);
                break;
            case 7: //children
                // Children reuses the parent association id with its own end id and end index 0.
                ___changeReference(connection, "77B22292A089614196A2B2255010360266897CD4", "03469A847AB0CC43326E0A5C70AF19D5A402B7D8", value, 0);
                break;
            case 8: //target
                ___changeReference(connection, "7F037E71CE998AE2EAC7D61EE66B08180D172F2A", "34BCC54C68AFE0BF06C014F40BD134BF8A076DC7", value, 0);
                break;
            case 9: //referencedMappingPart
                ___changeReference(connection, "34321D3FD5B48BEC43E86187FA18E3C7A3620204", "0F28CDBD3EBE20B65FFC573A01D0A61C625D1BDC", value, 1);
                break;
            case 10: //referingMappingPart
                // referingMappingPart likewise reuses the referencedMappingPart association id
                // with end index 0.
                ___changeReference(connection, "34321D3FD5B48BEC43E86187FA18E3C7A3620204", "569FF983FFE867CEB921720BA2D285670614F59E", value, 0);
                break;
            case 11: //targetQname
                ___changeReference(connection, "01D29334779F0B796D6193989DEB37EE713BD021", "145DF18537DDF2A2D2C9DFE060C6E026C87ABBCB", value, 0);
                break;
            case 12: //configuration
                ___changeReference(connection, "5BF472E2370FA0A14BE206557DF328B301CF61EF", "42881D7997A5A593028BF97F538D9FEC33B10E0F", value, 0);
                break;
            default:
                // Unlike the default in refGetValue, this passes null instead of the meta object.
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // For an unknown name FEATURE_IDS.get returns null, and unboxing it for the switch throws
        // NullPointerException. Known reference names 4 to 12 reach the default and throw
        // InvalidCallException.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //category
                set__Category((MappingCategory) newValue);
                break;
            case 1: //enabled
                // The value is cast to Boolean and unboxed, so null throws NullPointerException.
                set__Enabled((Boolean) newValue);
                break;
            case 2: //expander
                set__Expander((MappingExpander) newValue);
                break;
            case 3: //transformer
                set__Transformer((MappingTransformer) newValue);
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
        // Takes the attribute index directly, using the same 0 to 3 numbering the typed setters
        // pass.
        switch (nAttr) {
            case 0: //category
                set__Category((MappingCategory) newValue);
                break;
            case 1: //enabled
                set__Enabled((Boolean) newValue);
                break;
            case 2: //expander
                set__Expander((MappingExpander) newValue);
                break;
            case 3: //transformer
                set__Transformer((MappingTransformer) newValue);
                break;
            default: {
                // Any index outside 0 to 3, including the reference numbers, throws
                // InvalidCallException.
                throw new InvalidCallException(nAttr, this.refMetaObject(), "set___Value(int)");
            }
        }
    }

    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    public void set___AssociationLink(String attrMofId, EndStorageLink link) {
        // Ids are compared with ==, which tests String identity, so only the same instance as the
        // literal matches, such as another identical literal or an interned string. An id that
        // matches nothing stores nothing.
        if (attrMofId == "DC6B3421755A93073B13F95B2BC4F0842E8F6C98") {
            __MappingPartContainsExpression_expression_DC6B3421755A93073B13F95B2BC4F0842E8F6C98 = link;
            return;
        }
        if (attrMofId == "E2F191C57C32A3F7F52FF9953708B2782B77345B") {
            __MappingPartHasTarget_target_E2F191C57C32A3F7F52FF9953708B2782B77345B = link;
            return;
        }
        if (attrMofId == "63FD1C0C7C189588B46B4586901F96478E6FCAE8") {
            __ReferencedMappingPart_referencedMappingPart_63FD1C0C7C189588B46B4586901F96478E6FCAE8 = link;
            return;
        }
        if (attrMofId == "08105AB8CBA3D4886B8A95D1CD7F1F375852C524") {
            __MappingPartHasQname_targetQname_08105AB8CBA3D4886B8A95D1CD7F1F375852C524 = link;
            return;
        }
        if (attrMofId == "13774E19AF098023EEBCA1FFB8BBA2DFBAB0D58D") {
            __MappingPartContainsConfiguration_configuration_13774E19AF098023EEBCA1FFB8BBA2DFBAB0D58D = link;
            return;
        }
    }

    public EndStorageLink get___AssociationLink(String _attrMofId) {
        // Uses the same identity comparison as set___AssociationLink, and any other id returns
        // null.
        if (_attrMofId == "DC6B3421755A93073B13F95B2BC4F0842E8F6C98") {
            return __MappingPartContainsExpression_expression_DC6B3421755A93073B13F95B2BC4F0842E8F6C98;
        }
        if (_attrMofId == "E2F191C57C32A3F7F52FF9953708B2782B77345B") {
            return __MappingPartHasTarget_target_E2F191C57C32A3F7F52FF9953708B2782B77345B;
        }
        if (_attrMofId == "63FD1C0C7C189588B46B4586901F96478E6FCAE8") {
            return __ReferencedMappingPart_referencedMappingPart_63FD1C0C7C189588B46B4586901F96478E6FCAE8;
        }
        if (_attrMofId == "08105AB8CBA3D4886B8A95D1CD7F1F375852C524") {
            return __MappingPartHasQname_targetQname_08105AB8CBA3D4886B8A95D1CD7F1F375852C524;
        }
        if (_attrMofId == "13774E19AF098023EEBCA1FFB8BBA2DFBAB0D58D") {
            return __MappingPartContainsConfiguration_configuration_13774E19AF098023EEBCA1FFB8BBA2DFBAB0D58D;
        }
        // Returns null both for unknown ids and for known ids whose link has not been set.
        return null;
    }

    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        // Only the children id has a collection field; any other id returns null.
        if (_attrMofId == "DFBCCFF5493CB87474A3917C7DCECEDBC0064370") {
            return __MappingPartHasChildren_children_DFBCCFF5493CB87474A3917C7DCECEDBC0064370;
        }
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
        // Any other id is ignored without error.
        if (attrMofId == "DFBCCFF5493CB87474A3917C7DCECEDBC0064370") {
            __MappingPartHasChildren_children_DFBCCFF5493CB87474A3917C7DCECEDBC0064370 = links;
            return;
        }
    }


    //------------------------------------
    //  Bodies of the OCL-defined operations (registered by MappingPackageImpl)
    //------------------------------------
    /**
     * collectParts: this part and every part below it through children, depth first, parents
     * before their children.
     */
    public Collection<RefBaseObject> ___collectParts(CoreConnection connection) throws JmiException {
        // Builds a pre-order list by recursion. For part A with children B and C, where B has
        // child D, the result is [A, B, D, C]. Each child is cast to MappingPartImpl, and because
        // there is no visited set, the children links must form a tree for the recursion to end.
        List<RefBaseObject> parts = new ArrayList<RefBaseObject>();
        parts.add(this);
        for (Object child : getChildren(connection)) {
            parts.addAll(((MappingPartImpl) child).___collectParts(connection));
        }
        // A new list is built on each call, so changing it does not affect the model.
        return parts;
    }

    /**
     * getTargetType: the type definition of the target feature (element or attribute
     * declaration); null without a target.
     */
    public XsdTypeDefinition ___getTargetType(CoreConnection connection) throws JmiException {
        // A null target fails both instanceof tests and so returns null, as does a target of any
        // other type.
        RefBaseObject target = getTarget(connection);
        if (target instanceof XsdElementDeclaration) {
            return ((XsdElementDeclaration) target).getTypeDefinition();
        }
        if (target instanceof XsdAttributeDeclaration) {
            return ((XsdAttributeDeclaration) target).getTypeDefinition();
        }
        return null;
    }

    public Class<MappingPart> get___JmiInterface() {
        return MappingPart.class;
    }

    /**
     * Each call creates a new wrapper bound to the given connection and synchronize flag.
     */
    public com.sap.tc.moin.repository.spi.core.Wrapper<MappingPartImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MappingPartWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(18);

    static {
        // These 13 names are the only ones refGetValue and refSetValue accept, spelling included.
        // Their numbers are the switch cases in those methods and in set___Value(String).
        FEATURE_IDS.put("category", 0);
        FEATURE_IDS.put("enabled", 1);
        FEATURE_IDS.put("expander", 2);
        FEATURE_IDS.put("transformer", 3);
        FEATURE_IDS.put("mapping", 4);
        FEATURE_IDS.put("expression", 5);
        FEATURE_IDS.put("parent", 6);
        FEATURE_IDS.put("children", 7);
        FEATURE_IDS.put("target", 8);
        FEATURE_IDS.put("referencedMappingPart", 9);
        FEATURE_IDS.put("referingMappingPart", 10);
        FEATURE_IDS.put("targetQname", 11);
        FEATURE_IDS.put("configuration", 12);
    }
}
