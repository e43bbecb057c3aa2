package com.sap.glx.ui.rendering;

/**
 * Enum of available property keys for 
 * {@link com.sap.glx.ui.rendering.UIRenderingInfo UIRenderingInfo}. May be used as an input parameter for
 * {@link com.sap.glx.ui.rendering.UIRenderingInfo#getAttribute(String) UIRenderingInfo.getAttribute(String)} 
 * or for 
 * {@link com.sap.glx.ui.rendering.UIRenderingInfo#setAttribute(String, String) UIRenderingInfo.setAttribute(String, String)}
 * <p> Any Enum objects from this set of type UIComponentPropertyKeys, will return/set
 * any value from UIRenderingInfo elements that are stored as parameters of UIRenderingInfo.
 * <p>
 */
public enum UIComponentPropertyKeys {
	/**
	 * Key for WebDynpro component vendor name
	 */
	DC_VENDOR_NAME("glx.ui.dc.vendor.name"),
	/**
	 * Key for WebDynpro component DC name
	 */
	DC_NAME("glx.ui.dc.name"),
	/**
	 * Key for WebDynpro component name
	 */
	WD_COMPONENT_NAME("glx.ui.component.name"),
	/**
	 * Key for WebDynpro component completion event name
	 */
	WD_COMPLETION_EVENT_NAME("glx.ui.completion.event.name"),
	/**
	 * Key for WebDynpro component error event name
	 */
	WD_ERROR_EVENT_NAME("glx.ui.error.event.name"),
	/**
	 * Key for WebDynpro component validation string key+'='+value. 
	 * <p>E.g. serviceName=MySimpleService
	 */
	WD_VALIDATION_STRING("glx.ui.wd.validationstring"),
	/**
	 * Key for WebDynpro component interface view name
	 */
	WD_INTERFACE_VIEW_NAME("glx.ui.wd.interfaceview.name"),	
	/**
	 * Key for Unified UI component displayname
	 */
	UUI_COMPONENT_DISPLAYNAME("glx.uui.component.displayname"),		
	/**
	 * Key for Unified UI component parameters key prefix where the parameter: 
	 * <ul>
	 * <li>key
	 * <li>is set as input parameter so that the UUI component will indicate the location key of its instance.
	 * </ul>
	 * The value: prefix+'1234'.
	 */
	UUI_COMPONENT_LOCATION_KEYPREFIX("glx.uui.component.location.keyprefix"),
	/**
	 * Key for Unified UI component completion event name
	 */
	UUI_COMPLETION_EVENT_NAME("glx.uui.completion.event.name"),
	/**
	 * Key for Unified UI component error event prefix name
	 */
	UUI_ERROR_EVENT_PREFIX("glx.uui.error.event.prefix"),
	//Start: ******************* Session-aware Chips specific keys *********************
	/**
	 * Key for UIRenderingInfo parameter that will represent the component type as by enum
	 * 'UIComponentType'. This property will not be set for UIRenderingInfos created with 'useSessionFor' option. 
	 */
	UUI_COMPONENT_TYPE("glx.uui.component.type"),
	/**
	 * Key for UIRenderingInfo parameter that will represent the name of the Unified UI component. This property
	 * will be saved as a UIRenderingInfo parameter only for UIRenderingInfos set with 'useSessionFor' option.
	 * <p>
	 * Also, it will be saved as a input parameter for the intended Unified UI component.
	 */
	UUI_COMPONENT_NAME("uui.component.name"),
	/**
	 * Key for UIRenderingInfo parameter that will represent the name of the DC where the Unified UI component is located.
	 * This property will be saved as a UIRenderingInfo parameter only for UIRenderingInfos set with 'useSessionFor' option
	 * (for calculation of the UIRenderingInfo UID).
	 * <p>
	 * Also, it will be saved as a input parameter for the intended Unified UI component.
	 */	
	UUI_DC_NAME("uui.dc.name"),
	/**
	 * Key for UIRenderingInfo parameter that will represent the name of the vendor where the Unified UI component is located.
	 * This property will be saved as a UIRenderingInfo parameter only for UIRenderingInfos set with 'useSessionFor' option
	 * (for calculation of the UIRenderingInfo UID).
	 * <p>
	 * Also, it will be saved as a input parameter for the intended Unified UI component.
	 */	
	UUI_VENDOR_NAME("uui.vendor.name"),	
	/**
	 * Key for UIRenderingInfo parameter that will represent whether the notification for task for this UIRenderingInfo are enabled or not
	 */	
	TASK_NOTIFICATION_ENABLED("glx.task.notification.enabled"),
	/**
	 * Key for Chip property to store the Data Transfer Type (XML/JSON) for UUI Components   
	 */		
	UUI_DATA_TRANSFER_TYPE("glx.uui.data.transfer.type"),		
	/**
	 * Value of the XML Data Transfer Type for UUI Components
	 */
	UUI_DATA_TRANSFER_TYPE_VALUE_XML("xml"),
	/**
	 * Key for Chip property to store the Root Element Name for Input Data  
	 */		
	UUI_INPUT_ROOT_ELEMENT_NAME("glx.uui.input.root.element.name"),	
	
