package com.sap.glx.adapter.api;

import com.sap.glx.adapter.api.container.DataObjectContext;
import com.sap.glx.adapter.api.container.DataObjectContextInfo;
import com.sap.glx.adapter.api.container.DataObjectTicket;
import com.sap.glx.adapter.api.container.InvalidTicketException;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.api.Triple;
import com.sap.guid.IGUID;

import commonj.sdo.DataObject;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * Query for the data objects held by the container. 
 */
public interface ContainerAdapterQuery
    extends Query
{   
    /**
     * Returns the context objects of an instance, keyed by string.
     */
    Map<String,IContextObject> getDataObjectsForInstance(IGUID instance, TransitionTicket ticket)
        throws AdapterException;
    
    /**
     * A context info from this set is the argument getDataObjectContext accepts.
     */
    Set<DataObjectContextInfo> getDataObjectContextInfos(GalaxyObjectReference instance) 
        throws AdapterException;
    
    DataObjectContext getDataObjectContext(DataObjectContextInfo contextInfo) 
        throws AdapterException;

    Pair<InputStream,String> getDataObjectAsXml(IGUID dataObjectId) 
        throws AdapterException;
    
    /**
     * An InvalidTicketException is thrown separately from AdapterException, so callers can tell a
     * rejected ticket apart from other failures.
     */
    void setDataObject(DataObjectTicket dataObjectTicket, String xml) 
        throws AdapterException, InvalidTicketException;
    
    /**
     * Unlike the reads by id, deletion takes a transition ticket.
     */
    void deleteDataObject(IGUID dataObjectId, TransitionTicket ticket) 
        throws AdapterException;
    
    /**
     * The result is typed Object rather than DataObject, so callers must check or cast it.
     */
    Object getDataObject(IGUID dataObjectId) 
        throws AdapterException;
    
    /**
     * @param instance The instance for which the scope context is requested. 
     * @param ticket The ticket to obtain snapshot values.
     * @return A map from data object to a triple of strings.
     */
    Map<DataObject, Triple<String, String, String>> getScopeContext(IGUID instance, TransitionTicket ticket);
    
    /**
     * @param revision The revision id, whose data objects are to be returned.
     * @return A map from data object to a triple of strings.
     */
    Map<DataObject, Triple<String, String, String>> getScopeContextForCommitedData(IGUID revision);
}
