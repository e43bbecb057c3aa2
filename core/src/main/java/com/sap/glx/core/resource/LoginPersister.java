package com.sap.glx.core.resource;

import com.sap.glx.core.resource.api.PrincipalNormalizationRule;
import com.sap.guid.IGUID;

/**
 * Interface allowing to persist login credential in cluster friendly way - adapted to
 * support remote invocation.
 * 
 * The sole purpose of this interface is remote calls of filename operations on remote
 * reousrce wiht credentials attached to call.
 * 
 * Both tasks are fully depended on implementation of environment (runtime).
 */
public interface LoginPersister {
   
   /**
    * When local call on any resource (e.g. file operation), it should contact
    * each security context for credentials. Then it should save authentication
    * credential and return data object to attach into remote call.
    * 
    * @param gcoId IGUID Only to scope persistence to single resource
    * @return Object to attach to remote call
    */
   public LoginData saveLogin(IGUID gcoId) throws ResourceException;

   /**
    * Carries login data through various security contexts
    */
   public interface LoginData {
      /**
       * The hash and user name are the two values invokeAsPropagated expects on the remote side.
       * Keep them paired with the gcoId that saveLogin was called with, because the persisted
       * login is scoped to that single resource.
       */
      String getHashAsString();
      String getUserName();
   }

   /**
    * This instance is used to execute the action within the persisted
    * security context.
    */
   public interface PropagatedRunnable {
      /**
       * Runs inside the replayed security context that invokeAsPropagated sets up. A
       * ResourceException thrown here is covered by invokeAsPropagated's own throws clause.
       */
      public Object run() throws ResourceException;
   }

   /**
    * When remote call on any resource (e.g. file operation), it should replay
    * authentication.
    * 
    * @param userName User name of the login data
    * @param hashAsString Hash of the login data
    * @param normalizationRule Rule to normalize JAAS principal into POSIX canonical name
    * @param propagatedRunnable Runnable to be executed within propagated context
    */
   public Object invokeAsPropagated(String userName, String hashAsString, IGUID gcoId, PrincipalNormalizationRule normalizationRule, PropagatedRunnable propagatedRunnable) throws ResourceException;

   /**
    * Used by owner to regenerate LoginData object
    * 
    * @param gcoId IGUID Only to scope persistence to single resource
    * @param requestId IGUID Only to identify the request uniquely
    */
   public LoginData regenerateLoginData(IGUID gcoId, IGUID requestId, String userName, String password) throws ResourceException;

}
