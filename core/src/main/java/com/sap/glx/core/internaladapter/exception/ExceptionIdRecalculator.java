/*
 * Recomputes a versioned exception id from two text inputs: the exception content and the type
 * content it refers to. The type content is first reduced to a scope id by TypeIdRecalculator.
 * Single fields are then pulled out of the exception content with line-bounded regular
 * expressions, stripped of their delimiters, checked, and handed to ExceptionIdCalculator, whose
 * result becomes a UID of the VersionId flavor. Each field is looked up on its own by rescanning
 * the whole content from the start, so the first match in the text wins. Missing or malformed
 * fields raise IllegalArgumentException, while type-content failures and encoding errors surface
 * as AdapterException.
 */
package com.sap.glx.core.internaladapter.exception;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.util.ExceptionIdCalculator;
import com.sap.glx.util.id.UID;
import com.sap.glx.util.id.UIDGenerator;
import com.sap.glx.util.id.flavor.VersionId;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Scanner;
import java.util.regex.Pattern;

public class ExceptionIdRecalculator {
    // Constants
    private static final String CRITICALITY_CRITICAL = "Critical";
    private static final String CRITICALITY_NON_CRITICAL = "Non-critical";
    /**
     * Without DOTALL the dot does not match line terminators, so every field pattern built from
     * this captures greedily from its delimiter to the end of that one line.
     */
    private static final String ANY_NON_EMPTY_WORD = ".+"; // match any non-empty word
    private static final int VALID_MOF_ID_LENGTH = 40;
    /**
     * Delimiters are regular expressions, not literals, because they are used both inside the
     * compiled patterns and as replaceFirst arguments; the parentheses must stay escaped for both
     * uses.
     */
    private static final String MOF_ID_START_DELIMITER = "\\(MOFId: ";
    private static final String MOF_ID_END_DELIMITER = "\\)";
    private static final String MOF_ID_REGEX = MOF_ID_START_DELIMITER + ANY_NON_EMPTY_WORD + MOF_ID_END_DELIMITER; // example:
                                                                                                                   // "(MOFId: 7530fb0f2b24ca249813663981546c22a1863567)
    private static final Pattern MOF_ID_PATTERN = Pattern.compile(MOF_ID_REGEX);
    /**
     * The greedy ".+," means that stripping this prefix removes everything up to the last comma on
     * the matched line, e.g. "NETWORK,GUID,MY_EVENT_TRIGGER" leaves "MY_EVENT_TRIGGER".
     */
    private static final String EVENT_TRIGGER_NAME_START_DELIMITER = "NETWORK,.+,";
    private static final String EVENT_TRIGGER_NAME_REGEX = EVENT_TRIGGER_NAME_START_DELIMITER + ANY_NON_EMPTY_WORD; // example:
                                                                                                                    // "NETWORK,GUID,MY_EVENT_TRIGGER"
    private static final Pattern EVENT_TRIGGER_NAME_PATTERN = Pattern.compile(EVENT_TRIGGER_NAME_REGEX);
    private static final String CRITICALITY_START_DELIMITER = "# ";
    private static final String CRITICALITY_END_DELIMITER = " error event definition";
    private static final String CRITICALITY_REGEX = CRITICALITY_START_DELIMITER + ANY_NON_EMPTY_WORD
            + CRITICALITY_END_DELIMITER; // example: "# Critical error event definition"
    private static final Pattern CRITICALITY_PATTERN = Pattern.compile(CRITICALITY_REGEX);
    private static final String ROOT_ELEMENT_NAME_START_DELIMITER = ",ROOT,NAME=";
    private static final String ROOT_ELEMENT_NAME_REGEX = ROOT_ELEMENT_NAME_START_DELIMITER + ANY_NON_EMPTY_WORD; // example:
                                                                                                                  // "NETWORK,GUID,MY_EVENT_TRIGGER,ROOT,NAME=unknown"
    private static final Pattern ROOT_ELEMENT_NAME_PATTERN = Pattern.compile(ROOT_ELEMENT_NAME_REGEX);
    private static final String ROOT_ELEMENT_NAMESPACE_START_DELIMITER = ",ROOT,NAMESPACE=";
    private static final String ROOT_ELEMENT_NAMESPACE_REGEX = ROOT_ELEMENT_NAMESPACE_START_DELIMITER
            + ANY_NON_EMPTY_WORD;
    private static final Pattern ROOT_ELEMENT_NAMESPACE_PATTERN = Pattern.compile(ROOT_ELEMENT_NAMESPACE_REGEX);
    /**
     * The 7.11 type name and type namespace use the same delimiter and regex and match the same
     * line; they differ only in which side of the last colon each one keeps.
     */
    private static final String ROOT_ELEMENT_TYPE_NAME_START_DELIMITER_711 = "# Payload type ";
    private static final String ROOT_ELEMENT_TYPE_NAME_REGEX_711 = ROOT_ELEMENT_TYPE_NAME_START_DELIMITER_711
            + ANY_NON_EMPTY_WORD;
    private static final Pattern ROOT_ELEMENT_TYPE_NAME_PATTERN_711 = Pattern.compile(ROOT_ELEMENT_TYPE_NAME_REGEX_711);
    /**
     * Requiring "=" right after TYPE keeps this from matching a ",ROOT,TYPENAMESPACE=" line.
     */
    private static final String ROOT_ELEMENT_TYPE_NAME_START_DELIMITER_720 = ",ROOT,TYPE=";
    private static final String ROOT_ELEMENT_TYPE_NAME_REGEX_720 = ROOT_ELEMENT_TYPE_NAME_START_DELIMITER_720
            + ANY_NON_EMPTY_WORD; // example: ",ROOT,TYPE=Data"
    private static final Pattern ROOT_ELEMENT_TYPE_NAME_PATTERN_720 = Pattern.compile(ROOT_ELEMENT_TYPE_NAME_REGEX_720);
    private static final String ROOT_ELEMENT_TYPE_NAMESPACE_START_DELIMITER_711 = "# Payload type ";
    private static final String ROOT_ELEMENT_TYPE_NAMESPACE_REGEX_711 = ROOT_ELEMENT_TYPE_NAMESPACE_START_DELIMITER_711
            + ANY_NON_EMPTY_WORD;
    private static final Pattern ROOT_ELEMENT_TYPE_NAMESPACE_PATTERN_711 = Pattern
            .compile(ROOT_ELEMENT_TYPE_NAMESPACE_REGEX_711);
    private static final String ROOT_ELEMENT_TYPE_NAMESPACE_START_DELIMITER_720 = ",ROOT,TYPENAMESPACE=";
    private static final String ELEMENT_TYPE_NAMESPACE_REGEX_720 = ROOT_ELEMENT_TYPE_NAMESPACE_START_DELIMITER_720
            + ANY_NON_EMPTY_WORD; // example: ",ROOT,TYPENAMESPACE=this"
    private static final Pattern ROOT_ELEMENT_TYPE_NAMESPACE_PATTERN_720 = Pattern
            .compile(ELEMENT_TYPE_NAMESPACE_REGEX_720);

