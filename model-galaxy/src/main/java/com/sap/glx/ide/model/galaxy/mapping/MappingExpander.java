package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

/**
 * Enumeration type Galaxy.Mapping.MappingExpander; its literals are the constants of MappingExpanderEnum.
 */
public interface MappingExpander extends RefEnum {
}
