package com.sap.glx.core.kernel.trigger;

import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;

/**
 * A non-mutable record representing a (trigger node, channel number) pair.
 */
public interface NodeChannelKeyView {
    /**
     * NodeChannelKey returns its node through the read-only view type.
     */
    public TriggerNodeView getTriggerNode();
    public int getChannel();
}
