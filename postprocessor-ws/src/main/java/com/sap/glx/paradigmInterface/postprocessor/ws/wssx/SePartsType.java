/*
 * Open, sequenced SDO type for the EncryptedParts and SignedParts global properties. It holds a
 * contained Body at index 0, a list of contained Header entries at index 1 and a contained
 * Attachments at index 2, and none of them may be nil.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wssx;

import com.sap.sdo.api.Bool;
import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoPropertyMetaData;
import com.sap.sdo.api.SdoTypeMetaData;

import java.util.List;

@SchemaInfo(schemaLocation="ws-securitypolicy-1.2.xsd")
@SdoTypeMetaData(uri="http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702",
        sequenced=true,
        openContentProperties={
    @OpenContentProperty(many=true, name="EncryptedParts"),
    @OpenContentProperty(many=true, name="SignedParts")
},
        elementFormDefault=true,
        open=true)
public interface SePartsType
{
    @SdoPropertyMetaData(propertyIndex=0,
                         sdoName="Body",
                         nullable=Bool.FALSE,
                         containment=true)
    EmptyType getBody();

    void setBody(EmptyType body);

    // Header is many-valued: the getter returns a List, and every HeaderType in it is owned by
    // this object.
    @SdoPropertyMetaData(propertyIndex=1,
                         sdoName="Header",
                         nullable=Bool.FALSE,
                         containment=true)
    List<HeaderType> getHeader();

    // The setter takes a whole List of headers rather than a single entry.
    void setHeader(List<HeaderType> header);

    @SdoPropertyMetaData(propertyIndex=2,
                         sdoName="Attachments",
                         nullable=Bool.FALSE,
                         containment=true)
    EmptyType getAttachments();

    void setAttachments(EmptyType attachments);
}
