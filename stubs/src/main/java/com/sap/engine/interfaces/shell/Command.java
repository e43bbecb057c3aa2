// Stand-in for the application server's administration shell: a command the shell runs by name
// with the words typed after it.
package com.sap.engine.interfaces.shell;

import java.io.InputStream;
import java.io.OutputStream;

public interface Command {

	String getName();

	String getGroup();

	/** @return the shells that offer the command */
	String[] getSupportedShellProviderNames();

	String getHelpMessage();

	void exec(Environment environment, InputStream input, OutputStream output, String[] arguments);
}
