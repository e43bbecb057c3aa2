/*
 * Describes a call between two members of a collective: the caller index, the callee index and the
 * collective size. Equality, ordering and hashing use all three values, so views can serve as map
 * keys or be sorted.
 */
package com.sap.glx.core.cluster;

import com.sap.glx.core.util.StringUtil;

import java.io.Serializable;

public class CollectiveView implements Serializable, Comparable<CollectiveView> {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 42L;

  private int caller;

  private int callee;

  private int collectiveSize;

  public CollectiveView(final int caller, final int callee, final int collectiveSize) {
    this.caller = caller;
    this.callee = callee;
    this.collectiveSize = collectiveSize;
  }

  public int getCaller() {
    return this.caller;
  }

  public int getCallee() {
    return this.callee;
  }

  public int getCollectiveSize() {
    return this.collectiveSize;
  }

  /**
   * {@inheritDoc}
   */
  public int compareTo(final CollectiveView other) {
    // Orders by size, then caller, then callee: for (caller 0, callee 1, size 3) against (1, 0, 3)
    // the sizes match and 0 - 1 = -1, so the first sorts before.
    int result = this.collectiveSize - other.collectiveSize;
    if (result == 0) {
      result = this.caller - other.caller;
      if (result == 0) {
        result = this.callee - other.callee;
      }
    }

    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object obj) {
    boolean result = this == obj;
    if (!result && obj instanceof CollectiveView) {
      final CollectiveView other = (CollectiveView) obj;

      result = this.collectiveSize == other.collectiveSize && this.caller == other.caller && this.callee == other.callee;
    }

    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    // Caller and callee are shifted by the same amount, so swapping them gives the same hash, e.g.
    // (1, 2, 3) and (2, 1, 3); equals still tells them apart.
    return this.collectiveSize ^ (this.caller << 8) ^ (this.callee << 8);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // Caller and callee are printed plus one, so caller 0 of size 3 is formatted from the numbers
    // 1 and 3.
    return String.format("[%s of %s calling %s of %s]", StringUtil.number(this.caller + 1), StringUtil.number(this.collectiveSize), StringUtil
        .number(this.callee + 1), StringUtil.number(this.collectiveSize));
  }

}
