package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.core.NetNodeName;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;

import java.util.List;

/**
 * Has no inputs and no outputs. It stands for another net node by name and never processes
 * updates.
 */
public class PlaceHolderNode extends StatelessTriggerNode {

    public PlaceHolderNode(NetNodeName referenced_node) {
        this.referenced_node = referenced_node;
    }

    private NetNodeName referenced_node;

    public NetNodeName getReferencedNode() {
        return referenced_node;
    }

    /**
     * Returns the number of expected inputs for this node.
     */
    @Override
    public int inputCount() {
        return 0;
    }

    /**
     * Returns the number of generated outputs out of this node.
     */
    @Override
    public int outputCount() {
        return 0;
    }

    /**
     * No update ever passes through. The result is null, not an empty list.
     */
    @Override
    public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) {
        // empty implementation
        return null;
    }

    /**
     * Converts the parameter to a well-readable string representation usable for e.g. tracing, monitoring.
     * 
     * @return
     */
    @Override
    public String toString() {
        return renderConfiguration();
    }

    /**
     * Renders a CSV configuration for this node, used for persistent storage.
     * 
     * @return
     */
    @Override
    public String renderConfiguration() {
        // The configuration is just the referenced node's name. A null reference passed to the
        // constructor fails here.
        return referenced_node.toString();
    }
}
