package com.sap.glx.util.id.flavor;

/**
 * Flavor of version ids of deployed artifacts (process versions, exception versions, types).
 */
public interface VersionId extends Flavor {
}
