/*
 * Extends the public data object ticket with its owner, exposed as raw bytes.
 */
package com.sap.glx.adapter.internal;

import com.sap.glx.adapter.api.container.DataObjectTicket;

public interface DataObjectTicketInternal extends DataObjectTicket {
  byte[] getOwner();
}
