package com.sap.glx.core.kernel.trigger;

import com.sap.glx.core.kernel.trigger.node.TriggerNode;
import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;

/**
 * Pair of node and channel number uniquely identifying a channel in a
 * TriggerNetwork. These objects should be regarded as immutable.
 */
public final class NodeChannelKey implements NodeChannelKeyView, Comparable {

    public TriggerNode tn;
    public int channel;

    public NodeChannelKey(TriggerNode tn, int channel) {
        this.tn = tn;
        this.channel = channel;
    }

    public TriggerNodeView getTriggerNode() {
        return tn;
    }

    public int getChannel() {
        return channel;
    }

    public boolean equals(Object o) {
        if (!(o instanceof NodeChannelKey)) {
            return false;
        }
        NodeChannelKey nck = (NodeChannelKey) o;
        // Nodes are compared by identity, so keys are equal only for the same node instance and
        // the same channel.
        return tn == nck.tn && nck.channel == channel;
    }

    public int hashCode() {
        // The fields are public and mutable, so changing them while the key is in a hash
        // collection makes it unreachable there.
        return tn.hashCode() ^ channel;
    }

    /**
     * Keys are ordered by node OID, then by channel. Distinct nodes with equal OIDs compare as 0
     * although equals is false. Any other argument type throws ClassCastException.
     */
    public int compareTo(Object o) {
        NodeChannelKey nck = (NodeChannelKey) o;
        if (tn.OID == nck.tn.OID) {
            if (channel == nck.channel) {
                return 0;
            }
            return (channel < nck.channel) ? -1 : +1;
        } else {
            return (tn.OID < nck.tn.OID) ? -1 : +1;
        }
    }

    /**
     * Space efficient string representation. Not guaranteed to remain stable.
     */
    public String toString() {
        return tn.getNodeName() + ":" + Integer.toString(channel);
    }
}
