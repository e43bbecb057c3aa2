package com.sap.glx.paradigmInterface.bpmn.compiler.helpers;

/**
 * A versioning callback makes one model element carry a version identifier. Subclasses decide how
 * the identifier is incorporated into their anchor element.
 *
 * @param <T> the type of the element that is versioned
 */
public abstract class AbstractVersioningCallback<T> {

    /** The callback this one belongs to, or null for a callback of its own. */
    protected final AbstractVersioningCallback<?> parent;

    /** The element that receives the version identifier. */
    protected final T anchor;

    protected AbstractVersioningCallback(AbstractVersioningCallback<?> parent, T anchor) {
        this.parent = parent;
        this.anchor = anchor;
    }

    /**
     * Incorporates the version identifier into the anchor element.
     */
    public abstract void incorporateVersionIdentifier(String version_id);
}
