/*
 * Reports the service user and its separate user ID as strings.
 */
package com.sap.glx.core.resource;

public interface ResourceUserMonitor {

	String getServiceUser();
	
	String getServiceUserID();
}
