/*
 * Runnable that parks its thread on its own monitor until release is called; interrupts are
 * ignored, so only release ends run.
 */
package com.sap.glx.core.resource.impl.local;

public class AsyncRuntime implements Runnable {
  private boolean keepRunning = true;

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run() {
    while (keepRunning) {
      try {
        synchronized (this) {
            // The flag is checked again under the lock, so a release that arrives just before wait
            // is not missed.
            if (keepRunning) {
                this.wait();
            }
        }
      } catch (InterruptedException ex) {
        //do nothing
      }
    }
  }
  
  public void release() {
    keepRunning = false;
    synchronized (this) {
        this.notify();
    }
  }
}
