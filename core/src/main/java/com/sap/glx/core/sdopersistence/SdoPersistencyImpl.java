/*
 * Maps Java values of the SDO types known to TypeRegistry onto single rows of GLX_C_CONTAINER,
 * keyed by the hex form of an IGUID, and reads them back. persist classifies the value, picks a
 * text or binary encoding and a serial-variant number, and hands off to modifyRow, which
 * overwrites an existing row or inserts a new one. restore and restoreAsSerialized run the same
 * SELECT and dispatch first on the stored DATATYPE, then on SERIAL_VARIANT, to plain, CSV, GZIP or
 * ZIP decoding. The remaining public methods keep per-row bookkeeping columns (a retain counter, a
 * persistent flag with the time it was first set, a persister name, a context-destroyed flag), and
 * these decide whether delete or eradicate may remove the row. init has to run before any other
 * call: every database access goes through the RuntimeManager it stores, and the compatibility
 * mode it reads controls how binary data is encoded inside data object XML.
 */
package com.sap.glx.core.sdopersistence;

import com.sap.glx.adapter.api.AdapterException;
import com.sap.glx.adapter.api.TypeRegistry;
import com.sap.glx.adapter.api.TypeRegistry.SDOType;
import com.sap.glx.api.GlxException;
import com.sap.glx.core.kernel.GlxSubsystem;
import com.sap.glx.core.kernel.RuntimeManager;
import com.sap.glx.core.kernel.api.RuntimeMode;
import com.sap.glx.core.resource.ResourceException;
import com.sap.glx.core.sdopersistence.api.SDOPersistencyDetails;
import com.sap.glx.core.sdopersistence.api.SdoPersistency;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.io.ByteArrayReferenceOutputStream;
import com.sap.glx.core.util.io.ByteArrayReferenceOutputStream.ByteArrayReference;
import com.sap.glx.core.util.io.StreamConnector;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.sdo.AnyTypeUtil;
import com.sap.guid.IGUID;
import com.sap.sdo.api.helper.SapXmlHelper;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;
import commonj.sdo.helper.XMLDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.QName;

/**
 * Persists and restores SDO data (atomic values, string lists, byte arrays and data objects)
 * in the GLX_C_CONTAINER table.
 */
public class SdoPersistencyImpl implements SdoPersistency, GlxSubsystem<RuntimeManager> {
	
	/**
	 * Trace channel for all methods; most of them build their entry argument arrays only when PATH
	 * severity is enabled, which keeps that cost off the normal path.
	 */
	private static final GenericTrace TRACE = new GenericTrace(SdoPersistencyImpl.class, "$Id$");
	private static final int LOCK_TIMEOUT = 5000;
	/**
	 * Binds its seven parameters in column order; modifyRow passes 1 for RETAIN, so a fresh row
	 * starts with one reference. The bookkeeping columns PERSISTENT, PERS_TIME, PERSISTER_NAME and
	 * CTX_DESTROYED are not named here, so the table supplies their values.
	 */
	public static final String SQL_INSERT_OBJECT                                          = "INSERT INTO GLX_C_CONTAINER(OBJECT_ID, DATATYPE, SERIAL_VARIANT, SCOPE_ID, CONTENT, CONTENT_BIN, RETAIN) VALUES(?, ?, ?, ?, ?, ?, ?)";
	/**
	 * OBJECT_ID is the sixth parameter here, not the first as in the insert, which is why
	 * modifyRow binds the GUID at index 6. RETAIN and the bookkeeping columns are left untouched,
	 * so overwriting a value keeps its reference count and flags.
	 */
	public static final String SQL_UPDATE_OBJECT                                          = "UPDATE GLX_C_CONTAINER SET DATATYPE = ? , SERIAL_VARIANT = ?, SCOPE_ID = ?, CONTENT = ?, CONTENT_BIN = ? WHERE OBJECT_ID = ?";
	/**
	 * setPersistentFlag binds 1 or 0 here; both delete paths compare this column against 1.
	 */
	public static final String SQL_UPDATE_PERSISTENT_FLAG                                = "UPDATE GLX_C_CONTAINER SET PERSISTENT = ? WHERE OBJECT_ID = ?";
	/**
	 * The PERS_TIME IS NULL guard makes the first stamp stick: later calls leave the stored time
	 * alone until the clear statement below resets it to NULL.
	 */
	public static final String SQL_UPDATE_PERSISTENT_TIME                                = "UPDATE GLX_C_CONTAINER SET PERS_TIME=? WHERE OBJECT_ID = ? AND PERS_TIME IS NULL";
	public static final String SQL_CLEAR_PERSISTENT_FLAG_AND_PERSISTENT_TIME             = "UPDATE GLX_C_CONTAINER SET PERSISTENT = '0', PERS_TIME = NULL WHERE OBJECT_ID = ?";
	/**
	 * Receives either a name or an SQL NULL, depending on the clear argument of setPersisterName.
	 */
	public static final String SQL_UPDATE_PERSISTER_NAME                                  = "UPDATE GLX_C_CONTAINER SET PERSISTER_NAME = ? WHERE OBJECT_ID = ?";
	/**
	 * Written by setContextObjectDestroyed; SQL_CHECK_CTX_DESTROYED reads it back before the
	 * unconditional delete.
	 */
	public static final String SQL_UPDATE_CTX_DESTROYED_FLAG                              = "UPDATE GLX_C_CONTAINER SET CTX_DESTROYED = ? WHERE OBJECT_ID = ?";
	/**
	 * Adds a caller-chosen count, so one call can register several references; the decrement below
	 * always subtracts exactly one.
	 */
	public static final String SQL_UPDATE_INCREASE_RETAIN_VALUE                           = "UPDATE GLX_C_CONTAINER SET RETAIN = RETAIN + ? WHERE OBJECT_ID = ?";
	public static final String SQL_UPDATE_DECREASE_RETAIN_VALUE                           = "UPDATE GLX_C_CONTAINER SET RETAIN = RETAIN-1 WHERE OBJECT_ID = ?";
	/**
	 * The restore helpers read this result by position, so the column order is a contract: 1
	 * DATATYPE, 2 SERIAL_VARIANT, 3 SCOPE_ID, 4 CONTENT (text), 5 CONTENT_BIN (binary).
	 */
	public static final String SQL_RETRIEVE_OBJECT                                        = "SELECT DATATYPE, SERIAL_VARIANT, SCOPE_ID, CONTENT, CONTENT_BIN FROM GLX_C_CONTAINER WHERE OBJECT_ID = ?";
	/**
	 * Positions matter here too: getDataPersistency reads column 1 as a short, column 2 as a
	 * string and column 3 as a timestamp.
	 */
	public static final String SQL_RETRIEVE_PERSISTENCY_DETAILS                           = "SELECT PERSISTENT, PERSISTER_NAME, PERS_TIME FROM GLX_C_CONTAINER WHERE OBJECT_ID = ?";
    /**
     * Removes the row regardless of RETAIN or PERSISTENT; delete reaches it only after the
     * context-destroyed check has passed.
     */
    public static final String SQL_DELETE_OBJECT                                          = "DELETE FROM GLX_C_CONTAINER WHERE OBJECT_ID = ?";
    /**
     * Matches nothing while the row is persistent or still retained, and the delete is then a
     * silent no-op. Under SQL comparison rules a NULL PERSISTENT or RETAIN also fails the
     * condition, which keeps the row.
     */
    public static final String SQL_DELETE_OBJECT_IF_NOT_PERSISTENT_AND_NOT_RETAINED      = "DELETE FROM GLX_C_CONTAINER WHERE OBJECT_ID = ? AND PERSISTENT <> 1 AND RETAIN <= 0";
	/**
	 * COUNT(*) returns one row even when nothing matches, so the answer is always a number. It is
	 * 0 when the row is marked destroyed or does not exist, and above 0 when the row exists and is
	 * not marked. A NULL CTX_DESTROYED is not counted, because a comparison with NULL yields
	 * unknown.
	 */
	public static final String SQL_CHECK_CTX_DESTROYED                                    = "SELECT COUNT(*) FROM GLX_C_CONTAINER WHERE OBJECT_ID = ? AND CTX_DESTROYED <> 1";

	
	/**
	 * Serial variants are numbered per type family, and the same short can mean different
	 * encodings for different DATATYPE values (2 is GZIP for atomics but plain CSV for string
	 * lists). The decoder must therefore be chosen by DATATYPE first and by variant second.
	 */
	private static final short SV_ATOMIC_V_0 = 0; // raw non zipped data in DB
	private static final short SV_ATOMIC_V_2 = 2; // GZIP zipped data in DB
	
