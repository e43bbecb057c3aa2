package com.sap.glx.ide.model.galaxy.workflow;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

/**
 * Enumeration type Galaxy.Workflow.MultiInstanceFlowCondition; its literals are the constants of MultiInstanceFlowConditionEnum.
 */
public interface MultiInstanceFlowCondition extends RefEnum {
}
