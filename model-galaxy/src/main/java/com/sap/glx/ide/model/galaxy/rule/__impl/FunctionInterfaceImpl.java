/*
 * Stores one function interface element in fields: name and documentation texts with their
 * translatable flags, a namespace, a symbol, an infix flag and a multi-valued property list. It
 * also keeps single stored links for its formal parameter and result type and a stored collection
 * for annotation connectors. Public setters and refSetValue route each change through
 * ___changeDataTypeAttribute or ___changeReference with a feature number and ids. The private
 * set__ methods, called only from the cross-tier set___Value methods, write the fields directly.
 * FEATURE_IDS numbers the thirteen features and is shared by every switch, so that numbering must
 * stay aligned with the setters' attribute numbers.
 */
package com.sap.glx.ide.model.galaxy.rule.__impl;

import com.sap.glx.ide.model.galaxy.rule.FunctionInterface;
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
 * Holds one FunctionInterface element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class FunctionInterfaceImpl extends RefObjectImpl {
    public FunctionInterfaceImpl() {
    }

    public FunctionInterfaceImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private ModelElementNameText __name = null;
    private ModelElementDocumentationText __documentation = null;
    /**
     * Primitive flags are false until set and have no null state, unlike the object-valued fields.
     */
    private boolean __nameTranslatable;
    private boolean __documentationTranslatable;
    private String __namespace = null;
    private String __symbol = null;
    private boolean __infix;
    /**
     * Created lazily by getProperties or set__Properties and then kept, so both paths share one
     * list instance.
     */
    private List<Property> __properties = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __FunctionInterfaceHasFormalParameter_formalParameter_A9650EF90671B8CC9057CC569F552CBF3D40F262;
    /**
     * Single stored link for the result type, filled by set___AssociationLink and read by
     * getResultType.
     */
    private EndStorageLink __FunctionInterfaceHasResult_resultType_426D566F3E72F06799E54ED79322248D3FB9A678;
    /**
     * Collection storage for the annotation connector ends; getAnnotationConnectorsOfModelElement
     * queries the association and does not read this field.
     */
    private Collection<EndStorageLink> __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public ModelElementNameText getName() throws JmiException {
        // Returns the field directly; within this class it is assigned only by set__Name, not by
        // setName.
        return this.__name;
    }

    public void setName(CoreConnection connection, ModelElementNameText newValue) throws JmiException {
        // Attribute number 0 and the current name go along with the new value; the field itself is
        // not assigned here.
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
        // The flags are passed boxed as the old and new values of attribute 2.
        ___changeDataTypeAttribute(connection, 2, "F0A3D59F2339793EF1AA72264127E4295C76F7D7", __nameTranslatable, newValue);
    }

    public boolean isDocumentationTranslatable() throws JmiException {
        return this.__documentationTranslatable;
    }

    public void setDocumentationTranslatable(CoreConnection connection, boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 3, "D9B8E5853227E3BB1BBFC6C55E94DF669CCCF948", __documentationTranslatable, newValue);
    }

    public String getNamespace() throws JmiException {
        return this.__namespace;
    }

    public void setNamespace(CoreConnection connection, String newValue) throws JmiException {
        // Number 5, not 4: number 4 is the properties list, which has no single-value setter, so
        // namespace, symbol and infix use 5 to 7.
        ___changeDataTypeAttribute(connection, 5, "A8E9EF76B649990B681076DAC5A8D955AD3F037C", __namespace, newValue);
    }

    public String getSymbol() throws JmiException {
        return this.__symbol;
    }

    public void setSymbol(CoreConnection connection, String newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 6, "280ABB3EE2266B5E927BA435D1B8DB56690822A6", __symbol, newValue);
    }

    public boolean isInfix() throws JmiException {
        return this.__infix;
    }

    public void setInfix(CoreConnection connection, boolean newValue) throws JmiException {
        ___changeDataTypeAttribute(connection, 7, "0383EF0E938A5D344FE9A66D2B2226C698E41826", __infix, newValue);
    }

    public List<Property> getProperties(CoreConnection connection) throws JmiException {
        // The first call builds the multi-valued list from the Attribute metamodel element looked
        // up by id with the connection; later calls return the same list.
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
        // Resolved on each call through end 1 of the association id given here; refSetValue's
        // annotationConnectorsOfModelElement case uses the same id and end 1.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("AD65A33CDC43B37E4670F865C950930378D864ED", 1));
    }

    //------------------------------------
    //	Reference End 'formalParameter' Accessors
    //------------------------------------
    public RefBaseObject getFormalParameter(CoreConnection connection) throws JmiException {
        // Reads the single link kept in the formalParameter field, attached through
        // set___AssociationLink.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __FunctionInterfaceHasFormalParameter_formalParameter_A9650EF90671B8CC9057CC569F552CBF3D40F262);
    }

    public void setFormalParameter(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Same id pair and end 0 as the formalParameter case of refSetValue.
        ___changeReference(connection, "C6CEC4D7F8457BA67C463CFC505702E6836CDAE8", "DC0945248990E608C539DD371F1D7D1B5DA6F8F7", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'resultType' Accessors
    //------------------------------------
    public RefBaseObject getResultType(CoreConnection connection) throws JmiException {
        // Depends on the resultType link field having been attached under the matching id.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __FunctionInterfaceHasResult_resultType_426D566F3E72F06799E54ED79322248D3FB9A678);
    }

    public void setResultType(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        ___changeReference(connection, "6CEA4991BB883F61A0249D392436DEE6571E354B", "743070A1D852B760E07F8AF51D661F77ECBB7F4A", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'functionInvocations' Accessors
    //------------------------------------
    public Collection getFunctionInvocations(CoreConnection connection) throws JmiException {
        // Resolved through end 1 like the annotation connectors; no link field exists for this
        // reference.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("C6197B78C94473B782AD432BBC8C4A6F9E376B86", 1));
    }

    //------------------------------------
    //	Reference End 'functions' Accessors
    //------------------------------------
    public Collection getFunctions(CoreConnection connection) throws JmiException {
        // Uses end 0 of its association id, whereas the two other collection references here use
        // end 1.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("CC0664DBDEFA36B88050251611295CB604782D2A", 0));
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Name(ModelElementNameText newValue) {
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

    private void set__Namespace(String newValue) {
        __namespace = newValue;
    }

    private void set__Symbol(String newValue) {
        __symbol = newValue;
    }

    private void set__Infix(boolean newValue) {
        __infix = newValue;
    }

    private void set__Properties(Collection<Property> newValue) {
        // The cross-tier path has no connection, so the Attribute is fetched with
        // get___MetamodelElement instead of the connection-based lookup in getProperties.
        if (__properties == null) {
            Attribute attribute = (Attribute) get___MetamodelElement("630E2923A2950CC7AA6B874421BD3E6995587E52");
            // The list object is kept and its contents are replaced afterwards, so a list handed
            // out earlier by getProperties is the instance that receives the new values.
            __properties = create___MultiValuedAttributesList(attribute);
        }
        ((MultiValuedAttributesList<Property>) __properties).___replace(newValue);
    }

    //------------------------------------
    //	JMI 'get' method
    //------------------------------------
    public Object refGetValue(CoreConnection connection, String featureName) {
        // A null name is rejected before the map lookup; unknown names raise InvalidCallException.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Flags come back boxed as Boolean, properties return the lazily built list, and the
        // collection references query their associations on each call.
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
                // Properties are read with the connection because the list may need building on
                // this first access.
                result = getProperties(connection);
                break;
            case 5: //namespace
                result = getNamespace();
                break;
            case 6: //symbol
                result = getSymbol();
                break;
            case 7: //infix
                result = isInfix();
                break;
            case 8: //annotationConnectorsOfModelElement
                result = getAnnotationConnectorsOfModelElement(connection);
                break;
            case 9: //formalParameter
                result = getFormalParameter(connection);
                break;
            case 10: //resultType
                result = getResultType(connection);
                break;
            case 11: //functionInvocations
                result = getFunctionInvocations(connection);
                break;
            case 12: //functions
                result = getFunctions(connection);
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

        // Unknown names fail here, before any change is attempted.
        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        switch (nID) {
            case 0: //name
                // Attribute cases forward the untyped value with the feature's number and id, as
                // the matching public setters do.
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
                // Properties change as a whole, and the old value passed is the current list,
                // which is still null if getProperties or set__Properties never ran.
                ___changeDataTypeAttribute(connection, 4, "630E2923A2950CC7AA6B874421BD3E6995587E52", __properties, value);
                break;
            case 5: //namespace
                ___changeDataTypeAttribute(connection, 5, "A8E9EF76B649990B681076DAC5A8D955AD3F037C", __namespace, value);
                break;
            case 6: //symbol
                ___changeDataTypeAttribute(connection, 6, "280ABB3EE2266B5E927BA435D1B8DB56690822A6", __symbol, value);
                break;
            case 7: //infix
                ___changeDataTypeAttribute(connection, 7, "0383EF0E938A5D344FE9A66D2B2226C698E41826", __infix, value);
                break;
            case 8: //annotationConnectorsOfModelElement
                // Reference cases pass two ids and an end number; the end number matches the one
                // the getter uses, 1 for annotation connectors and function invocations and 0 for
                // the rest.
                ___changeReference(connection, "AD65A33CDC43B37E4670F865C950930378D864ED", "8FAADA6B0613C29DE12731E31F232BF11881AA14", value, 1);
                break;
            case 9: //formalParameter
                ___changeReference(connection, "C6CEC4D7F8457BA67C463CFC505702E6836CDAE8", "DC0945248990E608C539DD371F1D7D1B5DA6F8F7", value, 0);
                break;
            case 10: //resultType
                ___changeReference(connection, "6CEA4991BB883F61A0249D392436DEE6571E354B", "743070A1D852B760E07F8AF51D661F77ECBB7F4A", value, 0);
                break;
            case 11: //functionInvocations
                ___changeReference(connection, "C6197B78C94473B782AD432BBC8C4A6F9E376B86", "A267A4F2D42C63A917D167C2333ACE13C368722A", value, 1);
                break;
            case 12: //functions
                ___changeReference(connection, "CC0664DBDEFA36B88050251611295CB604782D2A", "324C5BDCC0CD317C4CBB3DAC89B41AF61BBBCBF9", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // attrName must be a FEATURE_IDS key, since the looked-up Integer is unboxed for the
        // switch. Only attributes 0 to 7 are accepted, and reference names such as resultType
        // reach the exception.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //name
                set__Name((ModelElementNameText) newValue);
                break;
            case 1: //documentation
                set__Documentation((ModelElementDocumentationText) newValue);
                break;
            case 2: //nameTranslatable
                // Casting to Boolean and unboxing mean a null value for a flag fails before the
                // field is written.
                set__NameTranslatable((Boolean) newValue);
                break;
            case 3: //documentationTranslatable
                set__DocumentationTranslatable((Boolean) newValue);
                break;
            case 5: //namespace
                set__Namespace((String) newValue);
                break;
            case 6: //symbol
                set__Symbol((String) newValue);
                break;
            case 7: //infix
                set__Infix((Boolean) newValue);
                break;
            // Properties replace the list contents instead of assigning a new list; see
            // set__Properties.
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
        // Same dispatch keyed by number, for callers that already hold the FEATURE_IDS value.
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
            case 5: //namespace
                set__Namespace((String) newValue);
                break;
            case 6: //symbol
                set__Symbol((String) newValue);
                break;
            case 7: //infix
                set__Infix((Boolean) newValue);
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
        // Ids match by == identity, so only a string identical to one of these literals selects a
        // field; interned literal ids match, and other ids are ignored without error.
        if (attrMofId == "A9650EF90671B8CC9057CC569F552CBF3D40F262") {
            __FunctionInterfaceHasFormalParameter_formalParameter_A9650EF90671B8CC9057CC569F552CBF3D40F262 = link;
            return;
        }
        if (attrMofId == "426D566F3E72F06799E54ED79322248D3FB9A678") {
            __FunctionInterfaceHasResult_resultType_426D566F3E72F06799E54ED79322248D3FB9A678 = link;
            return;
        }
    }

    /**
     * Any id other than the formal-parameter and result-type ids returns null, including the
     * annotation connector id, which uses collection storage.
     */
    public EndStorageLink get___AssociationLink(String _attrMofId) {
        if (_attrMofId == "A9650EF90671B8CC9057CC569F552CBF3D40F262") {
            return __FunctionInterfaceHasFormalParameter_formalParameter_A9650EF90671B8CC9057CC569F552CBF3D40F262;
        }
        if (_attrMofId == "426D566F3E72F06799E54ED79322248D3FB9A678") {
            return __FunctionInterfaceHasResult_resultType_426D566F3E72F06799E54ED79322248D3FB9A678;
        }
        return null;
    }

    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        // Only the annotation connector id has collection storage; every other id answers null.
        if (_attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            return __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;
        }
        return null;
    }

    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
        // An unmatched id leaves the field unchanged without error.
        if (attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3 = links;
            return;
        }
    }

    public Class<FunctionInterface> get___JmiInterface() {
        return FunctionInterface.class;
    }

    public com.sap.tc.moin.repository.spi.core.Wrapper<FunctionInterfaceImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new FunctionInterfaceWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(18);

    static {
        // Numbers 0 to 7 are attributes and also the attribute numbers given to
        // ___changeDataTypeAttribute; 8 to 12 are references, handled only by refGetValue and
        // refSetValue.
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("documentation", 1);
        FEATURE_IDS.put("nameTranslatable", 2);
        FEATURE_IDS.put("documentationTranslatable", 3);
        FEATURE_IDS.put("properties", 4);
        FEATURE_IDS.put("namespace", 5);
        FEATURE_IDS.put("symbol", 6);
        FEATURE_IDS.put("infix", 7);
        FEATURE_IDS.put("annotationConnectorsOfModelElement", 8);
        FEATURE_IDS.put("formalParameter", 9);
        FEATURE_IDS.put("resultType", 10);
        FEATURE_IDS.put("functionInvocations", 11);
        FEATURE_IDS.put("functions", 12);
    }
}
