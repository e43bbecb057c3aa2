/*
 * Abstract base that JAXB binds as LoggingAdapterLogEntryContext; each subclass must report its
 * raw data size.
 */
package com.sap.glx.adapter.api.logging;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "LoggingAdapterLogEntryContext")
@XmlType(name = "LoggingAdapterLogEntryContext")
public abstract class LogEntryContext extends com.sap.bpem.bl.LogEntryContext {

    public abstract int getSize();
}
