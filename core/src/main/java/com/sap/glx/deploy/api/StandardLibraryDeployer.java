package com.sap.glx.deploy.api;

import com.sap.glx.api.GlxException;
import com.sap.glx.core.query.api.Query;

/**
 * Also a Query, so the implementation is registered with the runtime's query port under this
 * interface.
 */
public interface StandardLibraryDeployer extends Query {

	/**
	 * Deploys a standard library read from the resource {@code stdLibName}.
	 * 
	 * @param owner the symbolic name of the stdlib owner (like "bpmn" or "internal")
	 * @param classLoader the classLoader to be used to read the stdlib resource
	 * @param stdLibName the resource name of the stdlib
	 * @throws GlxException something gone wrong
	 */
	public void deployStandardLibrary(String owner, ClassLoader classLoader, String stdLibName) throws GlxException;
}
