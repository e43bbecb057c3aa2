/*
 * Describes a UI component by its type plus a string map of named properties.
 */
package com.sap.glx.ui.rendering;

import java.util.Set;

public interface IUIComponent
{
	public UIComponentType getUIComponentType();

	public Set<String> getUIPropertyKeys();

	public String getUIProperty(String key);

	public void setUIProperty(String key, String value);
}
