// Stand-in for the SDO runtime's annotation API (com.sap.sdo.api): the XSD facets restricting a
// simple SDO type.
package com.sap.sdo.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SdoFacets {

    /** The values the type admits. */
    String[] enumeration();
}
