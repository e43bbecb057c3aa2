package com.sap.glx.core.kernel.trigger.core;

import com.sap.glx.core.kernel.api.TransitionCallback;

/**
 * Marker interface for callback contributed by triggers.
 * 
 */
public interface TriggerCallback extends TransitionCallback {
}
