/*
 * Chooses, for each coupling key, the input with the lowest index that delivers it, and forwards
 * creations and deletions to the output with the same index. process splits each update into its
 * creation part and its deletion part. Creations are ranked by key in a per-transaction map, which
 * also keeps the compensating deletions needed to retract a creation once a lower-indexed input
 * claims the same key. The shared state array records which object tuples each output holds; it is
 * changed only in callbacks registered with onCommit, under a lock on the array, and deletions
 * pass only for tuples found there. configure sizes state and the key attributes.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.api.TransactionLocal;
import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.TriggerCallback;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.resource.Resource;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PriorityChoiceNode extends StatelessTriggerNode implements CSVConfigurable {

    // /////////
    // ADT ///
    // ///////

    protected int input_count = 0;

    /**
     * There is one set per input, holding the object tuples forwarded on that input's output. The
     * array is shared across transactions, so every access locks it.
     */
    Set<Tuple<DockObject>>[] state;

    /**
     * Key attributes per input; configure requires every input to list the same number of them, so
     * that keys built from different inputs line up.
     */
    AttributeReference[][] attributes;

    // ///////////////////////////
    // FILTER ALGORITHM ///
    // /////////////////////////

    /**
     * Selects the first occurrence of a coupling object by forwarding any updates to 'deletion' only for those inputs, which
     * have the lowest defined index for their inputs.
     */
    @Override
    public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext)
            throws TriggerException {

        dispatchStartEvent(this, updates);

        List<Update> result = new ArrayList<Update>(1);
        // Maps each key to the lowest input index that created it in this transaction, together
        // with the deletion updates that would undo those creations.
        Map<CompositeKey, Pair<Integer, List<Update>>> recent_creates = triggerNodeContext
                .getLocalState(recent_updates_container);

        // Inputs are scanned in ascending index order, so within one call a lower index is always
        // seen first. The correction branch below fires only when an earlier call in the same
        // transaction recorded a higher index for the key.
        for (int i = 0; i < input_count; i++) {
            if (updates[i] == null)
                continue;
            for (Update update : updates[i]) {
                // split up updates to create and delete
                Pair<Update, Update> create_delete = update.split();

                if (create_delete.first != null) {
                    CompositeKey key = compositeKeyFactory.constructCompositeKey(attributes[i], create_delete.first.getAfterImages());
                    Pair<Integer, List<Update>> prio_correction = recent_creates.get(key);
                    if (prio_correction == null) {
                        // pass-through
                        prio_correction = new Pair<Integer, List<Update>>(Integer.MAX_VALUE, new ArrayList<Update>(0));
                        // Integer.MAX_VALUE makes the i <= check below pass for the first creation
                        // of a key, and that check then replaces the placeholder with i.
                        recent_creates.put(key, prio_correction);
                    } else {
                        // Example: a creation for key K on input 1 in one call sets the entry to
                        // 1. A later call in the same transaction that brings K on input 0 emits
                        // the stored deletions on out[1], schedules their removal from state[1],
                        // and resets the entry to 0 with a fresh list.
                        if (i < prio_correction.first) {
                            // delete all updates
                            for (Update correction : prio_correction.second) {
                                // forward deletions to output
                                result.add(correction);
                                // take local state into account
                                triggerNodeContext.onCommit(new LocalGenericCallback<Pair<Integer, Tuple<DockObject>>>(
                                        new Pair<Integer, Tuple<DockObject>>(prio_correction.first, correction.getObjects())) {

                                    // The old index is captured in the data pair when the callback
                                    // is built, because prio_correction.first is overwritten with
                                    // i right after this loop.
                                    public void callback(Pair<Integer, Tuple<DockObject>> data) {
                                        synchronized (PriorityChoiceNode.this.state) {
                                            PriorityChoiceNode.this.state[data.first].remove(data.second);
                                        }
                                    }
                                });
                            }

                            prio_correction.first = i;
                            prio_correction.second = new ArrayList<Update>(updates[i].size());
                        }
                    }

                    // Creations from an input with a higher index than the recorded one fall
                    // through and are dropped, while an equal index keeps adding to the same
                    // entry.
                    if (i <= prio_correction.first) {
                        // The stored compensation places the creation's after images in the before
                        // position on out[i], so emitting it later reads as a deletion of exactly
                        // what was forwarded.
                        prio_correction.first = i;

                        // remember create-update for potential corrections
                        prio_correction.second.add(new Update(create_delete.first.getAfterImages(), null, create_delete.first
                                .getObjects(), out[i]));

                        // forward creations to output
                        result.add(create_delete.first.redirection(out[i]));

                        // write back local state changes if successful
                        triggerNodeContext.onCommit(new LocalGenericCallback<Pair<Integer, Tuple<DockObject>>>(
                                new Pair<Integer, Tuple<DockObject>>(i, create_delete.first.getObjects())) {

                            public void callback(Pair<Integer, Tuple<DockObject>> data) {
                                synchronized (PriorityChoiceNode.this.state) {
                                    PriorityChoiceNode.this.state[data.first].add(data.second);
                                }
                            }
                        });
                    }
                }

                if (create_delete.second != null) {
                    // A deletion passes only if state[i] holds its tuple, so deletions of
                    // creations that the priority rule dropped never reach the output.
                    synchronized (state) {
                        if (state[i].contains(create_delete.second.getObjects())) {
                            // take local state into account
                            triggerNodeContext.onCommit(new LocalGenericCallback<Pair<Integer, Tuple<DockObject>>>(
                                    new Pair<Integer, Tuple<DockObject>>(i, create_delete.second.getObjects())) {

                                public void callback(Pair<Integer, Tuple<DockObject>> data) {
                                    synchronized (PriorityChoiceNode.this.state) {
                                        PriorityChoiceNode.this.state[data.first].remove(data.second);
                                    }
                                }
                            });

                            // forward deletions to output
                            result.add(create_delete.second.redirection(out[i]));
                        }
                    }
                }
            }
        }

        dispatchEndEvent(this, result);
        return result;
    }

    // ///////////////////
    // CONFIGURATION ///
    // /////////////////

    public int inputCount() {
        return input_count;
    }

    public int outputCount() {
        // the mapping from inputs to outputs is one-to-one
        return input_count;
    }

    /**
     * Only the input count is rendered; the key attributes do not appear in this string.
     */
    @Override
    public String renderConfiguration() {
        return Integer.toString(input_count);
    }

    /**
     * Configures a {@link PriorityChoiceNode} from a CSV configuration string.
     * 
     * @param conf
     * @return <ul>
     *         <li><code>true</code> - in case the configuration was successful</li>
     *         <li><code>false</code> - otherwise</li>
     *         </ul>
     */
    @Override
    public boolean configure(List<String> conf) {
        // Each CSV entry describes one input, so the number of entries fixes both the input count
        // and the output count. state is built even when that count is zero, although configure
        // then returns false.
        input_count = conf.size();
        // prepare state
        state = new Set[input_count];
        int i = 0;
        while (i < input_count)
            state[i++] = new HashSet<Tuple<DockObject>>();

        // configure attributes
        int last_length = -1;
        if (input_count > 0) {
            attributes = new AttributeReference[input_count][];

            for (int i1 = 0; i1 < conf.size(); i1++) {
                String[] keys = StringUtil.splitToArray(conf.get(i1), "&");
                // Every entry must split into the same number of '&'-separated keys; a mismatch or
                // an attribute that cannot be parsed returns false and leaves the earlier rows
                // filled.
                if (last_length != -1 && keys.length != last_length)
                    return false;
                last_length = keys.length;
                attributes[i1] = new AttributeReference[keys.length];
                for (int j = 0; j < keys.length; j++) {
                    attributes[i1][j] = CSVNetBuilder.parseAttrib(keys[j]);
                    if (attributes[i1][j] == null)
                        return false;
                }
            }

            return true;
        } else
            return false;
    }

    /**
     * Builds the composite keys from attribute values; setResource passes the node's resource on
     * to this factory.
     */
    private CompositeKey.CompositeKeyFactory compositeKeyFactory = CompositeKey.getCompositeKeyFactory();

    /**
     * A callback that carries a value fixed at registration time and hands it to the typed
     * callback when the no-argument TriggerCallback method runs.
     */
    private abstract class LocalGenericCallback<T> implements TriggerCallback {

        public LocalGenericCallback(T data) {
            this.data = data;
        }

        public T data;

        public void callback() {
            callback(data);
        }

        public abstract void callback(T data);
    }

    /**
     * Per-transaction store for the priority map; create supplies an empty HashMap, so each
     * transaction starts with no recorded keys.
     */
    private TransactionLocal<Map<CompositeKey, Pair<Integer, List<Update>>>> recent_updates_container = new TransactionLocal<Map<CompositeKey, Pair<Integer, List<Update>>>>() {

        @Override
        public Map<CompositeKey, Pair<Integer, List<Update>>> create() {
            return new HashMap<CompositeKey, Pair<Integer, List<Update>>>();
        }
    };

    @Override
    public void setResource(Resource resource) {
        compositeKeyFactory.setResource(resource);
    }
}
