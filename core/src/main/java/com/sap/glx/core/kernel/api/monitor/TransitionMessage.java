/*
 * Nested transition message: a detail text plus child messages of the same type.
 */
package com.sap.glx.core.kernel.api.monitor;

public interface TransitionMessage {

    Iterable<TransitionMessage> messages();

    String detail();

}
