/*
 * Ordered list of CorrelationCondition objects. CorrelationConditionParser fills it with one
 * condition per |-separated segment and turns it back into that string.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DisjunctCorrelationConditions
{
    private final List<CorrelationCondition> correlationConditions = new ArrayList<>();

    public DisjunctCorrelationConditions()
    {

    }

    public List<CorrelationCondition> getCorrelationConditions()
    {
        // The view is read-only but shows later additions.
        return Collections.unmodifiableList(correlationConditions);
    }

    public void addCorrelationCondition(CorrelationCondition correlationCondition)
    {
        if (correlationCondition == null)
        {
            throw new NullPointerException("correlationCondition must not be null");
        }

        this.correlationConditions.add(correlationCondition);
    }

    /**
     * Rejects a null list but appends its elements without checking them, unlike
     * addCorrelationCondition.
     */
    public void addCorrelationConditions(List<CorrelationCondition> correlationConditions)
    {
        if (correlationConditions == null)
        {
            throw new NullPointerException("correlationConditions must not be null");
        }

        this.correlationConditions.addAll(correlationConditions);
    }
}
