package com.sap.glx.core.resource.impl;

import com.sap.tc.logging.Location;

/**
 * In order to enable implementations of the Log-Resource, Logging has to be extended.
 * The necessary Location to do logging is retrieved using an instance that implements
 * this interface.
 */
public interface Traceable {

  /**
   * Returns a {@link Location Location} for a certain class to enable
   * the use of traces.
   *
   * @param clazz the name of the class where the Location is needed.
   * @return The corresponding {@link Location Location}.
   */
  Location getLocation(final String clazz);

}
