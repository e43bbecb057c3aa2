package com.sap.glx.core.dock.api.admin;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.admin.api.Admin;

/**
 * Administrative operations on a docking port that move adapters off and back onto it by name.
 */
public interface DockingPortAdmin extends Admin 
{
  /**
   * Undock the adapter with the given name from this port.
   * @param name the name of the adapter.
   */
  void undockAdapter(String name);

  /**
   * Re-dock the adapter with the given name to this port.
   * @param name the name of the adapter.
   */
  void redockAdapter(String name) throws AdapterException;
}
