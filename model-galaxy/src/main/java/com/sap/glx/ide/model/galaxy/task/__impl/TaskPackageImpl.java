/*
 * Builds and serves the proxies for the Task package: four class proxies and two association
 * proxies. initialize fills the name registries the base class works from, and create___Extent
 * turns a metaobject into its proxy object, choosing the implementation through FEATURE_IDS. The
 * typed getters look proxies up by name through refClass and refAssociation and cast the result.
 */
package com.sap.glx.ide.model.galaxy.task.__impl;

import com.sap.glx.ide.model.galaxy.task.TaskPackage;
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
 * The Galaxy.Task package: its class proxies, association proxies, made on first use.
 */
public final class TaskPackageImpl extends RefPackageImpl
{

	/**
	 * Maps each metaobject name to the case number that create___Extent switches on; the numbers 0
	 * to 5 must stay in step with the switch, and a name added here needs a matching case.
	 */
	public static final Map<String, Integer> FEATURE_IDS =
		new HashMap<String, Integer>(9);
	static
	{
		FEATURE_IDS.put("Task", 0);
		FEATURE_IDS.put("UicomponentDefinition", 1);
		FEATURE_IDS.put("StandaloneTask", 2);
		FEATURE_IDS.put("Uiproperty", 3);
		FEATURE_IDS.put("TaskHasUicomponentDefinition", 4);
		FEATURE_IDS.put("UicomponentDefinitionContainsProperties", 5);
	}

	public TaskPackageImpl()
	{
		super();
	}

	public TaskPackageImpl(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}

	public RefClass getTask(CoreConnection connection)
	{
		// The name must match a key registered in initialize, and the cast relies on refClass
		// returning a RefClass for it.
		return ((RefClass) refClass(connection, "Task"));
	}

	public RefClass getUicomponentDefinition(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "UicomponentDefinition"));
	}

	public RefClass getStandaloneTask(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "StandaloneTask"));
	}

	public RefClass getUiproperty(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "Uiproperty"));
	}

	public RefAssociation getTaskHasUicomponentDefinition(CoreConnection connection)
	{
		// Association names here match the keys in FEATURE_IDS and initialize; renaming one
		// without the others breaks the lookup.
		return ((RefAssociation) refAssociation(connection, "TaskHasUicomponentDefinition"));
	}

	public RefAssociation getUicomponentDefinitionContainsProperties(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "UicomponentDefinitionContainsProperties"));
	}

	protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		// The metaobject must be a ModelElement; its name alone selects the proxy type.
		String name = ((ModelElement) metaObject).getName();
		RefBaseObject result = null;
		try
		{
			// A name missing from FEATURE_IDS yields null, and unboxing it throws a
			// NullPointerException that the generic catch wraps in a JmiException; the default
			// branch covers only ids with no case.
			switch (((FEATURE_IDS.get(name)).intValue()))
			{
				case 0:
					// Cases 0, 1 and 3 build a plain RefClassImpl with no implementation class.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 1:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 2:
					// StandaloneTask is the only class given an implementation class, loaded by
					// name; if it cannot be found, the ClassNotFoundException ends up wrapped in a
					// JmiException.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.task.__impl.StandaloneTaskImpl"));
					break;
				case 3:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 4:
					result = new TaskHasUicomponentDefinitionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 5:
					result = new UicomponentDefinitionContainsPropertiesImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				default:
					throw new InvalidCallException(name, null, "create___Extent()");
			}
		} catch (JmiException ex)
		{
			// JmiExceptions pass through unchanged so the catch below does not wrap them a second
			// time.
			throw ex;
		} catch (Exception ex)
		{
			throw new JmiException(ex);
		}
		return result;
	}

	public Class<TaskPackage> get___JmiInterface()
	{
		return TaskPackage.class;
	}

	protected void initialize()
	{
		// Each registry is built only while null, so calling initialize again adds no duplicates;
		// the package list stays empty because nothing is registered in it.
		if (___refPackages == null)
		{
			___refPackages = new ArrayList<RefPackageAndName>(0);
			___refPackagesByName = new HashMap<String, RefPackageAndName>();
			String name = "";
			RefPackageAndName rpan = null;
		}
		if (___refClasses == null)
		{
			// Classes are registered in the same order as their FEATURE_IDS values 0 to 3, each
			// under its name in both the list and the map, together with its fully qualified type
			// name.
			___refClasses = new ArrayList<RefClassAndName>(4);
			___refClassesByName = new HashMap<String, RefClassAndName>();
			String name = "";
			RefClassAndName rcan = null;
			name = "Task";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.task.Task");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "UicomponentDefinition";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.task.UicomponentDefinition");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "StandaloneTask";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.task.StandaloneTask");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "Uiproperty";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.task.Uiproperty");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
		}
		if (___refAssociations == null)
		{
			// The two associations mirror FEATURE_IDS 4 and 5 and the association getters above.
			___refAssociations = new ArrayList<RefAssociationAndName>(2);
			___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
			String name = "";
			RefAssociationAndName raan = null;
			name = "TaskHasUicomponentDefinition";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.task.TaskHasUicomponentDefinition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
			name = "UicomponentDefinitionContainsProperties";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.task.UicomponentDefinitionContainsProperties");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
		}
	}

	public Wrapper<TaskPackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new TaskPackageWrapper(conn, this, synchronize);
	}

}
