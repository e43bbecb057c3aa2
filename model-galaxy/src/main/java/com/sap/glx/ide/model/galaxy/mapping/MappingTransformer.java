package com.sap.glx.ide.model.galaxy.mapping;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

/**
 * Enumeration type Galaxy.Mapping.MappingTransformer; its literals are the constants of MappingTransformerEnum.
 */
public interface MappingTransformer extends RefEnum {
}
