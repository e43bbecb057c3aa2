package com.sap.glx.core.kernel.api;

/**
 * A transition ticket is used to give some information on a particular transition
 * The same transition ticket cannot be used by 2 different thread, concurrent
 * accesses must be synchronized in the API ticket 
 *
 */
public interface TransitionTicket 
{
	/** 
	 * Force this transition to be persistent (write in journal) 
	 */ 
	public void setPersistent () 
		throws InvalidTransitionException;

	/** 
	 * Force this transition to be roll-backed. 
	 * The list of the messages of the throwable parameter is added to 
	 * the transaction's message history (view journalized message history).
     * Once having reached the rollback point, the thrown 
     * RollbackException has the same message as the throwable 
     * 
     * @param throwable
     *            The cause containing the rollback reason
     * @throws InvalidTransitionException
     *             If the throwable cause block is already rolled-backed or commited
	 */
    public void setRollbackOnly (Throwable throwable)
        throws InvalidTransitionException;

    /** 
     * Force this transition to be roll-backed. 
     * 
     * @throws InvalidTransitionException
     *             If the throwable cause block is already rolled-backed or commited
     */
	public void setRollbackOnly ()
		throws InvalidTransitionException ;

    /** 
     * Register a callback on this transaction. The callback will be 
     * carried out after commit is performed. It can be used to 
     * generate subsequent transactions if desired.     
     * 
     * @throws InvalidTransitionException
     *             If the throwable cause block is already rolled-backed or commited
     */
    public void registerPersistencyCallback (PersistencyCallback callback)
        throws InvalidTransitionException;
    
	/** 
	 * Commit is synchronized on the transition ticket 
	 * @throws TransitionRollbackException the transition was roll-backed by an exception (threw in a callback) 
	 * @throws InvalidTransitionException the ticket was closed (already commited or roll-backed) 
	 */
	public void commit () 
		throws TransitionRollbackException, InvalidTransitionException; 

	/** 
	 * Rollback is synchronized on the transition ticket 
	 * @throws InvalidTransitionException the ticket was closed (already commited or roll-backed) 
	 */
	public void rollback () 
		throws InvalidTransitionException; 
	
	/**
	 * @return true if the ticket is alive and not committed or rolledback, false otherwise
	 */
	public boolean isValid ();

	/** close the current transition ticket object freeing locks (no roll-back here).
	 * Close is only allowed in synchronous (SOAP) transitions
	 */
	public void close ();

	/** 
	 * Register a precommit callback on this transaction. If you register several 
	 * callbacks, the first registered will be the last executed. 
	 */
    public void preCommit (TransitionPrecommitCallback callback);

	/**
	 * Deprecated form of preCommit. Prefer the TransitionPrecommitCallback overload, which
	 * receives the ticket and may throw AdapterException.
	 */
	@Deprecated
    public void preCommit (TransitionCallback fct);

    /** 
     * Register a commit callback on this transaction. 
     * If you register several callbacks, the first registered 
     * will be the first executed. 
     */
    public void onCommit (TransitionCommitCallback callback);

	/**
	 * Deprecated form of onCommit; the TransitionCommitCallback overload receives the ticket.
	 * Commit callbacks run in registration order, unlike precommit, rollback and completion
	 * callbacks, where the first one registered runs last.
	 */
	@Deprecated
    public void onCommit (TransitionCallback fct);

    /** 
     * Register a rollback callback on this transaction. 
     * If you register several callbacks, the first registered 
     * will be the last executed. 
     */
    public void onRollback (TransitionRollbackCallback callback);

    /**
     * This rollback callback also receives the Throwable behind the rollback.
     * ExtendedTransitionRollbackCallback and TransitionRollbackCallback share only
     * BaseTransitionRollbackCallback and neither extends the other, so each needs its own
     * overload.
     */
    public void onRollback (ExtendedTransitionRollbackCallback callback);
    
    /**
     * @deprecated use onRollback (TransitionRollbackCallback callback)
     */
    @Deprecated 
    public void onRollback (TransitionCallback fct);

    /** 
     * Register a completion callback on this transaction. If you register 
     * several callbacks, the first registered will be the last executed. 
     */
    public void afterCompletion (TransitionCompletionCallback callback);

	/**
	 * Deprecated form of afterCompletion. The callback receives no success flag, so it cannot tell
	 * a commit from a rollback.
	 */
	@Deprecated
    public void afterCompletion (TransitionCallback fct);

    /** allow to set and get variables that are local to the transaction */
    public <T> T getLocal (TransactionLocal<T> name);

	/**
	 * allow to force the transaction to be interactive. This is only possible if the transaction
	 * is not already bound with a resource.
	 * This must be called before any resource connection (non XA connection) and if 
	 * the transaction manager is not already involved in the transaction
	 * @param timeout jta timeout
	 * @throws IllegalStateException - Thrown to indicate that method or the operation is not allowed in its current runtime state
	 * @throws InvalidTransitionException - thrown when the transaction can't be bound for some other reason
	 */
    public void forceInteractive (long timeout)
    	throws IllegalStateException, InvalidTransitionException;
    
}
