package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

/**
 * Enumeration type Galaxy.Mapping.MappingCategory; its literals are the constants of MappingCategoryEnum.
 */
public interface MappingCategory extends RefEnum {
}
