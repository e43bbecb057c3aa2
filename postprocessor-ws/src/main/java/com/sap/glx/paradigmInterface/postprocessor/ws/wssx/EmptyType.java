package com.sap.glx.paradigmInterface.postprocessor.ws.wssx;

import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoTypeMetaData;

/**
 * No content and no properties: the Body and Attachments of SePartsType say only by their
 * presence that these parts are meant.
 */
@SchemaInfo(schemaLocation="ws-securitypolicy-1.2.xsd")
@SdoTypeMetaData(uri="http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702",
        elementFormDefault=true)
public interface EmptyType
{}
