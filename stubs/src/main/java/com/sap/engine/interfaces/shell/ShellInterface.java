// Stand-in for the application server's administration shell: the interface the shell service
// provides ("shell"), with which services offer their commands.
package com.sap.engine.interfaces.shell;

import java.io.OutputStream;

public interface ShellInterface {

	/** @return the id under which the commands are registered */
	int registerCommands(Command[] commands);

	/** Removes the commands registered under the id. */
	void unregisterCommands(int id);

	/**
	 * Runs the registered command of that name with the words typed after it.
	 *
	 * @return false if no command of that name is registered
	 */
	boolean executeCommand(String name, String[] arguments, OutputStream output);
}
