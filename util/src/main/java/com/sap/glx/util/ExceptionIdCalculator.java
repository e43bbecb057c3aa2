/*
 * Derives an ID for an exception definition from eight settable values. The setters only fill
 * fields. The inherited calculateId validates the fields, serializes them in a fixed order inside
 * an exception element and hashes that text. All fields start as null, so each one must be set
 * before calculateId, otherwise an IllegalStateException is thrown.
 */
package com.sap.glx.util;

public class ExceptionIdCalculator extends AbstractIdCalculator {

    private static final String TAG_EXCEPTION = "exception";

    private static final String TAG_MOF_ID = "mofId";

    private static final String TAG_EVENT_TRIGGER_NAME = "triggerName";

    private static final String TAG_SCOPE_ID = "scopeId";

    private static final String TAG_ROOT_ELEMENT_NAME = "rootElementName";

    private static final String TAG_ROOT_ELEMENT_NAMESPACE = "rootElementNamespace";

    private static final String TAG_ROOT_ELEMENT_TYPE_NAME = "rootElementTypeName";

    private static final String TAG_ROOT_ELEMENT_TYPE_NAMESPACE = "rootElementTypeNamespace";

    private static final String TAG_IS_CRITICAL = "isCritical";

    /**
     * Fields are never cleared, and calculateId reads them as they are at call time, so changing
     * one setter and recalculating reuses the other values.
     */
    private String mofId = null;

    private String eventTriggerName = null;

    private String scopeId = null;

    private String rootElementName = null;

    private String rootElementNamespace = null;

    private String rootElementTypeName = null;

    private String rootElementTypeNamespace = null;

    /**
     * Boxed, so an unset flag stays null and is rejected by validation instead of silently
     * becoming false.
     */
    private Boolean isCritical = null;


    public void setMofId(String mofId) {

        this.mofId = mofId;
    }

    public void setEventTriggerName(String eventTriggerName) {

        this.eventTriggerName = eventTriggerName;
    }

    public void setScopeId(String scopeId) {

        this.scopeId = scopeId;
    }

    public void setRootElementName(String rootElementName) {

        this.rootElementName = rootElementName;
    }

    public void setRootElementNamespace(String rootElementNamespace) {

        this.rootElementNamespace = rootElementNamespace;
    }

    public void setRootElementTypeName(String rootElementTypeName) {

        this.rootElementTypeName = rootElementTypeName;
    }

    public void setRootElementTypeNamespace(String rootElementTypeNamespace) {

        this.rootElementTypeNamespace = rootElementTypeNamespace;
    }

    public void setCritical(Boolean isCritical) {

        this.isCritical = isCritical;
    }

    /**
     * Element order is fixed, and swapping two calls changes the ID for the same inputs. For
     * example, mofId M and trigger T start the text as
     * <exception><mofId>M</mofId><triggerName>T</triggerName>, and it ends with
     * <isCritical>true</isCritical></exception>.
     */
    @Override
    protected String serialize() {

        StringBuilder stringBuilder = new StringBuilder();

        appendOpeningTag(stringBuilder, TAG_EXCEPTION);

        appendElement(stringBuilder, TAG_MOF_ID, mofId);
        appendElement(stringBuilder, TAG_EVENT_TRIGGER_NAME, eventTriggerName);
        appendElement(stringBuilder, TAG_SCOPE_ID, scopeId);
        appendElement(stringBuilder, TAG_ROOT_ELEMENT_NAME, rootElementName);
        appendElement(stringBuilder, TAG_ROOT_ELEMENT_NAMESPACE, rootElementNamespace);
        appendElement(stringBuilder, TAG_ROOT_ELEMENT_TYPE_NAME, rootElementTypeName);
        appendElement(stringBuilder, TAG_ROOT_ELEMENT_TYPE_NAMESPACE, rootElementTypeNamespace);
        // isCritical was already checked to be non-null by validateMandatoryParameters, so
        // toString yields true or false here.
        appendElement(stringBuilder, TAG_IS_CRITICAL, isCritical.toString());

        appendClosingTag(stringBuilder, TAG_EXCEPTION);

        return stringBuilder.toString();
    }

    /**
     * Checks run in field order and stop at the first failure. Each String field rejects the empty
     * string as well as null, while isCritical only has to be non-null.
     */
    @Override
    protected void validateMandatoryParameters() {

        validateParameterIsNotNullNorEmptyString(mofId);
        validateParameterIsNotNullNorEmptyString(eventTriggerName);
        validateParameterIsNotNullNorEmptyString(scopeId);
        validateParameterIsNotNullNorEmptyString(rootElementName);
        validateParameterIsNotNullNorEmptyString(rootElementNamespace);
        validateParameterIsNotNullNorEmptyString(rootElementTypeName);
        validateParameterIsNotNullNorEmptyString(rootElementTypeNamespace);
        validateParameterIsNotNull(isCritical);
    }

    protected void validateParameterIsNotNull(Object parameter) {

        if (parameter == null) {
            throw new IllegalStateException("Mandatory parameter " + parameter + " is null.");
        }
    }

    protected void validateParameterIsNotNullNorEmptyString(String parameter) {

        validateParameterIsNotNull(parameter);

        if (parameter.isEmpty()) {
            throw new IllegalStateException("Mandatory parameter " + parameter + " is an empty String.");
        }
    }

}
