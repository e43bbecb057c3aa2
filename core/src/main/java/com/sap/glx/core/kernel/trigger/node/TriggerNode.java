package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.event.EventDispatcher;
import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.NodeChannelKey;
import com.sap.glx.core.kernel.trigger.OutputChannel;
import com.sap.glx.core.kernel.trigger.OutputChannelView;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.core.TriggerNetwork;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.resource.Resource;

import java.util.Arrays;
import java.util.EventListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A node in a {@link TriggerNetwork}. A node in a TriggerNetwork is very much like an operator in a classical query execution plan.
 * 
 */
public abstract class TriggerNode implements TriggerNodeView {

	public static long OID_SEQUENCE = 0;
	/**
	 * Each node takes the next value of the shared static counter when it is constructed. OIDs
	 * therefore follow creation order in this JVM.
	 */
	public long OID = OID_SEQUENCE++;
	
	/**
	 * {@link TriggerNetwork} specific identifier.
	 */
	public int level = -1;

	/**
	 * list of outgoing channels
	 */
	public OutputChannel[] out;

	/**
	 * optional name of the node.
	 */
	protected String name;

	/**
	 * event dispatcher thats is called before and after triggering. It is also called when a object matches, which is mostly interesting for parameter generator nodes.
	 */
	protected volatile EventDispatcher dispatcher = null;
	
	private TriggerNetwork triggerNet;

	/**
	 * get name of node
	 * @return name
	 */
	public String getNodeName() {
		return name;
	}

	/**
	 * set name
	 */
	public void setNodeName(String name) {
		this.name = name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public long getOID() {
		return OID;
	}

	/**
	 * get state
	 * @return state
	 */
	abstract public TriggerNodeStateView getState();

	public List<OutputChannelView> getOutputChannels() {
		// Arrays.asList is backed by out, so set() on the returned list writes into the array.
		return Arrays.asList(out);
	}

	/**
	 * Stored as given. getTriggerNetwork returns null until this is called.
	 */
	public void setTriggerNetwork( TriggerNetwork triggerNetwork) {
		triggerNet = triggerNetwork; 
	}

	public TriggerNetwork getTriggerNetwork() { 
		return triggerNet; 
	}

	/**
	 * Processes the input of this node.
	 * 
	 * @param updates
	 *            updates for the current step, one list per input channel
	 * @param triggerNodeContext
	 *            context of the current trigger run
	 * @return routed update for next node
	 * @throws TriggerException
	 */
	public abstract List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) throws TriggerException;

	/**
	 * number of input channels
	 * @return number of inputs
	 */
	public abstract int inputCount();

	/**
	 * number of output channels
	 * @return number of outputs
	 */
	public abstract int outputCount();

	public void setOut(OutputChannel[] out) {
		this.out = out;
	}

	public OutputChannel[] getOut() {
		return out;
	}

	/**
	 * collect all nodes that are connected to this node (or are reachable from this node).
	 * @return set of all nodes that could receive update from this node
	 */
	public Set<TriggerNode> collectConnectedNodes() {

		// Returns this node plus every node reachable downstream. It assumes the channel graph has
		// no cycle, since each edge is followed recursively.
		Set<TriggerNode> result = new HashSet<TriggerNode>();
		result.add(this);

		// Bounded by outputCount() rather than out.length. Null channels are unconnected outputs
		// and are skipped.
		for (int i = 0; i < outputCount(); i++) {
			if (out[i] != null) {
				for (NodeChannelKey nck : out[i].edges) {
					result.addAll(nck.tn.collectConnectedNodes());
				}
			}
		}

		return result;
	}

	/**
	 * render configuration in string form.
	 * @return configuration
	 */
	public abstract String renderConfiguration();

	/**
	 * set resource
	 * @param resource
	 */
	public void setResource(Resource resource) {
	}

	// -----------------------------------------------------------------------------
	// EVENT HANDLING
	// -----------------------------------------------------------------------------

	/**
	 * add new event listener
	 * @param listener new listener
	 */
	public void addEventListener(EventListener listener) {
		// Checks again under the lock, so concurrent first listeners end up sharing one dispatcher
		// instead of each replacing it.
		if (dispatcher == null) {
			synchronized (this) {
				if (dispatcher == null) {
					dispatcher = new EventDispatcher();
				}
			}
		}
		dispatcher.addEventListener(listener);
	}

	public void removeEventListener(EventListener listener) {
		if (dispatcher != null) {
			dispatcher.removeEventListener(listener);
		}
	}

	/**
	 * All dispatch methods do nothing until a listener has been added, so nodes without listeners
	 * pay only a null check.
	 */
	public void dispatchEndEvent(TriggerNode origin, List<Update> output) {
		if (dispatcher != null) {
			dispatcher.dispatchEndEvent(origin, output);
		}
	}

	public void dispatchMatchEvent(TriggerNode origin, Tuple<DockObject> parameters, int owner) {
		if (dispatcher != null) {
			dispatcher.dispatchMatchEvent(origin, parameters, owner);
		}
	}

	public void dispatchReadyEvent(Transition transition) {
		if (dispatcher != null) {
			dispatcher.dispatchReadyEvent(transition);
		}
	}
	
	public void dispatchStartEvent(TriggerNode origin, List<Update>[] input) {
		if (dispatcher != null) {
			dispatcher.dispatchStartEvent(origin, input);
		}
	}
	
	public void dispatchUnmatchEvent(TriggerNode origin, Tuple<DockObject> parameters, int owner) {
		if (dispatcher != null) {
			dispatcher.dispatchUnmatchEvent(origin, parameters, owner);
		}
	}
	
	public void dispatchUnreadyEvent(Transition transition) {
		if (dispatcher != null) {
			dispatcher.dispatchUnreadyEvent(transition);
		}
	}

	// -----------------------------------------------------------------------------
	// TO STRING METHODS
	// -----------------------------------------------------------------------------

	@Override
	public String toString() {
		return super.toString() + ": " + name;
	}

}
