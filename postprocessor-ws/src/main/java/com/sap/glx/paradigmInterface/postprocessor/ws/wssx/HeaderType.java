package com.sap.glx.paradigmInterface.postprocessor.ws.wssx;

import com.sap.sdo.api.Bool;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoPropertyMetaData;
import com.sap.sdo.api.SdoTypeMetaData;

/**
 * A SOAP header named for SePartsType: all headers of a namespace, or only the one with the given
 * qualified name. Open, so further attributes may come along.
 */
@SchemaInfo(schemaLocation="ws-securitypolicy-1.2.xsd")
@SdoTypeMetaData(uri="http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702",
        elementFormDefault=true,
        open=true)
public interface HeaderType
{
    // The header's QName, held as a string typed as SDO URI; optional in the schema.
    @SdoPropertyMetaData(propertyIndex=0,
                         sdoType="commonj.sdo#URI",
                         sdoName="Name",
                         nullable=Bool.FALSE)
    String getName();

    void setName(String name);

    // The header's namespace (anyURI); required in the schema.
    @SdoPropertyMetaData(propertyIndex=1,
                         sdoType="commonj.sdo#URI",
                         sdoName="Namespace",
                         nullable=Bool.FALSE)
    String getNamespace();

    void setNamespace(String namespace);
}
