/*
 * Stores one artificial-loop-scope model element: nine plain attributes are held in private
 * fields, and eighteen references are reached through association links or end metadata. Attribute
 * setters send the index, the current value and the new value to ___changeDataTypeAttribute.
 * Fields change only through the private set__ methods that set___Value dispatches to. Six
 * single-valued references (insideOutInterface, lane, inputMapping, outputMapping, operation,
 * loopCharacteristics) read link fields, which set___AssociationLink fills. Scope comes from the
 * composite parent, and the collection references come from end metadata. FEATURE_IDS ties feature
 * names to the numbers that refGetValue, refSetValue and set___Value switch on.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.text.ModelElementDocumentationText;
import com.sap.glx.ide.model.galaxy.text.ModelElementNameText;
import com.sap.glx.ide.model.galaxy.text.ScopeDescriptionText;
import com.sap.glx.ide.model.galaxy.text.ScopeSubjectText;
import com.sap.glx.ide.model.galaxy.workflow.ArtificialLoopScope;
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
 * Holds one ArtificialLoopScope element: attributes in fields, references through the links of their
 * associations (the ends this class stores are mirrored into its link fields).
 */
public final class ArtificialLoopScopeImpl extends RefObjectImpl {
    /**
     * Every field stays at its default (null texts and identifier, false flags, no properties
     * list, no links) until set___Value or the link setters fill it.
     */
    public ArtificialLoopScopeImpl() {
    }

