/*
 * Shell command "gobj" that picks a branch by the number of arguments, asks a new Objects helper
 * for lines and prints each line to the shell's output stream. With no arguments it lists every
 * group. With one argument it shows either the help or one group. "-d" followed by exactly one
 * group id shows that group's details, and several plain ids are shown together. A
 * CommandException from the helper becomes one failure line instead of escaping to the shell.
 */
package com.sap.glx.core.resource.impl.j2ee.shell;

import com.sap.engine.interfaces.shell.Environment;
import com.sap.glx.core.cl.CommandException;
import com.sap.glx.core.cl.Objects;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class ObjectsCommand extends AbstractCommand {
  public static final String COMMAND = "gobj";
  
  /**
   * 
   * @see com.sap.engine.interfaces.shell.Command#getHelpMessage()
   */
  public String getHelpMessage() {
    return 
     "gobj [group-id]... [-d group-id]\n" +
     "Show the status and contents of the Object groups\n\n" +
     " without any parameter alls groups will be listed\n\n"+
     "group-id: only show this group, multiple group-ids can be supplied separated by spaces\n\n" +
     "-d group-id: show the details of the supplied group including object attributes."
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
    // The PrintStream wraps the caller's stream and is never closed here, so the shell keeps
    // ownership of os.
    PrintStream writer = new PrintStream(os);
    Objects objects = new Objects();
    
    try {
      if (args.length == 0) {
        for(String s : objects.getGroups()) {
          writer.println(s);
        }
      } else if (args.length == 1) {
        if (    args[0].equalsIgnoreCase("-h") ||
                args[0].equalsIgnoreCase("-help") ||
                args[0].equals("-?")) {
          writer.println(getHelpMessage());
        } else if (args[0].startsWith("-")) {
          writer.println(getHelpMessage());
        } else {
          for(String s : objects.getGroup(args[0])) {
            writer.println(s);
          }
        }
      } else if (args.length > 1) {
        // This check is case-sensitive, unlike the help flags, so "-D a" skips the detail branch
        // and is looked up as the two group ids "-D" and "a".
        if (args[0].equals("-d")) {
          // For example, "-d a b" has three arguments and gets the error message, while "-d a"
          // passes args[1] = "a" to getGroupDetail.
          if (args.length != 2) {
            writer.println("Details can only be shown for one group.");
            writer.println(getHelpMessage());
          } else {
            for(String s : objects.getGroupDetail(args[1])) {
              writer.println(s);
            }
          }
        } else {
          // Several group ids without "-d" are passed as one array and rendered as one table.
          for(String s : objects.getGroup(args)) {
            writer.println(s);
          }
        }
      }
    } catch (CommandException ex) {
      //TODO write the errormessage to the shell if we are in debug mode.
      writer.println("Failed to execute command");
    }
    
  }
}
