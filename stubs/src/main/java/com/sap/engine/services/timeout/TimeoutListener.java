// Stand-in for the application server's timeout service: called when its time has come.
package com.sap.engine.services.timeout;

public interface TimeoutListener {

	/** @return whether timeout is to be called this time */
	boolean check();

	void timeout();
}
