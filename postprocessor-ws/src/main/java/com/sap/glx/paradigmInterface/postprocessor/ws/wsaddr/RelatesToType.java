/*
 * Typed SDO view of a WS-Addressing relates-to element, holding a URI text value at index 0 and a
 * RelationshipType property at index 1.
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
    @OpenContentProperty(many=true, name="RelatesTo")
},
        elementFormDefault=true,
        open=true)
public interface RelatesToType
{
    @SdoPropertyMetaData(propertyIndex=0,
                         sdoType="commonj.sdo#URI")
    String getValue();

    void setValue(String value);

    // The property's type is RelationshipTypeOpenEnum, which has no enumeration facet, so any URI
    // is accepted, not only the single reply URI that RelationshipType enforces; when the property
    // is unset, the getter yields the namespace's reply URI as its default.
    @SdoPropertyMetaData(propertyIndex=1,
                         sdoType="http://www.w3.org/2005/08/addressing#RelationshipTypeOpenEnum",
                         sdoName="RelationshipType",
                         defaultValue="http://www.w3.org/2005/08/addressing/reply",
                         nullable=Bool.FALSE)
    String getRelationshipType();

    void setRelationshipType(String relationshipType);
}
