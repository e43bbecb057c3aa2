/*
 * Facet-free URI subtype; RelatesToType uses it for RelationshipType, so any URI fits.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr;

import com.sap.sdo.api.SdoTypeMetaData;
import com.sap.sdo.api.types.sdo.Uri;

@SdoTypeMetaData(uri="http://www.w3.org/2005/08/addressing")
public interface RelationshipTypeOpenEnum extends Uri
{}
