// Stand-in for the mapping engine (com.sap.mapping.lib): hands the compiler the SDO helper context
// (scope) of a name.
package com.sap.mapping.lib.util.api.sdo;

import commonj.sdo.helper.HelperContext;

public interface HelperContextProvider {
   HelperContext getHelperContext(String name);
}
