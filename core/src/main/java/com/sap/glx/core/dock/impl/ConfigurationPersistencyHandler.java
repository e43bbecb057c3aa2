/*
 * Serializes structured adapter configurations to CSV and stores them, zipped, in the GLX_C_CONFIG
 * table keyed by network id and adapter name. renderCSV walks a configuration depth first,
 * toTextCSV prefixes each line with CONFIG and the adapter name, and toZippedCSV turns that text
 * into compressed UTF-8 bytes. persist iterates the network-to-adapter map given to the
 * constructor. For each adapter it either inserts a new row or updates the existing one, moving
 * the old content into the previous-content column. Failures are wrapped in a
 * PersistencyException, and the connection and result set are released in finally.
 */
package com.sap.glx.core.dock.impl;

import com.sap.glx.adapter.api.StructuredConfiguration;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.PersistencyException;
import com.sap.glx.core.util.DBUtil;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Blob;
import java.sql.Connection;
import java.util.Map;

public class ConfigurationPersistencyHandler 
{
	private static final GenericTrace TRACE = new GenericTrace(ConfigurationPersistencyHandler.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/impl/ConfigurationPersistencyHandler.java#3 $");

	public ConfigurationPersistencyHandler(
			final Map<String/*network id*/, Map<String/*adapter name*/, StructuredConfigImpl>> configToPersist)
	{
		this.configToPersist = configToPersist;
	}
	
	private final Map<String/*network id*/, Map<String/*adapter name*/, StructuredConfigImpl>> configToPersist;

	/**
	 * Create a text persistable representation of the input configuration.
	 */
	public static void toTextCSV(String key, StructuredConfiguration conf, Writer out) 
	{
		final String SIGNATURE = "toTextCSV(String key, StructuredConfiguration conf, Writer out)";
		if (TRACE.beLogged(Trace.Severity.PATH)) 
		{
			TRACE.enter(SIGNATURE, key, conf, out);
		}
		// The key is appended without escaping; for example, key A with a top-level property x=1
		// gives the line CONFIG,A,x=1, assuming the tokens need no escaping.
		renderCSV(conf, "CONFIG,"+key, new PrintWriter(out));

		TRACE.leave(SIGNATURE);
	}

    public static byte[] toZippedCSV(String key, StructuredConfiguration conf) throws IOException
    {
      final String SIGNATURE = "toZippedCSV(String, StructuredConfiguration)";
      if(TRACE.beLogged(Trace.Severity.PATH)) { TRACE.enter(SIGNATURE, key, conf);}
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // DBUtil supplies the compressing stream around the in-memory buffer, and the writer encodes
      // the CSV text as UTF-8 on top of it.
      OutputStream zos = DBUtil.getZipOutputStream(baos);
      OutputStreamWriter out = new OutputStreamWriter(zos,"UTF-8");
      toTextCSV(key, conf, out);
      // Closing the writer flushes its buffered characters and closes the stream chain beneath it,
      // so all data reaches baos before it is copied out.
      out.close();
      TRACE.leave(SIGNATURE);
      return baos.toByteArray();
    }
    
    /**
	 * Create a text persistable representation of the input configuration.
	 * 
	 * @deprecated
	 */
	@Deprecated
	public String toTextCSV() 
	{
		final String SIGNATURE = "toTextCSV()";
		TRACE.enter(SIGNATURE);

	  Writer out = new StringWriter();
	  // Concatenates the CSV of every adapter of every network into one string; only the adapter
	  // name appears in each line, not the network id.
	  for (Map.Entry<String, Map<String, StructuredConfigImpl>> configEntry : configToPersist.entrySet())
	  {
	      for (Map.Entry<String, StructuredConfigImpl> configEntryPerNetwork : configEntry.getValue().entrySet())
	      {
	        toTextCSV(configEntryPerNetwork.getKey(), configEntryPerNetwork.getValue(), out);
	      }
	  }
    String r = out.toString();

		TRACE.exiting(SIGNATURE, r);
		return r;
	}

	/**
	 * Write the properties of the configuration and its sub structures as CSV lines,
	 * each starting with the given prefix.
	 */
	protected static void renderCSV(final StructuredConfiguration configuration, String prefix, PrintWriter out) 
	{
	  // Sub structures are written before this level's own properties, each with its escaped key
	  // appended to the prefix; for example, prefix CONFIG,A with sub structure s holding y=2
	  // gives CONFIG,A,s,y=2.
	  for (String key: configuration.getSubStructureKeys())
	  {
	    renderCSV(configuration.getSubStructure(key), prefix+","+StringUtil.escapeCSVToken(key), out);
	  }
	  
		for (Map.Entry<String, String> me :	configuration.getProperties().entrySet())
	  {
	      // Property name and value are escaped separately and joined with =, one property per
	      // line.
	      out.print(prefix);out.print(",");
	        out.print(StringUtil.escapeCSVToken(me.getKey()));
	        out.print("=");
	        out.println(StringUtil.escapeCSVToken(me.getValue()));
	  }
	}

	/**
	 * Writes the configuration as nested struct elements: properties become attributes of the
	 * element, and each sub structure becomes a child element named by its key.
	 */
	protected static void renderXML(final StructuredConfiguration configuration, String name, 
	    PrintWriter out) 
	{
	  out.print("<struct x:name=\""); out.print(name); out.print("\"");
	  for (final Map.Entry<String, String> me : configuration.getProperties().entrySet())
    {
        out.print(" ");
         out.print(me.getKey());
         out.print("=\"");
         out.print(me.getValue());
         out.print("\"");
    }
	  out.print(">");
	  for (String key : configuration.getSubStructureKeys())
	    renderXML(configuration.getSubStructure(key), key, out);
	  
    out.print("</struct>");
	}

	public void persist(RuntimeManager runtime) throws PersistencyException
	{
	  final String SIGNATURE = "persist(RuntimeManager runtime)";
	  if (TRACE.beLogged(Trace.Severity.PATH)) 
    {
      TRACE.enter(SIGNATURE, runtime);
    }

	  
	  // Declared outside the loop so the finally block can release whichever connection and result
	  // set are open when an exception escapes.
	  Connection con = null;
	  DatabaseLayer.DatabaseTable dtlForSelectChecker = null;
	  try
	  {
	    for (Map.Entry<String, Map<String, StructuredConfigImpl>> configEntry : configToPersist.entrySet())
	    {
	      final String networkId = configEntry.getKey();
	      for (Map.Entry<String, StructuredConfigImpl> configEntryPerNetwork : configEntry.getValue().entrySet())
	      {
	        final String adapterName = configEntryPerNetwork.getKey();
	        final StructuredConfiguration conf = configEntryPerNetwork.getValue();
	        
	        // Before each adapter, the previous iteration's result set and connection are released
	        // and a fresh connection is taken, so only one is open at a time.
	        if (dtlForSelectChecker != null) dtlForSelectChecker.closeResources();
	        dtlForSelectChecker = null;
	        DBUtil.finalizeDB(con, null, null);
	        con = null;
	        con = runtime.getResource().getDBConnection();
	        DatabaseLayer dbl = new DatabaseLayer(con);
          byte[] zippedConf = toZippedCSV(adapterName,conf);
	        Map existingMap;
	        // Looks up the row for this network id and adapter name; only the first result row is
	        // read.
	        dtlForSelectChecker = dbl.selectForField(
	            "GLX_C_CONFIG",
	            new String[]{"NETWORK_ID","ADAPTER_NAME"},
	            new Object[]{networkId,adapterName});
	        // No row yet, so the zipped CSV is inserted as the current content.
	        if ((existingMap = dtlForSelectChecker.getNextResultRow()) == null)
	        { 
	          TRACE.infoT(SIGNATURE, "Given configuration {0}/{1} is not yet in database; creating a new row.", new Object[]{networkId,adapterName});
	          dbl.rowInsert(
	              "GLX_C_CONFIG",
	              new String[]{"NETWORK_ID","ADAPTER_NAME","CONTENT"},
	              new Object[]{networkId,adapterName,zippedConf});
	        }
	        else
	        {
	          TRACE.infoT(SIGNATURE, "Given configuration {0}/{1} is already in database; updating existing row.", new Object[]{networkId,adapterName});
	          ByteArrayOutputStream baosPrev = new ByteArrayOutputStream();
	          // The stored current content becomes CONTENT_PREV. DELETED_FLAG is set to 0, which
	          // also reactivates a row that ConfigurationUnPersistencyHandler marked with 1.
	          Blob blob = (Blob)existingMap.get("CONTENT");
	          if (blob != null)
	          { // there was a previous deployment, means in database we have to shift it into previous
	            TRACE.infoT(SIGNATURE, "There was already a previous deployment, means in database we have to shift it into previous field.");
	            DBUtil.isToOs(blob.getBinaryStream(),baosPrev);
	            dbl.rowUpdate(
	                "GLX_C_CONFIG",
	                new String[]{networkId,adapterName},
	                new String[]{"CONTENT","CONTENT_PREV","DELETED_FLAG"},
	                new Object[]{zippedConf,baosPrev.toByteArray(),0});
	          }
	          else
	          { // there wasn't yet a previous deployment, means in database we have to set previous field EMPTY.
              TRACE.infoT(SIGNATURE, "There wasn't yet a previous deployment, means in database we have to set previous field EMPTY.");
              // Only CONTENT and DELETED_FLAG are written here, so CONTENT_PREV keeps whatever it
              // held. A null CONTENT arises, for example, after ConfigurationUnPersistencyHandler
              // deactivated the row.
              dbl.rowUpdate(
                  "GLX_C_CONFIG",
                  new String[]{networkId,adapterName},
                  new String[]{"CONTENT","DELETED_FLAG"},
                  new Object[]{zippedConf,0});
	          }
	        }
	      }
	    }
      
      TRACE.exiting(SIGNATURE);
	  }
    catch(Exception e)
    {
      // Any exception from the loop, including IOException from toZippedCSV and database errors,
      // is rethrown as a PersistencyException through the trace.
      throw TRACE.throwit(SIGNATURE, new PersistencyException(e));
    }
    finally
    {
      if (dtlForSelectChecker != null) dtlForSelectChecker.closeResources();
      DBUtil.finalizeDB(con, null, null);
    }
	}
}
