/*
 * Implements the Galaxy.Core package on the reflective package base. initialize registers one
 * class, ModelElement, and one association, AnnotationConnectorHasModelElement, and no nested
 * packages. The getters look these up by name through refClass and refAssociation. create___Extent
 * builds the object for each one, using the case number that FEATURE_IDS gives for its name.
 * ModelElement gets the framework's generic class proxy, while the association gets its own
 * implementation with typed link access.
 */
package com.sap.glx.ide.model.galaxy.core.__impl;

import com.sap.glx.ide.model.galaxy.core.CorePackage;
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
 * The Galaxy.Core package: its class proxies, association proxies, made on first use.
 */
public final class CorePackageImpl extends RefPackageImpl
{

	/**
	 * Case numbers for create___Extent; a new class or association here needs an entry in this
	 * map, a case in the switch and a registration in initialize.
	 */
	public static final Map<String, Integer> FEATURE_IDS =
		new HashMap<String, Integer>(3);
	static
	{
		FEATURE_IDS.put("ModelElement", 0);
		FEATURE_IDS.put("AnnotationConnectorHasModelElement", 1);
	}

	public CorePackageImpl()
	{
		super();
	}

	public CorePackageImpl(Object workspace, String mofId, RefPackage immediatePackage,
		RefObject metaObject)
	{
		super(workspace, mofId, immediatePackage, metaObject);
	}

	/**
	 * Returns the generic class proxy, looked up by the name registered in initialize.
	 */
	public RefClass getModelElement(CoreConnection connection)
	{
		return ((RefClass) refClass(connection, "ModelElement"));
	}

	/**
	 * Looks the association up by its registered name; what is returned is the object
	 * create___Extent built for case 1.
	 */
	public RefAssociation getAnnotationConnectorHasModelElement(CoreConnection connection)
	{
		return ((RefAssociation) refAssociation(connection, "AnnotationConnectorHasModelElement"));
	}

	/**
	 * Example: a metaobject named "AnnotationConnectorHasModelElement" maps to 1 and yields an
	 * AnnotationConnectorHasModelElementImpl, and "ModelElement" maps to 0 and yields a plain
	 * RefClassImpl. An unknown name fails when the null id is unboxed and comes out wrapped as a
	 * JmiException.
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
					result = new RefClassImpl(workspace, mofId, immediatePackage, metaObject);
					break;
				case 1:
					result = new AnnotationConnectorHasModelElementImpl(workspace, mofId, immediatePackage, metaObject);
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

	public Class<CorePackage> get___JmiInterface()
	{
		return CorePackage.class;
	}

	/**
	 * Builds the tables once; the package tables stay empty because Core has no nested packages.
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
			___refClasses = new ArrayList<RefClassAndName>(1);
			___refClassesByName = new HashMap<String, RefClassAndName>();
			String name = "";
			RefClassAndName rcan = null;
			name = "ModelElement";
			// The interface name registered here is the typed interface that ModelElement
			// instances implement.
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.galaxy.core.ModelElement");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
		}
		if (___refAssociations == null)
		{
			___refAssociations = new ArrayList<RefAssociationAndName>(1);
			___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
			String name = "";
			RefAssociationAndName raan = null;
			name = "AnnotationConnectorHasModelElement";
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.galaxy.core.AnnotationConnectorHasModelElement");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
		}
	}

	/**
	 * Binds this package to one connection; synchronize is passed on to the wrapper.
	 */
	public Wrapper<CorePackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
	{
		return new CorePackageWrapper(conn, this, synchronize);
	}

}
