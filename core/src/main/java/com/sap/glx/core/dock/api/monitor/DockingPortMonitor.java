/*
 * Monitoring view of a docking port: docked adapter names, docked external adapter names and
 * docking error messages.
 */
package com.sap.glx.core.dock.api.monitor;

import com.sap.glx.core.monitor.api.Monitor;

import java.util.Collection;
import java.util.List;

public interface DockingPortMonitor extends Monitor 
{
  Collection<String> getDockedAdapters();
  
  Collection<String> getDockedExternalAdapters();

  List<String> getDockingErrors();
}
