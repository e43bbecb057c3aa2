/*
 * Keeps the state of one mapping function. Name and documentation texts, three boolean flags and a
 * lazily built property list are held in fields. Stored link ends cover the function interface,
 * the mapping and a collection of annotation connector links. Typed getters read fields or follow
 * the stored single link ends; the annotation connectors are instead resolved through end
 * metadata. Typed setters and the generic refSetValue send changes through
 * ___changeDataTypeAttribute or ___changeReference. The repository loads state through the
 * cross-tier set___Value methods and through set___AssociationLink(s) keyed by end MOF ID.
 * FEATURE_IDS fixes one index per feature name, and that index must agree with the switch cases
 * and with the attribute index used in changes.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.MappingFunction;
import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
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
 * Holds one MappingFunction element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class MappingFunctionImpl extends RefObjectImpl {
    public MappingFunctionImpl() {
    }

    public MappingFunctionImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private ModelElementNameText __name = null;
    /**
     * Documentation text for this element; like the name, it is read straight from the field and
     * written only through set__Documentation.
     */
    private ModelElementDocumentationText __documentation = null;
    /**
     * These primitive flags are false until a cross-tier set___Value call loads them.
     */
    private boolean __nameTranslatable;
    private boolean __documentationTranslatable;
    private boolean __deprecated;
    /**
     * Stays null until getProperties or set__Properties first builds it, and is reused afterwards;
     * null means only that the list has not been built yet.
     */
    private List<Property> __properties = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __FunctionInterfaceHasFunctions_functionInterface_1FF2FE6125ACBD89D879954C247FBCA15C91EB4C;
    /**
     * Single link end for the mapping reference, placed by set___AssociationLink and followed by
     * getMapping.
     */
    private EndStorageLink __MappingFunctionHasMapping_mapping_EBCD4BE8220478277A292C08D54A66A2411DE9BC;
    /**
     * Holds the annotation connector link ends, set and read through set___AssociationLinks and
     * get___AssociationLinks; getAnnotationConnectorsOfModelElement does not read this field.
     */
    private Collection<EndStorageLink> __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public ModelElementNameText getName() throws JmiException {
        // Reads the field directly and needs no connection; the value is what set__Name last
        // stored.
        return this.__name;
    }

    public void setName(CoreConnection connection, ModelElementNameText newValue) throws JmiException {
        // Passes attribute index 0, the attribute's MOF ID and the current field as the old value;
        // the field itself is not assigned here.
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
        // The boolean old and new values are boxed for the call. Index 2 matches
        // "nameTranslatable" in FEATURE_IDS.
        ___changeDataTypeAttribute(connection, 2, "F0A3D59F2339793EF1AA72264127E4295C76F7D7", __nameTranslatable, newValue);
    }

    public boolean isDocumentationTranslatable() throws JmiException {
        return this.__documentationTranslatable;
    }

    public void setDocumentationTranslatable(CoreConnection connection, boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 3, "D9B8E5853227E3BB1BBFC6C55E94DF669CCCF948", __documentationTranslatable, newValue);
    }

    public boolean isDeprecated() throws JmiException {
        return this.__deprecated;
    }

    public void setDeprecated(CoreConnection connection, boolean newValue) throws JmiException {
        // Deprecated uses index 5, not 4, because 4 belongs to properties in FEATURE_IDS. The
        // indices follow the map, not the order in which these setters appear.
        ___changeDataTypeAttribute(connection, 5, "DBDA90D86914792D60B0DCA616153F09F7D51B58", __deprecated, newValue);
    }

    public List<Property> getProperties(CoreConnection connection) throws JmiException {
        // On the first call, the attribute's metamodel element is fetched by MOF ID through the
        // connection and a multi-valued list is created for it. Later calls return that same list
        // instance without another lookup.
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
        // Resolves the association end metadata by MOF ID at end 1 and collects the elements at
        // the other end from this object, instead of reading a stored link field.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("AD65A33CDC43B37E4670F865C950930378D864ED", 1));
    }

    //------------------------------------
    //	Reference End 'functionInterface' Accessors
    //------------------------------------
    public RefBaseObject getFunctionInterface(CoreConnection connection) throws JmiException {
        // Follows the stored function interface link end placed by set___AssociationLink.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __FunctionInterfaceHasFunctions_functionInterface_1FF2FE6125ACBD89D879954C247FBCA15C91EB4C);
    }

    public void setFunctionInterface(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Passes end index 1 for this reference, while setMapping passes 0.
        ___changeReference(connection, "CC0664DBDEFA36B88050251611295CB604782D2A", "00598871C8FF52151BEFE7AB903D222D60E49566", newValue, 1);
    }

    //------------------------------------
    //	Reference End 'mapping' Accessors
    //------------------------------------
    public RefBaseObject getMapping(CoreConnection connection) throws JmiException {
        // Follows the stored mapping link end; the owner side of the same association is answered
        // in the association class through the composite parent lookup.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __MappingFunctionHasMapping_mapping_EBCD4BE8220478277A292C08D54A66A2411DE9BC);
    }

    public void setMapping(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        ___changeReference(connection, "AD2CD0F5BCFD066D98B910C329EBEA4A34231BE8", "8CB9BF214309829A24330AF43F90E6DAB3273679", newValue, 0);
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Name(ModelElementNameText newValue) {
        // The set__ methods below are plain writes with no change handling; only the cross-tier
        // set___Value methods call them.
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

    private void set__Deprecated(boolean newValue) {
        __deprecated = newValue;
    }

    private void set__Properties(Collection<Property> newValue) {
        // Builds the list the same way as getProperties, but through get___MetamodelElement, which
        // takes no connection, because the cross-tier setters have only a session. Afterwards the
        // list's entries are replaced with the given collection.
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
        // A null name is rejected with InvalidNameException before the map lookup.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        // A name missing from FEATURE_IDS raises InvalidCallException before the switch.
        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Example: "properties" maps to 4 and calls getProperties, which builds the list on first
        // use; "mapping" maps to 8 and follows the stored link end.
        switch (nID) {
            case 0: //name
                result = getName();
                break;
            case 1: //documentation
                result = getDocumentation();
                break;
            case 2: //nameTranslatable
                // Boolean attributes are returned boxed, because the result is an Object.
                result = isNameTranslatable();
                break;
            case 3: //documentationTranslatable
                result = isDocumentationTranslatable();
                break;
            case 4: //properties
                result = getProperties(connection);
                break;
            case 5: //deprecated
                result = isDeprecated();
                break;
            case 6: //annotationConnectorsOfModelElement
                // This reference needs the connection to resolve its end metadata; the plain
                // attributes above do not.
                result = getAnnotationConnectorsOfModelElement(connection);
                break;
            case 7: //functionInterface
                result = getFunctionInterface(connection);
                break;
            case 8: //mapping
                result = getMapping(connection);
                break;
            default:
                // Reached only if FEATURE_IDS gains an index that has no matching case.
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
                // Each attribute case makes the same call as its typed setter, but the value
                // arrives as Object and is not type-checked here.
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
                // Passes the properties field as the old value; if getProperties has not run yet,
                // that field is still null.
                ___changeDataTypeAttribute(connection, 4, "630E2923A2950CC7AA6B874421BD3E6995587E52", __properties, value);
                break;
            case 5: //deprecated
                ___changeDataTypeAttribute(connection, 5, "DBDA90D86914792D60B0DCA616153F09F7D51B58", __deprecated, value);
                break;
            case 6: //annotationConnectorsOfModelElement
                // The multi-valued annotation connector reference is also changed through
                // ___changeReference, with end index 1.
                ___changeReference(connection, "AD65A33CDC43B37E4670F865C950930378D864ED", "8FAADA6B0613C29DE12731E31F232BF11881AA14", value, 1);
                break;
            case 7: //functionInterface
                ___changeReference(connection, "CC0664DBDEFA36B88050251611295CB604782D2A", "00598871C8FF52151BEFE7AB903D222D60E49566", value, 1);
                break;
            case 8: //mapping
                // Makes the same call as setMapping, with end index 0.
                ___changeReference(connection, "AD2CD0F5BCFD066D98B910C329EBEA4A34231BE8", "8CB9BF214309829A24330AF43F90E6DAB3273679", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // Only the attribute indices 0 to 5 are handled. References map to 6 to 8 and reach the
        // default, which throws InvalidCallException. The cases for 4 and 5 are listed out of
        // order, which does not change dispatch.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //name
                set__Name((ModelElementNameText) newValue);
                break;
            case 1: //documentation
                set__Documentation((ModelElementDocumentationText) newValue);
                break;
            case 2: //nameTranslatable
                // The cast to Boolean is followed by unboxing, so a null newValue fails with
                // NullPointerException.
                set__NameTranslatable((Boolean) newValue);
                break;
            case 3: //documentationTranslatable
                set__DocumentationTranslatable((Boolean) newValue);
                break;
            case 5: //deprecated
                set__Deprecated((Boolean) newValue);
                break;
            case 4: //properties
                // This is an unchecked cast; set__Properties replaces the list's entries with this
                // collection.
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
        // Index-based form of the method above, using the same indices 0 to 5.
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
            case 5: //deprecated
                set__Deprecated((Boolean) newValue);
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
        // MOF IDs are matched by identity with ==, so callers must pass the same String instance.
        // Only the two single-valued ends are stored here, and any other ID is ignored.
        if (attrMofId == "1FF2FE6125ACBD89D879954C247FBCA15C91EB4C") {
            __FunctionInterfaceHasFunctions_functionInterface_1FF2FE6125ACBD89D879954C247FBCA15C91EB4C = link;
            return;
        }
        if (attrMofId == "EBCD4BE8220478277A292C08D54A66A2411DE9BC") {
            __MappingFunctionHasMapping_mapping_EBCD4BE8220478277A292C08D54A66A2411DE9BC = link;
            return;
        }
    }

    public EndStorageLink get___AssociationLink(String _attrMofId) {
        // Returns null for any other ID, including the annotation connector end, which is served
        // by get___AssociationLinks instead.
        if (_attrMofId == "1FF2FE6125ACBD89D879954C247FBCA15C91EB4C") {
            return __FunctionInterfaceHasFunctions_functionInterface_1FF2FE6125ACBD89D879954C247FBCA15C91EB4C;
        }
        if (_attrMofId == "EBCD4BE8220478277A292C08D54A66A2411DE9BC") {
            return __MappingFunctionHasMapping_mapping_EBCD4BE8220478277A292C08D54A66A2411DE9BC;
        }
        return null;
    }

    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        // Same identity match; only the annotation connector end is held as a collection of links.
        if (_attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            return __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;
        }
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
        // Replaces the whole collection reference rather than adding to it; any other ID is
        // ignored.
        if (attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3 = links;
            return;
        }
    }

    public Class<MappingFunction> get___JmiInterface() {
        return MappingFunction.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<MappingFunctionImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new MappingFunctionWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(13);

    static {
        // Nine names map to indices 0 to 8. Indices 0 to 5 are attributes and double as the
        // attribute indices given to ___changeDataTypeAttribute; 6 to 8 are references, handled
        // only by refGetValue and refSetValue.
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("documentation", 1);
        FEATURE_IDS.put("nameTranslatable", 2);
        FEATURE_IDS.put("documentationTranslatable", 3);
        FEATURE_IDS.put("properties", 4);
        FEATURE_IDS.put("deprecated", 5);
        FEATURE_IDS.put("annotationConnectorsOfModelElement", 6);
        FEATURE_IDS.put("functionInterface", 7);
        FEATURE_IDS.put("mapping", 8);
    }
}
