/*
 * Reduces type content holding one or more XSD schema entries to a single type id string. The
 * content is split at each closing schema tag. For every entry, the target namespace, schema
 * location, root id and schema text are pulled out with line-bounded regular expressions and
 * added, in document order, to a TypeIdCalculator, whose calculateId produces the result. A
 * missing field in any entry stops the whole calculation with IllegalArgumentException.
 */
package com.sap.glx.core.internaladapter.exception;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.util.TypeIdCalculator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Scanner;
import java.util.regex.Pattern;

public class TypeIdRecalculator {
    // Constants
    private static final String ANY_NON_EMPTY_WORD = ".+"; // match any non-empty word
    private static final String TARGET_NAMESPACE_START_DELIMITER = ",TARGET_NAMESPACE=";
    private static final String TARGET_NAMESPACE_REGEX = TARGET_NAMESPACE_START_DELIMITER + ANY_NON_EMPTY_WORD;
    private static final Pattern TARGET_NAMESPACE_PATTERN = Pattern.compile(TARGET_NAMESPACE_REGEX);
    private static final String SCHEMA_LOCATION_START_DELIMITER = ",SCHEMA_LOCATION=";
    private static final String SCHEMA_LOCATION_REGEX = SCHEMA_LOCATION_START_DELIMITER + ANY_NON_EMPTY_WORD;
    private static final Pattern SCHEMA_LOCATION_PATTERN = Pattern.compile(SCHEMA_LOCATION_REGEX);
    private static final String ROOT_ID_START_DELIMITER = ",ROOTID=";
    private static final String ROOT_ID_REGEX = ROOT_ID_START_DELIMITER + ANY_NON_EMPTY_WORD;
    private static final Pattern ROOT_ID_PATTERN = Pattern.compile(ROOT_ID_REGEX);
    /**
     * Requiring "=" right after SCHEMA keeps this from matching ",SCHEMA_LOCATION=".
     */
    private static final String SCHEMA_START_DELIMITER = ",SCHEMA=";
    private static final String SCHEMA_REGEX = SCHEMA_START_DELIMITER + ANY_NON_EMPTY_WORD;
    private static final Pattern SCHEMA_PATTERN = Pattern.compile(SCHEMA_REGEX);
    private static final String SCHEMA_CLOSING_TAG = "</xsd:schema>";

    /**
     * The broad throws clause lets calculator failures pass through unchanged;
     * ExceptionIdRecalculator wraps all of them.
     */
    public static String calculateTypeId(String typeFileContent) throws Exception {
        if (typeFileContent == null || typeFileContent.trim().isEmpty()) {
            throw new IllegalArgumentException("Type file content is not valid: " + typeFileContent);
        }

        return calculateNormalizedTypeId(typeFileContent);
    }

    /**
     * Trimming before the split matters because split drops only trailing empty strings:
     * whitespace after the last closing tag would otherwise form an extra entry that fails the
     * namespace lookup. For example, "A</xsd:schema>\nB</xsd:schema>" yields the two entries "A"
     * and "\nB".
     */
    private static String calculateNormalizedTypeId(String typeContent) throws Exception {
        TypeIdCalculator calculator = new TypeIdCalculator();

        // extract all type entries from type
        String[] typeEntries = typeContent.trim().split(SCHEMA_CLOSING_TAG);

        // add all type entries one by one to the type calculation
        for (String typeEntry : typeEntries) {
            addTypeEntryToCalculation(calculator, typeEntry);
        }

        return calculator.calculateId();
    }

    private static void addTypeEntryToCalculation(TypeIdCalculator calculator, String typeEntry) throws Exception {
        String targetNamespace = retrieveTargetNamespace(typeEntry);
        String schemaLocation = retrieveSchemaLocation(typeEntry);
        String rootId = retrieveRootId(typeEntry);
        String xsdSchema = retrieveSchema(typeEntry);

        // The calculator takes its arguments in a different order from the one in which they are
        // retrieved above.
        calculator.addTypeEntry(rootId, schemaLocation, targetNamespace, xsdSchema);
    }

    /**
     * Unlike the root id and the schema, a whitespace-only namespace is accepted here.
     */
    private static String retrieveTargetNamespace(String typeEntry) throws AdapterException {
        String targetNamespace = extractStringByPattern(typeEntry, TARGET_NAMESPACE_PATTERN);
        if (targetNamespace == null) {
            throw new IllegalArgumentException("Invalid type entry string. Target namespace not found. "
                    + "Type entry string: " + typeEntry);
        }
        targetNamespace = removeFirstOccurence(targetNamespace, TARGET_NAMESPACE_START_DELIMITER);

        return targetNamespace;
    }

    private static String retrieveSchemaLocation(String typeEntry) throws AdapterException {
        String schemaLocation = extractStringByPattern(typeEntry, SCHEMA_LOCATION_PATTERN);
        if (schemaLocation == null) {
            throw new IllegalArgumentException(
                    "Invalid type string. Schema location not found. Type entry string: " + typeEntry);
        }
        schemaLocation = removeFirstOccurence(schemaLocation, SCHEMA_LOCATION_START_DELIMITER);

        return schemaLocation;
    }

    private static String retrieveRootId(String typeEntry) throws AdapterException {
        String rootId = extractStringByPattern(typeEntry, ROOT_ID_PATTERN);
        if (rootId == null) {
            throw new IllegalArgumentException("Invalid type string. Root id not found. Type entry string: " + typeEntry);
        }

        rootId = removeFirstOccurence(rootId, ROOT_ID_START_DELIMITER);

        // The pattern guarantees one character after the delimiter, but that character may be a
        // space, so a blank id is rejected separately.
        if (rootId.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid type string. Root id not found. Type entry string: " + typeEntry);
        }

        return rootId;
    }

    /**
     * The schema must sit on a single line from ",SCHEMA=" to where the closing tag was. The tag
     * is appended back because the split removed it, so the calculator receives the complete
     * element.
     */
    private static String retrieveSchema(String typeEntry) throws AdapterException {
        String schema = extractStringByPattern(typeEntry, SCHEMA_PATTERN);
        if (schema == null) {
            throw new IllegalArgumentException("Invalid type string. Schema not found. Type entry string: " + typeEntry);
        }

        schema = removeFirstOccurence(schema, SCHEMA_START_DELIMITER);

        if (schema.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid type string. Schema not found. Type entry string: " + typeEntry);
        }

        // the closing tag was consumed when splitting the type content
        return schema + SCHEMA_CLOSING_TAG;
    }

    // subString is treated as a regular expression
    private static String removeFirstOccurence(String string, String subString) {
        // The subString argument is a regular expression, and only its first match is removed.
        return string.replaceFirst(subString, "");
    }

    /**
     * Same as the helper in ExceptionIdRecalculator: it returns the first match anywhere in the
     * entry, or null when there is none.
     */
    private static String extractStringByPattern(String typeString, Pattern pattern) throws AdapterException {
        try {
            InputStream exceptionContentStream = new ByteArrayInputStream(typeString.getBytes("UTF-8"));
            Scanner exceptionContentStreamScanner = new Scanner(exceptionContentStream, "UTF-8");

            return exceptionContentStreamScanner.findWithinHorizon(pattern, 0);
        } catch (UnsupportedEncodingException e) {
            throw new AdapterException("Encoding failed", e);
        }
    }
}
