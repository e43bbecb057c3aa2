package com.sap.glx.ide.model.configuration.__impl;

import com.sap.glx.ide.model.configuration.AdapterConfiguration;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 * This class represents the wrapper implementation of the following class
 * declaration:<p>
 * <pre>public class AdapterConfiguration (MOF Class) (generated)</pre>
 *
 *
 */
public  class AdapterConfigurationWrapper extends RefObjectWrapperImpl<com.sap.glx.ide.model.configuration.__impl.AdapterConfigurationImpl> implements com.sap.glx.ide.model.configuration.AdapterConfiguration, com.sap.tc.moin.repository.Partitionable{

  public AdapterConfigurationWrapper(CoreConnection conn, AdapterConfigurationImpl baseObject, boolean synchronization){
    super(conn, baseObject, synchronization);
  }

  private AdapterConfigurationImpl getCastWrappedObject() {
    return  (AdapterConfigurationImpl) getWrappedObject();
  }

  private AdapterConfigurationImpl getCastWrappedObject(CorePartitionable resolved) {
    return (AdapterConfigurationImpl)resolved;
  }


  /** @JMI.doNotFollow */
  public com.sap.glx.ide.model.configuration.__impl.AdapterConfigurationImpl unwrap() {
    return  getCastWrappedObject();
  }



  /**
    * @generated
    * @see com.sap.glx.ide.model.configuration.AdapterConfiguration#getAdapterName
    */
  public String getAdapterName()
      throws JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved!= null) {
      // already resolved: read directly without locking
      return getCastWrappedObject(resolved).getAdapterName();
    }
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().getAdapterName();
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().getAdapterName();

      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
    * @generated
    * @see com.sap.glx.ide.model.configuration.AdapterConfiguration#setAdapterName
    */
  public void setAdapterName(String adapterName)
      throws JmiException {
    try {
      if(synchronize) {
      synchronized (synchronizationManager.getProhibitWriteSyncObject()){
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setAdapterName(connection, adapterName);
      }
      }
      else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        getCastWrappedObject().setAdapterName(connection, adapterName);
      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
    * @generated
    * @see com.sap.glx.ide.model.configuration.AdapterConfiguration#getRoot
    */
  public java.util.Collection<com.sap.glx.ide.model.configuration.ConfigurationString> getRoot()
      throws JmiException {
    try {
      if(synchronize) {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (java.util.Collection<com.sap.glx.ide.model.configuration.ConfigurationString>)wrapResult(getCastWrappedObject().getRoot(connection));
        } finally {
          synchronizationManager.releaseReadLock();
        }
      } else {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (java.util.Collection<com.sap.glx.ide.model.configuration.ConfigurationString>)wrapResult(getCastWrappedObject().getRoot(connection));

      }
    }
    catch (JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /** @JMI.doNotFollow */
  public Class<AdapterConfiguration> get___JmiInterface(){
    return  AdapterConfiguration.class;
  }

  /** @generated */
  protected String metaObjectToString() {
    return  "com.sap.glx.ide.model.configuration.AdapterConfiguration (Java Type)"  + "\n" + "Configuration.AdapterConfiguration (MOF Type)";
  }

}
