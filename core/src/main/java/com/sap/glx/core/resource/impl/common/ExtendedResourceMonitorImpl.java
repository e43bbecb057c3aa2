/*
 * Keeps monitor entries in a synchronized MaxLinkedList that the first addEntry creates, and hands
 * out snapshots of it. Readers get an empty list before any entry exists, and otherwise an
 * unmodifiable copy made while holding the list's lock.
 */
package com.sap.glx.core.resource.impl.common;

import com.sap.glx.core.resource.ResourceMonitor;
import com.sap.glx.core.resource.impl.ExtendedResourceMonitor;
import com.sap.glx.core.util.MaxLinkedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExtendedResourceMonitorImpl implements ExtendedResourceMonitor
{
  /**
   * volatile so that getEntries, which does not lock this object, sees the list once addEntry has
   * created it.
   */
  private volatile List<ResourceMonitor.Entry> list = null;

  public ExtendedResourceMonitorImpl()
  {
    super();
  }

  // ---------------------------------------------------------------------------
  public synchronized void addEntry(ResourceMonitor.Entry entry)
  {
    if (list == null)
    {
      list = Collections.synchronizedList(new MaxLinkedList<ResourceMonitor.Entry>());
    }

    list.add(entry);
  }

  // ---------------------------------------------------------------------------
  public List<ResourceMonitor.Entry> getEntries()
  {
    if (list == null)
    {
      return new ArrayList<ResourceMonitor.Entry>();
    }

    synchronized (list)
    {
      return Collections.unmodifiableList(new ArrayList<ResourceMonitor.Entry>(list));
    }
  }
}
// -----------------------------------------------------------------------------
