package com.sap.glx.core.dock.api.admin;

import com.sap.glx.core.admin.api.Admin;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.StorageException;

/**
 * Administrative access to the storage manager, limited to requesting reentry of a single storage
 * entry by reference.
 */
public interface StorageManagerAdmin extends Admin 
{
  /**
   * Ask for a reentry if there has been an earlier attempt to reenter
   * this entry.
   *
   * @param ro - the Galaxy Object Reference to a storage entry
   * @throws StorageException - in any case of failures
   */
  void reenter(GalaxyObjectReference ro) throws StorageException;

}
