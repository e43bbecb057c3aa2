/*
 * Holds the reflective package object for the triggernet metamodel, which hands out one class
 * proxy per node kind and one association object per relationship. Three string-keyed tables must
 * stay in step: FEATURE_IDS maps each metamodel name to a case number, create___Extent turns that
 * number into the matching extent object, and initialize records the same names with their JMI
 * interface names. The typed getters only pass one of these fixed names to the inherited refClass
 * or refAssociation lookup and cast the result. Renaming or adding an element means editing the
 * map, the switch case and the initialize entry together.
 */
package com.sap.glx.ide.model.triggernet.__impl;

import com.sap.glx.ide.model.triggernet.TriggernetPackage;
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
 * Declared final, so the name-to-extent dispatch below cannot be changed by subclassing; behaviour
 * changes go into the tables and the switch here.
 */
public final class TriggernetPackageImpl extends RefPackageImpl
{

	/**
	 * Maps each class or association name to the case label that create___Extent switches on. The
	 * initial capacity of 47 with the default load factor of 0.75 allows about 35 entries before a
	 * resize, which matches the 35 names put below. The map is public and mutable, so any other
	 * code that writes to it changes the dispatch.
	 */
	public static final Map<String, Integer> FEATURE_IDS =
		new HashMap<String, Integer>(47);
	/**
	 * Ids 0 to 19 are class extents and 20 to 34 are association extents. Each number must equal a
	 * case label in create___Extent, and each key must equal the name that initialize registers.
	 */
	static
	{
		// The same string literal is used by getOperator and by initialize, so all three places
		// must change together.
		FEATURE_IDS.put("Operator", 0);
		FEATURE_IDS.put("Node", 1);
		FEATURE_IDS.put("LocalSource", 2);
		FEATURE_IDS.put("Join", 3);
		FEATURE_IDS.put("ConstantFilter", 4);
		FEATURE_IDS.put("Switch", 5);
		FEATURE_IDS.put("Match", 6);
		FEATURE_IDS.put("ParameterFilter", 7);
		FEATURE_IDS.put("GenericOperator", 8);
		FEATURE_IDS.put("Target", 9);
		FEATURE_IDS.put("Subnet", 10);
		FEATURE_IDS.put("Network", 11);
		FEATURE_IDS.put("Input", 12);
		FEATURE_IDS.put("Output", 13);
		FEATURE_IDS.put("Filter", 14);
		FEATURE_IDS.put("Swizzle", 15);
		FEATURE_IDS.put("CrossProduct", 16);
		FEATURE_IDS.put("MatchScope", 17);
		FEATURE_IDS.put("RemoteSource", 18);
		FEATURE_IDS.put("Source", 19);
		FEATURE_IDS.put("SubnetToNodeComposition", 20);
		FEATURE_IDS.put("NetworkToSubnetComposition", 21);
		FEATURE_IDS.put("OutputToInputAssociation", 22);
		FEATURE_IDS.put("LocalSourceToGalaxyClassAssociation", 23);
		FEATURE_IDS.put("ConstantFilterToPredicateComposition", 24);
		FEATURE_IDS.put("ParameterFilterToAttributeSpecComposition", 25);
		FEATURE_IDS.put("TargetToActionAssociation", 26);
		FEATURE_IDS.put("JoinToPredicateComposition", 27);
		// This key starts with a lower-case letter, while its association class and interface
		// start with an upper-case letter. Lookups by name must use this exact spelling.
		FEATURE_IDS.put("switchesUpdatesUsing", 28);
		FEATURE_IDS.put("SubnetToAdapterConfigComposition", 29);
		FEATURE_IDS.put("NodeToInputComposition", 30);
		FEATURE_IDS.put("NodeToOutputComposition", 31);
		FEATURE_IDS.put("TargetToMatchScopeComposition", 32);
		FEATURE_IDS.put("NetworkToSimpleTypeComposition", 33);
		// The key is kept exactly as spelled, because getSubnetToClassCompositio, initialize and
		// the implementation class all use the same form.
		FEATURE_IDS.put("SubnetToClassCompositio", 34);
	}

	/**
	 * No-argument constructor that only delegates to the base class and sets no package state
	 * here.
	 */
	public TriggernetPackageImpl()
	{
		super();
	}

	/**
	 * Passes the workspace, MOF id, enclosing package and metamodel object to the base class.
	 * create___Extent later hands the same four values to every extent it builds.
	 */
	public TriggernetPackageImpl(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}

	/**
	 * Asks the inherited refClass lookup for the "Operator" entry and casts it to RefClass. The
	 * cast fails with a ClassCastException if the lookup returns something that is not a RefClass.
	 */
	public RefClass getOperator(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Operator"));
	}

