/*
 * Holds one numbered output of a trigger network together with the (node, channel) pairs it
 * connects to, and exposes those edges read-only through the view interface.
 */
package com.sap.glx.core.kernel.trigger;

import com.sap.glx.core.kernel.trigger.core.TriggerNetwork;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.Collections;
import java.util.List;

public class OutputChannel implements OutputChannelView {

    private static final Trace TRACE = new Trace(OutputChannel.class, "#1");

    public TriggerNetwork where;
    public int channel;
    public List<NodeChannelKey> edges;

    public OutputChannel(int channel, TriggerNetwork where) {
        this.channel = channel;
        this.where = where;
    }

    /**
     * Return a read-only list of the (node, channel) pairs that this output
     * connects to, or null if no edges are set.
     */
    public List<NodeChannelKeyView> getEdges() {
        final String SIGNATURE = "getEdges";

        // Collections.unmodifiableList throws NullPointerException when edges was never assigned,
        // so that case is traced and turned into a null result.
        try {
            return Collections.unmodifiableList(edges);
        } catch (NullPointerException npe) {
            TRACE.catching(SIGNATURE, npe);
            return null;
        }
    }

    /**
     * Channel 2 with one edge to node A channel 0 yields "2 -> A:0, ", including the trailing
     * separator.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (NodeChannelKey edge : edges) {
            sb.append(channel).append(" -> ").append(edge.toString()).append(", ");
        }
        return sb.toString();
    }
}
