// Stand-in for the application server's localization library: reads texts of a resource bundle
// in the wanted locale.
package com.sap.localization;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceAccessor implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String bundleName;

	public ResourceAccessor(String bundleName) {
		this.bundleName = bundleName;
	}

	/**
	 * @throws MissingResourceException if the bundle or the key is missing
	 */
	public String getMessageText(Locale locale, String key) {
		return ResourceBundle.getBundle(bundleName, locale == null ? Locale.getDefault() : locale,
				getClass().getClassLoader()).getString(key);
	}
}
