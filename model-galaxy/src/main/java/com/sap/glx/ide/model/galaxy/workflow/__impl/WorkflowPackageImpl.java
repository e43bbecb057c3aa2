/*
 * Builds and serves the proxies for one metamodel package: 53 class proxies and 34 association
 * proxies. Each has a getter that passes its short name to the inherited refClass or
 * refAssociation. initialize fills ordered lists and by-name maps of name-to-interface entries,
 * and each block runs only while its field is still null. create___Extent reads a metaobject's
 * name, turns it into a numeric id through FEATURE_IDS and builds the matching proxy. The same 87
 * names appear in FEATURE_IDS, in initialize and in the getters, so a name that is added or
 * renamed in one place must change in all three.
 */
package com.sap.glx.ide.model.galaxy.workflow.__impl;

import com.sap.glx.ide.model.galaxy.workflow.WorkflowPackage;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefClassImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Galaxy.Workflow package: its class proxies, association proxies, made on first use.
 */
public final class WorkflowPackageImpl extends RefPackageImpl
{

	/**
	 * Maps each short name to the case number that create___Extent switches on: 0 to 52 are class
	 * names and 53 to 86 are association names, 87 entries in all. HashMap rounds the requested
	 * capacity of 117 up to a 128-slot table, whose resize threshold at the default 0.75 load
	 * factor is 96, so the 87 puts below never trigger a resize.
	 */
	public static final Map<String, Integer> FEATURE_IDS =
		new HashMap<String, Integer>(117);
	/**
	 * Runs once when the class is loaded, so the map is complete before any instance can call
	 * create___Extent. The ids run without gaps and in the same order as the getters and the
	 * entries in initialize.
	 */
	static
	{
		// Ids 0 to 52 are class names; in create___Extent every one of them produces a
		// RefClassImpl, some with an extra implementation class.
		FEATURE_IDS.put("Activity", 0);
		FEATURE_IDS.put("MessageFlowObject", 1);
		FEATURE_IDS.put("MappableObject", 2);
		FEATURE_IDS.put("Event", 3);
		FEATURE_IDS.put("HumanActivity", 4);
		FEATURE_IDS.put("AutomatedActivity", 5);
		FEATURE_IDS.put("Gateway", 6);
		FEATURE_IDS.put("StartEvent", 7);
		FEATURE_IDS.put("EndEvent", 8);
		FEATURE_IDS.put("ConvergingGateway", 9);
		FEATURE_IDS.put("DivergingGateway", 10);
		FEATURE_IDS.put("ParallelJoinGateway", 11);
		FEATURE_IDS.put("UncontrolledJoinGateway", 12);
		FEATURE_IDS.put("SequenceConnector", 13);
		FEATURE_IDS.put("IntermediateCatchEvent", 14);
		FEATURE_IDS.put("ConditionalSequenceConnector", 15);
		FEATURE_IDS.put("Lane", 16);
		FEATURE_IDS.put("Pool", 17);
		FEATURE_IDS.put("InclusiveDataSplitGateway", 18);
		FEATURE_IDS.put("InclusiveJoinGateway", 19);
		FEATURE_IDS.put("ScopeObject", 20);
		FEATURE_IDS.put("Annotation", 21);
		FEATURE_IDS.put("DataObject", 22);
		FEATURE_IDS.put("Collaboration", 23);
		FEATURE_IDS.put("ParallelSplitGateway", 24);
		FEATURE_IDS.put("ExclusiveDataSplitGateway", 25);
		FEATURE_IDS.put("ExclusiveEventSplitGateway", 26);
		FEATURE_IDS.put("MessageFlowConnector", 27);
		FEATURE_IDS.put("PoolReference", 28);
		FEATURE_IDS.put("Scope", 29);
		FEATURE_IDS.put("DataContainer", 30);
		FEATURE_IDS.put("ProcessRole", 31);
		FEATURE_IDS.put("TextVariable", 32);
		FEATURE_IDS.put("View", 33);
		FEATURE_IDS.put("LaneProcessRole", 34);
		FEATURE_IDS.put("EventDefinition", 35);
		FEATURE_IDS.put("ErrorEventDefinition", 36);
		FEATURE_IDS.put("BoundaryEvent", 37);
		FEATURE_IDS.put("MappingActivity", 38);
		FEATURE_IDS.put("IntermediateThrowEvent", 39);
		FEATURE_IDS.put("MessageEventDefinition", 40);
		FEATURE_IDS.put("TimerEventDefinition", 41);
		FEATURE_IDS.put("CatchEvent", 42);
		FEATURE_IDS.put("ThrowEvent", 43);
		FEATURE_IDS.put("ScopeReference", 44);
		FEATURE_IDS.put("AnnotationConnector", 45);
		FEATURE_IDS.put("DataConnector", 46);
		FEATURE_IDS.put("EmbeddedScope", 47);
		FEATURE_IDS.put("LoopCharacteristics", 48);
		FEATURE_IDS.put("MultiInstanceLoopCharacteristics", 49);
		FEATURE_IDS.put("ArtificialLoopScope", 50);
		FEATURE_IDS.put("CustomAttribute", 51);
		FEATURE_IDS.put("CustomAction", 52);
		// From id 53 on the keys are association names, and each has its own Impl class in
		// create___Extent; for example 67 yields ViewContainsMappingImpl.
		FEATURE_IDS.put("SourceOfIncomingConnectors", 53);
		FEATURE_IDS.put("TargetOfOutgoingConnectors", 54);
		FEATURE_IDS.put("ConditionalSequenceConnectorContainsExpression", 55);
		FEATURE_IDS.put("LaneHasScopeObjects", 56);
		FEATURE_IDS.put("ScopeContainsScopeObjects", 57);
		FEATURE_IDS.put("InputMappingOfMappableObject", 58);
		FEATURE_IDS.put("OutputMappingOfMappableObject", 59);
		FEATURE_IDS.put("DataContainerReferencesXsdElementDeclaration", 60);
		FEATURE_IDS.put("CollaborationContainsPools", 61);
		FEATURE_IDS.put("CollaborationContainsMessageFlowConnectors", 62);
		FEATURE_IDS.put("SourceOfIncomingMessageFlowConnectors", 63);
		FEATURE_IDS.put("TargetOfOutgoingMessageFlowConnectors", 64);
		FEATURE_IDS.put("ScopeHasOutsideInServiceInterfaces", 65);
		FEATURE_IDS.put("ScopeHasInsideOutServiceInterface", 66);
		FEATURE_IDS.put("ViewContainsMapping", 67);
		FEATURE_IDS.put("EventDefinitionHasParameter", 68);
		FEATURE_IDS.put("ErrorEventDefinitionHasWsdlfault", 69);
		FEATURE_IDS.put("ActivityHasBoundaryEvent", 70);
		FEATURE_IDS.put("ThrowEventHasResult", 71);
		FEATURE_IDS.put("MessageEventDefinitionHasOperation", 72);
		FEATURE_IDS.put("CatchEventContainsExpression", 73);
		FEATURE_IDS.put("ScopeReferenceHasScope", 74);
		FEATURE_IDS.put("ActivityHasOperation", 75);
		FEATURE_IDS.put("CatchEventHasTrigger", 76);
		FEATURE_IDS.put("AnnotationConnectorHasAnnotation", 77);
		FEATURE_IDS.put("DataConnectorHasMappableObject", 78);
		FEATURE_IDS.put("DataConnectorHasDataObject", 79);
		FEATURE_IDS.put("AutomatedActivityHasServiceReference", 80);
		FEATURE_IDS.put("ActivityContainsEventDefinitions", 81);
		FEATURE_IDS.put("EmbeddedScopeContainsLoopCharcateristics", 82);
		FEATURE_IDS.put("MiloopCharacteristicsContainsExpression", 83);
		FEATURE_IDS.put("MiloopCharacteristicsContainsCurrentCollectionItemDo", 84);
		FEATURE_IDS.put("MiloopCharacteristicsHasNumberOfCompletedIterationsDo", 85);
		// 86 is the last id. A new name needs the next free id here, a matching case in
		// create___Extent, a getter and an entry in initialize, or the lookups fall out of step.
		FEATURE_IDS.put("MessageEventDefinitionContainsErrorEventDefinitions", 86);
	}

