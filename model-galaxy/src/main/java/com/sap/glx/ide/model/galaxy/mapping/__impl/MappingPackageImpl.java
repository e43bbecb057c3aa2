/*
 * Acts as the package proxy for five class proxies and eight association proxies, each reachable
 * through a typed getter. initialize fills a list and a name map for the class entries and another
 * pair for the association entries, and leaves the package list empty. It also registers the
 * bodies of two operations with the session's OCL service. create___Extent turns a metaobject's
 * name into a proxy through FEATURE_IDS: ids 0 to 4 become RefClassImpl instances and ids 5 to 12
 * become their own association classes.
 */
package com.sap.glx.ide.model.galaxy.mapping.__impl;

import com.sap.glx.ide.model.galaxy.mapping.MappingPackage;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.OclService;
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
 * The Galaxy.Mapping package: its class proxies, association proxies, made on first use.
 */
public final class MappingPackageImpl extends RefPackageImpl
{

	/**
	 * Ids 0 to 4 name the classes and 5 to 12 the associations. create___Extent switches on these
	 * numbers, so an entry here and its case there must change together. The thirteen entries fit
	 * the initial capacity of 18.
	 */
	public static final Map<String, Integer> FEATURE_IDS =
		new HashMap<String, Integer>(18);
	static
	{
		FEATURE_IDS.put("Mapping", 0);
		FEATURE_IDS.put("MappingPart", 1);
		FEATURE_IDS.put("Nsprefix", 2);
		FEATURE_IDS.put("Qname", 3);
		FEATURE_IDS.put("MappingPartConfiguration", 4);
		FEATURE_IDS.put("MappingContainsMappingParts", 5);
		FEATURE_IDS.put("MappingPartContainsExpression", 6);
		FEATURE_IDS.put("MappingPartHasChildren", 7);
		FEATURE_IDS.put("MappingPartHasTarget", 8);
		FEATURE_IDS.put("ReferencedMappingPart", 9);
		FEATURE_IDS.put("MappingContainsNamespacePrefixes", 10);
		FEATURE_IDS.put("MappingPartHasQname", 11);
		FEATURE_IDS.put("MappingPartContainsConfiguration", 12);
	}

	public MappingPackageImpl()
	{
		super();
	}

	public MappingPackageImpl(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}

	/**
	 * Each class getter casts the result of the inherited refClass lookup for its fixed name to
	 * RefClass. A name that is misspelt here is not caught at compile time.
	 */
	public RefClass getMapping(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Mapping"));
	}

