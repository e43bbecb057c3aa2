package com.sap.glx.core.kernel.trigger.config;

import com.sap.glx.core.dock.api.GalaxyClass;
import com.sap.glx.core.dock.api.GalaxyType;
import com.sap.glx.core.dock.impl.GalaxyClassLoader;
import com.sap.glx.core.util.StringUtil;
import com.sap.glx.core.util.api.Pair;
import com.sap.glx.core.util.api.Triple;
import com.sap.glx.core.util.trace.api.Trace;
import com.sap.glx.deploy.api.DeployException;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Static recursive-descent parser for the object init script language. Every parse method reads
 * tokens from one shared Lexer and leaves it right after what it consumed, so the methods must be
 * called in grammar order. Running out of tokens shows up as NoSuchElementException, which each
 * method turns into a DeployException.
 */
public class ScriptFactory
{
   /** Tracer. */
   private final static Trace TRACE = new Trace(ScriptFactory.class, "$Id: //bpem/bpem.core/711_SP_COR/src/_glx_core_service/psrv/api/com/sap/glx/core/kernel/trigger/config/ScriptFactory.java#4 $");

   /**
    * Create a script object by parsing the supplied script text.
    *
    * @param   classes   A classloader to load classes without any deployment
    *                    units loaded, into which all external classes
    *                    resolved by the script factory will be loaded.
    * @param   scriptText  The object init script
    *
    * @return  A script object.
    *
    * @throws  DeployException  Thrown if the script text cannot be parsed.
    */
   public static Script parseScript(GalaxyClassLoader classes, String scriptText)
   throws DeployException
   {
      final String SIGNATURE = "parseScript(GalaxyClassLoader, String)";
      try
      {
         final Script script = new Script();
         Lexer lexi = new Lexer(scriptText);
         // The header must be parsed first. It registers the arguments in script.variables, and
         // identifiers used as arguments in the body are accepted only if they are found there.
         parseHeader(script, lexi, classes);
         parseBody(script, lexi, classes);

         /* Reject any text following the closing of the
          * script body; it could indicate a code injection
          * attempt. */
         if(lexi.hasNext())
         {
            DeployException e = new DeployException("Script contains additional text afer the script body " +
                                                    "closes. This could indicate a possible code injection attack.\n" +
                                                    "Error occured at >>>> marker: " + lexi.toString());
            TRACE.throwing(SIGNATURE, e);
            throw e;
         }

         return script;
      }
      catch(DeployException ex)
      {
         TRACE.catching(SIGNATURE, ex);
         // Every DeployException from the header, the body or the trailing text check is wrapped
         // once more here. The caller always sees the complete script text in the message, with
         // the original error as cause.
         DeployException e = new DeployException("Error while compiling script text: " + scriptText, ex);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Parse one single command from the lexer's current position and
    * add it to the supplied script.
    *
    * @param   script  The script to be extended.
    * @param   source  The lexer positioned at the first token of the command.
    * @param   classes A class loader holding the deployment unit classes.
    *
    * @return The script command created.
    *
    * @throws  DeployException  Thrown if the command cannot be parsed.
    */
   public static Script.Command parseSingleCommand(Script script, Lexer source, GalaxyClassLoader classes)
   throws DeployException
   {
      // Parses exactly one command and leaves the lexer after its semicolon. No header or body
      // delimiters are expected.
      return parseCommand(script, source, classes);
   }

   /**
    * Extend a script by parsing all commands contained in the supplied
    * text. If no script is supplied, a new one is created.
    *
    * @param   script  The script to be extended.
    * @param   classes A class loader holding the deployment unit classes.
    * @param   scriptText  The command text to be parsed.
    *
    * @return The extended script object (same as the script supplied, if any).
    *
    * @throws  DeployException  Thrown if the script text cannot be parsed.
    */
   public static Script parseCommand(Script script, GalaxyClassLoader classes, String scriptText)
   throws DeployException
   {
      // A null script starts a fresh one. Otherwise commands are appended to the supplied script,
      // and that same object is returned.
      if(null == script)
      {
         script = new Script();
      }

      /* Parse commands until the text is exhausted. */
      Lexer lexi = new Lexer(scriptText);
      // This is a plain command sequence without header or body delimiters. When the lexer reports
      // no tokens at all, the script is returned without new commands.
      while(lexi.hasNext())
      {
         parseCommand(script, lexi, classes);
      }

      return script;
   }

   //
   // ---------- HELPER MEMBER FUNCTIONS ----------
   //

   /**
    * (utility function) Assert that the current token holds the declared
    * type, or throw a compilation exception.
    */
   private static String asTerminal(Terminals type, Pair<Terminals, String> token)
   throws DeployException
   {
      final String SIGNATURE = "asTerminal(Terminals, Pair<Terminals, String>)";
      // Enum constants are compared by identity. The token text is returned so callers can check
      // and read it in one step.
      if(token.first == type)
      {
         return token.second;
      }
      DeployException e = new DeployException("Expected " + token.second + " to be a " +
                           type + ", which was parsed as " + token.first);
      TRACE.throwing(SIGNATURE, e);
      throw e;
   }

   /**
    * (utility function) Assert that the current token is an identifier,
    * or throw a compilation exception.
    */
   private static String asIdentifier(Pair<Terminals, String> token)
   throws DeployException
   {
      return asTerminal(Terminals.IDENTIFIER, token);
   }

   /**
    * (utility function) Assert that the current token holds one of the
    * declared types, or throw a compilation exception.
    */
   private static Terminals oneOf(Pair<Terminals, String> token, Terminals ... types)
   throws DeployException
   {
      final String SIGNATURE = "oneOf(Pair<Terminals, String>, Terminals...)";
      for(Terminals type : types)
      {
         if(token.first == type)
         {
            return type;
         }
      }
      // The message lists every accepted kind, joined by ", ", to show what would have been valid
      // at this point.
      DeployException e = new DeployException("Token '%s' found %s, expected: %s.", token.second, token.first, StringUtil.join(", ", (Object[])types));
      TRACE.throwing(SIGNATURE, e);
      throw e;
   }

   /**
    * Parse script header. Parses following section of the script:
    * <pre>
    *    class_space : script_name( 
    *                  class1 identifier1,
    *                  class2 identifier2,
    *                  .......
    *                  classN identifierN 
    *    ) { ... }
    * </pre>
    *
    * @throws DeployException
    */
   private static void parseHeader(Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseHeader(Script, Lexer, GalaxyClassLoader)";
      try
      {
         /* So first, the function signature: 4 tokens. */
         script.name_space = StringUtil.poolString(asIdentifier(lexi.next()));
                             asTerminal(Terminals.COLON, lexi.next());
         script.script_name = StringUtil.poolString(asIdentifier(lexi.next()));
                              asTerminal(Terminals.OPENING_BRACKET, lexi.next());

         /* Now see what the function arguments hold. */
         int argno = 0;
         // Arguments are numbered from 0 in order of appearance. For "ns:run(A:Foo x, * y)", x is
         // stored as (0, Foo) and y as (1, null), where null means any class.
         Pair<Terminals, String> token;
         // The do-while requires at least one argument. An empty list "()" fails because ")"
         // cannot start a class.
         do
         {
            GalaxyClass cls = parseClassOrAny(script, lexi, classes);
            String local_name = StringUtil.poolString(asIdentifier(lexi.next()));

            /* Do not add duplicate arguments... */
            if(script.variables.containsKey(ScriptVariable.getScriptVariable(local_name)))
            {
               // The check runs before anything is stored for this name, so a duplicate leaves no
               // partial entry behind.
               DeployException e = new DeployException("Duplicate argument name '%s' in script header.", local_name);
               TRACE.throwing(SIGNATURE, e);
               throw e;
            }

            /* Ok then... register the argument in the script template. */
            script.arguments.put(local_name, new Pair<Integer, GalaxyClass>(argno++, cls));
            // Each argument becomes a REFERENCE variable with no initial value. For the wildcard
            // the class slot is null.
            script.variables.put(ScriptVariable.getScriptVariable(local_name), new Triple<GalaxyType, GalaxyClass, Object>(GalaxyType.REFERENCE, cls, null));
            script.addParameterType(local_name, cls);

            /* Ok -> either more are to follow or the argument list closes
             * now. But for sure, one of those two has to happen. */
            token = lexi.next();
            // oneOf throws on anything but ")" or ",", and the loop condition then decides whether
            // another argument follows. A "," directly before ")" is rejected, because the next
            // pass expects a class.
            oneOf(token, Terminals.CLOSING_BRACKET, Terminals.COMMA);
         }
         while(token.first != Terminals.CLOSING_BRACKET);
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script header specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Read a galaxy class. In difference to {@link #parseClassOrAny(Script, Lexer, GalaxyClassLoader)} this
    * method shall not be called to resolve "*".
    *
    * @param script      The script in which the class name is to be allocated.
    * @param lexi        The lexer in the current position (first token).
    * @param classes     The galaxy class loader to be used.
    *
    * @return The galaxy class specified behind the token read.
    *
    * @throws DeployException if no class could be loaded.
    */
   private static GalaxyClass parseClass(Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseClass(Script, Lexer, GalaxyClassLoader)";
      // parseClassOrAny returns null only for "*", so null here means the wildcard was used
      // outside a header.
      GalaxyClass c = parseClassOrAny(script, lexi, classes);
      if(null != c)
      {
         return c;
      }
      else
      {
         DeployException e = new DeployException("Any class specifications (*) are only valid in script headers.");
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Read a galaxy class or the wildcard ('*').
    *
    * @param script      The script in which the class name is to be allocated.
    * @param lexi        The lexer in the current position (first token).
    * @param classes     The galaxy class loader to be used.
    *
    * @return The galaxy class specified behind the token read, or null for the wildcard.
    *
    * @throws DeployException if no class could be loaded.
    */
   private static GalaxyClass parseClassOrAny(Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseClassOrAny(Script, Lexer, GalaxyClassLoader)";
      try
      {
         String adapter_name;
         GalaxyClass cls;

         //
         // For example:
         // BeanShell:Object s1;
         // 
         Pair<Terminals, String> token = lexi.next();
         // A JAVA token is accepted as adapter name just like an identifier, and its token text is
         // used as given. Every form except "*" continues as adapter:class.
         switch(oneOf(token, Terminals.IDENTIFIER, Terminals.JAVA, Terminals.ANY))
         {
            /* Any class: no class is resolved. */
            case ANY:
               return null;

            /* Aye, this is a class specification:
             *    Adapter:Class
             * Throws a compile exception if not found. */
            default:
               adapter_name = token.second;
               asTerminal(Terminals.COLON, lexi.next());
               String class_name = asIdentifier(lexi.next());
               // A null result from the class loader means the adapter has no class of that name.
               cls = classes.getGalaxyClass(adapter_name, class_name);
               if(null == cls)
               {
                  DeployException e = new DeployException("Class '%s:%s' does not exist.", adapter_name, class_name);
                  TRACE.throwing(SIGNATURE, e);
                  throw e;
               } /* if */
               return cls;
         } /* switch(...) */
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Parse a new statement. Parses following section of the script:
    * <pre>
    *    new adapter-name:class-name(argument1, argument2, ..., argument-n)
    * </pre>
    *
    * @throws DeployException if the class name is invalid or the parameter list has
    * syntax or loading errors.
    */
   private static Script.Command parseNew(String instance_name, Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseNew(String, Script, Lexer, GalaxyClassLoader)";
      try
      {
         // Token order is class, "(", the argument list (which consumes its own ")"), then ";".
         GalaxyClass cls = parseClass(script, lexi, classes);
         asTerminal(Terminals.OPENING_BRACKET, lexi.next());
         List<Object> arguments = parseArguments(script, lexi, classes);
         asTerminal(Terminals.SEMICOLON, lexi.next());
         // instance_name is null when new stands alone as a statement, so the created object is
         // not bound to a local variable.
         return script.addNewCommand(instance_name, cls, arguments);
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Parse a delete statement. Parses following section of the script:
    * <pre>
    *    delete variable
    * </pre>
    *
    * @throws DeployException if the variable name is invalid.
    */
   private static Script.Command parseDelete(Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseDelete(Script, Lexer, GalaxyClassLoader)";
      try
      {
         // delete and bind take exactly one identifier followed by ";". The identifier is not
         // checked against the script variables here.
         String instance_name = asIdentifier(lexi.next());
         Script.Command c = script.addDeleteCommand(instance_name);
         asTerminal(Terminals.SEMICOLON, lexi.next());
         return c;
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }


   /**
    * Parse a persist statement. Parses the following section of the script:
    * <pre>
    *    persist
    * </pre>
    *
    * @throws DeployException if the statement is not terminated by a semicolon.
    */
   private static Script.Command parsePersist(Script script, Lexer lexi)
   throws DeployException
   {
      final String SIGNATURE = "parsePersist(Script, Lexer)";
      try
      {
         // persist takes no operands; only the terminating semicolon is read.
         asTerminal(Terminals.SEMICOLON, lexi.next());
         return script.addPersistCommand();
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Parse a bind statement. Parses the following section of the script:
    * <pre>
    *    bind variable
    * </pre>
    *
    * @throws DeployException if the variable name is invalid.
    */
   private static Script.Command parseBind(Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseBind(Script, Lexer, GalaxyClassLoader)";
      try
      {
         String instance_name = asIdentifier(lexi.next());
         Script.Command c = script.addBindCommand(instance_name);
         asTerminal(Terminals.SEMICOLON, lexi.next());
         return c;
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }


   /**
    * Parse one single argument for a method call or a field assignment. The
    * parameter is either a literal value or an assigned variable.
    *
    * @param script The script to resolve local variables from.
    * @param lexi The lexer with the current position set to the term to be parsed.
    * @param classes A classloader to load the argument's value, if necessary.
    *
    * @return The object / value specifief as parameter.
    *
    * @throws DeployException Thrown, if the argument value cannot be parsed or loaded.
    */
   private static Object parseArgument(Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseArgument(Script, Lexer, GalaxyClassLoader)";
      try
      {
         Pair<Terminals, String> token = lexi.next();
         // An INTEGER token "42" yields Integer 42, a LONG token Long 42 and a REAL token Double
         // 42.0. A value outside the range, such as INTEGER "3000000000", makes parseInt throw
         // NumberFormatException, which is converted into a DeployException.
         switch(oneOf(token, Terminals.IDENTIFIER, Terminals.REAL, Terminals.STRING, Terminals.INTEGER, Terminals.LONG, Terminals.TRUE, Terminals.FALSE, Terminals.NULL))
         {
            case TRUE:
               return Boolean.TRUE;
   
            case FALSE:
               return Boolean.FALSE;
   
            case NULL:
               // An explicit null literal is a valid argument value and yields null.
               return null;
   
            case STRING:
               return token.second;
   
            case REAL:
               return Double.valueOf(token.second);
   
            case LONG:
               return Long.parseLong(token.second);
   
            case INTEGER:
               try
               {
                  return Integer.parseInt(token.second);
               }
               catch(NumberFormatException nfe)
               {
                  TRACE.catching(SIGNATURE, nfe);
                  DeployException e = new DeployException("Integer literal '%s' out of range in argument.", token.second);
                  TRACE.throwing(SIGNATURE, e);
                  throw e;
               }
   
            case IDENTIFIER:
               // A known variable is returned as the pooled ScriptVariable, not as the name
               // String. A later stage can therefore tell a variable reference from a string
               // literal with the same text.
               if(script.variables.containsKey(ScriptVariable.getScriptVariable(token.second)))
               {
                  return ScriptVariable.getScriptVariable(token.second);
               }
               else
               {
                  DeployException e = new DeployException("Invalid variable name '%s' in argument list.", token.second);
                  TRACE.throwing(SIGNATURE, e);
                  throw e;
               }
   
            default:
               return null;
         } /* switch(...) */
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Parse any number of comma separated arguments for a method call. Each
    * argument is either a literal value or the name of a known variable.
    * For example:
    * <pre>
    *    ( "a", 1, true, null, local_name )
    * </pre>
    * Parsing starts after the opening bracket and continues until the
    * closing bracket is parsed.
    *
    * @param script The script to resolve local variables from.
    * @param lexi The lexer with the current position set to the first
    * term in the argument <b>list</b>.
    * @param classes A classloader to load the classes defined in the
    * script body.
    *
    * @return A list of the arguments as objects.
    *
    * @throws DeployException Thrown, if the argument list contains invalid
    * tokens or a syntax error occurred.
    */
   private static List<Object> parseArguments(Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseArguments(Script, Lexer, GalaxyClassLoader)";
      // The list keeps argument order. Null literals are added as null entries so that positions
      // stay aligned.
      List<Object> arguments = new ArrayList<Object>();
      try
      {
         do
         {
            Pair<Terminals, String> token = lexi.next();
            // An immediate ")" yields an empty list. Because this check runs on every pass, a ")"
            // right after a "," also ends the list, so "(1,)" parses as [1].
            if(token.first == Terminals.CLOSING_BRACKET)
            {
               return arguments;
            }
   
            // These are the same literal conversions and variable check as in parseArgument; keep
            // both in step when adding a token kind.
            switch(oneOf(token, Terminals.IDENTIFIER, Terminals.REAL, Terminals.STRING, Terminals.INTEGER, Terminals.LONG, Terminals.TRUE, Terminals.FALSE, Terminals.NULL))
            {
               case TRUE:
                  arguments.add(Boolean.TRUE);
                  break;
   
               case FALSE:
                  arguments.add(Boolean.FALSE);
                  break;
   
               case NULL:
                  arguments.add(null);
                  break;
   
               case STRING:
                  arguments.add(token.second);
                  break;
   
               case REAL:
                  arguments.add(Double.valueOf(token.second));
                  break;
   
               case LONG:
                  arguments.add(Long.valueOf(Long.parseLong(token.second)));
                  break;
   
               case INTEGER:
                  try
                  {
                     arguments.add(Integer.valueOf(Integer.parseInt(token.second)));
                  }
                  catch(NumberFormatException nfe)
                  {
                     TRACE.catching(SIGNATURE, nfe);
                     DeployException e = new DeployException("Integer literal '%s' out of range in argument list.", token.second);
                     TRACE.throwing(SIGNATURE, e);
                     throw e;
                  }
                  break;
   
               case IDENTIFIER:
                  if(script.variables.containsKey(ScriptVariable.getScriptVariable(token.second)))
                  {
                     arguments.add(ScriptVariable.getScriptVariable(token.second));
                  }
                  else
                  {
                     DeployException e = new DeployException("Invalid variable name '%s' in argument list.", token.second);
                     TRACE.throwing(SIGNATURE, e);
                     throw e;
                  }
                  break;
   
               default:
                  break;
            } /* switch(...) */
            
            /* Another argument or the argument list closes
             * now? */
            switch(oneOf(lexi.next(), Terminals.CLOSING_BRACKET, Terminals.COMMA))
            {
               case CLOSING_BRACKET:
                  return arguments;
   
               /* Otherwise, do nothing... */
               default:
                  break;
            }
         } /* do */
         while(true);
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Parse the right hand side of an assignment to a local variable.
    *
    * @param local_variable The local variable to be assigned.
    * @param script The script to resolve local variables from.
    * @param lexi The lexer with the current position set to behind
    * the assignment (first term on the RHS).
    * @param classes A classloader to load the classes defined in the
    * script body.
    *
    * @return The scrip command allocated to it.
    *
    * @throws DeployException Thrown, if a syntax error in the assignment
    * term occurs.
    */
   private static Script.Command assignLocal(String local_variable, Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "assignLocal(String, Script, Lexer, GalaxyClassLoader)";
      Pair<Terminals, String> token;

      // The right hand side starts either with a name or with new.
      switch(oneOf(token = lexi.next(), Terminals.IDENTIFIER, Terminals.NEW))
      {
         //
         // For example:
         // myobject0 = myobject1;
         // myobject0 = myobject1:field0;
         // myobject0 = myobject1:method();
         // 
         case IDENTIFIER:
         {
            try
            {
               /* Aye, either a method is to be invoked or
                * a reference to a variable is to be assigned or
                * a plain assignment is to be used. */
               String instance_name = token.second;
               // "a = b;" is a plain assignment, and "a = b" followed by the identity token and
               // ";" is an identity assignment. "a = b:x..." reads an attribute or calls a method.
               switch(oneOf(lexi.next(), Terminals.COLON, Terminals.SEMICOLON, Terminals.IDENTITY))
               {
                  case SEMICOLON:
                     return script.addPlainAssignment(local_variable, instance_name);
    
                  case IDENTITY:
                     asTerminal(Terminals.SEMICOLON, lexi.next());
                     return script.addIdentityAssignment(local_variable, instance_name);
                     
                  case COLON:
                     /* Ok! Either assignment or method invocation is to be
                      * performed now. So the next is the method name. */
                     String method_attr = asIdentifier(lexi.next());
    
                     /* Ok, this can still be either a method invocation
                      * on a target -OR- an assignment term. */
                     switch(oneOf(lexi.next(), Terminals.SEMICOLON, Terminals.OPENING_BRACKET))
                     {
                        /* Target method invocation... */
                        case OPENING_BRACKET:
                        {
                           List<Object> arguments = parseArguments(script, lexi, classes);
                                        asTerminal(Terminals.SEMICOLON, lexi.next());
                           // The method result is assigned to local_variable.
                           return script.addMethodInvocation(local_variable, instance_name, method_attr, arguments);
                        }
                        // A ";" right after the name reads attribute method_attr of instance_name
                        // into the local variable.
                        case SEMICOLON:
                           return script.addAttributeAssignment(local_variable, instance_name, method_attr);
                     }
                  // Reached only if the inner switch ends without returning, which oneOf rules out
                  // since both of its cases return.
                  default:
                     throw new DeployException("Should never have been reached.");
               } /* switch(...) */
            }
            catch(NoSuchElementException nse)
            {
               TRACE.catching(SIGNATURE, nse);
               DeployException e = new DeployException("Missing token in script body specification.", nse);
               TRACE.throwing(SIGNATURE, e);
               throw e;
            }
         }
   
         /* For example:
          * myobject1 = new Adapter:Class(); */
         case NEW:
            return parseNew(local_variable, script, lexi, classes);
   
         default:
            break;
      } /* switch */
      throw new DeployException("Should never have been reached.");
   }

   /**
    * Parse a command starting with a (local) variable name. The name is
    * either followed by a colon (method invocation or attribute
    * assignment), or it is the target of an assignment.
    *
    * @param name   The name (local variable) of the first term (parsed).
    * @param script The commands created so far.
    * @param lexi   The lexer to read the next tokens from
    * @param classes A classloader holding the deloyment unit classes.
    *
    * @return The script execution command created for the parameters read.
    *
    * @throws DeployException if tokens unknown to any part of the script source
    * language are read.
    */
   private static Script.Command parseOther(String name, Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseOther(String, Script, Lexer, GalaxyClassLoader)";
      try
      {
         Pair<Terminals, String> token = lexi.next();
         switch(oneOf(token, Terminals.COLON, Terminals.ASSIGN))
         {
            case COLON:
            {
               String attr_method = asIdentifier(lexi.next());
               switch(oneOf(lexi.next(), Terminals.ASSIGN, Terminals.OPENING_BRACKET))
               {
                  //
                  // EXAMPLE:
                  // $1:method("a", "b", "c", "d");
                  // 
                  case OPENING_BRACKET:
                  {
                     List<Object> arguments = parseArguments(script, lexi, classes);
                                  asTerminal(Terminals.SEMICOLON, lexi.next());
                     // A null target marks a call whose result is not assigned to any variable.
                     Script.Command command = script.addMethodInvocation(null, name, attr_method, arguments);
                     return command;
                  }
       
                  //
                  // EXAMPLE:
                  // $1:attribute = "string";
                  // 
                  case ASSIGN:
                  {
                     Object o = parseArgument(script, lexi, classes);
                              asTerminal(Terminals.SEMICOLON, lexi.next());
                     // Sets attribute attr_method on name to a literal or a ScriptVariable from
                     // parseArgument. A ";" directly after the attribute name is rejected here,
                     // unlike on the right hand side of an assignment.
                     return script.addAttributeAssignment(name, attr_method, o);
                  } /* case ASSIGN */
                  
                  default:
                     throw new DeployException("Should never have been reached.");
   
               } /* switch */
            } /* case COLON */
            
            //
            // EXAMPLE:
            // $1 = ...
            // 
            case ASSIGN:
               return assignLocal(name, script, lexi, classes);
   
            default:
               break;
         } /* switch */
         throw new DeployException("Should never have been reached.");
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Parse the first token in a script command.
    *
    * @param script The script object to mark the operations of the
    * command in.
    * @param lexi The lexer to read the terms to be parsed from.
    * @param classes A class loader holding the deployment unit classes.
    *
    * @return The script execution command created for the parameters read.
    *
    * @throws DeployException if tokens unknown to any part of the script source
    * language are read.
    */
   private static Script.Command parseCommand(Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseCommand(Script, Lexer, GalaxyClassLoader)";
      try
      {
         Pair<Terminals, String> token = lexi.next();
         switch(oneOf(token, Terminals.IDENTIFIER, Terminals.NEW, Terminals.DELETE, Terminals.PERSIST, Terminals.BIND))
         {
            //
            // For example:
            // myobject0:method();
            // 
            case IDENTIFIER:
               // A leading identifier is the variable the rest of the command refers to.
               // parseOther decides between method call, attribute set and assignment.
               return parseOther(token.second, script, lexi, classes);
   
            //
            // For example:
            // new Adapter:Class();
            // 
            case NEW:
               // A standalone new passes null as instance name, so the new object is not assigned.
               return parseNew(null, script, lexi, classes);
   
            case DELETE:
               return parseDelete(script, lexi, classes);
   
            case PERSIST:
               return parsePersist(script, lexi);
   
            case BIND:
               return parseBind(script, lexi, classes);
   
            default:
               break;
         } /* switch(...) */
         throw new DeployException("Should never have been reached.");
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }

   /**
    * Parse the body (the commands wrapped within the body delimiters) of
    * a script.
    *
    * @param script The script object to mark the execution commands in.
    * @param lexi The lexer to read the terms to be parsed from.
    * @param classes A class loader holding the deployment unit classes.
    *
    * @throws DeployException if tokens unknown to any part of the script source
    * language are read.
    */
   private static void parseBody(Script script, Lexer lexi, GalaxyClassLoader classes)
   throws DeployException
   {
      final String SIGNATURE = "parseBody(Script, Lexer, GalaxyClassLoader)";
      try
      {
         /* Parse commands up to the end of the body. */
         asTerminal(Terminals.BODY_START, lexi.next());
         // peek leaves the body end in the stream, and every other token starts a command. An
         // empty body "{ }" is accepted.
         while(lexi.peek().first != Terminals.BODY_END)
         {
            parseCommand(script, lexi, classes);
         }
         // Consume the body end so that the trailing text check in parseScript sees only what
         // follows it.
         lexi.next();
      }
      catch(NoSuchElementException nse)
      {
         TRACE.catching(SIGNATURE, nse);
         DeployException e = new DeployException("Missing token in script body specification.", nse);
         TRACE.throwing(SIGNATURE, e);
         throw e;
      }
   }
}
