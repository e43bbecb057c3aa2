package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.execution.transition.Transition;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.core.TriggerMode;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;

import java.util.List;

/**
 * Forces or suppresses the transition at once instead of readying it, and only in
 * TriggerMode.NORMAL. Unlike the parent, it dispatches no start, ready or end events.
 */
public class DirectExecute extends DestinationNode {

    @Override
    public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) throws TriggerException {
        if (triggerNodeContext.getTriggerMode() != TriggerMode.NORMAL) {
            // No direct execution outside the normal trigger mode.
            return null;
        }

        // There is no output update (see below). If there is an input update (doesn't have to), there is a change at our input.
        // If it is a create the destination must execute the transition. If it is a delete, we want to prevent it from executing.

        Transition instance = null;

        // The input is optional: a null array, an empty array or a null first list does nothing.
        if (updates != null && updates.length > 0 && updates[0] != null) {
            for (Update update : updates[0]) {
                if (update.isCreate()) {
                    instance = instantiateTransition(update.getObjects(), triggerNodeContext.getGalaxyClassLoader());
                    /*
                     * Make transition a trigger, i.e., force its execution.
                     */
                    triggerNodeContext.doTransit(instance);
                } else if (update.isDelete()) {
                    instance = instantiateTransition(update.getObjects(), triggerNodeContext.getGalaxyClassLoader());
                    /*
                     * If the transition can be executed right now, we want to give a hint for that it should not be executed.
                     * This cannot be guaranteed.
                     */
                    triggerNodeContext.dontTransit(instance);
                }
            }
        }
        // We have no output.
        return null;
    }
}
