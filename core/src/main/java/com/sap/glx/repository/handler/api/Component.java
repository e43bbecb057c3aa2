package com.sap.glx.repository.handler.api;

/**
 * The component whose versions are handed to a handler. Handlers pass it on without looking into
 * it.
 */
public interface Component {
}
