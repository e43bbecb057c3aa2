/*
 * Defines the transformer literals none and copy, each a single shared instance, with a static
 * label map behind forName. toString returns the label, so forName(COPY.toString()) gives back
 * COPY. readResolve does the same lookup on deserialization, so the object read back is the
 * existing constant.
 */
package com.sap.glx.ide.model.galaxy.mapping;

/**
 * The literals of MappingTransformer, compared by identity; forName maps a label back to its constant.
 */
public final class MappingTransformerEnum implements MappingTransformer {

    private static final long serialVersionUID = 1L;

    private static final String ENUMLABELNOTFOUNDPATTERN = "Enumeration label \"{0}\" is not defined for enumeration \"{1}\"";

    private static final java.util.List<String> __QUALIFIED_NAME = java.util.Collections.unmodifiableList(java.util.Arrays.asList(new String[] {"Galaxy", "Mapping", "MappingTransformer"}));

    public static final MappingTransformerEnum NONE = new MappingTransformerEnum("none");

    public static final MappingTransformerEnum COPY = new MappingTransformerEnum("copy");

    /**
     * Must be filled after NONE and COPY are constructed; the static block follows their
     * declarations because static initialization runs in source order.
     */
    private static java.util.Map<String, MappingTransformer> __labelIds = new java.util.HashMap<String, MappingTransformer>();

    private String __literalName;

    static {
        __labelIds.put("none", NONE);
        __labelIds.put("copy", COPY);
    }

    private MappingTransformerEnum(String name) {
        __literalName = name;
    }

    /**
     * Lookup uses HashMap equality, so it is case-sensitive: "Copy" or null misses and throws
     * IllegalArgumentException naming the label and MappingTransformerEnum.
     */
    public static MappingTransformer forName(String label) {
        MappingTransformer result = __labelIds.get(label);
        if (result != null)
            return result;
        String message = new java.text.MessageFormat(ENUMLABELNOTFOUNDPATTERN).format(new String[] {label, "MappingTransformerEnum"});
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
