/*
 * Implements the Galaxy package on the reflective package base. initialize registers the seven
 * nested packages by name and interface, the getters fetch one by name through refPackage, and
 * create___Extent builds the implementation object for a nested package when the base asks for it.
 * FEATURE_IDS links the last two steps by turning a nested package name into the switch case that
 * picks its implementation. createWrapper supplies the connection-bound wrapper for this package.
 */
package com.sap.glx.ide.model.galaxy.__impl;

import com.sap.glx.ide.model.galaxy.GalaxyPackage;
import com.sap.glx.ide.model.galaxy.core.__impl.CorePackageImpl;
import com.sap.glx.ide.model.galaxy.mapping.__impl.MappingPackageImpl;
import com.sap.glx.ide.model.galaxy.processsupplements.__impl.ProcessSupplementsPackageImpl;
import com.sap.glx.ide.model.galaxy.rule.__impl.RulePackageImpl;
import com.sap.glx.ide.model.galaxy.task.__impl.TaskPackageImpl;
import com.sap.glx.ide.model.galaxy.text.__impl.TextPackageImpl;
import com.sap.glx.ide.model.galaxy.workflow.__impl.WorkflowPackageImpl;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Galaxy package: its class proxies, association proxies and nested packages, made on first use.
 */
public final class GalaxyPackageImpl extends RefPackageImpl
{

	/**
	 * Maps each name to its case number in create___Extent; each key must equal a name registered
	 * in initialize, and each number must match a case of the switch.
	 */
	public static final Map<String, Integer> FEATURE_IDS =
		new HashMap<String, Integer>(10);
	static
	{
		FEATURE_IDS.put("Workflow", 0);
		FEATURE_IDS.put("Core", 1);
		FEATURE_IDS.put("Task", 2);
		FEATURE_IDS.put("Mapping", 3);
		FEATURE_IDS.put("Rule", 4);
		FEATURE_IDS.put("Text", 5);
		FEATURE_IDS.put("ProcessSupplements", 6);
	}

	public GalaxyPackageImpl()
	{
		super();
	}

	/**
	 * Passes the workspace, identifier, enclosing package and metaobject straight to the base.
	 */
	public GalaxyPackageImpl(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}

	/**
	 * Takes the connection explicitly and returns the untyped package; the name must match one
	 * registered in initialize.
	 */
	public RefPackage getWorkflow(CoreConnection connection)
	{
		return refPackage(connection, "Workflow");
	}

	public RefPackage getCore(CoreConnection connection)
	{
		return refPackage(connection, "Core");
	}

	public RefPackage getTask(CoreConnection connection)
	{
		return refPackage(connection, "Task");
	}

	public RefPackage getMapping(CoreConnection connection)
	{
		return refPackage(connection, "Mapping");
	}

	public RefPackage getRule(CoreConnection connection)
	{
		return refPackage(connection, "Rule");
	}

	public RefPackage getText(CoreConnection connection)
	{
		return refPackage(connection, "Text");
	}

	public RefPackage getProcessSupplements(CoreConnection connection)
	{
		return refPackage(connection, "ProcessSupplements");
	}

	/**
	 * Chooses the implementation by the metaobject's name: for example, "Rule" maps to 4 and
	 * yields a RulePackageImpl built from the same four arguments. A name missing from FEATURE_IDS
	 * gives null, whose unboxing throws; that exception is wrapped below, so the default case only
	 * meets an id outside 0 to 6.
	 */
	protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		String name = ((ModelElement) metaObject).getName();
		RefBaseObject result = null;
		try
		{
			switch (((FEATURE_IDS.get(name)).intValue()))
			{
				case 0:
					result = new WorkflowPackageImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 1:
					result = new CorePackageImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 2:
					result = new TaskPackageImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 3:
					result = new MappingPackageImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 4:
					result = new RulePackageImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 5:
					result = new TextPackageImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 6:
					result = new ProcessSupplementsPackageImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				default:
					throw new InvalidCallException(name, null, "create___Extent()");
			}
		} catch (JmiException ex)
		{
			throw ex;
		} catch (Exception ex)
		{
			throw new JmiException(ex);
		}
		return result;
	}

	/**
	 * The typed interface this implementation stands for.
	 */
	public Class<GalaxyPackage> get___JmiInterface()
	{
		return GalaxyPackage.class;
	}

	/**
	 * Builds the lookup tables once, and the null checks keep the first tables on later calls.
	 * Each nested package goes into both the ordered list and the by-name map together with its
	 * interface name, in the same order as FEATURE_IDS.
	 */
	protected void initialize()
	{
		if (___refPackages == null)
		{
			___refPackages = new ArrayList<RefPackageAndName>(7);
			___refPackagesByName = new HashMap<String, RefPackageAndName>();
			String name = "";
			RefPackageAndName rpan = null;
			name = "Workflow";
			rpan = new RefPackageAndName(this, name, "com.sap.glx.ide.model.galaxy.workflow.WorkflowPackage");
			___refPackages.add(rpan);
			___refPackagesByName.put(name, rpan);
			name = "Core";
			rpan = new RefPackageAndName(this, name, "com.sap.glx.ide.model.galaxy.core.CorePackage");
			___refPackages.add(rpan);
			___refPackagesByName.put(name, rpan);
			name = "Task";
			rpan = new RefPackageAndName(this, name, "com.sap.glx.ide.model.galaxy.task.TaskPackage");
			___refPackages.add(rpan);
			___refPackagesByName.put(name, rpan);
			name = "Mapping";
			rpan = new RefPackageAndName(this, name, "com.sap.glx.ide.model.galaxy.mapping.MappingPackage");
			___refPackages.add(rpan);
			___refPackagesByName.put(name, rpan);
			name = "Rule";
			rpan = new RefPackageAndName(this, name, "com.sap.glx.ide.model.galaxy.rule.RulePackage");
			___refPackages.add(rpan);
			___refPackagesByName.put(name, rpan);
			name = "Text";
			rpan = new RefPackageAndName(this, name, "com.sap.glx.ide.model.galaxy.text.TextPackage");
			___refPackages.add(rpan);
			___refPackagesByName.put(name, rpan);
			name = "ProcessSupplements";
			rpan = new RefPackageAndName(this, name, "com.sap.glx.ide.model.galaxy.processsupplements.ProcessSupplementsPackage");
			___refPackages.add(rpan);
			___refPackagesByName.put(name, rpan);
		}
		// The Galaxy package has no classes or associations of its own, so these tables stay empty
		// but are not null.
		if (___refClasses == null)
		{
			___refClasses = new ArrayList<RefClassAndName>(0);
			___refClassesByName = new HashMap<String, RefClassAndName>();
			String name = "";
			RefClassAndName rcan = null;
		}
		if (___refAssociations == null)
		{
			___refAssociations = new ArrayList<RefAssociationAndName>(0);
			___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
			String name = "";
			RefAssociationAndName raan = null;
		}
	}

	/**
	 * Binds this package to one connection; synchronize is passed on to the wrapper.
	 */
	public Wrapper<GalaxyPackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new GalaxyPackageWrapper(conn, this, synchronize);
	}

}
