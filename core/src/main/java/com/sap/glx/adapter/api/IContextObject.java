/*
 * Serializable holder for an SDO DataObject with its mof id, name and scope id.
 */
package com.sap.glx.adapter.api;

import commonj.sdo.DataObject;

import java.io.Serializable;

public interface IContextObject extends Serializable {
    public DataObject getData();
    
    public String getMofId();
    
    public String getName();
    
    public String getScopeId();
}
