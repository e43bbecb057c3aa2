package com.sap.glx.adapter.api.container;

/**
 * Data in a context. Only the data is represented, not information about the context, which can be found in
 * DataObjectContextInfo. Every context is defined by an XML description. This XML description is used to store,
 * load and transfer contexts.
 * 
 * To convert the basic types between Java and XML, see BasicTypes in sap.sdo.lang.SapTypeHelper.
 */
public interface DataObjectContext extends DataObjectContextInfo{
	
	/**
	 * Get the XML definition string for this context. See explanation at the containing class.
	 * 
	 * @return the XML definition of the context
	 */
	String getXml();
	
	/**
	 * Get the ticket which is needed to obtain and change the data.
	 * 
	 * @return the access ticket
	 */
	DataObjectTicket getTicket();
}
