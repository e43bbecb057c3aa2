/*
 * Supplies a new CorrelationKeyMonitor on each create() call, and hands every one the same
 * RuntimeManager that was given to this factory's constructor.
 */
package com.sap.glx.core.internaladapter.correlation.monitor;

import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.TransactionLocal;

/**
 * Creates a TX local {@link CorrelationKeyMonitor}.
 */
public final class LocalCorrelationKeyMonitor implements TransactionLocal<CorrelationKeyMonitor> {

    private final RuntimeManager runtimeManager;
    
    public LocalCorrelationKeyMonitor(RuntimeManager runtimeManager) {
        this.runtimeManager = runtimeManager;
    }
    
	@Override
	public CorrelationKeyMonitor create() {
		// Each new monitor starts with no keys and with its expected key count not yet determined.
		return new CorrelationKeyMonitor(runtimeManager);
	}
}