    /**
     * Both inputs must be non-blank. Any exception from the type calculation, including its
     * IllegalArgumentException, is wrapped as AdapterException. An IllegalArgumentException from
     * parsing the exception content propagates unwrapped.
     */
    public static UID<VersionId> calculateExceptionId(String exceptionContent, String typeContent)
            throws AdapterException {
        if (exceptionContent == null || exceptionContent.trim().isEmpty()) {
            throw new IllegalArgumentException("Exception file content is not valid: " + exceptionContent);
        }

        if (typeContent == null || typeContent.trim().isEmpty()) {
            throw new IllegalArgumentException("Type file content is not valid: " + typeContent);
        }

        String scopeId;
        try {
            scopeId = TypeIdRecalculator.calculateTypeId(typeContent);
        } catch (Exception e) {
            throw new AdapterException("Error while computing normalized type file hash from type file content", e);
        }
        String exceptionId = calculateNormalizedExceptionId(exceptionContent, scopeId);

        // The normalized string id is turned into a UID typed as VersionId by the shared generator
        // instance.
        return UIDGenerator.getInstance().createUID(exceptionId, VersionId.class);
    }

    /**
     * Each retrieve call checks its own field and throws before calculateId is reached, so the
     * calculator is only run with a complete set of extracted values.
     */
    private static String calculateNormalizedExceptionId(String exceptionContent, String scopeId)
            throws AdapterException {
        ExceptionIdCalculator calculator = new ExceptionIdCalculator();
        calculator.setCritical(retrieveCriticality(exceptionContent));
        calculator.setMofId(retrieveMofId(exceptionContent));
        calculator.setEventTriggerName(retrieveEventTriggerName(exceptionContent));
        calculator.setScopeId(scopeId);
        calculator.setRootElementName(retrieveRootElementName(exceptionContent));
        calculator.setRootElementNamespace(retrieveRootElementNamespace(exceptionContent));
        calculator.setRootElementTypeName(retrieveRootElementTypeName(exceptionContent));
        calculator.setRootElementTypeNamespace(retrieveRootElementTypeNamespace(exceptionContent));

        return calculator.calculateId();
    }

