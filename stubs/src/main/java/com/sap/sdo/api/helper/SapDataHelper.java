// Stand-in for the vendor extension of the SDO DataHelper: besides the standard conversions it
// finds the HelperContext a data object belongs to. DataHelper.INSTANCE is one when
// SapHelperProvider is the active SDO HelperProvider.
package com.sap.sdo.api.helper;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataHelper;
import commonj.sdo.helper.HelperContext;

public interface SapDataHelper extends DataHelper {

	/** @return the HelperContext whose types the data object's type belongs to, or null if none is known */
	HelperContext getHelperContext(DataObject dataObject);
}
