package com.sap.glx.core.resource.impl.local;

import com.sap.glx.core.resource.PrincipalManager;

import java.security.Principal;

/**
 * Returns whatever the setters last stored; both getters give null until set. The principal and
 * the unique ID are never checked against each other. The plain fields are shared by all threads.
 */
public class LocalPrincipalManagerImpl implements PrincipalManager {

    private Principal currentUser;
    
    private String currentUserUniqueID;

    /**
     * Sets the principal of "the current user".
     * @param currentUser
     *      Principal object.
     */
    public void setCurrentUser(Principal currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Sets the unique ID of "the current user".
     * @param currentUserUniqueID
     *      String with unique ID of "the current user"
     */
    public void setCurrentUserUniqueID(String currentUserUniqueID) {
        this.currentUserUniqueID = currentUserUniqueID;
    }

    @Override
    public Principal getCurrentUser() {
        return currentUser;
    }

    @Override
    public String getCurrentUserUniqueID() {
        return currentUserUniqueID;
    }

}
