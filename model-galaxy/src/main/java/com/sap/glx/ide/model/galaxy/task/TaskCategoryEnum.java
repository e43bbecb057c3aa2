/*
 * Type-safe enumeration with exactly two constants, each keeping its literal label for toString.
 * forName turns a label back into its constant through a static map. readResolve routes
 * deserialization through forName, so a deserialized value is the existing constant and not a new
 * copy.
 */
package com.sap.glx.ide.model.galaxy.task;

/**
 * The literals of TaskCategory, compared by identity; forName maps a label back to its constant.
 */
public final class TaskCategoryEnum implements TaskCategory {

    private static final long serialVersionUID = 1L;

    private static final String ENUMLABELNOTFOUNDPATTERN = "Enumeration label \"{0}\" is not defined for enumeration \"{1}\"";

    private static final java.util.List<String> __QUALIFIED_NAME = java.util.Collections.unmodifiableList(java.util.Arrays.asList(new String[] {"Galaxy", "Task", "TaskCategory"}));

    public static final TaskCategoryEnum TASK = new TaskCategoryEnum("task");

    public static final TaskCategoryEnum TODO = new TaskCategoryEnum("todo");

    private static java.util.Map<String, TaskCategory> __labelIds = new java.util.HashMap<String, TaskCategory>();

    private String __literalName;

    static {
        __labelIds.put("task", TASK);
        __labelIds.put("todo", TODO);
    }

    private TaskCategoryEnum(String name) {
        __literalName = name;
    }

    public static TaskCategory forName(String label) {
        TaskCategory result = __labelIds.get(label);
        if (result != null)
            return result;
        // For an unknown or null label, {0} takes the label and {1} the class name. For example,
        // forName("urgent") throws IllegalArgumentException reading Enumeration label "urgent" is
        // not defined for enumeration "TaskCategoryEnum".
        String message = new java.text.MessageFormat(ENUMLABELNOTFOUNDPATTERN).format(new String[] {label, "TaskCategoryEnum"});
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
            // Returning the existing constant replaces the freshly read object. A stream holding
            // an unknown label becomes InvalidObjectException, with the IllegalArgumentException
            // kept as its cause.
            return forName(__literalName);
        } catch (java.lang.IllegalArgumentException iae) {
            java.io.InvalidObjectException ioe = new java.io.InvalidObjectException(iae.getMessage());
            ioe.initCause(iae);
            throw ioe;
        }
    }
}
