package com.sap.glx.core.query.api;

/**
 * QueryPort interface
 *
 * 
 */
public interface QueryPort {

    /**
     * Implicitly public static final. QueryBay does not bind under this name. It binds under the
     * jndi.queryport configuration property, defaulting to "QueryPort", relative to the runtime
     * base context.
     */
    public String DEFAULT_JNDI_NAME = "GLXCORE/QueryPort";

    /**
     * Retrieve a query for a given query type. If only one query instance is allowed, no id must be given.
     * @param <E> query type
     * @param queryId type of the registered query
     * @return the registered query
     */
    <E extends Query> E getQuery(Class<E> queryId);

    /**
     * Retrieve a query for a given query type and id 
     * @param <E> query type
     * @param queryId type of the registered query
     * @param specificId unique id of the specific query type
     * @return the registered query
     */
    <E extends Query> E getQuery(Class<E> queryId, String specificId);

    /**
     * Register a query for a given query type. Only one query instance of a query type is allowed at a time.
     * @param <E> query type
     * @param queryId type of the registered query
     * @param query the registered query
     */
    <E extends Query> void registerQuery(Class<E> queryId, E query);

    /**
     * Register a query for a given query type 
     * @param <E> query type
     * @param queryId type of the registered query
     * @param specificId unique id of the specific query type
     * @param query the registered query
     */
    <E extends Query> void registerQuery(Class<E> queryId, String specificId, E query);

}
