/*
 * Read-only view of stored login data: a hash string and a user name.
 */
package com.sap.glx.core.login.api;

public interface GalaxyLoginData {
	
	public String getHashAsString();
	
	public String getUserName();

}