	/**
	 * persist writes only variants 2 and 3 for string lists; rows with variant 0 are still decoded
	 * by restoreStringListFromUnquotedCSV, which splits on commas.
	 */
	private static final short SV_STRING_LIST_V_0 = 0; // raw non zipped raw String data in DB
	private static final short SV_STRING_LIST_V_2 = 2; // CSV data in DB
	private static final short SV_STRING_LIST_V_3 = 3; // CSV GZIP zipped data in DB
	
	/**
	 * persist writes only variant 2 for byte arrays; rows with variant 0 hold comma-separated
	 * decimal byte values, which restoreByteArrayFromString parses.
	 */
	private static final short SV_BYTEARRAY_V_0 = 0; // raw non-zipped raw number array in DB
	private static final short SV_BYTEARRAY_V_2 = 2; // raw byte[] data in DB

	/**
	 * persist writes only variant 2 for data objects. Variant 0 is decoded on read from CONTENT,
	 * or from a ZIP archive in CONTENT_BIN when CONTENT is null.
	 */
	private static final short SV_DATA_OBJECT_SDO_V_0 = 0; // XML nonzipped data in DB
	private static final short SV_DATA_OBJECT_SDO_V_2 = 2; // XML GZIP zipped data in DB

    /**
     * String list encoding: each element is followed by this delimiter, and a literal delimiter or
     * escape inside an element is preceded by the escape. Escape plus '0' stands for a null
     * element. Example: the list ["a|b", null, ""] renders as a\|b|\0||.
     */
    private static final char CHAR_DELIMITER = '|';
    private static final char CHAR_ESCAPE = '\\';
    /**
     * A literal '0' inside an element is never escaped, so escape plus '0' can only come from a
     * null element; the decoder requires a delimiter right after it.
     */
    private static final char CHAR_NULL = '0';
    
    /**
     * This Enum only exists to collect the compatibility modes.
     */
    public static enum SdoCompatibilityMode {
    	MODE_711,
    	MODE_720,
    	MODE_730;
    	
    	static SdoCompatibilityMode fromValue( String value ) {
    		return valueOf( "MODE_" + value );
    	}
    }
    
	/**
	 * Used until init replaces it from configuration; every data object render and restore reads
	 * it.
	 */
	private SdoCompatibilityMode mode = SdoCompatibilityMode.MODE_730;
	
	/**
	 * Applied on both sides, to the text before compression and to every decoded string, so stored
	 * bytes and restored text agree.
	 */
	private static final String CHARACTER_ENCODING = "UTF-8";
	/**
	 * Threshold in characters of the string form, not bytes: strings of 0 to 159 characters are
	 * stored as text in CONTENT, and those of 160 or more are GZIP-compressed into CONTENT_BIN. It
	 * governs BIGDECIMAL, BIGINTEGER, STRING and STRINGLIST; for string lists the length is
	 * measured after escaping.
	 */
	private static final int MIN_SIZE_FOR_COMPRESSION = 160;

    
	
	/**
	 * Immutable snapshot of one row's PERSISTENT, PERS_TIME and PERSISTER_NAME columns as returned
	 * by getDataPersistency; it does not follow later changes to the row.
	 */
	private static final class SDOPersistencyDetailsImpl implements SDOPersistencyDetails {
		private final boolean persistent;
		private final Date persistentSetTime;
		private final String persisterName;

		public SDOPersistencyDetailsImpl( boolean persistent, Date persistentSetTime, String persisterName ) {
			this.persistent = persistent;
			this.persistentSetTime = persistentSetTime;
			this.persisterName = persisterName;
		}

		public String toString() {
			return "SDOPersistencyDetailsImpl(" +
			    "persistent=" + this.persistent + "," +
			    "persistentSetTime=" + this.persistentSetTime + "," +
			    "persisterName=" + this.persisterName + ")";
		}
		
		public final boolean getPersistent() {
			return persistent;
		}
		
		public final Date getPersistentSetTime() {
			return persistentSetTime;
		}
		
		public final String getPersisterName() {
			return persisterName;
		}
	}
	
	
	/**
	 * Decoded XML text plus the scope id stored with it. restoreDataObject parses the text with
	 * that scope's helper context, and restoreAsSerialized hands both out unparsed.
	 */
	private static final class DataObjectDetails {
		private final String content;
		private final String scopeId;
		
		public DataObjectDetails(String content, String scopeId) {
			this.content = content;
			this.scopeId = scopeId;
		}

		public String getContent() {
			return content;
		}
		
		public String getScopeId() {
			return scopeId;
		}
		
	}
	
    /**
     * Null until init runs; every database and type-registry access goes through it.
     */
    private RuntimeManager runtime = null;

    public void init(RuntimeManager r) {
        final String SIGNATURE = "init(RuntimeManager r)";
        TRACE.entering(SIGNATURE);
        
        // Stored first, because the configuration lookup below goes through it.
        runtime = r;
        try {
        	// Reads sdo.compatibility with a default of 730. A value such as 800 has no MODE_
        	// constant, so valueOf throws and the catch falls back to MODE_730 instead of failing
        	// init.
        	mode = SdoCompatibilityMode.fromValue( runtime
        			.getResource()
        			.getConfiguration()
        			.getPropertyAsString( "sdo.compatibility", "730") );
        } catch( IllegalArgumentException ex ) {
        	mode = SdoCompatibilityMode.fromValue( "730" );
        }
        // Registered only after mode is settled, so callers that look up SdoPersistency through
        // the query port get a fully configured instance.
        runtime.getQueryPort().registerQuery(SdoPersistency.class, this);
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Nothing to do at startup, at shutdown or on a runtime mode change: state is set up in init,
     * and each operation opens and closes its own database connection.
     */
    public void startup() throws GlxException {
    }

    public void shutdown() {
    }

    public void enterRuntimeMode(RuntimeMode mode) {
    }

    public String getSubsystemName() {
        return "SDO Persistence Implementation";
    }

    /**
     * Writes data under oid, overwriting any earlier value of any type. The value's SDOType fixes
     * both the DATATYPE index and the encoding. Only data objects keep root and scope_id; every
     * other branch goes through modifyAtomic, which stores a null SCOPE_ID. Exactly one write
     * helper runs per call, and its SQL or resource failures arrive as AdapterException.
     */
    public void persist(IGUID oid, Object data, QName root, String scope_id) throws AdapterException {
        final String SIGNATURE = "persist(IGUID oid, Object data, QName root, String scope_id)";
        
        if(TRACE.beLogged(Trace.Severity.PATH)) {
        	TRACE.entering(SIGNATURE, new Object[]{oid, data, root, scope_id});
        }
        
        // Rejected before type detection, so SDOType.fromInstance never sees null.
        if(data == null) {
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("The data to be stored must not be a null reference (GUID: %s).", oid.toHexString())));
        }
                
        TypeRegistry.SDOType dataType = SDOType.fromInstance(data);

