/*
 * Helpers for JDBC and stream handling: finalizeDB closes a result set, statement and connection,
 * and getZipOutputStream and getFromZip wrap streams in a one-entry zip for writing and for
 * reading back. isToOs copies one stream into another, and getSelectionParameterTemplate builds an
 * IN clause of bind markers. A stream written through getZipOutputStream can be read back with
 * getFromZip, which opens the first entry.
 */
package com.sap.glx.core.util;

import com.sap.glx.core.util.trace.api.Trace;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class DBUtil {
    	private static final Trace TRACE = 
		new Trace(
				DBUtil.class,
				"$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/util/DBUtil.java#2 $");
    	/**
    	 * 
    	 * @param conn connection object
    	 * @param stmt statement object
    	 * @param rs result set object
    	 */
        public static void finalizeDB(Connection conn, Statement stmt, ResultSet rs) {
            final String SIGNATURE = "finalizeDB(Connection conn, Statement stmt, ResultSet rs)";
            
            if (TRACE.beLogged(Trace.Severity.PATH)) {
                TRACE.entering(SIGNATURE, new Object[] { conn, stmt, rs });
            }
            // Each close has its own try, so a failure on the result set or statement still lets
            // the later ones close. The order runs from result set to connection, and errors are
            // only traced, never thrown.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                TRACE.catching(SIGNATURE, e);
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                TRACE.catching(SIGNATURE, e);
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
                TRACE.catching(SIGNATURE, e);
            }
            TRACE.exiting(SIGNATURE);
        }
        
        public static OutputStream getZipOutputStream(OutputStream output) throws IOException {
        	//Wrap the output stream in a zip with a single entry
        	String name = "P";
        	ZipOutputStream zos = new ZipOutputStream(output);
        	// Level 9 is the highest deflate compression. The caller writes into the returned
        	// stream and must close or finish it so that the zip directory gets written.
        	zos.setLevel(9);
            ZipEntry e = new ZipEntry(name);
            zos.putNextEntry(e);
            return zos;
        }
        
        public static void isToOs(InputStream input, OutputStream output) throws IOException {
        	int size = 1024;
        	final byte[] buffer = new byte[size];
        	BufferedInputStream bis = new BufferedInputStream(input);
        	int bytesRead;
        	// Copies in chunks of up to 1024 bytes until end of stream; only the input side is
        	// closed, and the output is left open for the caller.
        	while ((bytesRead = bis.read(buffer)) != -1) {
        		output.write(buffer, 0, bytesRead);
            }
        	bis.close();
        }
        
        public static InputStream getFromZip(InputStream input) throws IOException {
        	//unzip input
	        ZipInputStream zis = new ZipInputStream(input);
	        //position the stream at the first zip entry
	        zis.getNextEntry();
	        return zis;
        }

        /**
         * The condition part for a selection over count values, to be bound as parameters: for
         * example, 3 gives "IN (?,?,?)".
         */
        public static String getSelectionParameterTemplate(int count) {
        	StringBuilder sb = new StringBuilder("IN (");
        	// A count of 0 yields "IN ()".
        	for (int i = 0; i < count; i++) {
        		sb.append(i == 0 ? "?" : ",?");
        	}
        	return sb.append(")").toString();
        }
}
