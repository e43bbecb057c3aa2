package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

/**
 * JMI interface for 1:n Association sap.com/glx/tnet/Classes/AttributeToTypeAssociation.
 */
public interface AttributeToTypeAssociation 
  extends RefAssociation
{
  /**
   * The constant descriptor of the association <code><b>sap.com/glx/tnet/Classes/AttributeToTypeAssociation</b></code>. 
   * This can be used to obtain the RefAssociation from a repository session.
   */
  public static final AssociationDescriptor<AttributeToTypeAssociation> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<AttributeToTypeAssociation>("45EEA3DB4CC838A913EB42A10DE39B71D2D6FED6", "sap.com/glx/tnet", new String[]{"Classes", "AttributeToTypeAssociation"});
  
  /**
   * Returns true if the given objects contain a Link with a role ending on that object.  
   * 
   * @param attributeType The object containing the role <em>attributeType</em>
   * @param attribute The object containing the role <em>attribute</em>
   * @return true if a link exists
   * @throws JmiException
   */
  public boolean exists(Type attributeType, Attribute attribute)
    throws JmiException;
  
  /**
   * Returns the object ends for object <em>attribute</em>.  
   * 
   * @param attribute The object containing the role <em>attribute</em>
   * @return The object ends for object <em>attribute</em>.
   * @throws JmiException
   */
  public Type getAttributeType(Attribute attribute)
    throws JmiException;
  
  /**
   * Returns the object ends for object <em>attributeType</em>.  
   * 
   * @param attributeType The object containing the role <em>attributeType</em>
   * @return The object ends for object <em>attributeType</em>.
   * @throws JmiException
   */
  public Collection<Attribute> getAttribute(Type attributeType)
    throws JmiException;
  
  /**
   * Adds a link with objects <code>attributeType</code> and <code>attribute</code>.  
   * 
   * @param attributeType A role
   * @param attribute Another role
   * @return true if added/modified successfully
   * @throws JmiException
   */
  public boolean add(Type attributeType, Attribute attribute)
    throws JmiException;
  
  /**
   * Removes a link with objects <code>attributeType</code> and <code>attribute</code>.  
   *
   * @param attributeType A role
   * @param attribute Another role
   * @return True if a link was removed.
   * @throws JmiException
   */
  public boolean remove(Type attributeType, Attribute attribute)
    throws JmiException;
  
}
