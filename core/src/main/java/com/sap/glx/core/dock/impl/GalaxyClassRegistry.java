package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.AdapterPlug;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.dock.api.DockException;
import com.sap.glx.core.dock.api.StorageException;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.deploy.DeployUnitHandler;
import com.sap.guid.IGUID;

import java.util.Collection;
import java.util.Map;

/**
  * public interface for the class registry 
  *
  */

public interface GalaxyClassRegistry extends DeployUnitHandler, GalaxyClassLoader {

  /**
   * Retrieves a collection of galaxy classes with the given namespace and name
   * <br>
   * This family of getGalaxyClass(...) methodes implement visibility by weeding out classes
   * of deployments withdrawn in the current transaction. 
   * And it handles waiting for deployments rectified in parallel transactions.
   * 
   * @param namespace the namespace of the class
   * @param name the name of the class
   * @return <code>empty</code> or null if the classes cannot be found, else the galaxy classes.
   */
  public Collection<GalaxyClassImpl> getGalaxyClassesRemoval(String namespace, String name, TransitionTicket tt);

  /**
   * Unlike getGalaxyClassesRemoval, this takes no ticket, so there is no transaction passed in for
   * the visibility filtering that is described there.
   */
  public Collection<GalaxyClassImpl> getGalaxyClassesGlobal(String namespace, String name);
  
  /**
    * register a classproxy in the dock under given deploy unit id
    * 
    * @param toRegister
    * @param deployUnitId
    * @param ticket
    * @param block
    * @param mode
    * @throws DockException
    */
  public void registerGalaxyClasses(Map<IGUID, GalaxyClassImpl> toRegister, String deployUnitId, TransitionTicket ticket, boolean block, AdapterPlug.ConfigurationMode mode) throws DockException;
  
  /**
   * Put classes on persistent globals at the end of the transaction
   * 
   * @param toRegister
   * @param deployUnitId
   * @param ticket
   * @param mode
   * @throws DockException
   */
  public void persistGalaxyClasses(Map<IGUID, GalaxyClassImpl> toRegister, String deployUnitId, TransitionTicket ticket, AdapterPlug.ConfigurationMode mode) throws DockException;
  
  /**
   * take the trashed deployUnit and remove it in callback
   * 
   * @param deployUnitId
   * @throws StorageException
   * @throws GlxException
   */
  public void removeClasses(String deployUnitId, TransitionTicket ticket, boolean isDeletion) throws StorageException, GlxException;
}
