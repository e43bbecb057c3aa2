// Stand-in for the business log library: fills a newly created log entry (sets its context).
package com.sap.bpem.bl;

import com.sap.glx.util.id.flavor.Flavor;

public interface ILogEntryCallback<F extends Flavor> {

	void enrich(ILogEntry<F> logEntry);
}
