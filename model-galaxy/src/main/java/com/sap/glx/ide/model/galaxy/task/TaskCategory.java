package com.sap.glx.ide.model.galaxy.task;

import com.sap.tc.moin.repository.mmi.reflect.RefEnum;

/**
 * Enumeration type Galaxy.Task.TaskCategory; its literals are the constants of TaskCategoryEnum.
 */
public interface TaskCategory extends RefEnum {
}
