/*
 * Defines the two expander literals, none and list, as single shared instances with a label map
 * for lookup. forName and toString convert between label and constant. readResolve makes a
 * deserialized value resolve to the same constant, keeping identity comparison valid.
 */
package com.sap.glx.ide.model.galaxy.mapping;

/**
 * The literals of MappingExpander, compared by identity; forName maps a label back to its constant.
 */
public final class MappingExpanderEnum implements MappingExpander {

    private static final long serialVersionUID = 1L;

    private static final String ENUMLABELNOTFOUNDPATTERN = "Enumeration label \"{0}\" is not defined for enumeration \"{1}\"";

    private static final java.util.List<String> __QUALIFIED_NAME = java.util.Collections.unmodifiableList(java.util.Arrays.asList(new String[] {"Galaxy", "Mapping", "MappingExpander"}));

    public static final MappingExpanderEnum NONE = new MappingExpanderEnum("none");

    public static final MappingExpanderEnum LIST = new MappingExpanderEnum("list");

    /**
     * Static initializers run top to bottom, so the puts in the static block see NONE and LIST
     * already built; moving the block above their declarations would store nulls.
     */
    private static java.util.Map<String, MappingExpander> __labelIds = new java.util.HashMap<String, MappingExpander>();

    private String __literalName;

    static {
        __labelIds.put("none", NONE);
        __labelIds.put("list", LIST);
    }

    private MappingExpanderEnum(String name) {
        __literalName = name;
    }

    public static MappingExpander forName(String label) {
        MappingExpander result = __labelIds.get(label);
        if (result != null)
            return result;
        String message = new java.text.MessageFormat(ENUMLABELNOTFOUNDPATTERN).format(new String[] {label, "MappingExpanderEnum"});
        throw new java.lang.IllegalArgumentException(message);
    }

    public java.util.List<String> refTypeName() {
        return __QUALIFIED_NAME;
    }

    public String toString() {
        return __literalName;
    }

    /**
     * A label read from a stream that is not in the map fails as InvalidObjectException, with the
     * original IllegalArgumentException kept as its cause.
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
