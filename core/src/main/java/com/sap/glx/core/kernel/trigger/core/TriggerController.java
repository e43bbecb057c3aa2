/*
 * Contract for a trigger controller: updates are queued with addUpdate and processed by update,
 * which may throw KernelException; results are exposed as ready changes and transitions.
 */
package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.kernel.api.KernelException;
import com.sap.glx.core.kernel.execution.transition.Transition;

import java.util.Collection;
import java.util.Map;

public interface TriggerController {
	public abstract void addUpdate(Update update);

	public abstract void update() throws KernelException;

	public abstract ReadyChange publish();
	public abstract Collection<Transition> transits();
	/**
	 * Transitions here are grouped per TriggerNetwork key.
	 */
	public abstract Map<TriggerNetwork, Collection<Transition>> strikers();
	public abstract void mergeStrikers(TriggerController controller);
}
