package com.sap.glx.adapter.api.container;

import java.io.Serializable;

/**
 * Ticket needed for accessing the context, implemented by the container engine.
 */
public interface DataObjectTicket extends Serializable {

}
