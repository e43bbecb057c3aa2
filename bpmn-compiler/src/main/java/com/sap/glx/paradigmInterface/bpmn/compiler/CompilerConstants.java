package com.sap.glx.paradigmInterface.bpmn.compiler;

/**
 * Base of the compiler's constant classes. Compilers introduce the names of their own split
 * targets in subclasses (see LocalCompilerConstants).
 */
public class CompilerConstants {

}
