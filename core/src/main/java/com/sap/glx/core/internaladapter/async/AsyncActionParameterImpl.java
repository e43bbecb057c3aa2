package com.sap.glx.core.internaladapter.async;

import com.sap.glx.core.async.api.AsyncActionParameter;
import com.sap.glx.core.dock.api.GalaxyObjectReference;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.guid.IGUID;

/**
 * Type ids for the valid async action parameter types as well as the actual implementation
 * of the {@link AsyncActionParameter} interface.
 */
public class AsyncActionParameterImpl implements AsyncActionParameter {

    /**
     * Parameter type id for a parameter of type String.
     **/
    public static final int STRING_PARAM = 1;

    /**
     * Parameter type id for a parameter of type GUID.
     **/
    public static final int GUID_PARAM = 2;

    /**
     * Parameter type id for a parameter of type GalaxyObjectReference.
     **/
    public static final int GALAXY_OBJECT_REFERENCE_PARAM = 3;

    // the following fields are not part of the public API.
    private final Object value;
    /**
     * Only STRING, IDENTITY and REFERENCE are ever set by the constructors below.
     */
    private final GalaxyType type;
    private final String name;

    /**
     * The constructors are overloaded on value type, so a bare null argument would be ambiguous.
     * Factories pass typed values.
     */
    private AsyncActionParameterImpl(String name, String value) {
    	this.value = value;
    	this.type = GalaxyType.STRING;
    	this.name = name;
    }

    private AsyncActionParameterImpl(String name, IGUID value) {
    	this.value = value;
    	this.type = GalaxyType.IDENTITY;
    	this.name = name;
    }

    private AsyncActionParameterImpl(String name, GalaxyObjectReference value) {
    	this.value = value;
    	this.type = GalaxyType.REFERENCE;
    	this.name = name;
    }


	public Object getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getValueAsString() {
		if (value == null)
			return null;
    	// References are rendered as hex so that createFromType can read them back with
    	// GalaxyObjectReference.parse.
    	if (type == GalaxyType.REFERENCE)
    		return ((GalaxyObjectReference)value).toHexString();
		return type.renderValue(value);
    }

	/**
	 * Maps the GalaxyType to the public type ids. The default branch cannot be reached for
	 * instances built by this class.
	 */
	public int getTypeId() {
		switch (type) {
		case STRING:
			return STRING_PARAM;
		case IDENTITY:
			return GUID_PARAM;
		case REFERENCE:
			return GALAXY_OBJECT_REFERENCE_PARAM;
		default:
			throw new IllegalStateException("Unknown type: " + type);
		}
	}

    /**
     * Creates a new parameter of type String, parameter name or value can be null.
     * @param name parameter name
     * @param value parameter value
     * @return instance of AsyncActionParameterImpl
     */
    public static AsyncActionParameterImpl createStringParameter(final String name, final String value) {
        return new AsyncActionParameterImpl(name, value);
    }

    /**
     * Creates a new parameter of type GUID, parameter name or value can be null.
     * @param name parameter name
     * @param value parameter value
     * @return instance of AsyncActionParameterImpl
     */
    static AsyncActionParameterImpl createGUIDParameter(final String name, final IGUID value) {
        return new AsyncActionParameterImpl(name, value);
    }

    /**
     * Creates a new parameter of type GalaxyObjectReference, parameter name or reference can be null.
     * @param name parameter name
     * @param reference galaxy object reference
     * @return instance of AsyncActionParameterImpl
     */
    public static AsyncActionParameterImpl createGalaxyObjectReferenceParameter(final String name,
			final GalaxyObjectReference reference) {
    	return new AsyncActionParameterImpl(name, reference);
	}

	/**
	 * Depending on the value type, a String, GUID or GalaxyObjectReference parameter is returned.
	 *
	 * @param name parameter name
	 * @param value one of String, IGUID, GalaxyObjectReference
	 * @return instance of AsyncActionParameterImpl
	 */
	static AsyncActionParameterImpl createParameterFromObject(final String name, Object value) {
		// A null value matches no instanceof test and ends in the exception below. The typed
		// factories, by contrast, accept null.
		if(value instanceof String) return new AsyncActionParameterImpl(name, (String) value);
		if(value instanceof IGUID) return new AsyncActionParameterImpl(name, (IGUID)value);
		if(value instanceof GalaxyObjectReference) return new AsyncActionParameterImpl(name, (GalaxyObjectReference)value);
		throw new IllegalArgumentException("Unknown type for parameter creation: " + value);
	}

	/**
	 * Inverse of getTypeId and getValueAsString. A null string yields a parameter with a null
	 * value of the given type.
	 */
	static AsyncActionParameterImpl createFromType(int type, String name, String valueAsString) {
		switch (type) {
		case STRING_PARAM: return new AsyncActionParameterImpl(name, valueAsString);
		case GUID_PARAM: return new AsyncActionParameterImpl(name, valueAsString != null ? (IGUID)GalaxyType.IDENTITY.parseValue(valueAsString) : null);
		case GALAXY_OBJECT_REFERENCE_PARAM: return new AsyncActionParameterImpl(name, valueAsString != null ? GalaxyObjectReference.parse(valueAsString) : null);
		default: throw new IllegalStateException("Unknown type: " + type);
		}
	}

	@Override
	public String toString() {
		return String.format("AsyncActionParameterImpl [name=%s, type=%s, value=%s]",
			name, type, value);
	}
}