    /**
     * After stripping, only the exact strings "Critical" and "Non-critical" are accepted, so case
     * and extra spaces count. For example, "# Critical error event definition" becomes "Critical"
     * and yields true, while "# Minor error event definition" becomes "Minor" and throws.
     */
    private static boolean retrieveCriticality(String exceptionContent) throws AdapterException {
        String criticality = extractStringByPattern(exceptionContent, CRITICALITY_PATTERN);
        if (criticality == null) {
            throw new IllegalArgumentException(
                    "Invalid exception content. Criticality not found. Exception content: " + exceptionContent);
        }

        criticality = removeFirstOccurence(criticality, CRITICALITY_START_DELIMITER);
        criticality = removeFirstOccurence(criticality, CRITICALITY_END_DELIMITER);

        if (CRITICALITY_CRITICAL.equals(criticality)) {
            return true;
        } else if (CRITICALITY_NON_CRITICAL.equals(criticality)) {
            return false;
        } else {
            throw new IllegalArgumentException(
                    "Crititcality extracted from exception content is not valid. Invalid criticality: " + criticality
                            + ", Exception content: " + exceptionContent);
        }
    }

    private static String retrieveMofId(String exceptionContent) throws AdapterException {
        String mofId = extractStringByPattern(exceptionContent, MOF_ID_PATTERN);
        if (mofId == null) {
            throw new IllegalArgumentException(
                    "Invalid exception content. MOF Id not found. Exception content: " + exceptionContent);
        }

        // For example, "(MOFId: 7530fb0f2b24ca249813663981546c22a1863567)" is stripped to its
        // 40-character value. Because the match runs greedily to the last ")" on the line, any
        // other text left over after stripping counts toward the length check below.
        mofId = removeFirstOccurence(mofId, MOF_ID_START_DELIMITER);
        mofId = removeFirstOccurence(mofId, MOF_ID_END_DELIMITER);

        if (mofId.length() != VALID_MOF_ID_LENGTH) {
            throw new IllegalArgumentException("MOF Id extracted from exception content is not valid. Invalid MOF Id: "
                    + mofId + ", Exception content: " + exceptionContent);
        }

        return mofId;
    }

    private static String retrieveEventTriggerName(String exceptionContent) throws AdapterException {
        String eventTriggerName = extractStringByPattern(exceptionContent, EVENT_TRIGGER_NAME_PATTERN);
        if (eventTriggerName == null) {
            throw new IllegalArgumentException(
                    "Invalid exception content. Event trigger name not found. Exception content: " + exceptionContent);
        }

        // Only the greedy prefix is removed, so the value is whatever follows the last comma of
        // the matched line.
        return removeFirstOccurence(eventTriggerName, EVENT_TRIGGER_NAME_START_DELIMITER);
    }

    private static String retrieveRootElementName(String exceptionContent) throws AdapterException {
        String rootElementName = extractStringByPattern(exceptionContent, ROOT_ELEMENT_NAME_PATTERN);
        if (rootElementName == null) {
            throw new IllegalArgumentException(
                    "Invalid exception content. Root element name not found. Exception content: " + exceptionContent);
        }

        // For example, ",ROOT,NAME=unknown" gives "unknown"; the value always runs to the end of
        // the line.
        return removeFirstOccurence(rootElementName, ROOT_ELEMENT_NAME_START_DELIMITER);
    }

    private static String retrieveRootElementNamespace(String exceptionContent) throws AdapterException {
        String rootElementNamespace = extractStringByPattern(exceptionContent, ROOT_ELEMENT_NAMESPACE_PATTERN);
        if (rootElementNamespace == null) {
            throw new IllegalArgumentException("Invalid exception content. Root element namespace not found. "
                    + "Exception content: " + exceptionContent);
        }

        return removeFirstOccurence(rootElementNamespace, ROOT_ELEMENT_NAMESPACE_START_DELIMITER);
    }

