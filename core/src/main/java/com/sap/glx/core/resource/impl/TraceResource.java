package com.sap.glx.core.resource.impl;

/**
 * This class is a singleton for keeping a Traceable. It is a leightweight wrapper for Traceable.
 */
public class TraceResource {

  /**
   * Singleton.
   */
  static private TraceResource instance = null;


  /**
   * The traceable to set.
   */
  private Traceable logging = null;


  /**
   * Singleton access method.
   *
   * @return the instance.
   */
  static synchronized public TraceResource getInstance() {
    if (instance == null) {
      instance = new TraceResource();
    }
    return instance;
  }


  /**
   * Constructor for singleton.
   */
  private TraceResource() {
  }


  /**
   * Set the traceable.
   *
   * @param logging the traceable to set.
   */
  public void setLogging(final Traceable logging) {
    this.logging = logging;
  }


  /**
   * Get the traceable.
   *
   * @return the set traceable.
   */
  public Traceable getLogging() {
    return logging;
  }


  /**
   * Delete the traceable.
   */
  public void destroy() {
    synchronized (TraceResource.class) {
      logging = null;
      instance = null;
    }
  }

}
