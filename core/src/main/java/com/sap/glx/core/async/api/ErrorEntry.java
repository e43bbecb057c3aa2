/*
 * Holds one recorded failure of a queued async action: the ids of the entry and its group, the
 * stack trace as text, the time it was recorded and the error count. When built from a QueueEntry
 * and the exception it failed with, the stack trace is printed into a string and the count is
 * taken from the entry. Equality and hashing cover the ids, stack trace and timestamp but not the
 * error count. checkValid rejects an entry that lacks a group id, timestamp or stack trace.
 */
package com.sap.glx.core.async.api;

import com.sap.guid.IGUID;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;

public class ErrorEntry {
	final static String lineSeparator = System.getProperty("line.separator");
	private IGUID internalId;
	private IGUID groupId;
	private String stacktrace;
	private Timestamp timestamp; 
	private short errors;
	{
		// The instance initializer runs before any constructor body. Entries built with the public
		// four-argument constructor therefore keep -1, which isAlreadyInError treats as not in
		// error; only the package-private constructor overwrites it.
		errors = -1;
	}
	
	/**
	 * @return true, if the entry originated from failed attempts.
	 */
	public boolean isAlreadyInError() {
		return errors > 0;
	}

	public short getErrors() {
		return errors;
	}

	public String getStacktraceAsHTML() {
		// Each line separator gets a trailing <br/> and each "Caused by" an extra leading one, so
		// a cause that starts a new line is preceded by two breaks and set off by a blank line
		// when rendered. A null stack trace throws NullPointerException here.
		return stacktrace.replace(lineSeparator, lineSeparator + "<br/>").replace("Caused by", "<br/>Caused by");
	}
	
	public ErrorEntry(IGUID internalId, IGUID groupId, String stacktrace, Timestamp timestamp) {
		this.internalId = internalId;
		this.groupId = groupId;
		this.stacktrace = stacktrace;
		this.timestamp = timestamp;
	}

	ErrorEntry(IGUID internalId, IGUID groupId, short errors, String stacktrace, Timestamp timestamp) {
		this(internalId, groupId, stacktrace, timestamp);
		this.errors = errors;
	}

	public ErrorEntry(QueueEntry queueEntry, Exception e, Timestamp timestamp) {
		this(queueEntry.getInternalId(), queueEntry.getGroupId(), queueEntry.getErrors(), getExceptionStackTraceAsString(e), timestamp);
	}
	
	@Override
	public String toString() {
		return "ErrorEntry [groupId=" + groupId + ", internalId=" + internalId + ", stackStrace=" + stacktrace + ", timestamp="
				+ timestamp + "]";
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}
	
	private static String getExceptionStackTraceAsString(Exception exception) {
		StringWriter sw = new StringWriter();
		exception.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
	
	public IGUID getInternalId() {
		return internalId;
	}
	
	public IGUID getGroupId() {
		return groupId;
	}
	
	public String getStacktrace() {
		return stacktrace;
	}
	
	@Override
	public int hashCode() {
		final int prime = 191;
		int result = 1;
		result = prime * result + ((groupId == null) ? 0 : groupId.hashCode());
		result = prime * result + ((internalId == null) ? 0 : internalId.hashCode());
		result = prime * result + ((stacktrace == null) ? 0 : stacktrace.hashCode());
		result = prime * result + ((timestamp == null) ? 0 : timestamp.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ErrorEntry other = (ErrorEntry)obj;
		if (groupId == null) {
			if (other.groupId != null)
				return false;
		} else if (!groupId.equals(other.groupId))
			return false;
		if (internalId == null) {
			if (other.internalId != null)
				return false;
		} else if (!internalId.equals(other.internalId))
			return false;
		if (stacktrace == null) {
			if (other.stacktrace != null)
				return false;
		} else if (!stacktrace.equals(other.stacktrace))
			return false;
		if (timestamp == null) {
			if (other.timestamp != null)
				return false;
		} else if (!timestamp.equals(other.timestamp))
			return false;
		return true;
	}
	
	public void checkValid() {
		if(groupId == null) {
			throw new IllegalArgumentException("Invalid input: Group ID must not be null.");
		}
		if(timestamp == null) {
			throw new IllegalArgumentException("Invalid input: Timestamp must not be null.");
		}
		if(stacktrace == null) {
			throw new IllegalArgumentException("Invalid input: Stacktrace must not be null.");
		}
	}
}
