package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.kernel.api.TransitionTicket;

import java.util.Collection;

/**
  * public interface for the class registry 
  *
  */

public interface GalaxyClassRegistryInternal extends GalaxyClassRegistry {

  /**
   * @param namespace
   * @param name
   * @return just-needed-to-be-remembered classes
   */
  
  public Collection<GalaxyClass> getGalaxyClasses(String namespace, String name, String deployUnitID);
 
  /**
   * Retrieves the galaxy class with the given namespace and name
   * <br>
   * This family of getGalaxyClass(...) methodes implement visibility by weeding out classes
   * of deployments withdrawn in the current transaction. 
   * And it handles waiting for deployments rectified in parallel transactions.
   * 
   * @param namespace the namespace of the class
   * @param name the name of the class
   * @param tryLock <code>true</code>, if method should not wait for a deployment
   * to be rectified in a parallel transaction passed this point earlier.
   * <code>false</code>, if method shall wait for a parallel usage resolved.
   * @return the galaxy class.
   */
  public GalaxyClassImpl getGalaxyClass(
      String namespace,
      String name,
      TransitionTicket ticket,
      boolean tryLock);
  
}
