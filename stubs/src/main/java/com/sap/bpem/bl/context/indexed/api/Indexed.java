// Stand-in for the business log library: marks a getter of a log entry context whose value is
// indexed under the given name, so entries can be searched by it.
package com.sap.bpem.bl.context.indexed.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Indexed {

	String value();
}
