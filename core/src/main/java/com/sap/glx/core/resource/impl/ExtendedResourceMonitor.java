package com.sap.glx.core.resource.impl;

import com.sap.glx.core.resource.ResourceMonitor;

/**
 * This interface only exists, to enable change off the entries without having to add an additional public method.
 */
public interface ExtendedResourceMonitor extends ResourceMonitor
{
  /**
   * This method enables the addition of ResourceMonitor Entries.
   *
   * @param entry the new entry to be added to the queue.
   */
  void addEntry(Entry entry);
}
