package com.sap.glx.core.query.impl;

import com.sap.glx.core.query.api.Query;
import com.sap.glx.core.query.api.QueryPort;

/**
 * ExtendedQueryPort interface
 *
 * 
 */
public interface ExtendedQueryPort extends QueryPort {

	/**
	 * remove a query for a given query type. Only one query instance of a query type is allowed at a time.
	 * @param queryType type of the registered query
	 */
	void removeQuery(Class<? extends Query> queryType);

	/**
	 * remove a query for a given query type and id.
	 * @param queryType type of the registered query
	 * @param id unique id of the specific query type
	 */
	void removeQuery(Class<? extends Query> queryType, String id);

}
