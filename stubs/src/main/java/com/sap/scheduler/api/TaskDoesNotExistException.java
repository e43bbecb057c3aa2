// Stand-in for the application server's job scheduler: the task to cancel is not (or no longer) scheduled.
package com.sap.scheduler.api;

public class TaskDoesNotExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public TaskDoesNotExistException(String message) {
		super(message);
	}
}
