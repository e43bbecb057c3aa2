// Stand-in for the application server's shell service: keeps the commands the services register
// and runs them by name, with an empty input and no session.
package com.sap.engine.services.shell;

import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.ShellInterface;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Shell implements ShellInterface {

	private final AtomicInteger ids = new AtomicInteger();
	private final Map<Integer, Command[]> commands = new ConcurrentHashMap<Integer, Command[]>();

	public int registerCommands(Command[] commands) {
		int id = ids.incrementAndGet();
		this.commands.put(id, commands);
		return id;
	}

	public void unregisterCommands(int id) {
		commands.remove(id);
	}

	public boolean executeCommand(String name, String[] arguments, OutputStream output) {
		for (Command[] registered : commands.values()) {
			for (Command command : registered) {
				if (command.getName().equals(name)) {
					command.exec(null, new ByteArrayInputStream(new byte[0]), output, arguments);
					return true;
				}
			}
		}
		return false;
	}
}
