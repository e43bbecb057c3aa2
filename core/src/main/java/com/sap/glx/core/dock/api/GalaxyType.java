package com.sap.glx.core.dock.api;

import com.sap.glx.core.dock.impl.GalaxyClassImpl;
import com.sap.glx.core.util.trace.api.GenericTrace;
import com.sap.glx.deploy.api.DeployException;
import com.sap.guid.GUID;
import com.sap.guid.GUIDFormatException;
import com.sap.guid.IGUID;

import java.io.InputStream;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathConstants;

/**
 * The types of galaxy values, with parsing and rendering of literal data.
 */
public enum GalaxyType {
    
    STRING {
    	@Override
        public Object parseValue(String aLiteralData) {
            // The literal is returned unchanged.
            return aLiteralData;
        }
    }, 
    REFERENCE {
    	@Override
    	public String renderValue(Object aValue) {
    		if (aValue instanceof GalaxyObject) {
    			return ((GalaxyObject)aValue).getOID().toHexString();
    		} else {
    			return super.renderValue(aValue);
    		}
    	}
    },
    INTEGER {
    	@Override
    	public Object parseValue(String aLiteralData) {
    		// Throws NumberFormatException on bad input; createTypeCompatibleValue wraps it in a
    		// DeployException.
    		return Integer.parseInt(aLiteralData);
    	}
    },
    BOOLEAN {
    	@Override
    	public Object parseValue(String aLiteralData) {
    		// Never throws: any value except "true", ignoring case, gives false.
    		return Boolean.parseBoolean(aLiteralData);
    	}
    },
    LONG {
    	@Override
    	public Object parseValue(String aLiteralData) {
    		return Long.parseLong(aLiteralData);
    	}
    },
    DOUBLE {
    	@Override
    	public Object parseValue(String aLiteralData) {
    		return Double.parseDouble(aLiteralData);
    	}
    },
    FLOAT {
    	@Override
    	public Object parseValue(String aLiteralData) {
    		return Float.parseFloat(aLiteralData);
    	}
    },
    PARASITE,
    /**
     * type of {@link InputStream} values
     */
    STREAM, 
    /** type of {@link IGUID} values */
    IDENTITY {
        
  	  @Override
        public Object parseValue(String aLiteralData) {
            try {
            	// 32 characters: hex form, otherwise canonical form
            	if(aLiteralData.length() == 32) {
            		return GUID.parseHexGUID(aLiteralData);
            	}
            	else {
            	  return GUID.parseGUID(aLiteralData);
            	}
            	
            } 
            catch (GUIDFormatException gfe) {
                // A malformed id throws an unchecked exception, which createTypeCompatibleValue
                // wraps in a DeployException.
                throw new IllegalArgumentException(gfe);
            }
        }
    	
    	@Override
    	public String renderValue(Object aValue) {
    		// IGUIDs are rendered in hex, which the 32-character branch of parseValue reads back.
    		if (aValue instanceof IGUID) 
    			return ((IGUID)aValue).toHexString(); 
    		else 
    			return super.renderValue(aValue);
    	}
    },
    SDO,
    ANY {
    	@Override
    	public Object parseValue(String aLiteralData) {
    		// Returns null like the default; createTypeCompatibleValue uses "*" to produce an Any
    		// value instead.
    		return null;
    	}
    },
    VOID
    ;

