/*
 * Holds the in-memory state of one Target element in a MOIN repository and exposes it through
 * typed JMI accessors and through the reflective refGetValue and refSetValue calls. Three string
 * attributes live in plain fields. The action, matchScope, outputChannels and inputChannels ends
 * are kept as EndStorageLink fields, which the link-handling methods near the end read, replace,
 * list and clear; subnet is instead resolved as the composite parent. The public setters and
 * refSetValue never assign the attribute fields themselves: they pass the connection, a numeric
 * feature id and a MOF id to the inherited change methods. The set___Value and addOrSet___Value
 * methods, by contrast, write those fields through private helpers. FEATURE_IDS maps each feature
 * name to the number that every switch here and every change call uses, so a feature's name,
 * number and MOF id must stay consistent across all methods.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.Target;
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

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final, so the feature numbering and the link fields below cannot be extended by a subclass.
 */
public final class TargetImpl extends RefObjectImpl {
    /**
     * Does no setup of its own; every attribute and link field starts as null until one of the
     * methods below sets it.
     */
    public TargetImpl() {
    }

    /**
     * Passes the workspace, MOF id, owning package, meta object and class proxy unchanged to
     * RefObjectImpl; no field of this class is set here, so attributes and links start null.
     */
    public TargetImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private String __name = null;
    /**
     * Like __name, read directly by its getter and assigned only by its private set__ helper; null
     * means the attribute has no value.
     */
    private String __customConfiguration = null;
    /**
     * Has feature id 7, out of sequence with the other two attributes (3 and 4), so every switch
     * lists it after the reference ends.
     */
    private String __implementationClass = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private com.sap.tc.moin.repository.core.EndStorageLink __TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9;
    /**
     * A null collection means no links are recorded for this end; get___AllStoredLinks and
     * clear___AllLinks skip it, and set___AssociationLinks stores the caller's collection
     * reference as given.
     */
    private java.util.Collection<EndStorageLink> __TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B;
    private java.util.Collection<EndStorageLink> __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
    /**
     * Filled and read only through set___AssociationLinks and get___AssociationLinks by MOF id,
     * and dropped by clear___AllLinks.
     */
    private java.util.Collection<EndStorageLink> __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;

    //------------------------------------
    //	Attribute Accessors
    //------------------------------------
    public String getName() throws JmiException {
        // Returns the field without consulting any connection, so it reflects the last value
        // written through set__Name, or null.
        return this.__name;
    }

