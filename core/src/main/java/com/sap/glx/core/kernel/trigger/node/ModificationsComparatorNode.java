/*
 * Routes each update on its single input to one of two outputs by comparing two sums of numeric
 * attributes taken from that update: the left term and the right term. configure fills both terms
 * from two CSV entries. process then judges the before images and the after images separately, so
 * one update can leave as a before-only update on one output and an after-only update on the
 * other. renderConfiguration writes the terms back in the same two-entry layout that configure
 * reads.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.TriggerException;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.LinkedList;
import java.util.List;

public class ModificationsComparatorNode extends StatelessTriggerNode implements CSVConfigurable {

    private static final Trace TRACE = new Trace(ConstantFilterNode.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/node/ModificationsComparatorNode.java#1 $");

    // /////////////////////
    // INITIALIZATION ///
    // ///////////////////

    static final int EQUAL_OUTPUT = 0;

    /**
     * Index into out for updates whose sums differ; together with EQUAL_OUTPUT at index 0 it fills
     * the two slots that outputCount reports.
     */
    static final int NOT_EQUAL_OUTPUT = 1;

    @Override
    public int inputCount() {
        return 1;
    }

    @Override
    public int outputCount() {
        return 2;
    }

    /**
     * Each reference's parameter selects which image of the update to read, and its attribute
     * selects the value that is added to the sum.
     */
    AttributeReference[] left_term;

    AttributeReference[] right_term;

    // //////////////
    // ALGORITHM ///
    // ////////////

    protected Pair<Long, Long> computeValues(Update update, AttributeReference[] attributes) {
        // Both sums start at zero: first collects the before images and second the after images. A
        // parameter whose image is missing adds 0, while each present attribute value must be a
        // non-null Number, or the cast or longValue call throws. Example: terms a.x and b.y with
        // before values 2 and 3 give first = 5.
        Pair<Long, Long> values = new Pair<Long, Long>(0L, 0L);
        if (update.getBeforeImages() != null) {
            for (AttributeReference attribute : attributes) {
                values.first += (update.getBeforeImage(attribute.parameter) != null ? ((Number) update.getBeforeImage(
                        attribute.parameter).getAttributeValue(attribute.attribute)).longValue() : 0);
            }
        }
        if (update.getAfterImages() != null) {
            for (AttributeReference attribute : attributes) {
                values.second += (update.getAfterImage(attribute.parameter) != null ? ((Number) update
                        .getAfterImage(attribute.parameter).getAttributeValue(attribute.attribute)).longValue() : 0);
            }
        }
        return values;
    }

    @Override
    public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext)
            throws TriggerException {
        List<Update> result = new LinkedList<Update>();
        for (Update update : updates[0]) {
            Pair<Long, Long> left_values = computeValues(update, left_term);
            Pair<Long, Long> right_values = computeValues(update, right_term);
            // Before images leave on their own update with null after images, so the decision on
            // the old state does not depend on the new one; a null output slot silently drops that
            // half.
            if (update.getBeforeImages() != null) {
                // Long.equals compares values; == on the boxed sums would compare references and
                // would fail for most sums outside the small cached range.
                if (left_values.first.equals(right_values.first)) {
                    if (out[EQUAL_OUTPUT] != null)
                        result.add(new Update(update.getBeforeImages(), null, update.getObjects(), out[EQUAL_OUTPUT]));
                } else if (out[NOT_EQUAL_OUTPUT] != null) {
                    result.add(new Update(update.getBeforeImages(), null, update.getObjects(), out[NOT_EQUAL_OUTPUT]));
                }
            }
            // After images are judged by the second sums in the same way. For example, left 5
            // against right 5 sends them to EQUAL_OUTPUT even when the before images went to
            // NOT_EQUAL_OUTPUT.
            if (update.getAfterImages() != null) {
                if (left_values.second.equals(right_values.second)) {
                    if (out[EQUAL_OUTPUT] != null)
                        result.add(new Update(null, update.getAfterImages(), update.getObjects(), out[EQUAL_OUTPUT]));
                } else if (out[NOT_EQUAL_OUTPUT] != null) {
                    result.add(new Update(null, update.getAfterImages(), update.getObjects(), out[NOT_EQUAL_OUTPUT]));
                }
            }
        }
        return result;
    }

    // //////////////
    // PRINTING ///
    // ////////////

    @Override
    public String renderConfiguration() {
        final String SIGNATURE = "renderConfiguration()";
        TRACE.entering(SIGNATURE);
        StringBuilder sb = new StringBuilder();
        // Within an entry the references are joined with '&', and a comma separates the two
        // entries, which is the layout that configure and parseAttributes read back.
        for (int i = 0; i < left_term.length; i++) {
            sb.append(left_term[i].toString());
            if (i < left_term.length - 1)
                sb.append('&');
        }
        sb.append(",");
        for (int i = 0; i < right_term.length; i++) {
            sb.append(right_term[i].toString());
            if (i < right_term.length - 1)
                sb.append('&');
        }
        TRACE.exiting(SIGNATURE);
        return sb.toString();
    }

    // ///////////////////////
    // CONFIGURATION ///////
    // /////////////////////

    @Override
    public boolean configure(List<String> conf) {
        // Only exactly two entries are accepted, the left term first and then the right term; any
        // other count leaves both terms untouched and returns false.
        if (conf.size() == 2) {
            this.left_term = CSVNetBuilder.parseAttributes(conf.get(0));
            this.right_term = CSVNetBuilder.parseAttributes(conf.get(1));
            return true;
        } else {
            return false;
        }
    }
}
