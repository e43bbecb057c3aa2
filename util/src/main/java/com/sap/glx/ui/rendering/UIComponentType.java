package com.sap.glx.ui.rendering;

/**
 * Enum of available types for {@link sap.glx.ui.rendering.ExecuteUIComponent ExecuteUIComponent} or
 * {@link sap.glx.ui.rendering.DisplayUIComponent DisplayUIComponent}.
 *
 */
public enum UIComponentType {
	/**
	 * Type for any UI component with a Display target technology (e.g. WD Java)
	 */
	WEB_DYNPRO_DISPLAY(10),
	/**
	 * Type for any UI component with an Execute target technology (e.g. WD Java)
	 */	
	WEB_DYNPRO_EXECUTE(15),
	/**
	 * Type for any UI component with a Display target technology (e.g. SAP Flex)
	 */	
	FLEX_DISPLAY(20),
	/**
	 * Type for any UI component with an Execute target technology (e.g. SAP Flex)
	 */
	FLEX_EXECUTE(25),
	/**
	 * Type for any UI component with a Display target technology (e.g. WD ABAP for Visual Composer)
	 */
	WEB_DYNPRO_4VC_DISPLAY(30),
	/**
	 * Type for any UI component with an Execute target technology (e.g. WD ABAP for Visual Composer)
	 */	
	WEB_DYNPRO_4VC_EXECUTE(35),
	/**
	 * Type for any UI component with a Display target technology, of a new UnifiedUI type
	 */	
	UNIFIED_UI_DISPLAY(40),
	/**
	 * Type for any UI component with an Execute target technology, of a new UnifiedUI type
	 */	
	UNIFIED_UI_EXECUTE(45),
	/**
	 * Type for any Adaptive Forms UI component with a Display target technology
	 */
	FORMS_DISPLAY(50),
	/**
	 * Type for any Adaptive Forms UI component with a Execute target technology
	 */	
	FORMS_EXECUTE(55),
	/**
	 * Type for any custom UI component with a Display target technology, of a new CustomUI type
	 */	
	CUSTOM_UI_DISPLAY(60),
	/**
	 * Type for any custom UI component with an Execute target technology, of a new CustomUI type
	 */	
	CUSTOM_UI_EXECUTE(65);
    
    /**
     * The numeric code, kept separate from ordinal(). Reordering constants therefore does not
     * change the codes that getUIComponentType(int) accepts or returns.
     */
    private int idx;
    
    /**
     * Codes follow a pattern: Display types use multiples of 10, and the matching Execute type is
     * the Display code plus 5. For example, FORMS_DISPLAY is 50 and FORMS_EXECUTE is 55.
     */
    private UIComponentType(int typeCode) {
        idx = typeCode;
    }
    
    /**
     *
     * @return Returns the type code for this UIComponentType 
     */
    public int getUIComponentType() {
        // Inverse of getUIComponentType(int). For every constant,
        // getUIComponentType(t.getUIComponentType()) returns t, provided the switch below lists
        // its code.
        return idx;
    }
    
    /**
     *
     * @param typeCode The UI component type code which corresponding UIComponentType we want to obtain.
     * @return Returns the UIComponentType corresponding to the given code 'typeCode'
     * 
     * @throws IllegalArgumentException In case there is no UIComponentType instance that corresponds to 
     * the requested code.
     */
    public static UIComponentType getUIComponentType(int typeCode) {
	    // The switch maps codes to constants by hand. A new constant needs its own case here, or
	    // its code will be rejected.
	    switch(typeCode){
	    //DISPLAY
	    case 10: 
	    	return WEB_DYNPRO_DISPLAY;
	    //EXECUTE
	    case 15:
	    	return WEB_DYNPRO_EXECUTE;
	    //DISPLAY
	    case 20:
	    	return FLEX_DISPLAY;
	    //EXECUTE
	    case 25:
	    	return FLEX_EXECUTE;
	    //DISPLAY
	    case 30:
	    	return WEB_DYNPRO_4VC_DISPLAY;
	    //EXECUTE
	    case 35:
	    	return WEB_DYNPRO_4VC_EXECUTE;	
	    //DISPLAY
	    case 40:
	    	return UNIFIED_UI_DISPLAY;
	    //EXECUTE
	    case 45:
	    	return UNIFIED_UI_EXECUTE;		    	
	    //DISPLAY
	    case 50:
	    	return FORMS_DISPLAY;
	    //EXECUTE
	    case 55:
	    	return FORMS_EXECUTE;		    	    	
	    //DISPLAY
	    case 60:
	    	return CUSTOM_UI_DISPLAY;
	    //EXECUTE
	    case 65:
	    	return CUSTOM_UI_EXECUTE;	
	    // Any code not listed, such as 12 or a negative value, is rejected rather than mapped to a
	    // default type.
	    default:
	    	IllegalArgumentException e = new IllegalArgumentException("Illegal UI component type: "+ typeCode);
	    	throw e;
		    
	    }
    }
}
