/*
 * Member-less, open, sequenced WS-Addressing type; reference parameters exist only as open
 * content, and the sequence keeps them in the order they were set.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr;

import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoTypeMetaData;

@SchemaInfo(schemaLocation="ws-addr.xsd")
@SdoTypeMetaData(uri="http://www.w3.org/2005/08/addressing",
        sequenced=true,
        openContentProperties={
    @OpenContentProperty(many=true, name="ReferenceParameters")
},
        elementFormDefault=true,
        open=true)
public interface ReferenceParametersType
{}
