package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateful nodes modify their state when reacting on updates, e.g. by storing each update for later analyses.
 * 
 * @note Do not create instances, except for those that are themselves stateful.
 * 
 */
public abstract class StatefulTriggerNode extends TriggerNode {

    /**
     * Per-transaction map from dock object to its latest after image.
     */
    private TransactionLocal<Map<DockObject, Image>> changes = new TransactionLocal<Map<DockObject, Image>>() {

        @Override
        public Map<DockObject, Image> create() {
            return new HashMap<DockObject, Image>();
        }
    };

    public String getStateString() {
        return "not implemented for this operator";
    }

    /**
     * Later updates overwrite earlier ones. An update without after images records null, so
     * fetchChange returns null both for such objects and for unknown ones.
     */
    public void storeChange(Update update, TriggerNodeContextService triggerNodeContext) {
        Map<DockObject, Image> after = triggerNodeContext.getLocalState(changes);
        for (int j = 0; j < update.size(); j++) {
            after.put(update.getObject(j), update.getAfterImages() != null ? update.getAfterImage(j) : null);
        }
    }

    public synchronized Image fetchChange(DockObject object, TriggerNodeContextService triggerNodeContext) {
        Map<DockObject, Image> after = triggerNodeContext.getLocalState(changes);
        // An empty map short-circuits to null.
        if (after != null && after.size() > 0)
            return after.get(object);

        return null;
    }

    /**
     * @param to_validate
     *            output coupling object consisting of after images
     * @param from_state
     *            output coupling object consisting of dock objects
     * @return
     */
    public Tuple<? extends Image> mergeImages(Tuple<? extends Image> to_validate, Tuple<DockObject> from_state,
            TriggerNodeContextService triggerNodeContext) {
        // Positions whose dock object has a recorded image take that image. Others, including ones
        // recorded as null, keep to_validate. With no changes the input tuple itself is returned.
        Map<DockObject, Image> after = triggerNodeContext.getLocalState(changes);
        if (after != null && after.size() > 0) {
            Tuple<Image> result = new Tuple<Image>(to_validate.length());
            for (int i = 0; i < to_validate.length(); i++) {
                Image image = after.get(from_state.get(i));
                result.set(i, image != null ? image : to_validate.get(i));
            }
            return result;
        }
        return to_validate;
    }
}
