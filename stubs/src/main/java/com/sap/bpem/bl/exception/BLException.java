// Stand-in for the business log library: a failure to write or complete business log entries.
package com.sap.bpem.bl.exception;

import com.sap.bpem.base.exception.BPEMBaseException;

public class BLException extends BPEMBaseException {

	private static final long serialVersionUID = 1L;

	public BLException(String message) {
		super(message);
	}
}
