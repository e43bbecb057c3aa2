package com.sap.glx.core.cluster;

import com.sap.guid.IGUID;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Used to return coarse-grained locking information from the authoritative
 * locus to the requester.
 */
public class ClusterIndexInterchange implements Serializable {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -2314939050376904283L;

  /**
   * Defined message identifiers.
   */
  public static final class MessageID {

    /**
     * No coarse-grained locks were released and still holds all locks used by
     * the current distributed transactions.
     */
    public static final byte SHARED = 0;

    /**
     * Released all coarse-grained locks and holds no locks used by the current
     * distributed transactions.
     */
    public static final byte RELEASED = 1;
  }

  /**
   * Message identifier.
   */
  byte message;

  /**
   * Payload.
   */
  HashMap<IGUID, byte[]> transfer;

  /**
   * Creates a new instance with the given message identifier.
   *
   * @param message Message identifier.
   */
  public ClusterIndexInterchange(byte message) {
    // transfer stays null until the first setTransferBytes call, so a message with no payload
    // carries no map.
    this.transfer = null;
    this.message = message;
  }

  /**
   * Associates the given bytes with the given cluster-wide identifier.
   */
  public void setTransferBytes(IGUID ocid, byte[] bytes) {
    // The map is created lazily on the first put. getTransferBytes treats a null map as "no
    // bytes".
    if (transfer == null) {
      transfer = new HashMap<IGUID, byte[]>();
    }
    // A second call with the same ocid replaces the earlier bytes.
    transfer.put(ocid, bytes);
  }

  /**
   * Retrieves the bytes associated with the given cluster-wide identifier.
   */
  public byte[] getTransferBytes(IGUID ocid) {
    return transfer == null ? null : transfer.get(ocid);
  }

  /**
   * Indicates whether all coarse-grained lock have beens released.
   */
  public boolean released() {
    // Any message other than RELEASED counts as not released, including SHARED and unrecognised
    // bytes.
    return message == MessageID.RELEASED;
  }

  /**
   * String representation.
   */
  @Override
  public String toString() {
    // Only the status is printed; the transfer payload is never included.
    String sStatus;
    if (message == MessageID.SHARED) {
      sStatus = "SHARED";
    }
    else if (message == MessageID.RELEASED) {
      sStatus = "RELEASED";
    }
    else {
      // Unrecognised message bytes are still rendered, e.g. "UNKNOWN(7)", so toString never fails.
      sStatus = "UNKNOWN(" + message + ")";
    }
    return "ClusterIndexInterchange[" + sStatus + "]";
  }

}
