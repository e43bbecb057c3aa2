package com.sap.glx.adapter.api;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyObject;
import com.sap.glx.core.kernel.api.TransitionTicket;
import com.sap.glx.core.query.api.Query;

import commonj.sdo.DataObject;
import commonj.sdo.helper.HelperContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * A registry for the Service Data Objects (SDOs).
 */
public interface TypeRegistry
	extends Query
{

    /**
     * Each constant carries a constant index equal to its declaration position, 0 through 12.
     * typeFromConstantIndex, javaType and fromInstance each list all thirteen, so a new constant
     * must be added in all three places.
     */
    enum SDOType
    {
        DATAOBJECT(0),
        STRING(1),
        BYTEARRAY(2),
        BOOLEAN(3),
        BYTE(4),
        BIGDECIMAL(5),
        DOUBLE(6),
        STRINGLIST(7),
        FLOAT(8),
        INTEGER(9),
        BIGINTEGER(10),
        LONG(11),
        SHORT(12);
        
        int constantIndex;
        
        SDOType(int constantIndex)
        {
            this.constantIndex = constantIndex;
        }
        
        /*
         * Returns the constant index of this type.
         */
        public int getConstantIndex()
        {
            return constantIndex;
        }
        
        //static mapping function
        public static SDOType typeFromConstantIndex(int index)
            throws IllegalArgumentException
        {
            // Inverse of getConstantIndex: typeFromConstantIndex(x.getConstantIndex()) returns x
            // for every constant, for example 9 gives INTEGER.
            switch(index)
            {
            case 0: return DATAOBJECT;
            case 1: return STRING;
            case 2: return BYTEARRAY;
            case 3: return BOOLEAN;
            case 4: return BYTE;
            case 5: return BIGDECIMAL;
            case 6: return DOUBLE;
            case 7: return STRINGLIST;
            case 8: return FLOAT;
            case 9: return INTEGER;
            case 10: return BIGINTEGER;
            case 11: return LONG;
            case 12: return SHORT;
            // Any index outside 0 to 12, such as -1 or 13, is rejected.
            default: throw new IllegalArgumentException("Unkown SDO type ordinal.");
            }
        }
        
        public Class<?> javaType()
        {
            switch(this)
            {
            case DATAOBJECT: return commonj.sdo.DataObject.class;
            case STRING: return String.class;
            case BYTEARRAY: return byte[].class;
            case BOOLEAN: return Boolean.class;
            case BYTE: return Byte.class;
            case BIGDECIMAL: return BigDecimal.class;
            case DOUBLE: return Double.class;
            case STRINGLIST: return List.class;
            case FLOAT: return Float.class;
            case INTEGER: return Integer.class;
            case BIGINTEGER: return BigInteger.class;
            case LONG: return Long.class;
            case SHORT: return Short.class;
            }
            // No current constant reaches this line, because the switch covers all thirteen. The
            // compiler still requires a return after a switch on an enum.
            return null;
        }
        
        /**
         * The checks run in this order and the first match wins. A null instance matches none of
         * them and throws.
         */
        public static SDOType fromInstance(Object instance)
            throws IllegalArgumentException
        {
            if(instance instanceof commonj.sdo.DataObject)return DATAOBJECT;
            if(instance instanceof String)return STRING;
            if(instance instanceof byte[])return BYTEARRAY;
            if(instance instanceof Boolean)return BOOLEAN;
            if(instance instanceof Byte)return BYTE;
            if(instance instanceof BigDecimal)return BIGDECIMAL;
            if(instance instanceof Double)return DOUBLE;
            // Any List maps to STRINGLIST, whatever its element type, and an empty list does too.
            if(instance instanceof List)return STRINGLIST;
            if(instance instanceof Float)return FLOAT;
            // Boxed types map one to one with no widening, so an Integer 5 gives INTEGER and never
            // LONG.
            if(instance instanceof Integer)return INTEGER;
            if(instance instanceof BigInteger)return BIGINTEGER;
            if(instance instanceof Long)return LONG;
            if(instance instanceof Short)return SHORT;
            throw new IllegalArgumentException("Unkown SDO type.");
        }
    };
	
    /**
     * Gets the {@link commonj.sdo.helper.HelperContext} corresponding to the given namespace.
     * @param namespace The namespace
     * @return The HelperContext matching the namespace.
     */
	HelperContext getHelperContext(String namespace);

	/**
	 * Copies the given DataObject.
	 * @param container The object the copy belongs to.
	 * @param rootSdo The DataObject to copy.
	 * @return The root SDO of the copied DataObject graph.
	 */
	DataObject copySDO(GalaxyObject container, DataObject rootSdo);
	
    /**
     * @param galaxyClass The {@link GalaxyClass} of a given good.
     * @return The scope id of the given class.
     */
	public String getScopeId(GalaxyClass galaxyClass, TransitionTicket transitionTicket);
    
    /**
     * Creates a SDO DataObject from typeId and namespace.
     * 
     * @param hc The helper context in which the DataObject is created.
     * @param typeId The type id, whose object is to be created.
     * @param namespace Namespace to the DataObject type.
     * @return Created DataObject
     * @throws IllegalArgumentException if no type with the given typeId and namespace exists.
     */
    public DataObject createSDO(HelperContext hc, String typeId, String namespace) throws IllegalArgumentException;

}
