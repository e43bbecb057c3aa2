package com.sap.glx.repository.db.api;

import com.sap.glx.util.id.flavor.Flavor;

/**
 * Flavor of the ids of deployed objects (files) in the runtime repository.
 */
public interface ObjectId extends Flavor {
}
