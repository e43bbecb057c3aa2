/*
 * Routes each update on one input to one of several outputs by matching attribute values against
 * rows of constants, with a final output for values that match no row. configure reads the
 * attributes from the first CSV entry and one value row from each later entry. configureOperand
 * stores them and sets one EQUAL comparator per attribute. process judges the before images and
 * the after images separately, so one update may leave as a before-only update on one output and
 * an after-only update on another.
 */
package com.sap.glx.core.kernel.trigger.node;

import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.kernel.trigger.AttributeReference;
import com.sap.glx.core.kernel.trigger.ComparatorOperator;
import com.sap.glx.core.kernel.trigger.config.CSVConfigurable;
import com.sap.glx.core.kernel.trigger.config.CSVNetBuilder;
import com.sap.glx.core.kernel.trigger.core.TriggerNodeContextService;
import com.sap.glx.core.kernel.trigger.core.Update;
import com.sap.glx.deploy.api.DeployException;

import java.util.LinkedList;
import java.util.List;

public class SwitchFilterNode
        extends GenericFilterNode
        implements CSVConfigurable {

    // /////////
    // ADT ///
    // ///////

    private AttributeReference[] filterOperands = null;

    // 1st dimension is for OR, 2nd for AND
    private Object[][] filterValues = null;

    // ////////////////////////
    // INITIALIZATION ///////
    // //////////////////////

    public void configureOperand(AttributeReference[] filterOperands, Object[][] filterValues) {
        // Each row in filterValues must hold one value per operand; configure checks this, but
        // direct callers must keep to it themselves.
        this.filterOperands = filterOperands;
        this.filterValues = filterValues;
        // assume always EQUALS
        this.comparators = new ComparatorOperator[filterOperands.length];
        // The comparators array is replaced with one EQUAL entry per operand, whatever it held
        // before.
        int i = 0;
        while (i < comparators.length)
            comparators[i++] = ComparatorOperator.EQUAL;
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
        // Writes the operands joined by '&', then each value row as its own comma-separated entry
        // of type:value pairs joined by '&'.
        for (int i = 0; i < filterOperands.length; i++) {
            sb.append(filterOperands[i].toString());
            if (i < filterOperands.length - 1)
                sb.append('&');
        }
        sb.append(',');
        for (int i = 0; i < filterValues.length; i++) {
            for (int j = 0; j < filterValues[i].length; j++) {
                sb.append(GalaxyType.getTypeOfObject(filterValues[i][j]));
                sb.append(":");
                sb.append(filterValues[i][j]);
                if (j < filterValues[i].length - 1)
                    sb.append('&');
            }
            if (i < filterValues.length - 1)
                sb.append(',');
        }
        return sb.toString();
    }

    /**
     * Configures a {@link SwitchFilterNode} from a CSV configuration string.
     * 
     * @param conf
     * @return <ul>
     *         <li><code>true</code> - in case the configuration was successful</li>
     *         <li><code>false</code> - otherwise</li>
     *         </ul>
     */
    @Override
    public boolean configure(List<String> conf) {
        boolean result = false;
        if (conf != null && conf.size() >= 2) {
            AttributeReference[] attr = CSVNetBuilder.parseAttributes(conf.get(0));
            // Each entry after the first becomes one row. A parse failure, or a row whose length
            // differs from the attribute count, rejects the whole configuration before any field
            // changes.
            Object[][] filter = new Object[conf.size() - 1][];
            for (int i = 1; i < conf.size(); i++) {
                try {
                    filter[i - 1] = CSVNetBuilder.parseValues(conf.get(i));
                } catch (DeployException e) {
                    return false;
                }
                if (filter[i - 1].length != attr.length)
                    return false;
            }
            configureOperand(attr, filter);
            result = true;
        }
        return result;
    }

    @Override
    public int inputCount() {
        return 1;
    }

    @Override
    public int outputCount() {
        // Example: two value rows give three outputs, where out[0] and out[1] serve the rows and
        // out[2] takes updates that match neither.
        return filterValues.length + 1; // one for each filter value and one for 'otherwise'
    }

    // //////////////
    // ALGORITHM ///
    // ////////////

    @Override
    public List<Update> process(List<Update>[] updates, TriggerNodeContextService triggerNodeContext) {
        dispatchStartEvent(this, updates);
        List<Update> result = new LinkedList<Update>();
        for (Update update : updates[0]) {
            if (update.getBeforeImages() != null) {
                // A missing before image for a parameter gives a null value instead of an
                // exception.
                Object[] before_values = new Object[filterOperands.length];
                for (int i = 0; i < before_values.length; i++)
                    before_values[i] = (update.getBeforeImage(filterOperands[i].parameter) != null ? update
                            .getBeforeImage(filterOperands[i].parameter).getAttributeValue(filterOperands[i].attribute) : null);

                boolean found = false;
                // Rows are tried in order and the first match wins, so earlier rows take
                // precedence when several match. If the matching row's output is null, the images
                // are dropped rather than sent to the otherwise output, because found is still
                // set.
                for (int i = 0; i < filterValues.length; i++) {
                    if (compare(before_values, filterValues[i])) {
                        if (out[i] != null)
                            result.add(new Update(update.getBeforeImages(), null, update.getObjects(), out[i]));
                        found = true;
                        break;
                    }
                }
                if (!found && out[filterValues.length] != null)
                    result.add(new Update(update.getBeforeImages(), null, update.getObjects(), out[filterValues.length]));
            }

            // After images are classified on their own, so an update whose value moves from a
            // matching row to no row is split between that row's output and the otherwise output.
            if (update.getAfterImages() != null) {
                Object[] after_values = new Object[filterOperands.length];
                for (int i = 0; i < after_values.length; i++)
                    after_values[i] = (update.getAfterImage(filterOperands[i].parameter) != null ? update
                            .getAfterImage(filterOperands[i].parameter).getAttributeValue(filterOperands[i].attribute) : null);

                boolean found = false;
                for (int i = 0; i < filterValues.length; i++) {
                    if (compare(after_values, filterValues[i])) {
                        if (out[i] != null)
                            result.add(new Update(null, update.getAfterImages(), update.getObjects(), out[i]));
                        found = true;
                        break;
                    }
                }
                if (!found && out[filterValues.length] != null)
                    result.add(new Update(null, update.getAfterImages(), update.getObjects(), out[filterValues.length]));
            }
        }

        // The end event receives the complete routed list, covering both before and after halves.
        dispatchEndEvent(this, result);
        return result;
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
