/*
 * Typed SDO view of a WS-Addressing element holding one text value; because the type is open, it
 * also carries undeclared attributes as open content.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr;

import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoPropertyMetaData;
import com.sap.sdo.api.SdoTypeMetaData;

@SchemaInfo(schemaLocation="ws-addr.xsd")
@SdoTypeMetaData(uri="http://www.w3.org/2005/08/addressing",
        openContentProperties={
    @OpenContentProperty(many=true, name="ProblemHeaderQName")
},
        elementFormDefault=true,
        open=true)
public interface AttributedQNameType
{
    // Index 0 is the element's simple content, typed as SDO URI and exposed as a String.
    @SdoPropertyMetaData(propertyIndex=0,
                         sdoType="commonj.sdo#URI")
    String getValue();

    void setValue(String value);
}
