package com.sap.glx.core.admin.api;

import com.sap.glx.core.dock.api.admin.DockingPortAdmin;
import com.sap.glx.core.kernel.api.admin.RuntimeCoreAdmin;

/**
 * Admin type markers
 */
public interface Admin {
  
  /** Marker for {@link RuntimeCoreAdmin} interface type */
  public static final Class<RuntimeCoreAdmin> RuntimeCoreAdmin = RuntimeCoreAdmin.class;

  /** Marker for {@link DockingPortAdmin} interface type */
  public static final Class<DockingPortAdmin> DockingPortAdmin = DockingPortAdmin.class;

}
