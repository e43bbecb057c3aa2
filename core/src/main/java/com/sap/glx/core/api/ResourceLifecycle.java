package com.sap.glx.core.api;

/**
 * Describes the lifecycle of a core resource.
 */
public interface ResourceLifecycle {
  /**
   * Indicates if the current object is invalid and cannot be used.
   * @return true if the object can no longer be used
   */
  boolean isInvalidated();
}
