package com.sap.glx.core.internaladapter.container;

import com.sap.glx.adapter.api.container.DataObjectContextInfo;
import com.sap.glx.adapter.internal.DataObjectContextInfoInternal;
import com.sap.glx.core.dock.api.GalaxyObjectReference;

/**
 * Concrete implementation of a {@link DataObjectContextInfo}
 * <p>
 * Companion to {@link DataObjectContextImpl} which includes data object
 * content.
 */
public class DataObjectContextInfoImpl implements DataObjectContextInfo, DataObjectContextInfoInternal {

    /** Galaxy object the data context is linked to */
    private final GalaxyObjectReference ref;

    /** Scope id the data context is linked to */
    private final String scopeId;

    /** Name of property in which the data object is stored */
    private final String name;

    /** Owner of the ticket */
    private final byte[] owner;

    /**
     * Create new context information instance
     * 
     * @param ref
     *            Reference to associated Galaxy object
     * @param scopeId
     *            Id of associated scope
     * @param name
     *            Name of property in which the data object is stored
     * @param owner
     *            Owner of the ticket
     */
    public DataObjectContextInfoImpl(GalaxyObjectReference ref, String scopeId, String name, byte[] owner) {
        // No argument is checked, so any field may be null.
        this.ref = ref;
        this.scopeId = scopeId;
        this.name = name;
        // The owner array is kept as given. Changes made by the caller afterwards show through
        // getOwner.
        this.owner = owner;
    }

    public GalaxyObjectReference getReference() {
        return ref;
    }

    public String getName() {
        return name;
    }

    public String getScopeId() {
        return scopeId;
    }

    /**
     * Returns the stored array itself, so a caller can modify this instance's owner.
     */
    public byte[] getOwner() {
        return owner;
    }
}
