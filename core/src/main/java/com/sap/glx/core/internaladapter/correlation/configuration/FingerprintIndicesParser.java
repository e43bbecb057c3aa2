/*
 * The constructor checks that the string is decimal indices separated by |. parse splits it and
 * resolves each index to a FingerprintAttribute holding the index and the class's attribute name.
 * asScriptConfiguration joins the indices back with |. Unlike the correlation parser, there is no
 * & operator, no name prefix check and no type lookup, since FingerprintAttribute fixes the type
 * to string.
 */
package com.sap.glx.core.internaladapter.correlation.configuration;

import com.sap.glx.core.dock.api.GalaxyClass;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Parses the disjunctive string representation of fingerprint indices into a list of
 * attributes mapping the indices to the attribute names.
 */
public class FingerprintIndicesParser
{
    /**
     * Example: "2|5" passes, while "", "2|" and "2&5" fail.
     */
    private static final String REGEX = "^(\\d+\\|)*\\d+$";

    private final GalaxyClass galaxyClass;
    private final String disjunctFingerprintIndices;

    public static String asScriptConfiguration(List<FingerprintAttribute> fingerprintAttributes)
    {
        StringBuilder builder = new StringBuilder();
        for (FingerprintAttribute attribute : fingerprintAttributes)
        {
            builder.append(attribute.getIndex()).append("|");
        }
        // Attributes with indices 2 and 5 give "2|5". An empty list gives "", which the
        // constructor would reject, and a null list fails with NullPointerException in the loop.
        if (builder.length() > 0)
        {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public FingerprintIndicesParser(GalaxyClass galaxyClass, String disjunctFingerprintIndices)
    {
        if (galaxyClass == null)
        {
            throw new NullPointerException("galaxyGlass must not be null");
        }
        if (disjunctFingerprintIndices == null)
        {
            throw new NullPointerException("disjunctFingerprintIndices must not be null");
        }

        this.galaxyClass = galaxyClass;
        this.disjunctFingerprintIndices = disjunctFingerprintIndices;

        // Runs during construction, so parse always works on a well-formed string.
        this.verifyDisjunctFingerprintIndices();
    }

    private void verifyDisjunctFingerprintIndices()
    {
        if (!Pattern.matches(REGEX, this.disjunctFingerprintIndices))
        {
            throw new IllegalArgumentException(String.format("The given disjunctFingerprintIndices '%s' does not comply to the allowed schema, expressed through the regex %s", this.disjunctFingerprintIndices, REGEX));
        }
    }

    public List<FingerprintAttribute> parse()
    {
        return parseDisjunctFingerprintIndices();
    }

    private List<FingerprintAttribute> parseDisjunctFingerprintIndices()
    {
        String[] fingerprintIndices = splitDisjunctions();
        return parseFingerprintIndices(fingerprintIndices);
    }

    private String[] splitDisjunctions()
    {
        return this.disjunctFingerprintIndices.split("\\|");
    }

    private List<FingerprintAttribute> parseFingerprintIndices(String[] fingerprintIndices)
    {
        List<FingerprintAttribute> fingerprintAttributes = new ArrayList<>();
        for (String fingerprintIndex : fingerprintIndices)
        {
            // Duplicates are kept, so "3|3" yields two attributes for index 3.
            fingerprintAttributes.add(parseFingerprintIndex(fingerprintIndex));
        }

        return fingerprintAttributes;
    }

    private FingerprintAttribute parseFingerprintIndex(String fingerprintIndex)
    {
        int attributeIndex;
        try
        {
            // A digit run beyond int range fails here and is rethrown together with the whole
            // term.
            attributeIndex = Integer.parseInt(fingerprintIndex);
        } catch (NumberFormatException e)
        {
            throw new IllegalArgumentException(String.format("Could not parse fingerprint attribute index '%s' into integer while trying to parse term '%s'.",
                fingerprintIndex, this.disjunctFingerprintIndices), e);
        }

        String attributeName;
        try
        {
            // An index the class does not have surfaces as an IndexOutOfBoundsException from the
            // lookup and is rethrown as IllegalArgumentException.
            attributeName = this.galaxyClass.getAttributeName(attributeIndex);
        } catch (IndexOutOfBoundsException e)
        {
            throw new IllegalArgumentException(String.format("Could not resolve attribute name for index '%s' of galaxy class '%s' while trying to parse term '%s'.",
                attributeIndex, this.galaxyClass, this.disjunctFingerprintIndices), e);
        }

        return new FingerprintAttribute(attributeIndex, attributeName);

    }

}
