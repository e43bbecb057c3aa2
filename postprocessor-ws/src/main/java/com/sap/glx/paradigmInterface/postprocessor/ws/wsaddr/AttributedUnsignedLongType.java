/*
 * Typed SDO view of a WS-Addressing element holding one unsigned-long value, open to undeclared
 * attributes.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr;

import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoPropertyMetaData;
import com.sap.sdo.api.SdoTypeMetaData;

import java.math.BigInteger;

@SchemaInfo(schemaLocation="ws-addr.xsd")
@SdoTypeMetaData(uri="http://www.w3.org/2005/08/addressing",
        openContentProperties={
    @OpenContentProperty(many=true, name="RetryAfter")
},
        elementFormDefault=true,
        open=true)
public interface AttributedUnsignedLongType
{
    // BigInteger holds the value so that numbers past Long.MAX_VALUE, such as 2^63, still fit.
    @SdoPropertyMetaData(propertyIndex=0)
    BigInteger getValue();

    void setValue(BigInteger value);
}
