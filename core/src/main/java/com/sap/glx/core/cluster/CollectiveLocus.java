/*
 * Binds the self-referential type parameter of CollectiveIndexLocus to this interface itself.
 */
package com.sap.glx.core.cluster;

public interface CollectiveLocus extends CollectiveIndexLocus<CollectiveLocus> {
}
