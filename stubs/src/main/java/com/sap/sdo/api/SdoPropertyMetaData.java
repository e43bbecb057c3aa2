// Stand-in for the SDO runtime's annotation API (com.sap.sdo.api): the SDO property
// (commonj.sdo.Property) behind a getter of a generated SDO interface.
package com.sap.sdo.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SdoPropertyMetaData {

    /** Position of the property in its type's property list. */
    int propertyIndex();

    /** The SDO property name; empty means the name derived from the getter. */
    String sdoName() default "";

    /** The property type as "uri#name"; empty means the type derived from the getter's return type. */
    String sdoType() default "";

    /** UNSET leaves the SDO default. */
    Bool nullable() default Bool.UNSET;

    boolean containment() default false;

    /** Default value in its XML form; empty means none. */
    String defaultValue() default "";
}
