/*
 * Shell command "gstat" that builds a new Status object and prints each of its lines to the shell
 * stream; any argument at all prints the help instead.
 */
package com.sap.glx.core.resource.impl.j2ee.shell;

import com.sap.engine.interfaces.shell.Environment;
import com.sap.glx.core.cl.Status;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Shell command that prints the status of the galaxy kernel.
 */
public class StatCommand extends AbstractCommand {
  public static final String COMMAND = "gstat";
  
  /**
   * 
   * @see com.sap.engine.interfaces.shell.Command#getName
   */
  public String getName() {
    return COMMAND;
  }
  
  /**
   * 
   * @see com.sap.engine.interfaces.shell.Command#getHelpMessage
   */
  public String getHelpMessage() {
    return
      "gstat: display the status of the galaxy kernel."
      ;
  }

  /**
   * 
   * @see com.sap.engine.interfaces.shell.Command#exec(Environment, InputStream, OutputStream, String[])
   */
  public void exec(Environment env, InputStream is, OutputStream os, String[] args) {
    PrintStream writer = new PrintStream(os);
    
    // Any argument, "-h" included, takes this help path and returns before Status is created.
    if (args.length != 0) {
      writer.println(getHelpMessage());
      return;
    }
    
      // This method catches no exceptions, unlike the other commands, so anything thrown while
      // building or reading Status goes straight to the shell.
      Status stat = new Status();
      for (String line : stat.getStatus()) {
        writer.println(line);
      }
  }
}
