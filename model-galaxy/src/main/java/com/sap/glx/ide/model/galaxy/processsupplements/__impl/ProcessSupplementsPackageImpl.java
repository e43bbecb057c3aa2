/*
 * Represents the ProcessSupplements package at runtime: it registers three class proxies and one
 * association proxy by name, and builds each proxy object from its metaobject. initialize fills
 * the name tables, and the typed getters fetch a proxy by name through the inherited refClass and
 * refAssociation. create___Extent turns a metaobject's name into the matching proxy through
 * FEATURE_IDS. FEATURE_IDS, initialize and the getters all use the same four names as lookup keys,
 * so renaming one means renaming it in all three places.
 */
package com.sap.glx.ide.model.galaxy.processsupplements.__impl;

import com.sap.glx.ide.model.galaxy.processsupplements.ProcessSupplementsPackage;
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
 * The Galaxy.ProcessSupplements package: its class proxies, association proxies, made on first use.
 */
public final class ProcessSupplementsPackageImpl extends RefPackageImpl
{

	/**
	 * Maps each element name to its case in create___Extent: 0 to 2 are the classes and 3 is the
	 * association. A name missing here cannot be created.
	 */
	public static final Map<String, Integer> FEATURE_IDS =
		new HashMap<String, Integer>(6);
	static
	{
		FEATURE_IDS.put("ReportingActivity", 0);
		FEATURE_IDS.put("ReportingDefinition", 1);
		FEATURE_IDS.put("NotificationActivity", 2);
		FEATURE_IDS.put("ReportingActivityHasReportingDefinition", 3);
	}

	public ProcessSupplementsPackageImpl()
	{
		super();
	}

	/**
	 * Hands the workspace, id, enclosing package and metaobject unchanged to the inherited
	 * constructor.
	 */
	public ProcessSupplementsPackageImpl(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}

	/**
	 * Returns the proxy registered under ReportingActivity, cast to RefClass; the next two getters
	 * work the same way with their own names.
	 */
	public RefClass getReportingActivity(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ReportingActivity"));
	}

	public RefClass getReportingDefinition(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ReportingDefinition"));
	}

	public RefClass getNotificationActivity(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "NotificationActivity"));
	}

	/**
	 * The same lookup through refAssociation, for this package's only association.
	 */
	public RefAssociation getReportingActivityHasReportingDefinition(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "ReportingActivityHasReportingDefinition"));
	}

	/**
	 * Builds the proxy for one metaobject, chosen by the metaobject's name. For example,
	 * NotificationActivity maps to 2 and gets a RefClassImpl bound to NotificationActivityImpl.
	 * ReportingActivity (0) and ReportingDefinition (1) get a RefClassImpl without an
	 * implementation class.
	 */
	protected Object create___Extent(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		// The metaobject must be a ModelElement; this cast sits before the try, so a metaobject of
		// another type throws ClassCastException unwrapped.
		String name = ((ModelElement) metaObject).getName();
		RefBaseObject result = null;
		try
		{
			// A name absent from FEATURE_IDS gives null here, and unboxing it throws
			// NullPointerException, which the second catch turns into a JmiException.
			switch (((FEATURE_IDS.get(name)).intValue()))
			{
				case 0:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 1:
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 2:
					// Only this case loads an implementation class by name; if loading fails, the
					// checked exception is wrapped in a JmiException below.
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject,
						Class.forName("com.sap.glx.ide.model.galaxy.processsupplements.__impl.NotificationActivityImpl"));
					break;
				case 3:
					// The association gets its own typed subclass, which supplies the link methods
					// with ReportingDefinition and ReportingActivity parameters.
					result = new ReportingActivityHasReportingDefinitionImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				default:
					// Reports the element name so the caller can see which metaobject had no case.
					throw new InvalidCallException(name, null, "create___Extent()");
			}
		} catch (JmiException ex)
		{
			// Rethrown unchanged so a JmiException or a subtype such as the InvalidCallException
			// above is not wrapped twice; every other exception becomes a JmiException that wraps
			// it.
			throw ex;
		} catch (Exception ex)
		{
			throw new JmiException(ex);
		}
		return result;
	}

	public Class<ProcessSupplementsPackage> get___JmiInterface()
	{
		return ProcessSupplementsPackage.class;
	}

	/**
	 * Fills the name tables for nested packages, classes and associations, each block only while
	 * its list is still null, so repeated calls change nothing. This package has no nested
	 * packages, three classes and one association. Each entry records this package, the short name
	 * and the interface's full name, and is kept both in a list and in a map by name.
	 */
	protected void initialize()
	{
		if (___refPackages == null)
		{
			___refPackages = new ArrayList<RefPackageAndName>(0);
			___refPackagesByName = new HashMap<String, RefPackageAndName>();
			String name = "";
			RefPackageAndName rpan = null;
		}
		if (___refClasses == null)
		{
			___refClasses = new ArrayList<RefClassAndName>(3);
			___refClassesByName = new HashMap<String, RefClassAndName>();
			String name = "";
			RefClassAndName rcan = null;
			name = "ReportingActivity";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.processsupplements.ReportingActivity");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "ReportingDefinition";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.processsupplements.ReportingDefinition");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
			name = "NotificationActivity";
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.processsupplements.NotificationActivity");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
		}
		if (___refAssociations == null)
		{
			___refAssociations = new ArrayList<RefAssociationAndName>(1);
			___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
			String name = "";
			RefAssociationAndName raan = null;
			name = "ReportingActivityHasReportingDefinition";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.processsupplements.ReportingActivityHasReportingDefinition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
		}
	}

	/**
	 * Wraps this package for use through one connection; the synchronize flag is handed to the
	 * wrapper unchanged.
	 */
	public Wrapper<ProcessSupplementsPackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new ProcessSupplementsPackageWrapper(conn, this, synchronize);
	}

}
