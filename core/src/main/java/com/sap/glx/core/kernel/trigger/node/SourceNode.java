package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry node of a galaxy class in a trigger network. Updates of the class's objects enter the
 * network through its single output (see BFSController.addUpdate); it has no input.
 */
public class SourceNode extends StatelessTriggerNode {

	/**
	 * Passes every given update on to the output unchanged.
	 */
	public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) {
		dispatchStartEvent(this, updates);
		List<Update> result = new ArrayList<Update>();
		for (List<Update> channel : updates) {
			if (channel != null) {
				for (Update u : channel) {
					u.setRoute(out[0]);
					result.add(u);
				}
			}
		}
		dispatchEndEvent(this, result);
		return result;
	}

	public int inputCount() {
		return 0;
	}

	public int outputCount() {
		return 1;
	}

	/**
	 * A source node has no configuration; the network renders it as a SOURCE record.
	 */
	@Override
	public String renderConfiguration() {
		return "";
	}
}
