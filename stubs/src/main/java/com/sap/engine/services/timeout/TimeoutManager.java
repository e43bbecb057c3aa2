// Stand-in for the application server's timeout service ("timeout"): calls listeners after a
// delay and then every period, on a scheduled executor.
package com.sap.engine.services.timeout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TimeoutManager {

	private final ScheduledExecutorService executor;
	private final Map<TimeoutListener, ScheduledFuture<?>> listeners = new ConcurrentHashMap<TimeoutListener, ScheduledFuture<?>>();

	public TimeoutManager(ScheduledExecutorService executor) {
		this.executor = executor;
	}

	/** @param period milliseconds between the calls; 0 for one call only */
	public void registerTimeoutListener(final TimeoutListener listener, long delay, long period) {
		Runnable call = new Runnable() {
			public void run() {
				if (listener.check()) {
					listener.timeout();
				}
			}
		};
		listeners.put(listener, period > 0 ? executor.scheduleWithFixedDelay(call, delay, period, TimeUnit.MILLISECONDS)
				: executor.schedule(call, delay, TimeUnit.MILLISECONDS));
	}

	public void unregisterTimeoutListener(TimeoutListener listener) {
		ScheduledFuture<?> calls = listeners.remove(listener);
		if (calls != null) {
			calls.cancel(false);
		}
	}
}
