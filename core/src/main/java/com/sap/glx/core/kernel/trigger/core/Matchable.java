/*
 * Lets an object hand out its match lock for a given transition ticket.
 */
package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.dock.impl.MatchLock;
import com.sap.glx.core.kernel.execution.TransitionTicketInternal;

public interface Matchable {
	MatchLock getMatchLock(TransitionTicketInternal ticket);
}
