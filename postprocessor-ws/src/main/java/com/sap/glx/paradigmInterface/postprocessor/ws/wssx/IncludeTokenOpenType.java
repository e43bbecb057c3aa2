/*
 * URI subtype in the security-policy namespace that carries the IncludeToken global property.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wssx;

import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SdoTypeMetaData;
import com.sap.sdo.api.types.sdo.Uri;

/**
 * Unlike the other entries here, IncludeToken is declared non-containment and without many=true.
 */
@SdoTypeMetaData(uri="http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702",
        openContentProperties={
    @OpenContentProperty(containment=false, name="IncludeToken")
})
public interface IncludeTokenOpenType extends Uri
{}
