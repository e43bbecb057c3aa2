/*
 * Kernel exception declared by PersistencyCallback.persist(); its constructors take a message, a
 * cause, both, or neither.
 */
package com.sap.glx.core.kernel.api;

public class PersistencyException extends KernelException 
{
    public PersistencyException()
    {
    }

    public PersistencyException(String msg, Throwable throwable)
    {
        super(msg, throwable);
    }

    public PersistencyException(String msg)
    {
        super(msg);
    }

    public PersistencyException(Throwable throwable)
    {
        super(throwable);
    }	
}
