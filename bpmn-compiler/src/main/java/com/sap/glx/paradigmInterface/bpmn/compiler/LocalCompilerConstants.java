package com.sap.glx.paradigmInterface.bpmn.compiler;

/**
 * This class introduces distinct constants for the split targets of the compiler.
 */
public class LocalCompilerConstants extends CompilerConstants {

    /**
     * Split target name kept beside the targets inherited from CompilerConstants; its value must
     * stay distinct from theirs.
     */
    public static final String TARGET_INCL_GW_SPLIT = "INCL_GW";

}
