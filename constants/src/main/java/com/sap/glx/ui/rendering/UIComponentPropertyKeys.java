/*
 * Maps each UI property constant to a fixed string that toString returns, keeping the Java name
 * apart from the stored form. Constants fall into Web Dynpro, Unified UI and Forms groups; most
 * strings are dotted and start with glx, but a few do not, and two constants share one string.
 */
package com.sap.glx.ui.rendering;

public enum UIComponentPropertyKeys
{
	DC_VENDOR_NAME("glx.ui.dc.vendor.name"),

	DC_NAME("glx.ui.dc.name"),

	WD_COMPONENT_NAME("glx.ui.component.name"),

	WD_COMPLETION_EVENT_NAME("glx.ui.completion.event.name"),

	WD_ERROR_EVENT_NAME("glx.ui.error.event.name"),

	WD_VALIDATION_STRING("glx.ui.wd.validationstring"),

	WD_INTERFACE_VIEW_NAME("glx.ui.wd.interfaceview.name"),

	// Unified User Interface
	UUI_COMPONENT_DISPLAYNAME("glx.uui.component.displayname"),

	/**
	 * Shares its string with UUI_LOCATION_KEYPREFIX_KEY, so toString cannot tell these two apart;
	 * only name() and identity differ.
	 */
	UUI_COMPONENT_LOCATION_KEYPREFIX("glx.uui.component.location.keyprefix"),

	UUI_COMPLETION_EVENT_NAME("glx.uui.completion.event.name"),

	UUI_ERROR_EVENT_PREFIX("glx.uui.error.event.prefix"),

	UUI_COMPONENT_TYPE("glx.uui.component.type"),

	/**
	 * This key and the next two lack the glx prefix, so code matching on that prefix would miss
	 * them.
	 */
	UUI_COMPONENT_NAME("uui.component.name"),

	UUI_DC_NAME("uui.dc.name"),

	UUI_VENDOR_NAME("uui.vendor.name"),

	TASK_NOTIFICATION_ENABLED("glx.task.notification.enabled"),

	UUI_DATA_TRANSFER_TYPE("glx.uui.data.transfer.type"),

	/**
	 * Unlike its neighbours, this string is a bare word rather than a dotted key.
	 */
	UUI_DATA_TRANSFER_TYPE_VALUE_XML("xml"),

	UUI_INPUT_ROOT_ELEMENT_NAME("glx.uui.input.root.element.name"),

	UUI_OUTPUT_ROOT_ELEMENT_NAME("glx.uui.output.root.element.name"),

	UUI_WDA_CHIP_PORTAL_ALIAS("R3_SYSTEM_ALIAS"),

	UUI_COMPONENT_PACKAGE("glx.uui.component.package"),

	UUI_COMPONENT_URN("glx.ui.component.urn"),

	// keys for Forms
	FORMS_TYPE("glx.forms.type"),

	FORMS_ECM_REPOSITORY_QUALIFIED_NAME("glx.forms.ecm.repository.qualified.name"),

	FORMS_ECM_REPOSITORY_NAME("glx.forms.ecm.repository.name"),

	FORMS_ECM_REPOSITORY_NS("glx.forms.ecm.repository.namespace"),

	FORMS_SCHEMA_ECM_REPOSITORY_QUALIFIED_NAME("glx.forms.schema.ecm.repository.qualified.name"),

	FORMS_SCHEMA_ECM_REPOSITORY_NAME("glx.forms.schema.ecm.repository.name"),

	FORMS_SCHEMA_ECM_REPOSITORY_NS("glx.forms.schema.ecm.repository.namespace"),

	FORMS_TEMPLATE_PATH("glx.forms.template.path"),

	FORMS_TEMPLATE_TARGET_PATH("glx.forms.template.target.path"),

	FORMS_TEMPLATE_DC("glx.forms.template.dc.name"),

	FORMS_SCHEMA_DC("glx.forms.schema.dc.name"),

	FORMS_SCHEMA_PATH("glx.forms.schema.path"),

	FORMS_ROOT_ELEMENT("glx.forms.rootelement.name"),

	UI_USAGE("glx.ui.usage.type"),

	// for properties that need to be inserted as key and value
	UUI_LOCATION_KEYPREFIX_KEY("glx.uui.component.location.keyprefix"),

	UUI_LOCATION_KEYPREFIX_VALUE("uui.location.key"),

	UUI_LOCATION_VALUEPREFIX_KEY("glx.uui.component.location.valueprefix"),

	UUI_LOCATION_VALUEPREFIX_VALUE("uui.location.value"),

	UUI_COMPLETION_EVENT_VALUEPREFIX_KEY("glx.uui.completion.event.valueprefix"),

	UUI_COMPLETION_EVENT_VALUEPREFIX_VALUE("glx.uui.event.type.completion"),

	UUI_ERROR_EVENT_VALUEPREFIX_KEY("glx.uui.error.event.valueprefix"),

	UUI_ERROR_EVENT_VALUEPREFIX_VALUE("glx.uui.event.type.error"),

	UUI_ERROR_EVENT_IDPREFIX_KEY("glx.uui.error.event.idprefix"),

	UUI_ERROR_EVENT_IDPREFIX_VALUE("glx.uui.error.event.id"),

	UUI_ERROR_EVENT_SEVERITYPREFIX_KEY("glx.uui.error.event.severityprefix"),

	UUI_ERROR_EVENT_SEVERITYPREFIX_VALUE("glx.uui.error.event.severity");

	/**
	 * Assigned once in the constructor and never changed.
	 */
	private String key;

	private UIComponentPropertyKeys(String key)
	{
		this.key = key;
	}

	/**
	 * Returns the property string rather than the constant name, so string concatenation yields
	 * the key, while valueOf(String) still needs the constant name and rejects the key string.
	 */
	public String toString()
	{
		return key;
	}
}
