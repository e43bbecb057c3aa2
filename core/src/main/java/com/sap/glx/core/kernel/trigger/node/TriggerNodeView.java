/*
 * Read-only view of a trigger node: its identity, level, owning network, channel counts, name,
 * output channels and state, plus registration of event listeners; TriggerNode implements it.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.OutputChannelView;
import com.sap.glx.core.kernel.trigger.core.TriggerNetwork;

import java.util.EventListener;
import java.util.List;

public interface TriggerNodeView {
	
	List<OutputChannelView> getOutputChannels();

	long getOID();
	
	int getLevel();
	
	TriggerNetwork getTriggerNetwork();
	
	int inputCount();
	int outputCount();
	
	String getNodeName();

	void addEventListener(EventListener listener);
	void removeEventListener(EventListener listener);
	
	TriggerNodeStateView getState();
}
