package com.sap.glx.core.monitor.api;

/**
 * MonitorPort provides access to all monitors of a core system
 *
 * 
 */
public interface MonitorPort {

    /**
     * Implicitly public static final. MonitorBay does not bind under this name. It binds under the
     * jndi.monitorport configuration property, defaulting to "MonitorPort", relative to the
     * runtime base context.
     */
    public String DEFAULT_JNDI_NAME = "GLXCORE/MonitorPort";

    /**
     * Retrieve a monitor for a given monitor type. If only one monitor of this is allowed, e.g. RuntimeManagerMonitor, no id must be given.
     * @param <E> Monitor type
     * @param registrarID type of the registered monitor
     * @return the registered monitor
     */
    <E extends Monitor> E getMonitor(Class<E> registrarID);

    /**
     * Retrieve a monitor for a given monitor type and id 
     * @param <E> Monitor type
     * @param registrarID type of the registered monitor
     * @param specificId unique id of the specific monitor type
     * @return the registered monitor
     */
    <E extends Monitor> E getMonitor(Class<E> registrarID, String specificId);

    /**
     * Register a monitor for a given monitor type. If only one monitor of this is allowed, e.g. RuntimeManagerMonitor, no id must be given.
     * @param <E> Monitor type
     * @param registrarID type of the registered monitor
     * @param registrar the registered monitor
     */
    <E extends Monitor> void registerMonitor(Class<E> registrarID, E registrar);

    /**
     * Register a monitor for a given monitor type and id 
     * @param <E> Monitor type
     * @param registrarID type of the registered monitor
     * @param specificId unique id of the specific monitor type
     * @param registrar the registered monitor
     */
    <E extends Monitor> void registerMonitor(Class<E> registrarID, String specificId, E registrar);

}
