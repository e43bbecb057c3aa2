/*
 * Thrown by TransitionTicket.commit when a callback's exception rolled the transition back; every
 * constructor passes its arguments unchanged to TransitionException.
 */
package com.sap.glx.core.kernel.api;

public class TransitionRollbackException extends TransitionException 
{    
    public TransitionRollbackException() {
        super();
    }    
    
    public TransitionRollbackException (String msg, Throwable throwable) {
        super(msg, throwable);
    }    
    
    public TransitionRollbackException (String msg) {
        super(msg);
    }    
    
    public TransitionRollbackException (Throwable throwable) {
        super(throwable);
    }    
}