        // Each branch ends in exactly one modifyAtomic or modifyDataObject call and picks the
        // variant that the matching restore helper expects for that DATATYPE.
        switch(dataType) {
            
            case BOOLEAN:
            case BYTE:
            case DOUBLE:
            case FLOAT:
            case INTEGER:
            case LONG:
            // Small fixed-size values are always stored as their toString text, with variant 0 and
            // no compression. restoreAtomicFromString rebuilds them through the type's String
            // constructor, so the text must be one that constructor accepts.
            case SHORT: {

                String dataAsString = data.toString();
                modifyAtomic(oid, dataType, SV_ATOMIC_V_0, dataAsString, null);
                
                break;
            }
            case BIGDECIMAL:
            case BIGINTEGER:
            {

            	// Size decides the variant. Example: a 200-digit BigInteger has a 200-character
            	// string; since 200 >= 160, it is GZIP-compressed and stored as variant 2 with
            	// CONTENT null. A 20-digit one stays as text with variant 0.
            	String dataAsString = data.toString();
            	
            	if( dataAsString.length() < MIN_SIZE_FOR_COMPRESSION ) {
            		
            		//-------------------------------------------------------------------
            		// Store the data uncompressed
            		modifyAtomic(oid, dataType, SV_ATOMIC_V_0, dataAsString, null);
            	} else {
            		//-------------------------------------------------------------------
            		// zip the data before putting it into the db
            		
                    byte[] dataAsByteArray = gzipString(dataAsString);
                    
                    modifyAtomic(oid, dataType, SV_ATOMIC_V_2, null, dataAsByteArray);
            	}
                
                break;
            }
            case STRING: {
            
            	// Same size rule as the big number branch: a 159-character string is stored as
            	// text in CONTENT, and a 160-character one is compressed into CONTENT_BIN.
            	String dataAsString = data.toString();
            	
            	if( dataAsString.length() < MIN_SIZE_FOR_COMPRESSION ) {
            		
            		//-------------------------------------------------------------------
            		// Store the data uncompressed
            		modifyAtomic(oid, dataType, SV_ATOMIC_V_0, dataAsString, null);
            	} else {
            		//-------------------------------------------------------------------
            		// zip the data before putting it into the db
            		
                    byte[] dataAsByteArray = gzipString(dataAsString);
                    
                    modifyAtomic(oid, dataType, SV_ATOMIC_V_2, null, dataAsByteArray);
            	}
            	
                break;
            }
            case STRINGLIST: {
                
                // Unchecked cast, so the elements are assumed to be strings. Null elements are
                // allowed and survive the round trip through the escape encoding.
                String dataAsString = renderStringListToCSV((List<String>) data);
            	
            	if( dataAsString.length() < MIN_SIZE_FOR_COMPRESSION ) {
            		
            		//-------------------------------------------------------------------
            		// Store the data uncompressed
            		modifyAtomic(oid, dataType, SV_STRING_LIST_V_2, dataAsString, null);
            	} else {
            		
            		//-------------------------------------------------------------------
            		// zip the data before putting it into the db
            		
                    byte[] dataAsByteArray = gzipString(dataAsString);
                
                    // Variant 3 is the same escaped CSV, GZIP-compressed into CONTENT_BIN.
                    modifyAtomic(oid, dataType, SV_STRING_LIST_V_3, null, dataAsByteArray);                	
            		
            	}
                
                break;
                
            }
            case BYTEARRAY: {
                
                // No size threshold or compression applies here; restoreByteArray returns column 5
                // unchanged for variant 2.
                byte[] dataAsByteArray = (byte[])data;
                
            	// byte arrays are always stored as they are in the binary column
                modifyAtomic(oid, dataType, SV_BYTEARRAY_V_2, null, dataAsByteArray);
                
                break;
                
            }
            case DATAOBJECT: {
                
                try {
                    
                    // Rendering needs the scope's helper context. An unknown scope_id therefore
                    // fails in renderSdoToGZIPedXML with a NullPointerException, before any
                    // database access.
                    byte[] dataAsByteArray = renderSdoToGZIPedXML((DataObject) data, root, scope_id); // In every case we zip the SDO.
                    
                    modifyDataObject(oid, dataType, SV_DATA_OBJECT_SDO_V_2, scope_id, null, dataAsByteArray);
                    break;
                    
                } catch(IOException exception) {
                    // Only IOException from XML rendering or compression is wrapped here; the
                    // NullPointerException for an unknown scope passes through.
                    throw new AdapterException(String.format("Error while persisting object (GUID: %s).", oid.toHexString()), exception);
                }
            }
            // Types outside the handled set fail with an unchecked IllegalArgumentException rather
            // than AdapterException, and nothing is written.
            default : throw new IllegalArgumentException(String.format("Unsupported data type detected! (was %s )", dataType.toString()));
        }
        
