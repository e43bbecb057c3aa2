// Stand-in for the SDO runtime's annotation API (com.sap.sdo.api): a global property (a
// schema's global element) whose type is the annotated type; used inside
// SdoTypeMetaData.openContentProperties.
package com.sap.sdo.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface OpenContentProperty {

    String name();

    boolean many() default false;

    boolean containment() default true;
}
