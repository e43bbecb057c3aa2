/*
 * Typed SDO view of a WS-Addressing problem-action detail: a contained Action child at index 0 and
 * a URI-typed SoapAction string at index 1.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr;

import com.sap.sdo.api.Bool;
import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoPropertyMetaData;
import com.sap.sdo.api.SdoTypeMetaData;

@SchemaInfo(schemaLocation="ws-addr.xsd")
@SdoTypeMetaData(uri="http://www.w3.org/2005/08/addressing",
        openContentProperties={
    @OpenContentProperty(many=true, name="ProblemAction")
},
        elementFormDefault=true,
        open=true)
public interface ProblemActionType
{
    // Action reuses AttributedUriType as an owned child and may not be nil.
    @SdoPropertyMetaData(propertyIndex=0,
                         sdoName="Action",
                         nullable=Bool.FALSE,
                         containment=true)
    AttributedUriType getAction();

    void setAction(AttributedUriType action);

    // SoapAction is a plain URI-typed String rather than a child object, so it carries no
    // containment flag.
    @SdoPropertyMetaData(propertyIndex=1,
                         sdoType="commonj.sdo#URI",
                         sdoName="SoapAction",
                         nullable=Bool.FALSE)
    String getSoapAction();

    void setSoapAction(String soapAction);
}
