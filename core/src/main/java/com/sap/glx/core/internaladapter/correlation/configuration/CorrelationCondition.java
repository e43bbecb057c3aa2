/*
 * Holds a list of correlation attributes. The parser fills one instance from each &-separated
 * segment, so all of its attributes form one conjunction. Order and duplicates are kept.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CorrelationCondition
{
    private final List<CorrelationConditionAttribute> conditionAttributes = new ArrayList<>();

    public CorrelationCondition()
    {

    }

    public List<CorrelationConditionAttribute> getAttributes()
    {
        // The view is read-only but shows later additions.
        return Collections.unmodifiableList(conditionAttributes);
    }

    public void addAttribute(CorrelationConditionAttribute attribute)
    {
        if (attribute == null)
        {
            throw new NullPointerException("attribute must not be null");
        }

        conditionAttributes.add(attribute);
    }

    /**
     * Only the list reference is checked; its elements are appended as they are.
     */
    public void addAttributes(List<CorrelationConditionAttribute> attributes)
    {
        if (attributes == null)
        {
            throw new NullPointerException("attributes must not be null");
        }

        conditionAttributes.addAll(attributes);
    }
}
