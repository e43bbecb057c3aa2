/*
 * Derives one ID for a group of XML schema types. Each addTypeEntry call validates its values at
 * once, normalizes the schema through XSDNormalizer and rewrites aliasName attributes bound to the
 * SDO XML namespace prefix. calculateId then requires at least one entry, serializes the entries
 * inside typeEntries in insertion order and hashes the result. Adding the same entries in another
 * order, or adding one twice, gives a different ID.
 */
package com.sap.glx.util;

import java.util.ArrayList;
import java.util.List;

public class TypeIdCalculator extends AbstractIdCalculator {

    private static final String TAG_ROOT_ID = "rootId";

    private static final String TAG_SCHEMA_LOCATION = "schemaLocation";

    private static final String TAG_TARGET_NAMESPACE = "targetNamespace";

    private static final String TAG_XSD_SCHEMA = "xsdSchema";

    private static final String TAG_TYPE_ENTRY = "typeEntry";

    private static final String TAG_TYPE_ENTRIES = "typeEntries";
    
    private static final String ALIAS_NAMESPACE_DEFINITION_MARKER = "xmlns:";
    
    private static final String ALIAS_NAMESPACE_CONTENT_MARKER = "=\"http://commonj.sdo/xml";
    
    private static final String ALIAS_NAME_REGEX = ":aliasName=";
    
    private static final String ALIAS_NAME_REPLACEMENT = ":name=";
    

    /**
     * Entries accumulate across addTypeEntry calls and are never removed.
     */
    private final List<TypeEntry> typeEntries;


    public TypeIdCalculator() {

        typeEntries = new ArrayList<TypeEntry>();
    }

    /**
     * Throws IllegalArgumentException for a null rootId, schemaLocation, targetNamespace or
     * xsdSchema, and for an empty rootId or xsdSchema. Empty schemaLocation and targetNamespace
     * are accepted. Exceptions from XSDNormalizer.normalize pass to the caller.
     */
    public void addTypeEntry(String rootId, String schemaLocation, String targetNamespace, String xsdSchema)
        throws Exception {

        typeEntries.add(new TypeEntry(rootId, schemaLocation, targetNamespace, xsdSchema));
    }

    @Override
    protected String serialize() {

        StringBuilder stringBuilder = new StringBuilder();

        appendOpeningTag(stringBuilder, TAG_TYPE_ENTRIES);

        for (TypeEntry typeEntry : typeEntries) {

            typeEntry.serialize(stringBuilder);
        }

        appendClosingTag(stringBuilder, TAG_TYPE_ENTRIES);

        return stringBuilder.toString();
    }

    @Override
    protected void validateMandatoryParameters() {

        // Entry values were already checked when they were added, so only an empty list is left to
        // reject here.
        if (typeEntries.isEmpty()) {

            throw new IllegalStateException("No type entries to start calculation.");
        }
    }

    private class TypeEntry {

        private final String rootId;

        private final String schemaLocation;

        private final String targetNamespace;

        private final String xsdSchema;


        public TypeEntry(String rootId, String schemaLocation, String targetNamespace, String xsdSchema)
            throws Exception {

            validateParameterIsNotNullNorEmptyString(rootId);
            validateParameterIsNotNull(schemaLocation);
            validateParameterIsNotNull(targetNamespace);
            validateParameterIsNotNullNorEmptyString(xsdSchema);

            this.rootId = rootId;
            this.schemaLocation = schemaLocation;
            this.targetNamespace = targetNamespace;
            
            // Normalization comes first, so the patch searches the normalized text, and the
            // patched result is what gets hashed.
            String normalizedSchema = XSDNormalizer.normalize(xsdSchema);
            
            this.xsdSchema = applyAliasNamePatchForSchemas(normalizedSchema);
        }
        
        // Replaces "<prefix>:aliasName=" by "<prefix>:name=" for the prefix bound to the SDO XML namespace
        private String applyAliasNamePatchForSchemas(String schema) {
            
            String namespacePrefix = null;
            
            // Only the first occurrence of the content marker is used. For example, with an
            // attribute xmlns:sdox followed directly by the marker, lastIndexOf finds xmlns: just
            // before it, and the trimmed text between the two is the prefix sdox.
            int namespaceContentIndex = schema.indexOf(ALIAS_NAMESPACE_CONTENT_MARKER);
            
            if(namespaceContentIndex > -1) {
                
                int namespaceDefinitionStartIndex = 
                        schema.lastIndexOf(ALIAS_NAMESPACE_DEFINITION_MARKER, namespaceContentIndex);
                
                if(namespaceDefinitionStartIndex > -1) {
                    
                    int beginIndex = namespaceDefinitionStartIndex + ALIAS_NAMESPACE_DEFINITION_MARKER.length();
                    namespacePrefix = schema.substring(beginIndex, namespaceContentIndex).trim();
                }
            }
            
            if (namespacePrefix != null) {
                
                // replaceAll reads the pattern as a regular expression, so every sdox:aliasName=
                // becomes sdox:name=. Attributes with other prefixes stay unchanged.
                return schema.replaceAll(
                        namespacePrefix + ALIAS_NAME_REGEX, 
                        namespacePrefix + ALIAS_NAME_REPLACEMENT);
            }
            
            // With no declaration for that namespace, the normalized schema is kept as it is.
            return schema;
        }

        public void serialize(StringBuilder stringBuilder) {

            appendOpeningTag(stringBuilder, TAG_TYPE_ENTRY);

            appendElement(stringBuilder, TAG_ROOT_ID, rootId);
            appendElement(stringBuilder, TAG_SCHEMA_LOCATION, schemaLocation);
            appendElement(stringBuilder, TAG_TARGET_NAMESPACE, targetNamespace);
            appendElement(stringBuilder, TAG_XSD_SCHEMA, xsdSchema);

            appendClosingTag(stringBuilder, TAG_TYPE_ENTRY);
        }
    }


    /**
     * These checks throw IllegalArgumentException, and they are raised from addTypeEntry through
     * the TypeEntry constructor.
     */
    protected void validateParameterIsNotNullNorEmptyString(String parameter) {

        validateParameterIsNotNull(parameter);

        if (parameter.isEmpty()) {
            throw new IllegalArgumentException("Mandatory parameter " + parameter + " is an empty String.");
        }
    }


    private void validateParameterIsNotNull(String parameter) {

        if (parameter == null) {
            throw new IllegalArgumentException("Mandatory parameter " + parameter + " is null.");
        }
    }

}
