// Stand-in for the process-management base library: its checked base exception.
package com.sap.bpem.base.exception;

public class BPEMBaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public BPEMBaseException(String message) {
		super(message);
	}

	public BPEMBaseException(Throwable cause) {
		super(cause);
	}
}
