// Stand-in for the application server's administration shell: the shell session a command runs
// in. The runtime's commands read nothing from it, so this stand-in has no content.
package com.sap.engine.interfaces.shell;

public interface Environment {
}