    /**
     * Identity and metadata go to RefObjectImpl unchanged; attributes and links are filled later.
     */
    public ArtificialLoopScopeImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, RefClass refClass) {
        super(workspace, mofId, immediatePackage, metaObject, refClass);
    }

    //------------------------------------
    //  Attribute declaration
    //------------------------------------
    private ModelElementNameText __name = null;
    /**
     * Text attributes and the identifier start as null and are returned as null by their getters
     * until set___Value supplies a value.
     */
    private ModelElementDocumentationText __documentation = null;
    private boolean __nameTranslatable;
    private boolean __documentationTranslatable;
    /**
     * Defaults to false until set___Value receives a Boolean for index 5.
     */
    private boolean __active;
    private ScopeSubjectText __subject = null;
    private ScopeDescriptionText __description = null;
    private String __identifier = null;
    /**
     * Created lazily by getProperties or set__Properties; once created, the same list instance is
     * kept and only its contents are replaced.
     */
    private List<Property> __properties = null;

    //------------------------------------
    //  StorageLink declaration
    //------------------------------------
    private EndStorageLink __ScopeHasInsideOutServiceInterface_insideOutInterface_9D8E56A10C69424D302C72199C0A9482D149DFAA;
    /**
     * The lane link field has the same name suffix and select string as the one in
     * AnnotationConnectorImpl, so both classes are addressed with the same identifier.
     */
    private EndStorageLink __LaneHasScopeObjects_lane_E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B;
    private EndStorageLink __InputMappingOfMappableObject_inputMapping_5D1D51FD5B6975349C2E61BFEC13AB4EF8834A4C;
    private EndStorageLink __OutputMappingOfMappableObject_outputMapping_97DC4C5FFDE73A7A8F71FF4EA7150E73A0049D0A;
    /**
     * Selected by the same identifier that ActivityHasOperationImpl passes in exists and
     * getOperation, so this field holds this element's side of that association.
     */
    private EndStorageLink __ActivityHasOperation_operation_FBB7531454BE20443EA8A5548A66B21CE1A44087;
    private EndStorageLink __EmbeddedScopeContainsLoopCharcateristics_loopCharacteristics_23F8082601CD73DFDA781495A7BEEFFB408302E6;
    /**
     * Collection fields for multi-valued ends. No getter in this class reads them; they pass only
     * through get___AssociationLinks and set___AssociationLinks.
     */
    private Collection<EndStorageLink> __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;
    private Collection<EndStorageLink> __ScopeContainsScopeObjects_scopeObjects_990402318329C192907C95060CA41A3A698CF086;
    private Collection<EndStorageLink> __ScopeHasOutsideInServiceInterfaces_outsideInInterfaces_C7956678AF744919D1201FFD2EA14CBD9CC7F4B8;
    private Collection<EndStorageLink> __SourceOfIncomingMessageFlowConnectors_outgoingMessageFlowConnectors_6A66A29C709CB2C8C4B7688BE09FA65AB40919B8;
    private Collection<EndStorageLink> __TargetOfOutgoingMessageFlowConnectors_incomingMessageFlowConnectors_F5F591B494F6725788F53D51B2AC12E640837AAB;
    /**
     * The getter for boundaryEvents resolves through end metadata, not through this collection, so
     * filling this field does not change what getBoundaryEvents returns here.
     */
    private Collection<EndStorageLink> __ActivityHasBoundaryEvent_boundaryEvents_4A65274819F3454EC390346A8E9F7393CB3BD221;
    private Collection<EndStorageLink> __ActivityContainsEventDefinitions_eventDefinitions_16DB2255B51CF17F7444FFD4854BD25F285F3508;

    //------------------------------------
    //  Attribute Accessors
    //------------------------------------
    public ModelElementNameText getName() throws JmiException {
        // Returns the cached field directly; no repository lookup takes place.
        return this.__name;
    }

    public void setName(CoreConnection connection, ModelElementNameText newValue) throws JmiException {
        // Index 0 here, the FEATURE_IDS value for "name" and case 0 of set___Value(int) must stay
        // equal, or an update would be written to a different field.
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
        // The flag is autoboxed for the helper, and the field itself changes only through
        // set__NameTranslatable.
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
        // Index 5 follows properties (4), not documentationTranslatable (3). Attribute indexes run
        // 0 to 8 in FEATURE_IDS order, not in field declaration order.
        ___changeDataTypeAttribute(connection, 5, "36C806C97A866C98FD448186191E6FB2AB6E2C3B", __active, newValue);
    }

    public ScopeSubjectText getSubject() throws JmiException {
        return this.__subject;
    }

    public void setSubject(CoreConnection connection, ScopeSubjectText newValue) throws JmiException {
        // Subject is attribute 6; the current __subject is passed as the old value, and it is null
        // if never set.
        ___changeDataTypeAttribute(connection, 6, "ECFEDE3F3FEEF61331CB4FBE36DECC4DAC74C126", __subject, newValue);
    }

    public ScopeDescriptionText getDescription() throws JmiException {
        return this.__description;
    }

    public void setDescription(CoreConnection connection, ScopeDescriptionText newValue) throws JmiException {
        // Description is attribute 7, matching case 7 in both set___Value forms.
        ___changeDataTypeAttribute(connection, 7, "0E49DA82CC707A5B84397AD92EFE0D8E10D35768", __description, newValue);
    }

    public String getIdentifier() throws JmiException {
        // Plain String attribute, null until set___Value case 8 assigns it.
        return this.__identifier;
    }

    public void setIdentifier(CoreConnection connection, String newValue) throws JmiException {
        // Index 8 is the last attribute index; numbers from 9 on are references and are rejected
        // by set___Value.
        ___changeDataTypeAttribute(connection, 8, "31835018500FCE668DA331E34D1B1466FCAD6FAB", __identifier, newValue);
    }

    public List<Property> getProperties(CoreConnection connection) throws JmiException {
        // Lazily builds the list from the metamodel attribute fetched over this connection. Later
        // calls return that same instance without another lookup.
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
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("AD65A33CDC43B37E4670F865C950930378D864ED", 1));
    }

    //------------------------------------
    //	Reference End 'scopeObjects' Accessors
    //------------------------------------
    public Collection getScopeObjects(CoreConnection connection) throws JmiException {
        // Reads end 0 of the same association that getScope resolves at end 1, so this element's
        // scope objects and its own scope are the two sides of one identifier.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("D3268DEFFB64CA980930299E73669D1824EBB37F", 0));
    }

    //------------------------------------
    //	Reference End 'outsideInInterfaces' Accessors
    //------------------------------------
    public Collection getOutsideInInterfaces(CoreConnection connection) throws JmiException {
        // Outside-in interfaces are collected at end 0 and have no dedicated setter; refSetValue
        // case 11 is the only writer here.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("07BD728E4598BD644A03E84ACD62761A00F5E946", 0));
    }

    //------------------------------------
    //	Reference End 'insideOutInterface' Accessors
    //------------------------------------
    public RefBaseObject getInsideOutInterface(CoreConnection connection) throws JmiException {
        // Reads the stored insideOutInterface link. If set___AssociationLink has not filled it
        // yet, the helper receives null.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __ScopeHasInsideOutServiceInterface_insideOutInterface_9D8E56A10C69424D302C72199C0A9482D149DFAA);
    }

    public void setInsideOutInterface(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Changed at end 0 through the repository helper; the link field is written only by
        // set___AssociationLink.
        ___changeReference(connection, "6D5D62FCD599D2DE81826E2CFDE6D437B1D104E3", "E234636124092C224B20E20AEC11ECC9A544B33C", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'scopeReferences' Accessors
    //------------------------------------
    public Collection getScopeReferences(CoreConnection connection) throws JmiException {
        // Scope references use end 1 and are changed only through refSetValue case 13.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("84D37838BC0E9445732D5B7B98F7567016A57CCD", 1));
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
        // The only reference cast to List. A non-List result from the helper would throw
        // ClassCastException here.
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
        // Reads the lane link field; setLane below changes the association at end 1, and the field
        // itself is written only through set___AssociationLink.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __LaneHasScopeObjects_lane_E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B);
    }

    public void setLane(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        ___changeReference(connection, "4C9B3BFC1F0ABCAB4C4B472B140AE298070FCCC2", "3B77A4189EF45A8B73385B0EF5C7DD7D816261ED", newValue, 1);
    }

    //------------------------------------
    //	Reference End 'scope' Accessors
    //------------------------------------
    public RefBaseObject getScope(CoreConnection connection) throws JmiException {
        // Scope is not kept in a link field. It is resolved as the composite parent for end 1, the
        // opposite end of the one getScopeObjects reads.
        EndAndMetaObject md = this.get___EndAndMetaObject("D3268DEFFB64CA980930299E73669D1824EBB37F", 1);
        return (RefBaseObject) get___CompositeParentForEndAndMetaObject(connection, md);
    }

    public void setScope(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Uses the same identifier as getScope with end 1. refSetValue case 19 repeats this call
        // exactly.
        ___changeReference(connection, "D3268DEFFB64CA980930299E73669D1824EBB37F", "4B860BC35EEB611F8036AC963F2CDA1B5EE3615A", newValue, 1);
    }

    //------------------------------------
    //	Reference End 'inputMapping' Accessors
    //------------------------------------
    public RefBaseObject getInputMapping(CoreConnection connection) throws JmiException {
        // Reads the input-mapping link field, which set___AssociationLink fills for its
        // identifier.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __InputMappingOfMappableObject_inputMapping_5D1D51FD5B6975349C2E61BFEC13AB4EF8834A4C);
    }

    public void setInputMapping(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Input and output mappings are both changed at end 0, each with its own identifier pair,
        // shared with refSetValue cases 20 and 21.
        ___changeReference(connection, "93AFC4656B11A667BBE4239BB5A52F73EC861978", "C37D58BBFAFCDDD519D429FDB17C8D06776362E9", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'outputMapping' Accessors
    //------------------------------------
    public RefBaseObject getOutputMapping(CoreConnection connection) throws JmiException {
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __OutputMappingOfMappableObject_outputMapping_97DC4C5FFDE73A7A8F71FF4EA7150E73A0049D0A);
    }

    public void setOutputMapping(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        ___changeReference(connection, "E77951FAE3CAEAC413FF0EBAE768B6AAC59F9226", "A39D025E2BF5A6E3F1440D1A706E54F4923B79F1", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'dataConnector' Accessors
    //------------------------------------
    public Collection getDataConnector(CoreConnection connection) throws JmiException {
        // Data connectors are gathered at end 0 from end metadata on each call; case 22 of
        // refSetValue is the only writer in this class.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("6F86B2E129CAA51D146039A0EB410E8316342F18", 0));
    }

    //------------------------------------
    //	Reference End 'boundaryEvents' Accessors
    //------------------------------------
    public Collection getBoundaryEvents(CoreConnection connection) throws JmiException {
        // Boundary events come from end metadata at end 0, independently of the boundaryEvents
        // link collection field.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("FDCBC441459BBF66EBEA78D84B8B0D854840D0B0", 0));
    }

    //------------------------------------
    //	Reference End 'operation' Accessors
    //------------------------------------
    public RefBaseObject getOperation(CoreConnection connection) throws JmiException {
        // Reads the operation link field. This is the element's side of the association whose
        // links ActivityHasOperationImpl manages.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __ActivityHasOperation_operation_FBB7531454BE20443EA8A5548A66B21CE1A44087);
    }

    public void setOperation(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Changed at end 0 through the helper, with the same identifiers as refSetValue case 24.
        ___changeReference(connection, "EC45CA0CDED5C1E3B91C75168526A025EF15E722", "C4E5E57F3614AD3C0A6367EC799EC982343A80B6", newValue, 0);
    }

    //------------------------------------
    //	Reference End 'eventDefinitions' Accessors
    //------------------------------------
    public Collection getEventDefinitions(CoreConnection connection) throws JmiException {
        // Event definitions come from end metadata at end 0 and are changed only through
        // refSetValue case 25.
        return (Collection) ___getElementsAtOtherLinkEnd(connection,
                this,
                get___EndAndMetaObject("F86B2C9937F958FAC284985B5480E45B5C8E735C", 0));
    }

    //------------------------------------
    //	Reference End 'loopCharacteristics' Accessors
    //------------------------------------
    public RefBaseObject getLoopCharacteristics(CoreConnection connection) throws JmiException {
        // Reads the loopCharacteristics link field; it is null here until set___AssociationLink
        // supplies it.
        return (RefBaseObject) ___getElementAtOtherLinkEnd(connection, __EmbeddedScopeContainsLoopCharcateristics_loopCharacteristics_23F8082601CD73DFDA781495A7BEEFFB408302E6);
    }

    public void setLoopCharacteristics(CoreConnection connection, RefBaseObject newValue) throws JmiException {
        // Changed at end 0, with the identifier pair repeated in refSetValue case 26.
        ___changeReference(connection, "8F685F0D610FFE861E2E499249C9E27366FB799A", "8F37DBAFB6A8C65D7D5957ADC69711DA7D286F2C", newValue, 0);
    }

    //------------------------------------
    // Internal attribute set
    //------------------------------------
    private void set__Name(ModelElementNameText newValue) {
        // The set__ methods write fields with no checks or events, and only the set___Value
        // switches call them.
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

    private void set__Properties(Collection<Property> newValue) {
        // No connection is available here, so the attribute is fetched with
        // get___MetamodelElement. Once the list exists, ___replace swaps its whole contents,
        // keeping the instance that getProperties hands out.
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
        // A null name is rejected with InvalidNameException before any lookup.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Object result = null;
        // Known names give a case number; for example, "operation" maps to 24 and runs
        // getOperation, while an unknown name yields null and is rejected next.
        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, refMetaObject(), "refGetValue(String)");

        // Primitive flags are autoboxed into result. Default is reached only if FEATURE_IDS gains
        // a number without a case here.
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
                // Reading properties this way may create the list, the same as calling
                // getProperties.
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
            case 9: //annotationConnectorsOfModelElement
                result = getAnnotationConnectorsOfModelElement(connection);
                break;
            case 10: //scopeObjects
                result = getScopeObjects(connection);
                break;
            case 11: //outsideInInterfaces
                result = getOutsideInInterfaces(connection);
                break;
            case 12: //insideOutInterface
                result = getInsideOutInterface(connection);
                break;
            case 13: //scopeReferences
                result = getScopeReferences(connection);
                break;
            case 14: //outgoingMessageFlowConnectors
                result = getOutgoingMessageFlowConnectors(connection);
                break;
            case 15: //incomingMessageFlowConnectors
                result = getIncomingMessageFlowConnectors(connection);
                break;
            case 16: //outgoingConnectors
                result = getOutgoingConnectors(connection);
                break;
            case 17: //incomingConnectors
                result = getIncomingConnectors(connection);
                break;
            case 18: //lane
                result = getLane(connection);
                break;
            case 19: //scope
                // Scope is resolved through the composite parent; the other single references read
                // link fields.
                result = getScope(connection);
                break;
            case 20: //inputMapping
                result = getInputMapping(connection);
                break;
            case 21: //outputMapping
                result = getOutputMapping(connection);
                break;
            case 22: //dataConnector
                result = getDataConnector(connection);
                break;
            case 23: //boundaryEvents
                result = getBoundaryEvents(connection);
                break;
            case 24: //operation
                result = getOperation(connection);
                break;
            case 25: //eventDefinitions
                result = getEventDefinitions(connection);
                break;
            case 26: //loopCharacteristics
                result = getLoopCharacteristics(connection);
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
        // Null is rejected before the map lookup, as in refGetValue.
        if (featureName == null) {
            throw new InvalidNameException(featureName);
        }

        Integer nID = FEATURE_IDS.get(featureName);

        if (nID == null)
            throw new InvalidCallException(featureName, this.refMetaObject(), "refSetValue(String)");

        // Cases 0 to 8 change attributes with their index and current field value. Cases 9 to 26
        // change references with the identifier pairs and end numbers that the getters and public
        // setters use.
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
                // The current properties list is passed, and it is null if no read or write has
                // created it yet.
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
            case 9: //annotationConnectorsOfModelElement
                ___changeReference(connection, "AD65A33CDC43B37E4670F865C950930378D864ED", "8FAADA6B0613C29DE12731E31F232BF11881AA14", value, 1);
                break;
            case 10: //scopeObjects
                // Same identifier as scope (case 19) but end 0, so writing scopeObjects changes
                // the other side of the scope association.
                ___changeReference(connection, "D3268DEFFB64CA980930299E73669D1824EBB37F", "71A6A02AC9D82ADC46C91B5EC7565619E4B4A960", value, 0);
                break;
            case 11: //outsideInInterfaces
                ___changeReference(connection, "07BD728E4598BD644A03E84ACD62761A00F5E946", "E85529E7D5829262D61652D8432C891128B2CCF5", value, 0);
                break;
            case 12: //insideOutInterface
                ___changeReference(connection, "6D5D62FCD599D2DE81826E2CFDE6D437B1D104E3", "E234636124092C224B20E20AEC11ECC9A544B33C", value, 0);
                break;
            case 13: //scopeReferences
                ___changeReference(connection, "84D37838BC0E9445732D5B7B98F7567016A57CCD", "C9E73BFDCEF93C64AC8F5B626D74965BCADD000F", value, 1);
                break;
            case 14: //outgoingMessageFlowConnectors
                ___changeReference(connection, "8008C5300E5DCB6B7D7CAF912965DDDA39F19FF0", "19F21064DB80D5054B2584929BEC602C973C3C39", value, 0);
                break;
            case 15: //incomingMessageFlowConnectors
                ___changeReference(connection, "782C3DE63579028EC1A1A3AC10D49B1EBF48A4E5", "7E30541FDBB73B9E0F8F959011B1A9EE1E481A5D", value, 1);
                break;
            case 16: //outgoingConnectors
                ___changeReference(connection, "07D3F3508AF43BDEF8B5F0C002ACCF666ACBFF08", "9FF9BF6B22C5E376ED33746A7F0ED86C6AA3949C", value, 1);
                break;
            case 17: //incomingConnectors
                ___changeReference(connection, "FA3F7D3698AA24A3932E09C2B2C47EEA2F3B3F98", "3D398FF4B468E4AA843C38854ED8A30708E1493B", value, 1);
                break;
            case 18: //lane
                ___changeReference(connection, "4C9B3BFC1F0ABCAB4C4B472B140AE298070FCCC2", "3B77A4189EF45A8B73385B0EF5C7DD7D816261ED", value, 1);
                break;
            case 19: //scope
                // Duplicates setScope's call so that reflective and direct writes take the same
                // path.
                ___changeReference(connection, "D3268DEFFB64CA980930299E73669D1824EBB37F", "4B860BC35EEB611F8036AC963F2CDA1B5EE3615A", value, 1);
                break;
            case 20: //inputMapping
                ___changeReference(connection, "93AFC4656B11A667BBE4239BB5A52F73EC861978", "C37D58BBFAFCDDD519D429FDB17C8D06776362E9", value, 0);
                break;
            case 21: //outputMapping
                ___changeReference(connection, "E77951FAE3CAEAC413FF0EBAE768B6AAC59F9226", "A39D025E2BF5A6E3F1440D1A706E54F4923B79F1", value, 0);
                break;
            case 22: //dataConnector
                ___changeReference(connection, "6F86B2E129CAA51D146039A0EB410E8316342F18", "D6BC5E3F43BA141BEF50F4AC53B1730D80248C6D", value, 0);
                break;
            case 23: //boundaryEvents
                ___changeReference(connection, "FDCBC441459BBF66EBEA78D84B8B0D854840D0B0", "19735F836C64B17B4F6329E9BED99FC4510A0FB3", value, 0);
                break;
            case 24: //operation
                ___changeReference(connection, "EC45CA0CDED5C1E3B91C75168526A025EF15E722", "C4E5E57F3614AD3C0A6367EC799EC982343A80B6", value, 0);
                break;
            case 25: //eventDefinitions
                ___changeReference(connection, "F86B2C9937F958FAC284985B5480E45B5C8E735C", "E64FC868465B703B24CE153E335B3C94B3A9877F", value, 0);
                break;
            case 26: //loopCharacteristics
                ___changeReference(connection, "8F685F0D610FFE861E2E499249C9E27366FB799A", "8F37DBAFB6A8C65D7D5957ADC69711DA7D286F2C", value, 0);
                break;
            default:
                throw new InvalidCallException(featureName, null, "refSetValue(String)");
        }
    }

    //------------------------------------
    // CrossTier set
    //------------------------------------
    public void set___Value(CoreSession session, String attrName, Object newValue) {
        // There is no null check here. A null or unknown name gives null from FEATURE_IDS, and
        // unboxing it for the switch throws NullPointerException. A known reference name (9 to 26)
        // reaches default and throws InvalidCallException, because only attributes are stored by
        // this method.
        switch (FEATURE_IDS.get(attrName)) {
            case 0: //name
                set__Name((ModelElementNameText) newValue);
                break;
            case 1: //documentation
                set__Documentation((ModelElementDocumentationText) newValue);
                break;
            case 2: //nameTranslatable
                // The Boolean is unboxed for the primitive setter, so null throws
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
            // Properties is listed after identifier, but a switch matches by value, so case order
            // does not change which branch runs.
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
        // Dispatches on the same numbers the attribute setters pass to ___changeDataTypeAttribute,
        // skipping the name lookup.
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
            // Active is number 5; like the other flags, a null value fails on unboxing.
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
            // Numbers above 8 have no case and throw InvalidCallException, even though they name
            // valid references.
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
        // Identifiers are compared with ==, which tests identity in Java. An interned literal
        // matches; an equal string built at run time matches no branch, and the call changes
        // nothing.
        if (attrMofId == "9D8E56A10C69424D302C72199C0A9482D149DFAA") {
            __ScopeHasInsideOutServiceInterface_insideOutInterface_9D8E56A10C69424D302C72199C0A9482D149DFAA = link;
            return;
        }
        if (attrMofId == "E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B") {
            __LaneHasScopeObjects_lane_E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B = link;
            return;
        }
        if (attrMofId == "5D1D51FD5B6975349C2E61BFEC13AB4EF8834A4C") {
            __InputMappingOfMappableObject_inputMapping_5D1D51FD5B6975349C2E61BFEC13AB4EF8834A4C = link;
            return;
        }
        if (attrMofId == "97DC4C5FFDE73A7A8F71FF4EA7150E73A0049D0A") {
            __OutputMappingOfMappableObject_outputMapping_97DC4C5FFDE73A7A8F71FF4EA7150E73A0049D0A = link;
            return;
        }
        // This is the identifier that ActivityHasOperationImpl also uses, so the link stored here
        // is this element's end of that association.
        if (attrMofId == "FBB7531454BE20443EA8A5548A66B21CE1A44087") {
            __ActivityHasOperation_operation_FBB7531454BE20443EA8A5548A66B21CE1A44087 = link;
            return;
        }
        if (attrMofId == "23F8082601CD73DFDA781495A7BEEFFB408302E6") {
            __EmbeddedScopeContainsLoopCharcateristics_loopCharacteristics_23F8082601CD73DFDA781495A7BEEFFB408302E6 = link;
            return;
        }
    }

    /**
     * Covers the same six identifiers as set___AssociationLink, in the same order.
     */
    public EndStorageLink get___AssociationLink(String _attrMofId) {
        if (_attrMofId == "9D8E56A10C69424D302C72199C0A9482D149DFAA") {
            return __ScopeHasInsideOutServiceInterface_insideOutInterface_9D8E56A10C69424D302C72199C0A9482D149DFAA;
        }
        if (_attrMofId == "E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B") {
            return __LaneHasScopeObjects_lane_E5F95FEF76BE56E3D42D0995DE5347B1CDA5D87B;
        }
        if (_attrMofId == "5D1D51FD5B6975349C2E61BFEC13AB4EF8834A4C") {
            return __InputMappingOfMappableObject_inputMapping_5D1D51FD5B6975349C2E61BFEC13AB4EF8834A4C;
        }
        if (_attrMofId == "97DC4C5FFDE73A7A8F71FF4EA7150E73A0049D0A") {
            return __OutputMappingOfMappableObject_outputMapping_97DC4C5FFDE73A7A8F71FF4EA7150E73A0049D0A;
        }
        if (_attrMofId == "FBB7531454BE20443EA8A5548A66B21CE1A44087") {
            return __ActivityHasOperation_operation_FBB7531454BE20443EA8A5548A66B21CE1A44087;
        }
        if (_attrMofId == "23F8082601CD73DFDA781495A7BEEFFB408302E6") {
            return __EmbeddedScopeContainsLoopCharcateristics_loopCharacteristics_23F8082601CD73DFDA781495A7BEEFFB408302E6;
        }
        // Unknown identifiers, including those of multi-valued ends, give null.
        return null;
    }

    /**
     * Returns the stored collection itself, which is null until set___AssociationLinks supplies
     * it.
     */
    public Collection<EndStorageLink> get___AssociationLinks(String _attrMofId) {
        if (_attrMofId == "699FAE12007B93CAC90732AA9EB71352F52C6EF3") {
            return __AnnotationConnectorHasModelElement_annotationConnectorsOfModelElement_699FAE12007B93CAC90732AA9EB71352F52C6EF3;
        }
        if (_attrMofId == "990402318329C192907C95060CA41A3A698CF086") {
            return __ScopeContainsScopeObjects_scopeObjects_990402318329C192907C95060CA41A3A698CF086;
        }
        if (_attrMofId == "C7956678AF744919D1201FFD2EA14CBD9CC7F4B8") {
            return __ScopeHasOutsideInServiceInterfaces_outsideInInterfaces_C7956678AF744919D1201FFD2EA14CBD9CC7F4B8;
        }
        if (_attrMofId == "6A66A29C709CB2C8C4B7688BE09FA65AB40919B8") {
            return __SourceOfIncomingMessageFlowConnectors_outgoingMessageFlowConnectors_6A66A29C709CB2C8C4B7688BE09FA65AB40919B8;
        }
        if (_attrMofId == "F5F591B494F6725788F53D51B2AC12E640837AAB") {
            return __TargetOfOutgoingMessageFlowConnectors_incomingMessageFlowConnectors_F5F591B494F6725788F53D51B2AC12E640837AAB;
        }
        if (_attrMofId == "4A65274819F3454EC390346A8E9F7393CB3BD221") {
            return __ActivityHasBoundaryEvent_boundaryEvents_4A65274819F3454EC390346A8E9F7393CB3BD221;
        }
        if (_attrMofId == "16DB2255B51CF17F7444FFD4854BD25F285F3508") {
            return __ActivityContainsEventDefinitions_eventDefinitions_16DB2255B51CF17F7444FFD4854BD25F285F3508;
        }
        // Single-valued identifiers are not matched here and also give null.
        return null;
    }

    /**
     * Replaces the whole collection reference for the matched identifier; earlier links are not
     * merged, and an unmatched identifier changes nothing.
     */
    public void set___AssociationLinks(Collection<EndStorageLink> links, String attrMofId) {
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
        if (attrMofId == "6A66A29C709CB2C8C4B7688BE09FA65AB40919B8") {
            __SourceOfIncomingMessageFlowConnectors_outgoingMessageFlowConnectors_6A66A29C709CB2C8C4B7688BE09FA65AB40919B8 = links;
            return;
        }
        if (attrMofId == "F5F591B494F6725788F53D51B2AC12E640837AAB") {
            __TargetOfOutgoingMessageFlowConnectors_incomingMessageFlowConnectors_F5F591B494F6725788F53D51B2AC12E640837AAB = links;
            return;
        }
        if (attrMofId == "4A65274819F3454EC390346A8E9F7393CB3BD221") {
            __ActivityHasBoundaryEvent_boundaryEvents_4A65274819F3454EC390346A8E9F7393CB3BD221 = links;
            return;
        }
        if (attrMofId == "16DB2255B51CF17F7444FFD4854BD25F285F3508") {
            __ActivityContainsEventDefinitions_eventDefinitions_16DB2255B51CF17F7444FFD4854BD25F285F3508 = links;
            return;
        }
    }

    /**
     * Returns the JMI interface class for this element.
     */
    public Class<ArtificialLoopScope> get___JmiInterface() {
        return ArtificialLoopScope.class;
    }

    /**
     * Creates a new wrapper on each call, passing the connection, this object and the synchronize
     * flag through.
     */
    public com.sap.tc.moin.repository.spi.core.Wrapper<ArtificialLoopScopeImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new ArtificialLoopScopeWrapper(conn, this, synchronize);
    }

    //------------------------------------
    // Feature IDs
    //------------------------------------
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(37);

    static {
        // Numbers 0 to 8 are attributes and double as the indexes given to
        // ___changeDataTypeAttribute. Numbers 9 to 26 are references, used only by refGetValue and
        // refSetValue. The map is static, so all instances share it.
        FEATURE_IDS.put("name", 0);
        FEATURE_IDS.put("documentation", 1);
        FEATURE_IDS.put("nameTranslatable", 2);
        FEATURE_IDS.put("documentationTranslatable", 3);
        FEATURE_IDS.put("properties", 4);
        // Active follows properties at 5, which is why setActive passes index 5.
        FEATURE_IDS.put("active", 5);
        FEATURE_IDS.put("subject", 6);
        FEATURE_IDS.put("description", 7);
        FEATURE_IDS.put("identifier", 8);
        // References start at 9; set___Value rejects any number from here on.
        FEATURE_IDS.put("annotationConnectorsOfModelElement", 9);
        FEATURE_IDS.put("scopeObjects", 10);
        FEATURE_IDS.put("outsideInInterfaces", 11);
        FEATURE_IDS.put("insideOutInterface", 12);
        FEATURE_IDS.put("scopeReferences", 13);
        FEATURE_IDS.put("outgoingMessageFlowConnectors", 14);
        FEATURE_IDS.put("incomingMessageFlowConnectors", 15);
        FEATURE_IDS.put("outgoingConnectors", 16);
        FEATURE_IDS.put("incomingConnectors", 17);
        FEATURE_IDS.put("lane", 18);
        FEATURE_IDS.put("scope", 19);
        FEATURE_IDS.put("inputMapping", 20);
        FEATURE_IDS.put("outputMapping", 21);
        FEATURE_IDS.put("dataConnector", 22);
        FEATURE_IDS.put("boundaryEvents", 23);
        FEATURE_IDS.put("operation", 24);
        FEATURE_IDS.put("eventDefinitions", 25);
        FEATURE_IDS.put("loopCharacteristics", 26);
    }
}
