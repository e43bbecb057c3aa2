// Stand-in for the SDO runtime's annotation API (com.sap.sdo.api): names the XSD file a
// generated SDO interface was made from.
package com.sap.sdo.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SchemaInfo {

    String schemaLocation();
}
