/*
 * Filters the updates on one input by comparing pairs of attribute values: one from a left operand
 * and one from the right operand at the same position. Images that pass go to out[0] and those
 * that fail go to out[1]. configure reads the operands and the comparison operators from three CSV
 * entries, and configureOperands validates the operands. process judges the before images and the
 * after images separately with the inherited compare, and it splits an update when only one side
 * passes. renderConfiguration emits the same three entries.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;

import java.util.LinkedList;
import java.util.List;

public class ParameterFilterNode
        extends GenericFilterNode
        implements CSVConfigurable {

    // /////////
    // ADT ///
    // ///////

    private AttributeReference[] leftOperands = null;

    private AttributeReference[] rightOperands = null;

    // ////////////////////////
    // INITIALIZATION ///////
    // //////////////////////

    public boolean configureOperands(AttributeReference[] leftOperands, AttributeReference[] rightOperands) {
        // The fields are assigned before validation, so after a false return they still hold the
        // rejected arrays.
        this.leftOperands = leftOperands;
        this.rightOperands = rightOperands;

        if (leftOperands == null || rightOperands == null || leftOperands.length != rightOperands.length)
            return false;

        // Every pair must be non-null and must read from input channel 0, because process only
        // reads updates[0].
        for (int i = 0; i < leftOperands.length; i++) {
            // no composite comparison allowed here
            if (leftOperands[i] == null
                    || rightOperands[i] == null
                    || leftOperands[i].inputChannel != 0
                    || rightOperands[i].inputChannel != 0) {
                return false;
            }
        }

        return true;
    }

    // //////////////
    // ALGORITHM ///
    // ////////////

    @Override
    public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) {
        // The start and end events bracket the work; the end event receives the final result list,
        // which is empty when updates[0] is null.
        dispatchStartEvent(this, updates);
        List<Update> result = new LinkedList<Update>();
        // These key buffers are allocated once and overwritten for every update, so their contents
        // are valid only for the current comparison.
        Object[] keys_left_before = new Object[leftOperands.length];
        Object[] keys_left_after = new Object[leftOperands.length];
        Object[] keys_right_before = new Object[rightOperands.length];
        Object[] keys_right_after = new Object[rightOperands.length];
        boolean compare_before, compare_after;
        if (updates[0] != null) {
            for (Update u : updates[0]) {
                // compute values of relevant keys for pre and post image
                for (int i = 0; i < leftOperands.length; i++) {
                    // A missing image for a parameter yields a null key instead of an exception,
                    // which leaves it to compare to decide how null values match.
                    keys_left_before[i] = (u.getBeforeImage(leftOperands[i].parameter) != null ? u.getBeforeImage(
                            leftOperands[i].parameter).getAttributeValue(leftOperands[i].attribute) : null);
                    keys_left_after[i] = (u.getAfterImage(leftOperands[i].parameter) != null ? u.getAfterImage(
                            leftOperands[i].parameter).getAttributeValue(leftOperands[i].attribute) : null);
                    keys_right_before[i] = (u.getBeforeImage(rightOperands[i].parameter) != null ? u.getBeforeImage(
                            rightOperands[i].parameter).getAttributeValue(rightOperands[i].attribute) : null);
                    keys_right_after[i] = (u.getAfterImage(rightOperands[i].parameter) != null ? u.getAfterImage(
                            rightOperands[i].parameter).getAttributeValue(rightOperands[i].attribute) : null);

                }

                compare_before = compare(keys_left_before, keys_right_before);
                compare_after = compare(keys_left_after, keys_right_after);

                // 1. both compare before and after image
                if (compare_before && compare_after) {
                    if (out[0] != null)
                        result.add(new Update(u.getBeforeImages(), u.getAfterImages(), u.getObjects(), out[0]));

                    // 2. got deleted
                } else if (compare_before && !compare_after) {
                    // The before images pass but the after images fail, so the two halves are
                    // split: the before images go to out[0], and the after images, if present, go
                    // to out[1].
                    if (out[0] != null)
                        result.add(new Update(u.getBeforeImages(), null, u.getObjects(), out[0]));
                    if (u.getAfterImages() != null && out[1] != null)
                        result.add(new Update(null, u.getAfterImages(), u.getObjects(), out[1]));

                    // 3. created new
                } else if (!compare_before && compare_after) {
                    // This mirrors the previous case: the after images pass and reach out[0]
                    // alone, while any before images are sent to out[1].
                    if (out[0] != null)
                        result.add(new Update(null, u.getAfterImages(), u.getObjects(), out[0]));
                    if (u.getBeforeImages() != null && out[1] != null)
                        result.add(new Update(u.getBeforeImages(), null, u.getObjects(), out[1]));

                    // 4. both do not compare
                } else if (out[1] != null) {
                    // Neither side passes: an update with both images goes to out[1] unchanged,
                    // and otherwise only the half that exists is sent.
                    if (u.getBeforeImages() != null && u.getAfterImages() != null)
                        result.add(new Update(u.getBeforeImages(), u.getAfterImages(), u.getObjects(), out[1]));
                    else if (u.getAfterImages() == null)
                        result.add(new Update(u.getBeforeImages(), null, u.getObjects(), out[1]));
                    else
                        result.add(new Update(null, u.getAfterImages(), u.getObjects(), out[1]));
                }
            }
        }
        dispatchEndEvent(this, result);
        return result;
    }

    // //////////////
    // PRINTING ///
    // ////////////

    @Override
    public String toString() {
        return renderConfiguration();
    }

    @Override
    public String renderConfiguration() {
        StringBuilder sb = new StringBuilder();
        // The result has three comma-separated entries: the left operands, the right operands and
        // the inherited comparators, each joined by '&'.
        for (int i = 0; i < leftOperands.length; i++) {
            sb.append(leftOperands[i].toString());
            if (i < leftOperands.length - 1)
                sb.append('&');
        }
        sb.append(',');
        for (int i = 0; i < rightOperands.length; i++) {
            sb.append(rightOperands[i].toString());
            if (i < rightOperands.length - 1)
                sb.append('&');
        }
        sb.append(',');
        for (int i = 0; i < comparators.length; i++) {
            sb.append(comparators[i].toString());
            if (i < comparators.length - 1)
                sb.append('&');
        }

        return sb.toString();
    }

    /**
     * Configures a {@link ParameterFilterNode} from a CSV configuration string.
     * 
     * @param conf
     * @return <ul>
     *         <li><code>true</code> - in case the configuration was successful</li>
     *         <li><code>false</code> - otherwise</li>
     *         </ul>
     */
    @Override
    public boolean configure(List<String> conf) {
        // Order matters here: configureOperands must succeed first, because configureOperators is
        // given leftOperands.length, which that call sets. The && short-circuit skips operator
        // parsing when the operand check fails.
        if (conf.size() == 3 && configureOperands(CSVNetBuilder.parseAttributes(conf.get(0)),
                CSVNetBuilder.parseAttributes(conf.get(1))) && configureOperators(conf.get(2), leftOperands.length))
            return true;
        else
            return false;
    }

    /**
     * Sets the name for this filter node.
     * 
     * @param name
     */
    @Override
    public void setNodeName(String name) {
        this.name = name;
    }
}
