package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

import java.util.List;

/**
 * JMI interface for metaclass sap.com/glx/tnet/Classes/GalaxyClass.
 */
public interface GalaxyClass 
  extends Type
{
  /**
   * Shared holder for the descriptors of GalaxyClass's own features; the inherited name is served
   * by Type's holder.
   */
  public static final GalaxyClass.Descriptors DESCRIPTORS = new GalaxyClass.Descriptors();
  
  /**
   * The constant descriptor of the class <code><b>sap.com/glx/tnet/Classes/GalaxyClass</b></code>. 
   * This can be used to obtain the RefClass from a repository session.
   * Another way to obtain the RefClass is to call {@link #refClass()}.
   */
  public static final ClassDescriptor<RefClass, GalaxyClass> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, GalaxyClass>("45EEA3DB0BBD645A927C4AD90098B5200E65F743", "sap.com/glx/tnet", new String[]{"Classes", "GalaxyClass"});
  
  /**
   * Returns the value of attribute <b>adapter</b>.
   * 
   * @return The value of attribute <b>adapter</b> of type <em>java.lang.String</em>.
   * @throws JmiException
   */
  public java.lang.String getAdapter()
    throws JmiException;
  
  /**
   * Sets the value of attribute <b>adapter</b>.
   * 
   * @param adapter The value of attribute <b>adapter</b> of type <em>java.lang.String</em>.
   * @throws JmiException
   */
  public void setAdapter(java.lang.String adapter)
    throws JmiException;
  
  /**
   * Returns the value of attribute <b>evictable</b>.
   * 
   * @return The value of attribute <b>evictable</b> of type <em>boolean</em>.
   * @throws JmiException
   */
  public boolean isEvictable()
    throws JmiException;
  
  /**
   * Sets the value of attribute <b>evictable</b>.
   * 
   * @param evictable The value of attribute <b>evictable</b> of type <em>boolean</em>.
   * @throws JmiException
   */
  public void setEvictable(boolean evictable)
    throws JmiException;
  
  /**
   * Returns the value of attribute <b>subscribe</b>.
   * 
   * @return The value of attribute <b>subscribe</b> of type <em>boolean</em>.
   * @throws JmiException
   */
  public boolean isSubscribe()
    throws JmiException;
  
  /**
   * Sets the value of attribute <b>subscribe</b>.
   * 
   * @param subscribe The value of attribute <b>subscribe</b> of type <em>boolean</em>.
   * @throws JmiException
   */
  public void setSubscribe(boolean subscribe)
    throws JmiException;
  
  /**
   * Returns the value of attribute <b>immutable</b>.
   * 
   * @return The value of attribute <b>immutable</b> of type <em>boolean</em>.
   * @throws JmiException
   */
  public boolean isImmutable()
    throws JmiException;
  
  /**
   * Sets the value of attribute <b>immutable</b>.
   * 
   * @param immutable The value of attribute <b>immutable</b> of type <em>boolean</em>.
   * @throws JmiException
   */
  public void setImmutable(boolean immutable)
    throws JmiException;
  
  /**
   * Returns the value of reference <b>attribute</b>.
   * 
   * @return The value of reference <b>attribute</b> as a list of <em>Attribute</em>.
   * @throws JmiException
   */
  public List<Attribute> getAttribute()
    throws JmiException;
  
  /**
   * Returns the value of reference <b>method</b>.
   * 
   * @return The value of reference <b>method</b> as a list of <em>Method</em>.
   * @throws JmiException
   */
  public List<Method> getMethod()
    throws JmiException;
  
  /**
   * This class contains internal descriptors and is not intended to be called directly by clients.
   */
  public static final class Descriptors
  {
    private AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, GalaxyClass, java.lang.String> __adapter;
    /**
     * The boolean attributes use Boolean as the value type because generic parameters cannot be
     * primitive, even though the accessors return boolean.
     */
    private AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, GalaxyClass, Boolean> __evictable;
    private AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, GalaxyClass, Boolean> __subscribe;
    private AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, GalaxyClass, Boolean> __immutable;
    /**
     * The attribute and method references are multi-valued and typed as lists, matching
     * getAttribute() and getMethod().
     */
    private ReferenceDescriptor<Reference, GalaxyClass, List<Attribute>> __attribute;
    private ReferenceDescriptor<Reference, GalaxyClass, List<Method>> __method;
    
    /**
     * Package-private, so code outside the package cannot create its own instance and uses
     * DESCRIPTORS.
     */
    Descriptors()
    {
    }
    
    /**
     * Delegates to Type's holder, so GalaxyClass and Type share one name descriptor. This method
     * needs no lock because it keeps no state of its own.
     */
    public AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, Type, java.lang.String> NAME()
    { 
      return Type.DESCRIPTORS.NAME();
    }
    
    /**
     * Synchronized, so the null check and the creation run as one step. Otherwise two first
     * callers could each create a descriptor and get different instances.
     */
    public synchronized AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, GalaxyClass, java.lang.String> ADAPTER()
    { 
      if (__adapter == null)
      {
        // The path lists the package, the class and the attribute name, under the container
        // sap.com/glx/tnet.
        __adapter = new AttributeDescriptor<>("45EEA3DBF01870A1B0344ACD2569CCE6DACF0DA4", "sap.com/glx/tnet", new String[]{"Classes", "GalaxyClass", "adapter"});
      }
      return __adapter;
    }
    
    public synchronized AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, GalaxyClass, Boolean> EVICTABLE()
    { 
      if (__evictable == null)
      {
        __evictable = new AttributeDescriptor<>("4614E7198026D6C133D945262EB4FF87FB8D75F9", "sap.com/glx/tnet", new String[]{"Classes", "GalaxyClass", "evictable"});
      }
      return __evictable;
    }
    
    public synchronized AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, GalaxyClass, Boolean> SUBSCRIBE()
    { 
      if (__subscribe == null)
      {
        __subscribe = new AttributeDescriptor<>("46FCE7DD6D390B506DB711DCA991001321CBD1B1", "sap.com/glx/tnet", new String[]{"Classes", "GalaxyClass", "subscribe"});
      }
      return __subscribe;
    }
    
    public synchronized AttributeDescriptor<com.sap.tc.moin.repository.mmi.model.Attribute, GalaxyClass, Boolean> IMMUTABLE()
    { 
      if (__immutable == null)
      {
        __immutable = new AttributeDescriptor<>("49774024C4A8BEF0E7D011DDCAA2003005C32D8B", "sap.com/glx/tnet", new String[]{"Classes", "GalaxyClass", "immutable"});
      }
      return __immutable;
    }
    
    /**
     * Reference descriptors are created lazily in the same way as the attribute descriptors above.
     */
    public synchronized ReferenceDescriptor<Reference, GalaxyClass, List<Attribute>> ATTRIBUTE()
    { 
      if (__attribute == null)
      {
        __attribute = new ReferenceDescriptor<>("45EEA3DB897A3B84CD0F4DA53426E47B1B260F98", "sap.com/glx/tnet", new String[]{"Classes", "GalaxyClass", "attribute"});
      }
      return __attribute;
    }
    
    public synchronized ReferenceDescriptor<Reference, GalaxyClass, List<Method>> METHOD()
    { 
      if (__method == null)
      {
        __method = new ReferenceDescriptor<>("45EEA3DBDFB47B8961004A12029B8C8C20CD2FB0", "sap.com/glx/tnet", new String[]{"Classes", "GalaxyClass", "method"});
      }
      return __method;
    }
  }
}
