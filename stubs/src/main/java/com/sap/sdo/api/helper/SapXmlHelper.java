// Stand-in for the vendor extension of the SDO XMLHelper: the save options it names, handed on
// to Tuscany SDO's XMLHelper.
package com.sap.sdo.api.helper;

import commonj.sdo.helper.XMLHelper;

import org.apache.tuscany.sdo.api.SDOHelper;

public interface SapXmlHelper extends XMLHelper {

	/** option key: the indentation of saved XML */
	String OPTION_KEY_INDENT = SDOHelper.XMLOptions.XML_SAVE_INDENT;

	String OPTION_VALUE_FALSE = "false";
}
