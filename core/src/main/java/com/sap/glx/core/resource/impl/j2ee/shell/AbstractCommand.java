/*
 * Base class for the shell commands: it gives every subclass the same group, "glx", and one
 * supported shell provider; subclasses add their own name, help text and exec.
 */
package com.sap.glx.core.resource.impl.j2ee.shell;

import com.sap.engine.interfaces.shell.Command;

public abstract class AbstractCommand implements Command {
  /**
   * 
   * @see com.sap.engine.interfaces.shell.Command#getGroup()
   */
  public String getGroup() {
    return GROUP;
  }

  /**
   * 
   * @see com.sap.engine.interfaces.shell.Command#getSupportedShellProviderNames()
   */
  public String[] getSupportedShellProviderNames() {
    // A new array is built on each call, so a caller that edits the result does not change what
    // later calls return.
    return new String[] {SHELL_PROVIDER_NAME};
  }

  public static final String SHELL_PROVIDER_NAME = "InQMyShell";
  
  public static final String GROUP = "glx";
}
