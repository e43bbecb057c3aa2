/*
 * Typed SDO view of the WS-Addressing URI-valued element type, reused as the Address child of
 * EndpointReferenceType and the Action child of ProblemActionType.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr;

import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoPropertyMetaData;
import com.sap.sdo.api.SdoTypeMetaData;

/**
 * sdoName registers the type as AttributedURIType with an upper-case URI, so schema lookups must
 * use that spelling rather than the Java name; the four global properties listed are each
 * many-valued.
 */
@SchemaInfo(schemaLocation="ws-addr.xsd")
@SdoTypeMetaData(uri="http://www.w3.org/2005/08/addressing",
        sdoName="AttributedURIType",
        openContentProperties={
    @OpenContentProperty(many=true, name="Action"),
    @OpenContentProperty(many=true, name="MessageID"),
    @OpenContentProperty(many=true, name="ProblemIRI"),
    @OpenContentProperty(many=true, name="To")
},
        elementFormDefault=true,
        open=true)
public interface AttributedUriType
{
    @SdoPropertyMetaData(propertyIndex=0,
                         sdoType="commonj.sdo#URI")
    String getValue();

    void setValue(String value);
}
