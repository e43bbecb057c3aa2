package com.sap.glx.core.dock.api.monitor;

import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.monitor.MonitoredTransition;

import java.util.List;
import java.util.Set;

/**
 * Monitoring snapshot of one storage group, identified by its root object key, with its contained
 * objects and failed persistency transitions.
 */
public interface StorageEntry 
{
  /**
   * Return root object key.
   * 
   * @return a String.
   */
  String getRoot();

  /**
   * Return the description of the storage status.
   * 
   * @return a String.
   */
  String getStatus();
  
  /**
   * Whether the group is evicted; this is the flag the evictedOnly filter of
   * StorageManagerMonitor.getGroups selects on.
   */
  boolean isEvicted();

  /**
   * Return the list of contained storage objects.
   * 
   * @return a List of StorageObject instances.
   */
  List<StorageObject> getObjects();

  /**
   * Return a list of failed transitions. A transition is considered "failed" if a persistency
   * operation (save, lock) did not complete. 
   * 
   * @return a List of MonitoredTransition instances.
   */
  List<MonitoredTransition> getFailedTransitions();
  
  /**
   * A monitored instance attribute.
   */
  public interface StorageObjectAttribute
  {
    /**
     * Return the name of the attribute.
     * 
     * @return a String.
     */
    String getName();
    
    /**
     * Return the value of the attribute.
     * 
     * @return a String.
     */
    String getValue();
  }
  
  /**
   * A monitored storage object.
   */
  public interface StorageObject
  {
    /**
     * Return the object id.
     * 
     * @return a String.
     */
    String getOID();
    
    /**
     * Return the class id.
     * 
     * @return a String.
     */
    String getCID();
    
    /**
     * Return the object name.
     * 
     * @return a String.
     */
    String getName();
    
    /**
     * Return the owner of the object.
     * 
     * @return a String.
     */
    String getOwner();
    
    /**
     * Return a list of monitored attributes.
     * 
     * @return a List of StorageObjectAttribute instances.
     */
    List<StorageObjectAttribute> getAttributes();
    
    /** Expose the number of match locks held by this object.
     * @return number of locked matches
     */
    int getMatchLockCount();
    
    /** Expose the match locks held by this object. Never <code>null</code>, may be empty.
     * @return the set of locked references
     */
    Set<GalaxyObjectReference> getOwnedMatchLocks();
  }
}