	/**
	 * Calls only the superclass's no-argument constructor; it sets no package state of its own.
	 */
	public WorkflowPackageImpl()
	{
		super();
	}

	/**
	 * Hands the four arguments unchanged to the superclass, the same four values that every proxy
	 * built in create___Extent receives.
	 */
	public WorkflowPackageImpl(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}

	/**
	 * Activity is id 0, a plain RefClassImpl in create___Extent. If the inherited lookup returns
	 * an object that is not a RefClass, the cast throws ClassCastException.
	 */
	public RefClass getActivity(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Activity"));
	}

	/**
	 * MessageFlowObject is id 1 and MappableObject below is id 2; both get a plain four-argument
	 * RefClassImpl.
	 */
	public RefClass getMessageFlowObject(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "MessageFlowObject"));
	}

	public RefClass getMappableObject(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "MappableObject"));
	}

	/**
	 * Event is id 3, whose case in create___Extent uses the five-argument RefClassImpl constructor
	 * with EventImpl loaded by name.
	 */
	public RefClass getEvent(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Event"));
	}

	/**
	 * HumanActivity is id 4, and AutomatedActivity below is id 5; each case passes its own
	 * implementation class loaded with Class.forName.
	 */
	public RefClass getHumanActivity(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "HumanActivity"));
	}

	public RefClass getAutomatedActivity(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "AutomatedActivity"));
	}

	/**
	 * Gateway is id 6 and gets a RefClassImpl without an implementation class, as do the
	 * converging, diverging and join gateways at ids 9 to 12.
	 */
	public RefClass getGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Gateway"));
	}

	/**
	 * StartEvent (7) and EndEvent (8) each get an implementation class in create___Extent.
	 */
	public RefClass getStartEvent(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "StartEvent"));
	}

	public RefClass getEndEvent(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "EndEvent"));
	}

	public RefClass getConvergingGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ConvergingGateway"));
	}

	public RefClass getDivergingGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "DivergingGateway"));
	}

	public RefClass getParallelJoinGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ParallelJoinGateway"));
	}

	public RefClass getUncontrolledJoinGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "UncontrolledJoinGateway"));
	}

	/**
	 * SequenceConnector is id 13 and has an implementation class, while
	 * ConditionalSequenceConnector at id 15 gets a plain RefClassImpl.
	 */
	public RefClass getSequenceConnector(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "SequenceConnector"));
	}

	/**
	 * IntermediateCatchEvent is id 14 and is built with its implementation class.
	 */
	public RefClass getIntermediateCatchEvent(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "IntermediateCatchEvent"));
	}

	public RefClass getConditionalSequenceConnector(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ConditionalSequenceConnector"));
	}

	/**
	 * Lane is id 16 and gets a plain RefClassImpl, while Pool at id 17 gets PoolImpl as its
	 * implementation class.
	 */
	public RefClass getLane(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Lane"));
	}

	public RefClass getPool(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Pool"));
	}

	/**
	 * The inclusive gateways at ids 18 and 19, like ScopeObject (20) and Annotation (21), use the
	 * four-argument constructor only.
	 */
	public RefClass getInclusiveDataSplitGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "InclusiveDataSplitGateway"));
	}

	public RefClass getInclusiveJoinGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "InclusiveJoinGateway"));
	}

	public RefClass getScopeObject(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ScopeObject"));
	}

	public RefClass getAnnotation(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Annotation"));
	}

	/**
	 * DataObject is id 22, one of the classes that create___Extent builds with an implementation
	 * class.
	 */
	public RefClass getDataObject(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "DataObject"));
	}

	/**
	 * Ids 23 to 30, from Collaboration to DataContainer, all take the plain four-argument
	 * RefClassImpl path.
	 */
	public RefClass getCollaboration(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Collaboration"));
	}

	public RefClass getParallelSplitGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ParallelSplitGateway"));
	}

	public RefClass getExclusiveDataSplitGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ExclusiveDataSplitGateway"));
	}

	public RefClass getExclusiveEventSplitGateway(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ExclusiveEventSplitGateway"));
	}

	public RefClass getMessageFlowConnector(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "MessageFlowConnector"));
	}

	public RefClass getPoolReference(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "PoolReference"));
	}

	/**
	 * Scope is id 29; its link to scope objects is the separate association
	 * ScopeContainsScopeObjects at id 57.
	 */
	public RefClass getScope(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Scope"));
	}

	public RefClass getDataContainer(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "DataContainer"));
	}

	/**
	 * ProcessRole is id 31 and is built with ProcessRoleImpl; TextVariable (32) and View (33) that
	 * follow are not.
	 */
	public RefClass getProcessRole(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ProcessRole"));
	}

	public RefClass getTextVariable(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "TextVariable"));
	}

	/**
	 * View is id 33, a plain RefClassImpl; the ViewContainsMapping association at id 67 links View
	 * objects to their Mapping.
	 */
	public RefClass getView(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "View"));
	}

	/**
	 * LaneProcessRole is id 34 and is built with LaneProcessRoleImpl.
	 */
	public RefClass getLaneProcessRole(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "LaneProcessRole"));
	}

	/**
	 * EventDefinition (35), ErrorEventDefinition (36) and BoundaryEvent (37) all get a
	 * RefClassImpl without an implementation class.
	 */
	public RefClass getEventDefinition(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "EventDefinition"));
	}

	public RefClass getErrorEventDefinition(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ErrorEventDefinition"));
	}

	public RefClass getBoundaryEvent(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "BoundaryEvent"));
	}

	/**
	 * MappingActivity (38) and IntermediateThrowEvent (39) both get an implementation class.
	 */
	public RefClass getMappingActivity(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "MappingActivity"));
	}

	public RefClass getIntermediateThrowEvent(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "IntermediateThrowEvent"));
	}

	/**
	 * MessageEventDefinition is id 40 and is plain, while TimerEventDefinition at id 41 is given
	 * TimerEventDefinitionImpl.
	 */
	public RefClass getMessageEventDefinition(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "MessageEventDefinition"));
	}

	public RefClass getTimerEventDefinition(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "TimerEventDefinition"));
	}

	/**
	 * CatchEvent (42), ThrowEvent (43) and ScopeReference (44) take the plain constructor path.
	 */
	public RefClass getCatchEvent(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "CatchEvent"));
	}

	public RefClass getThrowEvent(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ThrowEvent"));
	}

	public RefClass getScopeReference(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ScopeReference"));
	}

	/**
	 * AnnotationConnector (45), DataConnector (46) and EmbeddedScope (47) each get their own
	 * implementation class.
	 */
	public RefClass getAnnotationConnector(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "AnnotationConnector"));
	}

	public RefClass getDataConnector(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "DataConnector"));
	}

	public RefClass getEmbeddedScope(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "EmbeddedScope"));
	}

	/**
	 * LoopCharacteristics is id 48 and is plain; MultiInstanceLoopCharacteristics (49) and
	 * ArtificialLoopScope (50) each get an implementation class.
	 */
	public RefClass getLoopCharacteristics(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "LoopCharacteristics"));
	}

	public RefClass getMultiInstanceLoopCharacteristics(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "MultiInstanceLoopCharacteristics"));
	}

	public RefClass getArtificialLoopScope(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ArtificialLoopScope"));
	}

	/**
	 * CustomAttribute is id 51 and is built with CustomAttributeImpl.
	 */
	public RefClass getCustomAttribute(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "CustomAttribute"));
	}

	/**
	 * CustomAction is the last class name, at id 52. The getters after it return association
	 * proxies through refAssociation instead of refClass.
	 */
	public RefClass getCustomAction(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "CustomAction"));
	}

	/**
	 * SourceOfIncomingConnectors is the first association, at id 53, and create___Extent builds a
	 * SourceOfIncomingConnectorsImpl for it. The cast to RefAssociation throws ClassCastException
	 * if the lookup returns any other type.
	 */
	public RefAssociation getSourceOfIncomingConnectors(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "SourceOfIncomingConnectors"));
	}

	/**
	 * TargetOfOutgoingConnectors is id 54 and pairs with id 53 above, each built from its own Impl
	 * class.
	 */
	public RefAssociation getTargetOfOutgoingConnectors(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "TargetOfOutgoingConnectors"));
	}

	public RefAssociation getConditionalSequenceConnectorContainsExpression(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ConditionalSequenceConnectorContainsExpression"));
	}

	/**
	 * LaneHasScopeObjects (56) and ScopeContainsScopeObjects (57) are separate associations, each
	 * with its own Impl class.
	 */
	public RefAssociation getLaneHasScopeObjects(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "LaneHasScopeObjects"));
	}

	public RefAssociation getScopeContainsScopeObjects(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ScopeContainsScopeObjects"));
	}

	/**
	 * InputMappingOfMappableObject (58) and OutputMappingOfMappableObject (59) are two distinct
	 * associations, each built from its own Impl class.
	 */
	public RefAssociation getInputMappingOfMappableObject(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "InputMappingOfMappableObject"));
	}

	public RefAssociation getOutputMappingOfMappableObject(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "OutputMappingOfMappableObject"));
	}

	public RefAssociation getDataContainerReferencesXsdElementDeclaration(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "DataContainerReferencesXsdElementDeclaration"));
	}

	/**
	 * CollaborationContainsPools is id 61 and CollaborationContainsMessageFlowConnectors is id 62.
	 */
	public RefAssociation getCollaborationContainsPools(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "CollaborationContainsPools"));
	}

	public RefAssociation getCollaborationContainsMessageFlowConnectors(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "CollaborationContainsMessageFlowConnectors"));
	}

	/**
	 * The message-flow source and target associations are ids 63 and 64, separate from the
	 * sequence-connector pair at 53 and 54.
	 */
	public RefAssociation getSourceOfIncomingMessageFlowConnectors(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "SourceOfIncomingMessageFlowConnectors"));
	}

	public RefAssociation getTargetOfOutgoingMessageFlowConnectors(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "TargetOfOutgoingMessageFlowConnectors"));
	}

	/**
	 * ScopeHasOutsideInServiceInterfaces (65) and ScopeHasInsideOutServiceInterface (66) are
	 * distinct entries and differ in more than plural form, so keep both names exact.
	 */
	public RefAssociation getScopeHasOutsideInServiceInterfaces(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ScopeHasOutsideInServiceInterfaces"));
	}

	public RefAssociation getScopeHasInsideOutServiceInterface(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ScopeHasInsideOutServiceInterface"));
	}

	/**
	 * The name maps to id 67, for which create___Extent constructs a ViewContainsMappingImpl
	 * offering exists, getMapping, getView, add and remove.
	 */
	public RefAssociation getViewContainsMapping(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ViewContainsMapping"));
	}

	public RefAssociation getEventDefinitionHasParameter(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "EventDefinitionHasParameter"));
	}

	public RefAssociation getErrorEventDefinitionHasWsdlfault(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ErrorEventDefinitionHasWsdlfault"));
	}

	/**
	 * ActivityHasBoundaryEvent is id 70; BoundaryEvent itself is the class at id 37.
	 */
	public RefAssociation getActivityHasBoundaryEvent(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ActivityHasBoundaryEvent"));
	}

	public RefAssociation getThrowEventHasResult(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ThrowEventHasResult"));
	}

	public RefAssociation getMessageEventDefinitionHasOperation(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MessageEventDefinitionHasOperation"));
	}

	public RefAssociation getCatchEventContainsExpression(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "CatchEventContainsExpression"));
	}

	/**
	 * ScopeReferenceHasScope is id 74 and connects the ScopeReference class (44) to Scope (29).
	 */
	public RefAssociation getScopeReferenceHasScope(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ScopeReferenceHasScope"));
	}

	public RefAssociation getActivityHasOperation(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ActivityHasOperation"));
	}

	public RefAssociation getCatchEventHasTrigger(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "CatchEventHasTrigger"));
	}

	public RefAssociation getAnnotationConnectorHasAnnotation(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "AnnotationConnectorHasAnnotation"));
	}

	/**
	 * DataConnectorHasMappableObject (78) and DataConnectorHasDataObject (79) are the two ends a
	 * DataConnector is linked through.
	 */
	public RefAssociation getDataConnectorHasMappableObject(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "DataConnectorHasMappableObject"));
	}

	public RefAssociation getDataConnectorHasDataObject(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "DataConnectorHasDataObject"));
	}

	public RefAssociation getAutomatedActivityHasServiceReference(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "AutomatedActivityHasServiceReference"));
	}

	public RefAssociation getActivityContainsEventDefinitions(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ActivityContainsEventDefinitions"));
	}

	/**
	 * The name must stay character-for-character identical to the key in FEATURE_IDS (82) and the
	 * entry in initialize; otherwise the lookups miss.
	 */
	public RefAssociation getEmbeddedScopeContainsLoopCharcateristics(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "EmbeddedScopeContainsLoopCharcateristics"));
	}

	/**
	 * The three Miloop associations take ids 83 to 85; each is built from its own Impl class.
	 */
	public RefAssociation getMiloopCharacteristicsContainsExpression(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MiloopCharacteristicsContainsExpression"));
	}

	public RefAssociation getMiloopCharacteristicsContainsCurrentCollectionItemDo(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MiloopCharacteristicsContainsCurrentCollectionItemDo"));
	}

	public RefAssociation getMiloopCharacteristicsHasNumberOfCompletedIterationsDo(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MiloopCharacteristicsHasNumberOfCompletedIterationsDo"));
	}

	/**
	 * MessageEventDefinitionContainsErrorEventDefinitions is the last association, at id 86, and
	 * the last getter.
	 */
	public RefAssociation getMessageEventDefinitionContainsErrorEventDefinitions(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MessageEventDefinitionContainsErrorEventDefinitions"));
	}

	/**
	 * Builds the proxy for one metaobject by reading its name, turning that name into an id
	 * through FEATURE_IDS and switching on the id. Example: a metaobject named ViewContainsMapping
	 * gives 67 and a new ViewContainsMappingImpl, and one named Event gives 3 and a RefClassImpl
	 * given the EventImpl class.
	 */
	protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		// The cast and getName run before the try, so a ClassCastException here reaches the caller
		// without being wrapped in JmiException.
		String name = ((ModelElement) metaObject).getName();
		// Every case assigns a newly constructed object or throws, and new never yields null, so a
		// normal return never hands back this initial null.
		RefBaseObject result = null;
		try
		{
			// For a name missing from FEATURE_IDS, get returns null and unboxing it throws
			// NullPointerException; the catch below wraps that exception in JmiException.
			switch (((FEATURE_IDS.get(name)).intValue()))
			{
				// Cases 0, 1 and 2 use the four-argument RefClassImpl constructor and pass no
				// implementation class.
				case 0:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 1:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 2:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 3:
					// Class.forName resolves the name through this class's defining loader. If the
					// class cannot be found, the resulting ClassNotFoundException is caught below
					// and rethrown as a JmiException.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.EventImpl"));
					break;
				case 4:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.HumanActivityImpl"));
					break;
				case 5:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.AutomatedActivityImpl"));
					break;
				// Case 6 and cases 9 to 12 below use the plain constructor.
				case 6:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 7:
					// StartEvent and EndEvent (7 and 8) are each built with their own
					// implementation class.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.StartEventImpl"));
					break;
				case 8:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.EndEventImpl"));
					break;
				case 9:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 10:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 11:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 12:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 13:
					// SequenceConnector is built with an implementation class here, while
					// ConditionalSequenceConnector at case 15 is not.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.SequenceConnectorImpl"));
					break;
				case 14:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.IntermediateCatchEventImpl"));
					break;
				case 15:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 16:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 17:
					// Only Pool, among cases 16 to 21, passes an implementation class.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.PoolImpl"));
					break;
				case 18:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 19:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 20:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 21:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 22:
					// DataObject (22) passes DataObjectImpl; the cases from 23 to 30 that follow
					// are all plain.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.DataObjectImpl"));
					break;
				case 23:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 24:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 25:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 26:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 27:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 28:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 29:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 30:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 31:
					// ProcessRole (31) and LaneProcessRole (34) each get their own implementation
					// class, while TextVariable and View in between do not.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.ProcessRoleImpl"));
					break;
				case 32:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 33:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 34:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.LaneProcessRoleImpl"));
					break;
				case 35:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 36:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 37:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 38:
					// Cases 38, 39 and 41 load implementation classes; case 40 between them does
					// not.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.MappingActivityImpl"));
					break;
				case 39:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.IntermediateThrowEventImpl"));
					break;
				case 40:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 41:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.TimerEventDefinitionImpl"));
					break;
				case 42:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 43:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 44:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 45:
					// Cases 45 to 47 each load an implementation class, and case 48 after them is
					// plain.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.AnnotationConnectorImpl"));
					break;
				case 46:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.DataConnectorImpl"));
					break;
				case 47:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.EmbeddedScopeImpl"));
					break;
				case 48:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 49:
					// Cases 49 to 52 all load implementation classes, so every class case from 49
					// to the end of the class range can fail with ClassNotFoundException.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.MultiInstanceLoopCharacteristicsImpl"));
					break;
				case 50:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.ArtificialLoopScopeImpl"));
					break;
				case 51:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.CustomAttributeImpl"));
					break;
				case 52:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.workflow.__impl.CustomActionImpl"));
					break;
				// From case 53 on, each association gets its own proxy class, built with the same
				// four arguments and without Class.forName.
				case 53:
					result = new SourceOfIncomingConnectorsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 54:
					result = new TargetOfOutgoingConnectorsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 55:
					result = new ConditionalSequenceConnectorContainsExpressionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 56:
					result = new LaneHasScopeObjectsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 57:
					result = new ScopeContainsScopeObjectsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 58:
					result = new InputMappingOfMappableObjectImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 59:
					result = new OutputMappingOfMappableObjectImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 60:
					result = new DataContainerReferencesXsdElementDeclarationImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 61:
					result = new CollaborationContainsPoolsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 62:
					result = new CollaborationContainsMessageFlowConnectorsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 63:
					result = new SourceOfIncomingMessageFlowConnectorsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 64:
					result = new TargetOfOutgoingMessageFlowConnectorsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 65:
					result = new ScopeHasOutsideInServiceInterfacesImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 66:
					result = new ScopeHasInsideOutServiceInterfaceImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				// Id 67 builds the link accessor whose exists, getMapping and getView methods are
				// defined in ViewContainsMappingImpl.
				case 67:
					result = new ViewContainsMappingImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 68:
					result = new EventDefinitionHasParameterImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 69:
					result = new ErrorEventDefinitionHasWsdlfaultImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 70:
					result = new ActivityHasBoundaryEventImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 71:
					result = new ThrowEventHasResultImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 72:
					result = new MessageEventDefinitionHasOperationImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 73:
					result = new CatchEventContainsExpressionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 74:
					result = new ScopeReferenceHasScopeImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 75:
					result = new ActivityHasOperationImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 76:
					result = new CatchEventHasTriggerImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 77:
					result = new AnnotationConnectorHasAnnotationImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 78:
					result = new DataConnectorHasMappableObjectImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 79:
					result = new DataConnectorHasDataObjectImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 80:
					result = new AutomatedActivityHasServiceReferenceImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 81:
					result = new ActivityContainsEventDefinitionsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 82:
					result = new EmbeddedScopeContainsLoopCharcateristicsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 83:
					result = new MiloopCharacteristicsContainsExpressionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 84:
					result = new MiloopCharacteristicsContainsCurrentCollectionItemDoImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 85:
					result = new MiloopCharacteristicsHasNumberOfCompletedIterationsDoImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				// Case 86 is the last id in FEATURE_IDS.
				case 86:
					result = new MessageEventDefinitionContainsErrorEventDefinitionsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				default:
					// Runs for an id from FEATURE_IDS that has no case above, and it puts the
					// metaobject's name into the exception.
					throw new InvalidCallException(name, null, "create___Extent()");
			}
		} catch (JmiException ex)
		{
			// Any JmiException thrown in the try is rethrown as it is rather than being wrapped a
			// second time.
			throw ex;
		} catch (Exception ex)
		{
			// Every other exception from the switch, such as ClassNotFoundException, or
			// NullPointerException for an unknown name, becomes the cause of a new JmiException.
			throw new JmiException(ex);
		}
		return result;
	}

	/**
	 * Plays the same part as ViewContainsMappingImpl's override, which returns
	 * ViewContainsMapping.class for that association proxy.
	 */
	public Class<WorkflowPackage> get___JmiInterface()
	{
		return WorkflowPackage.class;
	}

	/**
	 * Fills three pairs of ordered lists and by-name maps, one pair each for nested packages,
	 * classes and associations. A pair is built only while its list field is null, so repeated
	 * calls leave filled pairs untouched. The class list holds ids 0 to 52 and the association
	 * list ids 53 to 86, in FEATURE_IDS order.
	 */
	protected void initialize()
	{
		// There are no nested packages: the list is created with capacity 0 and the map stays
		// empty, but both become non-null so this block runs at most once.
		if (___refPackages == null)
		{
			___refPackages = new ArrayList<RefPackageAndName>(0);
			___refPackagesByName = new HashMap<String, RefPackageAndName>();
			String name = "";
			RefPackageAndName rpan = null;
		}
		if (___refClasses == null)
		{
			// Capacity 53 equals the number of class entries added below (ids 0 through 52), so
			// the list never has to grow.
			___refClasses = new ArrayList<RefClassAndName>(53);
			___refClassesByName = new HashMap<String, RefClassAndName>();
			String name = "";
			RefClassAndName rcan = null;
			name = "Activity";
			// Each entry pairs this package with the short name used as the map key and the fully
			// qualified name of that class's JMI interface in the workflow package.
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.Activity");
			// The list keeps the order of registration and the map gives lookup by the same name,
			// so every entry has to go into both.
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MessageFlowObject";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MessageFlowObject");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MappableObject";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MappableObject");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Event";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.Event");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "HumanActivity";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.HumanActivity");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "AutomatedActivity";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.AutomatedActivity");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Gateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.Gateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "StartEvent";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.StartEvent");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "EndEvent";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.EndEvent");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ConvergingGateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ConvergingGateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "DivergingGateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.DivergingGateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ParallelJoinGateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ParallelJoinGateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "UncontrolledJoinGateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.UncontrolledJoinGateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "SequenceConnector";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.SequenceConnector");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "IntermediateCatchEvent";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.IntermediateCatchEvent");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ConditionalSequenceConnector";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ConditionalSequenceConnector");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Lane";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.Lane");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Pool";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.Pool");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "InclusiveDataSplitGateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.InclusiveDataSplitGateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "InclusiveJoinGateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.InclusiveJoinGateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ScopeObject";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ScopeObject");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Annotation";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.Annotation");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "DataObject";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.DataObject");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Collaboration";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.Collaboration");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ParallelSplitGateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ParallelSplitGateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ExclusiveDataSplitGateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ExclusiveDataSplitGateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ExclusiveEventSplitGateway";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ExclusiveEventSplitGateway");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MessageFlowConnector";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MessageFlowConnector");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "PoolReference";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.PoolReference");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Scope";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.Scope");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "DataContainer";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.DataContainer");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ProcessRole";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ProcessRole");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "TextVariable";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.TextVariable");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "View";
			// The View entry is number 34 of 53 in the list, matching id 33 in FEATURE_IDS because
			// ids start at 0.
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.View");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "LaneProcessRole";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.LaneProcessRole");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "EventDefinition";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.EventDefinition");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ErrorEventDefinition";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ErrorEventDefinition");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "BoundaryEvent";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.BoundaryEvent");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MappingActivity";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MappingActivity");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "IntermediateThrowEvent";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.IntermediateThrowEvent");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MessageEventDefinition";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinition");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "TimerEventDefinition";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.TimerEventDefinition");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "CatchEvent";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.CatchEvent");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ThrowEvent";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ThrowEvent");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ScopeReference";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ScopeReference");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "AnnotationConnector";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.AnnotationConnector");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "DataConnector";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.DataConnector");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "EmbeddedScope";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.EmbeddedScope");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "LoopCharacteristics";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.LoopCharacteristics");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MultiInstanceLoopCharacteristics";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MultiInstanceLoopCharacteristics");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ArtificialLoopScope";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ArtificialLoopScope");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "CustomAttribute";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.CustomAttribute");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "CustomAction";
			// CustomAction is the last class entry, bringing the list to exactly its initial
			// capacity of 53.
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.CustomAction");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
		}
		if (___refAssociations == null)
		{
			// Capacity 34 matches the association entries below, which correspond to ids 53
			// through 86 in FEATURE_IDS.
			___refAssociations = new ArrayList<RefAssociationAndName>(34);
			___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
			String name = "";
			RefAssociationAndName raan = null;
			name = "SourceOfIncomingConnectors";
			// Association entries follow the same three-argument pattern as class entries, naming
			// the association's interface instead.
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingConnectors");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "TargetOfOutgoingConnectors";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingConnectors");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ConditionalSequenceConnectorContainsExpression";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ConditionalSequenceConnectorContainsExpression");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "LaneHasScopeObjects";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.LaneHasScopeObjects");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ScopeContainsScopeObjects";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ScopeContainsScopeObjects");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "InputMappingOfMappableObject";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.InputMappingOfMappableObject");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "OutputMappingOfMappableObject";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.OutputMappingOfMappableObject");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "DataContainerReferencesXsdElementDeclaration";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.DataContainerReferencesXsdElementDeclaration");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "CollaborationContainsPools";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsPools");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "CollaborationContainsMessageFlowConnectors";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.CollaborationContainsMessageFlowConnectors");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "SourceOfIncomingMessageFlowConnectors";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.SourceOfIncomingMessageFlowConnectors");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "TargetOfOutgoingMessageFlowConnectors";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.TargetOfOutgoingMessageFlowConnectors");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ScopeHasOutsideInServiceInterfaces";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ScopeHasOutsideInServiceInterfaces");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ScopeHasInsideOutServiceInterface";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ScopeHasInsideOutServiceInterface");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ViewContainsMapping";
			// The interface name registered here is the one
			// ViewContainsMappingImpl.get___JmiInterface returns as a class object.
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ViewContainsMapping");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "EventDefinitionHasParameter";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.EventDefinitionHasParameter");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ErrorEventDefinitionHasWsdlfault";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ErrorEventDefinitionHasWsdlfault");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ActivityHasBoundaryEvent";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ActivityHasBoundaryEvent");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ThrowEventHasResult";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ThrowEventHasResult");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MessageEventDefinitionHasOperation";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionHasOperation");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "CatchEventContainsExpression";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.CatchEventContainsExpression");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ScopeReferenceHasScope";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ScopeReferenceHasScope");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ActivityHasOperation";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ActivityHasOperation");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "CatchEventHasTrigger";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.CatchEventHasTrigger");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "AnnotationConnectorHasAnnotation";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.AnnotationConnectorHasAnnotation");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "DataConnectorHasMappableObject";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasMappableObject");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "DataConnectorHasDataObject";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.DataConnectorHasDataObject");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "AutomatedActivityHasServiceReference";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.AutomatedActivityHasServiceReference");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ActivityContainsEventDefinitions";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.ActivityContainsEventDefinitions");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "EmbeddedScopeContainsLoopCharcateristics";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.EmbeddedScopeContainsLoopCharcateristics");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MiloopCharacteristicsContainsExpression";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsExpression");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MiloopCharacteristicsContainsCurrentCollectionItemDo";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsContainsCurrentCollectionItemDo");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MiloopCharacteristicsHasNumberOfCompletedIterationsDo";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MiloopCharacteristicsHasNumberOfCompletedIterationsDo");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MessageEventDefinitionContainsErrorEventDefinitions";
			// The last association entry brings the list to 34, its initial capacity.
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.MessageEventDefinitionContainsErrorEventDefinitions");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
		}
	}

	/**
	 * Each call makes a new WorkflowPackageWrapper over this instance with the given connection
	 * and synchronize flag; nothing is cached here.
	 */
	public Wrapper<WorkflowPackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new WorkflowPackageWrapper(conn, this, synchronize);
	}

}
