/*
 * Deprecated no-argument callback, accepted by TransitionTicket's deprecated registration
 * overloads.
 */
package com.sap.glx.core.kernel.api;

@Deprecated
public interface TransitionCallback 
{
    public void callback (); 
}
