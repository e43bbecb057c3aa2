/*
 * Pairs a trigger network with its activity counter; BFSController reads only the network from it.
 */
package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.kernel.control.ActivityCounter;

public interface MetaNetwork {

	ActivityCounter getActivityCounter();
	
	TriggerNetwork getNetwork();
}
