/*
 * Base for connection managers: subclasses supply init and must set the protected initialized flag
 * themselves, since nothing here changes it from false.
 */
package com.sap.glx.core.resource.impl.common;

import com.sap.glx.core.resource.DBConnectionManager;
import com.sap.glx.core.resource.ResourceException;

/**
 * A common implementation for DBConnectionManager.  
 */
public abstract class AbstractDBConnectionManager implements DBConnectionManager {

  protected boolean initialized = false;
  
  public boolean isInitialized() { return this.initialized; }
  
  public abstract void init() throws ResourceException;
  
  public void destroy() throws ResourceException {}
  
}
