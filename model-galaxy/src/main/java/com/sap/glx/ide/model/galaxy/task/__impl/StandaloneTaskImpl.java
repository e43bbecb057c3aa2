/*
 * Holds one StandaloneTask element: twelve attributes in private fields and six references reached
 * through association links. Attribute getters return the field. Attribute setters hand feature
 * number, attribute id, old and new value to the inherited ___changeDataTypeAttribute. Within this
 * class the fields are written only through set___Value and its private helpers. refGetValue and
 * refSetValue map names through FEATURE_IDS to the same numbers. The repository hands single links
 * and link collections in and out through the set___/get___AssociationLink(s) methods, keyed by
 * link id.
 */
package com.sap.glx.ide.model.galaxy.task.__impl;

import com.sap.glx.ide.model.galaxy.task.StandaloneTask;
import com.sap.glx.ide.model.galaxy.task.TaskCategory;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDescriptionText;
import com.sap.glx.ide.model.galaxy.text.ScopeSubjectText;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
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
 * Holds one StandaloneTask element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class StandaloneTaskImpl extends RefObjectImpl {
    public StandaloneTaskImpl() {
    }

    public StandaloneTaskImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private ModelElementNameText __name = null;
    private ModelElementDocumentationText __documentation = null;
    /**
     * Primitive flags start as false and can never read as unset, unlike the object-typed fields
     * beside them.
     */
    private boolean __nameTranslatable;
    private boolean __documentationTranslatable;
    private boolean __active;
    private ScopeSubjectText __subject = null;
    private ScopeDescriptionText __description = null;
    private String __identifier = null;
    private TaskCategory __category = null;
    private boolean __sharable;
    /**
     * Boxed so that null can mean not set. isNotificationEnabled and refGetValue return it as it
     * is, possibly null.
     */
    private Boolean __notificationEnabled = null;
    /**
     * Created on first use by getProperties or set__Properties and null until one of them runs.
     * refSetValue case 4 passes it as it stands, so the old value given there may be null.
     */
    private List<Property> __properties = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __ScopeHasInsideOutServiceInterface_insideOutInterface_9D8E56A10C69424D302C72199C0A9482D149DFAA;
    /**
     * Link collections for the many-valued ends this object stores. Each is keyed by the id in its
     * field name in get___AssociationLinks and set___AssociationLinks.
     */
    private Collection<EndStorageLink> __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;
    private Collection<EndStorageLink> __ScopeContainsScopeObjects_scopeObjects_990402318329C192907C95060CA41A3A698CF086;
    private Collection<EndStorageLink> __ScopeHasOutsideInServiceInterfaces_outsideInInterfaces_C7956678AF744919D1201FFD2EA14CBD9CC7F4B8;
    private Collection<EndStorageLink> __TaskHasUicomponentDefinition_uiComponentDefinitions_94C690D0F6C33479AEA912E5FA0C7997E19C4C29;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public ModelElementNameText getName() throws JmiException {
        // Plain field read. No connection is needed because attribute values live in this object.
        return this.__name;
    }

    public void setName(CoreConnection connection, ModelElementNameText newValue) throws JmiException {
        // Does not assign __name. It passes feature number 0, the attribute id and the current
        // value to the change helper, and the field itself changes only through set___Value.
        ___changeDataTypeAttribute(connection, 0, "76EBBECF90949F5D032049B21E69CF7B8E4EA77C", __name, newValue);
    }

    public ModelElementDocumentationText getDocumentation() throws JmiException {
        return this.__documentation;
    }

    public void setDocumentation(CoreConnection connection, ModelElementDocumentationText newValue) throws JmiException {
        // Feature number 1 pairs with the documentation id. The same pair appears in refSetValue
        // case 1 and must be changed in both places together.
        ___changeDataTypeAttribute(connection, 1, "03F5190E0AA3FFF0D740276A75E460665F7EA850", __documentation, newValue);
    }

    public boolean isNameTranslatable() throws JmiException {
        return this.__nameTranslatable;
    }

    public void setNameTranslatable(CoreConnection connection, boolean newValue) throws JmiException {
        // Number 2 matches FEATURE_IDS "nameTranslatable". The primitive old and new values are
        // autoboxed for the helper.
        ___changeDataTypeAttribute(connection, 2, "F0A3D59F2339793EF1AA72264127E4295C76F7D7", __nameTranslatable, newValue);
    }

    public boolean isDocumentationTranslatable() throws JmiException {
        return this.__documentationTranslatable;
    }

    public void setDocumentationTranslatable(CoreConnection connection, boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 3, "D9B8E5853227E3BB1BBFC6C55E94DF669CCCF948", __documentationTranslatable, newValue);
    }

    public boolean isActive() throws JmiException {
        return this.__active;
    }

    public void setActive(CoreConnection connection, boolean newValue) throws JmiException {
        // Number 5, not 4, because slot 4 belongs to properties. Setter numbers follow
        // FEATURE_IDS, not field order.
        ___changeDataTypeAttribute(connection, 5, "36C806C97A866C98FD448186191E6FB2AB6E2C3B", __active, newValue);
    }

    public ScopeSubjectText getSubject() throws JmiException {
        return this.__subject;
    }

    public void setSubject(CoreConnection connection, ScopeSubjectText newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 6, "ECFEDE3F3FEEF61331CB4FBE36DECC4DAC74C126", __subject, newValue);
    }

    public ScopeDescriptionText getDescription() throws JmiException {
        return this.__description;
    }

    public void setDescription(CoreConnection connection, ScopeDescriptionText newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 7, "0E49DA82CC707A5B84397AD92EFE0D8E10D35768", __description, newValue);
    }

    public String getIdentifier() throws JmiException {
        return this.__identifier;
    }

    public void setIdentifier(CoreConnection connection, String newValue) throws JmiException {
        // identifier uses 8, like its FEATURE_IDS entry. This setter and refSetValue case 8 pass
        // the same number and id.
        ___changeDataTypeAttribute(connection, 8, "31835018500FCE668DA331E34D1B1466FCAD6FAB", __identifier, newValue);
    }

    public TaskCategory getCategory() throws JmiException {
        return this.__category;
    }

    public void setCategory(CoreConnection connection, TaskCategory newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 9, "2F700E256B8C063029CB7A42C91C0CFC5330FD7B", __category, newValue);
    }

    public boolean isSharable() throws JmiException {
        return this.__sharable;
    }

    public void setSharable(CoreConnection connection, boolean newValue) throws JmiException {
        // Number 10. The primitive arrives boxed at the helper and comes back through set___Value
        // as a Boolean that is unboxed.
        ___changeDataTypeAttribute(connection, 10, "B0F80C60C60A9CEF806BF50DF1DBB023CFEAEB71", __sharable, newValue);
    }

    public Boolean isNotificationEnabled() throws JmiException {
        return this.__notificationEnabled;
    }

    public void setNotificationEnabled(CoreConnection connection, Boolean newValue) throws JmiException {
        // The boxed value is passed through unchanged, so null can be handed on as well as true or
        // false.
        ___changeDataTypeAttribute(connection, 11, "85E3AFAC6FFDC2B1136CE72BD80F7FEE4DE6B3C4", __notificationEnabled, newValue);
    }

    public List<Property> getProperties(CoreConnection connection) throws JmiException {
        // The first call builds the list from the metamodel Attribute found by id through the
        // connection. Later calls return that same list object, so changes made by set__Properties
        // through ___replace are visible to callers holding it.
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
        // Many-valued reference resolved through association metadata, starting from this object.
        // The end number differs per reference: 1 here, 0 for scopeObjects. It matches the number
        // refSetValue passes for the same feature (case 12 also uses 1).
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("AD65A33CDC43B37E4670F865C950930378D864ED", 1));
    }

    //------------------------------------
    //	Reference End 'scopeObjects' Accessors
    //------------------------------------
    public Collection getScopeObjects(CoreConnection connection) throws JmiException {
        // End number 0, the same as refSetValue case 13.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("D3268DEFFB64CA980930299E73669D1824EBB37F", 0));
    }

    //------------------------------------
    //	Reference End 'outsideInInterfaces' Accessors
    //------------------------------------
    public Collection getOutsideInInterfaces(CoreConnection connection) throws JmiException {
        // End number 0, the same as refSetValue case 14.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("07BD728E4598BD644A03E84ACD62761A00F5E946", 0));
    }

    //------------------------------------
    //	Reference End 'insideOutInterface' Accessors
    //------------------------------------
    public RefBaseObject getInsideOutInterface(CoreConnection connection) throws JmiException {
        // Single-valued, so it is read straight from the stored link field. That field is null
        // until set___AssociationLink supplies it.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __ScopeHasInsideOutServiceInterface_insideOutInterface_9D8E56A10C69424D302C72199C0A9482D149DFAA);
    }

    public void setInsideOutInterface(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Same association id, end id and end number as refSetValue case 15.
        ___changeReference(connection, "6D5D62FCD599D2DE81826E2CFDE6D437B1D104E3", "E234636124092C224B20E20AEC11ECC9A544B33C", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'scopeReferences' Accessors
    //------------------------------------
    public Collection getScopeReferences(CoreConnection connection) throws JmiException {
        // No link field is kept for this end, so it is resolved through metadata. End number 1
        // matches refSetValue case 16.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("84D37838BC0E9445732D5B7B98F7567016A57CCD", 1));
    }

    //------------------------------------
    //	Reference End 'uiComponentDefinitions' Accessors
    //------------------------------------
    public List getUiComponentDefinitions(CoreConnection connection) throws JmiException {
        // The cast requires the helper's result to be a List at run time, otherwise
        // ClassCastException. The id is the TaskHasUicomponentDefinition descriptor's.
        return (List) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("8DEED80659459EAC69889AEF121C99D298AEEB9E", 0));
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Name(ModelElementNameText newValue) {
        // A raw field write with no change handling. These private setters are called only from
        // the two set___Value methods.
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

    private void set__Active(boolean newValue) {
        __active = newValue;
    }

    private void set__Subject(ScopeSubjectText newValue) {
        __subject = newValue;
    }

    private void set__Description(ScopeDescriptionText newValue) {
        __description = newValue;
    }

    private void set__Identifier(String newValue) {
        __identifier = newValue;
    }

    private void set__Category(TaskCategory newValue) {
        __category = newValue;
    }

    private void set__Sharable(boolean newValue) {
        __sharable = newValue;
    }

    private void set__NotificationEnabled(Boolean newValue) {
        __notificationEnabled = newValue;
    }

    private void set__Properties(Collection<Property> newValue) {
        // If the list was never read, it is built first so that ___replace has a target. Here the
        // Attribute comes from get___MetamodelElement without a connection, unlike in
        // getProperties.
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
        // A null name fails with InvalidNameException before the lookup.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        // Unknown names fail here. For example, "category" maps to 9 and returns getCategory(),
        // while "Category" is not in the map and throws.
        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        switch (nID) {
            case 0: //name
                result = getName();
                break;
            case 1: //documentation
                result = getDocumentation();
                break;
            case 2: //nameTranslatable
                // Primitive results are autoboxed into Boolean for the Object result.
                result = isNameTranslatable();
                break;
            case 3: //documentationTranslatable
                result = isDocumentationTranslatable();
                break;
            case 4: //properties
                // properties needs the connection because the list may be created on this call.
                result = getProperties(connection);
                break;
            case 5: //active
                result = isActive();
                break;
            case 6: //subject
                result = getSubject();
                break;
            case 7: //description
                result = getDescription();
                break;
            case 8: //identifier
                result = getIdentifier();
                break;
            case 9: //category
                result = getCategory();
                break;
            case 10: //sharable
                result = isSharable();
                break;
            case 11: //notificationEnabled
                result = isNotificationEnabled();
                break;
            case 12: //annotationConnectorsOfModelElement
                // Cases 12 to 17 are references and need the connection for the link helpers.
                result = getAnnotationConnectorsOfModelElement(connection);
                break;
            case 13: //scopeObjects
                result = getScopeObjects(connection);
                break;
            case 14: //outsideInInterfaces
                result = getOutsideInInterfaces(connection);
                break;
            case 15: //insideOutInterface
                result = getInsideOutInterface(connection);
                break;
            case 16: //scopeReferences
                result = getScopeReferences(connection);
                break;
            case 17: //uiComponentDefinitions
                result = getUiComponentDefinitions(connection);
                break;
            default:
                // Reached only if FEATURE_IDS holds a number with no case here.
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
            case 0: //name
                // Each attribute case passes the same number and id as its typed setter, together
                // with the current field value, so writes by name and typed writes take one path.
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
                // properties has no typed setter, so setting it by name is how it goes through the
                // change helper.
                ___changeDataTypeAttribute(connection, 4, "630E2923A2950CC7AA6B874421BD3E6995587E52", __properties, value);
                break;
            case 5: //active
                ___changeDataTypeAttribute(connection, 5, "36C806C97A866C98FD448186191E6FB2AB6E2C3B", __active, value);
                break;
            case 6: //subject
                ___changeDataTypeAttribute(connection, 6, "ECFEDE3F3FEEF61331CB4FBE36DECC4DAC74C126", __subject, value);
                break;
            case 7: //description
                ___changeDataTypeAttribute(connection, 7, "0E49DA82CC707A5B84397AD92EFE0D8E10D35768", __description, value);
                break;
            case 8: //identifier
                ___changeDataTypeAttribute(connection, 8, "31835018500FCE668DA331E34D1B1466FCAD6FAB", __identifier, value);
                break;
            case 9: //category
                ___changeDataTypeAttribute(connection, 9, "2F700E256B8C063029CB7A42C91C0CFC5330FD7B", __category, value);
                break;
            case 10: //sharable
                ___changeDataTypeAttribute(connection, 10, "B0F80C60C60A9CEF806BF50DF1DBB023CFEAEB71", __sharable, value);
                break;
            case 11: //notificationEnabled
                ___changeDataTypeAttribute(connection, 11, "85E3AFAC6FFDC2B1136CE72BD80F7FEE4DE6B3C4", __notificationEnabled, value);
                break;
            case 12: //annotationConnectorsOfModelElement
                // References go through ___changeReference with an association id, an end id and
                // the end number that the matching getter uses, for example 1 here as in
                // getAnnotationConnectorsOfModelElement.
                ___changeReference(connection, "AD65A33CDC43B37E4670F865C950930378D864ED", "8FAADA6B0613C29DE12731E31F232BF11881AA14", value, 1);
                break;
            case 13: //scopeObjects
                ___changeReference(connection, "D3268DEFFB64CA980930299E73669D1824EBB37F", "71A6A02AC9D82ADC46C91B5EC7565619E4B4A960", value, 0);
                break;
            case 14: //outsideInInterfaces
                ___changeReference(connection, "07BD728E4598BD644A03E84ACD62761A00F5E946", "E85529E7D5829262D61652D8432C891128B2CCF5", value, 0);
                break;
            case 15: //insideOutInterface
                // Identical to setInsideOutInterface.
                ___changeReference(connection, "6D5D62FCD599D2DE81826E2CFDE6D437B1D104E3", "E234636124092C224B20E20AEC11ECC9A544B33C", value, 0);
                break;
            case 16: //scopeReferences
                ___changeReference(connection, "84D37838BC0E9445732D5B7B98F7567016A57CCD", "C9E73BFDCEF93C64AC8F5B626D74965BCADD000F", value, 1);
                break;
            case 17: //uiComponentDefinitions
                ___changeReference(connection, "8DEED80659459EAC69889AEF121C99D298AEEB9E", "A29A7DACC9062505DBEEA9CF7592BE1AB9114C0A", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Writes the field directly. The name is mapped through FEATURE_IDS, and the value must
        // cast to the attribute's type. For example, "sharable" expects a Boolean that unboxes
        // into the primitive field.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //name
                set__Name((ModelElementNameText) newValue);
                break;
            case 1: //documentation
                set__Documentation((ModelElementDocumentationText) newValue);
                break;
            case 2: //nameTranslatable
                // The value is unboxed for the primitive setter, so a null value here raises
                // NullPointerException.
                set__NameTranslatable((Boolean) newValue);
                break;
            case 3: //documentationTranslatable
                set__DocumentationTranslatable((Boolean) newValue);
                break;
            case 5: //active
                set__Active((Boolean) newValue);
                break;
            case 6: //subject
                set__Subject((ScopeSubjectText) newValue);
                break;
            case 7: //description
                set__Description((ScopeDescriptionText) newValue);
                break;
            case 8: //identifier
                set__Identifier((String) newValue);
                break;
            case 9: //category
                set__Category((TaskCategory) newValue);
                break;
            case 10: //sharable
                set__Sharable((Boolean) newValue);
                break;
            case 11: //notificationEnabled
                set__NotificationEnabled((Boolean) newValue);
                break;
            case 4: //properties
                // properties comes last in source order but is still number 4. The collection
                // replaces the contents of the existing list rather than the list object.
                set__Properties((Collection<Property>) newValue);
                break;
            default: {
                // Reference names (numbers 12 to 17) land here, because references are not stored
                // as attribute values.
                throw new InvalidCallException(attrName, this.refMetaObject(), "set___Value(String)");
            }
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, int nAttr, Object newValue) {
        // Same mapping as the name-based version, except the caller supplies the number directly.
        // For example, 10 sets sharable.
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
            case 5: //active
                set__Active((Boolean) newValue);
                break;
            case 6: //subject
                set__Subject((ScopeSubjectText) newValue);
                break;
            case 7: //description
                set__Description((ScopeDescriptionText) newValue);
                break;
            case 8: //identifier
                set__Identifier((String) newValue);
                break;
            case 9: //category
                set__Category((TaskCategory) newValue);
                break;
            case 10: //sharable
                set__Sharable((Boolean) newValue);
                break;
            case 11: //notificationEnabled
                set__NotificationEnabled((Boolean) newValue);
                break;
            case 4: //properties
                set__Properties((Collection<Property>) newValue);
                break;
            default: {
                // Any number outside 0 to 11, reference numbers included, throws.
                throw new InvalidCallException(nAttr, this.refMetaObject(), "set___Value(int)");
            }
        }
    }

    //---------------------------------------------------------------------------------------------------
    // handling of all the links
    //---------------------------------------------------------------------------------------------------
    public void set___AssociationLink(String attrMofId, EndStorageLink link) {
        // Only the insideOutInterface link id is taken. Other ids return without changing
        // anything.
        if (attrMofId == "9D8E56A10C69424D302C72199C0A9482D149DFAA") {
            __ScopeHasInsideOutServiceInterface_insideOutInterface_9D8E56A10C69424D302C72199C0A9482D149DFAA = link;
            return;
        }
    }

    public EndStorageLink get___AssociationLink(String _attrMofId) {
        // Returns null for any other id, including the ids of the many-valued ends, which are
        // served by get___AssociationLinks.
        if (_attrMofId == "9D8E56A10C69424D302C72199C0A9482D149DFAA") {
            return __ScopeHasInsideOutServiceInterface_insideOutInterface_9D8E56A10C69424D302C72199C0A9482D149DFAA;
        }
        return null;
    }

    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        // Four many-valued ends are stored. Any id not listed here yields null.
        if (_attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            return __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;
        }
        if (_attrMofId == "990402318329C192907C95060CA41A3A698CF086") {
            return __ScopeContainsScopeObjects_scopeObjects_990402318329C192907C95060CA41A3A698CF086;
        }
        if (_attrMofId == "C7956678AF744919D1201FFD2EA14CBD9CC7F4B8") {
            return __ScopeHasOutsideInServiceInterfaces_outsideInInterfaces_C7956678AF744919D1201FFD2EA14CBD9CC7F4B8;
        }
        if (_attrMofId == "94C690D0F6C33479AEA912E5FA0C7997E19C4C29") {
            return __TaskHasUicomponentDefinition_uiComponentDefinitions_94C690D0F6C33479AEA912E5FA0C7997E19C4C29;
        }
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
        // Keeps the given collection object itself. An unknown id leaves every field unchanged.
        if (attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3 = links;
            return;
        }
        if (attrMofId == "990402318329C192907C95060CA41A3A698CF086") {
            __ScopeContainsScopeObjects_scopeObjects_990402318329C192907C95060CA41A3A698CF086 = links;
            return;
        }
        if (attrMofId == "C7956678AF744919D1201FFD2EA14CBD9CC7F4B8") {
            __ScopeHasOutsideInServiceInterfaces_outsideInInterfaces_C7956678AF744919D1201FFD2EA14CBD9CC7F4B8 = links;
            return;
        }
        if (attrMofId == "94C690D0F6C33479AEA912E5FA0C7997E19C4C29") {
            __TaskHasUicomponentDefinition_uiComponentDefinitions_94C690D0F6C33479AEA912E5FA0C7997E19C4C29 = links;
            return;
        }
    }

    public Class<StandaloneTask> get___JmiInterface() {
        return StandaloneTask.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<StandaloneTaskImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new StandaloneTaskWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(25);

    static {
        // Numbers 0 to 11 are attributes and 12 to 17 are references. The attribute numbers are
        // also the ones given to ___changeDataTypeAttribute and accepted by set___Value(int), so
        // renumbering here alone would send values to the wrong field.
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("documentation", 1);
        FEATURE_IDS.put("nameTranslatable", 2);
        FEATURE_IDS.put("documentationTranslatable", 3);
        FEATURE_IDS.put("properties", 4);
        FEATURE_IDS.put("active", 5);
        FEATURE_IDS.put("subject", 6);
        FEATURE_IDS.put("description", 7);
        FEATURE_IDS.put("identifier", 8);
        FEATURE_IDS.put("category", 9);
        FEATURE_IDS.put("sharable", 10);
        FEATURE_IDS.put("notificationEnabled", 11);
        FEATURE_IDS.put("annotationConnectorsOfModelElement", 12);
        FEATURE_IDS.put("scopeObjects", 13);
        FEATURE_IDS.put("outsideInInterfaces", 14);
        FEATURE_IDS.put("insideOutInterface", 15);
        FEATURE_IDS.put("scopeReferences", 16);
        FEATURE_IDS.put("uiComponentDefinitions", 17);
    }
}
