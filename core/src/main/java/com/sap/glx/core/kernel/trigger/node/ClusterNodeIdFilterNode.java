package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.util.trace.api.GenericTrace;

import java.util.LinkedList;
import java.util.List;

/**
 * Filter node that routes updates depending on whether the configured attribute holds the
 * stable id of the local cluster node.
 * <p>The node has a single input channel (0). Updates whose before and after image match are
 * forwarded through output channel 0 (true output), updates where neither matches through
 * output channel 1 (false output). If the match changes between before and after image, the
 * update is split into a deletion on one output channel and a creation on the other.
 * <p>The <code>ClusterNodeIdFilterNode</code> keeps no state.
 */
public class ClusterNodeIdFilterNode extends GenericFilterNode implements CSVConfigurable {

	// trace
	private static final GenericTrace TRACE = new GenericTrace(ClusterNodeIdFilterNode.class, "$Id$"); //$NON-NLS-1$

	///////////////////////////////////////////////////////////////////////////
	// members and members' initialization
	///////////////////////////////////////////////////////////////////////////

	// input channel specifications
	private AttributeReference operand = null;
	// provides access to the cluster
	private Resource resource;

	///////////////////////////////////////////////////////////////////////////
	// methods
	///////////////////////////////////////////////////////////////////////////
	
	@Override
	public boolean configure(List<String> config) {

		// trace support
		final String SIGNATURE = "configure(List<String> config)"; //$NON-NLS-1$

		// check input configuration
		if (config.size() == 1) {
			// parse operation string, only one possible at a time
			this.operand = CSVNetBuilder.parseAttrib(config.get(0));
			// check operand
			if (this.operand == null) {
				TRACE.errorT(SIGNATURE, "BPM.core_svc.000070",
						"No (valid) attribute reference specified in filter node configuration."); //$NON-NLS-1$
				return false;
			}
			// 'this' filter node does not work in cascade mode
			if (this.operand.inputChannel != 0) {
				TRACE.errorT(SIGNATURE,
						"BPM.core_svc.000071", "Input channel in filter node operand must always be 0!"); //$NON-NLS-1$
				return false;
			}

			return true;
		}

		// in all other cases the scan failed
		return false;
	}

	@Override
	public List<Update> process(List<Update>[] updates,
			TriggerNodeContextService triggerNodeContext) {

		// start
		dispatchStartEvent(this, updates);

		// output list
		List<Update> result = new LinkedList<Update>();

		// if on input channel is work
		if (updates[0] != null) {
			// perform operation on each update tuple
			for (Update update : updates[0]) {

				// get and check states at operand
				Object oldState = ((update.getBeforeImage(operand.parameter) != null) ? update
						.getBeforeImage(operand.parameter).getAttributeValue(operand.attribute)
						: null);
				// A missing image gives a null state, which never equals the cluster node id, so
				// it counts as no match.
				Object newState = ((update.getAfterImage(operand.parameter) != null) ? update
						.getAfterImage(operand.parameter).getAttributeValue(operand.attribute)
						: null);
				// retrieve id of the local cluster node
				String clusterNodeId = this.resource.getCluster().getStableClusterNodeId();
				// evaluate change of owners and react
				boolean oldStateMatches = clusterNodeId.equals(oldState);
				boolean newStateMatches = clusterNodeId.equals(newState);

				// old state and new state match
				if (oldStateMatches && newStateMatches) {
					// set route
					if (out[0] != null) {
						// A new update is built for the output; the incoming update is not
						// re-routed.
						result.add(new Update(update.getBeforeImages(), update.getAfterImages(),
								update.getObjects(), out[0]));
					}
				}
				// old state matches, new does not
				else if (oldStateMatches && !newStateMatches) {
					// true output
					if (out[0] != null) {
						// The object left this cluster node: the before part goes to the true
						// output as a deletion, the after part to the false output as a creation.
						// A before image must exist here, because only then can the old state
						// match.
						result.add(new Update(update.getBeforeImages(), null, update.getObjects(),
								out[0]));
					}

					// creation
					if (update.getAfterImages() != null) {
						if (out[1] != null) {
							result.add(new Update(null, update.getAfterImages(), update.getObjects(),
									out[1]));
						}
					}
				}
				// old state does not match, new does
				else if (!oldStateMatches && newStateMatches) {
					// creation
					if (out[0] != null) {
						// The after image must exist here, because only then can the new state
						// match; no null check is needed.
						result.add(new Update(null, update.getAfterImages(), update.getObjects(),
								out[0]));
					}

					// false output
					if (update.getBeforeImages() != null) {
						if (out[1] != null) {
							result.add(new Update(update.getBeforeImages(), null, update.getObjects(),
									out[1]));
						}
					}
				}
				// old and new do not match
				else {
					// set route
					if (out[1] != null) {
						result.add(new Update(update.getBeforeImages(), update.getAfterImages(),
								update.getObjects(), out[1]));
					}
				}
			} // for each update in input
		} // if on input channel is work

		// end
		dispatchEndEvent(this, result);

		// execution result, to be consumed by others
		return result;
	}

	@Override
	public void setResource(Resource resource) {
		// reference the resource object
		this.resource = resource;
	}

	@Override
	public String renderConfiguration() {

		// trace support
		final String SIGNATURE = "renderConfiguration()"; //$NON-NLS-1$
		// Requires a successful configure, since operand is dereferenced; toString relies on this
		// too.
		TRACE.enter(SIGNATURE);

		// return to caller
		return TRACE.leave(SIGNATURE, this.operand.toString());
	}
	
	@Override
	public String toString() {
		return "ClusterNodeIdFilterNode[" + renderConfiguration() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
