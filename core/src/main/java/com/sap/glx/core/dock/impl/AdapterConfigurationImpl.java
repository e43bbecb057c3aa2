/*
 * Holds what an adapter is configured with: a set of classes that grows through addGalaxyClasses,
 * and one structured configuration. Both start empty in the constructor. setConfiguration swaps in
 * an empty configuration when given null, so getConfiguration does not return null. The getters
 * return the fields themselves, so callers see and change the same objects.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.AdapterConfiguration;
import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.util.trace.api.Trace;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

public class AdapterConfigurationImpl implements AdapterConfiguration 
{
  private static final Trace TRACE = new Trace(AdapterConfigurationImpl.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/AdapterConfigurationImpl.java#1 $");
  
  private Set<GalaxyClass> classes = null;
  private StructuredConfiguration config = null;
  
  public AdapterConfigurationImpl() 
  {
    final String SIGNATURE = "AdapterConfigurationImpl()";
    TRACE.entering(SIGNATURE);
    // TreeSet orders the classes and drops duplicates by compareTo, so added GalaxyClass instances
    // must be mutually comparable or addAll throws ClassCastException.
    classes = new TreeSet<GalaxyClass>();
    config  = new StructuredConfigImpl();
    TRACE.exiting(SIGNATURE);
  }
    
  public void addGalaxyClasses(Collection<? extends GalaxyClass> galaxyClasses)
  {
    final String SIGNATURE = "addGalaxyClasses(Collection<GalaxyClassImpl> c)";
    if(TRACE.beLogged(Trace.Severity.PATH))
    {
      TRACE.entering(SIGNATURE, new Object[]{galaxyClasses});
    }
    classes.addAll(galaxyClasses);
    TRACE.exiting(SIGNATURE);
  }
  
  public void setConfiguration(StructuredConfiguration configuration)
  {
    final String SIGNATURE = "setConfiguration(StructuredConfiguration sc)";
    if(TRACE.beLogged(Trace.Severity.PATH))
    {
      TRACE.entering(SIGNATURE, new Object[]{configuration});
    }
    // A null argument is replaced by an empty configuration so later readers never get null from
    // getConfiguration.
    if(configuration == null)
    {
      configuration = new StructuredConfigImpl();
    }
    this.config = configuration;
    TRACE.exiting(SIGNATURE);
  }
      
  public Set<GalaxyClass> getGalaxyClasses()
  {
    return this.classes;
  }

  public StructuredConfiguration getConfiguration()
  {
    return this.config;
  }
  
}
