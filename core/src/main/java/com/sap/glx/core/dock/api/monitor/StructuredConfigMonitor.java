/*
 * Monitoring view of structured configurations, returning one as a string for a namespace, or all
 * of them keyed by namespace.
 */
package com.sap.glx.core.dock.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;

import java.util.HashMap;

public interface StructuredConfigMonitor extends Monitor 
{
  
  String getStructuredConfigurationString(String namespace);
  
  HashMap<String /*namespace*/,String /*configuration*/> getStructuredConfigurationTNMappings();

}
