package com.sap.glx.core.kernel;

import com.sap.glx.core.api.GlxCoreException;

/**
 * Only dismiss is declared without a checked exception.
 */
public interface RuntimeLifecycleControl {

	/** Galaxy will exit the kernel and stop */
	void dismiss();
	/** Galaxy will exit the kernel and re-start */
	void reboot() throws GlxCoreException;
	/** Galaxy will restart the complete JVM */
	void emergency() throws GlxCoreException;
}