	/**
	 * Key for Chip property to store the Root Element Name for Output Data.   
	 */		
	UUI_OUTPUT_ROOT_ELEMENT_NAME("glx.uui.output.root.element.name"),		
	/**
	 * Key for the system alias of WDA chip components.
	 * <p>
	 */
	UUI_WDA_CHIP_PORTAL_ALIAS("R3_SYSTEM_ALIAS"),	
	/**
	 * Key for Chip component Package.
	 * <p>
	 */
	UUI_COMPONENT_PACKAGE("glx.uui.component.package"),
	/**
	 * Unlike the other Unified UI keys, this one uses the "glx.ui." prefix rather than "glx.uui.".
	 * Lookups must use the exact string.
	 */
	UUI_COMPONENT_URN("glx.ui.component.urn"),
	//End: ******************* Session-aware Chips specific keys *********************
	/**
	 * Key for UIRenderingInfo parameter that will represent the Forms type. 
	 * The intended value will be a valid name as by the enum 'UIFormsTypes'. This will be saved as a parameter.
	 * <p>
	 */	
	FORMS_TYPE("glx.forms.type"),
	/**
	 * Key for UIRenderingInfo parameter that will represent qualified name of the Forms ECM repository.
	 * This information will be needed at creation of an Execute UI component based on DisplayUIComponent.
	 * <p>
	 */	
	FORMS_ECM_REPOSITORY_QUALIFIED_NAME("glx.forms.ecm.repository.qualified.name"),
	/**
	 * Key for UIRenderingInfo parameter that will represent a local name of the Forms ECM repository.
	 * This information will be needed at creation of an Execute UI component based on DisplayUIComponent.
	 * <p>
	 */	
	FORMS_ECM_REPOSITORY_NAME("glx.forms.ecm.repository.name"),
	/**
	 * Key for UIRenderingInfo parameter that will represent the namespace of the Forms ECM repository.
	 * This information will be needed at creation of an Execute UI component based on DisplayUIComponent.
	 * <p>
	 */	
	FORMS_ECM_REPOSITORY_NS("glx.forms.ecm.repository.namespace"),	
	/**
	 * Key for UIRenderingInfo parameter that will represent qualified name of the Adaptive Forms Schema ECM repository.
	 * This information will be needed at creation of an Execute UI component based on DisplayUIComponent for the case of
	 * Adaptive Forms.
	 * <p>
	 */	
	FORMS_SCHEMA_ECM_REPOSITORY_QUALIFIED_NAME("glx.forms.schema.ecm.repository.qualified.name"),
	/**
	 * Key for UIRenderingInfo parameter that will represent a local name of the Adaptive Forms Schema ECM repository.
	 * This information will be needed at creation of an Execute UI component based on DisplayUIComponent for the case of
	 * Adaptive Forms.
	 * <p>
	 */	
	FORMS_SCHEMA_ECM_REPOSITORY_NAME("glx.forms.schema.ecm.repository.name"),
	/**
	 * Key for UIRenderingInfo parameter that will represent the namespace of the Adaptive Forms Schema ECM repository.
	 * This information will be needed at creation of an Execute UI component based on DisplayUIComponent for the case of
	 * Adaptive Forms.
	 * <p>
	 */	
	FORMS_SCHEMA_ECM_REPOSITORY_NS("glx.forms.schema.ecm.repository.namespace"),	
	/**
	 * Key for UIRenderingInfo parameter that will represent the set template path (without file extension) needed for
	 * DisplayUIComponent rendering. This parameter will be saved only for UIRenderingInfos coming from Display components. 
	 * Execute components will not have this parameter.
	 * <p>
	 */	
	FORMS_TEMPLATE_PATH("glx.forms.template.path"),
	/**
	 * Key for UIRenderingInfo parameter that will represent the set target path (without file extension) needed for
	 * completing DisplayUIComponent or ESC. This parameter will be saved only for UIRenderingInfos coming from Display components. 
	 * Execute components will not have this parameter.
	 * <p>
	 */	
	FORMS_TEMPLATE_TARGET_PATH("glx.forms.template.target.path"),
	/**
	 * Key for UIRenderingInfo parameter that will represent the DC name where the Form template is found.
	 * <p>
	 */	
	FORMS_TEMPLATE_DC("glx.forms.template.dc.name"),
	/**
	 * Key for UIRenderingInfo parameter that will represent the DC name where the Adaptive Forms Schema is found.
	 * <p>
	 */	
	FORMS_SCHEMA_DC("glx.forms.schema.dc.name"),		
	/**
	 * Key for UIRenderingInfo parameter that will represent the path (without file extension and namespace) where the 
	 * Adaptive Forms Schema is found.
	 * <p>
	 */	
	FORMS_SCHEMA_PATH("glx.forms.schema.path"),	
	/**
	 * Key for UIRenderingInfo parameter that will represent the root element of the Forms XML satisfying the Form template.
	 * <p>
	 */		
	FORMS_ROOT_ELEMENT("glx.forms.rootelement.name"),
	/**
	 * Key for Chip component usage. The intended value will be the usage type as available in the enum
	 * {@link com.sap.glx.ui.rendering.UIComponentUsage UIComponentUsage}.
	 * <p>
	 * Will be saved as a UIRenderingInfo parameter, for future calculation of the UIRenderingInfo UID.
	 */
	UI_USAGE("glx.ui.usage.type"),	
	/**
	 * Key for UIRenderingInfo parameter that will save the key prefix of the location parameter for UUI components.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding value key prefix value.
	 */		
	UUI_LOCATION_KEYPREFIX_KEY("glx.uui.component.location.keyprefix"),
	/**
	 * Key for UIRenderingInfo parameter that will save the value prefix of the location parameter for UUI components.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding location key prefix value.
	 */	
	UUI_LOCATION_KEYPREFIX_VALUE("uui.location.key"),
	/**
	 * Key for UIRenderingInfo parameter that will save the key of the location value prefix parameter for UUI components.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding location value prefix value.
	 */		
	UUI_LOCATION_VALUEPREFIX_KEY("glx.uui.component.location.valueprefix"),
	/**
	 * Key for UIRenderingInfo parameter that will save the value prefix of the location parameter for UUI components.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding location key prefix value.
	 */	
	UUI_LOCATION_VALUEPREFIX_VALUE("uui.location.value"),
	/**
	 * Key for UIRenderingInfo parameter that will save the key for the completion even prefix location parameter for UUI components.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding completion event value.
	 */	
	UUI_COMPLETION_EVENT_VALUEPREFIX_KEY("glx.uui.completion.event.valueprefix"),
	/**
	 * Key for UIRenderingInfo parameter that will save the location value of the event completion parameter.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding completion event key.
	 */	
	UUI_COMPLETION_EVENT_VALUEPREFIX_VALUE("glx.uui.event.type.completion"),	
	/**
	 * Key for UIRenderingInfo parameter that will save the key for the error event prefix location parameter for UUI components.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding error event value. <code>UUI_ERROR_EVENT_PREFIX</code>
	 * is the only parameter that is originally set at UIRenderingInfo.
	 */	
	UUI_ERROR_EVENT_VALUEPREFIX_KEY("glx.uui.error.event.valueprefix"),
	/**
	 * Key for UIRenderingInfo parameter that will save the location value of the error event parameter.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding error event key.
	 */	
	UUI_ERROR_EVENT_VALUEPREFIX_VALUE("glx.uui.event.type.error"),
	/**
	 * Key for UIRenderingInfo parameter that will save the key for the error event id prefix location parameter for UUI components.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding error event id value. <code>UUI_ERROR_EVENT_PREFIX</code>
	 * is the only parameter that is originally set at UIRenderingInfo.
	 */	
	UUI_ERROR_EVENT_IDPREFIX_KEY("glx.uui.error.event.idprefix"),
	/**
	 * Key for UIRenderingInfo parameter that will save the location value of the error event id parameter.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding error event id key.
	 */	
	UUI_ERROR_EVENT_IDPREFIX_VALUE("glx.uui.error.event.id"),	
	/**
	 * Key for UIRenderingInfo parameter that will save the key for the error event severity prefix location parameter for UUI components.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding error event severity value. <code>UUI_ERROR_EVENT_PREFIX</code>
	 * is the only parameter that is originally set at UIRenderingInfo.
	 */	
	UUI_ERROR_EVENT_SEVERITYPREFIX_KEY("glx.uui.error.event.severityprefix"),
	/**
	 * Key for UIRenderingInfo parameter that will save the location value of the error event severity parameter.
	 * <p>
	 * At chip execution this parameter will be computed, along with its corresponding error event severity key.
	 */	
	UUI_ERROR_EVENT_SEVERITYPREFIX_VALUE("glx.uui.error.event.severity"),
	/**
	 * Glx property key for custom UI chips
	 */
	CUSTOM_UI_RELATIVE_URL("glx.customui.relative.url"),
	/**
	 * Glx property key for custom UI chips
	 */
	CUSTOM_UI_COMPONENT_TYPE("glx.customui.component.type");
	    
