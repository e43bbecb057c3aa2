/*
 * Hands out a new LocalTrace for each class name, each built from the same Properties given at
 * construction.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.impl.Traceable;
import com.sap.tc.logging.Location;

import java.util.Properties;

public class LocalTraceableImpl implements Traceable
{
  private Properties prop = null;

  public LocalTraceableImpl(Properties p)
  {
    this.prop = p;
  }

  public Location getLocation(String classname)
  {
    return new LocalTrace(classname, this.prop);
  }
}
