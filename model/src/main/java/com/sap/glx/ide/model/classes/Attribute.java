package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/**
 * JMI interface for metaclass sap.com/glx/tnet/Classes/Attribute.
 */
public interface Attribute 
  extends RefObject
{
  
  /**
   * Shared descriptor holder; its accessors create each descriptor on first use.
   */
  public static final Descriptors DESCRIPTORS = new Descriptors();
  
  /**
   * The constant descriptor of the class <code><b>sap.com/glx/tnet/Classes/Attribute</b></code>. 
   * This can be used to obtain the RefClass from a repository session.
   * Another way to obtain the RefClass is to call {@link #refClass()}.
   */
  public static final ClassDescriptor<RefClass, Attribute> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Attribute>("45EEA3DB16DACFF494284DCA0DFACB21DDFF3868", "sap.com/glx/tnet", new String[]{"Classes", "Attribute"});
  
  /**
   * Returns the value of attribute <b>name</b>.
   * 
   * @return The value of attribute <b>name</b> of type <em>java.lang.String</em>.
   * @throws JmiException
   */
  public java.lang.String getName()
    throws JmiException;
  
  /**
   * Sets the value of attribute <b>name</b>.
   * 
   * @param name The value of attribute <b>name</b> of type <em>java.lang.String</em>.
   * @throws JmiException
   */
  public void setName(java.lang.String name)
    throws JmiException;
  
  /**
   * Returns the value of reference <b>attributeType</b>.
   * 
   * @return The value of reference <b>attributeType</b> of type <em>Type</em>.
   * @throws JmiException
   */
  public Type getAttributeType()
    throws JmiException;
  
  /**
   * Sets the value of reference <b>attributeType</b>.
   * 
   * @param attributeType The value of reference <b>attributeType</b> of type <em>Type</em>.
   * @throws JmiException
   */
  public void setAttributeType(Type attributeType)
    throws JmiException;
  
  /**
   * This class contains internal descriptors and is not intended to be called directly by clients.
   */
  public static final class Descriptors
  {
    /**
     * These stay null until the matching accessor is first called.
     */
    private AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Attribute, java.lang.String> __name;
    private ReferenceDescriptor<Reference, Attribute, Type> __attributeType;
    
    /**
     * Package-private, so code outside the package cannot create its own instance and uses
     * DESCRIPTORS.
     */
    Descriptors()
    {
    }
    
    /**
     * Synchronized, so concurrent first calls create one descriptor and every caller gets the same
     * instance.
     */
    public synchronized AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Attribute, java.lang.String> NAME()
    { 
      if (__name == null)
      {
        // The path lists the package, the class and the attribute name, under the container
        // sap.com/glx/tnet.
        __name = new AttributeDescriptor<>("45EEA3DB046D6AB968194A721996FBA7DC912CC8", "sap.com/glx/tnet", new String[]{"Classes", "Attribute", "name"});
      }
      return __name;
    }
    
    public synchronized ReferenceDescriptor<Reference, Attribute, Type> ATTRIBUTE_TYPE()
    { 
      if (__attributeType == null)
      {
        // attributeType is a reference, so it gets a ReferenceDescriptor rather than an
        // AttributeDescriptor.
        __attributeType = new ReferenceDescriptor<>("45EEA3DB57F014FEC7AB4A9315AA8F0AF6390ADE", "sap.com/glx/tnet", new String[]{"Classes", "Attribute", "attributeType"});
      }
      return __attributeType;
    }
  }
}
