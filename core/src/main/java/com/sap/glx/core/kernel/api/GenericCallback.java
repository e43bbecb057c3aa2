/*
 * Deprecated adapter that stores one value and, when callback() runs, passes it to the abstract
 * typed callback.
 */
package com.sap.glx.core.kernel.api;

@Deprecated
public abstract class GenericCallback<T> implements TransitionCallback 
{
    public T data; 
    
    public GenericCallback (T data) 
    {             
        this.data = data;
    }
    
    @Override
    public void callback () 
    {
        this.callback(data);
    }
    
    public abstract void callback(T element); 
}
