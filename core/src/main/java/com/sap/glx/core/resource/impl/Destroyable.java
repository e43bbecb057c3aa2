package com.sap.glx.core.resource.impl;

/**
 * An object with explicit life cycle management apart from the automatic garbage collection.
 * 
 */
public interface Destroyable {

  /**
   * Destroy this object and release all resources
   */
  public void destroy();
  
}
