/*
 * Broadcasts a single lock state (released, shared or locked) to registered listeners. lock, share
 * and release set the state and then notify every listener while holding the object's monitor. A
 * listener registered later is told the current state at once, so it does not miss an earlier
 * change.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.dock.api.LockDispatcher;
import com.sap.glx.core.dock.api.LockListener;

import java.util.IdentityHashMap;
import java.util.Map;

public class BasicLockDispatcher implements LockDispatcher 
{
  /**
   * IdentityHashMap compares keys by reference, so two equal but distinct key objects keep
   * separate listeners.
   */
  private Map<Object, LockListener> locklisteners = null;
  int state = 0; // 0 for released, 1 for shared, 2 for locked
 
  
  public synchronized void lock()
  {
    state = 2;
    dispatchLock();
  }
  public synchronized void share()
  {
    state = 1;
    dispatchShare();
  }
  public synchronized void release()
  {
    state = 0;
    dispatchRelease();
  }
   
  private void dispatchLock()
  {
    for(LockListener l : locklisteners.values())
    {
      l.locked();
    }
  }
  private void dispatchShare()
  {
    for(LockListener l : locklisteners.values())
    {
      l.shared();
    }
  }
  private void dispatchRelease()
  {
    for(LockListener l : locklisteners.values())
    {
      l.released();
    }
  }
  
  public BasicLockDispatcher() 
  {
    locklisteners = new IdentityHashMap<Object, LockListener>();
  }
  
  public synchronized void registerLockListener(Object key, LockListener listener)
  {
    locklisteners.put(key, listener);
    if(state > 1) listener.locked();
    else if(state > 0) listener.shared();
    else listener.released();
  }
  public synchronized void unregisterLockListener(Object key)
  {
    locklisteners.remove(key);// ignore return
  }
}
