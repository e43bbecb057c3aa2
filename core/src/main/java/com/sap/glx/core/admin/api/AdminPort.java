package com.sap.glx.core.admin.api;

/**
 * Admins are published and looked up by their interface type and an optional id. Calls without an
 * id address one unnamed admin per type.
 */
public interface AdminPort {
  
  /** JNDI name of the admin port */
  public static final String DEFAULT_JNDI_NAME = "GLXCORE/AdminPort";
  
  /**
   * Method to retrieve a registered admin
   * 
   * @param <E> Interface type
   * @param iface Class of the interface type
   * 
   * @return Registered admin
   */
  public <E extends Admin> E getAdmin(final Class<E> iface);

  /**
   * Method to retrieve a registered admin
   * 
   * @param <E> Interface type
   * @param iface Class of the interface type
   * @param id ID of the admin if any
   * 
   * @return Registered admin
   */
  public <E extends Admin> E getAdmin(final Class<E> iface, final String id);

  /**
   * Method to register an admin
   * 
   * @param <E> Interface type
   * @param iface Class of the interface type
   * @param admin The admin to register
   */
  public <E extends Admin> void registerAdmin(final Class<E> iface, final E admin);

  /**
   * Method to register an admin
   * 
   * @param <E> Interface type
   * @param iface Class of the interface type
   * @param id ID of the admin if any
   * @param admin The admin to register
   */
  public <E extends Admin> void registerAdmin(final Class<E> iface, final String id, final E admin);

}
