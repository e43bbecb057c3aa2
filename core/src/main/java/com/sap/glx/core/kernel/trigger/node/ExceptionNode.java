/*
 * Test node that forwards each update from its one input to its one output unchanged until its
 * call count reaches the configured limit, then throws TriggerException to force a rollback.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.ArrayList;
import java.util.List;

public class ExceptionNode extends TriggerNode implements CSVConfigurable {

    @SuppressWarnings("hiding")
    private static final Trace TRACE = new Trace(ExceptionNode.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/node/ExceptionNode.java#1 $");

    /**
     * Never reset, so once the limit is reached every later call throws too.
     */
    private int visit_counter = 0;

    /**
     * Call number from which process throws; the default 0 makes the first call throw. Example: 3
     * lets calls 1 and 2 pass.
     */
    private int max_visits = 0;

    @Override
    public TriggerNodeStateView getState() {
        return null;
    }

    @Override
    public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) throws TriggerException {
        // Throw once the configured number of visits has been reached.
        if (++visit_counter >= max_visits) {
            throw new TriggerException(
                            "This operator node threw an exception on purpose to provoke a rollback of the associated transition.");
        }

        // This operator node is only for test purposes; it passes its input updates through unchanged.

        List<Update> result = new ArrayList<Update>(updates[0].size());

        // updates[0] is read directly, so input 0 must be non-null. With port 0 unconnected, the
        // result is an empty list.
        if (out[0] != null) {
            for (Update u : updates[0]) {
                result.add(new Update(u.getBeforeImages(), u.getAfterImages(), u.getObjects(), out[0]));
            }
        }
        return result;
    }

    @Override
    public int inputCount() {
        return 1;
    }

    @Override
    public int outputCount() {
        return 1;
    }

    @Override
    public String renderConfiguration() {
        return Integer.toString(max_visits);
    }

    public boolean configure(List<String> conf) {
        final String SIGNATURE = "configure()";
        TRACE
                        .warningT(SIGNATURE, "ExceptionNodes are for testing purposes only! It will definitely cause your scenario to fail! Are you *REALLY* sure you want to use it!?");
        // Only the first entry is read, and an empty list keeps the current limit. A non-numeric
        // entry makes Integer.parseInt throw.
        if (conf.size() > 0) {
            max_visits = Integer.parseInt(conf.get(0));
        }
        return true;
    }

}
