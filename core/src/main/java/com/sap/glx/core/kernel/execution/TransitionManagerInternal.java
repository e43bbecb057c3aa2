package com.sap.glx.core.kernel.execution;

import com.sap.glx.core.kernel.api.TransitionManager;
import com.sap.glx.core.kernel.api.TransitionTicket;

/**
 * Internal API of the transition manager. These are methods that are not
 * allowed to be called by regular agent execution.
 */
public interface TransitionManagerInternal extends TransitionManager {
	/**
	 * Opens a new transition.
	 * @return the new transition
	 */
	TransitionTicket beginNew();
	
	/**
	 * Opens a new transition in recovery mode.
	 * @return the new transition
	 */
	TransitionTicket recovery();
}
