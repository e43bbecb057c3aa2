package com.sap.glx.core.query.api;

/**
 * Query super interface
 *
 * 
 */
public interface Query {

}
