/*
 * Marker interface for the simple-type enumeration; SimpleTypesEnum holds its literals.
 */
package com.sap.glx.ide.model.classes;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

public interface SimpleTypes extends RefEnum
{
}
