/*
 * Query contract for login persistence: saving login data for a GUID, regenerating it for a new
 * GUID, and running work under a propagated user.
 */
package com.sap.glx.core.login.api;

import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.core.resource.api.PrincipalNormalizationRule;
import com.sap.guid.IGUID;

public interface LoginPersisterQuery extends Query {
	
	public GalaxyLoginData saveLogin(IGUID amrsGUID) throws GlxLoginPersistencyException;
	
	/**
	 * The runnable's return value is passed back, and persistence failures surface as
	 * GlxLoginPersistencyException.
	 */
	public Object invokeAsPropagated(String ppUser,
			String ppHash, IGUID ppGuid, PrincipalNormalizationRule propagationRule, GalaxyPropagatedRunnable galaxyPropagatedRunnable, TransitionTicket ticket) throws GlxLoginPersistencyException;
	
	public GalaxyLoginData regenerateLoginData(IGUID oldGUID, IGUID newGUID, String ppUser, String oldHash) throws GlxLoginPersistencyException;
}
