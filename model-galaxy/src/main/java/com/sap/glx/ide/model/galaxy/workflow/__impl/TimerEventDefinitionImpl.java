/*
 * Holds the state of one TimerEventDefinition model element: six attributes live in plain fields,
 * and four references are reached through association links. Attribute getters read the fields
 * directly, while the typed setters and the name-based refSetValue hand every change to
 * ___changeDataTypeAttribute or ___changeReference. Inside this class the scalar attribute fields
 * are written only by private set__ helpers, which only the two set___Value methods call.
 * FEATURE_IDS maps each feature name to an index. refGetValue, refSetValue and the name-based
 * set___Value dispatch on that index, which must equal the index passed in each setter call.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.workflow.TimerEventDefinition;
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
 * Holds one TimerEventDefinition element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class TimerEventDefinitionImpl extends RefObjectImpl {
    public TimerEventDefinitionImpl() {
    }

    public TimerEventDefinitionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private ModelElementNameText __name = null;
    private ModelElementDocumentationText __documentation = null;
    /**
     * The three boolean attributes start as false, the Java default, until set___Value stores a
     * value.
     */
    private boolean __nameTranslatable;
    private boolean __documentationTranslatable;
    private boolean __inactive;
    /**
     * Created lazily as a MultiValuedAttributesList by getProperties or set__Properties; null only
     * means no list has been built yet.
     */
    private List<Property> __properties = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __EventDefinitionHasParameter_parameter_9C29DD98A4F70E9A66895201C605E4025B01CDC9;
    /**
     * This field and the single parameter link above are filled by the set___AssociationLink(s)
     * methods. The parameter getter reads its link directly, but
     * getAnnotationConnectorsOfModelElement queries by end metadata instead of reading this
     * collection.
     */
    private Collection<EndStorageLink> __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public ModelElementNameText getName() throws JmiException {
        return this.__name;
    }

    public void setName(CoreConnection connection, ModelElementNameText newValue) throws JmiException {
        // Index 0 and the id string must match case 0 of refSetValue; the field is passed as the
        // old value and is not assigned here.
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
        ___changeDataTypeAttribute(connection, 2, "F0A3D59F2339793EF1AA72264127E4295C76F7D7", __nameTranslatable, newValue);
    }

    public boolean isDocumentationTranslatable() throws JmiException {
        return this.__documentationTranslatable;
    }

    public void setDocumentationTranslatable(CoreConnection connection, boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 3, "D9B8E5853227E3BB1BBFC6C55E94DF669CCCF948", __documentationTranslatable, newValue);
    }

    public boolean isInactive() throws JmiException {
        return this.__inactive;
    }

    public void setInactive(CoreConnection connection, boolean newValue) throws JmiException {
        // Inactive uses index 5 because properties holds 4 in FEATURE_IDS, so the index follows
        // that map and not the order of the fields.
        ___changeDataTypeAttribute(connection, 5, "75C8EA11CF880D95DEDE84660DF39351DA63304F", __inactive, newValue);
    }

    public List<Property> getProperties(CoreConnection connection) throws JmiException {
        // The list is built on first access from the metamodel Attribute, found by id through the
        // connection. The same instance is returned afterwards, so callers see later changes made
        // through set__Properties.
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
        // Looks up linked elements from this object's side using end 1 of the metadata resolved by
        // id; throwEvents and catchEvents below follow the same pattern with their own ids.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("AD65A33CDC43B37E4670F865C950930378D864ED", 1));
    }

    //------------------------------------
    //	Reference End 'parameter' Accessors
    //------------------------------------
    public RefBaseObject getParameter(CoreConnection connection) throws JmiException {
        // Reads the stored parameter link rather than querying by metadata, so the result follows
        // whatever set___AssociationLink last stored.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __EventDefinitionHasParameter_parameter_9C29DD98A4F70E9A66895201C605E4025B01CDC9);
    }

    public void setParameter(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Uses the same ids and end 0 as case 7 of refSetValue, so both paths change the parameter
        // reference identically.
        ___changeReference(connection, "DFEA0B84A3C1A377DE8568B5CB5E11BE3B307AF2", "BCD02DA23B14765DE922926B70796FB0F5DA6748", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'throwEvents' Accessors
    //------------------------------------
    public Collection getThrowEvents(CoreConnection connection) throws JmiException {
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("BC40FE3CF9BBC1D9C4E3198EDFECD99136FA8308", 1));
    }

    //------------------------------------
    //	Reference End 'catchEvents' Accessors
    //------------------------------------
    public Collection getCatchEvents(CoreConnection connection) throws JmiException {
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("C49A54B9DCDEF91A64E367E4C914422E6C58667E", 1));
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Name(ModelElementNameText newValue) {
        // The private set__ helpers assign fields directly, without the change machinery; only
        // set___Value calls them.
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

    private void set__Inactive(boolean newValue) {
        __inactive = newValue;
    }

    private void set__Properties(Collection<Property> newValue) {
        // Builds the list on demand like getProperties, but resolves the Attribute without a
        // connection. It then calls ___replace on the existing list instead of assigning a new
        // one, so a list already returned by getProperties remains the object this field holds.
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
        // A null name throws InvalidNameException, and a name missing from FEATURE_IDS throws
        // InvalidCallException before the switch.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        // The lookup is case-sensitive against the keys put in the static block.
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Boolean attributes are autoboxed into result; for example "inactive" maps to 5 and
        // returns Boolean.valueOf(isInactive()). Properties and the reference features use the
        // connection, and the other attributes do not.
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
                result = getProperties(connection);
                break;
            case 5: //inactive
                result = isInactive();
                break;
            case 6: //annotationConnectorsOfModelElement
                result = getAnnotationConnectorsOfModelElement(connection);
                break;
            case 7: //parameter
                result = getParameter(connection);
                break;
            case 8: //throwEvents
                result = getThrowEvents(connection);
                break;
            case 9: //catchEvents
                result = getCatchEvents(connection);
                break;
            // Reached only if FEATURE_IDS holds an index outside 0 to 9.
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

        // Null and unknown names are rejected the same way as in refGetValue.
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        // Cases 0 to 5 pass the current field as the old value to ___changeDataTypeAttribute, with
        // the same index and id as the typed setters. Cases 6 to 9 change references, with end 0
        // only for parameter and end 1 for the rest.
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
            case 5: //inactive
                ___changeDataTypeAttribute(connection, 5, "75C8EA11CF880D95DEDE84660DF39351DA63304F", __inactive, value);
                break;
            case 6: //annotationConnectorsOfModelElement
                // The annotation connectors, throwEvents and catchEvents references can be written
                // only through this name-based path; the class has no typed setter for them.
                ___changeReference(connection, "AD65A33CDC43B37E4670F865C950930378D864ED", "8FAADA6B0613C29DE12731E31F232BF11881AA14", value, 1);
                break;
            case 7: //parameter
                ___changeReference(connection, "DFEA0B84A3C1A377DE8568B5CB5E11BE3B307AF2", "BCD02DA23B14765DE922926B70796FB0F5DA6748", value, 0);
                break;
            case 8: //throwEvents
                ___changeReference(connection, "BC40FE3CF9BBC1D9C4E3198EDFECD99136FA8308", "296210886FB83381BF7B37E6C578BC5D292C3254", value, 1);
                break;
            case 9: //catchEvents
                ___changeReference(connection, "C49A54B9DCDEF91A64E367E4C914422E6C58667E", "6816727FD773E8F6DC4329F3428FB33CCDC00847", value, 1);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Stores a value without change tracking, cast to the attribute's type. Boolean values are
        // unboxed, so null for a boolean attribute throws NullPointerException. Only attribute
        // indexes 0 to 5 are accepted; reference names reach the default and throw
        // InvalidCallException.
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
            case 5: //inactive
                set__Inactive((Boolean) newValue);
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
        // Same dispatch as the name-based overload, but keyed on the index directly, so any index
        // below 0 or above 5 throws InvalidCallException.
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
            case 5: //inactive
                set__Inactive((Boolean) newValue);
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
        // Only the parameter end is stored singly. The id is compared with ==, so a match needs
        // the same String instance, as with an interned literal, and any other id is ignored
        // without error.
        if (attrMofId == "9C29DD98A4F70E9A66895201C605E4025B01CDC9") {
            __EventDefinitionHasParameter_parameter_9C29DD98A4F70E9A66895201C605E4025B01CDC9 = link;
            return;
        }
    }

    /**
     * Returns null for any id other than the parameter end, compared by reference like the setter.
     */
    public EndStorageLink get___AssociationLink(String _attrMofId) {
        if (_attrMofId == "9C29DD98A4F70E9A66895201C605E4025B01CDC9") {
            return __EventDefinitionHasParameter_parameter_9C29DD98A4F70E9A66895201C605E4025B01CDC9;
        }
        return null;
    }

    /**
     * Only the annotation connectors end has a link collection here; other ids give null.
     */
    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        if (_attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            return __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;
        }
        return null;
    }

    /**
     * Ignores any id other than the annotation connectors end; the collection is stored as given.
     */
    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
        if (attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3 = links;
            return;
        }
    }

    public Class<TimerEventDefinition> get___JmiInterface() {
        return TimerEventDefinition.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<TimerEventDefinitionImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        // Hands this object and the synchronize flag to a new TimerEventDefinitionWrapper on each
        // call.
        return new TimerEventDefinitionWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(14);

    static {
        // Each index must match the case labels of every dispatch method and the index passed in
        // the matching setter. Capacity 14 gives a 16-slot table with a resize threshold of 12 at
        // the default load factor, so the 10 entries fit without rehashing.
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("documentation", 1);
        FEATURE_IDS.put("nameTranslatable", 2);
        FEATURE_IDS.put("documentationTranslatable", 3);
        FEATURE_IDS.put("properties", 4);
        FEATURE_IDS.put("inactive", 5);
        FEATURE_IDS.put("annotationConnectorsOfModelElement", 6);
        FEATURE_IDS.put("parameter", 7);
        FEATURE_IDS.put("throwEvents", 8);
        FEATURE_IDS.put("catchEvents", 9);
    }
}
