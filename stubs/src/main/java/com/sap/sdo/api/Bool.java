// Stand-in for the SDO runtime's annotation API (com.sap.sdo.api): a boolean annotation value
// that can also be left unset (annotation members cannot default to null).
package com.sap.sdo.api;

public enum Bool {
    FALSE,
    UNSET
}
