/*
 * Reads SDO annotations by reflection from the WS-Addressing and WS-SecurityPolicy interfaces and
 * checks their values. These cover the type URI and flags, the open-content properties and the
 * schema location. They also cover the property metadata on the getters and the enumeration facet
 * of the relationship type.
 */
package com.sap.glx.paradigmInterface.postprocessor.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr.EndpointReferenceType;
import com.sap.glx.paradigmInterface.postprocessor.ws.wsaddr.RelationshipType;
import com.sap.glx.paradigmInterface.postprocessor.ws.wssx.HeaderType;
import com.sap.glx.paradigmInterface.postprocessor.ws.wssx.IncludeTokenOpenType;
import com.sap.sdo.api.Bool;
import com.sap.sdo.api.OpenContentProperty;
import com.sap.sdo.api.SchemaInfo;
import com.sap.sdo.api.SdoFacets;
import com.sap.sdo.api.SdoPropertyMetaData;
import com.sap.sdo.api.SdoTypeMetaData;
import com.sap.sdo.api.types.sdo.Uri;

public class SdoMetaDataTest {

    @Test
    public void annotatedTypesCarryTheirSdoMetaData() throws Exception {
        SdoTypeMetaData type = EndpointReferenceType.class.getAnnotation(SdoTypeMetaData.class);
        assertEquals("http://www.w3.org/2005/08/addressing", type.uri());
        assertTrue(type.open() && type.sequenced() && type.elementFormDefault());
        // Index 3 follows the order in which the open-content properties are declared in the
        // annotation.
        assertEquals("ReplyTo", type.openContentProperties()[3].name());
        assertEquals("ws-addr.xsd", EndpointReferenceType.class.getAnnotation(SchemaInfo.class).schemaLocation());

        // getMethod throws NoSuchMethodException if the getter is missing, which is why the test
        // declares throws Exception.
        SdoPropertyMetaData address = EndpointReferenceType.class.getMethod("getAddress").getAnnotation(SdoPropertyMetaData.class);
        assertEquals(0, address.propertyIndex());
        assertEquals("Address", address.sdoName());
        assertEquals(Bool.FALSE, address.nullable());
        assertTrue(address.containment());
        assertEquals("Namespace", HeaderType.class.getMethod("getNamespace").getAnnotation(SdoPropertyMetaData.class).sdoName());

        OpenContentProperty includeToken = IncludeTokenOpenType.class.getAnnotation(SdoTypeMetaData.class).openContentProperties()[0];
        assertFalse(includeToken.many() || includeToken.containment());
        // RelationshipType is a subtype of the SDO URI type, and its facet allows only the single
        // reply value.
        assertTrue(Uri.class.isAssignableFrom(RelationshipType.class));
        assertArrayEquals(new String[] { "http://www.w3.org/2005/08/addressing/reply" },
                RelationshipType.class.getAnnotation(SdoFacets.class).enumeration());
    }
}
