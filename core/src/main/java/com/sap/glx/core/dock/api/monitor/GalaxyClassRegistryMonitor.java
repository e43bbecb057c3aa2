/*
 * Monitoring view of the class registry that looks up one class by namespace and name, lists
 * classes per network id, and maps class names to network ids.
 */
package com.sap.glx.core.dock.api.monitor;

import com.sap.glx.core.dock.api.GalaxyClassView;
import com.sap.glx.core.monitor.api.Monitor;

import java.util.HashMap;

public interface GalaxyClassRegistryMonitor extends Monitor 
{
  
  GalaxyClassView lookupClass(String targetNamespace, String name);

  String getGalaxyClassesByNetwork(String networkId);

  HashMap<String /*class name*/, String /*network id*/> getGalaxyClassTNMappings();
}
