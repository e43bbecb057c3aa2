package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

/**
 * JMI interface for 1:n Composition sap.com/glx/tnet/Classes/GalaxyClassToMethodComposition.
 */
public interface GalaxyClassToMethodComposition 
  extends RefAssociation
{
  /**
   * The constant descriptor of the composition <code><b>sap.com/glx/tnet/Classes/GalaxyClassToMethodComposition</b></code>. 
   * This can be used to obtain the RefAssociation from a repository session.
   */
  public static final AssociationDescriptor<GalaxyClassToMethodComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<GalaxyClassToMethodComposition>("45EEA3DB3568B9F1574947D5080CEDDEDABCA200", "sap.com/glx/tnet", new String[]{"Classes", "GalaxyClassToMethodComposition"});
  
  /**
   * Returns true if the given objects contain a Link with a role ending on that object.  
   * 
   * @param method The object containing the role <em>method</em>
   * @param galaxyClass The object containing the role <em>galaxyClass</em>
   * @return true if a link exists
   * @throws JmiException
   */
  public boolean exists(Method method, GalaxyClass galaxyClass)
    throws JmiException;
  
  /**
   * Returns the object ends for object <em>galaxyClass</em>.  
   * 
   * @param galaxyClass The object containing the role <em>galaxyClass</em>
   * @return The object ends for object <em>galaxyClass</em>.
   * @throws JmiException
   */
  public List<Method> getMethod(GalaxyClass galaxyClass)
    throws JmiException;
  
  /**
   * Returns the object ends for object <em>method</em>.  
   * 
   * @param method The object containing the role <em>method</em>
   * @return The object ends for object <em>method</em>.
   * @throws JmiException
   */
  public GalaxyClass getGalaxyClass(Method method)
    throws JmiException;
  
  /**
   * Adds a link with objects <code>method</code> and <code>galaxyClass</code>.  
   * 
   * @param method A role
   * @param galaxyClass Another role
   * @return true if added/modified successfully
   * @throws JmiException
   */
  public boolean add(Method method, GalaxyClass galaxyClass)
    throws JmiException;
  
  /**
   * Removes a link with objects <code>method</code> and <code>galaxyClass</code>.  
   *
   * @param method A role
   * @param galaxyClass Another role
   * @return True if a link was removed.
   * @throws JmiException
   */
  public boolean remove(Method method, GalaxyClass galaxyClass)
    throws JmiException;
  
}
