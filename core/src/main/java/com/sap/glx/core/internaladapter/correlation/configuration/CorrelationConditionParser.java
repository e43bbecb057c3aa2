/*
 * Turns a string such as "1&2|3" into nested objects and back. The constructor checks the syntax.
 * parse splits on | into conditions, splits each condition on & into attribute indices, and
 * resolves each index against the galaxy class for its name and type, so & binds tighter than |.
 * The static asScriptConfiguration methods rebuild the string from the objects. Null arguments
 * throw NullPointerException, and every other failure is an IllegalArgumentException naming the
 * term and the class.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Parses a {@link String} disjunctCorrelationCondition for the given {@code galaxyClass} into a
 * {@link DisjunctCorrelationConditions}, which is an abstract representation of the correlation
 * condition.
 */
public class CorrelationConditionParser
{
    /**
     * Accepts one or more runs of the digits 0-9, separated by single & or | characters, for
     * example "1&2|3". Empty input and leading, trailing or doubled separators fail, so no split
     * below produces an empty piece.
     */
    private static final String REGEX = "^(\\d+[&\\|])*\\d+$";
    /**
     * Every referenced attribute name must start with this prefix; a condition on any other
     * attribute is rejected.
     */
    private static final String ATTRIBUTE_PREFIX = "cor";

    private final GalaxyClass galaxyClass;
    private final String disjunctCorrelationCondition;

