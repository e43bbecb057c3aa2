package com.sap.glx.core.kernel.trigger;

import java.util.List;

/**
 * Read-only interface for the OutputChannel object.
 */
public interface OutputChannelView {

    /**
     * Returns a read-only list of the channels this output connects to.
     */
    public List<NodeChannelKeyView> getEdges();
}
