/*
 * Models data containers as an enum-like class: a fixed set of shared instances keyed by a string
 * name, plus fresh instances for any other name. getConstant(String) maps a name to an instance,
 * isDefinedAsConstant tests a name against the fixed set, and the deprecated getConstant(int) maps
 * legacy integer codes back to instances. oldIntValue produces the small codes 1 to 10 that
 * getConstant(int) accepts. Equality and hashing depend only on the name, so a fresh instance made
 * for a known name equals the shared constant of that name.
 */
package com.sap.glx.constants;

/**
 *
 * This class contains all available data containers variables.
 *
 */
public class DataContainerConstants {

    /**
     * The private name strings are the single source for the public constants, getConstant(String)
     * and isDefinedAsConstant; a new container must be added in all three places, and in values(),
     * to be treated as predefined.
     */
    private static final String TEXT_VARIABLES_INTERNAL = "TextVariablesInternal";
    private static final String EXCLUDED_OWNERS_INTERNAL = "ExcludedOwnersInternal";
    private static final String POTENTIAL_OWNERS_INTERNAL = "PotentialOwnersInternal";
    private static final String TEXT_VARIABLES = "TextVariables";
    private static final String UIRESPONSE = "UIResponse";
    private static final String UIREQUEST = "UIRequest";
    private static final String TASK_ATTRIBUTES = "TaskAttributes";
    private static final String ADMINISTRATORS = "Administrators";
    private static final String EXCLUDED_OWNERS = "ExcludedOwners";
    private static final String POTENTIAL_OWNERS = "PotentialOwners";
    private static final String INPUT_EXTENSION = "TaskInputExtension";
    private static final String OUTPUT_EXTENSION = "TaskOutputExtension";
    private static final String PROCESS_INSTANCE_ATTRIBUTES = "ProcessInstanceAttributes";
    
    /**
     * Shared instances built once at class load; callers can compare them with equals or with ==,
     * but == only holds for instances returned by getConstant(String) for a known name.
     */
    public static final DataContainerConstants DATA_FLOW_POTENTIAL_OWNERS_PROCESS_ROLE_NAME = new DataContainerConstants(
            POTENTIAL_OWNERS);
    public static final DataContainerConstants DATA_FLOW_EXCLUDED_OWNERS_PROCESS_ROLE_NAME = new DataContainerConstants(
            EXCLUDED_OWNERS);
    public static final DataContainerConstants DATA_FLOW_ADMINISTRATORS_PROCESS_ROLE_NAME = new DataContainerConstants(
            ADMINISTRATORS);
    public static final DataContainerConstants DATA_FLOW_TASK_INSTANCE_ATTRIBUTES_DATA_OBJECT_NAME = new DataContainerConstants(
            TASK_ATTRIBUTES);
    public static final DataContainerConstants DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME = new DataContainerConstants(
            UIREQUEST);
    public static final DataContainerConstants DATA_FLOW_UIRESPONSE_DATA_OBJECT_NAME = new DataContainerConstants(
            UIRESPONSE);
    public static final DataContainerConstants DATA_FLOW_TEXT_VARIABLES_VIEW_NAME = new DataContainerConstants(
            TEXT_VARIABLES);
    public static final DataContainerConstants DATA_FLOW_POTENTIAL_OWNERS_INTERNAL_DATA_OBJECT_NAME = new DataContainerConstants(
            POTENTIAL_OWNERS_INTERNAL);
    public static final DataContainerConstants DATA_FLOW_EXCLUDED_OWNERS_INTERNAL_DATA_OBJECT_NAME = new DataContainerConstants(
            EXCLUDED_OWNERS_INTERNAL);
    public static final DataContainerConstants DATA_FLOW_TEXT_VARIABLES_INTERNAL_DATA_OBJECT_NAME = new DataContainerConstants(
            TEXT_VARIABLES_INTERNAL);
    public static final DataContainerConstants DATA_FLOW_INPUT_EXTENSION_DATA_OBJECT_NAME = new DataContainerConstants(
            INPUT_EXTENSION);
    public static final DataContainerConstants DATA_FLOW_OUTPUT_EXTENSION_DATA_OBJECT_NAME = new DataContainerConstants(
            OUTPUT_EXTENSION);
    public static final DataContainerConstants DATA_FLOW_PROCESS_INSTANCE_ATTRIBUTES_DATA_OBJECT_NAME = new DataContainerConstants(
            PROCESS_INSTANCE_ATTRIBUTES);

    /**
     * Set only by the constructor and never reassigned; it may be null when getConstant(String) is
     * called with null.
     */
    private String name;

    /**
     * Private so that outside code obtains instances only through the static constants or
     * getConstant(String).
     */
    private DataContainerConstants(String name) {
        this.name = name;
    }

