/*
 * Holds exactly two singleton literals, INPUT and OUTPUT. It maps text labels to them through a
 * static table that forName reads. Deserialization is routed back through forName, so even after
 * serialization the constants stay the only instances, and identity comparison remains valid.
 */
package com.sap.glx.ide.model.galaxy.workflow;

/**
 * The literals of DataConnectorType, compared by identity; forName maps a label back to its constant.
 */
public final class DataConnectorTypeEnum implements DataConnectorType {

    /**
     * Fixed version for Java serialization; it must stay equal for serialized literals to read
     * back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * MessageFormat pattern: {0} is filled with the rejected label and {1} with the enum's name.
     */
    private static final String ENUMLABELNOTFOUNDPATTERN = "Enumeration label \"{0}\" is not defined for enumeration \"{1}\"";

    /**
     * Fixed, unmodifiable qualified name, returned as-is by refTypeName.
     */
    private static final java.util.List<String> __QUALIFIED_NAME = java.util.Collections.unmodifiableList(java.util.Arrays.asList(new String[] {"Galaxy", "Workflow", "DataConnectorType"}));

    public static final DataConnectorTypeEnum INPUT = new DataConnectorTypeEnum("input");

    public static final DataConnectorTypeEnum OUTPUT = new DataConnectorTypeEnum("output");

    /**
     * Lookup table filled by the static block. Because static initializers run in text order,
     * INPUT, OUTPUT and this map already exist when the puts run.
     */
    private static java.util.Map<String, DataConnectorType> __labelIds = new java.util.HashMap<String, DataConnectorType>();

    /**
     * Label text of this literal; toString returns it, and readResolve uses it to find the
     * canonical constant.
     */
    private String __literalName;

    static {
        __labelIds.put("input", INPUT);
        __labelIds.put("output", OUTPUT);
    }

    /**
     * Private constructor, so only the two constants above can be created.
     */
    private DataConnectorTypeEnum(String name) {
        __literalName = name;
    }

    public static DataConnectorType forName(String label) {
        // Exact, case-sensitive match: forName("output") returns OUTPUT, while forName("Output")
        // or null finds nothing and falls through to the exception.
        DataConnectorType result = __labelIds.get(label);
        if (result != null)
            return result;
        // For label "x", this builds: Enumeration label "x" is not defined for enumeration
        // "DataConnectorTypeEnum".
        String message = new java.text.MessageFormat(ENUMLABELNOTFOUNDPATTERN).format(new String[] {label, "DataConnectorTypeEnum"});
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
            // Swaps the freshly deserialized object for the matching constant, so == comparisons
            // keep working.
            return forName(__literalName);
        } catch (java.lang.IllegalArgumentException iae) {
            // Rethrows an unknown label as InvalidObjectException, the checked type that
            // serialization expects, and keeps the original exception as its cause.
            java.io.InvalidObjectException ioe = new java.io.InvalidObjectException(iae.getMessage());
            ioe.initCause(iae);
            throw ioe;
        }
    }
}
