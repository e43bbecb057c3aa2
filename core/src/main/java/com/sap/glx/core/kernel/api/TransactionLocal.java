/*
 * Supplies values through create(); TransitionTicket.getLocal takes one as its key.
 */
package com.sap.glx.core.kernel.api;

public interface TransactionLocal<S> 
{
    public S create();
}
