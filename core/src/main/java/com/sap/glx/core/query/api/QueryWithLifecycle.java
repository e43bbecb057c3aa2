package com.sap.glx.core.query.api;

import com.sap.glx.core.api.ResourceLifecycle;

/**
 * Query resource which is managed with a dock life cycle
 *
 * 
 */
public interface QueryWithLifecycle extends Query, ResourceLifecycle {

}
