package com.sap.glx.core.sdopersistence.api;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.core.util.api.Pair;
import com.sap.guid.IGUID;

import java.io.InputStream;

import javax.xml.namespace.QName;

/**
 * Persistency provides access to the persistency layer for SDOs.
 *
 */
public interface SdoPersistency extends Query {

    /**
     * Persists the passed SDO under passed Id. Parameter 'typeQName' tells the
     * kernel, what type of data is persisted.
     *
     * @param entityId Id under wich SDO should be persisted
     * @param o SDO which should be persisted
     * @param typeQName Metadata type of SDO to be persisted
     * @param scopeId Id of the scope whose types the SDO belongs to (restore reads it back in that scope)
     * @throws AdapterException if any error is encountered while SDO is being persisted
     */
    void persist(IGUID entityId, Object o, QName typeQName, String scopeId) throws AdapterException;

    /**
     * Restores SDO with passed entityId.
     *
     * @param entityId GUID of SDO to be restored
     * @return SDO with corresponding entityId
     * @throws AdapterException if any error is encountered while SDO is being restored
     */
    Object restore(IGUID entityId) throws AdapterException;

    /**
     * Restores SDO in not deserialized form and returns it as a pair of bytestream and type QName
     * @param entityId ID of the entity which is to be restored 
     * @return A pair with the serialized object and it's type QName
     */
    Pair<InputStream, String> restoreAsSerialized(IGUID entityId) throws AdapterException;
    
    /**
     * Eradicates the persited object from the storage.
     * 
     * @param objId guid of the object which is to be erased
     */
    void eradicate(IGUID objId) throws AdapterException;

    /**
     * Deletes SDO from store.
     *
     * @param objId GUID of the SDO to be deleted
     * @throws AdapterException if SDO has not been deleted or an error occurred
     */
    void delete(IGUID objId) throws AdapterException;

    /**
     * This method returns information about the persistent state of the entity
     * identified by the objId parameter.
     *
     * @param objId ID of the entity that's persistency is to be retrieved
     * @return PersistencyDetails of the requested SDO
     */
    SDOPersistencyDetails getDataPersistency(final IGUID objId) throws AdapterException;

    /**
     * Sets the given persistence flag on the dock entry.
     *
     * @param objId ID of the entity that's persistence is set by the call
     * @param persistent flag that indicates if the entiy is marked as persistent or not
     * @param clear flag that indicates that the flag and the time it was set are cleared instead
     */
    void setPersistentFlag(IGUID objId, boolean persistent, boolean clear) throws AdapterException;

    /**
     * Sets the name of the persister on the dock entry.
     *
     * @param objId ID of the data that's persister name is to be set
     * @param persisterName name of the persister that is responsible for the data
     * @param clear flag that indicates that the name is cleared instead
     */
    void setPersisterName(IGUID objId, String persisterName, boolean clear) throws AdapterException;

    /**
     * Indicates that the context object has been destroyed.
     *
     * @param objId ID of the context object
     * @param isDestroyed A <code>boolean</code> value indicating whether
     * or not the context object has been destroyed.
     */
    void setContextObjectDestroyed(final IGUID objId, boolean isDestroyed) throws AdapterException;

    /**
     * Retains the entity so it gets persistent
     *
     * @param objId GUID of entity to be retained
     */
    void retain(IGUID objId) throws AdapterException;

    /**
     * Retains the entity the passed number of times; each eradicate releases one.
     *
     * @param objId GUID of entity to be retained
     * @param times The number of retains to add
     */
    void retain(IGUID objId, int times) throws AdapterException;

}
