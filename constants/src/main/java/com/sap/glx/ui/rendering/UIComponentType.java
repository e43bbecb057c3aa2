/*
 * Pairs each UI component kind with a fixed integer code and converts in both directions; codes
 * step by five, with the display and execute variants of each technology adjacent.
 */
package com.sap.glx.ui.rendering;

public enum UIComponentType
{
	WEB_DYNPRO_DISPLAY(10),
	WEB_DYNPRO_EXECUTE(15),
	FLEX_DISPLAY(20),
	FLEX_EXECUTE(25),
	WEB_DYNPRO_4VC_DISPLAY(30),
	WEB_DYNPRO_4VC_EXECUTE(35),
	UNIFIED_UI_DISPLAY(40),
	UNIFIED_UI_EXECUTE(45),
	FORMS_DISPLAY(50),
	FORMS_EXECUTE(55);

	private int idx;

	UIComponentType(int id)
	{
		idx = id;
	}

	public int getUIComponentType()
	{
		return idx;
	}

	/**
	 * Reverse lookup by explicit switch, so a new constant needs a case here too; any unmatched
	 * code, such as 12, throws IllegalArgumentException.
	 */
	public static UIComponentType getUIComponentType(int idx)
	{
		switch (idx)
		{
			case 10:
				return WEB_DYNPRO_DISPLAY;
			case 15:
				return WEB_DYNPRO_EXECUTE;
			case 20:
				return FLEX_DISPLAY;
			case 25:
				return FLEX_EXECUTE;
			case 30:
				return WEB_DYNPRO_4VC_DISPLAY;
			case 35:
				return WEB_DYNPRO_4VC_EXECUTE;
			case 40:
				return UNIFIED_UI_DISPLAY;
			case 45:
				return UNIFIED_UI_EXECUTE;
			case 50:
				return FORMS_DISPLAY;
			case 55:
				return FORMS_EXECUTE;
			default:
				IllegalArgumentException e = new IllegalArgumentException("Illegal UI component type: " + idx);
				throw e;
		}
	}
}
