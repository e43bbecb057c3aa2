package com.sap.glx.repository.db.api;

/**
 * The development component a deployed object belongs to.
 */
public interface IDevelopmentComponent {

	String getComponentId();

	String getComponentName();

	String getVendor();
}
