/*
 * Holds the three fixed category literals, each created once with its label, plus a map from label
 * to literal. toString gives the label and forName maps a label back to the shared constant.
 * readResolve sends deserialized copies through forName, so comparisons with == keep working.
 */
package com.sap.glx.ide.model.galaxy.mapping;

/**
 * The literals of MappingCategory, compared by identity; forName maps a label back to its constant.
 */
public final class MappingCategoryEnum implements MappingCategory {

    private static final long serialVersionUID = 1L;

    private static final String ENUMLABELNOTFOUNDPATTERN = "Enumeration label \"{0}\" is not defined for enumeration \"{1}\"";

    private static final java.util.List<String> __QUALIFIED_NAME = java.util.Collections.unmodifiableList(java.util.Arrays.asList(new String[] {"Galaxy", "Mapping", "MappingCategory"}));

    public static final MappingCategoryEnum SIMPLE = new MappingCategoryEnum("simple");

    public static final MappingCategoryEnum COMPLEX = new MappingCategoryEnum("complex");

    public static final MappingCategoryEnum FUNCTION = new MappingCategoryEnum("function");

    /**
     * Filled only in the static block below, which must stay after the constant declarations:
     * static initializers run in text order, and an earlier block would store null values.
     */
    private static java.util.Map<String, MappingCategory> __labelIds = new java.util.HashMap<String, MappingCategory>();

    private String __literalName;

    static {
        __labelIds.put("simple", SIMPLE);
        __labelIds.put("complex", COMPLEX);
        __labelIds.put("function", FUNCTION);
    }

    private MappingCategoryEnum(String name) {
        __literalName = name;
    }

    /**
     * A null or unknown label, such as "foo", misses the map and raises IllegalArgumentException
     * with the message: Enumeration label "foo" is not defined for enumeration
     * "MappingCategoryEnum".
     */
    public static MappingCategory forName(String label) {
        MappingCategory result = __labelIds.get(label);
        if (result != null)
            return result;
        String message = new java.text.MessageFormat(ENUMLABELNOTFOUNDPATTERN).format(new String[] {label, "MappingCategoryEnum"});
        throw new java.lang.IllegalArgumentException(message);
    }

    public java.util.List<String> refTypeName() {
        return __QUALIFIED_NAME;
    }

    public String toString() {
        return __literalName;
    }

    protected Object readResolve() throws java.io.ObjectStreamException {
        try {
            return forName(__literalName);
        } catch (java.lang.IllegalArgumentException iae) {
            java.io.InvalidObjectException ioe = new java.io.InvalidObjectException(iae.getMessage());
            ioe.initCause(iae);
            throw ioe;
        }
    }
}
