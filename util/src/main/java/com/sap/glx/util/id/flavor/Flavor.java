package com.sap.glx.util.id.flavor;

/**
 * Marker for the kind of thing a {@link com.sap.glx.util.id.UID} identifies. Flavors only keep ids
 * of different kinds apart at compile time; two UIDs with the same bytes are equal whatever their
 * flavor.
 */
public interface Flavor {
}