    private static String retrieveRootElementTypeName(String exceptionContent) throws AdapterException {
        // The 7.20 form is tried first. The 7.11 form is used only when no ",ROOT,TYPE=" line
        // exists anywhere in the content.
        String rootElementTypeName = extractStringByPattern(exceptionContent, ROOT_ELEMENT_TYPE_NAME_PATTERN_720);
        if (rootElementTypeName != null) { // 7.20 format
            rootElementTypeName = removeFirstOccurence(rootElementTypeName,
                    ROOT_ELEMENT_TYPE_NAME_START_DELIMITER_720);
        } else { // 7.11 format: the type name follows the last colon
            rootElementTypeName = extractStringByPattern(exceptionContent, ROOT_ELEMENT_TYPE_NAME_PATTERN_711);
            if (rootElementTypeName != null) {
                // For example, "# Payload type urn:demo:Order" gives "Order". With no colon,
                // lastIndexOf returns -1 and substring(0) keeps the whole match, delimiter
                // included.
                int lastIndexOfColon = rootElementTypeName.lastIndexOf(":");
                rootElementTypeName = rootElementTypeName.substring(lastIndexOfColon + 1);
            }
        }

        // This also rejects a 7.11 match ending in a colon, where the part after it is empty.
        if (rootElementTypeName == null || rootElementTypeName.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid exception content. Root element type name not found. "
                    + "Exception content: " + exceptionContent);
        }

        return rootElementTypeName;
    }

    private static String retrieveRootElementTypeNamespace(String exceptionContent) throws AdapterException {
        String rootElementTypeNamespace = extractStringByPattern(exceptionContent,
                ROOT_ELEMENT_TYPE_NAMESPACE_PATTERN_720);
        if (rootElementTypeNamespace != null) { // 7.20 format
            rootElementTypeNamespace = removeFirstOccurence(rootElementTypeNamespace,
                    ROOT_ELEMENT_TYPE_NAMESPACE_START_DELIMITER_720);
        } else { // 7.11 format: the type namespace precedes the last colon
            rootElementTypeNamespace = extractStringByPattern(exceptionContent, ROOT_ELEMENT_TYPE_NAMESPACE_PATTERN_711);
            if (rootElementTypeNamespace != null) {
                int lastIndexOfColon = rootElementTypeNamespace.lastIndexOf(":");
                // For example, "# Payload type urn:demo:Order" is cut before its last colon to "#
                // Payload type urn:demo", and the prefix is then removed to give "urn:demo".
                // Math.max turns the no-colon index -1 into 0, so substring yields an empty
                // string, which the blank check below rejects; without it, substring would throw.
                rootElementTypeNamespace = rootElementTypeNamespace.substring(0, Math.max(lastIndexOfColon, 0));
                rootElementTypeNamespace = removeFirstOccurence(rootElementTypeNamespace,
                        ROOT_ELEMENT_TYPE_NAMESPACE_START_DELIMITER_711);
            }
        }

        if (rootElementTypeNamespace == null || rootElementTypeNamespace.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid exception content. Root element type namespace not found. "
                    + "Exception content: " + exceptionContent);
        }

        return rootElementTypeNamespace;
    }

    // subString is treated as a regular expression
    private static String removeFirstOccurence(String string, String subString) {
        // The subString argument is a regular expression. Only the earliest match is removed,
        // which for start delimiters is the leading prefix of the extracted value.
        return string.replaceFirst(subString, "");
    }

    /**
     * Searches the whole text, since horizon 0 means unbounded, and returns the first match or
     * null when there is none. Encoding and decoding with the same UTF-8 charset keeps the
     * characters intact. UTF-8 must be supported on every Java platform, so the catch is not
     * expected to fire.
     */
    private static String extractStringByPattern(String exceptionContent, Pattern pattern) throws AdapterException {
        try {
            InputStream exceptionContentStream = new ByteArrayInputStream(exceptionContent.getBytes("UTF-8"));
            Scanner exceptionContentStreamScanner = new Scanner(exceptionContentStream, "UTF-8");

            return exceptionContentStreamScanner.findWithinHorizon(pattern, 0);
        } catch (UnsupportedEncodingException e) {
            throw new AdapterException("Encoding failed", e);
        }
    }
}
