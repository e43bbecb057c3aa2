// Stand-in for the SDO runtime's annotation API (com.sap.sdo.api): the SDO type an interface
// stands for (commonj.sdo.Type: URI, name, open, sequenced) and the global elements of the
// schema that use this type, defined as open content properties.
package com.sap.sdo.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SdoTypeMetaData {

    /** The type's namespace URI. */
    String uri();

    /** The SDO type name; empty means the simple name of the interface. */
    String sdoName() default "";

    OpenContentProperty[] openContentProperties() default {};

    /** True when the schema's local elements are namespace-qualified. */
    boolean elementFormDefault() default false;

    boolean sequenced() default false;

    boolean open() default false;
}
