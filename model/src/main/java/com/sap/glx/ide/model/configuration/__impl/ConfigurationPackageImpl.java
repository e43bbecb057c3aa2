/*
 * Implements the reflective package for the configuration metamodel, covering twelve classes and
 * fifteen associations. The getters pass a short element name to the inherited refClass or
 * refAssociation lookups and cast the result. create___Extent builds the extent object for one
 * metamodel element: it reads the element's name, turns it into a numeric id through FEATURE_IDS,
 * and instantiates either a generic RefClassImpl bound to a class loaded by name or a dedicated
 * association implementation. initialize registers one named wrapper entry per class and per
 * association, once per instance. The same short names must agree across FEATURE_IDS, the switch
 * cases, initialize and the getters, or lookups and extent creation fail for that element.
 */
package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.ConfigurationPackage;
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
 * Final package implementation: the inherited RefPackageImpl machinery calls back into
 * create___Extent and initialize, while callers use the typed getters below.
 */
public final class ConfigurationPackageImpl extends RefPackageImpl
{
 /*  Static code  */
 
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(36);
    static  
    {
    	// Ids 0 to 11 are the metamodel classes, in the same order as the class entries that
    	// initialize registers.
    	FEATURE_IDS.put("ConstantPredicate",                               new Integer(0));
    	FEATURE_IDS.put("AttributePredicate",                              new Integer(1));
    	FEATURE_IDS.put("ConstantTerm",                                    new Integer(2));
    	FEATURE_IDS.put("AttributeTerm",                                   new Integer(3));
    	FEATURE_IDS.put("JoinPredicate",                                   new Integer(4));
    	FEATURE_IDS.put("JoinTerm",                                        new Integer(5));
    	FEATURE_IDS.put("SwitchPredicate",                                 new Integer(6));
    	FEATURE_IDS.put("TypedConstant",                                   new Integer(7));
    	FEATURE_IDS.put("AttributeSpecification",                          new Integer(8));
    	FEATURE_IDS.put("AdapterConfiguration",                            new Integer(9));
    	FEATURE_IDS.put("ConfigurationString",                             new Integer(10));
    	FEATURE_IDS.put("SwitchCase",                                      new Integer(11));
    	// Ids 12 to 26 are the associations, in the same order as the association entries that
    	// initialize registers.
    	FEATURE_IDS.put("ConstantPredicateToTermComposition",              new Integer(12));
    	FEATURE_IDS.put("AttributePredicateToAttributeTermComposition",    new Integer(13));
    	FEATURE_IDS.put("JoinPredicateToJoinTermComposition",              new Integer(14));
    	FEATURE_IDS.put("SwitchCaseToTypedConstantComposition",            new Integer(15));
    	FEATURE_IDS.put("ConstantTermToAttributeSpecComposition",          new Integer(16));
    	FEATURE_IDS.put("TypedConstantToSimpleTypeComposition",            new Integer(17));
    	FEATURE_IDS.put("AdapterConfigToConfigStringComposition",          new Integer(18));
    	FEATURE_IDS.put("ConfigStringParentChildComposition",              new Integer(19));
    	FEATURE_IDS.put("SwitchPredicateToAttributeSpecComposition",       new Integer(20));
    	FEATURE_IDS.put("SwitchPredicateToCaseComposition",                new Integer(21));
    	FEATURE_IDS.put("ConstantTermToTypedConstantComposition",          new Integer(22));
    	FEATURE_IDS.put("AttributeTermToLeftOperand",                      new Integer(23));
    	FEATURE_IDS.put("AttributeTermToRightOperand",                     new Integer(24));
    	FEATURE_IDS.put("JoinTermToLeftOperand",                           new Integer(25));
    	// The ids must stay contiguous and each must have a case in create___Extent; a key whose
    	// id has no case reaches the default branch there and throws.
    	FEATURE_IDS.put("JoinTermToRightOperand",                          new Integer(26));
	}

 /*  Implementation Parts  */
 
	public ConfigurationPackageImpl() 
	{
		// The no-argument form leaves container, id and outer package to the superclass defaults.
		super();
	}
	
	public  ConfigurationPackageImpl(Object container, String id, RefPackage outerPackage, RefObject rmiObject)
	{
		// All four arguments pass unchanged to RefPackageImpl; rmiObject is later read back as the
		// metamodel element that describes this package's members.
		super(container, id, outerPackage, rmiObject);
	}
	