        TRACE.exiting(SIGNATURE);
    }
    
    /**
     * Encodes the string as UTF-8 and GZIP-compresses it in memory. The writer wraps the GZIP
     * stream, which wraps the byte buffer, so closing the writer also finishes the GZIP stream.
     */
    private byte[] gzipString( String data ) throws AdapterException {
        final String SIGNATURE = "gzipString( String data )";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{data});
        }

        byte[] compressedData = null;
        
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream zos = new GZIPOutputStream(bos);
            final OutputStreamWriter writer = new OutputStreamWriter(zos, CHARACTER_ENCODING);
            try {
                writer.write(data);
                writer.flush();
            } finally {
                // Closing, not just flushing, writes the GZIP trailer; without it the bytes would
                // end mid-stream and GZIPInputStream would fail on restore.
                writer.close(); 
            }
            
            // Read only after the close in the finally block, so the array holds the complete
            // compressed stream.
            compressedData = bos.toByteArray();
            
        } catch(IOException exception) {
            TRACE.catching(SIGNATURE, exception);
            // A compression failure is reported as an AdapterException whose message includes the
            // input text.
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while compressing the following string via GZIP: %s .", data, exception)));
        }
        
        return TRACE.leave(SIGNATURE, compressedData);
    }

    /**
     * Shared write path for every non-data-object type: it passes a null scope id and turns SQL
     * and resource failures into AdapterException.
     */
    private void modifyAtomic(IGUID oid, SDOType dataType, short serialVariant, String dataAsString, byte[] dataAsByteArray)
            throws AdapterException {
        final String SIGNATURE = "modifyAtomic(IGUID oid, SDOType dataType, short serialVariant, String dataAsString, byte[] dataAsByteArray)"; 
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid, dataType, serialVariant, dataAsString, dataAsByteArray});
        }
        
        // At most one of text and bytes may be set. The persist branches always pass exactly one,
        // so the other column is cleared on update.
        if( dataAsString != null && dataAsByteArray != null ) {
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Parameter dataAsString and dataAsByteArray must not be given at the same time (GUID: %s).", oid.toHexString())));
        }
        
        try {
            modifyRow(oid, dataType, serialVariant, null, dataAsString, dataAsByteArray);
        } catch (ResourceException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while persisting object (GUID: %s).", oid.toHexString()), e));
        } catch (SQLException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while persisting object (GUID: %s).", oid.toHexString()), e));
        }
    }

    /**
     * Renders the list in the escape encoding described at CHAR_DELIMITER. An empty list gives the
     * empty string, and the number of unescaped delimiters always equals the list size; that is
     * how restoreStringListFromCSV counts elements.
     */
    private String renderStringListToCSV(List<String> strings) {
        final String SIGNATURE = "renderStringListToCSV(List<String> strings)"; 
        TRACE.entering(SIGNATURE, new Object[]{strings.toString()});
        
        StringBuilder sb = new StringBuilder();
        
        for( String element : strings ) {
            if( element == null ) {
                // A null element is written as escaped null marker.
                sb.append(CHAR_ESCAPE);
                sb.append(CHAR_NULL);
            } else {
                for( int i = 0; i < element.length(); i++ ) {
                    final char c = element.charAt( i );
                    // The switch only decides whether to emit an escape first; the character
                    // itself is always appended after it. Example: a\b becomes a\\b, and x|y
                    // becomes x\|y.
                    switch( c ) {
                        case CHAR_ESCAPE:
                            sb.append( CHAR_ESCAPE );
                            break;
                        case CHAR_DELIMITER:
                            sb.append( CHAR_ESCAPE );
                            break;
                        default:
                    }
                    sb.append( c );
                }
            }
            // Every element, including the last, is terminated, because the decoder emits an
            // element only when it sees this delimiter.
            sb.append( CHAR_DELIMITER );
        }
        
        return sb.toString();
    }

    /**
     * Writes the data object with the given root <code>QName</code> as GZIPped XML into a byte array.
     * 
     * @param dataObject The data object to render to XML.
     * @param root The name of the root element.
     * @param scope_id The scope identifier of the model scope to use for marshaling the XML.
     * @return A <code>byte</code> array containing the GZIPped XML rendering of the data object.
     */
    private byte[] renderSdoToGZIPedXML(DataObject dataObject, QName root, String scope_id) throws IOException {
        final String SIGNATURE = "renderSdoToGZIPedXML(DataObject dataObject, QName root, String scope_id)";
        
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{dataObject, root, scope_id});
        }
        
    	// The helper context is looked up per call from the TypeRegistry for the given scope, so
    	// the XML helper knows the types defined in that scope.
    	TypeRegistry typeRegistry = runtime.getQueryPort().getQuery(TypeRegistry.class);
    	HelperContext helperContext = typeRegistry.getHelperContext(scope_id);
    	
    	// An unknown scope id fails here with a message naming the scope, instead of a bare
    	// NullPointerException at getXMLHelper.
    	if (helperContext == null)
    		throw new NullPointerException("Could not retrieve HelperContext for scopeId '" + scope_id + "'.");

        // The root element takes its namespace and local name from the root QName; the document
        // created here is the one saved below.
        XMLDocument xmlDoc = helperContext.getXMLHelper().createDocument(dataObject, root.getNamespaceURI(), root.getLocalPart());
        final Map<String, String> options = new HashMap<String, String>();
        // switch off indentation manually
        options.put(SapXmlHelper.OPTION_KEY_INDENT, null);
        // Only MODE_711 adds this option; in other modes the helper's default binary encoding
        // applies. restoreDataObject adds the same option on read, so both sides agree.
        if( mode == SdoCompatibilityMode.MODE_711 ) {
            // keep hex encoding for binary data
            options.put( "USE_BASE64_ENCODING_INSTEAD_OF_HEX", SapXmlHelper.OPTION_VALUE_FALSE);
    	}

        /*
         * compress dataObject
         */
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Same writer-over-GZIP-over-buffer chain as gzipString; the XML goes straight into the
        // compressor without an intermediate string.
        GZIPOutputStream zos = new GZIPOutputStream(bos);
        final OutputStreamWriter writer = new OutputStreamWriter(zos, CHARACTER_ENCODING);
        try {
        	helperContext.getXMLHelper().save(xmlDoc, writer, options);
        	writer.flush();
        }
        finally {
        	// Closing finishes the GZIP stream, and the array is taken only afterwards, so the
        	// result is complete.
        	writer.close();	
        }
        	
        final byte[] result = bos.toByteArray();
        
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.exiting(SIGNATURE, result);
        }
        
        return result;
    }

    /**
     * Write path for data objects: unlike modifyAtomic, it passes scope_id through and does not
     * check that only one of text and bytes is given.
     */
    private void modifyDataObject(IGUID oid, SDOType dataType, short serialVariant, String scope_id, String dataAsString, byte[] dataAsByteArray)
            throws AdapterException {
        final String SIGNATURE = "modifyDataObject(IGUID oid, SDOType dataType, short serialVariant, String scope_id, String dataAsString, byte[] dataAsByteArray)"; 
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid, dataType, serialVariant, scope_id, dataAsString, dataAsByteArray});
        }

        try {
            modifyRow(oid, dataType, serialVariant, scope_id, dataAsString, dataAsByteArray);
        } catch (ResourceException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while persisting object (GUID: %s).", oid.toHexString()), e));
        } catch (SQLException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while persisting object (GUID: %s).", oid.toHexString()), e));
        }
    }

    /**
     * Upsert in two steps on one connection: UPDATE by OBJECT_ID first, and only if no row
     * matched, INSERT with RETAIN 1. Because the UPDATE leaves RETAIN and the bookkeeping columns
     * alone, re-persisting an existing oid keeps its reference count and flags. The connection is
     * closed in the outer finally whether or not either statement succeeds.
     */
    private void modifyRow(IGUID oid, SDOType dataType, short serialVariant, String scope_id, String dataAsString, byte[] dataAsByteArray)
            throws SQLException, ResourceException {
        final String SIGNATURE = "modifyRow(IGUID oid, SDOType dataType, short serialVariant, String scope_id, String dataAsString, byte[] dataAsByteArray)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid, dataType, serialVariant, scope_id, dataAsString, dataAsByteArray});
        }
        
        Connection connection = runtime.getResource().getDBConnection();
        try {
            // Starts at -1 so that the insert runs only on an explicit zero row count from a
            // completed UPDATE.
            int noStatements = -1;
            
            PreparedStatement stmt = connection.prepareStatement(SQL_UPDATE_OBJECT);
            try {
                stmt.setString(6, oid.toHexString());
                
                stmt.setInt(1, dataType.getConstantIndex());
                stmt.setShort(2, serialVariant);
                // Atomic values pass null here, which clears any scope left by an earlier data
                // object under the same oid.
                stmt.setString(3, scope_id);
                // Whichever of text and bytes is null is written as null, so switching between
                // text and binary variants leaves no stale content in the other column.
                stmt.setString(4, dataAsString);
                stmt.setBytes(5, dataAsByteArray);
                
                noStatements = stmt.executeUpdate();
            } finally {
                stmt.close();
            }
            
            // Zero rows means the oid has no row yet. A count above zero means the overwrite is
            // done, and nothing is inserted.
            if(noStatements == 0) {
                
                stmt = connection.prepareStatement(SQL_INSERT_OBJECT);
                try {
                    stmt.setString(1, oid.toHexString());
                    
                    stmt.setInt(2, dataType.getConstantIndex());
                    stmt.setShort(3, serialVariant);
                    stmt.setString(4, scope_id);
                    stmt.setString(5, dataAsString);
                    stmt.setBytes(6, dataAsByteArray);
                    
                    // A new row starts with one reference, so a single eradicate can remove it as
                    // long as it is not persistent.
                    stmt.setShort(7, (short)1);
                    stmt.executeUpdate();
                } finally {
                    stmt.close();
                }
                
            }
        } finally {
            connection.close();
            TRACE.exiting(SIGNATURE);
        }
    }

    /**
     * Reads the row for oid and rebuilds the value from DATATYPE and SERIAL_VARIANT. A missing row
     * and SQL, resource or I/O failures become AdapterException. The IllegalArgumentException from
     * an unknown variant or unparsable text propagates unchanged. The nested finally blocks close
     * the result set, statement and connection in reverse order of opening.
     */
    @SuppressWarnings("unchecked")
    public Object restore(IGUID oid) throws AdapterException {
        final String SIGNATURE = "restore(IGUID oid)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid});
        }
        
        try {
            
            Connection connection = runtime.getResource().getDBConnection();
            try {
                PreparedStatement stmt = connection.prepareStatement(SQL_RETRIEVE_OBJECT);
                try {
                    stmt.setString(1, oid.toHexString());
                    
                    ResultSet resultSet = stmt.executeQuery();
                    try {
                        // An oid without a row is reported as an AdapterException, not returned as
                        // null.
                        if(!resultSet.next()) {
                            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not find object on database (GUID: %s).", oid.toHexString())));
                        }
                        
                        int datatype = resultSet.getInt(1);
                        // Reverses the getConstantIndex value written by modifyRow.
                        final SDOType dataType = SDOType.typeFromConstantIndex(datatype);
                        
                        Object object = null;
                        
                        // All atomic types share one decoder because each of them is stored as
                        // text in one of two encodings; the other types each have their own
                        // variant table.
                        switch (dataType) {
                            case BOOLEAN :
                            case BYTE :
                            case DOUBLE:
                            case FLOAT:
                            case INTEGER:
                            case LONG:
                            case SHORT:
                            case BIGDECIMAL:
                            case BIGINTEGER:
                            case STRING:
                                object = restoreAtomic(dataType, resultSet);
                                break;
                            case STRINGLIST:
                                object = restoreStringList(resultSet);
                                break;
                            case BYTEARRAY :
                                object = restoreByteArray(resultSet);
                                break;
                            case DATAOBJECT:
                                object = restoreDataObject(resultSet);
                                break;
                            default :
                                throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while restoring object (GUID: %s)." +
                                    "Unknown datatype encountered.", oid.toHexString())));
                        }
                        
                        TRACE.exiting(SIGNATURE);
                        
                        return object;
                        
                    } finally {
                        resultSet.close();
                    }
                } finally {
                    stmt.close();
                }
            } finally {
                connection.close();
            }
        } catch (IOException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, 
                    new AdapterException(String.format("Error while restoring object (GUID: %s).", oid.toHexString()), e));
        } catch (ResourceException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, 
                    new AdapterException(String.format("Error while restoring object (GUID: %s).", oid.toHexString()), e));
        } catch (SQLException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, 
                    new AdapterException(String.format("Error while restoring object (GUID: %s).", oid.toHexString()), e));
        }
    }

    /**
     * Decodes the stored text of an atomic value, then converts it. Variant 0 reads CONTENT and,
     * only when that is null, falls back to a ZIP archive in CONTENT_BIN. Variant 2
     * GZIP-decompresses CONTENT_BIN. Any other variant raises IllegalArgumentException.
     */
    private Object restoreAtomic(SDOType dataType, ResultSet resultSet) throws SQLException, UnsupportedEncodingException, IOException {
    	String SIGNATURE = "restoreAtomic(SDOType dataType, ResultSet result)";
    	if(TRACE.beLogged(Trace.Severity.PATH)) {
    		TRACE.entering(SIGNATURE, new Object[]{dataType, resultSet});
    	}

    	// SERIAL_VARIANT is column 2 of SQL_RETRIEVE_OBJECT; the short is widened to int for the
    	// switch over the short constants.
    	int variant = resultSet.getShort(2);
    	
    	String dataAsString;
    	
    	switch (variant){
    		case SV_ATOMIC_V_0 : {
    			
    			dataAsString = readObjectDataFromQuery(resultSet);
    			 
    			// A null CONTENT with variant 0 means the text sits compressed in CONTENT_BIN.
    			// That archive is ZIP format, not the GZIP format used by variant 2.
    			if(dataAsString == null) {
    			    dataAsString = unzipObjectDataFromQuery(resultSet);
    			}
    			
    			break;
    		}
    		case SV_ATOMIC_V_2 :{
    			dataAsString = unGZIPObjectDataFromQuery(resultSet);
    			
    			break;
    		}
    		default : 
                throw TRACE.throwit(SIGNATURE, new IllegalArgumentException(String.format("Could not determine variant for retrieving data from database." +
                        " Current Value = %d", variant)));
    	}
    	
    	Object object = restoreAtomicFromString(dataType, dataAsString);
    	if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.exiting(SIGNATURE, object);
        }
        return object;
    }
    
    /**
     * Builds the value by calling the public constructor of dataType.javaType() that takes one
     * String. Example: for a type whose Java class is Integer, "42" becomes new Integer("42"). A
     * missing or inaccessible constructor, or an exception the constructor throws such as
     * NumberFormatException, surfaces as IllegalArgumentException.
     */
    private Object restoreAtomicFromString( SDOType dataType, String data) {
    	final String SIGNATURE= "restoreAtomicFromString(SDOType dataType, String data)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{dataType, data});
        }
        Object res = null;
        try {
        	Class clazz = dataType.javaType();
			Constructor constructor = clazz.getConstructor (new Class[] { String.class });
			res = constructor.newInstance(data);
		} catch (NoSuchMethodException e) {
			TRACE.catching(SIGNATURE, e);
			throw TRACE.catchit(SIGNATURE, new IllegalArgumentException( 
					"Could not find constructor to parse data into context variable.", e));
		} catch (InstantiationException e) {
			TRACE.catching(SIGNATURE, e);
			throw TRACE.catchit(SIGNATURE, new IllegalArgumentException(
					"Could not instantiate context variable from data.", e));
		} catch (IllegalAccessException e) {
			TRACE.catching(SIGNATURE, e);
			throw TRACE.catchit(SIGNATURE, new IllegalArgumentException( 
					"Could not access constructor to parse data into context variable.", e));
		} catch (InvocationTargetException e) {
			TRACE.catching(SIGNATURE, e);
			throw TRACE.catchit(SIGNATURE, new IllegalArgumentException( e ));
		}
        TRACE.exiting(SIGNATURE,res);
        return res;
    	
    }

    /**
     * Decodes a string list by variant. Variant 0 is plain comma-separated text (in CONTENT, or
     * ZIP-compressed in CONTENT_BIN), variant 2 is the escaped CSV in CONTENT, and variant 3 is
     * the same CSV GZIP-compressed in CONTENT_BIN.
     */
    private List<String> restoreStringList(ResultSet resultSet) throws SQLException, IOException {
    	String SIGNATURE = "restoreStringList(ResultSet result)";
    	if(TRACE.beLogged(Trace.Severity.PATH)) {
    		TRACE.entering(SIGNATURE, new Object[]{resultSet});
    	}

    	int variant = resultSet.getShort(2);
    	
    	List<String> object = null; 
    	
    	switch (variant){
    		case SV_STRING_LIST_V_0 : {
    			
    			String dataAsString = readObjectDataFromQuery(resultSet);
    			 
    			if(dataAsString == null) {
    			    dataAsString = unzipObjectDataFromQuery(resultSet);
    			}
    			// Variant 0 text has no escape mechanism, so every comma separates elements and no
    			// element comes back as null.
    			object = restoreStringListFromUnquotedCSV( dataAsString );
    			
    			break;
    		}
    		
    		case SV_STRING_LIST_V_2 : {
    			
    			String dataAsString = resultSet.getString( 4 ); // CSV text is in column 4
    			
                object = restoreStringListFromCSV( dataAsString );
    			
    			break;
    		}
    		
    		case SV_STRING_LIST_V_3 : {
    			
    			String dataAsString = unGZIPObjectDataFromQuery(resultSet);    			
                object = restoreStringListFromCSV( dataAsString );
    			
    			break;
    		}

    		default : 
                throw TRACE.throwit(SIGNATURE, new IllegalArgumentException(String.format("Could not determine variant for retrieving data from database." +
                        " Value should be either 0 or 1. Current Value = %d", variant)));
    	}
    	TRACE.exiting(SIGNATURE);
    	return object;
    }
    
    /**
     * Splits on every comma without escape handling. String.split drops trailing empty strings, so
     * a,b, gives [a, b], while a,,b keeps the empty middle element. An empty input gives a list
     * holding one empty string.
     */
    private List<String> restoreStringListFromUnquotedCSV( String data ) {
        final String SIGNATURE = "restoreStringListFromUnquotedCSV(String data)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{data});
        }
        
        String[] strList = data.split(",");
        List<String> result = new ArrayList<String>(strList.length);
        for (String entry : strList) {
            result.add(entry);
        }
        
        return TRACE.leave(SIGNATURE, result);
    }
    
    /**
     * Inverse of renderStringListToCSV: characters collect in sb until an unescaped delimiter
     * emits them as one element. Text after the last delimiter is never emitted, and a lone escape
     * at the very end makes charAt throw StringIndexOutOfBoundsException. Example: a\|b|\0||
     * yields [a|b, null, empty string].
     */
    private List<String> restoreStringListFromCSV( String dataAsString ) {
        final String SIGNATURE = "restoreStringListFromCSV(String data)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{dataAsString});
        }

        ArrayList<String> list = new ArrayList<String>();
        
        int i = 0;
        int strLen = dataAsString.length();
        
        final StringBuilder sb = new StringBuilder();
        
        while( i < strLen ) {
            
            final char c = dataAsString.charAt(i++);
            
            switch( c ) {
                case CHAR_ESCAPE:
                    // The escape consumes the next character as well; only escape, delimiter and
                    // '0' are valid after it, and anything else raises IllegalArgumentException.
                    final char c2 = dataAsString.charAt(i++);
                    switch( c2 ) {
                        case CHAR_ESCAPE:
                            sb.append(CHAR_ESCAPE);
                            break;
                        case CHAR_DELIMITER:
                            sb.append(CHAR_DELIMITER);
                            break;
                        // A null element must stand alone: anything collected before it is
                        // discarded, so ab\0| yields just [null]. The following character is
                        // consumed and must be the delimiter.
                        case CHAR_NULL:
                            // handle null escape
                            list.add(null);
                            sb.delete( 0, sb.length() ); // empty current element
                            final char c3 = dataAsString.charAt( i++ );
                            if( c3 != CHAR_DELIMITER ) {
                                throw new IllegalArgumentException( String.format("Inconsistent Stringlist \"%1$s\" Found character %2$c instead of delimiter ", dataAsString, c3 ) );
                            }
                            break;
                        default:
                            throw new IllegalArgumentException( String.format( "Inconsistent Stringlist \"%1$s\" Found Illegal Escaped character %2$c ", dataAsString, c2 ) );
                    }
                    break;
                // Ends the current element, which may be empty: two delimiters in a row yield an
                // empty string.
                case CHAR_DELIMITER:
                    list.add( sb.toString() );
                    sb.delete( 0, sb.length() ); // empty current element
                    break;
                default:
                    sb.append( c );
            }
        }
        
        TRACE.exiting(SIGNATURE, list);
        return list;
    }

    /**
     * Decodes a byte array. Variant 0 parses comma-separated decimal values from CONTENT, or from
     * a ZIP archive in CONTENT_BIN when CONTENT is null. Variant 2 returns the CONTENT_BIN bytes
     * unchanged.
     */
    private byte[] restoreByteArray(ResultSet resultSet) throws SQLException, UnsupportedEncodingException, IOException {
        final String SIGNATURE = "restoreByteArray(ResultSet result)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{resultSet});
        }
        
        int variant = resultSet.getShort(2);
        
        byte[] object = null; 
    	
        switch (variant){
            case SV_BYTEARRAY_V_0 : {
                
                String dataAsString = readObjectDataFromQuery(resultSet);
                 
                if(dataAsString == null) {
                    dataAsString = unzipObjectDataFromQuery(resultSet);
                }
                
                object = restoreByteArrayFromString(dataAsString);
                
                break;
            }
            case SV_BYTEARRAY_V_2 : {
                object = resultSet.getBytes(5);
                break;
            }
            default : 
                throw TRACE.throwit(SIGNATURE, new IllegalArgumentException(String.format("Could not determine variant for retrieving data from database." +
                        " Current Value = %d", variant)));
            }
        return object;
    }

    /**
     * Parses each comma-separated token with Byte.parseByte, so values must lie in -128..127.
     * Example: 1,-2,127 gives {1, -2, 127}. StringTokenizer skips empty tokens, so 1,,2 gives two
     * bytes, while 200 throws NumberFormatException.
     */
    private byte[] restoreByteArrayFromString(String data) {
        final String SIGNATURE= "restoreByteArrayFromString(String data)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{data});
        }

        StringTokenizer st = new StringTokenizer(data, ",");
        byte[] result = new byte[st.countTokens()];
        for(int i=0; i<result.length; i++)
            result[i] = Byte.parseByte(st.nextToken());
        
        TRACE.exiting(SIGNATURE,result);
        return result;
    }

    /**
     * Decodes the XML text, parses it with the helper context of the stored scope and returns the
     * document's root object. The options map starts from AnyTypeUtil.getOptions(); in MODE_711 it
     * gets the same hex option that rendering sets.
     */
    private DataObject restoreDataObject(ResultSet resultSet) throws SQLException, IOException, UnsupportedEncodingException {
    	final DataObjectDetails details = restoreDataObjectDetails( resultSet );
    	TypeRegistry typeRegistry = runtime.getQueryPort().getQuery(TypeRegistry.class);
    	HelperContext helperContext = typeRegistry.getHelperContext(details.getScopeId());
    	final Map<String, Object> options = AnyTypeUtil.getOptions();
    	
    	if( mode == SdoCompatibilityMode.MODE_711 ) {
    		/*
    		 * add an option to make sure that hex encoding is used.
    		 */
    		options.put( "USE_BASE64_ENCODING_INSTEAD_OF_HEX", SapXmlHelper.OPTION_VALUE_FALSE );
    	}
    	
    	// The second argument is the location URI, left null because the XML comes from a string.
    	final DataObject dataObject = helperContext
    	        .getXMLHelper()
    	        .load( new StringReader( details.getContent() ), null, options )
    	        .getRootObject();
    	
    	return dataObject;
    }
    
    
	/**
	 * Shared text decoder for data object rows, also used by restoreAsSerialized. Variant 0 reads
	 * CONTENT with a ZIP fallback on CONTENT_BIN, and variant 2 GZIP-decompresses CONTENT_BIN. The
	 * scope id is read from column 3 after decoding.
	 */
	private DataObjectDetails restoreDataObjectDetails(ResultSet resultSet)
			throws SQLException, IOException, UnsupportedEncodingException {
		String SIGNATURE = "restoreDataObjectDetails(ResultSet resultSet)";
		
		if(TRACE.beLogged(Trace.Severity.PATH)) {
			TRACE.entering(SIGNATURE, new Object[]{resultSet});
		}
    	
    	int variant = resultSet.getShort(2);
    	
    	String dataAsString;
    	
    	switch (variant){
    		case SV_DATA_OBJECT_SDO_V_0 : {
    			
    			dataAsString = readObjectDataFromQuery(resultSet);
    			 
    			if(dataAsString == null) {
    			    dataAsString = unzipObjectDataFromQuery(resultSet);
    			}
    			break;
    		}
    		case SV_DATA_OBJECT_SDO_V_2 : {
    			dataAsString = unGZIPObjectDataFromQuery(resultSet);
    			break;
    		}
    		default : 
                throw TRACE.throwit(SIGNATURE, new IllegalArgumentException(String.format("Could not determine variant for retrieving data from database." +
                        " Current Value = %d", variant)));
    	}
    	
    	// SCOPE_ID was written by modifyDataObject and names the helper context needed to parse
    	// the text.
    	String scope_id = resultSet.getString(3);
        
    	DataObjectDetails dataObjectDetails = new DataObjectDetails(dataAsString, scope_id);
    	
    	return TRACE.leave(SIGNATURE, dataObjectDetails);
	}
    
    /**
     * CONTENT is column 4; it is null for rows whose data was written to CONTENT_BIN.
     */
    private String readObjectDataFromQuery(ResultSet resultSet) throws SQLException {
        return resultSet.getString(4);
    }

    /**
     * If no data could be read from the String column CONTENT, then the data is taken from the CONTENT_BIN column.
     * The content of the CONTENT_BIN column has to be unzipped to gain access to the data. 
     *
     * @param resultSet
     * @return A <code>String</code> holding the unzipped data.
     * @throws SQLException
     * @throws IOException
     */
    private String unzipObjectDataFromQuery(ResultSet resultSet) throws SQLException, IOException {
        
        // The binary stream belongs to the open result set, so it is fully read and closed here,
        // before the caller closes the result set.
        final InputStream is = resultSet.getBinaryStream(5);
        try {
            return unzipStringFromStream(is);
        } finally {
            is.close();
        }
    }

    /**
     * Unzips the raw content the input stream and converts it to a <code>String</code> based on UTF-8 encoding.
     *
     * @param is
     * @return Unzipped and converted <code>String</code>.
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private String unzipStringFromStream(InputStream is) throws UnsupportedEncodingException, IOException {
        
        ByteArrayReference rawBytes = unzipByteArrayFromStream(is);
        return new String(rawBytes.getByteArray(), 0, rawBytes.length(), CHARACTER_ENCODING);
    }

    /**
     * Reads only the first entry of a ZIP archive, so the archive must hold at least one entry.
     * When the entry header records its size, the buffer is presized to it; a size of -1 means
     * unknown, and the buffer then grows as needed.
     */
    private ByteArrayReference unzipByteArrayFromStream(InputStream is) throws IOException {
        
        final String SIGNATURE = "unzipByteArrayFromStream(InputStream is)"; 
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{is});
        }
        
        if(is == null) {
            throw TRACE.throwit(SIGNATURE, new IllegalArgumentException("InputStream was null"));
        }
        
        final ZipInputStream zis = new ZipInputStream(is);
        final ZipEntry entry = zis.getNextEntry();
        
        ByteArrayReferenceOutputStream baos = entry.getSize() < 0 ? new ByteArrayReferenceOutputStream() : new ByteArrayReferenceOutputStream((int) entry.getSize());
        StreamConnector.copyStream(zis, baos);
        
        ByteArrayReference bytes = baos.toByteArrayReference();
        
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.exiting(SIGNATURE, new Object[]{bytes});
        }
        
        return TRACE.leave(SIGNATURE, bytes);
    }
    
    /**
     * Reads the GZIP compressed content of the CONTENT_BIN column as a <code>String</code>.
     *
     * @param resultSet
     * @return A <code>String</code> holding the uncompressed data.
     * @throws SQLException
     * @throws IOException
     */
    private String unGZIPObjectDataFromQuery(ResultSet resultSet) throws SQLException, IOException {
        final String SIGNATURE = "unGZIPObjectDataFromQuery(ResultSet resultSet)"; 
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{resultSet});
        }
        
        final InputStream is = resultSet.getBinaryStream(5);
        try {
            String dataAsString = unGZIPStringFromStream(is);
            return TRACE.leave(SIGNATURE, dataAsString);
        } finally {
            is.close();
        }
    }

    /**
     * Decompresses the GZIP content of the input stream and converts it to a <code>String</code> based on UTF-8 encoding.
     *
     * @param is
     * @return Uncompressed and converted <code>String</code>.
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    private String unGZIPStringFromStream(InputStream is) throws UnsupportedEncodingException, IOException {
        ByteArrayReference rawBytes = unGZIPByteArrayFromStream(is);
        return new String(rawBytes.getByteArray(), 0, rawBytes.length(), CHARACTER_ENCODING);
    }

    /**
     * Decompresses the whole GZIP stream into a growing buffer; GZIPInputStream gives no
     * uncompressed size up front, so there is nothing to presize with, unlike the ZIP path.
     */
    private ByteArrayReference unGZIPByteArrayFromStream(InputStream is) throws IOException {
        final String SIGNATURE = "unGZIPByteArrayFromStream(InputStream is)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{is});
        }
        
        if(is == null) {
            throw TRACE.throwit(SIGNATURE, new IllegalArgumentException("InputStream was null"));
        }
        
        final GZIPInputStream gzipIs = new GZIPInputStream(is);
        ByteArrayReferenceOutputStream baos = new ByteArrayReferenceOutputStream();
        StreamConnector.copyStream(gzipIs, baos);
        ByteArrayReference bytes = baos.toByteArrayReference();
        
        TRACE.exiting(SIGNATURE);
        return bytes;
    }

    /**
     * Returns the data object XML of oid together with its scope id, without parsing it, for
     * callers that want the serialized form. The XML text is decoded as in restoreDataObject and
     * re-encoded as UTF-8 bytes. Failures, including a missing row, arrive as AdapterException.
     */
    public Pair<InputStream, String> restoreAsSerialized(IGUID oid) throws AdapterException {
        final String SIGNATURE = "restoreAsSerialized(IGUID oid)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid});
        }
        
        try {
            
            Connection connection = runtime.getResource().getDBConnection();
            try {
                PreparedStatement stmt = connection.prepareStatement(SQL_RETRIEVE_OBJECT);
                try {
                    stmt.setString(1, oid.toHexString());
                    
                    ResultSet resultSet = stmt.executeQuery();
                    try {
                        if(!resultSet.next()) {
                            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not find object on database (GUID: %s).", oid.toHexString())));
                        }

                        // don't care about datatype, db should only contain XML data for datatype dataobject 
                        final DataObjectDetails details = restoreDataObjectDetails(resultSet);
                        
                        // The stream is backed by an in-memory array, so it stays readable after
                        // the result set, statement and connection are closed below.
                        final InputStream inputStream = new ByteArrayInputStream(details.getContent().getBytes(CHARACTER_ENCODING));
                        return TRACE.leave(SIGNATURE, new Pair<InputStream, String>(inputStream, details.getScopeId()));
                    } finally {
                        resultSet.close();
                    }
                } finally {
                    stmt.close();
                }
            } finally {
                connection.close();
            }
        } catch (UnsupportedEncodingException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while restoring object (GUID: %s).", oid.toHexString()), e));
        } catch (IOException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while restoring object (GUID: %s).", oid.toHexString()), e));
        } catch (ResourceException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while restoring object (GUID: %s).", oid.toHexString()), e));
        } catch (SQLException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while restoring object (GUID: %s).", oid.toHexString()), e));
        }
    }
    
    /**
     * Releases one reference: it decrements RETAIN and removes the row only if that leaves it
     * unretained and not persistent. Example: a fresh row has RETAIN 1, so one eradicate removes
     * it; after one retain(oid) call it takes two.
     */
    public void eradicate(IGUID oid) throws AdapterException {
        final String SIGNATURE = "eradicate(IGUID oid)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid});
        }

        delete(oid, true);
        
        TRACE.exiting(SIGNATURE);
    }
    
	/**
	 * Removes the row outright, ignoring RETAIN and PERSISTENT, but only once
	 * setContextObjectDestroyed has marked the context object as destroyed.
	 */
	@Override
	public void delete(IGUID oid) throws AdapterException {
        final String SIGNATURE = "delete(IGUID oid)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid});
        }

        delete(oid, false);
        
        TRACE.exiting(SIGNATURE);
	}

    /**
     * Both modes use one connection. With keepIfPersistent true, the decrement and the conditional
     * delete run one after the other; with false, the destroyed check must pass before the
     * unconditional delete.
     */
    private void delete(IGUID oid, boolean keepIfPersistent) throws AdapterException {
        final String SIGNATURE = "delete(IGUID oid, boolean keepIfPersistent)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid, keepIfPersistent});
        }

        try {

            Connection connection = runtime.getResource().getDBConnection();
            try {
                /*
                 * Allow deletion of objects only if...
                 * ...there are no retained references to the object
                 * ...the context objects were destroyed.
                 */
                PreparedStatement stmt = null;
                // The decrement runs even on a persistent row, so RETAIN can fall to zero or below
                // while the row is kept. Example: a persistent row with RETAIN 1 goes to 0, then
                // -1, without being deleted; after clearPersistentFlag, the next eradicate brings
                // it to -2 and removes it, since the condition is <= 0.
                if (keepIfPersistent) {
                    // decrease retain
                    stmt = connection.prepareStatement(SQL_UPDATE_DECREASE_RETAIN_VALUE);
                    try {
                        stmt.setString(1, oid.toHexString());
                        // An oid without a row updates nothing, and no error is raised here.
                        stmt.executeUpdate();
                    } finally {
                        stmt.close();
                    }
                    // delete the row if it is neither persistent nor retained any more
                    stmt = connection.prepareStatement(SQL_DELETE_OBJECT_IF_NOT_PERSISTENT_AND_NOT_RETAINED);
                    try {
                        stmt.setString(1, oid.toHexString());
                        stmt.executeUpdate();
                    } finally {
                        stmt.close();
                    }
                } else {
                    stmt = connection.prepareStatement(SQL_CHECK_CTX_DESTROYED);
                    try {
                        stmt.setString(1, oid.toHexString());
                        ResultSet rs = stmt.executeQuery();
                        try {
                            // COUNT(*) always yields one row, so this triggers only if the driver
                            // returns no result at all.
                            if (rs == null || !rs.next()) {
                                throw TRACE.throwit(SIGNATURE, new AdapterException(
                                        String.format(
                                                "Object deletion pre-check failed. (GUID=%s)",
                                                oid.toHexString())));
                            }

                            // A count above zero means the row exists and is not marked destroyed.
                            // Zero also covers a missing row, in which case the delete below
                            // removes nothing.
                            if (rs.getInt(1) > 0) {
                                throw TRACE
                                        .throwit(
                                                SIGNATURE,
                                                new AdapterException(
                                                        String.format(
                                                                "The object is not marked as destroyed, deleting it from the database is not allowed. (GUID=%s)",
                                                                oid.toHexString())));
                            }
                        } finally {
                            rs.close();
                        }
                    } finally {
                        stmt.close();
                    }

                    stmt = connection.prepareStatement(SQL_DELETE_OBJECT);
                    try {
                        stmt.setString(1, oid.toHexString());
                        stmt.executeUpdate();
                    } finally {
                        stmt.close();
                    }
                }
            } finally {
                connection.close();
            }
        } catch (ResourceException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while removing object (GUID: %s).", oid.toHexString()), e));
        } catch (SQLException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while removing object (GUID: %s).", oid.toHexString()), e));
        }
        
        TRACE.exiting(SIGNATURE);
    }

    /**
     * Adds a single reference.
     */
    public void retain(IGUID oid) throws AdapterException {
    	retain(oid, 1);
    }
	/**
	 * {@inheritDoc}
	 */
	public void retain(IGUID oid, int times) throws AdapterException {
        // Adds times to RETAIN, and exactly one row must be updated, so an unknown oid fails with
        // AdapterException. times is bound as a short, so values outside -32768..32767 wrap, for
        // example 40000 becomes -25536. A negative times lowers the count.
        final String SIGNATURE = "retain(IGUID oid, int times)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid});
        }
        
        try {
            Connection connection = runtime.getResource().getDBConnection();
            try {
            	
            	PreparedStatement stmt = connection.prepareStatement(SQL_UPDATE_INCREASE_RETAIN_VALUE);
                try {
                	stmt.setShort(1, (short)times);
                	stmt.setString(2, oid.toHexString());
                	
                	int updatedStatements = stmt.executeUpdate();
                	
                	if(updatedStatements != 1) {
                		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while retaining object (GUID: %s).", oid.toHexString())));
                	}
                }
                finally {
                	stmt.close();
                }
            }
            finally {
                connection.close();
            }
        }
        catch (ResourceException e) {
        	TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while retaining object (GUID: %s).", oid.toHexString()), e));
        }
        catch (SQLException e) {
        	TRACE.catching(SIGNATURE, e);
        	throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while retaining object (GUID: %s).", oid.toHexString()), e));
        }
		TRACE.exiting(SIGNATURE);
	}

	/**
	 * {@inheritDoc}
	 */
	public SDOPersistencyDetails getDataPersistency(IGUID oid) throws AdapterException {
        // Reads the three persistency columns into an immutable snapshot; an unknown oid fails
        // with AdapterException.
        final String SIGNATURE = "getDataPersistency(IGUID oid)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid});
        }
        
        try {
    		
    		Connection connection = runtime.getResource().getDBConnection();
    		try {
    			
    			PreparedStatement stmt = connection.prepareStatement(SQL_RETRIEVE_PERSISTENCY_DETAILS);
    			try {
    				stmt.setString(1, oid.toHexString());
    				
    				ResultSet result = stmt.executeQuery();
    				try {
    					if(result == null || !result.next()) {
    						throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Could not find object on database (GUID: %s).", oid.toHexString())));
    					}
    					
    					// Only 1 counts as persistent. getShort returns 0 for SQL NULL, so a NULL
    					// flag reads as false.
    					boolean persistent = result.getShort(1) == 1;
    					String persisterName = result.getString(2);
    					// PERS_TIME stays null until the flag is first set, and becomes null again
    					// after a clear; the Timestamp is returned as a Date, of which it is a
    					// subclass.
    					Date persistingTime = result.getTimestamp(3);
    					return TRACE.leave(SIGNATURE, new SDOPersistencyDetailsImpl(persistent, persistingTime, persisterName));
    					
    				} finally {
    					result.close();
    				}
    			} finally {
    				stmt.close();
    			}
    		} finally {
    			connection.close();
    		}
    	} catch (ResourceException e) {
    		TRACE.catching(SIGNATURE, e);
    		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while restoring object (GUID: %s).", oid.toHexString()), e));
    	} catch (SQLException e) {
    		TRACE.catching(SIGNATURE, e);
    		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while restoring object (GUID: %s).", oid.toHexString()), e));
    	}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPersistentFlag(IGUID oid, boolean persistent,boolean clear) throws AdapterException {
        final String SIGNATURE = "setPersistentFlag(IGUID oid, boolean persistent,boolean clear)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid, persistent, clear});
        }
        
        // clear wins over persistent: with clear true, the flag and time are reset and persistent
        // is ignored.
        if (clear) {
        	clearPersistentFlag(oid);
        } else {
        	setPersistentFlag(oid, persistent);
        }
        
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.exiting(SIGNATURE);
        }
	}
	
	/**
	 * Resets PERSISTENT to 0 and PERS_TIME to NULL in one statement, so the next setPersistentFlag
	 * records a new time. An unknown oid updates nothing, and no error is raised.
	 */
	private void clearPersistentFlag(IGUID oid) throws AdapterException {
        final String SIGNATURE = "clearPersistentFlag(IGUID oid)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid});
        }
        
        try {
    		
    		Connection connection = runtime.getResource().getDBConnection();
    		try {
    			
    			PreparedStatement stmt = connection.prepareStatement(SQL_CLEAR_PERSISTENT_FLAG_AND_PERSISTENT_TIME);
    			try {
    				stmt.setString(1, oid.toHexString());
    				stmt.execute();
    			} finally {
    				stmt.close();
    			}
    		}
    		finally {
    			connection.close();
    		}
    	}
    	catch (ResourceException e) {
    		TRACE.catching(SIGNATURE, e);
    		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while updating object (GUID: %s).", oid.toHexString()), e));
    	}
    	catch (SQLException e) {
    		TRACE.catching(SIGNATURE, e);
    		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while updating object (GUID: %s).", oid.toHexString()), e));
    	}
        
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.exiting(SIGNATURE);
        }
	}
	
	/**
	 * Writes the flag, then stamps PERS_TIME with the current time only if it is still NULL. The
	 * stamp happens for false as well as true, so setting false on a row without a time also
	 * records one. Neither statement checks its row count, so an unknown oid is silently ignored.
	 */
	private void setPersistentFlag(IGUID oid, boolean persistent) throws AdapterException {
        final String SIGNATURE = "setPersistentFlag(IGUID oid, boolean persistent)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid, persistent});
        }
        
        try {
    		
    		Connection connection = runtime.getResource().getDBConnection();
    		try {
    			
    			PreparedStatement stmt = connection.prepareStatement(SQL_UPDATE_PERSISTENT_FLAG);
    			try {
    				stmt.setShort(1, (short)(persistent ? 1 : 0));
    				stmt.setString(2, oid.toHexString());
    				
    				stmt.executeUpdate();
    			}
    			finally {
    				stmt.close();
    			}
    			
    			stmt = connection.prepareStatement(SQL_UPDATE_PERSISTENT_TIME);
    			try{
    				// The time comes from this JVM's clock, not from the database.
    				stmt.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
    				stmt.setString(2, oid.toHexString());
    				
    				stmt.executeUpdate();
    			}
    			finally {
    				stmt.close();
    			}
    		}
    		finally {
    			connection.close();
    		}
    	}
    	catch (ResourceException e) {
    		TRACE.catching(SIGNATURE, e);
    		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while updating object (GUID: %s).", oid.toHexString()), e));
    	}
    	catch (SQLException e) {
    		TRACE.catching(SIGNATURE, e);
    		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while updating object (GUID: %s).", oid.toHexString()), e));
    	}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPersisterName(IGUID oid, String persisterName,boolean clear) throws AdapterException {
        // With clear true, the column is set to SQL NULL typed as VARCHAR and persisterName is
        // ignored; otherwise the given name is stored. An unknown oid updates no row and raises no
        // error.
        final String SIGNATURE = "setPersisterName(IGUID oid, String persisterName, boolean clear)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid, persisterName, clear});
        }
        
        try {
    		
    		Connection connection = runtime.getResource().getDBConnection();
    		try {
    			
    			PreparedStatement stmt = connection.prepareStatement(SQL_UPDATE_PERSISTER_NAME);
    			try {
    				if (clear) {
    					stmt.setNull(1, Types.VARCHAR);
    				} else {
    					stmt.setString(1, persisterName);
    				}
    				
    				stmt.setString(2, oid.toHexString());
    				
    				stmt.executeUpdate();
    			}
    			finally {
    				stmt.close();
    			}
    		}
    		finally {
    			connection.close();
    		}
    	}
    	catch (ResourceException e) {
    		TRACE.catching(SIGNATURE, e);
    		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while updating object (GUID: %s).", oid.toHexString()), e));
    	}
    	catch (SQLException e) {
    		TRACE.catching(SIGNATURE, e);
    		throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while updating object (GUID: %s).", oid.toHexString()), e));
    	}
        
        TRACE.exiting(SIGNATURE);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setContextObjectDestroyed(IGUID oid, boolean destroyed) throws AdapterException {
        // Writes 1 or 0 into CTX_DESTROYED; delete(oid) refuses to remove a row until this has
        // stored 1. An unknown oid updates nothing and raises no error.
        final String SIGNATURE = "setContextObjectDestroyed(IGUID oid, boolean destroyed)";
        if(TRACE.beLogged(Trace.Severity.PATH)) {
            TRACE.entering(SIGNATURE, new Object[]{oid, destroyed});
        }
        
        try {
            
            Connection connection = runtime.getResource().getDBConnection();
            try {
                
                PreparedStatement stmt = connection.prepareStatement(SQL_UPDATE_CTX_DESTROYED_FLAG);
                try {
                    stmt.setShort(1, (short)(destroyed ? 1 : 0));
                    stmt.setString(2, oid.toHexString());
                    
                    stmt.executeUpdate();
                }
                finally {
                    stmt.close();
                }
            }
            finally {
                connection.close();
            }
        }
        catch (ResourceException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while updating object (GUID: %s).", oid.toHexString()), e));
        }
        catch (SQLException e) {
            TRACE.catching(SIGNATURE, e);
            throw TRACE.throwit(SIGNATURE, new AdapterException(String.format("Error while updating object (GUID: %s).", oid.toHexString()), e));
        }
        
        TRACE.exiting(SIGNATURE);
	}
}
