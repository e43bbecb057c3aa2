/*
 * Local configuration manager that passes the given Properties straight to the shared base class.
 */
package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.impl.common.AbstractConfigurationManager;

import java.util.Properties;

public class LocalConfigurationManager extends AbstractConfigurationManager {
  public LocalConfigurationManager(Properties env) {
    super(env);
  }
}
