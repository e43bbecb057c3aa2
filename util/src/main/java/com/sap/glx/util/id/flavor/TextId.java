package com.sap.glx.util.id.flavor;

/**
 * Flavor of text ids, resolved to a locale's text by the text manager.
 */
public interface TextId extends Flavor {
}
