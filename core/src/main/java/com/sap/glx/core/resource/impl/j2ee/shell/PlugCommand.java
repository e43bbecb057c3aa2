/*
 * Shell command "gplug" that lists the dock adapters and plugins through a new Replugger and can
 * act on one of them first. An option followed by a name redocks or undocks an adapter, or redocks
 * a plugin, and then the full list is printed again. Output is written line by line to the shell
 * stream. A CommandException from any Replugger call is reduced to one failure line.
 */
package com.sap.glx.core.resource.impl.j2ee.shell;

import com.sap.engine.interfaces.shell.Environment;
import com.sap.glx.core.cl.CommandException;
import com.sap.glx.core.cl.Replugger;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class PlugCommand extends AbstractCommand {
  
  public static final String COMMAND = "gplug";
  
  /**
   * 
   * @see com.sap.engine.interfaces.shell.Command#getHelpMessage()
   */
  public String getHelpMessage() {
    return
      "gplug [-r adapter][-u adapter][-rp plugin]\n" +
      "List the available Dock adapters and Plugins\n\n"+
      "-r adapter: redock the supplied adapter\n\n" +
      "-u adapter: undock the supplied adapter\n\n" +
      "-rp plugin: redock the supplied plugin" 
      ;
  }

  /**
   * 
   * @see com.sap.engine.interfaces.shell.Command#getName()
   */
  public String getName() {
    return COMMAND;
  }

  /**
   * 
   * @see com.sap.engine.interfaces.shell.Command#exec(com.sap.engine.interfaces.shell.Environment,
   *      java.io.InputStream, java.io.OutputStream, java.lang.String[])
   */
  public void exec(Environment env, InputStream is, OutputStream os, String[] args) {
    PrintStream writer = new PrintStream(os);
    Replugger replugger = new Replugger();
    
    try {
      if (args.length == 0) {
        // With no arguments the command only lists; nothing is changed.
        list(replugger,writer);
      } else if (args.length == 1) {
        // With a single argument only the help flags print anything; other single words produce no
        // output.
        if (    args[0].equalsIgnoreCase("-h") ||
                args[0].equalsIgnoreCase("-help") ||
                args[0].equals("-?")) {
          writer.println(getHelpMessage());
        }
      } else if (args.length > 1) {
        // Only args[0] and args[1] are read, and any further arguments are ignored. An unknown
        // option still reaches the listing, so "-x foo" just prints the current adapters and
        // plugins.
        if (args[0].equals("-r")) {
          writer.println("redocking adapter" + args[1] + "...");
          replugger.redockAdapter(args[1]);
        } else if (args[0].equals("-u")) {
          writer.println("undocking adapter" + args[1] + "...");
          replugger.undockAdapapter(args[1]);
        } else if (args[0].equals("-rp")) {
          writer.println("redocking plugin" + args[1] + "...");
          replugger.redockPlugin(args[1]);          
        }
        // Listing after the action shows the state that results from it. If the action throws,
        // this listing is skipped and only the failure line appears.
        list(replugger,writer);            
      } else {
        writer.println(getHelpMessage());          
      }
    } catch (CommandException ex) {
      //TODO write the errormessage to the shell if we are in debug mode.
      writer.println("Failed to execute command");
    }
  }
  
  /**
   * Prints all adapters first, then all plugins. A CommandException from either call goes up to
   * exec, which catches it.
   */
  private void list(Replugger replugger, PrintStream writer) throws CommandException {
    for (String line : replugger.getAdapters()) {
      writer.println(line);
    }  
    for (String line : replugger.getPlugins()) {
      writer.println(line);
    }
  }
    
  
}
