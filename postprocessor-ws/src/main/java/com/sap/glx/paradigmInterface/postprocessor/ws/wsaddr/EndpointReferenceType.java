/*
 * Typed SDO view of a WS-Addressing endpoint reference, made of three contained child objects at
 * indexes 0 to 2: an address, reference parameters and metadata.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr;

import com.sap.sdo.api.Bool;
import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoPropertyMetaData;
import com.sap.sdo.api.SdoTypeMetaData;

/**
 * sequenced=true gives each instance an ordered record of the values set on it, open content
 * included.
 */
@SchemaInfo(schemaLocation="ws-addr.xsd")
@SdoTypeMetaData(uri="http://www.w3.org/2005/08/addressing",
        openContentProperties={
    @OpenContentProperty(many=true, name="EndpointReference"),
    @OpenContentProperty(many=true, name="FaultTo"),
    @OpenContentProperty(many=true, name="From"),
    @OpenContentProperty(many=true, name="ReplyTo")
},
        elementFormDefault=true,
        sequenced=true,
        open=true)
public interface EndpointReferenceType
{
    // Containment makes this reference the owner of the child, and an SDO object has one
    // container, so setting a child already held elsewhere moves it here; nullable FALSE rules out
    // an explicit nil.
    @SdoPropertyMetaData(propertyIndex=0,
                         sdoName="Address",
                         nullable=Bool.FALSE,
                         containment=true)
    AttributedUriType getAddress();

    void setAddress(AttributedUriType address);

    // Like Address, this child is owned by the reference and may not be nil.
    @SdoPropertyMetaData(propertyIndex=1,
                         sdoName="ReferenceParameters",
                         nullable=Bool.FALSE,
                         containment=true)
    ReferenceParametersType getReferenceParameters();

    void setReferenceParameters(ReferenceParametersType referenceParameters);

    // Metadata follows the same rules: it is an owned child and may not be nil.
    @SdoPropertyMetaData(propertyIndex=2,
                         sdoName="Metadata",
                         nullable=Bool.FALSE,
                         containment=true)
    MetadataType getMetadata();

    void setMetadata(MetadataType metadata);
}
