package com.sap.glx.util.id.flavor;

/**
 * Flavor of user (principal) ids.
 */
public interface IPrincipalId extends Flavor {
}
