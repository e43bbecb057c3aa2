package com.sap.glx.helpercontext.api;

import commonj.sdo.helper.HelperContext;

/**
 * Provides the SDO helper context (the types) of a scope, bound in JNDI as
 * GLXBASE/HelperContextProvider.
 */
public interface IHelperContextProvider {

	/**
	 * @param id the scope's id (MOF id), in lower case
	 */
	HelperContext getHelperContext(String id);
}
