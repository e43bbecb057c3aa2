/*
 * Stores one data connector element in memory and serves both its typed accessors and the by-name
 * JMI calls refGetValue and refSetValue. The by-name calls map a feature name through FEATURE_IDS
 * to a number and switch to the matching accessor or change call. Attribute values live in plain
 * fields. Public setters route every change through ___changeDataTypeAttribute with the attribute
 * number and an id string, while the private set__ methods, reached only from set___Value, write
 * the fields directly. Lane, mappableObject and dataObject are read from stored EndStorageLink
 * fields, and the multi-valued references and scope are looked up by id in the superclass. Every
 * reference write goes through ___changeReference.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.workflow.DataConnector;
import com.sap.glx.ide.model.galaxy.workflow.DataConnectorType;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.EndStorageLink;
import com.sap.tc.moin.repository.core.MultiValuedAttributesList;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectImpl;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.InvalidNameException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.util.properties.Property;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one DataConnector element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class DataConnectorImpl extends RefObjectImpl {
    /**
     * Leaves every field at its default: object attributes null, both flags false and all link
     * fields unset.
     */
    public DataConnectorImpl() {
    }

    /**
     * Hands workspace, id, owning package, meta object and class unchanged to RefObjectImpl; this
     * class adds no setup of its own.
     */
    public DataConnectorImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private ModelElementNameText __name = null;
    private ModelElementDocumentationText __documentation = null;
    /**
     * The flags are primitives, so they start false and the is-getters never return null, unlike
     * the object attributes.
     */
    private boolean __nameTranslatable;
    private boolean __documentationTranslatable;
    private DataConnectorType __type = null;
    /**
     * Built lazily by getProperties or set__Properties; whichever runs first creates the list, and
     * the other reuses that same instance.
     */
    private List<Property> __properties = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __LaneHasScopeObjects_lane_E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B;
    /**
     * Single-end links, written only by set___AssociationLink and read by get___AssociationLink
     * and by the getters for lane, mappableObject and dataObject.
     */
    private EndStorageLink __DataConnectorHasMappableObject_mappableObject_967C3B43712340C92B64707E698F6D232A97F6D3;
    private EndStorageLink __DataConnectorHasDataObject_dataObject_AFB201CC6D4B959DA2CD3A948F6B6C46C3EBE910;
    /**
     * Multi-end link collections, written by set___AssociationLinks and read by
     * get___AssociationLinks; none of the reference getters in this class reads them directly.
     */
    private Collection<EndStorageLink> __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;
    private Collection<EndStorageLink> __SourceOfIncomingMessageFlowConnectors_outgoingMessageFlowConnectors_6A66A29C709CB2C8C4B7688BE09FA65AB40919B8;
    private Collection<EndStorageLink> __TargetOfOutgoingMessageFlowConnectors_incomingMessageFlowConnectors_F5F591B494F6725788F53D51B2AC12E640837AAB;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public ModelElementNameText getName() throws JmiException {
        return this.__name;
    }

    public void setName(CoreConnection connection, ModelElementNameText newValue) throws JmiException {
        // Number 0 matches the FEATURE_IDS entry for name, and the current value is passed along
        // with the new one; this method never assigns __name itself.
        ___changeDataTypeAttribute(connection, 0, "76EBBECF90949F5D032049B21E69CF7B8E4EA77C", __name, newValue);
    }

    public ModelElementDocumentationText getDocumentation() throws JmiException {
        return this.__documentation;
    }

    public void setDocumentation(CoreConnection connection, ModelElementDocumentationText newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 1, "03F5190E0AA3FFF0D740276A75E460665F7EA850", __documentation, newValue);
    }

    public boolean isNameTranslatable() throws JmiException {
        return this.__nameTranslatable;
    }

    public void setNameTranslatable(CoreConnection connection, boolean newValue) throws JmiException {
        // The boolean is boxed for the change call; number 2 is nameTranslatable's entry in
        // FEATURE_IDS.
        ___changeDataTypeAttribute(connection, 2, "F0A3D59F2339793EF1AA72264127E4295C76F7D7", __nameTranslatable, newValue);
    }

    public boolean isDocumentationTranslatable() throws JmiException {
        return this.__documentationTranslatable;
    }

    public void setDocumentationTranslatable(CoreConnection connection, boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 3, "D9B8E5853227E3BB1BBFC6C55E94DF669CCCF948", __documentationTranslatable, newValue);
    }

    public DataConnectorType getType() throws JmiException {
        return this.__type;
    }

    public void setType(CoreConnection connection, DataConnectorType newValue) throws JmiException {
        // Type uses number 5, not 4, because 4 belongs to properties in FEATURE_IDS; setter
        // numbers follow the map, not the order of the fields.
        ___changeDataTypeAttribute(connection, 5, "8F33116F0CC62D1891DBDCC7AA8BB9B8796465AF", __type, newValue);
    }

    /**
     * On the first call, looks up the attribute's metamodel element by id through the connection
     * and creates a multi-valued list bound to it. Later calls return that same list instance, so
     * every caller shares one list.
     */
    public List<Property> getProperties(CoreConnection connection) throws JmiException {
        if (__properties == null) {
            Attribute attribute = (Attribute) get___MetamodelElementByMofId(connection, "630E2923A2950CC7AA6B874421BD3E6995587E52");
            __properties = create___MultiValuedAttributesList(attribute);
        }
        return __properties;
    }

    //------------------------------------
    //	Reference End 'annotationConnectorsOfModelElement' Accessors
    //------------------------------------
    public Collection getAnnotationConnectorsOfModelElement(CoreConnection connection) throws JmiException {
        // Resolves the other end through an end-and-meta-object looked up by id with end index 1,
        // not through the stored link collection.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("AD65A33CDC43B37E4670F865C950930378D864ED", 1));
    }

    //------------------------------------
    //	Reference End 'outgoingMessageFlowConnectors' Accessors
    //------------------------------------
    public Collection getOutgoingMessageFlowConnectors(CoreConnection connection) throws JmiException {
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("8008C5300E5DCB6B7D7CAF912965DDDA39F19FF0", 0));
    }

    //------------------------------------
    //	Reference End 'incomingMessageFlowConnectors' Accessors
    //------------------------------------
    public Collection getIncomingMessageFlowConnectors(CoreConnection connection) throws JmiException {
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("782C3DE63579028EC1A1A3AC10D49B1EBF48A4E5", 1));
    }

    //------------------------------------
    //	Reference End 'outgoingConnectors' Accessors
    //------------------------------------
    public List getOutgoingConnectors(CoreConnection connection) throws JmiException {
        // Cast to List where the sibling accessors cast to Collection, so this reference is handed
        // out as a list; changing the cast would change the public return type.
        return (List) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("07D3F3508AF43BDEF8B5F0C002ACCF666ACBFF08", 1));
    }

    //------------------------------------
    //	Reference End 'incomingConnectors' Accessors
    //------------------------------------
    public Collection getIncomingConnectors(CoreConnection connection) throws JmiException {
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("FA3F7D3698AA24A3932E09C2B2C47EEA2F3B3F98", 1));
    }

    //------------------------------------
    //	Reference End 'lane' Accessors
    //------------------------------------
    public RefBaseObject getLane(CoreConnection connection) throws JmiException {
        // Reads the stored lane link directly; if set___AssociationLink never stored one, the
        // field passed on is null.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __LaneHasScopeObjects_lane_E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B);
    }

    public void setLane(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Uses the same two id strings and final argument 1 as the lane case in refSetValue, so
        // the typed and by-name paths change lane the same way.
        ___changeReference(connection, "4C9B3BFC1F0ABCAB4C4B472B140AE298070FCCC2", "3B77A4189EF45A8B73385B0EF5C7DD7D816261ED", newValue, 1);
    }

    //------------------------------------
    //	Reference End 'scope' Accessors
    //------------------------------------
    public RefBaseObject getScope(CoreConnection connection) throws JmiException {
        // Scope has no link field; the value is the composite parent for the end found by this id
        // at index 1, the same first id setScope passes.
        EndAndMetaObject md = this.get___EndAndMetaObject("D3268DEFFB64CA980930299E73669D1824EBB37F", 1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, md);
    }

    public void setScope(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        ___changeReference(connection, "D3268DEFFB64CA980930299E73669D1824EBB37F", "4B860BC35EEB611F8036AC963F2CDA1B5EE3615A", newValue, 1);
    }

    //------------------------------------
    //	Reference End 'mappableObject' Accessors
    //------------------------------------
    public RefBaseObject getMappableObject(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __DataConnectorHasMappableObject_mappableObject_967C3B43712340C92B64707E698F6D232A97F6D3);
    }

    public void setMappableObject(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        ___changeReference(connection, "6F86B2E129CAA51D146039A0EB410E8316342F18", "5B5B90E07CC3E991E271695812CF8D67C0C36062", newValue, 1);
    }

    //------------------------------------
    //	Reference End 'dataObject' Accessors
    //------------------------------------
    public RefBaseObject getDataObject(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __DataConnectorHasDataObject_dataObject_AFB201CC6D4B959DA2CD3A948F6B6C46C3EBE910);
    }

    public void setDataObject(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Passes 0 as the final argument where lane, scope and mappableObject pass 1. Case 14 in
        // refSetValue repeats this 0, and the two must stay equal.
        ___changeReference(connection, "B2C9C234DEC15C490979281CC46C72E55E19038E", "2188274CA8BE1126EC6C350C6B50AD554B57F8CE", newValue, 0);
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Name(ModelElementNameText newValue) {
        // These setters assign without any change call; only set___Value reaches them.
        __name = newValue;
    }

    private void set__Documentation(ModelElementDocumentationText newValue) {
        __documentation = newValue;
    }

    private void set__NameTranslatable(boolean newValue) {
        __nameTranslatable = newValue;
    }

    private void set__DocumentationTranslatable(boolean newValue) {
        __documentationTranslatable = newValue;
    }

    private void set__Type(DataConnectorType newValue) {
        __type = newValue;
    }

    /**
     * Creates the list lazily like getProperties, but looks the attribute up without a connection
     * because none is passed. It then replaces the contents rather than the list object, so the
     * instance getProperties returns stays the same.
     */
    private void set__Properties(Collection<Property> newValue) {
        if (__properties == null) {
            Attribute attribute = (Attribute) get___MetamodelElement("630E2923A2950CC7AA6B874421BD3E6995587E52");
            __properties = create___MultiValuedAttributesList(attribute);
        }
        ((MultiValuedAttributesList<Property>) __properties).___replace(newValue);
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected with InvalidNameException before the lookup; a name missing from
        // FEATURE_IDS gets InvalidCallException below.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Example: featureName "lane" maps to 11, so the result is getLane(connection), the
        // element at the other end of the stored lane link. The two flags come back boxed as
        // Boolean.
        switch (nID) {
            case 0: //name
                result = getName();
                break;
            case 1: //documentation
                result = getDocumentation();
                break;
            case 2: //nameTranslatable
                result = isNameTranslatable();
                break;
            case 3: //documentationTranslatable
                result = isDocumentationTranslatable();
                break;
            case 4: //properties
                // Properties is the only attribute read that needs the connection, because its
                // list may have to be created on this call.
                result = getProperties(connection);
                break;
            case 5: //type
                result = getType();
                break;
            case 6: //annotationConnectorsOfModelElement
                result = getAnnotationConnectorsOfModelElement(connection);
                break;
            case 7: //outgoingMessageFlowConnectors
                result = getOutgoingMessageFlowConnectors(connection);
                break;
            case 8: //incomingMessageFlowConnectors
                result = getIncomingMessageFlowConnectors(connection);
                break;
            case 9: //outgoingConnectors
                result = getOutgoingConnectors(connection);
                break;
            case 10: //incomingConnectors
                result = getIncomingConnectors(connection);
                break;
            case 11: //lane
                result = getLane(connection);
                break;
            case 12: //scope
                result = getScope(connection);
                break;
            case 13: //mappableObject
                result = getMappableObject(connection);
                break;
            case 14: //dataObject
                result = getDataObject(connection);
                break;
            default:
                // Reached only if FEATURE_IDS holds a number outside 0 to 14.
                throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");
        }
        return result;
    }

    //------------------------------------
    //	JMI 'set' method
    //------------------------------------
    public void refSetValue(CoreConnection connection, String featureName, Object value) {
        // Validation mirrors refGetValue: a null name gets InvalidNameException, and an unknown
        // name gets InvalidCallException with this element's meta object.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        // Each case repeats the arguments of the matching typed setter. Properties has no typed
        // setter and goes through the same change call with number 4 and the current field, which
        // is still null if the list was never created.
        switch (nID) {
            case 0: //name
                ___changeDataTypeAttribute(connection, 0, "76EBBECF90949F5D032049B21E69CF7B8E4EA77C", __name, value);
                break;
            case 1: //documentation
                ___changeDataTypeAttribute(connection, 1, "03F5190E0AA3FFF0D740276A75E460665F7EA850", __documentation, value);
                break;
            case 2: //nameTranslatable
                ___changeDataTypeAttribute(connection, 2, "F0A3D59F2339793EF1AA72264127E4295C76F7D7", __nameTranslatable, value);
                break;
            case 3: //documentationTranslatable
                ___changeDataTypeAttribute(connection, 3, "D9B8E5853227E3BB1BBFC6C55E94DF669CCCF948", __documentationTranslatable, value);
                break;
            case 4: //properties
                ___changeDataTypeAttribute(connection, 4, "630E2923A2950CC7AA6B874421BD3E6995587E52", __properties, value);
                break;
            case 5: //type
                ___changeDataTypeAttribute(connection, 5, "8F33116F0CC62D1891DBDCC7AA8BB9B8796465AF", __type, value);
                break;
            case 6: //annotationConnectorsOfModelElement
                // Multi-valued references such as annotationConnectorsOfModelElement can be
                // written here even though this class has no typed setter for them; the value is
                // passed on as given.
                ___changeReference(connection, "AD65A33CDC43B37E4670F865C950930378D864ED", "8FAADA6B0613C29DE12731E31F232BF11881AA14", value, 1);
                break;
            case 7: //outgoingMessageFlowConnectors
                ___changeReference(connection, "8008C5300E5DCB6B7D7CAF912965DDDA39F19FF0", "19F21064DB80D5054B2584929BEC602C973C3C39", value, 0);
                break;
            case 8: //incomingMessageFlowConnectors
                ___changeReference(connection, "782C3DE63579028EC1A1A3AC10D49B1EBF48A4E5", "7E30541FDBB73B9E0F8F959011B1A9EE1E481A5D", value, 1);
                break;
            case 9: //outgoingConnectors
                ___changeReference(connection, "07D3F3508AF43BDEF8B5F0C002ACCF666ACBFF08", "9FF9BF6B22C5E376ED33746A7F0ED86C6AA3949C", value, 1);
                break;
            case 10: //incomingConnectors
                ___changeReference(connection, "FA3F7D3698AA24A3932E09C2B2C47EEA2F3B3F98", "3D398FF4B468E4AA843C38854ED8A30708E1493B", value, 1);
                break;
            case 11: //lane
                ___changeReference(connection, "4C9B3BFC1F0ABCAB4C4B472B140AE298070FCCC2", "3B77A4189EF45A8B73385B0EF5C7DD7D816261ED", value, 1);
                break;
            case 12: //scope
                ___changeReference(connection, "D3268DEFFB64CA980930299E73669D1824EBB37F", "4B860BC35EEB611F8036AC963F2CDA1B5EE3615A", value, 1);
                break;
            case 13: //mappableObject
                ___changeReference(connection, "6F86B2E129CAA51D146039A0EB410E8316342F18", "5B5B90E07CC3E991E271695812CF8D67C0C36062", value, 1);
                break;
            case 14: //dataObject
                ___changeReference(connection, "B2C9C234DEC15C490979281CC46C72E55E19038E", "2188274CA8BE1126EC6C350C6B50AD554B57F8CE", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Writes fields directly for the six attributes only, numbers 0 to 5; a reference name
        // reaches the default and throws InvalidCallException. The flags are unboxed, so a null
        // value for them throws NullPointerException.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //name
                set__Name((ModelElementNameText) newValue);
                break;
            case 1: //documentation
                set__Documentation((ModelElementDocumentationText) newValue);
                break;
            case 2: //nameTranslatable
                set__NameTranslatable((Boolean) newValue);
                break;
            case 3: //documentationTranslatable
                set__DocumentationTranslatable((Boolean) newValue);
                break;
            case 5: //type
                set__Type((DataConnectorType) newValue);
                break;
            case 4: //properties
                set__Properties((Collection<Property>) newValue);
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
        // Same dispatch by number instead of by name. Example: nAttr 4 with a collection replaces
        // the contents of the properties list through set__Properties.
        switch (nAttr) {
            case 0: //name
                set__Name((ModelElementNameText) newValue);
                break;
            case 1: //documentation
                set__Documentation((ModelElementDocumentationText) newValue);
                break;
            case 2: //nameTranslatable
                set__NameTranslatable((Boolean) newValue);
                break;
            case 3: //documentationTranslatable
                set__DocumentationTranslatable((Boolean) newValue);
                break;
            case 5: //type
                set__Type((DataConnectorType) newValue);
                break;
            case 4: //properties
                set__Properties((Collection<Property>) newValue);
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
        // The id is compared by reference (==), so a match needs the identical String instance,
        // such as the same literal. Any other id leaves every field unchanged and throws nothing.
        if (attrMofId == "E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B") {
            __LaneHasScopeObjects_lane_E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B = link;
            return;
        }
        if (attrMofId == "967C3B43712340C92B64707E698F6D232A97F6D3") {
            __DataConnectorHasMappableObject_mappableObject_967C3B43712340C92B64707E698F6D232A97F6D3 = link;
            return;
        }
        if (attrMofId == "AFB201CC6D4B959DA2CD3A948F6B6C46C3EBE910") {
            __DataConnectorHasDataObject_dataObject_AFB201CC6D4B959DA2CD3A948F6B6C46C3EBE910 = link;
            return;
        }
    }

    /**
     * Returns the stored link for one of the three single ends, or null for any other id and for
     * an end whose link was never set.
     */
    public EndStorageLink get___AssociationLink(String _attrMofId) {
        if (_attrMofId == "E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B") {
            return __LaneHasScopeObjects_lane_E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B;
        }
        if (_attrMofId == "967C3B43712340C92B64707E698F6D232A97F6D3") {
            return __DataConnectorHasMappableObject_mappableObject_967C3B43712340C92B64707E698F6D232A97F6D3;
        }
        if (_attrMofId == "AFB201CC6D4B959DA2CD3A948F6B6C46C3EBE910") {
            return __DataConnectorHasDataObject_dataObject_AFB201CC6D4B959DA2CD3A948F6B6C46C3EBE910;
        }
        return null;
    }

    /**
     * Does the same lookup for the three multi-valued ends and returns the stored collection
     * itself, not a copy, or null.
     */
    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        if (_attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            return __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;
        }
        if (_attrMofId == "6A66A29C709CB2C8C4B7688BE09FA65AB40919B8") {
            return __SourceOfIncomingMessageFlowConnectors_outgoingMessageFlowConnectors_6A66A29C709CB2C8C4B7688BE09FA65AB40919B8;
        }
        if (_attrMofId == "F5F591B494F6725788F53D51B2AC12E640837AAB") {
            return __TargetOfOutgoingMessageFlowConnectors_incomingMessageFlowConnectors_F5F591B494F6725788F53D51B2AC12E640837AAB;
        }
        return null;
    }

    /**
     * Stores the caller's collection as it is, so later changes the caller makes to it show
     * through get___AssociationLinks.
     */
    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
        if (attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3 = links;
            return;
        }
        if (attrMofId == "6A66A29C709CB2C8C4B7688BE09FA65AB40919B8") {
            __SourceOfIncomingMessageFlowConnectors_outgoingMessageFlowConnectors_6A66A29C709CB2C8C4B7688BE09FA65AB40919B8 = links;
            return;
        }
        if (attrMofId == "F5F591B494F6725788F53D51B2AC12E640837AAB") {
            __TargetOfOutgoingMessageFlowConnectors_incomingMessageFlowConnectors_F5F591B494F6725788F53D51B2AC12E640837AAB = links;
            return;
        }
    }

    public Class<DataConnector> get___JmiInterface() {
        return DataConnector.class;
    }

    /**
     * Each call builds a new DataConnectorWrapper for the given connection and passes synchronize
     * through to it.
     */
    public com.sap.tc.moin.repository.spi.core.Wrapper<DataConnectorImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new DataConnectorWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(21);

    static {
        // The map is sized 21 for 15 entries. With HashMap's default load factor of 0.75 that
        // gives 32 buckets and a resize threshold of 24, so filling it never resizes. Numbers 0 to
        // 5 are attributes and 6 to 14 are references, the split set___Value relies on.
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("documentation", 1);
        FEATURE_IDS.put("nameTranslatable", 2);
        FEATURE_IDS.put("documentationTranslatable", 3);
        FEATURE_IDS.put("properties", 4);
        FEATURE_IDS.put("type", 5);
        FEATURE_IDS.put("annotationConnectorsOfModelElement", 6);
        FEATURE_IDS.put("outgoingMessageFlowConnectors", 7);
        FEATURE_IDS.put("incomingMessageFlowConnectors", 8);
        FEATURE_IDS.put("outgoingConnectors", 9);
        FEATURE_IDS.put("incomingConnectors", 10);
        FEATURE_IDS.put("lane", 11);
        FEATURE_IDS.put("scope", 12);
        FEATURE_IDS.put("mappableObject", 13);
        FEATURE_IDS.put("dataObject", 14);
    }
}
