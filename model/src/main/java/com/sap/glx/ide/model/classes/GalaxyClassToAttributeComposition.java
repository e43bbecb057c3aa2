package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.List;

/**
 * JMI interface for 1:n Composition sap.com/glx/tnet/Classes/GalaxyClassToAttributeComposition.
 */
public interface GalaxyClassToAttributeComposition 
  extends RefAssociation
{
  /**
   * The constant descriptor of the composition <code><b>sap.com/glx/tnet/Classes/GalaxyClassToAttributeComposition</b></code>. 
   * This can be used to obtain the RefAssociation from a repository session.
   */
  public static final AssociationDescriptor<GalaxyClassToAttributeComposition> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<GalaxyClassToAttributeComposition>("45EEA3DBCFDE054E1F14426F2717AFC1694702DE", "sap.com/glx/tnet", new String[]{"Classes", "GalaxyClassToAttributeComposition"});
  
  /**
   * Returns true if the given objects contain a Link with a role ending on that object.  
   * 
   * @param attribute The object containing the role <em>attribute</em>
   * @param galaxyClass The object containing the role <em>galaxyClass</em>
   * @return true if a link exists
   * @throws JmiException
   */
  public boolean exists(Attribute attribute, GalaxyClass galaxyClass)
    throws JmiException;
  
  /**
   * Returns the object ends for object <em>galaxyClass</em>.  
   * 
   * @param galaxyClass The object containing the role <em>galaxyClass</em>
   * @return The object ends for object <em>galaxyClass</em>.
   * @throws JmiException
   */
  public List<Attribute> getAttribute(GalaxyClass galaxyClass)
    throws JmiException;
  
  /**
   * Returns the object ends for object <em>attribute</em>.  
   * 
   * @param attribute The object containing the role <em>attribute</em>
   * @return The object ends for object <em>attribute</em>.
   * @throws JmiException
   */
  public GalaxyClass getGalaxyClass(Attribute attribute)
    throws JmiException;
  
  /**
   * Adds a link with objects <code>attribute</code> and <code>galaxyClass</code>.  
   * 
   * @param attribute A role
   * @param galaxyClass Another role
   * @return true if added/modified successfully
   * @throws JmiException
   */
  public boolean add(Attribute attribute, GalaxyClass galaxyClass)
    throws JmiException;
  
  /**
   * Removes a link with objects <code>attribute</code> and <code>galaxyClass</code>.  
   *
   * @param attribute A role
   * @param galaxyClass Another role
   * @return True if a link was removed.
   * @throws JmiException
   */
  public boolean remove(Attribute attribute, GalaxyClass galaxyClass)
    throws JmiException;
  
}