    /**
     * The string under which the value is stored in UIRenderingInfo. It is set once by the
     * constructor. Keys are not unique across constants: UUI_COMPONENT_LOCATION_KEYPREFIX and
     * UUI_LOCATION_KEYPREFIX_KEY both map to "glx.uui.component.location.keyprefix", so a value
     * set through one is read back through the other. Not every key carries the "glx." prefix.
     * Examples are "uui.component.name", "uui.dc.name", "uui.vendor.name", "uui.location.key",
     * "uui.location.value" and "R3_SYSTEM_ALIAS". UUI_DATA_TRANSFER_TYPE_VALUE_XML holds a value
     * ("xml") to store under UUI_DATA_TRANSFER_TYPE, not a key of its own.
     */
    private String key;
    
    /**
     * Each constant passes its literal here. Reordering constants changes ordinal() and
     * compareTo(), but not the key strings. Changing a literal changes which stored parameter is
     * read or written, so values saved under the old string are no longer found.
     */
    private UIComponentPropertyKeys(String key) {
        this.key = key;
    }
    
    /**
     * Returns the key, not the constant name. String concatenation and String.valueOf therefore
     * yield "glx.ui.dc.name" for DC_NAME, while name() still yields "DC_NAME". valueOf(String)
     * matches constant names only, so valueOf("glx.ui.dc.name") throws IllegalArgumentException.
     * This enum has no lookup from key back to constant.
     */
    public String toString(){
        return key;
    }
}
