package com.sap.glx.sdo;

import org.apache.tuscany.sdo.api.SDOHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Helps with data objects whose content is typed xsd:anyType, so that it is not known to the
 * helper context that reads it back.
 */
public final class AnyTypeUtil {

	private AnyTypeUtil() {
	}

	/**
	 * Returns new load options, which the caller may extend: elements the types do not define
	 * (anyType and open content) are loaded as open properties instead of being rejected.
	 */
	public static Map<String, Object> getOptions() {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(SDOHelper.XMLOptions.XML_LOAD_UNKNOWN_PROPERTIES, Boolean.TRUE);
		return options;
	}
}
