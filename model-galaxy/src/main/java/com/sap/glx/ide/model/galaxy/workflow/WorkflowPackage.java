/*
 * Declares the package-level entry point for Galaxy.Workflow, from which callers obtain one proxy
 * per metaclass and one object per association. The class getters all return the generic RefClass,
 * so reaching a type-specific operation needs a cast or reflective calls. The association getters
 * return the typed interfaces declared alongside, such as SourceOfIncomingConnectors. Every getter
 * may throw JmiException.
 */
package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Package Galaxy.Workflow: hands out its class proxies, association proxies and nested packages.
 */
public interface WorkflowPackage extends RefPackage {

    /**
     * This is a PackageDescriptor rather than a class or association descriptor, and its name path
     * stops at Galaxy, Workflow, which is the prefix shared by every descriptor in this package.
     */
    public static final PackageDescriptor<WorkflowPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<WorkflowPackage>(
            "46742786E421E4EE07432F0FD9AA61A5133BC93D",
            "sap.com/glx/ide",
            new String[] {"Galaxy", "Workflow"});

    /**
     * The 53 class-proxy getters from here through getCustomAction all return an untyped RefClass,
     * even for metaclasses whose own interfaces, such as Scope or StartEvent, carry a typed
     * CLASS_DESCRIPTOR.
     */
    RefClass getActivity() throws JmiException;
    RefClass getMessageFlowObject() throws JmiException;
    RefClass getMappableObject() throws JmiException;
    RefClass getEvent() throws JmiException;
    RefClass getHumanActivity() throws JmiException;
    RefClass getAutomatedActivity() throws JmiException;
    RefClass getGateway() throws JmiException;
    /**
     * Proxy for StartEvent, which adds nothing to CatchEvent but its descriptor.
     */
    RefClass getStartEvent() throws JmiException;
    RefClass getEndEvent() throws JmiException;
    RefClass getConvergingGateway() throws JmiException;
    RefClass getDivergingGateway() throws JmiException;
    RefClass getParallelJoinGateway() throws JmiException;
    RefClass getUncontrolledJoinGateway() throws JmiException;
    /**
     * Proxy for SequenceConnector; its links to ScopeObjects are reached through
     * getSourceOfIncomingConnectors and getTargetOfOutgoingConnectors below.
     */
    RefClass getSequenceConnector() throws JmiException;
    RefClass getIntermediateCatchEvent() throws JmiException;
    RefClass getConditionalSequenceConnector() throws JmiException;
    RefClass getLane() throws JmiException;
    RefClass getPool() throws JmiException;
    RefClass getInclusiveDataSplitGateway() throws JmiException;
    RefClass getInclusiveJoinGateway() throws JmiException;
    /**
     * Proxy for ScopeObject, the supertype that ScopeReference extends.
     */
    RefClass getScopeObject() throws JmiException;
    RefClass getAnnotation() throws JmiException;
    RefClass getDataObject() throws JmiException;
    RefClass getCollaboration() throws JmiException;
    RefClass getParallelSplitGateway() throws JmiException;
    RefClass getExclusiveDataSplitGateway() throws JmiException;
    RefClass getExclusiveEventSplitGateway() throws JmiException;
    RefClass getMessageFlowConnector() throws JmiException;
    RefClass getPoolReference() throws JmiException;
    /**
     * Proxy for Scope; its contained objects, service interfaces and references each have an
     * association getter further down.
     */
    RefClass getScope() throws JmiException;
    RefClass getDataContainer() throws JmiException;
    /**
     * Proxy for ProcessRole, which extends View.
     */
    RefClass getProcessRole() throws JmiException;
    RefClass getTextVariable() throws JmiException;
    /**
     * Proxy for View, whose Mapping link is exposed through getViewContainsMapping.
     */
    RefClass getView() throws JmiException;
    RefClass getLaneProcessRole() throws JmiException;
    RefClass getEventDefinition() throws JmiException;
    RefClass getErrorEventDefinition() throws JmiException;
    RefClass getBoundaryEvent() throws JmiException;
    RefClass getMappingActivity() throws JmiException;
    RefClass getIntermediateThrowEvent() throws JmiException;
    RefClass getMessageEventDefinition() throws JmiException;
    /**
     * Proxy for TimerEventDefinition, which adds only the inactive flag to EventDefinition.
     */
    RefClass getTimerEventDefinition() throws JmiException;
    RefClass getCatchEvent() throws JmiException;
    /**
     * Proxy for ThrowEvent; its result link goes through getThrowEventHasResult.
     */
    RefClass getThrowEvent() throws JmiException;
    RefClass getScopeReference() throws JmiException;
    RefClass getAnnotationConnector() throws JmiException;
    RefClass getDataConnector() throws JmiException;
    RefClass getEmbeddedScope() throws JmiException;
    RefClass getLoopCharacteristics() throws JmiException;
    RefClass getMultiInstanceLoopCharacteristics() throws JmiException;
    RefClass getArtificialLoopScope() throws JmiException;
    RefClass getCustomAttribute() throws JmiException;
    RefClass getCustomAction() throws JmiException;
    /**
     * The 34 association getters from here to the end return typed association interfaces;
     * SourceOfIncomingConnectors, for example, offers exists, a lookup at each end, add and
     * remove.
     */
    SourceOfIncomingConnectors getSourceOfIncomingConnectors() throws JmiException;
    TargetOfOutgoingConnectors getTargetOfOutgoingConnectors() throws JmiException;
    ConditionalSequenceConnectorContainsExpression getConditionalSequenceConnectorContainsExpression() throws JmiException;
    LaneHasScopeObjects getLaneHasScopeObjects() throws JmiException;
    /**
     * The ScopeObject to Scope links, single-valued from the object end and Collection-valued from
     * the Scope end.
     */
    ScopeContainsScopeObjects getScopeContainsScopeObjects() throws JmiException;
    InputMappingOfMappableObject getInputMappingOfMappableObject() throws JmiException;
    OutputMappingOfMappableObject getOutputMappingOfMappableObject() throws JmiException;
    DataContainerReferencesXsdElementDeclaration getDataContainerReferencesXsdElementDeclaration() throws JmiException;
    CollaborationContainsPools getCollaborationContainsPools() throws JmiException;
    CollaborationContainsMessageFlowConnectors getCollaborationContainsMessageFlowConnectors() throws JmiException;
    /**
     * The source association takes the connector first, while the target association on the next
     * line takes the object first.
     */
    SourceOfIncomingMessageFlowConnectors getSourceOfIncomingMessageFlowConnectors() throws JmiException;
    TargetOfOutgoingMessageFlowConnectors getTargetOfOutgoingMessageFlowConnectors() throws JmiException;
    /**
     * Outside-in links are many-to-many by their Collection lookups; the inside-out association on
     * the next line resolves one Interface per Scope and one Scope per Interface.
     */
    ScopeHasOutsideInServiceInterfaces getScopeHasOutsideInServiceInterfaces() throws JmiException;
    ScopeHasInsideOutServiceInterface getScopeHasInsideOutServiceInterface() throws JmiException;
    ViewContainsMapping getViewContainsMapping() throws JmiException;
    EventDefinitionHasParameter getEventDefinitionHasParameter() throws JmiException;
    ErrorEventDefinitionHasWsdlfault getErrorEventDefinitionHasWsdlfault() throws JmiException;
    /**
     * ActivityHasBoundaryEventImpl reports this interface as its JMI interface through
     * get___JmiInterface.
     */
    ActivityHasBoundaryEvent getActivityHasBoundaryEvent() throws JmiException;
    /**
     * Result link between ThrowEvent and EventDefinition, single-valued from the event side.
     */
    ThrowEventHasResult getThrowEventHasResult() throws JmiException;
    MessageEventDefinitionHasOperation getMessageEventDefinitionHasOperation() throws JmiException;
    CatchEventContainsExpression getCatchEventContainsExpression() throws JmiException;
    /**
     * One referenced Scope per ScopeReference, and a Collection of references per Scope.
     */
    ScopeReferenceHasScope getScopeReferenceHasScope() throws JmiException;
    ActivityHasOperation getActivityHasOperation() throws JmiException;
    CatchEventHasTrigger getCatchEventHasTrigger() throws JmiException;
    AnnotationConnectorHasAnnotation getAnnotationConnectorHasAnnotation() throws JmiException;
    DataConnectorHasMappableObject getDataConnectorHasMappableObject() throws JmiException;
    DataConnectorHasDataObject getDataConnectorHasDataObject() throws JmiException;
    AutomatedActivityHasServiceReference getAutomatedActivityHasServiceReference() throws JmiException;
    /**
     * ActivityContainsEventDefinitionsImpl reports this interface as its JMI interface through
     * get___JmiInterface.
     */
    ActivityContainsEventDefinitions getActivityContainsEventDefinitions() throws JmiException;
    EmbeddedScopeContainsLoopCharcateristics getEmbeddedScopeContainsLoopCharcateristics() throws JmiException;
    MiloopCharacteristicsContainsExpression getMiloopCharacteristicsContainsExpression() throws JmiException;
    MiloopCharacteristicsContainsCurrentCollectionItemDo getMiloopCharacteristicsContainsCurrentCollectionItemDo() throws JmiException;
    MiloopCharacteristicsHasNumberOfCompletedIterationsDo getMiloopCharacteristicsHasNumberOfCompletedIterationsDo() throws JmiException;
    MessageEventDefinitionContainsErrorEventDefinitions getMessageEventDefinitionContainsErrorEventDefinitions() throws JmiException;
}
