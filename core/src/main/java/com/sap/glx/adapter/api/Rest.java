package com.sap.glx.adapter.api;

/**
 * The implementation of this interface helps to further reduce memory consumption
 * when a galaxy is not required at this time.  
 */
public interface Rest
{

    public void slumber();
    
    /**
     * wakeup may fail with AdapterException, while slumber declares no checked exception.
     */
    public void wakeup() throws AdapterException;

}
