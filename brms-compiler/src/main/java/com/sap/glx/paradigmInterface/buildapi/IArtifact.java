package com.sap.glx.paradigmInterface.buildapi;

/**
 * An artifact handed to a compiler of the build: it names itself, carries its content object, says
 * which compiler handles it and whether it belongs to the given (referencing) component.
 *
 * @param <T> the type of the artifact's content object
 */
public interface IArtifact<T> {

    String getIdentifier();

    T getObject();

    CompilerTypes.CompilerType handledBy();

    boolean isLocal(Object reference);
}
