/*
 * Keeps the full sets of object tuples seen on a left and a right input and turns each incoming
 * create, delete or modify into matching changes on three outputs. Port 0 carries every left-right
 * pair, so it holds the cross product of the two sets. Port 1 mirrors the left set only while the
 * right set is empty, and port 2 mirrors the right set only while the left set is empty. process
 * takes the lock, and a commit or rollback callback releases it when the transaction ends. Each
 * state change registers its own inverse for rollback. getStateString renders both sets side by
 * side as a text table.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.impl.DockObject;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.core.Image;
import com.sap.glx.core.kernel.trigger.core.TriggerCallback;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Tuple;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.util.ShrinkingSet;
import com.sap.glx.core.util.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class CrossProductNode extends StatefulTriggerNode implements CSVConfigurable {

    /**
     * Base for the rollback callbacks in process: it captures the tuple a state change touched, so
     * the anonymous subclass can undo that change on that same tuple.
     */
    private abstract class CrossProductCallback implements TriggerCallback {
        protected Tuple<DockObject> objects;
        
        public CrossProductCallback(Tuple<DockObject> objects) {
            this.objects = objects;
        }
    }
    
    /**
     * Releases the lock taken in process. One instance is registered for commit and one for
     * rollback, so the state stays locked until the transaction ends either way.
     * ReentrantLock.unlock only succeeds on the thread holding the lock, so these callbacks have
     * to run on the thread that called process.
     */
    private class UnlockCallback implements TriggerCallback {
        public void callback() {
            lock.unlock();
        }
    }
    
    /**
     * Port carrying one combined tuple per left-right pair, always built in left-then-right order
     * whichever side changed.
     */
    public static final int CROSS_PRODUCT_OUTPUT = 0;

    /**
     * Ports 1 and 2 carry single-side tuples: left tuples while the right state is empty, and
     * right tuples while the left state is empty.
     */
    public static final int INHIBITOR_LEFT_OUTPUT = 1;
    public static final int INHIBITOR_RIGHT_OUTPUT = 2;

    /**
     * Input indices as used by process: updates[0] holds left changes, and any other index is
     * handled as the right input.
     */
    public static final int LEFT_INPUT = 0;
    public static final int RIGHT_INPUT = 1;

    /**
     * Guards left_state and right_state from the lock() in process until a commit or rollback
     * callback fires, so the lock is held across the rest of the transaction and not just within
     * one call.
     */
    private ReentrantLock lock = new ReentrantLock();

    /**
     * Object tuples currently present on the left input. Only the tuples are stored; their images
     * are read from the objects through imageTuple whenever outputs are built.
     */
    Set<Tuple<DockObject>> left_state = new ShrinkingSet<Tuple<DockObject>>();

    /**
     * Right-input counterpart of left_state, with the same rules.
     */
    Set<Tuple<DockObject>> right_state = new ShrinkingSet<Tuple<DockObject>>();

    @Override
    public int inputCount() {
        return 2;
    }

    @Override
    public int outputCount() {
        return 3;
    }

    @Override
    public String getStateString() {
        // Each column is as wide as its header or its longest tuple string, whichever is larger,
        // plus one. For example, a 15-character left tuple makes the left column 16 wide instead
        // of 11.
        int left_width = "left input".length();
        int right_width = "right input".length();
        
        for (Tuple<DockObject> t : left_state) {
            left_width = Math.max(left_width, t.toString().length());
        }

        for (Tuple<DockObject> t : right_state) {
            right_width = Math.max(right_width, t.toString().length());
        }

        left_width++;
        right_width++;
        
        StringBuilder sb = new StringBuilder();
        
        sb.append(Utils.formattedString("left input", ' ', left_width));
        sb.append(" | ");
        sb.append(Utils.formattedString("right input", ' ', right_width));
        sb.append(" \n");
        sb.append(Utils.formattedString("", '-', left_width));
        sb.append("-+-");
        sb.append(Utils.formattedString("", '-', right_width));
        sb.append(" \n");

        //cycle through both states
        Object[] left = left_state.toArray();
        // Rows pair entries by array position in each set's iteration order, so the left and right
        // cells of a row are unrelated tuples. The shorter column is filled with blank cells.
        Object[] right = right_state.toArray();

        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            //Left side table
            if (i < left.length) {
                sb.append(Utils.formattedString(left[i].toString(), ' ', left_width));
            } else {
                sb.append(Utils.formattedString("", ' ', left_width));
            }

            sb.append(" | ");

            //Right
            if (i < right.length) {
                sb.append(Utils.formattedString(right[i].toString(), ' ', right_width));
            } else {
                sb.append(Utils.formattedString("", ' ', right_width));
            }

            sb.append(" \n");
        }

        return sb.toString();

    }

    public boolean configure(List<String> conf) {
        // Nothing to do, because we have no configuration.
        return true;
    }

    @Override
    public String renderConfiguration() {
        // Nothing to do, because we have no configuration.
        return null;
    }

    /**
     * Builds a tuple of the committed images of each object in a stored tuple, with the same
     * length and order. Stored tuples keep no images, so outputs that involve them read these
     * images at emit time.
     */
    private static final Tuple<Image> imageTuple(Tuple<DockObject> objects) {
        Tuple<Image> tuple = new Tuple<Image>(objects.length());
        for (int i = 0; i < objects.length(); i++) {
            tuple.set(i, objects.get(i).getCommitedImage());
        }
        return tuple;
    }

    /**
     * Handles each update against the state as it stood before that update, then applies the
     * change, so later updates in the same call see the effect of earlier ones. Example: with
     * right_state {r1, r2}, a left create u emits creates (u,r1) and (u,r2) on port 0, and then
     * left_state becomes {u}.
     */
    public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) {
        dispatchStartEvent(this, updates);
        
        List<Update> result = new LinkedList<Update>();

        // Lock to ensure exclusive access to the state during the execution of this method.
        lock.lock();
        
        // Register callbacks that will unlock the execution of this method on commit or rollback.
        triggerNodeContext.onCommit(new UnlockCallback());
        triggerNodeContext.onRollback(new UnlockCallback());

        // Input lists are visited in index order, so all left updates of one call are applied
        // before any right update. A null list means no change on that input.
        for (int i = 0; i < updates.length; i++) {
            if (updates[i] == null) {
                continue;
            }
            for (Update u : updates[i]) {
                if (u.isCreate()) {
                    if (i == LEFT_INPUT) {
                        // An empty right state means port 1 mirrors the left state, so the new
                        // left tuple is created there too.
                        if (right_state.isEmpty()) {
                            if (out[1] != null) {
                                // Every left update creates an Update for output port 1 if the right state is empty.
                                result.add(new Update(null, u.getAfterImages(), u.getObjects(), out[1]));
                            }
                        }
                        // The first left tuple ends mirroring on port 2: every right tuple is
                        // emitted there as a delete, with its committed images as before-images.
                        // Example: with left empty and right {r1}, a left create u deletes r1 on
                        // port 2 and creates (u,r1) on port 0.
                        if (left_state.isEmpty()) {
                            if (out[2] != null) {
                                // Every left update deletes all tuples in the right state if the left state is empty.
                                for (Tuple<DockObject> right : right_state) {
                                    result.add(new Update(imageTuple(right), null, right, out[2]));
                                }
                            }
                        }
                        if (out[0] != null) {
                            for (Tuple<DockObject> right : right_state) {
                                result.add(new Update(null, new Tuple<Image>(u.getAfterImages(), imageTuple(right)),
                                                                new Tuple<DockObject>(u.getObjects(), right), out[0]));
                            }
                        }
                        // The undo is registered before the add; on rollback the tuple is removed
                        // again.
                        triggerNodeContext.onRollback(new CrossProductCallback(u.getObjects()) {
                            @Override
                            public void callback() {
                                left_state.remove(objects);                                
                            }
                        });
                        left_state.add(u.getObjects());
                    } else {// if (i == RIGHT_INPUT)
                        // Mirror of the left branch with the ports swapped. Port 2 gets the new
                        // right tuple while the left state is empty, and the first right tuple
                        // deletes every left tuple from port 1.
                        if (left_state.isEmpty()) {
                            if (out[2] != null) {
                                // Every right update creates an Update for output port 2 if the left state is empty.
                                result.add(new Update(null, u.getAfterImages(), u.getObjects(), out[2]));
                            }
                        }
                        if (right_state.isEmpty()) {
                            if (out[1] != null) {
                                // Every right update deletes all tuples in the left state if the right state is empty.
                                for (Tuple<DockObject> left : left_state) {
                                    result.add(new Update(imageTuple(left), null, left, out[1]));
                                }
                            }
                        }
                        if (out[0] != null) {
                            for (Tuple<DockObject> left : left_state) {
                                // The pair is still built left-then-right, although here the right
                                // side is the incoming one.
                                result.add(new Update(null, new Tuple<Image>(imageTuple(left), u.getAfterImages()),
                                                                new Tuple<DockObject>(left, u.getObjects()), out[0]));
                            }
                        }
                        triggerNodeContext.onRollback(new CrossProductCallback(u.getObjects()) {
                            @Override
                            public void callback() {
                                right_state.remove(objects);                                
                            }
                        });
                        right_state.add(u.getObjects());
                    }
                } else if (u.isDelete()) {
                    if (i == LEFT_INPUT) {
                        // A delete while the right state is empty retracts the tuple from port 1,
                        // using its before-images.
                        if (right_state.isEmpty()) {
                            if (out[1] != null) {
                                // Every left update deletes an Update for output port 1 if the right state is empty.
                                result.add(new Update(u.getBeforeImages(), null, u.getObjects(), out[1]));
                            }
                        }
                        // This is checked before the removal below: size 1 means this delete
                        // empties the left state, so every right tuple starts being mirrored again
                        // on port 2. Example: with left {u} and right {r1, r2}, deleting u creates
                        // r1 and r2 on port 2.
                        if (left_state.size() == 1) {
                            if (out[2] != null) {
                                // Every left update creates all tuples in the right state if the left state is empty after deletion.
                                for (Tuple<DockObject> right : right_state) {
                                    result.add(new Update(null, imageTuple(right), right, out[2]));
                                }
                            }
                        }
                        if (out[0] != null) {
                            for (Tuple<DockObject> right : right_state) {
                                result.add(new Update(new Tuple<Image>(u.getBeforeImages(), imageTuple(right)), null,
                                                                new Tuple<DockObject>(u.getObjects(), right), out[0]));
                            }
                        }
                        // On rollback the deleted tuple is put back into left_state.
                        triggerNodeContext.onRollback(new CrossProductCallback(u.getObjects()) {
                            @Override
                            public void callback() {
                                left_state.add(objects);                                
                            }
                        });
                        left_state.remove(u.getObjects());
                    } else {// if (i == RIGHT_INPUT)
                        if (left_state.isEmpty()) {
                            if (out[2] != null) {
                                // Every right update deletes an Update for output port 2 if the left state is empty.
                                result.add(new Update(u.getBeforeImages(), null, u.getObjects(), out[2]));
                            }
                        }
                        // Same test for the right side: a right state of size 1 becomes empty, so
                        // every left tuple reappears on port 1.
                        if (right_state.size() == 1) {
                            if (out[1] != null) {
                                // Every right update creates all tuples in the left state if the right state is empty after deletion.
                                for (Tuple<DockObject> left : left_state) {
                                    result.add(new Update(null, imageTuple(left), left, out[1]));
                                }
                            }
                        }
                        if (out[0] != null) {
                            for (Tuple<DockObject> left : left_state) {
                                result.add(new Update(new Tuple<Image>(imageTuple(left), u.getBeforeImages()), null,
                                                                new Tuple<DockObject>(left, u.getObjects()), out[0]));
                            }
                        }
                        triggerNodeContext.onRollback(new CrossProductCallback(u.getObjects()) {
                            @Override
                            public void callback() {
                                right_state.add(objects);                                
                            }
                        });
                        right_state.remove(u.getObjects());
                    }
                } else { // Update
                    // A modify changes neither state, because the object tuple stays the same and
                    // only its images differ. Port 1 and port 0 are exclusive here: with an empty
                    // right state there are no pairs to modify.
                    if (i == LEFT_INPUT) {
                        if (right_state.isEmpty()) {
                            if (out[1] != null) {
                                result.add(new Update(u.getBeforeImages(), u.getAfterImages(), u.getObjects(), out[1]));
                            }
                        } else if (out[0] != null) {
                            for (Tuple<DockObject> right : right_state) {
                                result.add(new Update(new Tuple<Image>(u.getBeforeImages(), imageTuple(right)),
                                                                new Tuple<Image>(u.getAfterImages(), imageTuple(right)),
                                                                new Tuple<DockObject>(u.getObjects(), right), out[0]));
                            }
                        }
                    } else {// if (i == RIGHT_INPUT)
                        // A right modify is forwarded to port 2 while the left state is empty;
                        // otherwise it is applied to the pair with each left tuple.
                        if (left_state.isEmpty()) {
                            if (out[2] != null) {
                                result.add(new Update(u.getBeforeImages(), u.getAfterImages(), u.getObjects(), out[2]));
                            }
                        } else if (out[0] != null) {
                            for (Tuple<DockObject> left : left_state) {
                                result.add(new Update(new Tuple<Image>(imageTuple(left), u.getBeforeImages()),
                                                                new Tuple<Image>(imageTuple(left), u.getAfterImages()),
                                                                new Tuple<DockObject>(left, u.getObjects()), out[0]));
                            }
                        }
                    }
                }
            }
        }

        // The lock is still held on return; only the commit or rollback callback releases it.
        dispatchEndEvent(this, result);
        return result;

    }

    public TriggerNodeStateView getState() {
        return null;
    }

    @Override
    public void setNodeName(String name) {
        this.name = name;
    }
}
