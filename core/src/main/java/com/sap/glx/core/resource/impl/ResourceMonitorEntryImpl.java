/*
 * Immutable record of one resource monitor event apart from its cause: state, timestamp, message
 * and the class name of the reporting component. Constructors replace null inputs, so state,
 * message and componentName are never null, and toString can format them directly. The cause can
 * be given at construction or added once later.
 */
package com.sap.glx.core.resource.impl;

import com.sap.glx.core.resource.ResourceMonitor;

import java.util.Date;

/**
 * Implementation of the com.sap.glx.core.resource.ResourceMonitor.Entry class.
 */
public class ResourceMonitorEntryImpl implements ResourceMonitor.Entry {
  private String message = null;

  private STATE state = null;

  private long timestamp = 0L;

  private Exception cause = null;

  private String componentName = null;

  /**
   * Creates an entry; a null state is stored as INFO.
   */
  public ResourceMonitorEntryImpl(STATE p_state, long p_timestamp, String p_message, Object p_component) {
    // Stores only the component's class name, not the object; for example, a String component
    // gives "java.lang.String".
    componentName = (p_component == null) ? "null" : p_component.getClass().getName();
    // String.valueOf turns a null message into the text "null".
    message = String.valueOf(p_message);
    timestamp = p_timestamp;

    if (p_state == null) {
      state = STATE.INFO;
    } else {
      state = p_state;
    }

  }

  /**
   * Creates an entry with a cause; a null state is stored as INFO.
   */
  public ResourceMonitorEntryImpl(STATE p_state, long p_timestamp, String p_message, Object p_component, Exception p_cause) {
    this(p_state, p_timestamp, p_message, p_component);
    // Set after delegation, so a null passed here leaves the cause empty and addCause can still
    // fill it.
    cause = p_cause;
  }

  public void addCause(Exception p_cause) {
    // The first non-null cause wins; later calls do not overwrite it.
    if (cause == null) {
      cause = p_cause;
    }
  }


  /* (non-Javadoc)
   * @see com.sap.glx.core.resource.ResourceMonitor.Entry#getMessage()
   */
  public String getMessage() {
    return message;
  }


  /* (non-Javadoc)
   * @see com.sap.glx.core.resource.ResourceMonitor.Entry#getState()
   */
  public STATE getState() {
    return state;
  }


  /* (non-Javadoc)
   * @see com.sap.glx.core.resource.ResourceMonitor.Entry#getTimestamp()
   */
  public long getTimestamp() {
    return timestamp;
  }


  /* (non-Javadoc)
   * @see com.sap.glx.core.resource.ResourceMonitor.Entry#getException()
   */
  public Exception getException() {
    return cause;
  }

  public String getComponentName() {
    return componentName;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();

    // Example output: state, then the timestamp as a Date, component class name and message,
    // separated by spaces.
    sb.append(state.toString())
      .append(" ")
      .append(new Date(timestamp).toString())
      .append(" ")
      .append(componentName)
      .append(" ")
      .append(message);
    if (cause != null) {
      sb.append(" caused by: ")
        .append(cause.toString());
    }

    return sb.toString();
  }
}
