package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * JMI representation of metapackage sap.com/glx/tnet/Classes.
 */
public interface ClassesPackage 
  extends RefPackage
{
  /**
   * The constant descriptor of the package <code><b>sap.com/glx/tnet/Classes</b></code>. 
   */
  public static final PackageDescriptor<ClassesPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<ClassesPackage>("45EEA3DB47617C1135AB4B3538948F346D14E53B", "sap.com/glx/tnet", new String[]{"Classes"});
  
  /**
   * Returns the RefClass for class <b><code>sap.com/glx/tnet/Classes/GalaxyClass</code></b>.
   * 
   * @return The RefClass for class <b><code>sap.com/glx/tnet/Classes/GalaxyClass</code></b>.
   */
  public RefClass getGalaxyClass();
  
  /**
   * Returns the RefClass for class <b><code>sap.com/glx/tnet/Classes/Attribute</code></b>.
   * 
   * @return The RefClass for class <b><code>sap.com/glx/tnet/Classes/Attribute</code></b>.
   */
  public RefClass getAttribute();
  
  /**
   * Returns the RefClass for class <b><code>sap.com/glx/tnet/Classes/Method</code></b>.
   * 
   * @return The RefClass for class <b><code>sap.com/glx/tnet/Classes/Method</code></b>.
   */
  public RefClass getMethod();
  
  /**
   * Returns the RefClass for class <b><code>sap.com/glx/tnet/Classes/Type</code></b>.
   * 
   * @return The RefClass for class <b><code>sap.com/glx/tnet/Classes/Type</code></b>.
   */
  public RefClass getType();
  
  /**
   * Returns the RefClass for class <b><code>sap.com/glx/tnet/Classes/SimpleType</code></b>.
   * 
   * @return The RefClass for class <b><code>sap.com/glx/tnet/Classes/SimpleType</code></b>.
   */
  public RefClass getSimpleType();
  
  /**
   * Returns the RefClass for class <b><code>sap.com/glx/tnet/Classes/Parameter</code></b>.
   * 
   * @return The RefClass for class <b><code>sap.com/glx/tnet/Classes/Parameter</code></b>.
   */
  public RefClass getParameter();
  
  /**
   * Returns the RefAssociation for the composition 1:n <code><b>sap.com/glx/tnet/Classes/GalaxyClassToAttributeComposition</b></code>.
   * 
   * @return The RefAssociation for the composition 1:n <code><b>sap.com/glx/tnet/Classes/GalaxyClassToAttributeComposition</b></code>.
   */
  public GalaxyClassToAttributeComposition getGalaxyClassToAttributeComposition();
  
  /**
   * Returns the RefAssociation for the association 1:n <code><b>sap.com/glx/tnet/Classes/AttributeToTypeAssociation</b></code>.
   * 
   * @return The RefAssociation for the association 1:n <code><b>sap.com/glx/tnet/Classes/AttributeToTypeAssociation</b></code>.
   */
  public AttributeToTypeAssociation getAttributeToTypeAssociation();
  
  /**
   * Returns the RefAssociation for the composition 1:n <code><b>sap.com/glx/tnet/Classes/GalaxyClassToMethodComposition</b></code>.
   * 
   * @return The RefAssociation for the composition 1:n <code><b>sap.com/glx/tnet/Classes/GalaxyClassToMethodComposition</b></code>.
   */
  public GalaxyClassToMethodComposition getGalaxyClassToMethodComposition();
  
  /**
   * Returns the RefAssociation for the composition <code><b>sap.com/glx/tnet/Classes/MethodToReturnTypeComposition</b></code>.
   * 
   * @return The RefAssociation for the composition <code><b>sap.com/glx/tnet/Classes/MethodToReturnTypeComposition</b></code>.
   */
  public MethodToReturnTypeComposition getMethodToReturnTypeComposition();
  
  /**
   * Returns the RefAssociation for the composition <code><b>sap.com/glx/tnet/Classes/MethodToParameterComposition</b></code>.
   * 
   * @return The RefAssociation for the composition <code><b>sap.com/glx/tnet/Classes/MethodToParameterComposition</b></code>.
   */
  public MethodToParameterComposition getMethodToParameterComposition();
  
  /**
   * Returns the RefAssociation for the association <code><b>sap.com/glx/tnet/Classes/TypeOfParameterAssociation</b></code>.
   * 
   * @return The RefAssociation for the association <code><b>sap.com/glx/tnet/Classes/TypeOfParameterAssociation</b></code>.
   */
  public TypeOfParameterAssociation getTypeOfParameterAssociation();
  
}
