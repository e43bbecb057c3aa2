/*
 * Declaration order ranks the modes; SubsystemManager compares them to choose notification
 * direction.
 */
package com.sap.glx.core.kernel.api;

public enum RuntimeMode
{
    OFFLINE,
    BOOTSTRAP, 
    DEPLOY, 
    LURKING, 
    RECOVERY, 
    SUSPEND,
    NORMAL
}
