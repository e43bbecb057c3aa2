package com.sap.glx.paradigmInterface.buildapi;

/**
 * The compilers of the build that artifacts are routed to.
 */
public final class CompilerTypes {

    public enum CompilerType {
        RULESCOMPILER,
        TYPECOMPILER
    }
}
