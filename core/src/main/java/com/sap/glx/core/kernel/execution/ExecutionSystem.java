/*
 * Entry point through which callers ask the execution system to start processing work.
 */
package com.sap.glx.core.kernel.execution;

public interface ExecutionSystem {

    void trigger();

}