    @Override
	public String toString() {
    	return name;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses the name's String hash directly, so it differs from hashCode(), which returns 31 plus
     * that hash; for example, a name hashing to 10 gives intValue 10 and hashCode 41.
     */
    public int intValue() {
        return name.hashCode();
    }

    /**
     * Accepts exactly the thirteen predefined names, case-sensitively; null and any other string,
     * including a differently cased known name, give false.
     */
    public static boolean isDefinedAsConstant(String name) {
        if(name == null) {
            return false;
        } else if(name.equals(TEXT_VARIABLES_INTERNAL)) {
            return true;
        } else if(name.equals(EXCLUDED_OWNERS_INTERNAL)) {
            return true;
        } else if(name.equals(POTENTIAL_OWNERS_INTERNAL)) {
            return true;
        } else if(name.equals(TEXT_VARIABLES)) {
            return true;
        } else if(name.equals(UIRESPONSE)) {
            return true;
        } else if(name.equals(UIREQUEST)) {
            return true;
        } else if(name.equals(TASK_ATTRIBUTES)) {
            return true;
        } else if(name.equals(ADMINISTRATORS)) {
            return true;
        } else if(name.equals(EXCLUDED_OWNERS)) {
            return true;
        } else if(name.equals(POTENTIAL_OWNERS)) {
            return true;
        } else if(name.equals(INPUT_EXTENSION)) {
            return true;
        } else if(name.equals(OUTPUT_EXTENSION)) {
            return true;
        } else if(name.equals(PROCESS_INSTANCE_ATTRIBUTES)) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * This method is only for backward compatibility
     */
    public int oldIntValue() {
        // The argument has static type DataContainerConstants, so Java resolves these calls to
        // equals(Object) rather than the deprecated equals(String), comparing by name.
        if(equals(DATA_FLOW_POTENTIAL_OWNERS_PROCESS_ROLE_NAME)) {
            return 1;
        } else if(equals(DATA_FLOW_EXCLUDED_OWNERS_PROCESS_ROLE_NAME)) {
            return 2;
        } else if(equals(DATA_FLOW_ADMINISTRATORS_PROCESS_ROLE_NAME)) {
            return 3;
        } else if(equals(DATA_FLOW_TASK_INSTANCE_ATTRIBUTES_DATA_OBJECT_NAME)) {
            return 4;
        } else if(equals(DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME)) {
            return 5;
        } else if(equals(DATA_FLOW_UIRESPONSE_DATA_OBJECT_NAME)) {
            return 6;
        } else if(equals(DATA_FLOW_TEXT_VARIABLES_VIEW_NAME)) {
            return 7;
        } else if(equals(DATA_FLOW_POTENTIAL_OWNERS_INTERNAL_DATA_OBJECT_NAME)) {
            return 8;
        } else if(equals(DATA_FLOW_EXCLUDED_OWNERS_INTERNAL_DATA_OBJECT_NAME)) {
            return 9;
        } else if(equals(DATA_FLOW_TEXT_VARIABLES_INTERNAL_DATA_OBJECT_NAME)) {
            return 10;
        }
        // Reached for the input extension, output extension and process instance attributes
        // constants and for any instance built from an arbitrary name, since only ten containers
        // have a code here.
        throw new IllegalArgumentException(
        "There is no old int value for a generic Data Container. This method should not have been called!");
    }

    /**
     * Compares with the constant as receiver, so a null value matches nothing and falls through to
     * the final step instead of throwing.
     */
    public static DataContainerConstants getConstant(String value) {
        if(POTENTIAL_OWNERS.equals(value)) {
            return DATA_FLOW_POTENTIAL_OWNERS_PROCESS_ROLE_NAME;
        }
        if(EXCLUDED_OWNERS.equals(value)) {
            return DATA_FLOW_EXCLUDED_OWNERS_PROCESS_ROLE_NAME;
        }
        if(ADMINISTRATORS.equals(value)) {
            return DATA_FLOW_ADMINISTRATORS_PROCESS_ROLE_NAME;
        }
        if(TASK_ATTRIBUTES.equals(value)) {
            return DATA_FLOW_TASK_INSTANCE_ATTRIBUTES_DATA_OBJECT_NAME;
        }
        if(UIREQUEST.equals(value)) {
            return DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME;
        }
        if(UIRESPONSE.equals(value)) {
            return DATA_FLOW_UIRESPONSE_DATA_OBJECT_NAME;
        }
        if(TEXT_VARIABLES.equals(value)) {
            return DATA_FLOW_TEXT_VARIABLES_VIEW_NAME;
        }
        if(POTENTIAL_OWNERS_INTERNAL.equals(value)) {
            return DATA_FLOW_POTENTIAL_OWNERS_INTERNAL_DATA_OBJECT_NAME;
        }
        if(EXCLUDED_OWNERS_INTERNAL.equals(value)) {
            return DATA_FLOW_EXCLUDED_OWNERS_INTERNAL_DATA_OBJECT_NAME;
        }
        if(TEXT_VARIABLES_INTERNAL.equals(value)) {
            return DATA_FLOW_TEXT_VARIABLES_INTERNAL_DATA_OBJECT_NAME;
        }
        if(INPUT_EXTENSION.equals(value)) {
            return DATA_FLOW_INPUT_EXTENSION_DATA_OBJECT_NAME;
        }
        if(OUTPUT_EXTENSION.equals(value)) {
            return DATA_FLOW_OUTPUT_EXTENSION_DATA_OBJECT_NAME;
        }
        if(PROCESS_INSTANCE_ATTRIBUTES.equals(value)) {
            return DATA_FLOW_PROCESS_INSTANCE_ATTRIBUTES_DATA_OBJECT_NAME;
        }
        
        // An unknown name yields a new, unshared instance on every call; two calls with the same
        // name give distinct objects that are still equal by name.
        return new DataContainerConstants(value);
    }

    @Deprecated
    public static DataContainerConstants[] values() {
        // Builds a new array on each call with all thirteen predefined instances, so a caller
        // modifying the returned array does not affect later calls.
        DataContainerConstants[] dataContainerConstants = {
                DATA_FLOW_ADMINISTRATORS_PROCESS_ROLE_NAME,
                DATA_FLOW_EXCLUDED_OWNERS_INTERNAL_DATA_OBJECT_NAME,
                DATA_FLOW_EXCLUDED_OWNERS_PROCESS_ROLE_NAME,
                DATA_FLOW_POTENTIAL_OWNERS_INTERNAL_DATA_OBJECT_NAME,
                DATA_FLOW_POTENTIAL_OWNERS_PROCESS_ROLE_NAME,
                DATA_FLOW_TASK_INSTANCE_ATTRIBUTES_DATA_OBJECT_NAME,
                DATA_FLOW_TEXT_VARIABLES_INTERNAL_DATA_OBJECT_NAME,
                DATA_FLOW_TEXT_VARIABLES_VIEW_NAME,
                DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME,
                DATA_FLOW_UIRESPONSE_DATA_OBJECT_NAME,
                DATA_FLOW_INPUT_EXTENSION_DATA_OBJECT_NAME,
                DATA_FLOW_OUTPUT_EXTENSION_DATA_OBJECT_NAME,
                DATA_FLOW_PROCESS_INSTANCE_ATTRIBUTES_DATA_OBJECT_NAME
        };
        return dataContainerConstants;
    }

    @Deprecated
    public static DataContainerConstants getConstant(int constantCode) {
        // Codes 1 to 10 mirror oldIntValue, so getConstant(c.oldIntValue()) returns an instance
        // equal to c for those ten containers; each case also accepts a second, larger code for
        // the same container.
        switch(constantCode) {
            case 1:
            case -690964034:
                return DATA_FLOW_POTENTIAL_OWNERS_PROCESS_ROLE_NAME;
            case 2:
            case 1006762666:                
                return DATA_FLOW_EXCLUDED_OWNERS_PROCESS_ROLE_NAME;
            case 3:
            case 253715302:
                return DATA_FLOW_ADMINISTRATORS_PROCESS_ROLE_NAME;
            case 4:
            case -1144052516:
                return DATA_FLOW_TASK_INSTANCE_ATTRIBUTES_DATA_OBJECT_NAME;
            case 5:
            case 2121675099:
                return DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME;
            case 6:
            case 1400352501:
                return DATA_FLOW_UIRESPONSE_DATA_OBJECT_NAME;
            case 7:
            case 991365802:
                return DATA_FLOW_TEXT_VARIABLES_VIEW_NAME;
            case 8:
            case -1414773093:
                return DATA_FLOW_POTENTIAL_OWNERS_INTERNAL_DATA_OBJECT_NAME;
            case 9:
            case 447994759:
                return DATA_FLOW_EXCLUDED_OWNERS_INTERNAL_DATA_OBJECT_NAME;
            case 10:
            case 2075716487:
                return DATA_FLOW_TEXT_VARIABLES_INTERNAL_DATA_OBJECT_NAME;
            // Any other code, including codes for containers outside the ten listed, throws rather
            // than creating a generic instance as getConstant(String) does.
            default:
                throw new IllegalArgumentException("DataContainerConstant unknown: " + constantCode);
        }
    }

    @Deprecated
    public boolean equals(String value) {
        // Compares only the name against a plain string; for example,
        // DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME.equals("UIRequest") is true, whereas passing
        // another instance selects equals(Object) instead.
        return name.equals(value);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null name contributes 0, giving 31; otherwise the result is 31 plus the name's hash,
        // consistent with equals(Object) since both depend only on name.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(obj == null)
            return false;
        // Requires the exact same class, so only DataContainerConstants instances can be equal; a
        // String argument typed as Object is rejected here.
        if(getClass() != obj.getClass())
            return false;
        DataContainerConstants other = (DataContainerConstants) obj;
        // Two instances with null names are equal, and a null name never equals a non-null one.
        if(name == null) {
            if(other.name != null)
                return false;
        } else if(!name.equals(other.name))
            return false;
        return true;
    }
}
