package com.sap.glx.core.resource.impl.j2ee.shell;

import com.sap.engine.interfaces.shell.Command;

/**
 * Registry of the shell commands; each instance is built once, when this class initializes.
 */
public class Commands {
  
  /**
   * Add you cmd commands here in the class array
   */
  public static Command[] COMMANDS = new Command[] {
    new StatCommand(),
    new PlugCommand(),
    new ObjectsCommand()
    };
    
  
}
