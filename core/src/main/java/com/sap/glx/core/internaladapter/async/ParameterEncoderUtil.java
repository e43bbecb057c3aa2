package com.sap.glx.core.internaladapter.async;

import com.sap.glx.core.async.api.AsyncActionParameter;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Utility class used to encode/decode parameters to/from strings.
 *
 */
public class ParameterEncoderUtil {
    /**
     * Names and contents are prefixed by their length and read by count, so they may contain ':'
     * or '_' without escaping. For example, type 3, name "id" and value "42" encode as
     * "3:2:id:0:2:42".
     */
    private static final char DELIMITER = ':';
    private static final char PARA_DELIMITER = '_';
    /**
     * A lone '%' stands for a null or empty list. The decoder treats it as such only when no field
     * text is buffered, which includes the very first character.
     */
    private static final char EMPTY_LIST = '%';

    /**
     * Encode the parameter, its type id, name, null flag and content are stored in the stringbuilder
     * <br>The format is <code>&lt;type id&gt;:&lt;name length&gt;:&lt;name&gt;:&lt;null flag&gt;:&lt;content length&gt;:&lt;content&gt;</code>
     * @param para the parameter to encode
     * @param sb the string builder to used for encoding
     */
    public static void encodeParameter(AsyncActionParameter para, StringBuilder sb){
    	sb.append(para.getTypeId());
    	sb.append(DELIMITER);
    	String name = para.getName();
    	sb.append(name.length());
    	sb.append(DELIMITER);
    	sb.append(name);
    	sb.append(DELIMITER);
    	// The null flag comes from getValue() while the content comes from getValueAsString(). A
    	// null content is written as length 0 with nothing after the delimiter.
    	int isNull = para.getValue() == null ? 1 : 0;
    	sb.append(isNull);
    	sb.append(DELIMITER);
    	String content = para.getValueAsString();
    	if (content != null) {
	    	sb.append(content.length());
	    	sb.append(DELIMITER);
	    	sb.append(content);
    	} else {
	    	sb.append(0);
	    	sb.append(DELIMITER);    		
    	}
    }

    /**
     * Encodes the parameter list to a string. The following format is used: <br>
     * For each parameter:<code><encoded parameter></code><delimiter '_'>
     * @param params a parameter list
     * @return the encoded string to be passed to the task to execute
     * @throws IOException an exception during reading the data.
     */
    public static String encodeParameterList(AsyncActionParameter[] params) throws IOException {
        // Null and a zero-length array both encode as "%" and decode to EMPTY_PARAM_ARRAY, so the
        // two cannot be told apart after a round trip.
        if (params == null || params.length == 0) {
            return String.valueOf(EMPTY_LIST);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.length; ++i) {
        	encodeParameter(params[i], sb);
        	sb.append(PARA_DELIMITER);
        }
        return sb.toString();
    }

    private static int readFully(Reader reader, char[] buf) throws IOException {
        int total = 0;
        while (total < buf.length) {
            int n = reader.read(buf, total, buf.length - total);
            if (n == -1) {
                break;
            }
            total += n;
        }
        return total;
    }

    /**
     * Decodes the parameter list from the input reader.
     * @param charReader the reader, containing the data.
     * @return the parameter list stored in the input reader.
     * @throws IOException an exception during reading the data.
     */
    public static AsyncActionParameterImpl[] decodeParameterList(Reader charReader) throws IOException {
        ArrayList<AsyncActionParameterImpl> params = new ArrayList<AsyncActionParameterImpl>();
        StringBuilder sb = new StringBuilder();
        int newChar = -1;

        // Each field stays -1 until parsed. Fields are filled strictly in the order type, name
        // length, null flag, content length.
        int type = -1;
        int isNull = -1;
        int contentLength = -1;
        int nameLength = -1;
        char[] cBuf = null;
        char[] nBuf = null;
        boolean isValueNull = false;
        while ((newChar = charReader.read()) != -1) {
    		if ((newChar == EMPTY_LIST) && (sb.length() == 0)) {
		        return AsyncQueuePersistence.EMPTY_PARAM_ARRAY;
			}
        	if (newChar != DELIMITER) {
        		sb.append((char)newChar);
        	} else {
        		// The text before each ':' goes to the first field still unset.
        		if (type == -1) {
        			type = Integer.parseInt(sb.toString());
        			sb.delete(0, sb.length());
        		} else if (nameLength == -1) {
        			nameLength = Integer.parseInt(sb.toString());
        			sb.delete(0, sb.length());
        			nBuf = new char[nameLength];
        			// The name is read by its length, so its own characters are never taken as
        			// delimiters.
        			if (readFully(charReader, nBuf) != nameLength) {
        				throw new IOException("Unexpected end of parameter name");
        			}
        			if (charReader.read() != DELIMITER) {
        				throw new IOException("Missing delimiter after param name");
        			}
        		} else if (isNull == -1) {
        			isNull = Integer.parseInt(sb.toString());
        			sb.delete(0, sb.length());
        			isValueNull = (isNull == 1);
        		} else if (contentLength == -1) {
        			contentLength = Integer.parseInt(sb.toString());
        			sb.delete(0, sb.length());
        			cBuf = new char[contentLength];
        			if (readFully(charReader, cBuf) != contentLength) {
        				throw new IOException("Unexpected end of parameter content");
        			}
        		} 
        		// A parameter is complete once its content has been read. The state is then reset
        		// and a '_' must follow. For example, "3:2:id:0:2:42_" yields one parameter.
        		if ((nameLength != -1) && (contentLength != -1)) {
        			params.add(AsyncActionParameterImpl.createFromType(type, new String(nBuf), (isValueNull) ? null : new String(cBuf)));
					type = -1;
					isNull = -1;
	            	nameLength = -1;
        			contentLength = -1;
					if (charReader.read() != PARA_DELIMITER) {
						throw new IOException("Missing parameter delimiter");
					}
        		}
        	}
        }
        // An empty reader yields a zero-length array.
        AsyncActionParameterImpl[] parArray = new AsyncActionParameterImpl[params.size()]; 
        return params.toArray(parArray);
        
    }
    
}