    private static final GenericTrace TRACE = new GenericTrace(GalaxyType.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/dock/api/GalaxyType.java#3 $");
    
    public static boolean equalsReference(GalaxyClassImpl aClass1, GalaxyClassImpl aClass2) {
        // True for the same instance, or for two non-null classes with equal name and owner.
        return (aClass1 == aClass2) || 
               (aClass1 != null && aClass2 != null && aClass1.getName().equals(aClass2.getName()) && aClass1.getOwner().equals(aClass2.getOwner()));
    }

    /** 
     * @param aType
     * @return the XPath type for the given type, or null if there is none
     */
    public static QName getXPathType(GalaxyType aType) {
        final String SIGNATURE = "getXPathType(GalaxyType)";
        TRACE.enter(SIGNATURE, aType);
        // Only STRING, DOUBLE and BOOLEAN have an XPath type; INTEGER, LONG and FLOAT yield null.
        // A null type throws NullPointerException.
        switch(aType) {
        case STRING: 
            return TRACE.leave(SIGNATURE, XPathConstants.STRING); 
        case DOUBLE: 
            return TRACE.leave(SIGNATURE, XPathConstants.NUMBER);
        case BOOLEAN:
            return TRACE.leave(SIGNATURE, XPathConstants.BOOLEAN);
        default:
            return TRACE.leave(SIGNATURE, null);
        }
    }
    
    /**
     * parses object value from literal data according to the type
     * @param aLiteralData
     * @return the parsed value; null for types without a parser
     */
	public Object parseValue(String aLiteralData) {
		// Default for types without a parser, such as PARASITE, STREAM, SDO and VOID.
		return null;
	}

/**
 * Renders a value as a string.
 * @param aValue
 * @return the rendered value
 */
	public String renderValue(Object aValue) {
		// null renders as "null".
		return String.valueOf(aValue);
	}
    
    /**
     * Creates a value from its textual representation.
     * @param aTextualRepresentationOfData in the format <b>enum_type:data</b>, or <b>NULL</b>, <b>*</b> or a plain string
     * @return the parsed value
     * @throws DeployException if the typed value cannot be parsed
     */

    public static Object createTypeCompatibleValue(String aTextualRepresentationOfData) throws DeployException {
        final String SIGNATURE = "createTypeCompatibleValue(String)";
        TRACE.enter(SIGNATURE, aTextualRepresentationOfData);
        int i = aTextualRepresentationOfData.indexOf(':');
        // Splits at the first colon only, so "STRING:a:b" gives "a:b"; a leading colon falls
        // through to the plain string case.
        if (i > 0) {
          try {
              String type = aTextualRepresentationOfData.substring(0,i).trim();
              String value = aTextualRepresentationOfData.substring(i+1).trim();
              // The type name is case-sensitive: "INTEGER: 42" gives 42, while "integer:42" fails
              // with a DeployException.
              return TRACE.leave(SIGNATURE, GalaxyType.valueOf(type).parseValue(value));
          } catch (Exception e) {
              throw TRACE.throwit(SIGNATURE, new DeployException( String.format(
                      "Cannot configure constants (%s) in filters from domains other than STRING, INTEGER, LONG, FLOAT, DOUBLE, BOOLEAN, and NULL.", 
                      aTextualRepresentationOfData), e));
          }
        } else {
            // Without a type prefix, "NULL" gives null and "*" gives an Any; anything else stays a
            // string.
            return TRACE.leave(SIGNATURE, aTextualRepresentationOfData.equals("NULL") ? null : aTextualRepresentationOfData.equals("*") ? new Any() : aTextualRepresentationOfData);
        }
    }
    
    /**
     * @param anObject
     * @return GalaxyType that corresponds to the given object
     */
    public static GalaxyType getTypeOfObject(Object anObject) {
    	final String SIGNATURE = "getTypeOfObject(Object)";
        TRACE.enter(SIGNATURE, anObject);
    	// null and unrecognized classes fall through to PARASITE; SDO and VOID are never returned.
    	if (anObject instanceof Integer) {
    		return TRACE.leave(SIGNATURE, INTEGER);
    	} else if(anObject instanceof Long) {
    		return TRACE.leave(SIGNATURE, LONG);
    	} else if (anObject instanceof Float) {
    		return TRACE.leave(SIGNATURE, FLOAT);
    	} else if (anObject instanceof Double) {
    		return TRACE.leave(SIGNATURE, DOUBLE);
    	} else if (anObject instanceof Boolean) {
    		return TRACE.leave(SIGNATURE, BOOLEAN);
    	} else if (anObject instanceof String) {
    		return TRACE.leave(SIGNATURE, STRING);
    	} else if (anObject instanceof GalaxyObject) {
    		return TRACE.leave(SIGNATURE, REFERENCE);
    	} else if (anObject instanceof IGUID) { 
    		return TRACE.leave(SIGNATURE, IDENTITY);
    	} else if (anObject instanceof InputStream) {
    		return TRACE.leave(SIGNATURE, STREAM);
    	} else if (anObject instanceof Any){
    		return TRACE.leave(SIGNATURE, ANY);
    	} else 
    		return TRACE.leave(SIGNATURE, PARASITE);
    }
}
