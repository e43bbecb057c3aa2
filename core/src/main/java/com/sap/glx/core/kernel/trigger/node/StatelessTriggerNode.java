package com.sap.glx.core.kernel.trigger.node;

/**
 * Stateless nodes do not modify their state when reacting on updates.
 * 
 */
public abstract class StatelessTriggerNode extends TriggerNode {

    /**
     * Stateless nodes offer no state view, so this is always null.
     */
    @Override
    public TriggerNodeStateView getState() {
        return null;
    }
}
