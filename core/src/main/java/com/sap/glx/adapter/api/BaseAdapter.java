package com.sap.glx.adapter.api;

import com.sap.glx.core.kernel.api.RuntimeMode;

/**
 * All adapters must extend this interface.
 */
public interface BaseAdapter
extends
    Rest
{
    /**
     * Callback method for adapters to clean up any resources they use. 
     */
    public void shutdown();
    
    /**
     * Every adapter also inherits slumber and wakeup through Rest.
     */
    public String getAdapterName();
    
    public void enterMode(RuntimeMode mode);
}
