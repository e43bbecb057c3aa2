package com.sap.glx.core.kernel.api;

/**
 * Exception raised when the resource lock pool does not allow to give the required lock. 
 * In this case, it is often interesting to change the emphasis of the transition from 
 * interactive to bound and try again later. 
 */
public class TransitionLockingException extends TransitionException implements LockingException 
{
    public TransitionLockingException(){
        super();
    }
    
    public TransitionLockingException(String msg, Throwable throwable){
        super(msg, throwable);
    }
    
    public TransitionLockingException(String msg){
        super(msg);
    }
    
    public TransitionLockingException(Throwable throwable){
        super(throwable);
    }
    
	/**
	 * Always true, because lock contention can clear, so the transition can be retried later, for
	 * example as a bound one.
	 */
	@Override
	public boolean canBeRecovered ()
	{
		return true;
	}		
}
