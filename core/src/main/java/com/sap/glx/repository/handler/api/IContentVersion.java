package com.sap.glx.repository.handler.api;

import java.io.InputStream;

/**
 * A version together with its content.
 */
public interface IContentVersion {

	IVersionMeta getVersionMeta();

	/**
	 * @return a new stream over the content; the caller closes it
	 */
	InputStream getContentInputStream();
}