    /**
     * Uses the connection current for this object; the overload below takes an explicit connection
     * and otherwise makes the same call.
     */
    public void setName(String sValue) throws JmiException {
        com.sap.tc.moin.repository.core.CoreConnection connection = get___CurrentConnection();
        // Passes feature id 3, the attribute's MOF id, the present field value as the old value
        // and the new value; this method does not assign __name itself.
        ___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, (String) sValue);
    }

    /**
     * Same change as setName(String), but made on the caller's connection instead of the current
     * one.
     */
    public void setName(com.sap.tc.moin.repository.core.CoreConnection pConnection, String sValue) throws JmiException {
        ___changeDataTypeAttribute(pConnection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, (String) sValue);
    }

    public String getCustomConfiguration() throws JmiException {
        // Plain field read with no connection involved; null until a value has been written
        // through set__CustomConfiguration.
        return this.__customConfiguration;
    }

    public void setCustomConfiguration(String sValue) throws JmiException {
        com.sap.tc.moin.repository.core.CoreConnection connection = get___CurrentConnection();
        // Same pattern as setName with feature id 4; that id must equal the FEATURE_IDS entry for
        // customConfiguration so that refSetValue and set___Value(int) address the same attribute.
        ___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, (String) sValue);
    }

    public void setCustomConfiguration(com.sap.tc.moin.repository.core.CoreConnection pConnection, String sValue) throws JmiException {
        ___changeDataTypeAttribute(pConnection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, (String) sValue);
    }

    public String getImplementationClass() throws JmiException {
        return this.__implementationClass;
    }

    public void setImplementationClass(String sValue) throws JmiException {
        com.sap.tc.moin.repository.core.CoreConnection connection = get___CurrentConnection();
        // Uses feature id 7, the FEATURE_IDS value for implementationClass, together with this
        // attribute's own MOF id.
        ___changeDataTypeAttribute(connection, 7, "E0383BC50E4896C677B611E38BF84437E68365F0", __implementationClass, (String) sValue);
    }

    public void setImplementationClass(com.sap.tc.moin.repository.core.CoreConnection pConnection, String sValue) throws JmiException {
        ___changeDataTypeAttribute(pConnection, 7, "E0383BC50E4896C677B611E38BF84437E68365F0", __implementationClass, (String) sValue);
    }

    //------------------------------------
    //	Reference End 'subnet' Accessors
    //------------------------------------
    public RefBaseObject getSubnet() throws JmiException {
        // Looks up the end metadata by MOF id with end index 1, the same index setSubnet passes to
        // ___changeReference, then asks the base class for the composite parent across that end.
        EndAndMetaObject md = this.get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(this.get___CurrentConnection(), md);
    }

    public RefBaseObject getSubnet(CoreConnection connection) throws JmiException {
        EndAndMetaObject md = this.get___EndAndMetaObject("45EEA3DB0BEDC38F50F546B53717AA78B178F18D", 1);
        // Identical to getSubnet() apart from reading through the caller's connection.
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, md);
    }

    public void setSubnet(RefBaseObject newContainer) throws JmiException {
        // The first MOF id is the same one getSubnet resolves; the trailing 1 must match the end
        // index used for reading, otherwise reads and writes would address different ends.
        ___changeReference(this.get___CurrentConnection(), "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", newContainer, 1);
    }

    public void setSubnet(CoreConnection connection, RefBaseObject newContainer) throws JmiException {
        // Same change as setSubnet(RefBaseObject) on an explicit connection.
        ___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", newContainer, 1);
    }

    //------------------------------------
    //	Reference End 'inputChannels' and 'outputChannels' Accessors
    //------------------------------------
    public List getInputChannels() throws JmiException {
        // Resolves the end by MOF id with index 0 and fetches the elements at the other end of its
        // links; the cast to List throws ClassCastException if the base call returns any other
        // kind of Collection.
        return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(),
                this,
                get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
    }

    public List getInputChannels(CoreConnection connection) throws JmiException {
        return (List) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("45EEA3DB31AF864D863842560BD3D987AFFB9825", 0));
    }

    /**
     * Same lookup as getInputChannels with the output end's MOF id, so the two lists stay
     * separate.
     */
    public List getOutputChannels() throws JmiException {
        return (List) ___getElementsAtOtherLinkEnd(get___CurrentConnection(),
                this,
                get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
    }

    public List getOutputChannels(CoreConnection connection) throws JmiException {
        return (List) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", 0));
    }

    //------------------------------------
    //	Reference End 'action' Accessors
    //------------------------------------
    public RefBaseObject getAction() throws JmiException {
        // Unlike the other reference ends, reads straight from the stored action link field
        // instead of looking up end metadata; the field is passed as it stands, including null
        // when set___AssociationLink has stored nothing.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(get___CurrentConnection(), __TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9);
    }

    public RefBaseObject getAction(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9);
    }

    /**
     * Writes go through ___changeReference by MOF id with end index 0, while getAction reads the
     * stored link field directly.
     */
    public void setAction(RefBaseObject newLink) throws JmiException {
        ___changeReference(this.get___CurrentConnection(), "45EEA3DB06409DF482BC4381062E91D21E867EB6", "458F1D78714B3E5D85F7FF3FBE1832F45BBEB3EA", newLink, 0);
    }

    public void setAction(CoreConnection connection, RefBaseObject newLink) throws JmiException {
        ___changeReference(connection, "45EEA3DB06409DF482BC4381062E91D21E867EB6", "458F1D78714B3E5D85F7FF3FBE1832F45BBEB3EA", newLink, 0);
    }

    //------------------------------------
    //	Reference End 'matchScope' Accessors
    //------------------------------------
    public Collection getMatchScope() throws JmiException {
        // Returned as a plain Collection with no cast, unlike the two channel getters.
        return ___getElementsAtOtherLinkEnd(get___CurrentConnection(),
                this,
                get___EndAndMetaObject("45EEA3DBB584AE89E20D42D0259BC985C56A77DA", 0));
    }

    /**
     * Explicit-connection variant of getMatchScope with the same end id and index.
     */
    public Collection getMatchScope(CoreConnection connection) throws JmiException {
        return ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("45EEA3DBB584AE89E20D42D0259BC985C56A77DA", 0));
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Name(String newValue) {
        // Assigns without a connection, validation or change event; inside this class only the
        // set___Value and addOrSet___Value paths call it, and a null newValue clears the
        // attribute.
        __name = newValue;
    }

    private void set__CustomConfiguration(String newValue) {
        __customConfiguration = newValue;
    }

    private void set__ImplementationClass(String newValue) {
        __implementationClass = newValue;
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected before the map lookup, with an InvalidNameException carrying
        // that null.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        // Translates the feature name into its id; keys are case-sensitive, so for example "Name"
        // yields null and the call fails just below.
        Integer nID = FEATURE_IDS.get(featureName);

        // A name that is not in FEATURE_IDS is reported as an invalid refGetValue call against
        // this object's meta object.
        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Reference features (0, 1, 2, 5, 6) are read through the given connection, while
        // attributes (3, 4, 7) come from the fields and ignore it; for example, "outputChannels"
        // maps to 2 and returns getOutputChannels(connection).
        switch (nID) {
            case 0: //subnet
                result = getSubnet(connection);
                break;
            case 1: //inputChannels
                result = getInputChannels(connection);
                break;
            case 2: //outputChannels
                result = getOutputChannels(connection);
                break;
            case 3: //name
                result = getName();
                break;
            case 4: //customConfiguration
                result = getCustomConfiguration();
                break;
            case 5: //action
                result = getAction(connection);
                break;
            case 6: //matchScope
                result = getMatchScope(connection);
                break;
            case 7: //implementationClass
                result = getImplementationClass();
                break;
            // Not reached with the present map, since each id from 0 to 7 has a case; it rejects
            // ids added to FEATURE_IDS without a matching case.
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

        // Same case-sensitive lookup as in refGetValue, after the same null check.
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        // Every feature becomes a change call on the given connection. Attributes pass the current
        // field as the old value, and references pass two MOF ids and an end index, where only
        // subnet uses 1.
        switch (nID) {
            case 0: //subnet
                ___changeReference(connection, "45EEA3DB0BEDC38F50F546B53717AA78B178F18D", "46EDDAE2401E603EBD990F535C71EA848ED680CE", value, 1);
                break;
            case 1: //inputChannels
                ___changeReference(connection, "45EEA3DB31AF864D863842560BD3D987AFFB9825", "45B68E128C5E3739AF722F12052FFE68B33615B3", value, 0);
                break;
            case 2: //outputChannels
                ___changeReference(connection, "45EEA3DBB924A97C35794C223DF2CC8C6AA38DC7", "451C7EECA0315809A0792D3B77D36FCC22AB54A2", value, 0);
                break;
            case 3: //name
                // The value is passed uncast here, unlike in setName, which takes a String.
                ___changeDataTypeAttribute(connection, 3, "45EEA3DB3C10021622444DCF1B1AEE94AF15D67A", __name, value);
                break;
            case 4: //customConfiguration
                ___changeDataTypeAttribute(connection, 4, "45EEA3DBD7C5F97B325D4CDA16F8FC85636C97EC", __customConfiguration, value);
                break;
            case 5: //action
                ___changeReference(connection, "45EEA3DB06409DF482BC4381062E91D21E867EB6", "458F1D78714B3E5D85F7FF3FBE1832F45BBEB3EA", value, 0);
                break;
            case 6: //matchScope
                ___changeReference(connection, "45EEA3DBB584AE89E20D42D0259BC985C56A77DA", "45CFBD3D8B83B9CD3B74815D986BAD5D7F7E3666", value, 0);
                break;
            case 7: //implementationClass
                ___changeDataTypeAttribute(connection, 7, "E0383BC50E4896C677B611E38BF84437E68365F0", __implementationClass, value);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }


    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession connection, String attrName, Object newValue) {
        // Accepts only attribute features. An unknown name makes FEATURE_IDS.get return null, and
        // unboxing that null for the switch throws NullPointerException before any case is tested;
        // a known reference name such as "action" reaches the default and throws
        // InvalidCallException.
        switch (FEATURE_IDS.get(attrName)) {
            case 3: //name
                // The cast throws ClassCastException for a value that is not a String; null passes
                // and clears the attribute.
                set__Name((String) newValue);
                break;
            case 4: //customConfiguration
                set__CustomConfiguration((String) newValue);
                break;
            case 7: //implementationClass
                set__ImplementationClass((String) newValue);
                break;
            default: {
                throw new InvalidCallException(attrName, this.refMetaObject(), "set___Value(String)");
            }
        }
    }


    //------------------------------------
    // CrossTier add or set
    //------------------------------------
    public void addOrSet___Value(CoreSession connection, String attrName, Object newValue) {
        // Does the same as set___Value(CoreSession, String, Object): all three accepted features
        // are single string attributes, so adding and setting both reduce to one assignment. Only
        // the method name in the exception differs.
        switch (FEATURE_IDS.get(attrName)) {
            case 3: //name
                set__Name((String) newValue);
                break;
            case 4: //customConfiguration
                set__CustomConfiguration((String) newValue);
                break;
            case 7: //implementationClass
                set__ImplementationClass((String) newValue);
                break;
            default: {
                throw new InvalidCallException(attrName, this.refMetaObject(), "addOrSet___Value(String)");
            }
        }
    }


    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession connection, int nAttr, Object newValue) {
        // Takes the numeric id directly and skips the name lookup. Ids must be FEATURE_IDS values,
        // so for example 4 sets customConfiguration, and any other number, including a reference
        // id such as 5, throws InvalidCallException.
        switch (nAttr) {
            case 3: //name
                set__Name((String) newValue);
                break;
            case 4: //customConfiguration
                set__CustomConfiguration((String) newValue);
                break;
            case 7: //implementationClass
                set__ImplementationClass((String) newValue);
                break;
            default: {
                throw new InvalidCallException(nAttr, this.refMetaObject(), "set___Value(int)");
            }
        }
    }


    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    /**
     * Sets the stored link for a single-valued association end of this element.
     */
    public void set___AssociationLink(String attrMofId, EndStorageLink link) {
        //------------------------------------
        //sets the link for the association 'action' (0..1)
        //------------------------------------
        if (attrMofId == "45EEA3DB4AD56D88EE1A4F5C0600901403128BA9") {
            // When the id does not match the check above, the method ends without storing
            // anything; the cast is to the field's own type.
            __TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9 = (com.sap.tc.moin.repository.core.EndStorageLink) link;
            return;
        }
    }


    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    /**
     * Returns the stored link for a single-valued association end of this element,
     * or {@code null} if the end is not stored here.
     */
    public EndStorageLink get___AssociationLink(String _attrMofId) {

        //------------------------------------
        //gets the link for the association 'action' (0..1)
        //------------------------------------
        if (_attrMofId == "45EEA3DB4AD56D88EE1A4F5C0600901403128BA9") {
            // Returns the stored action link itself, which is null until set___AssociationLink has
            // stored one or after clear___AllLinks.
            return __TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9;
        }

        // Every id other than the one checked above gets null, including the ids of the
        // multi-valued ends, which get___AssociationLinks serves instead.
        return null;
    }


    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    /**
     * Returns all links stored in this element, or {@code null} if there are none.
     */
    public java.util.List<EndStorageLink> get___AllStoredLinks() {
        // Stays null until the first non-null end is found, so a caller receives null rather than
        // an empty list when this element holds no links.
        java.util.List<EndStorageLink> links = null;

        //------------------------------------
        //gets links of all associations and compositions
        //------------------------------------
        if (__TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9 != null) {
            if (links == null) {
                links = new java.util.ArrayList<EndStorageLink>();
            }
            // The result is ordered action first, then matchScope, outputChannels and
            // inputChannels; for example, one action link plus two matchScope links gives a
            // three-element list with the action link at index 0.
            links.add(__TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9);
        }

        if (__TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B != null) {
            if (links == null) {
                links = new java.util.ArrayList<EndStorageLink>();
            }
            // addAll copies the entries into the new list, so later changes to the stored
            // collection do not alter the returned list.
            links.addAll(__TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B);
        }

        if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (links == null) {
                links = new java.util.ArrayList<EndStorageLink>();
            }
            links.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
        }

        if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (links == null) {
                links = new java.util.ArrayList<EndStorageLink>();
            }
            links.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
        }

        return links;
    }

    /**
     * Has the same body as get___AllStoredLinks, so it returns the same links in the same order,
     * composition ends included.
     */
    public List<EndStorageLink> get___AllStoredAssociationLinks() {
        java.util.List<EndStorageLink> links = null;

        //------------------------------------
        //gets links of all associations and compositions
        //------------------------------------
        if (__TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9 != null) {
            if (links == null) {
                links = new java.util.ArrayList<EndStorageLink>();
            }
            links.add(__TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9);
        }

        if (__TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B != null) {
            if (links == null) {
                links = new java.util.ArrayList<EndStorageLink>();
            }
            links.addAll(__TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B);
        }

        if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (links == null) {
                links = new java.util.ArrayList<EndStorageLink>();
            }
            links.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
        }

        if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (links == null) {
                links = new java.util.ArrayList<EndStorageLink>();
            }
            links.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
        }

        return links;
    }


    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    /**
     * Returns the stored links for a multi-valued association end of this element,
     * or {@code null} if the end is not stored here.
     */
    public java.util.Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {

        //------------------------------------
        //gets link for the composition 'matchScope' (0..n)
        //------------------------------------
        if (_attrMofId == "45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B") {
            // Hands back the stored collection itself, not a copy, so changes the caller makes to
            // it reach this element's link state.
            return __TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B;
        }


        //------------------------------------
        //gets link for the composition 'outputChannels' (0..n)
        //------------------------------------
        if (_attrMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
            return __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4;
        }


        //------------------------------------
        //gets link for the composition 'inputChannels' (0..n)
        //------------------------------------
        if (_attrMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
            return __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574;
        }


        // Null for any id that matches none of the three checks, including the single-valued
        // action end.
        return null;
    }


    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    /**
     * Sets the stored links for a multi-valued association end of this element.
     */
    public void set___AssociationLinks(java.util.Collection<EndStorageLink> links, String attrMofId) {

        //------------------------------------
        //sets link for the composition 'matchScope' (0..n)
        //------------------------------------
        if (attrMofId == "45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B") {
            // Passing null as links clears this end; an id matching none of the three checks
            // leaves every field unchanged.
            __TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B = (java.util.Collection<EndStorageLink>) links;
            return;
        }


        //------------------------------------
        //sets link for the composition 'outputChannels' (0..n)
        //------------------------------------
        if (attrMofId == "45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4") {
            __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = (java.util.Collection<EndStorageLink>) links;
            return;
        }


        //------------------------------------
        //sets link for the composition 'inputChannels' (0..n)
        //------------------------------------
        if (attrMofId == "45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574") {
            __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = (java.util.Collection<EndStorageLink>) links;
            return;
        }


    }


    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    /**
     *  Resets the composite parent link and removes all links stored in this element,
     *  returning the removed links, or {@code null} if there were none.
     */
    public java.util.List<com.sap.tc.moin.repository.core.EndStorageLink> clear___AllLinks() {

        // The composite parent link is reset before the stored ends are collected, and it is not
        // part of the returned list.
        reset___CompositeParentLink();

        // Created lazily, as in get___AllStoredLinks, so the result is null when no end held
        // links.
        java.util.List<EndStorageLink> links = null;

        //------------------------------------
        //deletes all the links for the association 'action' (0..1)
        //------------------------------------
        if (__TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9 != null) {
            if (links == null)
                links = new java.util.ArrayList<EndStorageLink>();

            links.add(__TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9);
            // Each field is nulled only after its links were copied into the result, so the caller
            // receives every removed link; afterwards get___AllStoredLinks returns null.
            __TargetToActionAssociation_action_45EEA3DB4AD56D88EE1A4F5C0600901403128BA9 = null;
        }
        //------------------------------------
        //deletes all the links for the composition 'matchScope' (0..n)
        //------------------------------------
        if (__TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B != null) {
            if (links == null)
                links = new java.util.ArrayList<EndStorageLink>();

            links.addAll(__TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B);
            // The stored collection is dropped, not emptied, so a caller still holding it from
            // get___AssociationLinks keeps its entries.
            __TargetToMatchScopeComposition_matchScope_45EEA3DB06B3007E9B2A4DB32552CF4068EC4D0B = null;
        }

        //------------------------------------
        //deletes all the links for the composition 'outputChannels' (0..n)
        //------------------------------------
        if (__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 != null) {
            if (links == null)
                links = new java.util.ArrayList<EndStorageLink>();

            links.addAll(__NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4);
            __NodeToOutputComposition_outputChannels_45EEA3DB33AF6D679E7A4EE737F1B02050A7AFE4 = null;
        }

        //------------------------------------
        //deletes all the links for the composition 'inputChannels' (0..n)
        //------------------------------------
        if (__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 != null) {
            if (links == null)
                links = new java.util.ArrayList<EndStorageLink>();

            links.addAll(__NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574);
            __NodeToInputComposition_inputChannels_45EEA3DBBA99EA0EF8D0473D14C8C42B2668B574 = null;
        }


        // Null when no end held links; the composite parent reset above happens either way.
        return links;
    }

    public Class<Target> get___JmiInterface() {
        // Returns the Target interface class, which describes the JMI interface for elements of
        // this implementation.
        return Target.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<TargetImpl> createWrapper(CoreConnection conn, boolean isTransactional) {
        // Each call builds a new TargetWrapper around this instance and the given connection,
        // passing isTransactional through unchanged.
        return new com.sap.glx.ide.model.triggernet.__impl.TargetWrapper(conn, this, isTransactional);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(11);

    static {
        // These numbers are the case labels in refGetValue, refSetValue and both set___Value
        // variants, and ids 3, 4 and 7 are also passed to ___changeDataTypeAttribute, so
        // renumbering one entry means updating all of those places.
        FEATURE_IDS.put("subnet", 0);
        FEATURE_IDS.put("inputChannels", 1);
        FEATURE_IDS.put("outputChannels", 2);
        FEATURE_IDS.put("name", 3);
        FEATURE_IDS.put("customConfiguration", 4);
        FEATURE_IDS.put("action", 5);
        FEATURE_IDS.put("matchScope", 6);
        // Eight entries fill a map created with capacity 11, and the map is filled once when the
        // class is initialized.
        FEATURE_IDS.put("implementationClass", 7);
    }
}
