package com.sap.glx.core.kernel.mmtx;

/**
 * Coordinates the persistency preparation of transactions.
 */
public interface PersistencyCoordinator {

	/**
	 * Implementations receive the transaction that requests or resigns coordination.
	 */
	public void requestCoordination(AbstractTransaction tx);
	public void resignCoordinationPreparation();
	public void resignCoordination(AbstractTransaction tx);
	
	}
