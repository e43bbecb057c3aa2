package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

/**
 * Enumeration type Galaxy.Workflow.DataConnectorType; its literals are the constants of DataConnectorTypeEnum.
 */
public interface DataConnectorType extends RefEnum {
}
