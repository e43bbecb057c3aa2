package com.sap.glx.core.resource;

import java.security.Principal;

/**
 * getCurrentUserUniqueID may return null, so check the result before using it.
 */
public interface PrincipalManager {

	/** 
	 * return injected user
	 */
	public Principal getCurrentUser();
	
	/**
	 * return current user id or null
	 */
	public String getCurrentUserUniqueID();
}
