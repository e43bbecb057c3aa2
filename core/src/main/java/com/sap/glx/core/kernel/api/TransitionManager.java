package com.sap.glx.core.kernel.api;

/**
 * Allow the starting of an synchronous or asynchronous transition.  
 */
public interface TransitionManager 
{
	/** 
	 * Start an interactive REST/SOAP transition 
	 * @return null means no transition is started 
	 */
	public com.sap.glx.core.kernel.api.TransitionTicket begin();

	/** 
	 * Start an interactive transition. The transaction is forced to be 
	 * an interactive one with this begin.   
	 * @return null means no transition is started 
	 */
	public TransitionTicket beginInteractive(long jtaTimeout);

	/**
	 * Start an bound (not interactive) transition 
	 * @return null means no transition is started
	 */
	public com.sap.glx.core.kernel.api.TransitionTicket bound (); 

	/** 
	 * Start an interactive transition hast to be overridden to bound
	 * @return null means no transition is started
	 */
	public com.sap.glx.core.kernel.api.TransitionTicket boundInteractive(long jtaTimeout); 
}