    public static String asScriptConfiguration(DisjunctCorrelationConditions disjunctCorrelationCondition)
    {
        if (disjunctCorrelationCondition == null)
        {
            throw new NullPointerException("DisjunctCorrelationConditions must not be null");
        }

        StringBuilder builder = new StringBuilder();
        for (CorrelationCondition correlationCondition : disjunctCorrelationCondition.getCorrelationConditions())
        {
            builder.append(asScriptConfiguration(correlationCondition));
            builder.append("|");
        }
        // Trace for conditions [{1,2},{3}]: the loop builds "1&2|3|" and the trailing bar is
        // removed, giving "1&2|3". With no conditions, the result is "".
        if (builder.length() > 0)
        {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public static String asScriptConfiguration(CorrelationCondition correlationCondition)
    {
        if (correlationCondition == null)
        {
            throw new NullPointerException("CorrelationCondition must not be null");
        }

        StringBuilder builder = new StringBuilder();
        for (CorrelationConditionAttribute correlationConditionAttribute : correlationCondition.getAttributes())
        {
            builder.append(correlationConditionAttribute.getIndex()).append("&");
        }
        // A condition without attributes yields "". The joined string therefore parses back only
        // when every condition has at least one attribute.
        if (builder.length() > 0)
        {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public CorrelationConditionParser(GalaxyClass galaxyClass, String disjunctCorrelationCondition)
    {
        if (galaxyClass == null)
        {
            throw new NullPointerException("galaxyGlass must not be null");
        }
        if (disjunctCorrelationCondition == null)
        {
            throw new NullPointerException("disjunctCorrelationCondition must not be null");
        }

        this.galaxyClass = galaxyClass;
        this.disjunctCorrelationCondition = disjunctCorrelationCondition;

        // The syntax is checked right away, so any parser that was built holds a well-formed
        // string, and parse only has to resolve indices.
        this.verifyDisjunctCorrelationCondition();
    }

    private void verifyDisjunctCorrelationCondition()
    {
        if (!Pattern.matches(REGEX, this.disjunctCorrelationCondition))
        {
            throw new IllegalArgumentException(String.format("The given disjunctCorrelationCondition '%s' does not comply to the allowed schema, expressed through the regex %s", this.disjunctCorrelationCondition, REGEX));
        }
    }

    /**
     * Parse the given {@code disjunctCorrelationCondition} into an abstract representation.
     * 
     * @return An abstract representation of the correlation conditions in the form of a
     * {@link DisjunctCorrelationConditions} instance.
     */
    public DisjunctCorrelationConditions parse()
    {
        // Each call builds new objects and repeats the class lookups.
        return parseDisjunctCorrelationCondition();
    }

    private DisjunctCorrelationConditions parseDisjunctCorrelationCondition()
    {
        String[] correlationConditions = splitDisjunctions();
        return parseCorrelationConditions(correlationConditions);
    }

    private String[] splitDisjunctions()
    {
        // | is escaped because split takes a regular expression.
        return this.disjunctCorrelationCondition.split("\\|");
    }

    private DisjunctCorrelationConditions parseCorrelationConditions(String[] correlationConditions)
    {
        DisjunctCorrelationConditions disjunctCorrelationConditions = new DisjunctCorrelationConditions();
        for (String condition : correlationConditions)
        {
            CorrelationCondition correlationCondition = new CorrelationCondition();
            correlationCondition.addAttributes(parseCorrelationCondition(condition));
            disjunctCorrelationConditions.addCorrelationCondition(correlationCondition);
        }

        return disjunctCorrelationConditions;
    }

    private List<CorrelationConditionAttribute> parseCorrelationCondition(String correlationCondition)
    {
        String[] correlationConditionAttributes = splitConjunction(correlationCondition);
        return parseCorrelationConditionAttributes(correlationConditionAttributes);
    }

    private String[] splitConjunction(String correlationConditionAsString)
    {
        // Splitting keeps order and duplicates, so "4&4" gives two attributes for index 4.
        return correlationConditionAsString.split("\\&");
    }

    private List<CorrelationConditionAttribute> parseCorrelationConditionAttributes(String[] correlationConditionAttributes)
    {
        List<CorrelationConditionAttribute> attributes = new ArrayList<>();
        for (String correlationConditionAttribute : correlationConditionAttributes)
        {
            attributes.add(parseCorrelationConditionAttribute(correlationConditionAttribute));
        }
        return attributes;
    }

    private CorrelationConditionAttribute parseCorrelationConditionAttribute(String attribute)
    {
        int attributeIndex;
        try
        {
            // The regex admits only digits, but a run beyond int range, such as ten nines, still
            // fails here. Leading zeros are accepted, so "007" is index 7.
            attributeIndex = Integer.parseInt(attribute);
        } catch (NumberFormatException e)
        {
            throw new IllegalArgumentException(String.format("Could not parse correlation condition attribute index '%s' into integer while trying to parse term '%s' for class '%s'",
                attribute, this.disjunctCorrelationCondition, this.galaxyClass), e);
        }

        String attributeName;
        try
        {
            // An index the class does not have surfaces as an IndexOutOfBoundsException from the
            // lookup. It is rethrown with the term and the class.
            attributeName = this.galaxyClass.getAttributeName(attributeIndex);
        } catch (IndexOutOfBoundsException e)
        {
            throw new IllegalArgumentException(String.format("Could not resolve attribute name for index '%s' of galaxy class '%s' while trying to parse term '%s'.", attributeIndex, this.galaxyClass, this.disjunctCorrelationCondition), e);
        }
        if (!attributeName.startsWith(ATTRIBUTE_PREFIX))
        {
            throw new IllegalArgumentException(String.format("Configured attribute for class '%s' does not start with expected prefix '%s' but was '%s'.",
                this.galaxyClass, ATTRIBUTE_PREFIX, attributeName));
        }

        GalaxyType attributeType;
        try
        {
            // Only the first element of what getAttributeType returns becomes the attribute's
            // type.
            attributeType = this.galaxyClass.getAttributeType(attributeIndex).getFirst();
        } catch (IndexOutOfBoundsException e)
        {
            throw new IllegalArgumentException(String.format("Could not resolve attribute type for index '%s' of galaxy class '%s' while trying to parse term '%s'.", attributeIndex, this.galaxyClass, this.disjunctCorrelationCondition), e);
        }

        return new CorrelationConditionAttribute(attributeIndex, attributeName, attributeType);
    }
}
