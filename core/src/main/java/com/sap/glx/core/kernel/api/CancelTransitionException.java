/*
 * Transition exception whose two constructors hand straight to the superclass.
 */
package com.sap.glx.core.kernel.api;

public class CancelTransitionException extends TransitionException
{
    public CancelTransitionException(){
        super();
    }

    public CancelTransitionException(Throwable c){
        super(c);
    }    
}
