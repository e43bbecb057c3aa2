/*
 * Facet-free URI subtype in the WS-Addressing namespace; any URI value fits.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr;

import com.sap.sdo.api.SdoTypeMetaData;
import com.sap.sdo.api.types.sdo.Uri;

@SdoTypeMetaData(uri="http://www.w3.org/2005/08/addressing")
public interface FaultCodesOpenEnumType extends Uri
{}
