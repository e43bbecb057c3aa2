/*
 * Admin interface with a single operation that restarts the runtime kernel.
 */
package com.sap.glx.core.kernel.api.admin;

import com.sap.glx.core.admin.api.Admin;
import com.sap.glx.core.api.GlxCoreException;

public interface RuntimeCoreAdmin extends Admin {

    void restartKernel() throws GlxCoreException;

}
