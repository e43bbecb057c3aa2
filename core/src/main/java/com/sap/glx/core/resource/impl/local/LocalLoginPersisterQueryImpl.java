package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.LoginPersister;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.resource.api.PrincipalNormalizationRule;
import com.sap.glx.core.resource.impl.AbstractLoginPersisterImpl;
import com.sap.guid.IGUID;

/**
 * Login persister for the local resource; returns fixed fake values.
 */
public class LocalLoginPersisterQueryImpl extends AbstractLoginPersisterImpl
{

  @Override
  protected String getCurrentUser()
  {
    return "FAKE_LOCAL_USER";
  }
  
  /**
   * Runs the work as the one local user, whatever the credentials.
   */
  @Override
  public Object invokeAsPropagated(String ppUser, String ppHash, IGUID ppGUID, PrincipalNormalizationRule propagationRule, LoginPersister.PropagatedRunnable runnable) throws ResourceException {
	return runnable.run();
  }

  /**
   * Accepts any credentials. The returned name is lower case, unlike the one from getCurrentUser.
   */
  @Override
  protected String verifyCredentials(String lowerCaseUserName, IGUID ppGUID, String ppHash) throws ResourceException {
	return "fake_local_user";
  }

}
