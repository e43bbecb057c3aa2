/*
 * Read-only view of an entity's persistence flag, persister name and the time that flag was set.
 */
package com.sap.glx.core.sdopersistence.api;

import java.util.Date;

public interface SDOPersistencyDetails {
    boolean getPersistent();
    String getPersisterName();
    Date getPersistentSetTime();
}