	public RefClass getConstantPredicate(CoreConnection conn)
	{
		// The short name matches the key that initialize registers for this class; the cast
		// assumes the inherited lookup returns a RefClass for it.
		return (RefClass)refClass(conn, "ConstantPredicate");
	}
	public RefClass getAttributePredicate(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "AttributePredicate");
	}
	public RefClass getConstantTerm(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "ConstantTerm");
	}
	public RefClass getAttributeTerm(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "AttributeTerm");
	}
	public RefClass getJoinPredicate(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "JoinPredicate");
	}
	public RefClass getJoinTerm(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "JoinTerm");
	}
	public RefClass getSwitchPredicate(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "SwitchPredicate");
	}
	public RefClass getTypedConstant(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "TypedConstant");
	}
	public RefClass getAttributeSpecification(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "AttributeSpecification");
	}
	public RefClass getAdapterConfiguration(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "AdapterConfiguration");
	}
	public RefClass getConfigurationString(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "ConfigurationString");
	}
	public RefClass getSwitchCase(CoreConnection conn)
	{
		return (RefClass)refClass(conn, "SwitchCase");
	}
	public RefAssociation getConstantPredicateToTermComposition(CoreConnection conn)
	{
		// Association getters follow the same pattern as the class getters, using refAssociation
		// and the short name registered in the association section of initialize.
		return (RefAssociation)refAssociation(conn, "ConstantPredicateToTermComposition");
	}
	public RefAssociation getAttributePredicateToAttributeTermComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "AttributePredicateToAttributeTermComposition");
	}
	public RefAssociation getJoinPredicateToJoinTermComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "JoinPredicateToJoinTermComposition");
	}
	public RefAssociation getSwitchCaseToTypedConstantComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "SwitchCaseToTypedConstantComposition");
	}
	public RefAssociation getConstantTermToAttributeSpecComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "ConstantTermToAttributeSpecComposition");
	}
	public RefAssociation getTypedConstantToSimpleTypeComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "TypedConstantToSimpleTypeComposition");
	}
	public RefAssociation getAdapterConfigToConfigStringComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "AdapterConfigToConfigStringComposition");
	}
	public RefAssociation getConfigStringParentChildComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "ConfigStringParentChildComposition");
	}
	public RefAssociation getSwitchPredicateToAttributeSpecComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "SwitchPredicateToAttributeSpecComposition");
	}
	public RefAssociation getSwitchPredicateToCaseComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "SwitchPredicateToCaseComposition");
	}
	public RefAssociation getConstantTermToTypedConstantComposition(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "ConstantTermToTypedConstantComposition");
	}
	public RefAssociation getAttributeTermToLeftOperand(CoreConnection conn)
	{
		// Left and right operands are separate associations with separate names, ids and
		// implementation classes, so each side has its own extent.
		return (RefAssociation)refAssociation(conn, "AttributeTermToLeftOperand");
	}
	public RefAssociation getAttributeTermToRightOperand(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "AttributeTermToRightOperand");
	}
	public RefAssociation getJoinTermToLeftOperand(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "JoinTermToLeftOperand");
	}
	public RefAssociation getJoinTermToRightOperand(CoreConnection conn)
	{
		return (RefAssociation)refAssociation(conn, "JoinTermToRightOperand");
	}
	/**
	 * Called with the metamodel element for one class or association of this package. For example,
	 * an element named "SwitchCase" maps to id 11 and yields a RefClassImpl bound to
	 * SwitchCaseImpl, while "JoinTermToLeftOperand" maps to id 25 and yields a
	 * JoinTermToLeftOperandImpl.
	 */
	protected Object create___Extent(Object container, String id, RefPackage outerPackage, RefObject rmiObject)
	{
		// This cast sits outside the try block. If rmiObject is not a ModelElement, the
		// ClassCastException reaches the caller unwrapped.
		String name = ((ModelElement)rmiObject).getName();
			
		// Stays null only on the exception paths below; every case that completes assigns it
		// before the break.
		RefBaseObject extent = null;
			
        try 
        {
        	// A name missing from FEATURE_IDS makes get return null, so intValue throws a
        	// NullPointerException. The generic catch below turns it into a JmiException instead
        	// of an InvalidCallException.
        	switch(FEATURE_IDS.get(name).intValue())
        	{
        		// Class extents share one generic RefClassImpl. The per-class behaviour comes from
        		// the implementation class, which is loaded by its fully qualified name, so
        		// renaming or moving that class breaks loading only at run time, with
        		// ClassNotFoundException.
        		case 0: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.ConstantPredicateImpl")); break;
        		case 1: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.AttributePredicateImpl")); break;
        		case 2: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.ConstantTermImpl")); break;
        		case 3: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.AttributeTermImpl")); break;
        		case 4: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.JoinPredicateImpl")); break;
        		case 5: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.JoinTermImpl")); break;
        		case 6: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.SwitchPredicateImpl")); break;
        		case 7: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.TypedConstantImpl")); break;
        		case 8: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.AttributeSpecificationImpl")); break;
        		case 9: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.AdapterConfigurationImpl")); break;
        		case 10: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.ConfigurationStringImpl")); break;
        		case 11: extent = (RefBaseObject)new RefClassImpl(container, id, outerPackage, rmiObject,
        				Class.forName("com.sap.glx.ide.model.configuration.__impl.SwitchCaseImpl")); break;
        		// Association extents are built directly from dedicated implementation classes and
        		// need no reflection, so a missing class here is caught at compile time.
        		case 12: extent = (RefBaseObject)new ConstantPredicateToTermCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 13: extent = (RefBaseObject)new AttributePredicateToAttributeTermCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 14: extent = (RefBaseObject)new JoinPredicateToJoinTermCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 15: extent = (RefBaseObject)new SwitchCaseToTypedConstantCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 16: extent = (RefBaseObject)new ConstantTermToAttributeSpecCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 17: extent = (RefBaseObject)new TypedConstantToSimpleTypeCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 18: extent = (RefBaseObject)new AdapterConfigToConfigStringCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 19: extent = (RefBaseObject)new ConfigStringParentChildCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 20: extent = (RefBaseObject)new SwitchPredicateToAttributeSpecCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 21: extent = (RefBaseObject)new SwitchPredicateToCaseCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 22: extent = (RefBaseObject)new ConstantTermToTypedConstantCompositionImpl(container,id,outerPackage,rmiObject); break;
        		case 23: extent = (RefBaseObject)new AttributeTermToLeftOperandImpl(container,id,outerPackage,rmiObject); break;
        		case 24: extent = (RefBaseObject)new AttributeTermToRightOperandImpl(container,id,outerPackage,rmiObject); break;
        		case 25: extent = (RefBaseObject)new JoinTermToLeftOperandImpl(container,id,outerPackage,rmiObject); break;
        		case 26: extent = (RefBaseObject)new JoinTermToRightOperandImpl(container,id,outerPackage,rmiObject); break;
        		// Reached only when FEATURE_IDS holds an id that has no case above. The element
        		// name travels with the exception to show which entry lacks a case.
        		default: throw new InvalidCallException(name, null, "create___Extent()");
        	}
        } 
        catch (JmiException e)
        { 
            // JMI exceptions, including the InvalidCallException from the default branch, are
            // rethrown as they are, so the generic handler below does not wrap them again.
            throw e; 
        }
        catch (Exception e) 
        { 
            // Checked reflection failures such as ClassNotFoundException, and runtime failures
            // such as the NullPointerException for an unknown name, reach the caller as a single
            // JmiException type with the cause attached.
            throw new JmiException(e);  
        } 
		// A fresh extent object is built on every call; this method neither caches nor registers
		// the result.
		return extent;
	}
    
	/**
	 * Reports the JMI interface that this package implementation stands for.
	 */
	public Class<ConfigurationPackage> get___JmiInterface()
	{
		return ConfigurationPackage.class; 
	}
	
	/**
	 * Each block below runs only while its collection is still null, so repeated calls do not
	 * rebuild or duplicate entries. A subclass or earlier caller that has already filled a
	 * collection keeps its contents.
	 */
	protected void initialize()
	{
		String name      = "";
		RefPackageAndName rpan       = null;
		RefClassAndName   rcan       = null;
		RefAssociationAndName raan   = null;

		/**
		 *  initialize package wrapper
		 */
		if (___refPackages == null)
		{
			// The package has no nested packages, so the list and map are created empty but
			// non-null, which prevents them from being treated as uninitialized later.
			___refPackages       = new ArrayList(0);
			___refPackagesByName = new HashMap();
		}

		/**
		 *  initialize class wrappers
		 */
		if (___refClasses == null)
		{
			// The capacity of 12 equals the number of class entries added below, so the list does
			// not grow while it is filled.
			___refClasses       = new ArrayList(12);
			// The list keeps registration order and the map allows lookup by short name; both hold
			// the same RefClassAndName objects.
			___refClassesByName = new HashMap();

		    // value below is not a aspect qualified name but here the short name is provide to retrieve a reference
			name = "ConstantPredicate"; 
			// The first argument ties the entry to this package; the third is the fully qualified
			// JMI interface name, while the short name is the key used by the getters and by
			// FEATURE_IDS.
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.ConstantPredicate");
			// Each add must be paired with the put below it, otherwise the ordered list and the
			// name map disagree on which classes exist.
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "AttributePredicate"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.AttributePredicate");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "ConstantTerm"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.ConstantTerm");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "AttributeTerm"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.AttributeTerm");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "JoinPredicate"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.JoinPredicate");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "JoinTerm"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.JoinTerm");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "SwitchPredicate"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.SwitchPredicate");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "TypedConstant"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.TypedConstant");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "AttributeSpecification"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.AttributeSpecification");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "AdapterConfiguration"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.AdapterConfiguration");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "ConfigurationString"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.ConfigurationString");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);

			name = "SwitchCase"; 
			rcan = new RefClassAndName(this, name, "com.sap.glx.ide.model.configuration.SwitchCase");
			___refClasses.add(rcan);
			___refClassesByName.put(name, rcan);
							}

		/**
		 *  initialize association wrappers
		 */
		if (___refAssociations == null)
		{
			// The capacity of 15 equals the number of association entries added below, which
			// matches ids 12 to 26 in FEATURE_IDS.
			___refAssociations       = new ArrayList(15);
			___refAssociationsByName = new HashMap();

		    // value below is not a aspect qualified name but here the short name is provide to retrieve a reference
			name = "ConstantPredicateToTermComposition"; 
			// Association entries mirror the class entries: the short name is the key and the
			// fully qualified name identifies the JMI interface of the association.
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.ConstantPredicateToTermComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "AttributePredicateToAttributeTermComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.AttributePredicateToAttributeTermComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "JoinPredicateToJoinTermComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.JoinPredicateToJoinTermComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "SwitchCaseToTypedConstantComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.SwitchCaseToTypedConstantComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "ConstantTermToAttributeSpecComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.ConstantTermToAttributeSpecComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "TypedConstantToSimpleTypeComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.TypedConstantToSimpleTypeComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "AdapterConfigToConfigStringComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.AdapterConfigToConfigStringComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "ConfigStringParentChildComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.ConfigStringParentChildComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "SwitchPredicateToAttributeSpecComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.SwitchPredicateToAttributeSpecComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "SwitchPredicateToCaseComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.SwitchPredicateToCaseComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "ConstantTermToTypedConstantComposition"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.ConstantTermToTypedConstantComposition");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			// Each operand side is registered separately, so removing one side leaves the other
			// usable but makes the matching getter's lookup fail.
			name = "AttributeTermToLeftOperand"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.AttributeTermToLeftOperand");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "AttributeTermToRightOperand"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.AttributeTermToRightOperand");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			name = "JoinTermToLeftOperand"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.JoinTermToLeftOperand");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);

			// This is the last of the 15 association entries; adding a new association means
			// adding a FEATURE_IDS id, a switch case, an entry here and a getter, using the same
			// short name in all four places.
			name = "JoinTermToRightOperand"; 
			raan = new RefAssociationAndName(this, name, "com.sap.glx.ide.model.configuration.JoinTermToRightOperand");
			___refAssociations.add(raan);
			___refAssociationsByName.put(name, raan);
							}

		
	 }

	/**
	 * Returns a new wrapper on each call around this package and the given connection; the
	 * synchronize flag is passed through unchanged to the wrapper.
	 */
	public Wrapper<ConfigurationPackageImpl> createWrapper(CoreConnection conn, boolean synchronize)
 	{
	     return new ConfigurationPackageWrapper(conn, this, synchronize);
 	} 
}
