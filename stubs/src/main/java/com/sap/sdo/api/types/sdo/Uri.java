// Stand-in for the SDO runtime's annotation API (com.sap.sdo.api.types.sdo): the SDO type
// commonj.sdo#URI; an interface extending it is a simple type derived from URI.
package com.sap.sdo.api.types.sdo;

import com.sap.sdo.api.SdoTypeMetaData;

@SdoTypeMetaData(uri = "commonj.sdo", sdoName = "URI")
public interface Uri {
}
