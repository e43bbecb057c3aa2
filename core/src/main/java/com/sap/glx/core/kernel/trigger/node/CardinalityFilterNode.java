package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;

import java.util.ArrayList;
import java.util.List;

/**
 * TriggerNode that filters an incoming list of updates whether they have a
 * certain number of objects or not. As opposed to common filter nodes, the
 * cardinality filter node is <b>not</b> filtering the update container, but
 * forwarding different update containers depending on the cardinality
 * specification.
 * <p>
 * The filter node has only a single input channel for the list of updates. Its
 * output is divided into two output channels. Output channel 0 is the <b>true</b>
 * output channel, where update containers with the number of objects matching
 * the configuration are forwarded. Output channel 1 is the <b>false</b> output
 * channel, where update containers with an unmatching number of objects are
 * forwarded.
 * <p>
 * The cardinality filter node accepts only a single configuration parameter and
 * this parameter specifies the cardinality to be matched against.
 * 
 */
public class CardinalityFilterNode extends StatelessTriggerNode implements
		CSVConfigurable {

	/* Output channel for 'true'. */
	private static final int TRUE_OUTPUT = 0;
	
	/* Output channel for 'false'. */
	private static final int FALSE_OUTPUT = 1;
	
	
	/* Number of objects an update must have to be routed to the 'true' output. */
	private int cardinality;

	
	@Override
	public boolean configure(List<String> conf) {
		// Exactly one configuration value is accepted; any other count makes the configuration
		// invalid.
		if (conf.size() == 1) {
			try {
				this.cardinality = Integer.parseInt(conf.get(0));
				// The parsed value is stored before the range check, so zero or a negative number
				// is rejected but still replaces the old cardinality.
				return (this.cardinality > 0);
			}
			catch (NumberFormatException nfe) {
				// not a number: configuration is invalid
			}
		}
		return false;
	}
	
	@Override
	public void setNodeName(String name) {
		this.name = name;
	}

	@Override
	public int inputCount() {
		return 1;
	}

	@Override
	public int outputCount() {
		return 2;
	}
	
	@Override
	public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) throws TriggerException {
		// Presized to the input, since each update is forwarded at most once and the result can
		// never be larger.
		List<Update> result = new ArrayList<Update>(updates[0].size());
		for (Update update: updates[0])
		{
			// Only an exact match goes to the true output; any other count, larger or smaller,
			// goes to the false output.
			if (update.getObjects().length() == cardinality)
			{
				// With no node attached to an output, updates for that output are dropped rather
				// than kept.
				if (this.out[TRUE_OUTPUT] != null)
				{	
					// The incoming update object itself is re-routed and forwarded; no new update
					// is created.
					update.setRoute(this.out[TRUE_OUTPUT]);
					result.add(update);
				}
			}
			else
			{
				if (this.out[FALSE_OUTPUT] != null)
				{	
					update.setRoute(this.out[FALSE_OUTPUT]);
					result.add(update);
				}
			}
		}
		return result;
	}
	
	@Override
	public String renderConfiguration()
	{
		return Integer.toString(cardinality);
	}

}
