/*
 * Extends the public data object context info with its owner, exposed as raw bytes.
 */
package com.sap.glx.adapter.internal;

import com.sap.glx.adapter.api.container.DataObjectContextInfo;

public interface DataObjectContextInfoInternal extends DataObjectContextInfo {
  byte[] getOwner();
}
