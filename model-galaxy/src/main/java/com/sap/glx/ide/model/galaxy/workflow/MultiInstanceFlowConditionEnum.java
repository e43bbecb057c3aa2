/*
 * Holds the four fixed literals of MultiInstanceFlowCondition as singleton instances behind a
 * private constructor, so values can be compared by identity. A label map filled in a static block
 * lets forName turn a string back into its constant, and readResolve routes deserialized copies
 * through forName so that they collapse to the same singletons.
 */
package com.sap.glx.ide.model.galaxy.workflow;

/**
 * The literals of MultiInstanceFlowCondition, compared by identity; forName maps a label back to its constant.
 */
public final class MultiInstanceFlowConditionEnum implements MultiInstanceFlowCondition {

    private static final long serialVersionUID = 1L;

    /**
     * MessageFormat pattern in which {0} is the rejected label and {1} is the enumeration class
     * name.
     */
    private static final String ENUMLABELNOTFOUNDPATTERN = "Enumeration label \"{0}\" is not defined for enumeration \"{1}\"";

    private static final java.util.List<String> __QUALIFIED_NAME = java.util.Collections.unmodifiableList(java.util.Arrays.asList(new String[] {"Galaxy", "Workflow", "MultiInstanceFlowCondition"}));

    public static final MultiInstanceFlowConditionEnum NONE = new MultiInstanceFlowConditionEnum("none");

    public static final MultiInstanceFlowConditionEnum ONE = new MultiInstanceFlowConditionEnum("one");

    public static final MultiInstanceFlowConditionEnum ALL = new MultiInstanceFlowConditionEnum("all");

    public static final MultiInstanceFlowConditionEnum COMPLEX = new MultiInstanceFlowConditionEnum("complex");

    /**
     * Filled once by the static block below; its declaration must come before that block so the
     * map exists when the puts run.
     */
    private static java.util.Map<String, MultiInstanceFlowCondition> __labelIds = new java.util.HashMap<String, MultiInstanceFlowCondition>();

    /**
     * The label, returned by toString and used by readResolve to find the matching constant.
     */
    private String __literalName;

    static {
        __labelIds.put("none", NONE);
        __labelIds.put("one", ONE);
        __labelIds.put("all", ALL);
        __labelIds.put("complex", COMPLEX);
    }

    private MultiInstanceFlowConditionEnum(String name) {
        __literalName = name;
    }

    /**
     * Exact, case-sensitive HashMap lookup: forName("all") returns ALL, while forName("All") finds
     * nothing and throws IllegalArgumentException.
     */
    public static MultiInstanceFlowCondition forName(String label) {
        MultiInstanceFlowCondition result = __labelIds.get(label);
        if (result != null)
            return result;
        // For the label "many", the message reads: Enumeration label "many" is not defined for
        // enumeration "MultiInstanceFlowConditionEnum".
        String message = new java.text.MessageFormat(ENUMLABELNOTFOUNDPATTERN).format(new String[] {label, "MultiInstanceFlowConditionEnum"});
        throw new java.lang.IllegalArgumentException(message);
    }

    public java.util.List<String> refTypeName() {
        return __QUALIFIED_NAME;
    }

    public String toString() {
        return __literalName;
    }

    /**
     * Returns the registered constant instead of the freshly read object. An unknown label
     * surfaces as an InvalidObjectException, with the IllegalArgumentException as its cause.
     */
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
