/*
 * Admin interface for internal adapters: redocks one adapter by its registry key, which may fail
 * with a docking port exception, and reports error messages as a string map.
 */
package com.sap.glx.core.kernel.api.admin;

import com.sap.glx.core.admin.api.Admin;
import com.sap.glx.core.dock.api.DockingPortException;

import java.util.Map;

public interface InternalAdapterAdministration extends
        Admin {

    void redock(String adapterRegistryKey) throws DockingPortException;

    Map<String, String> getErrorMessages();

}
