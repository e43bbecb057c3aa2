package com.sap.glx.core.dock.impl;

import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.guid.IGUID;

import java.util.Collection;

/**
 * Internal interface for working with galaxy classes.
 */
public interface GalaxyClassLoader {

  /**
   * Resolves the galaxy class with the given namespace and name.
   * 
   * @param namespace the namespace of the class
   * @param name the name of the class
   * @return <code>null</code> if the class cannot be found, else the galaxy class.
   */
  public GalaxyClassImpl getGalaxyClass(
      String namespace,
      String name,
      TransitionTicket ticket);
  
  /**
   * Resolves the galaxy class with the given namespace and name.
   * 
   * @param namespace the namespace of the class
   * @param name the name of the class
   * @return <code>null</code> if the class cannot be found, else the galaxy class.
   */
  public GalaxyClassImpl getGalaxyClass(
      String namespace,
      String name);

  /**
   * Looks a class up by id. The overload that takes a TransitionTicket looks it up within that
   * ticket.
   */
  public GalaxyClassImpl getGalaxyClass(IGUID id);
  
  public GalaxyClassImpl getGalaxyClass(IGUID id, TransitionTicket tt);
  
  /**
   * @param namespace
   * @param name
   * @return a Collection of Classes
   */
  
  public Collection<GalaxyClassImpl> getGalaxyClassesTicket(String namespace, String name, TransitionTicket ticket);
}
