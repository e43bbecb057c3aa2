/*
 * URI subtype in the WS-Addressing namespace whose enumeration facet admits exactly one value, the
 * namespace's reply URI.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr;

import com.sap.sdo.api.SdoFacets;
import com.sap.sdo.api.SdoTypeMetaData;
import com.sap.sdo.api.types.sdo.Uri;

@SdoTypeMetaData(uri="http://www.w3.org/2005/08/addressing")
@SdoFacets(enumeration={"http://www.w3.org/2005/08/addressing/reply"})
public interface RelationshipType extends Uri
{}