	public RefClass getMappingPart(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "MappingPart"));
	}

	public RefClass getNsprefix(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Nsprefix"));
	}

	public RefClass getQname(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Qname"));
	}

	public RefClass getMappingPartConfiguration(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "MappingPartConfiguration"));
	}

	/**
	 * The association getters work the same way, through refAssociation and a cast to
	 * RefAssociation.
	 */
	public RefAssociation getMappingContainsMappingParts(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MappingContainsMappingParts"));
	}

	public RefAssociation getMappingPartContainsExpression(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MappingPartContainsExpression"));
	}

	public RefAssociation getMappingPartHasChildren(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MappingPartHasChildren"));
	}

	public RefAssociation getMappingPartHasTarget(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MappingPartHasTarget"));
	}

	public RefAssociation getReferencedMappingPart(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ReferencedMappingPart"));
	}

	public RefAssociation getMappingContainsNamespacePrefixes(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MappingContainsNamespacePrefixes"));
	}

	public RefAssociation getMappingPartHasQname(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MappingPartHasQname"));
	}

	public RefAssociation getMappingPartContainsConfiguration(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "MappingPartContainsConfiguration"));
	}

	protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		// The switch key is the metaobject's own name. This cast runs before the try, so a
		// metaObject that is not a ModelElement throws ClassCastException without being wrapped.
		String name = ((ModelElement) metaObject).getName();
		RefBaseObject result = null;
		try
		{
			// A name missing from FEATURE_IDS makes get return null, so intValue throws, and the
			// last catch wraps that into a JmiException. For example, the name
			// MappingPartHasTarget gives 8 and builds a MappingPartHasTargetImpl.
			switch (((FEATURE_IDS.get(name)).intValue()))
			{
				// Mapping, MappingPart and MappingPartConfiguration also get their implementation
				// class, loaded by name. If that load fails, the ClassNotFoundException is wrapped
				// into a JmiException below.
				case 0:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.mapping.__impl.MappingImpl"));
					break;
				case 1:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.mapping.__impl.MappingPartImpl"));
					break;
				case 2:
					// Nsprefix and Qname use the constructor that takes no implementation class.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 3:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 4:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.mapping.__impl.MappingPartConfigurationImpl"));
					break;
				case 5:
					// Each association gets its own implementation class, built with the same four
					// arguments as the package.
					result = new MappingContainsMappingPartsImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 6:
					result = new MappingPartContainsExpressionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 7:
					result = new MappingPartHasChildrenImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 8:
					result = new MappingPartHasTargetImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 9:
					result = new ReferencedMappingPartImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 10:
					result = new MappingContainsNamespacePrefixesImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 11:
					result = new MappingPartHasQnameImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 12:
					result = new MappingPartContainsConfigurationImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				default:
					throw new InvalidCallException(name, null, "create___Extent()");
			}
		} catch (JmiException ex)
		{
			// Because JmiException is caught first, it passes on unchanged. Every other exception,
			// such as a failed class load, becomes a JmiException in the next catch.
			throw ex;
		} catch (Exception ex)
		{
			throw new JmiException(ex);
		}
		return result;
	}

	public Class<MappingPackage> get___JmiInterface()
	{
		return MappingPackage.class;
	}

	protected void initialize()
	{
		// Each of the three blocks runs only while its list is still null, so repeated calls keep
		// the first lists. No nested packages are added here.
		if (___refPackages == null)
		{
			___refPackages = new ArrayList<RefPackageAndName>(0);
			___refPackagesByName = new HashMap<String, RefPackageAndName>();
			String name = "";
			RefPackageAndName rpan = null;
		}
		if (___refClasses == null)
		{
			// The list keeps the order Mapping, MappingPart, Nsprefix, Qname,
			// MappingPartConfiguration, and the map gives the same entries by name. Each entry
			// pairs this package, the short name and the qualified interface name. The initial
			// capacity of 5 matches the five entries.
			___refClasses = new ArrayList<RefClassAndName>(5);
			___refClassesByName = new HashMap<String, RefClassAndName>();
			String name = "";
			RefClassAndName rcan = null;
			name = "Mapping";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.Mapping");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MappingPart";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingPart");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Nsprefix";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.Nsprefix");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Qname";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.Qname");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "MappingPartConfiguration";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingPartConfiguration");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
		}
		if (___refAssociations == null)
		{
			// The eight association entries go into the list and the map in the same way as the
			// class entries.
			___refAssociations = new ArrayList<RefAssociationAndName>(8);
			___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
			String name = "";
			RefAssociationAndName raan = null;
			name = "MappingContainsMappingParts";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingContainsMappingParts");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MappingPartContainsExpression";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsExpression");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MappingPartHasChildren";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingPartHasChildren");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MappingPartHasTarget";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingPartHasTarget");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "ReferencedMappingPart";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.ReferencedMappingPart");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MappingContainsNamespacePrefixes";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingContainsNamespacePrefixes");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MappingPartHasQname";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingPartHasQname");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "MappingPartContainsConfiguration";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingPartContainsConfiguration");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
		}
		// The stand-in framework has no OCL engine: the bodies of the OCL-defined operations of this
		// package's classes are registered with the session's OCL service when the package is set up.
		OclService ocl = get___Session().getOclService();
		// Unlike the blocks above, these registrations run on every call of initialize. Each body
		// casts self to MappingPartImpl and ignores the parameters, so it works only when
		// evaluated on a MappingPartImpl. It delegates to that element's ___collectParts or
		// ___getTargetType.
		ocl.registerBodyExpression("collectParts", new OclService.BodyExpression() {
		    public Object evaluate(CoreConnection connection, CorePartitionable self, Map<String, Object> parameters) {
				return ((MappingPartImpl) self).___collectParts(connection);
		    }
		});
		ocl.registerBodyExpression("getTargetType", new OclService.BodyExpression() {
		    public Object evaluate(CoreConnection connection, CorePartitionable self, Map<String, Object> parameters) {
				return ((MappingPartImpl) self).___getTargetType(connection);
		    }
		});
	}

	public Wrapper<MappingPackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		// Each call builds a new MappingPackageWrapper around this package with the given
		// connection and flag.
		return new MappingPackageWrapper(conn, this, synchronize);
	}

}
