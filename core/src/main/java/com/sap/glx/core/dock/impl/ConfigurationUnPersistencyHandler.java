/*
 * Marks every active configuration row of the given networks as deleted in GLX_C_CONFIG. For each
 * network id it opens a connection and selects rows whose DELETED_FLAG is 0. For each such row it
 * moves the current content into CONTENT_PREV, clears CONTENT and sets DELETED_FLAG to 1.
 * ConfigurationPersistencyHandler.persist sets the flag back to 0 when a configuration for that
 * row is stored again.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.io.ByteArrayOutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.util.Map;
import java.util.Set;

public class ConfigurationUnPersistencyHandler 
{
  private static final GenericTrace TRACE = new GenericTrace(ConfigurationUnPersistencyHandler.class,"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/ConfigurationUnPersistencyHandler.java#3 $");

  public ConfigurationUnPersistencyHandler(Set<String/*network id*/> networkIds)
  {
    this.networkIds = networkIds;
  }
    
  private Set<String> networkIds;
  
  public void persist(RuntimeManager runtime) throws PersistencyException
  {
    final String SIGNATURE = "ConfigurationUnPersistencyHandler.persist(RuntimeManager runtime)";
    if (TRACE.beLogged(Trace.Severity.PATH)) 
    {
      TRACE.enter(SIGNATURE, runtime);
    }

    
    Connection con = null;
    DatabaseLayer.DatabaseTable dtlForSelectChecker = null;
    try
    {
      // One connection per network id, released at the end of each iteration; the finally block
      // covers the one still open if an exception is thrown.
      for (String networkId : networkIds)
      {
          con = runtime.getResource().getDBConnection();
          DatabaseLayer dbl = new DatabaseLayer(con);
          Map existingMap;
          dtlForSelectChecker = dbl.selectForField(
              "GLX_C_CONFIG",
              new String[]{"NETWORK_ID","DELETED_FLAG"},
              new Object[]{networkId,0});
          while ((existingMap = dtlForSelectChecker.getNextResultRow()) != null)
          {
            TRACE.infoT(SIGNATURE, "De-activating configuration in database for {0} / {1}.", new Object[]{(String)existingMap.get("NETWORK_ID"),(String)existingMap.get("ADAPTER_NAME")});
            ByteArrayOutputStream baosPrev = new ByteArrayOutputStream();
            Blob blob = (Blob)existingMap.get("CONTENT");
            // If CONTENT is null, baosPrev stays empty and CONTENT_PREV is overwritten with a
            // zero-length byte array.
            if (blob != null)
            { // there was a previous deployment, means in database we have to shift it into previous
              TRACE.infoT(SIGNATURE, "In database pushing the old current configuration content to the previous field.");
              DBUtil.isToOs(blob.getBinaryStream(),baosPrev);
            }
            
            dbl.rowUpdate(
                "GLX_C_CONFIG",
                new String[]{(String)existingMap.get("NETWORK_ID"),(String)existingMap.get("ADAPTER_NAME")},
                new String[]{"CONTENT","CONTENT_PREV","DELETED_FLAG"},
                new Object[]{null,baosPrev.toByteArray(),1});
          }
          dtlForSelectChecker.closeResources();
          dtlForSelectChecker = null;
          DBUtil.finalizeDB(con, null, null);
          con = null;
      }
      
      TRACE.exiting(SIGNATURE);
    }
    catch(Exception e)
    {
      // Any failure, including database errors while reading the blob or updating, is rethrown as
      // a PersistencyException.
      throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
    }
    finally
    {
      if (dtlForSelectChecker != null) dtlForSelectChecker.closeResources();
      DBUtil.finalizeDB(con, null, null);
    }
  }
}
