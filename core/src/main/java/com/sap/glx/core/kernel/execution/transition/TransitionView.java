/*
 * Read-only view of a transition: its timestamp, the trigger node it targets, its type id and its
 * instance arguments.
 */
package com.sap.glx.core.kernel.execution.transition;

import com.sap.glx.core.dock.api.DockObjectView;
import com.sap.glx.core.kernel.trigger.core.TupleView;
import com.sap.glx.core.kernel.trigger.node.TriggerNodeView;

public interface TransitionView {

	long getTimestamp();

	TriggerNodeView getAssociatedTargetNode();

	long getTransitionTypeId();

	TupleView<DockObjectView> getInstanceArguments();

}
