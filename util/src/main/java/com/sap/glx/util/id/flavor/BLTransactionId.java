package com.sap.glx.util.id.flavor;

/**
 * Flavor of business-log transaction ids.
 */
public interface BLTransactionId extends Flavor {
}
