/*
 * Holds a cluster locus together with its id and unique id; CollectiveControl looks entries up by
 * unique id to hand out the locus.
 */
package com.sap.glx.core.cluster;

class CollectiveEntryPoint {

  private CollectiveLocus locus;

  private String id;

  private String uniqueId;

  public CollectiveEntryPoint(final CollectiveLocus locus, final String id, final String uniqueId) {
    this.locus = locus;
    this.id = id;
    this.uniqueId = uniqueId;
  }

  public CollectiveLocus getLocus() {
    return this.locus;
  }

  public String getUniqueId() {
    return this.uniqueId;
  }

  @SuppressWarnings("unused")
  public String xgetId() {
    return this.id;
  }


}
