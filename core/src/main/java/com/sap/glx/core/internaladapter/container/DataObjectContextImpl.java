package com.sap.glx.core.internaladapter.container;

import com.sap.glx.adapter.api.container.DataObjectContext;
import com.sap.glx.adapter.api.container.DataObjectTicket;
import com.sap.glx.core.dock.api.GalaxyObjectReference;

/**
 * Concrete implementation of a {@link DataObjectContext}
 * <p>
 * Companion to {@link DataObjectContextInfoImpl} which may exist without data
 * object.
 */
public class DataObjectContextImpl extends DataObjectContextInfoImpl implements DataObjectContext {

    /** Ticket for this context */
    private final DataObjectTicket ticket;

    /** XML content of DO */
    private final String xml;

    /**
     * Create new context
     */
    public DataObjectContextImpl(final GalaxyObjectReference ref, final String scopeId, final String name,
            final byte[] owner, final String xml, final DataObjectTicket ticket) {
        super(ref, scopeId, name, owner);
        this.ticket = ticket;
        
        // A null xml is stored as an empty string, so getXml never returns null.
        if ( xml != null ) {
            this.xml = xml;
        } else {
            this.xml = "";
        }
    }

    /**
     * Create new context based on existing info instance
     */
    public DataObjectContextImpl(final DataObjectContextInfoImpl src, final String xml, final DataObjectTicket ticket) {
        // Takes reference, scope id, name and owner from src. The owner array is shared with src,
        // not copied.
        this(src.getReference(), src.getScopeId(), src.getName(), src.getOwner(), xml, ticket);
    }

    public String getXml() {
        return xml;
    }

    public DataObjectTicket getTicket() {
        return ticket;
    }

}