	/**
	 * Node is one of two class cases (with Source) that create___Extent builds without a concrete
	 * implementation class.
	 */
	public RefClass getNode(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Node"));
	}

	public RefClass getLocalSource(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "LocalSource"));
	}

	public RefClass getJoin(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Join"));
	}

	public RefClass getConstantFilter(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "ConstantFilter"));
	}

	public RefClass getSwitch(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Switch"));
	}

	public RefClass getMatch(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Match"));
	}

	public RefClass getParameterFilter(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "ParameterFilter"));
	}

	public RefClass getGenericOperator(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "GenericOperator"));
	}

	public RefClass getTarget(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Target"));
	}

	public RefClass getSubnet(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Subnet"));
	}

	public RefClass getNetwork(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Network"));
	}

	public RefClass getInput(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Input"));
	}

	public RefClass getOutput(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Output"));
	}

	public RefClass getFilter(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Filter"));
	}

	public RefClass getSwizzle(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Swizzle"));
	}

	public RefClass getCrossProduct(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "CrossProduct"));
	}

	public RefClass getMatchScope(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "MatchScope"));
	}

	public RefClass getRemoteSource(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "RemoteSource"));
	}

	/**
	 * Source, like Node, is created in case 19 without an implementation class argument, unlike
	 * the other class getters here.
	 */
	public RefClass getSource(CoreConnection connection)
	{

		return ((RefClass) refClass(connection, "Source"));
	}

	/**
	 * Association getters follow the same pattern through refAssociation and cast to
	 * RefAssociation. Their names are ids 20 to 34 in FEATURE_IDS.
	 */
	public RefAssociation getSubnetToNodeComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "SubnetToNodeComposition"));
	}

	public RefAssociation getNetworkToSubnetComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "NetworkToSubnetComposition"));
	}

	public RefAssociation getOutputToInputAssociation(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "OutputToInputAssociation"));
	}

	public RefAssociation getLocalSourceToGalaxyClassAssociation(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "LocalSourceToGalaxyClassAssociation"));
	}

	public RefAssociation getConstantFilterToPredicateComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "ConstantFilterToPredicateComposition"));
	}

	public RefAssociation getParameterFilterToAttributeSpecComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection,
			"ParameterFilterToAttributeSpecComposition"));
	}

	public RefAssociation getTargetToActionAssociation(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "TargetToActionAssociation"));
	}

	public RefAssociation getJoinToPredicateComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "JoinToPredicateComposition"));
	}

	/**
	 * The lookup key here is the lower-case "switchesUpdatesUsing", not the capitalised form of
	 * the method name.
	 */
	public RefAssociation getSwitchesUpdatesUsing(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "switchesUpdatesUsing"));
	}

	public RefAssociation getSubnetToAdapterConfigComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "SubnetToAdapterConfigComposition"));
	}

	public RefAssociation getNodeToInputComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "NodeToInputComposition"));
	}

	public RefAssociation getNodeToOutputComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "NodeToOutputComposition"));
	}

	public RefAssociation getTargetToMatchScopeComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "TargetToMatchScopeComposition"));
	}

	public RefAssociation getNetworkToSimpleTypeComposition(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "NetworkToSimpleTypeComposition"));
	}

	/**
	 * The lookup string must stay byte-for-byte equal to the FEATURE_IDS key and the initialize
	 * entry, or the lookup will not match.
	 */
	public RefAssociation getSubnetToClassCompositio(CoreConnection connection)
	{

		return ((RefAssociation) refAssociation(connection, "SubnetToClassCompositio"));
	}

	/**
	 * Builds the extent for one metamodel element. The element's name picks a FEATURE_IDS number,
	 * and the switch creates either a RefClassImpl or a dedicated association implementation. All
	 * failures leave the method as a JmiException. For example, a metaObject named "Join" gives id
	 * 3, which creates a RefClassImpl bound to JoinImpl.
	 */
	protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		// The cast requires metaObject to be a ModelElement. Otherwise the ClassCastException is
		// caught below and wrapped.
		String name = ((ModelElement) metaObject).getName();
		// The variable stays null only if the switch throws, so a normal return always carries a
		// new extent.
		RefBaseObject result = null;
		try
		{
			// The switch runs on the looked-up Integer. If the name is absent from FEATURE_IDS,
			// get returns null and the unboxing throws, and the generic catch turns that into a
			// JmiException.
			switch (((FEATURE_IDS.get(name)).intValue()))
			{
				case 0:
					// Class.forName resolves the implementation class by its fully qualified name
					// at run time. If that class cannot be loaded, the checked
					// ClassNotFoundException is caught below and rethrown as a JmiException.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.OperatorImpl"));
					break;
				case 1:
					// Unlike most class cases, this one uses the RefClassImpl constructor that
					// takes no implementation class.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 2:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.LocalSourceImpl"));
					break;
				case 3:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.JoinImpl"));
					break;
				case 4:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.ConstantFilterImpl"));
					break;
				case 5:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.SwitchImpl"));
					break;
				case 6:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.MatchImpl"));
					break;
				case 7:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.ParameterFilterImpl"));
					break;
				case 8:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject, Class
						.forName("com.sap.glx.ide.model.triggernet.__impl.GenericOperatorImpl"));
					break;
				case 9:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.TargetImpl"));
					break;
				case 10:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.SubnetImpl"));
					break;
				case 11:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.NetworkImpl"));
					break;
				case 12:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.InputImpl"));
					break;
				case 13:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.OutputImpl"));
					break;
				case 14:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.FilterImpl"));
					break;
				case 15:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.SwizzleImpl"));
					break;
				case 16:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.CrossProductImpl"));
					break;
				case 17:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.MatchScopeImpl"));
					break;
				case 18:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.triggernet.__impl.RemoteSourceImpl"));
					break;
				case 19:
					// Source uses the same four-argument RefClassImpl constructor as Node in case
					// 1.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 20:
					// From id 20 onward, each case builds that association's own implementation
					// class directly with new, so Class.forName is not involved.
					result = new SubnetToNodeCompositionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 21:
					result = new NetworkToSubnetCompositionImpl(workspace, mofId, immediatePackage,
						metaObject);
					break;
				case 22:
					result = new OutputToInputAssociationImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 23:
					result = new LocalSourceToGalaxyClassAssociationImpl(workspace, mofId, immediatePackage,
						metaObject);
					break;
				case 24:
					result = new ConstantFilterToPredicateCompositionImpl(workspace, mofId, immediatePackage,
						metaObject);
					break;
				case 25:
					result = new ParameterFilterToAttributeSpecCompositionImpl(workspace, mofId,
						immediatePackage, metaObject);
					break;
				case 26:
					result = new TargetToActionAssociationImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 27:
					result = new JoinToPredicateCompositionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 28:
					// This case is reached through the lower-case key "switchesUpdatesUsing" and
					// builds SwitchesUpdatesUsingImpl.
					result = new SwitchesUpdatesUsingImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 29:
					result = new SubnetToAdapterConfigCompositionImpl(workspace, mofId, immediatePackage,
						metaObject);
					break;
				case 30:
					result = new NodeToInputCompositionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 31:
					result = new NodeToOutputCompositionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 32:
					result = new TargetToMatchScopeCompositionImpl(workspace, mofId, immediatePackage,
						metaObject);
					break;
				case 33:
					result = new NetworkToSimpleTypeCompositionImpl(workspace, mofId, immediatePackage,
						metaObject);
					break;
				case 34:
					// This is the last id in FEATURE_IDS. Any new element needs a new number, a
					// new case here and a new initialize entry.
					result = new SubnetToClassCompositioImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				default:
					// Reached only when the map yields a number with no matching case. It reports
					// the element name and this method's name.
					throw new InvalidCallException(name, null, "create___Extent()");
			}
		} catch (JmiException ex)
		{
			// A JmiException raised during construction is passed on unchanged, so it is not
			// wrapped a second time by the generic handler below.
			throw ex;
		} catch (Exception ex)
		{
			// Any other exception, including class-loading failures, bad casts and the unboxing
			// failure, leaves the method wrapped in a JmiException with the original as its cause.
			throw new JmiException(ex);
		}
		// The result is returned as Object, typed as a RefBaseObject, so callers must cast it to
		// RefClass or RefAssociation according to the name.
		return result;
	}

	/**
	 * Reports the TriggernetPackage interface as the JMI type that this implementation stands for.
	 */
	public Class<TriggernetPackage> get___JmiInterface()
	{
		return TriggernetPackage.class;
	}

	/**
	 * Fills the inherited name tables for nested packages, classes and associations. Each table is
	 * filled only while it is still null, so repeated calls neither rebuild nor duplicate entries.
	 * Each entry goes into both a list, which keeps registration order, and a map keyed by name.
	 */
	protected void initialize()
	{
		// The package table is created empty, with capacity 0: this package registers no nested
		// packages.
		if (___refPackages == null)
		{
			___refPackages = new ArrayList<RefPackageAndName>(0);
			___refPackagesByName = new HashMap<String, RefPackageAndName>();
			String name = "";
			RefPackageAndName rpan = null;
		}
		// Twenty class entries are added below, matching the initial list capacity of 20 and
		// FEATURE_IDS ids 0 to 19 in the same order.
		if (___refClasses == null)
		{
			___refClasses = new ArrayList<RefClassAndName>(20);
			___refClassesByName = new HashMap<String, RefClassAndName>();
			String name = "";
			RefClassAndName rcan = null;
			name = "Operator";
			// Each entry pairs the name used by the getters with the fully qualified name of its
			// JMI interface.
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Operator");
			// The list and the map must receive the same object, so that ordered iteration and
			// lookup by name agree.
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Node";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Node");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "LocalSource";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.LocalSource");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Join";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Join");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ConstantFilter";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.ConstantFilter");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Switch";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Switch");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Match";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Match");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ParameterFilter";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.ParameterFilter");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "GenericOperator";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.GenericOperator");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Target";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Target");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Subnet";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Subnet");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Network";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Network");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Input";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Input");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Output";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Output");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Filter";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Filter");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Swizzle";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Swizzle");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "CrossProduct";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.CrossProduct");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MatchScope";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.MatchScope");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "RemoteSource";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.RemoteSource");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Source";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.triggernet.Source");
			___refClasses.add(rcan);
			// Source is the final class entry, bringing the class list to its expected 20.
			___refClassesByName.put(name, rcan);
		}
		// Fifteen association entries follow, matching the capacity of 15 and FEATURE_IDS ids 20
		// to 34.
		if (___refAssociations == null)
		{
			___refAssociations = new ArrayList<RefAssociationAndName>(15);
			___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
			String name = "";
			RefAssociationAndName raan = null;
			name = "SubnetToNodeComposition";
			raan =
				new RefAssociationAndName(this, name,
					"com.sap.glx.ide.model.triggernet.SubnetToNodeComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "NetworkToSubnetComposition";
			raan =
				new RefAssociationAndName(this, name,
					"com.sap.glx.ide.model.triggernet.NetworkToSubnetComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "OutputToInputAssociation";
			raan =
				new RefAssociationAndName(this, name,
					"com.sap.glx.ide.model.triggernet.OutputToInputAssociation");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "LocalSourceToGalaxyClassAssociation";
			raan = new RefAssociationAndName(this, name,
				"com.sap.glx.ide.model.triggernet.LocalSourceToGalaxyClassAssociation");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ConstantFilterToPredicateComposition";
			raan = new RefAssociationAndName(this, name,
				"com.sap.glx.ide.model.triggernet.ConstantFilterToPredicateComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ParameterFilterToAttributeSpecComposition";
			raan = new RefAssociationAndName(this, name,
				"com.sap.glx.ide.model.triggernet.ParameterFilterToAttributeSpecComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "TargetToActionAssociation";
			raan =
				new RefAssociationAndName(this, name,
					"com.sap.glx.ide.model.triggernet.TargetToActionAssociation");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "JoinToPredicateComposition";
			raan =
				new RefAssociationAndName(this, name,
					"com.sap.glx.ide.model.triggernet.JoinToPredicateComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			// The registered name keeps the lower-case spelling used as the key, while the
			// interface name starts with an upper-case letter.
			name = "switchesUpdatesUsing";
			raan =
				new RefAssociationAndName(this, name,
					"com.sap.glx.ide.model.triggernet.SwitchesUpdatesUsing");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "SubnetToAdapterConfigComposition";
			raan = new RefAssociationAndName(this, name,
				"com.sap.glx.ide.model.triggernet.SubnetToAdapterConfigComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "NodeToInputComposition";
			raan =
				new RefAssociationAndName(this, name,
					"com.sap.glx.ide.model.triggernet.NodeToInputComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "NodeToOutputComposition";
			raan =
				new RefAssociationAndName(this, name,
					"com.sap.glx.ide.model.triggernet.NodeToOutputComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "TargetToMatchScopeComposition";
			raan = new RefAssociationAndName(this, name,
				"com.sap.glx.ide.model.triggernet.TargetToMatchScopeComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "NetworkToSimpleTypeComposition";
			raan = new RefAssociationAndName(this, name,
				"com.sap.glx.ide.model.triggernet.NetworkToSimpleTypeComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			// The name and interface string keep the same spelling as the FEATURE_IDS key and the
			// getter.
			name = "SubnetToClassCompositio";
			raan =
				new RefAssociationAndName(this, name,
					"com.sap.glx.ide.model.triggernet.SubnetToClassCompositio");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
		}
	}

	/**
	 * Each call builds a new TriggernetPackageWrapper around this package with the given
	 * connection and synchronize flag. No wrapper is cached here.
	 */
	public Wrapper<TriggernetPackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new TriggernetPackageWrapper(conn, this, synchronize);
	}

}
