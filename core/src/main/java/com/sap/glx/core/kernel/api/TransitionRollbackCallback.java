package com.sap.glx.core.kernel.api;

/**
 * Callback registered on transition ticket in order to execute code in case the transition ticket is rolled back
 */
public interface TransitionRollbackCallback extends BaseTransitionRollbackCallback {
    
    /**
     * This method is called by the transition manager when rollback occurs
     * 
     */
    public void inRollback (TransitionTicket ticket);
}
