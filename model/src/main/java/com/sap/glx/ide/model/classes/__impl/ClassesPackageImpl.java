/*
 * Implements the Classes metamodel package: it registers six classes and six associations by
 * simple name, builds their extents on request, and resolves literals of the SimpleTypes
 * enumeration. The static FEATURE_IDS map is filled once when the class loads and turns a meta
 * object's name into the integer that create___Extent switches on. initialize() fills name-keyed
 * caches of classes and associations, and the per-connection getters ask the superclass's refClass
 * and refAssociation for entries by those same simple names. Three places must therefore agree:
 * the getter strings, the initialize() names and the FEATURE_IDS keys. Callers reach the package
 * through a ClassesPackageWrapper, which createWrapper builds around this instance.
 */
package com.sap.glx.ide.model.classes.__impl;

import com.sap.glx.ide.model.classes.ClassesPackage;
import com.sap.glx.ide.model.classes.SimpleTypesEnum;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefClassImpl;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageImpl;
import com.sap.tc.moin.repository.mmi.model.EnumerationType;
import com.sap.tc.moin.repository.mmi.model.ModelElement;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefEnum;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public final class ClassesPackageImpl extends RefPackageImpl {
    /**
     * Maps each of the twelve metamodel element names to its switch id. The static block at the
     * end of the class fills it; that block runs after this field initializer because it comes
     * later in the source. A capacity of 16 holds twelve entries without resizing at the default
     * load factor (16 × 0.75 = 12, and a resize only happens once the size exceeds 12).
     */
    public static final Map<String, Integer> FEATURE_IDS = new HashMap<String, Integer>(16);
    /**
     * Ids 0 to 5 select class extents and ids 6 to 11 select association extents in
     * create___Extent. Each id must stay unique and must match its registration in the static
     * block.
     */
    protected static final int GALAXYCLASS_ID = 0;
    protected static final int ATTRIBUTE_ID = 1;
    protected static final int METHOD_ID = 2;
    protected static final int TYPE_ID = 3;
    protected static final int SIMPLETYPE_ID = 4;
    protected static final int PARAMETER_ID = 5;
    protected static final int GALAXYCLASS_TO_ATTRIBUTE_COMPOSITION_ID = 6;
    protected static final int ATTRIBUTE_TO_TYPE_ASSOCIATION_ID = 7;
    protected static final int GALAXYCLASS_TO_METHOD_COMPOSITION_ID = 8;
    protected static final int METHOD_TO_RETURN_TYPE_COMPOSITION_ID = 9;
    protected static final int METHOD_TO_PARAMETER_COMPOSITION_ID = 10;
    protected static final int TYPE_OF_PARAMETER_ASSOCIATION_ID = 11;
    
    /** Container constructor.
    */
    public ClassesPackageImpl() {
        // Leaves all setup to the no-argument superclass constructor; the name caches stay null
        // until initialize() runs.
        super();
    }
    
    /** Inner package constructor.
    */
    public ClassesPackageImpl(Object workspace, String mofId, RefPackage outerPackage, RefObject refMetaObject) {
        // Passes the workspace, MOF id, enclosing package and meta object straight to the
        // superclass; the caches used below are inherited, not declared here.
        super(workspace, mofId, outerPackage, refMetaObject);
    }

    /**
     * Resolves an enumeration literal by the enumeration's simple name. Only SimpleTypes is
     * handled here, so any other enumeration name returns null, and matching the literal itself is
     * left to SimpleTypesEnum.forName.
     */
    public RefEnum create___RefEnum(EnumerationType enumType, String enumLiteralName) {
        RefEnum result = null;
        String name = enumType.getName();
        if (name.equals("SimpleTypes")) {
            result = SimpleTypesEnum.forName(enumLiteralName);
        }
        
        return result;
    }
    
    /** Get the Meta-Association GalaxyClassToAttributeComposition.
    */
    public RefAssociation getGalaxyClassToAttributeComposition(CoreConnection connection) {
        // Each association getter passes a fixed simple name that must equal a name registered in
        // initialize(). The connection is handed unchanged to the superclass lookup.
        return refAssociation(connection, "GalaxyClassToAttributeComposition");
    }
    
    /** Get the Meta-Association AttributeToTypeAssociation.
    */
    public RefAssociation getAttributeToTypeAssociation(CoreConnection connection) {
        return refAssociation(connection, "AttributeToTypeAssociation");
    }
    
    /** Get the Meta-Association GalaxyClassToMethodComposition.
    */
    public RefAssociation getGalaxyClassToMethodComposition(CoreConnection connection) {
        return refAssociation(connection, "GalaxyClassToMethodComposition");
    }
    
    /** Get the Meta-Association MethodToReturnTypeComposition.
    */
    public RefAssociation getMethodToReturnTypeComposition(CoreConnection connection) {
        return refAssociation(connection, "MethodToReturnTypeComposition");
    }
    
    /** Get the Meta-Association MethodToParameterComposition.
    */
    public RefAssociation getMethodToParameterComposition(CoreConnection connection) {
        return refAssociation(connection, "MethodToParameterComposition");
    }
    
    /** Get the Meta-Association TypeOfParameterAssociation.
    */
    public RefAssociation getTypeOfParameterAssociation(CoreConnection connection) {
        return refAssociation(connection, "TypeOfParameterAssociation");
    }
    
    /** Get the meta class GalaxyClass.
    */
    public RefClass getGalaxyClass(CoreConnection connection) {
        // The class getters work the same way, using the six class names registered in
        // initialize().
        return refClass(connection, "GalaxyClass");
    }
    
    /** Get the meta class Attribute.
    */
    public RefClass getAttribute(CoreConnection connection) {
        return refClass(connection, "Attribute");
    }
    
    /** Get the meta class Method.
    */
    public RefClass getMethod(CoreConnection connection) {
        return refClass(connection, "Method");
    }
    
    /** Get the meta class Type.
    */
    public RefClass getType(CoreConnection connection) {
        return refClass(connection, "Type");
    }
    
    /** Get the meta class SimpleType.
    */
    public RefClass getSimpleType(CoreConnection connection) {
        return refClass(connection, "SimpleType");
    }
    
    /** Get the meta class Parameter.
    */
    public RefClass getParameter(CoreConnection connection) {
        return refClass(connection, "Parameter");
    }
    
    /** Create the extent for the class or association named by the meta object.
    */
    @Override
    protected Object create___Extent(Object workspace, String mofId, RefPackage outerPackage, RefObject refMetaObject) {
        // This cast sits outside the try, so a meta object that is not a ModelElement raises a
        // ClassCastException that propagates as is, without being wrapped in a JmiException.
        String name = ((ModelElement)refMetaObject).getName();
        RefBaseObject refBaseObject = null;
        try {
            // If the name is missing from FEATURE_IDS, get returns null and intValue throws a
            // NullPointerException, which the generic catch wraps in a JmiException.
            switch (FEATURE_IDS.get(name).intValue()) {
                case GALAXYCLASS_ID:
                    // Class extents receive their implementation class through a reflective lookup
                    // by name. A ClassNotFoundException from Class.forName is also converted to a
                    // JmiException by the generic catch.
                    refBaseObject = new RefClassImpl(workspace, mofId, outerPackage, refMetaObject, Class.forName("com.sap.glx.ide.model.classes.__impl.GalaxyClassImpl"));
                    break;
                case ATTRIBUTE_ID:
                    refBaseObject = new RefClassImpl(workspace, mofId, outerPackage, refMetaObject, Class.forName("com.sap.glx.ide.model.classes.__impl.AttributeImpl"));
                    break;
                case METHOD_ID:
                    refBaseObject = new RefClassImpl(workspace, mofId, outerPackage, refMetaObject, Class.forName("com.sap.glx.ide.model.classes.__impl.MethodImpl"));
                    break;
                case TYPE_ID:
                    // Type is built without an implementation class argument, unlike the other
                    // five class cases.
                    refBaseObject = new RefClassImpl(workspace, mofId, outerPackage, refMetaObject);
                    break;
                case SIMPLETYPE_ID:
                    refBaseObject = new RefClassImpl(workspace, mofId, outerPackage, refMetaObject, Class.forName("com.sap.glx.ide.model.classes.__impl.SimpleTypeImpl"));
                    break;
                case PARAMETER_ID:
                    refBaseObject = new RefClassImpl(workspace, mofId, outerPackage, refMetaObject, Class.forName("com.sap.glx.ide.model.classes.__impl.ParameterImpl"));
                    break;
                // Association extents are created directly from their implementation classes in
                // this package, with no reflective lookup.
                case GALAXYCLASS_TO_ATTRIBUTE_COMPOSITION_ID:
                    refBaseObject = new GalaxyClassToAttributeCompositionImpl(workspace, mofId, outerPackage, refMetaObject);
                    break;
                case ATTRIBUTE_TO_TYPE_ASSOCIATION_ID:
                    refBaseObject = new AttributeToTypeAssociationImpl(workspace, mofId, outerPackage, refMetaObject);
                    break;
                case GALAXYCLASS_TO_METHOD_COMPOSITION_ID:
                    refBaseObject = new GalaxyClassToMethodCompositionImpl(workspace, mofId, outerPackage, refMetaObject);
                    break;
                case METHOD_TO_RETURN_TYPE_COMPOSITION_ID:
                    refBaseObject = new MethodToReturnTypeCompositionImpl(workspace, mofId, outerPackage, refMetaObject);
                    break;
                case METHOD_TO_PARAMETER_COMPOSITION_ID:
                    refBaseObject = new MethodToParameterCompositionImpl(workspace, mofId, outerPackage, refMetaObject);
                    break;
                case TYPE_OF_PARAMETER_ASSOCIATION_ID:
                    refBaseObject = new TypeOfParameterAssociationImpl(workspace, mofId, outerPackage, refMetaObject);
                    break;
                default:
                    throw new InvalidCallException(name, null, "create___Extent()");
            }
        }
        catch (JmiException e) {
            throw e;
        }
        catch (Exception e) {
            throw new JmiException(e);
        }
        // This line is reached only after a case has assigned an extent, because the default
        // branch throws, so the result is non-null here.
        return refBaseObject;
    }
    
    /** The JMI interface that depends on this implementation class.
    */
    public Class<ClassesPackage> get___JmiInterface() {
        // Returns the same interface as the wrapper's get___JmiInterface, so both report
        // ClassesPackage.
        return ClassesPackage.class;
    }

    /** Initialize the immediate inner package container caching structures.
    */
    @Override
    protected void initialize() {
        // Each cache is built only while its list is null, so repeated calls keep the first
        // contents. This package registers no inner packages, so that list stays empty.
        if (___refPackages == null) {
            ___refPackages = new ArrayList<RefPackageAndName>(0);
            ___refPackagesByName = new HashMap<String, RefPackageAndName>();
            String simpleName = ""; //$NON-NLS-1$
            RefPackageAndName refPackageAndName = null;
        }
        
        if (___refClasses == null) {
            // Each class is added to both the ordered list and the map under the same simple name,
            // paired with its JMI interface name. The list order follows the class ids 0 to 5 in
            // FEATURE_IDS.
            ___refClasses = new ArrayList<RefClassAndName>(6);
            ___refClassesByName = new HashMap<String, RefClassAndName>();
            String simpleName = ""; //$NON-NLS-1$
            RefClassAndName refClassAndName = null;
            simpleName = "GalaxyClass"; //$NON-NLS-1$
            refClassAndName = new RefClassAndName(this, simpleName, "com.sap.glx.ide.model.classes.GalaxyClass");
            ___refClasses.add(refClassAndName);
            ___refClassesByName.put(simpleName, refClassAndName);
            simpleName = "Attribute"; //$NON-NLS-1$
            refClassAndName = new RefClassAndName(this, simpleName, "com.sap.glx.ide.model.classes.Attribute");
            ___refClasses.add(refClassAndName);
            ___refClassesByName.put(simpleName, refClassAndName);
            simpleName = "Method"; //$NON-NLS-1$
            refClassAndName = new RefClassAndName(this, simpleName, "com.sap.glx.ide.model.classes.Method");
            ___refClasses.add(refClassAndName);
            ___refClassesByName.put(simpleName, refClassAndName);
            simpleName = "Type"; //$NON-NLS-1$
            refClassAndName = new RefClassAndName(this, simpleName, "com.sap.glx.ide.model.classes.Type");
            ___refClasses.add(refClassAndName);
            ___refClassesByName.put(simpleName, refClassAndName);
            simpleName = "SimpleType"; //$NON-NLS-1$
            refClassAndName = new RefClassAndName(this, simpleName, "com.sap.glx.ide.model.classes.SimpleType");
            ___refClasses.add(refClassAndName);
            ___refClassesByName.put(simpleName, refClassAndName);
            simpleName = "Parameter"; //$NON-NLS-1$
            refClassAndName = new RefClassAndName(this, simpleName, "com.sap.glx.ide.model.classes.Parameter");
            ___refClasses.add(refClassAndName);
            ___refClassesByName.put(simpleName, refClassAndName);
        }
        
        if (___refAssociations == null) {
            // Associations are registered the same way, in the order of ids 6 to 11. Their simple
            // names are the ones the association getters pass to refAssociation.
            ___refAssociations = new ArrayList<RefAssociationAndName>(6);
            ___refAssociationsByName = new HashMap<String, RefAssociationAndName>();
            String simpleName = ""; //$NON-NLS-1$
            RefAssociationAndName refAssociationAndName = null;
            simpleName = "GalaxyClassToAttributeComposition"; //$NON-NLS-1$
            refAssociationAndName = new RefAssociationAndName(this, simpleName, "com.sap.glx.ide.model.classes.GalaxyClassToAttributeComposition");
            ___refAssociations.add(refAssociationAndName);
            ___refAssociationsByName.put(simpleName, refAssociationAndName);
            simpleName = "AttributeToTypeAssociation"; //$NON-NLS-1$
            refAssociationAndName = new RefAssociationAndName(this, simpleName, "com.sap.glx.ide.model.classes.AttributeToTypeAssociation");
            ___refAssociations.add(refAssociationAndName);
            ___refAssociationsByName.put(simpleName, refAssociationAndName);
            simpleName = "GalaxyClassToMethodComposition"; //$NON-NLS-1$
            refAssociationAndName = new RefAssociationAndName(this, simpleName, "com.sap.glx.ide.model.classes.GalaxyClassToMethodComposition");
            ___refAssociations.add(refAssociationAndName);
            ___refAssociationsByName.put(simpleName, refAssociationAndName);
            simpleName = "MethodToReturnTypeComposition"; //$NON-NLS-1$
            refAssociationAndName = new RefAssociationAndName(this, simpleName, "com.sap.glx.ide.model.classes.MethodToReturnTypeComposition");
            ___refAssociations.add(refAssociationAndName);
            ___refAssociationsByName.put(simpleName, refAssociationAndName);
            simpleName = "MethodToParameterComposition"; //$NON-NLS-1$
            refAssociationAndName = new RefAssociationAndName(this, simpleName, "com.sap.glx.ide.model.classes.MethodToParameterComposition");
            ___refAssociations.add(refAssociationAndName);
            ___refAssociationsByName.put(simpleName, refAssociationAndName);
            simpleName = "TypeOfParameterAssociation"; //$NON-NLS-1$
            refAssociationAndName = new RefAssociationAndName(this, simpleName, "com.sap.glx.ide.model.classes.TypeOfParameterAssociation");
            ___refAssociations.add(refAssociationAndName);
            ___refAssociationsByName.put(simpleName, refAssociationAndName);
        }
        
    }

    /** Create a wrapper for the current package.
    * @param conn per user connection.
    * @param synchronize <code>true</code> if the package state has to be synchronized and <code>false</code> otherwise
    * @return the newly created wrapper.
    */
    @SuppressWarnings("unchecked")
    public Wrapper<ClassesPackageImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        // Each call builds a new wrapper around this same implementation object for the given
        // connection. The flag decides whether that wrapper's getters take the read lock.
        return new ClassesPackageWrapper(conn, this, synchronize);
    }
        
    
    static {
        // Runs once when the class loads. The keys must equal the names that
        // ModelElement.getName() returns for the meta objects passed to create___Extent.
        FEATURE_IDS.put("GalaxyClass", GALAXYCLASS_ID); //$NON-NLS-1$
        FEATURE_IDS.put("Attribute", ATTRIBUTE_ID); //$NON-NLS-1$
        FEATURE_IDS.put("Method", METHOD_ID); //$NON-NLS-1$
        FEATURE_IDS.put("Type", TYPE_ID); //$NON-NLS-1$
        FEATURE_IDS.put("SimpleType", SIMPLETYPE_ID); //$NON-NLS-1$
        FEATURE_IDS.put("Parameter", PARAMETER_ID); //$NON-NLS-1$
        FEATURE_IDS.put("GalaxyClassToAttributeComposition", GALAXYCLASS_TO_ATTRIBUTE_COMPOSITION_ID); //$NON-NLS-1$
        FEATURE_IDS.put("AttributeToTypeAssociation", ATTRIBUTE_TO_TYPE_ASSOCIATION_ID); //$NON-NLS-1$
        FEATURE_IDS.put("GalaxyClassToMethodComposition", GALAXYCLASS_TO_METHOD_COMPOSITION_ID); //$NON-NLS-1$
        FEATURE_IDS.put("MethodToReturnTypeComposition", METHOD_TO_RETURN_TYPE_COMPOSITION_ID); //$NON-NLS-1$
        FEATURE_IDS.put("MethodToParameterComposition", METHOD_TO_PARAMETER_COMPOSITION_ID); //$NON-NLS-1$
        FEATURE_IDS.put("TypeOfParameterAssociation", TYPE_OF_PARAMETER_ASSOCIATION_ID); //$NON-NLS-1$
    }
}
