package com.sap.glx.core.cluster;

import com.sap.guid.IGUID;

/**
 * Maps {@link IGUID}s to integers, used to determine the bucket allocation.
 */
public class Bucketizer {
  /**
   * Always in 0..buckets-1 for buckets > 0; a zero count makes bucket() throw ArithmeticException.
   */
  int buckets;
  public Bucketizer(int buckets) {
    this.buckets = buckets;
  }
  public int bucket(IGUID id) {
    // The remainder keeps the sign of hashCode, so abs is applied after %. For example, -7 % 3 =
    // -1, which becomes bucket 1.
    return Math.abs(id.hashCode() % buckets);
  }
  
}
